/*
 * Edits or creates one shop category, made of a name, a numeric order value and an icon. When the
 * intent carries an existing entry, initView prefills the fields and the icon from it. Tapping the
 * icon opens a bottom popup offering camera or album, and either choice ends in the system crop
 * screen, whose uploaded output gives the icon value. Save checks all three inputs, posts them to
 * Constants.WxHandle and closes the screen on errorCode 200. Request codes tie the steps together:
 * 1 is the camera, 2 the album and 3 the crop.
 */
package com.mireren.pingquan.activity.marker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.moudel.MkManageClassBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CircleImageView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MkEditClassActivity extends Activity implements View.OnClickListener {
    private View mLinearParent;
    private PopupWindow mPopWnd;
    private ImageView imgBackTrans;
    private CircleImageView imgHead;
    private EditText etName;
    private EditText etContent;
    private TextView tvSave;

    private String versionName;
    /**
     * Icon value sent on save; empty means no icon has been chosen yet and blocks saving. It is
     * set from the existing entry, or from the upload reply in upToServer, which receives the
     * crop result.
     */
    private String mHeadImgUrl = "";
    private Uri imageUri;
    /**
     * Rebuilt with a timestamped name on each camera or crop launch. In both intents a later
     * EXTRA_OUTPUT replaces it, so results are read from uritempFile instead.
     */
    private String imageFilePath;
    /**
     * Entry being edited, or null when the screen was opened without one. While it is null, no ID
     * is sent on save.
     */
    private MkManageClassBean.DataBean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_mk_edit_class);
        dataBean = (MkManageClassBean.DataBean) getIntent().getSerializableExtra("mkManageClassList");
        initView();
        initLisener();

    }

    /**
     * The popup's buttons get their listeners in showPopupWindow instead, since those views exist
     * only once the popup is inflated.
     */
    private void initLisener() {
        imgBackTrans.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    /**
     * One handler serves both the screen's views and the popup's buttons, which are told apart by
     * view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
            case R.id.img_head:
                showPopupWindow();
                break;
            case R.id.tv_pop_camera:
                mPopWnd.dismiss();
                // The camera needs mounted external storage, because the capture is written to a
                // file there.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intentcamera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";
                    imageUri = Uri.fromFile(new File(imageFilePath));
                    intentcamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
                    // Putting EXTRA_OUTPUT again replaces the imageUri value in the intent. The
                    // camera therefore writes to small.jpg at the storage root, the same file that
                    // request 1 then hands to cropPhoto.
                    intentcamera.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
                    intentcamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    startActivityForResult(intentcamera, 1);

                } else {
                    Toast.makeText(this,
                            "SD卡不存在,不能进行拍照功能..", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.tv_pop_album:
                mPopWnd.dismiss();
                Res.init(this);
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = 1;
                // The 2 passed here is the request code that onActivityResult handles as the album
                // result.
                ImageSelectorUtils.openPhoto(this,
                        2,
                        true,
                        0);

                break;
            case R.id.tv_pop_cancle:
                mPopWnd.dismiss();
                break;
            case R.id.tv_save:
                // Checks run in the order name, order value, icon. The first empty one shows its
                // message and stops the save.
                if (etName.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, "请填写分类名称");
                    return;
                }
                if (etContent.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, "请填写分类数值");
                    return;
                }
                if (mHeadImgUrl.equals("")) {
                    ToastUtils.showToast(this, "请选择分类头像");
                    return;
                }
                SaveEditSort();
                break;
        }
    }

    /**
     * Reads the app's versionName, falling back to "1.0" if the package lookup fails, then builds
     * the category request and posts it. The reply's data text is toasted whatever the code; only
     * errorCode 200 closes the screen, and any other code keeps the form open for another try.
     */
    private void SaveEditSort() {
        PackageManager manager;
        PackageInfo info = null;
        manager = this.getPackageManager();
        versionName = "1.0";
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "ShopClass_Add");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("ClassName", etName.getText().toString());
        params.put("Icon", mHeadImgUrl);
        // The order field's text is sent as is; the form only checks that it is non-empty.
        params.put("int_OrderID", etContent.getText().toString());
        if (dataBean != null) {
            // ID is added only for an existing entry; without one, the request carries no ID key
            // at all.
            params.put("ID", dataBean.getID() + "");
        }
        params.put("PID", "");
        params.put("PlantType", "0");
        params.put("version", versionName);
        netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("MkEditClassActivity", response + " " + params);
                    if (null != response) {
                        JSONObject jsonobjectall = new JSONObject(response);
                        ToastUtils.showToast(MkEditClassActivity.this, jsonobjectall.getString("data"));
                        if (jsonobjectall.getString("errorCode").equals("200")) {
                            finish();

                        } else if (jsonobjectall.getString("errorCode").equals("404")) {
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not JSON, or that lacks data or errorCode, is only logged,
                    // and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorResponse) {
                // Network failures are only logged: no toast is shown and the form keeps its
                // input.
                Log.e("TAGresponse", errorResponse + "");

            }
        }, this);
    }

    private void initView() {
        mLinearParent = findViewById(R.id.linear_parent);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        imgHead = (CircleImageView) findViewById(R.id.img_head);
        etName = (EditText) findViewById(R.id.et_name);
        etContent = (EditText) findViewById(R.id.et_content);
        tvSave = (TextView) findViewById(R.id.tv_save);
        // Prefilling mHeadImgUrl from the existing icon lets an edit be saved without choosing a
        // new picture.
        if (dataBean != null) {
            etName.setText(dataBean.getClassName());
            etContent.setText(dataBean.getInt_order() + "");
            GlideUtils.loadHead(this, dataBean.getIcon(), imgHead);

            mHeadImgUrl = dataBean.getIcon();
        }
    }

    /**
     * Inflates a full-screen popup anchored at the bottom, with its root and buttons all routed to
     * onClick. A tap on the root matches no case there and does nothing. A new PopupWindow is made
     * on each tap of the icon, and mPopWnd points to the latest one, which the camera, album and
     * cancel cases dismiss.
     */
    private void showPopupWindow() {

        View popup_view = LayoutInflater.from(this).inflate(
                R.layout.layout_popupwindow, null);
        View popup_view_parent = popup_view.findViewById(R.id.linear_view_group);
        TextView tv_open_camera = (TextView) popup_view
                .findViewById(R.id.tv_pop_camera);
        TextView tv_open_album = (TextView) popup_view
                .findViewById(R.id.tv_pop_album);
        TextView tv_cancle = (TextView) popup_view
                .findViewById(R.id.tv_pop_cancle);

        popup_view_parent.setOnClickListener(this);
        tv_open_album.setOnClickListener(this);
        tv_open_camera.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        mPopWnd = new PopupWindow(popup_view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

//3.调用showAtLocation方法将PopupWindow显示出来。
        mPopWnd.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
//4.如果有必要，为PopupWindow设置动画效果。
        mPopWnd.setAnimationStyle(R.style.AnimBottom);

        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);

    }


    /**
     * When the "mainactivity" preference is "1", closes any running NewMainActivity instance and
     * starts a new one with current set to 4. Any open popup is dismissed before this screen
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (SPUtils.getPrefString(this, "mainactivity", "").equals("1")) {
            if (NewMainActivity.mainActivity != null) {
                NewMainActivity.mainActivity.finish();
            }
            Intent intent = new Intent(this, NewMainActivity.class);
            intent.putExtra("current", 4);
            startActivity(intent);
        }
        if (mPopWnd != null && mPopWnd.isShowing()) {
            mPopWnd.dismiss();
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Fixed file small.jpg at the external storage root. The camera (request 1) and the crop
     * (request 3) both write here, so each new capture or crop overwrites the previous one.
     */
    private Uri uritempFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, which leaves the current icon in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Log.e("TAG", "***1");
                    // Crops the file the camera has just written.
                    if (uritempFile != null)
                        cropPhoto(uritempFile);

                    break;
                case 2:
                    // The selector returns paths under "select_result", and only the first is
                    // used. getUri turns that path into a media content URI; a file URI is used
                    // when the media store has no row for it.
                    ArrayList<String> strings = data.getStringArrayListExtra("select_result");
                    Uri uri = getUri(strings.get(0));
                    if (uri == null) {
                        uri = Uri.fromFile(new File(strings.get(0)));
                    }
                    cropPhoto(uri);

                    break;
                case 3:
                    Log.e("TAG", "***3");
                    if (data != null) {
                        try {
                            // If the crop output is missing, opening it throws
                            // FileNotFoundException, and the icon is left unchanged.
                            InputStream in = getContentResolver().openInputStream(uritempFile);
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            GlideUtils.loadHead(this, uritempFile.getPath(), imgHead);
                            // The cropped image is uploaded, and the returned value becomes
                            // the icon that SaveEditSort then sends as Icon.
                            upToServer(bitmap);
                            Log.e("----", mHeadImgUrl + "   " + uritempFile);
                            Log.e("--------", uritempFile.getPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    private Uri getUri(String path2) {
        if (path2 == null) {
            return null;

        }
        String path = Uri.decode(path2);
        Log.d("..", "path2 is " + path);
        ContentResolver cr = this.getContentResolver();
        StringBuffer buff = new StringBuffer();
        // The path is passed as a selection argument, not spliced into the query
        buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                buff.toString(), new String[]{path}, null);
        int index = 0;
        for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
            index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
        }
        cur.close();
        if (index != 0) {
            Uri u = Uri.parse("content://media/external/images/media/" + index);
            Log.d("..", "uri_temp is " + u);
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    /**
     * Launches the system crop action on the given image, asking for a 1:1 region scaled to
     * 300x300 and saved as JPEG to uritempFile. The result comes back as request 3. The later
     * EXTRA_OUTPUT set to uritempFile replaces the timestamped imageUri, since both use the same
     * key.
     */
    public void cropPhoto(Uri uri) {
        Intent intent2 = new Intent("com.android.camera.action.CROP");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";
            imageUri = Uri.fromFile(new File(imageFilePath));
            intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        intent2.setDataAndType(uri, "image/*");
        intent2.putExtra("crop", "true");
        intent2.putExtra("aspectX", 1);
        intent2.putExtra("aspectY", 1);
        intent2.putExtra("outputX", 300);
        intent2.putExtra("outputY", 300);
        intent2.putExtra("return-data", true);
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent2.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 返回格式
        startActivityForResult(intent2, 3);
    }

    /**
     * Writes the bitmap as a full-quality JPEG with a timestamp name under /mnt/sdcard, then
     * uploads it as imgFile with OP ModifiyLoadpic to Constants.URL. Each response, even a null
     * one, first stores a new random int under "url" in the "text" preferences. On errorCode 200,
     * the returned data becomes the icon value and is shown in the head view.
     */
    private void upToServer(Bitmap bit) {
        String name = System.currentTimeMillis() + "";
        String path = "/mnt/sdcard/" + name + ".jpg";
        File file = new File(path);

        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            try {
                bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }

            final RequestParams params = new RequestParams(this);
            params.put("OP", "ModifiyLoadpic");
            params.put("Member_ID", SPUtils.getPrefString(this.getApplicationContext(), "USER_ID", ""));
            OkHttpUtils.post().addFile("imgFile", "messenger_01.png", file)
                    .url(Constants.URL)
                    .params(params)

                    .build().execute(new StatusCallBack() {
                @Override
                public void onResponse(Status status) {
                    Random random = new Random();

                    SharedPreferences preferences = getSharedPreferences("text", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("url", random.nextInt());
                    editor.apply(); //创建或修改
                    if (status != null) {
                        if (status.getErrorCode().equals("200")) {
                            mHeadImgUrl = status.getData();
                            GlideUtils.loadHead(MkEditClassActivity.this, status.getData(), imgHead);
                        }
                    }
                }

                // Upload failures are ignored, so the icon keeps its previous value.
                @Override
                public void onError(Request arg0, Exception arg1) {


                }
            });

        } catch (Exception e) {


            // A failed file write skips the upload entirely, and the exception is only printed.
            e.printStackTrace();
        }
    }
}
