/*
 * Lets the user set an avatar, nickname and introduction, prefilled from shared preferences, and
 * submit them. An avatar comes from the album picker (request 2) or the camera (request 1), and
 * either result is passed to the system crop screen (request 3). The crop output is decoded and
 * sent by upToServer, which stores the returned URL in preferences and in mHeadImgUrl. Submitting
 * needs a non-default avatar URL and non-empty texts; modMemberInfo then posts the text fields. On
 * success, skip or back, a "mainactivity" preference of "1" restarts the main screen on tab 4
 * before this one closes.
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
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ImprovePersonalInfoActivity extends Activity implements View.OnClickListener {
    private View mLinearParent;
    private TextView mTvFinish0;
    private CircleImageView mImgHead;
    private EditText mEtName;
    private EditText mEtContent;
    private PopupWindow mPopWnd;
    /**
     * Fixed small.jpg on external storage. Camera and crop both write there, and onActivityResult
     * reads it in cases 1 and 3, so it carries the latest image between the requests.
     */
    private Uri uritempFile;
    /**
     * Rebuilt with a millisecond timestamp name on each camera or crop request.
     */
    private String imageFilePath;//拍照时的图片路径
    private Uri imageUri;//拍照时生成的图片uri
    private TextView mTvFinish;
    private TextView mTvJump;
    private String mStrUserId;
    private String TAG = "ImprovePersonalInfo";
    /**
     * Empty, or the server's default image URL, means no avatar has been chosen; the submit check
     * relies on this. A successful upload replaces it.
     */
    private String mHeadImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_improve_personal_info);

        mStrUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");

        initViews();
        // A stored day count above 0 locks the nickname field. For example, 3 shows "请在3天后再修改" and
        // the field can no longer take focus. This runs after initViews because mEtName must
        // already exist.
        int mI_days = SPUtils.getPrefInt(this, "GetNickNameDays", 0);
        if (mI_days > 0) {
            ToastUtils.showToast(this, "请在" + mI_days + "天后再修改");
            mEtName.setFocusable(false);
            mEtName.setFocusableInTouchMode(false);
        }
        initDatas();
        initListeners();
    }

    private void initDatas() {
        String nickname = SPUtils.getPrefString(getApplicationContext(), "username", "");
        // A stored nickname containing "****" is treated as a placeholder, so the field starts
        // empty.
        mEtName.setText(nickname.contains("****")?"":nickname);

        mHeadImgUrl = SPUtils.getPrefString(getApplicationContext(), "headimgurl", "");
        if (!mHeadImgUrl.equals("")) {
            Log.e("headimgurl",mHeadImgUrl);
            // The server's default image counts as no avatar and is shown with the local default
            // icon.
            if (mHeadImgUrl.equals(Constants.SERVER + "/images/no-img_mid_.jpg")) {
                GlideUtils.loadPic(this, R.drawable.default_head_icon, mImgHead);
            } else {
                // Asks for a 200x200 image by rewriting the size query; a URL without that exact
                // text is loaded unchanged.
                String newUrl = mHeadImgUrl.replace("width=100&height=100", "width=200&height=200");
                GlideUtils.loadHead(this, newUrl, mImgHead);
            }
        }

        String job_business = SPUtils.getPrefString(getApplicationContext(), "job_business", "");

        mEtContent.setText(job_business);
    }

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

        // Handles both page views and popup items, since showPopupWindow registers this activity
        // as the listener of the popup's views.
        switch (v.getId()) {

            case R.id.img_head:
                showPopupWindow();
                break;
            case R.id.tv_finish_0:
            case R.id.tv_finish:

                // Checks run in order avatar, nickname, introduction; the first failure shows a
                // toast and stops. Only empty text is rejected, so whitespace passes.
                if (mHeadImgUrl.equals("") || mHeadImgUrl.equals(Constants.SERVER + "/images/no-img_mid_.jpg")) {
                    ToastUtils.showToast(this, "请选择头像");
                    return;
                }
                if (mEtName.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, "昵称不能为空");
                    return;
                }
                if (mEtContent.getText().toString().length() == 0) {
                    ToastUtils.showToast(this, "个人介绍不能为空");
                    return;
                }
                modMemberInfo();
                break;

            case R.id.tv_jump:
                // The same rule as in onBackPressed and the upload success: when the preference is
                // "1", the running main screen instance is finished and a fresh one is started
                // with "current" set to 4. Either way this screen then closes.
                if (SPUtils.getPrefString(ImprovePersonalInfoActivity.this, "mainactivity", "").equals("1")) {//启动页跳到首页的
                    if (NewMainActivity.mainActivity != null) {
                        NewMainActivity.mainActivity.finish();
                    }
                    Intent intent = new Intent(ImprovePersonalInfoActivity.this, NewMainActivity.class);
                    intent.putExtra("current", 4);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_pop_album:

                mPopWnd.dismiss();
                Res.init(ImprovePersonalInfoActivity.this);
                // Clears the shared selection list before the picker opens. The request code 2
                // passed below is the one onActivityResult handles as the album case.
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }

                PublicWay.num = 1;
                ImageSelectorUtils.openPhoto(this, 2, true, 0);
                break;
            case R.id.tv_pop_camera:

                mPopWnd.dismiss();
                // The camera output goes to external storage, so without a mounted card only a
                // toast is shown.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断是否有SD卡
                    // 创建拍照意图
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    ContentValues values = new ContentValues();//创建contentValues对象
                    imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";
                    imageUri = Uri.fromFile(new File(imageFilePath));
                    // 存放照片的路径
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath()
                            + "/" + "small.jpg");
                    // Putting the same extra key again replaces the earlier value, so the camera
                    // writes to uritempFile, which case 1 then sends to crop.
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
                    intent1.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    // 启动意图
                    startActivityForResult(intent1, 1);
                } else {
                    Toast.makeText(ImprovePersonalInfoActivity.this, "SD卡不存在,不能进行拍照功能..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_pop_cancle:

                mPopWnd.dismiss();
                break;
        }
    }

    /**
     * Sends the text fields in one form post. A reply whose errorCode is "200" navigates away like
     * the skip button; any other code shows the reply's "data" text. JSON errors and network
     * errors are only logged.
     */
    private void modMemberInfo() {
        Map<String, String> map = new HashMap<>();

        map.put("op", "ModMemberInfo");

        map.put("Member_ID", mStrUserId);
        map.put("NickName", mEtName.getText().toString());
        map.put("job_business", mEtContent.getText().toString());
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        // Only country "CN" maps to "zh"; any other country, such as TW or US, sends "en".
        String language = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", language + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.USER, map, new NetConnectionBack() {

            @Override
            public void onSuccess(String response) {
                Log.e("ImprovePersonalInfo", response);
                try {
                    JSONObject json = new JSONObject(response);
                    // getString throws JSONException when the key is missing, which the catch
                    // below only logs.
                    if (json.getString("errorCode").equals("200")) {
                        if (SPUtils.getPrefString(ImprovePersonalInfoActivity.this, "mainactivity", "").equals("1")) {//启动页跳到首页的
                            if (NewMainActivity.mainActivity != null) {
                                NewMainActivity.mainActivity.finish();
                            }
                            Intent intent = new Intent(ImprovePersonalInfoActivity.this, NewMainActivity.class);
                            intent.putExtra("current", 4);
                            startActivity(intent);
                        }
                        finish();

                    }else {
                        ToastUtils.showToast(ImprovePersonalInfoActivity.this, json.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("ImprovePersonalInfo", errorMsg);
            }
        }, this);
    }

    /**
     * Inflates a new full-screen popup on every call and stores it in mPopWnd, which the album,
     * camera and cancel cases dismiss.
     */
    private void showPopupWindow() {

        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);

        View linearViewGroup = contentView.findViewById(R.id.linear_view_group);
        View tvCamera = contentView.findViewById(R.id.tv_pop_camera);
        View tvAlbum = contentView.findViewById(R.id.tv_pop_album);
        View tvExit = contentView.findViewById(R.id.tv_pop_cancle);

        linearViewGroup.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvExit.setOnClickListener(this);

        mPopWnd = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopWnd.setAnimationStyle(R.style.AnimBottom);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the skip button's navigation, and also dismisses an open popup so it does not
        // outlive the screen.
        if (SPUtils.getPrefString(ImprovePersonalInfoActivity.this, "mainactivity", "").equals("1")) {//启动页跳到首页的
            if (NewMainActivity.mainActivity != null) {
                NewMainActivity.mainActivity.finish();
            }

            Intent intent = new Intent(ImprovePersonalInfoActivity.this, NewMainActivity.class);
            intent.putExtra("current", 4);
            startActivity(intent);
        }
        if (null != mPopWnd && mPopWnd.isShowing()) {
            mPopWnd.dismiss();
        }
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored, so backing out of the picker, camera or crop
        // changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case 2:
                    // Only the first selected path is used. It is mapped to a MediaStore content
                    // URI, with a plain file URI as fallback when the image is not in the media
                    // index.
                    ArrayList<String> selectedImagePaths = data.getStringArrayListExtra("select_result");
                    Uri uri_temp = getUri(selectedImagePaths.get(0));
                    if (uri_temp == null) {
                        uri_temp = Uri.fromFile(new File(selectedImagePaths.get(0)));
                    }
                    cropPhoto(uri_temp);//裁剪图片
                    break;
                // 如果是调用相机拍照时
                case 1:
                    Log.e("TAG", "***1");
                    // Crops the small.jpg the camera was told to write.
                    if (uritempFile != null) {
                        cropPhoto(uritempFile);
                    }
                    break;
                // 取得裁剪后的图片
                case 3:
                    Log.e("TAG", "***3");
                    // 裁剪后放弃时 data 为空，需做非空判断
                    if (data != null) {
                        try {
                            // Reads the crop output from uritempFile rather than from the returned
                            // intent. The stream is closed in finally even if decoding throws, and
                            // an IOException, for example a missing file, is only logged.
                            InputStream in = getContentResolver()
                                    .openInputStream(uritempFile);
                            Bitmap bmp;
                            try {
                                bmp = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }

                            upToServer(bmp);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    private Uri getUri(String path) {
        if (path != null) {
            path = Uri.decode(path);
            Log.d(TAG, "path2 is " + path);
            ContentResolver cr = getContentResolver();
            StringBuffer buff = new StringBuffer();
            buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?")
                    .append(")");
            Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID },
                    buff.toString(), new String[] { path }, null);
            int index = 0;
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));

            }
            cur.close();
            if (index != 0) {
                Uri uri_temp = Uri
                        .parse("content://media/external/images/media/" + index);
                Log.d(TAG, "uri_temp is " + uri_temp);
                if (uri_temp != null) {
                    return uri_temp;
                }
            }
        }
        return null;
    }

    /**
     * 剪切图片
     */
    public void cropPhoto(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The timestamped output path is only set when storage is mounted; the extra is replaced
        // further down either way.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/YouJiao/xxt_teacher/pic/" + System.currentTimeMillis() + ".jpg";
            imageUri = Uri.fromFile(new File(imageFilePath));
            // 存放照片的路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        intent.setDataAndType(uri, "image/*");
        // 裁剪框的比例，1：1
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        // Asks for a square 300x300 result, matching the 1:1 aspect ratio above.
        intent.putExtra("return-data", true);
        // Crop output is sent to the same small.jpg that case 3 decodes, replacing the earlier
        // EXTRA_OUTPUT value.
        uritempFile = Uri.parse("file:///"
                + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a timestamp-named file, then sends it in a
     * multipart post with OP ModifiyLoadpic and the member id. Any exception while writing or
     * building the request shows the failure toast.
     */
    private void upToServer(Bitmap mitmap) {
        //上传服务器代码
        String fileName = System.currentTimeMillis() + "";
        File file = new File("/mnt/sdcard/" + fileName + ".jpg");
        try {

            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            mitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            RequestParams params = new RequestParams(this);
            //上传OP
            params.put("OP", "ModifiyLoadpic");
            params.put("Member_ID", mStrUserId);

            OkHttpUtils.post()
                    .addFile("imgFile", "messenger_01.png", file)
                    .url(Constants.URL)
                    .params(params)
                    .build()
                    .execute(new StatusCallBack() {

                        @Override
                        public void onResponse(Status status) {
                            // Stores a fresh random int under "url" in the "text" preferences on
                            // every response, before the status is checked.
                            SharedPreferences sp = getSharedPreferences("text", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            Random random = new Random();
                            int i = random.nextInt();
                            editor.putInt("url", i);

                            editor.apply();
                            // Only errorCode "200" counts as success. The returned data is the new
                            // avatar URL, which is saved to preferences, kept in mHeadImgUrl so
                            // the submit check passes, and displayed.
                            if (status != null && status.getErrorCode().equals("200")) {
                                SPUtils.setPrefString(getApplicationContext(), "headimgurl", status.getData());
                                mHeadImgUrl = status.getData();
                                GlideUtils.loadHead(ImprovePersonalInfoActivity.this, status.getData(), mImgHead);
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            // Network-level failures only show a toast; the previous avatar URL
                            // stays in place.
                            ToastUtils.showToast(ImprovePersonalInfoActivity.this, "头像上传失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "头像上传失败");
        }
    }

}
