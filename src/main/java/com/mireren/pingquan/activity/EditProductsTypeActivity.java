/*
 * Lets the user set an avatar, a nickname and a personal introduction, then saves the text fields
 * to the server. Startup reads the user id, name, avatar URL and introduction from preferences and
 * fills the views. Tapping the avatar opens a popup. Camera (request 1) or album (request 2) both
 * lead to cropPhoto (request 3), and the cropped image is decoded from uritempFile and uploaded by
 * upToServer, whose success stores the new URL in preferences and mHeadImgUrl. The finish buttons
 * check that field before modMemberInfo posts the profile, and success, skip and back all return
 * to NewMainActivity when the "mainactivity" preference is "1".
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProductsTypeActivity extends Activity implements View.OnClickListener {

    /**
     * File URI under the time-named pic path, rebuilt before each camera or crop launch and put
     * into the intent before being superseded by uritempFile under the same extra key.
     */
    private Uri imageUri;

    /**
     * Fixed small.jpg URI on external storage shared by onClick, cropPhoto and onActivityResult:
     * it is the output target of both the camera and the crop, and request 3 reads the cropped
     * image back from it.
     */
    private Uri uritempFile;

    private EditText mEtContent, mEtName;
    private TextView mTvFinish, mTvJump,mTvFinish0;
    private CircleImageView mImgHead;// 头像

    /**
     * mStrUserId comes from the USER_ID preference and is "" when unset; TAG is used only by
     * getUri's logging.
     */
    private String mStrUserId,TAG  = "ImprovePersonalInfo";

    /**
     * Empty, or the server's default image path, means no avatar is chosen yet, and the finish
     * buttons then refuse to save; upToServer replaces it with the uploaded URL.
     */
    private String mHeadImgUrl;

    /**
     * Created only in showPopupWindow, so it is null until the avatar is tapped; onBackPressed
     * checks for that.
     */
    private PopupWindow mPopWnd;
    private View mLinearParent;

    private String imageFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(EditProductsTypeActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_edit_products_type);
        // The user id is read before any request can be made; both modMemberInfo and upToServer
        // send it as Member_ID.
        mStrUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        initViews();
        // Must follow initViews because mEtName is assigned there; a positive GetNickNameDays
        // value shows the day count in a toast and makes the name field unfocusable so it cannot
        // be edited.
        int i = SPUtils.getPrefInt(EditProductsTypeActivity.this, "GetNickNameDays", 0);
        if (i > 0) {
            ToastUtils.showToast(this, "请在" + i +"天后再修改");
            mEtName.setFocusable(false);
            mEtName.setFocusableInTouchMode(false);
        }
        // Runs after initViews since it writes into the views it looks up.
        initDatas();
        initListeners();
    }

    private void initDatas() {
        String name = SPUtils.getPrefString(getApplicationContext(), "username", "");
        // A stored name containing "****" is shown empty, so the finish check forces the user to
        // type a real one.
        mEtName.setText(name.contains("****") ? "" : name);
        mHeadImgUrl = SPUtils.getPrefString(getApplicationContext(), "headimgurl", "");
        if (!mHeadImgUrl.equals("")) {
            Log.e("headimgurl", mHeadImgUrl);
            // The server's default image is replaced by the local default drawable, and with that
            // URL the finish check still reports no avatar.
            if (mHeadImgUrl.equals(Constants.SERVER + "/images/no-img_mid_.jpg")) {
                GlideUtils.loadPic(EditProductsTypeActivity.this, R.drawable.default_head_icon, mImgHead);
            } else {
                // Asks for a larger image by rewriting the size query, e.g.
                // "...?width=100&height=100" becomes "...?width=200&height=200"; a URL without
                // that substring is loaded unchanged.
                GlideUtils.loadHead(EditProductsTypeActivity.this, mHeadImgUrl.replace("width=100&height=100","width=200&height=200"), mImgHead);
            }
        }
        mEtContent.setText(SPUtils.getPrefString(getApplicationContext(), "job_business", ""));
    }

    /**
     * Only the main views are registered here; the popup's buttons get the same listener in
     * showPopupWindow, which is why onClick also has popup cases.
     */
    private void initListeners() {
        mImgHead.setOnClickListener(this);
        mTvFinish0.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        mTvJump.setOnClickListener(this);
    }

    private void initViews() {
        mLinearParent = findViewById(R.id.linear_parent);
        mTvFinish0 = (TextView) findViewById(R.id.tv_finish_0);
        mImgHead = (CircleImageView) findViewById(R.id.img_head);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mTvJump = (TextView) findViewById(R.id.tv_jump);
    }

    @Override
    public void onClick(View v) {

        // One switch serves both the screen and the popup, since every listener registered in this
        // class is this activity.
        switch (v.getId()) {
            case R.id.tv_pop_camera:
                mPopWnd.dismiss();
                // The camera path needs mounted external storage because both output locations
                // live there; otherwise only a toast is shown.
                if (Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED)) {
                    //生成图片名称
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();
                    imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";

                    imageUri = Uri.fromFile(new File(imageFilePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    uritempFile = Uri.parse("file://"
                            + "/" + Environment.getExternalStorageDirectory().getPath()
                            + "/small.jpg");
                    // Intent extras are keyed by name, so this second EXTRA_OUTPUT replaces
                    // imageUri and the camera writes to uritempFile, which request 1 then crops.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile); // set the image file name
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    startActivityForResult(intent, 1);

                } else {
                    Toast.makeText(EditProductsTypeActivity.this, "SD卡不存在,不能进行拍照功能..",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_pop_album:
                mPopWnd.dismiss();
                // The shared selection list is emptied and PublicWay.num set to 1 before the
                // selector opens, and its result returns as request code 2.
                Res.init(this);
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = 1;
                // 打开相册
                ImageSelectorUtils.openPhoto(this, 2, true, 0);
                break;
            case R.id.tv_pop_cancle:
                mPopWnd.dismiss();
                break;
            case R.id.img_head:
                showPopupWindow();
                break;
            // Both finish buttons share one check in a fixed order (avatar, then nickname, then
            // introduction); the first failure shows its toast and returns, and only when all pass
            // is modMemberInfo called.
            case R.id.tv_finish:
            case R.id.tv_finish_0:
                if (mHeadImgUrl.equals("") || mHeadImgUrl.equals(Constants.SERVER + "/images/no-img_mid_.jpg")) {
                    ToastUtils.showToast(EditProductsTypeActivity.this, "请选择头像");
                    return;
                } else if (mEtName.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, "昵称不能为空");
                    return;
                } else if (mEtContent.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, "个人介绍不能为空");
                    return;
                }
                modMemberInfo();
                break;
            case R.id.tv_jump:
                // Same return path as modMemberInfo's success and onBackPressed: when
                // "mainactivity" is "1", any live NewMainActivity instance is finished and a new
                // one started with current=4; this screen finishes either way.
                if (SPUtils.getPrefString(EditProductsTypeActivity.this, "mainactivity", "").equals("1")) {
                    if (NewMainActivity.mainActivity != null) {
                        NewMainActivity.mainActivity.finish();
                    }
                    Intent intent3 = new Intent(EditProductsTypeActivity.this, NewMainActivity.class);
                    intent3.putExtra("current", 4);
                    startActivity(intent3);
                }
                finish();
                break;
        }
    }

    /**
     * 修改个人资料
     */
    private void modMemberInfo() {
        // The avatar is not part of this request; it is uploaded separately by upToServer.
        Map<String, String> map = new HashMap<>();
        map.put("op", "ModMemberInfo");
        map.put("Member_ID", mStrUserId);
        map.put("NickName", mEtName.getText().toString());
        map.put("job_business", mEtContent.getText().toString());
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getCountry();
        // Only the locale's country decides the language: country CN sends "zh", anything else
        // "en", so zh_TW (country TW) sends "en".
        map.put("lang", "" + (language.equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");


        // A response is a success only when errorCode is the string "200"; any other code shows
        // the response's data field in a toast.
        new NetModelImpl().postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String results) {
                Log.e("ImprovePersonalInfo", results);
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    String errorCode = jsonObject.getString("errorCode");
                    if (errorCode.equals("200")) {
                        if (SPUtils.getPrefString(EditProductsTypeActivity.this, "mainactivity", "").equals("1")) {
                            if (NewMainActivity.mainActivity != null) {
                                NewMainActivity.mainActivity.finish();
                            }
                            Intent intent3 = new Intent(EditProductsTypeActivity.this, NewMainActivity.class);
                            intent3.putExtra("current", 4);
                            startActivity(intent3);
                        }
                        finish();
                    } else {
                        ToastUtils.showToast(EditProductsTypeActivity.this, jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("ImprovePersonalInfo", error);
            }
        }, EditProductsTypeActivity.this);

    }

    /**
     * Builds a fresh popup on every avatar tap, replacing mPopWnd; its camera, album and cancel
     * views route to the matching onClick cases, each of which dismisses it first.
     */
    private void showPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_popupwindow, null);
        View linear_view_group = view.findViewById(R.id.linear_view_group);
        View tv_pop_camera = view.findViewById(R.id.tv_pop_camera);
        View tv_pop_album = view.findViewById(R.id.tv_pop_album);
        View tv_pop_cancle = view.findViewById(R.id.tv_pop_cancle);

        linear_view_group.setOnClickListener(this);
        tv_pop_camera.setOnClickListener(this);
        tv_pop_album.setOnClickListener(this);
        tv_pop_cancle.setOnClickListener(this);

        // The popup fills the whole window and is anchored to the bottom of the root layout.
        mPopWnd = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopWnd.setAnimationStyle(R.style.AnimBottom);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

    @Override
    public void onBackPressed() {

        // Mirrors the skip button: NewMainActivity is restarted with current=4 when "mainactivity"
        // is "1", and an open popup is dismissed before the activity is finished.
        if (SPUtils.getPrefString(EditProductsTypeActivity.this, "mainactivity", "").equals("1")) {
            if (NewMainActivity.mainActivity != null) {
                NewMainActivity.mainActivity.finish();
            }
            Intent intent3 = new Intent(EditProductsTypeActivity.this, NewMainActivity.class);
            intent3.putExtra("current", 4);
            startActivity(intent3);
        }
        if (mPopWnd != null) {
            if (mPopWnd.isShowing()) {
                mPopWnd.dismiss();
            }
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK, such as a cancelled camera or crop, is ignored and
        // leaves the current avatar as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Request code 2 comes from ImageSelectorUtils.openPhoto; only the first
                    // selected path is used, and it is turned into a content URI (a file URI when
                    // the gallery has no row for it) before cropping.
                    ArrayList<String> image = data.getStringArrayListExtra("select_result");
                    //关键，类型转换
                    Uri originalUri = getUri(image.get(0));
                    if (originalUri == null) {
                        originalUri = Uri.fromFile(new File(image.get(0)));
                    }
                    cropPhoto(originalUri);
                    break;
                // The camera wrote its photo to uritempFile, so that URI is cropped directly; if
                // it is null nothing happens.
                case 1:// 如果是调用相机拍照时
                    Log.e("TAG", "***1");
                    if (uritempFile != null) {
                        cropPhoto(uritempFile);
                    }
                    break;
                // The cropped image is read from uritempFile, where cropPhoto told the crop to
                // write it, not from the returned intent, though the intent must still be
                // non-null.
                case 3:// 取得裁剪后的图片
                    Log.e("TAG", "***3");
                    if (data != null) {
                        Bitmap photo = null;
                        try {
                            InputStream in = getContentResolver().openInputStream(uritempFile);
                            try {
                                // The finally block closes the stream even if decoding throws; if
                                // decoding yields null, the compress call in upToServer throws and
                                // its catch shows the failure toast.
                                photo = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            upToServer(photo);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    private Uri getUri(String _path) {
        //path为路径
        if (_path != null) {
            String path = Uri.decode(_path);
            Log.d(TAG, "path2 is " + path);
            ContentResolver cr = getContentResolver();
            StringBuffer buff = new StringBuffer();
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=")
                    .append("?")
                    .append(")");
            String[] projection = {MediaStore.Images.ImageColumns._ID};
            Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, buff.toString(), new String[]{path}, null);
            int index = 0;
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            }
            cur.close();
            // An id of 0 means no media row matched; null is then returned and the caller crops
            // the file itself.
            if (index != 0) {
                Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                Log.d(TAG, "uri_temp is " + uri_temp);
                if (uri_temp != null) {
                    return uri_temp;
                }
            }
        }
        return null;
    }

    /**
     * Starts the system crop action on the given image with a 1:1 aspect and a 300x300 JPEG
     * output. The last EXTRA_OUTPUT put, uritempFile, is where the result is written, and it comes
     * back as request code 3.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // imageFilePath and imageUri are refreshed only when external storage is mounted.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            //生成图片名称
            imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";

            imageUri = Uri.fromFile(new File(imageFilePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 设置裁剪
        intent.putExtra("aspectX", 1); // aspectX, aspectY 是宽高的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300); // outputX, outputY 是裁剪图片宽高
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        uritempFile = Uri.parse("file://"
                + "/" + Environment.getExternalStorageDirectory().getPath()
                + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile); // set the image file name
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }


    /**
     * Writes the bitmap as a quality-100 JPEG to a time-named file, then posts it as multipart
     * field imgFile with OP ModifiyLoadpic. Any IO or request-build failure is logged and, like a
     * network failure, reported in a toast.
     */
    private void upToServer(Bitmap bitmap) {

        // The file name is the current millisecond count, so each upload writes a new JPEG file
        // rather than overwriting an earlier one.
        String file = System.currentTimeMillis() + "";
        File f = new File("/mnt/sdcard/" + file + ".jpg");

        try {
            BufferedOutputStream bos;
            bos = new BufferedOutputStream(new FileOutputStream(f));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);//100,0~100压缩比
            bos.flush();
            bos.close();

            RequestParams params = new RequestParams(this);
            params.put("OP", "ModifiyLoadpic");
            params.put("Member_ID", mStrUserId);

            OkHttpUtils.post()
                    .addFile("imgFile", "messenger_01.png", f)
                    .url(Constants.URL)
                    .params(params)
                    .build()
                    .execute(new StatusCallBack() {


                        @Override
                        public void onResponse(Status status) {

                            // On every response, successful or not, a new random int is stored
                            // under "url" in the "text" preferences file.
                            SharedPreferences sharedPreferences = EditProductsTypeActivity.this.getSharedPreferences("text", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            Random random = new Random();
                            int i1 = random.nextInt();
                            edit.putInt("url", i1);
                            edit.apply();

                            // Only a non-null status with errorCode "200" counts as success; its
                            // data is the new avatar URL, saved to preferences and mHeadImgUrl so
                            // the finish check passes, and shown in the avatar view.
                            if (status != null && status.getErrorCode().equals("200")) { //上传成功
                                SPUtils.setPrefString(getApplicationContext(), "headimgurl", status.getData());
                                mHeadImgUrl = status.getData();
                                GlideUtils.loadHead(EditProductsTypeActivity.this, status.getData(), mImgHead);
                            }

                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.showToast(EditProductsTypeActivity.this, "头像上传失败");
                        }


                    });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(EditProductsTypeActivity.this, "头像上传失败");
        }

    }

}
