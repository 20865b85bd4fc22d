/*
 * An activity that edits a member's introduction as rich text. On start it fetches the member
 * record and initData splits the stored introduction into text and image blocks of the
 * RichTextEditor. Images come from the camera or the album picker, pass through LGImgCompressor,
 * and onCompressEnd inserts the result. Save turns the blocks into <p>/<img> markup in
 * mStringResult, uploads images with local paths, swaps in the returned URLs, and modifyInfo posts
 * the markup. All of these steps share mProgressDialog, which showProgressDialog replaces each
 * time.
 */
package com.mireren.pingquan.rich_text;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.imageutil.LGImgCompressor;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.callback.MemberInfoCallBack;
import com.mireren.pingquan.v2.moudel.MemberInfo;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RichTextActivity extends FragmentActivity implements View.OnClickListener, LGImgCompressor.CompressListener {
    /**
     * Request codes that onActivityResult uses to tell the album picker and the camera apart.
     */
    private final int GET_PHOTO_FROM_ALBUM = 1101;
    private final int RESULT_CAMERA_ONLY = 1102;
    /**
     * Set only by callGallery and dismissed by the popup's buttons in onClick.
     */
    private PopupWindow mPopPic;
    private RichTextEditor et_new_content;
    private TextView mActionInsertImage, mActionNewSave;
    private TextView tv_finish;
    private ProgressDialog insertDialog;
    private ProgressDialog loadingDialog;
    /**
     * Millisecond timestamp that names the camera output file.
     */
    private String mTempTime;
    // 拍照后存储的图片文件
    private File cropFile;
    // 拍照后获得的图片Uri
    private Uri imageUri;
    private ProgressDialog mProgressDialog;
    /**
     * Markup being saved. Upload callbacks rewrite local image paths in it to server URLs before
     * modifyInfo sends it.
     */
    private String mStringResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_text);
        initView();
        initMemberInfo();
    }

    private void initData(String result) {
        String str = "";
        String content = result.replace("<p></p>","");
        content = content.replace("<p>","");
        content = content.replace("</p>","");
        // Content shorter than 5 characters is checked over its available length only.
        if(content.length()>0){
            do {
                // A text block is everything between the leading <p> and the first </p>. In the
                // example, <p>hi</p><img …/><p></p> adds "hi" and leaves <img …/><p></p>. The
                // trailing <p></p> later adds an empty text block.
                if (content.substring(0, Math.min(5, content.length())).contains("<p>")) {
                    if (content.contains("<p>")) {
                        if (content.split("<p>").length > 1) {
                            str = content.split("<p>")[1];
                        }
                        // The -1 limit keeps empty fields, so index 0 is the text before the first
                        // </p>, or "" when the content starts with </p>.
                        if (str.split("</p>", -1).length > 0) {
                            str = str.split("</p>", -1)[0];
                        }
                        if(content.length()>5) {
                            //去除已经处理的段落
                            content = content.substring(content.indexOf("</p>") + 4);
                        }
                        et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), "" + str);
                    }
                }else if(content.substring(0, Math.min(5, content.length())).contains("<img")) {
                    if (content.contains("<img")) {
                        if (content.split("\"").length > 1) {
                            str = content.split("\"")[1];
                        }
                        if (!str.contains("http:")) {
                            if (str.split("\"").length > 1) {
                                str = str.split("\"")[1];
                            }
                        }
                        if (str.split("\"").length > 0) {
                            str = str.split("\"")[0];
                        }
                        //去除已经绘制的图片
                        if(content.length()>3) {
                            content = content.substring(content.indexOf("/>") + 2);
                        }
                        et_new_content.addImageViewAtIndex(et_new_content.getLastIndex(), "" + str);
                    }
                }else{
                    content = ("<p>"+content).replace("<img", "</p><img");
                    content = content.replace("/>","/><p>")+"</p>";
                }
            } while (content.length() > 0);
        }
    }

    private void initView() {
        mActionInsertImage = (TextView) findViewById(R.id.action_insert_image);
        mActionNewSave = (TextView) findViewById(R.id.action_new_save);
        tv_finish= (TextView) findViewById(R.id.tv_finish);
        // The finish button goes through onBackPressed, so it also shows the confirm-exit dialog.
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RichTextActivity.this.onBackPressed();
            }
        });
        mActionInsertImage.setOnClickListener(this);
        mActionNewSave.setOnClickListener(this);

        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入图片...");
        insertDialog.setCanceledOnTouchOutside(false);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("图片解析中...");
        loadingDialog.setCanceledOnTouchOutside(false);

        et_new_content = (RichTextEditor) findViewById(R.id.et_new_content);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new, menu);
        return true;
    }

    // 弹出选择图片方式（拍照/相册）的窗口
    private void callGallery() {
        // The full-screen popup sends clicks on its background group, camera, album and cancel
        // views to this activity's onClick.
        View pView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View linearGroup = pView.findViewById(R.id.linear_view_group);
        View tvCamera = pView.findViewById(R.id.tv_pop_camera);
        View tvPopAlbum = pView.findViewById(R.id.tv_pop_album);
        View tvPopCancle = pView.findViewById(R.id.tv_pop_cancle);
        linearGroup.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvPopAlbum.setOnClickListener(this);
        tvPopCancle.setOnClickListener(this);
        mPopPic = new PopupWindow(pView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopPic.showAtLocation((View) findViewById(R.id.activity_release), Gravity.BOTTOM, 0, 0);
        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result checks RESULT_OK. The photo written to cropFile is sent to the
        // compressor.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CAMERA_ONLY:
                    LGImgCompressor
                            .getInstance(this)
                            .withListener(this)
                            .starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);
                    break;
            }
        }
        // Album results are handled whenever data is present, whatever the result code.
        if (requestCode == GET_PHOTO_FROM_ALBUM) {

            if (data != null) {
                ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < select_result.size(); i++) {
                    String path = select_result.get(i);
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    // Paths that BitmapFactory cannot decode are skipped without notice.
                    if (bm == null) {
                        continue;
                    }
                    // Each picked image is re-encoded as a full-quality JPEG in a file named by
                    // the current milliseconds, then handed to the compressor once written.
                    String str = System.currentTimeMillis() + "";
                    File tmpFile = new File("/mnt/sdcard/" + str + ".jpg");
                    BufferedOutputStream bos = null;
                    try {
                        FileOutputStream fos = new FileOutputStream(tmpFile);
                        bos = new BufferedOutputStream(fos);
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                        // Clearing bos after closing keeps the finally block from closing it a
                        // second time.
                        bos = null;
                        LGImgCompressor
                                .getInstance(this)
                                .withListener(this)
                                .starCompress(Uri.fromFile(tmpFile).toString(), 1200, 3000, 100);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Opens a connection to urlpath and decodes the stream into a bitmap. Returns null on an
     * IOException or an undecodable stream.
     */
    public static Bitmap getBitMBitmap(String urlpath) {
        Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            map = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_insert_image:
                callGallery();
                break;

            case R.id.action_new_save:
                // getEditData also starts any image uploads and the save request. The returned
                // markup is only logged here.
                mStringResult = getEditData();
                Log.e("富文本", "" + mStringResult);
                break;

            case R.id.tv_pop_album:
                ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, true, 0);
                mPopPic.dismiss();
                break;

            case R.id.tv_pop_camera:
                // The camera writes its photo straight to cropFile through EXTRA_OUTPUT, and
                // onActivityResult reads it back from there.
                mTempTime = System.currentTimeMillis() + "";
                cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                imageUri = Uri.fromFile(cropFile);
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                getImageByCamera.putExtra("return-data", false);
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                getImageByCamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                getImageByCamera.putExtra("noFaceDetection", true);
                startActivityForResult(getImageByCamera, RESULT_CAMERA_ONLY);
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompressStart() {
        //压缩开始
        if (mProgressDialog == null) {
            showProgressDialog("正在压缩中，请稍候!");
        }
        mProgressDialog.show();
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        //压缩结束
        mProgressDialog.dismiss();
        // The inserted image keeps the compressor's output path, so getEditData later treats it as
        // a local image to upload.
        et_new_content.insertImage(getBitMBitmap(compressResult.getOutPath()), compressResult.getOutPath());
    }

    /**
     * Replaces any existing dialog with a fresh spinner showing the passed message.
     */
    private void showProgressDialog(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        mProgressDialog.setMessage(msg);
        // The back key can cancel the dialog, but a touch outside it cannot.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * 生成可编辑的 富文本内容
     */
    private String getEditData() {
        String convertImageUrl = "";
        // Empty text blocks are dropped. An image block becomes <img src="path" picw=w pich=h alt
        // ="" /> when the file decodes locally, or omits the size otherwise. For example, ["hi",
        // /sdcard/1.jpg at 800x600] gives <p>hi</p><img src="/sdcard/1.jpg" picw=800 pich=600 alt
        // ="" />.
        List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                if (itemData.inputStr.length() > 0) {
                    content.append("<p>" + itemData.inputStr + "</p>");
                }
            } else if (itemData.imagePath != null) {
                //获取图片width/height属性
                Bitmap bitmap = BitmapFactory.decodeFile(itemData.imagePath);
                if (bitmap != null) {
                    content.append("<img src=\"");
                    content.append(itemData.imagePath);
                    content.append("\" picw=" + bitmap.getWidth() + " pich=" + bitmap.getHeight() + " alt =\"\" />");
                    //转换http格式
                    if (!itemData.imagePath.toString().contains("http")) {
                        // Each path without "http" starts its own upload, and convertImageUrl
                        // keeps the last one.
                        upLoadPic(itemData.imagePath);
                        convertImageUrl = itemData.imagePath.toString();
                    }
                } else {
                    content.append("<img src=\"");
                    content.append(itemData.imagePath);
                    content.append("\" alt =\"\" />");
                }
            }
        }
        mStringResult = content.toString();
        // modifyInfo runs here only when no local image is waiting for upload. Otherwise the upload
        // callback calls it after swapping the path.
        if(!convertImageUrl.equals("") && !mStringResult.contains(""+convertImageUrl.substring(0,8))){
            modifyInfo();
        }else if(convertImageUrl.equals("")){
            modifyInfo();
        }
        return content.toString();
    }

    /**
     * Posts the file as multipart field imgFile, named by the current milliseconds. On success,
     * every occurrence of outPath in mStringResult is replaced with the returned URL and the
     * result is stored under FU_WEN_BEN.
     */
    private void upLoadPic(final String outPath) {
        // 获取到照片的路径后，传入file中，上传到服务器
        File file = new File(outPath);
        long time = new Date().getTime();
        showProgressDialog("图片上传中");
        RequestParams params = new RequestParams(this);
        params.put("OP", "UpLoadpic");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        OkHttpUtils.post().params(params).url(Constants.LIVEpic)
                .addFile("imgFile", time + ".jpg", file).build().execute(new CoverImageUrlCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed upload shows a toast and leaves mStringResult unchanged, so nothing is
                // saved.
                mProgressDialog.dismiss();
                Toast.makeText(RichTextActivity.this, "上传超时，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(CoverImageUrl coverUrl) {
                mProgressDialog.dismiss();
                if (coverUrl != null) {
                    Log.e("图片路径", "" + coverUrl);
                    mStringResult = mStringResult.replace("" + outPath, "" + coverUrl.getData().toString());
                    Log.e("拼完之后", "" + mStringResult);
                    SPUtils.setPrefString(getApplicationContext(), "FU_WEN_BEN", mStringResult);
                    // The save starts only when no text sharing outPath's first 8 characters
                    // remains. With two local images in one folder, the first callback waits, and
                    // the second one sends the fully converted markup.
                    if(!mStringResult.contains(""+outPath.substring(0,8))){
                        modifyInfo();
                    }
                }
            }
        });
    }

    /**
     * 修改个人介绍
     */
    private void modifyInfo() {
        showProgressDialog("详细介绍保存中");
        Map<String, String> map = new HashMap<>();
        map.put("op", "Member_UpdateInfo");
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("introduce", mStringResult);
        // The language is "zh" only when the locale country is CN. For example, zh_TW sends "en".
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        OkHttpUtils.post().url(Constants.USER).params(map).build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The raw body string is handed to onResponse, which parses it as JSON.
                return response.body().string();
            }

            @Override
            public void onError(Request request, Exception e) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onResponse(Object response) {
                mProgressDialog.dismiss();
                Log.e("onResponse==>", response.toString());
                String result = (String) response;
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("errorCode");
                    // Only errorCode "200" closes the activity. Any other code shows the server's
                    // data message and keeps the editor open.
                    if (code.equals("200")) {
                        ToastUtils.showToast(RichTextActivity.this, object.getString("data"));
                        Log.e("onResponse==>==", object.getString("data"));
                        finish();
                    } else {
                        ToastUtils.showToast(RichTextActivity.this, object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void initMemberInfo() {
        showProgressDialog("详细介绍获取中");
        RequestParams params = new RequestParams(this);
        params.put("OP", "Member_Info");
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Member_ID_LoginIn", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        OkHttpUtils.post().params(params).url(Constants.USER).build().execute(new MemberInfoCallBack() {

            @Override
            public void onError(Request request, Exception e) {
                mProgressDialog.dismiss();
                super.onError(request, e);
            }

            @Override
            public void onResponse(MemberInfo memberInfo) {
                mProgressDialog.dismiss();
                if (memberInfo != null) {
                    try {
                        // The introduction is taken from the first entry of the data list and
                        // parsed into editor blocks.
                        if (memberInfo.getErrorCode().equals("200")) {
                            MemberInfo.Data data = memberInfo.getData().get(0);
                            String introDuce = data.getIntroduce();
                            initData(introDuce);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        showDeletDialog();
    }

    private void showDeletDialog() {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // requestWindowFeature has to run before content is set, so it comes before
        // window.setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);

        TextView tv_exit = (TextView) window.findViewById(R.id.tv_hint);
        tv_exit.setText("信息未保存，确认退出吗？");

        View tv_confirm = window.findViewById(R.id.tv_confirm);
        View tv_cancel = window.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

}
