/*
 * Lets a user write a comment on a group-purchase product with a star rating, text and up to nine
 * photos, then posts it to the server. Photos come from the camera or an album picker through a
 * popup, are passed to LGImgCompressor, and its callbacks append the compressed paths to mListPics
 * and refresh the grid adapter. Publishing first uploads every path in mListPics with one request
 * each and collects the returned URLs by index in mMapPics. Only when the count of replies equals
 * the list size are they joined and handed to release, which submits the comment. A one-shot AMap
 * location request fills the latitude and longitude sent with the comment, and onDestroy releases
 * that client.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.adapter.TailPicAdapter;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.imageutil.LGImgCompressor;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.widget.RatingBar;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mabeijianxi.camera.util.DeviceUtils;

import org.json.JSONObject;

/**
 * 功能 发表团购的评论
 */

public class AddGpCommentActivity extends FragmentActivity implements View.OnClickListener,
        LGImgCompressor.CompressListener,BaseQuickAdapter.OnItemChildClickListener, TextWatcher,
        RatingBar.OnRatingChangeListener ,BaseQuickAdapter.OnItemClickListener{

    private AutoRelativeLayout mRelativeTitle;
    private ImageView mImgBack;
    private RatingBar mRatingCommentPj;
    private TextView mTvScore;
    private ImageView mImgEditPencil;
    private EditText mEtCommentContent;
    private RecyclerView mRecyclerPics;
    /**
     * Local paths of the compressed images in display order; the grid, the preview pager and the
     * uploads all read this list, and its index is also the key used in mMapPics.
     */
    private ArrayList<String> mListPics;
    private TailPicAdapter mAdapterTailPic;
    private AutoLinearLayout mLinearAddPic;
    private TextView mTvFbComment;

    //照片
    private PopupWindow mPopPic;
    /**
     * Upper bound on attached pictures; addPic refuses to open the popup once the list holds mult
     * - 1 + 1 = 9 entries.
     */
    private int mult = 9;
    private int pendingCompressions = 0;
    private ProgressDialog mProgressDialog;
    private String mShopId = "";
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Both coordinates stay empty strings until the location callback fires, and release sends
     * whatever they hold at that moment.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    private String mUserId = "";

    //上传后的图片地址，按图片下标保存
    private Map<Integer, String> mMapPics = new HashMap<>();
    /**
     * Number of upload replies received in the current publish; fbComment resets it and each
     * successful reply increments it.
     */
    private int num = 0;
    /**
     * Set when the camera is chosen in onClick and read back in onActivityResult, so the captured
     * file survives between the two calls only through these fields.
     */
    private String mTempTime;
    private File cropFile;
    private Uri imageUri;
    private String mProductId = "";
    private String OrderNm_product_ID="";
    private String Account_ID_Current = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_add_tail_comment);
        // Extras missing from the launching intent come back as null from getStringExtra and are
        // later sent as is in the comment request.
        mShopId = getIntent().getStringExtra("ShopId");
        mProductId = getIntent().getStringExtra("Product_ID");
        OrderNm_product_ID = getIntent().getStringExtra("OrderNm_product_ID");
        Account_ID_Current = getIntent().getStringExtra("Account_ID_Current");
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        //登录狀態
        if (SPUtils.getPrefString(this, "USER_ID", "").equals("")){
            startActivity(new Intent(this, NewLoginActivity.class));
            MyApplication.getInstance().mActivityList.add(this);
        }

        // initViews must run before setAdapter and initListeners because both use the view fields
        // it assigns, and setAdapter must precede initListeners since listeners are attached to
        // the adapter it creates.
        initViews();
        getLocation();
        initDatas();
        setAdapter();
        initListeners();
    }

    private void initDatas() {

    }

    private void initViews() {
        mRelativeTitle = findViewById(R.id.relative_title);
        mImgBack = findViewById(R.id.img_back);
        mRatingCommentPj = findViewById(R.id.rating_comment_pj);
        mTvScore = findViewById(R.id.tv_score);
        mImgEditPencil = findViewById(R.id.img_edit_pencil);
        mEtCommentContent = findViewById(R.id.et_comment_content);
        mRecyclerPics = findViewById(R.id.recycler_pics);
        mLinearAddPic = findViewById(R.id.linear_add_pic);
        mTvFbComment = findViewById(R.id.tv_fb_comment);
    }

    private void setAdapter() {
        // The list starts empty here; the adapter only sees its contents when setNewData is called
        // after each add or delete.
        mListPics = new ArrayList<>();
        mAdapterTailPic = new TailPicAdapter(R.layout.recycler_item_tail_pics,this);
        // Four thumbnails per row, so nine pictures fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerPics.setLayoutManager(gridLayoutManager);
        mRecyclerPics.setAdapter(mAdapterTailPic);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mLinearAddPic.setOnClickListener(this);
        mAdapterTailPic.setOnItemChildClickListener(this);
        mTvFbComment.setOnClickListener(this);
        mEtCommentContent.addTextChangedListener(this);
        mRatingCommentPj.setOnRatingChangeListener(this);
        mAdapterTailPic.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_add_pic:
                //添加图片
                showAddPics();
                break;

            case R.id.tv_fb_comment:
                //发布评论
                fbComment();
                break;

            case R.id.tv_pop_album:
                // Any previously selected bitmaps in the shared Bimp list are discarded before a
                // new album pick.
                Res.init(this);
                //「相册」
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                // The picker is limited to the remaining slots, for example three attached
                // pictures leave 9 - 3 = 6.
                PublicWay.num = 9 - mListPics.size();
                ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, false, 9 - mListPics.size());
                mPopPic.dismiss();
                break;

            case R.id.tv_pop_camera:
                //相机
                mTempTime = "" + System.currentTimeMillis();
                // The camera writes to this file because its Uri is passed as EXTRA_OUTPUT;
                // onActivityResult then compresses the same file through the cropFile field.
                cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                imageUri = Uri.fromFile(cropFile);
                Intent cameraIntent;
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra("return-data", false);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                cameraIntent.putExtra("noFaceDetection", true);
                this.startActivityForResult(cameraIntent, RESULT_CAMERA_ONLY);// 用户点击了从照相机获取
                mPopPic.dismiss();
                break;

            // Ids with no case here, such as the popup's outer group, fall through the switch and
            // do nothing.
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
        }
    }

    /**
     * 显示添加图片
     */
    private void showAddPics() {
        addPic();
    }



    /**
     * 压缩开始
     */
    @Override
    public void onCompressStart() {
        // showProgressDialog only builds the dialog, so it is shown on the next line whether it
        // was just created or reused.
        if (mProgressDialog == null) {
            showProgressDialog("\u8bf7\u7a0d\u5019\u2026\u2026");
        }
        mProgressDialog.show();
    }

    /**
     * 压缩结束
     * @param result
     */
    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult result) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // pendingCompressions counts compressions still pending, going down by one for each
        // result.
        pendingCompressions--;
        if (pendingCompressions == 0) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Log.e("TAG", "onCompressEnd" + pendingCompressions);
        }
        // A status of 1 is treated as a failed compression and nothing is added; any other status
        // appends the output path.
        if (result.getStatus() == 1) {
            Toast.makeText(this, "\u538b\u7f29\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }else{
            //显示压缩后的图片
            mListPics.add(result.getOutPath());
            mAdapterTailPic.setNewData(mListPics);
            // The add button is hidden exactly when nine pictures are attached and shown
            // otherwise.
            if (mListPics.size() == 9) {
                mLinearAddPic.setVisibility(View.GONE);
            } else {
                mLinearAddPic.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示进度条
     * @param message
     */
    private void showProgressDialog(String message) {
        // 显示等待对话框
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(message);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.img_del_pic:
                //删除图片
                mListPics.remove(position);
                mAdapterTailPic.setNewData(mListPics);
                if (mListPics.size() == 9) {
                    mLinearAddPic.setVisibility(View.GONE);
                } else {
                    mLinearAddPic.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 发布评论：先上传全部图片，再提交评论内容
     */

    private void fbComment() {
        // A new dialog is built on every publish and replaces the field, so later dismiss calls
        // act on this one.
        showProgressDialog("\u8bf7\u7a0d\u5019\u2026\u2026");
        mProgressDialog.show();
        //先发表图片获取X个URL //全部图片拼接
        mMapPics.clear();
        num = 0;
        //for 循环上传
        if (mListPics.size() > 0) {
            // Uploads are started in parallel, one per picture, and their replies may arrive in
            // any order.
            for (int i = 0; i < mListPics.size(); i++) {
                upLoadpic(i);
            }
        } else {
            // With no pictures the comment is submitted at once with an empty image field.
            release("");
        }
    }

    /**
     * 上传图片
     *
     * @param i
     */
    private void upLoadpic(final int i) {
        // The timestamp in milliseconds becomes the uploaded file name, and the user id from
        // preferences identifies the uploader.
        File filedemo = new File(mListPics.get(i));
        long str = new Date().getTime();

        RequestParams params = new RequestParams(this);
        params.put("OP", "UpLoadpic");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));

        OkHttpUtils.post()
                .addFile("imgFile", str + ".jpg", filedemo)
                .params(params)
                .url(Constants.LIVEpic)
                .build()
                .execute(new CoverImageUrlCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // After a failed upload the counter can no longer reach the list size, so
                        // release is not called for this publish.
                        Toast.makeText(AddGpCommentActivity.this, "\u4e0a\u4f20\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(CoverImageUrl coverImageUrl) {
                        if (coverImageUrl != null) {
                            Log.i("\u56fe\u7247", "onResponse:" + coverImageUrl.getData().toString());
                            // Storing by the captured index keeps URLs in picture order even when
                            // replies arrive out of order.
                            mMapPics.put(i, coverImageUrl.getData());
                            if (mListPics.size() == 0) {
                                //发布无图动态
                                release("");
                            } else {
                                num++;
                                // Only the reply that brings the count up to the list size builds
                                // the joined string and submits.
                                if (num == mListPics.size()) {
                                    String strs = "";
                                    // Keys 0 to n-1 are read in order, for example URLs a and b
                                    // give "a|b|", and the substring below strips the trailing bar
                                    // to give "a|b".
                                    for (int i = 0; i < mMapPics.size(); i++) {
                                        strs = strs + mMapPics.get(i) + "|";
                                    }
                                    String substring = strs.substring(0, strs.length() - 1);
                                    //发表评论
                                    release(substring);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 发布评论内容
     * @param s
     */
    private void release(String s) {

        // The empty-text check runs only after all uploads finished, so pictures are already on
        // the server when this rejects; text of spaces alone passes.
        if (mEtCommentContent.getText().toString().equals("")) {
            ToastUtils.showToast(this, "\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("OP", "ProductCommentAdd");
        map.put("ID", mShopId);
        map.put("Member_ID",mUserId);
        map.put("CommentsContent", mEtCommentContent.getText().toString() + "");
        map.put("Image", s);
        // The score text comes from onRatingChange, so "4.0" is split at the dot and "4" is sent.
        map.put("int_Score", mTvScore.getText().toString().split("\\.")[0] + "");
        map.put("OrderNm_product_ID",OrderNm_product_ID);
        map.put("Product_ID",mProductId);
        map.put("Longitude", mLongitude);
        map.put("Latitude", mLatitude);
        map.put("MachineVersion", DeviceUtils.getAll());
        map.put("user_Group_ID",Constants.GROUPID);
        map.put("Account_ID",Constants.ACCOUNT_ID);
        String language = getResources().getConfiguration().locale.getCountry();
        // Only the device country decides the language: "CN" maps to "zh" and every other country
        // to "en".
        map.put("lang", "" + (language.equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        OkHttpUtils.post().params(map).url(Constants.NewNeatail).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("AddGpCommentActivity", "" + e.toString());

                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Log.e("AddGpCommentActivity", "" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);

                    if (response != null) {
                        // On errorCode "200" a preference flag is set, the group-purchase detail
                        // screen is opened for the same product and this screen finishes; any
                        // other code shows the server's data field as a toast.
                        if (jsonObject.getString("errorCode").equals("200")) {
                            ToastUtils.showToast(AddGpCommentActivity.this, "\u53d1\u5e03\u6210\u529f");
                            SPUtils.setPrefString(AddGpCommentActivity.this,"checkid","3");
                            startActivity(new Intent(AddGpCommentActivity.this,GroupPurchaseDetailActivity.class)
                            .putExtra("ID",mProductId).putExtra("Account_ID_Current",Account_ID_Current));
                            finish();

                        } else {
                            Log.d("\u4e0d\u662f200", "....");
                            Toast.makeText(AddGpCommentActivity.this, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddGpCommentActivity.this, "\u53d1\u5e03\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //编辑框有内容时隐藏铅笔 否则显示铅笔
        if (s.toString().length() > 0) {
            mImgEditPencil.setVisibility(View.GONE);
        } else {
            mImgEditPencil.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取当前位置
     */
    private void getLocation() {

        // 初始化定位
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                    mLatitude = aMapLocation.getLatitude() + "";
                    mLongitude = aMapLocation.getLongitude() + "";
                }
            });
            //单次定位，高精度模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            // Releasing and nulling the client stops the location service tied to this activity.
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRatingChange(float mCurrentRate) {
        // The float is shown as text such as "3.0", which release later parses back to the integer
        // part.
        mTvScore.setText(mCurrentRate + "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent_chatroom = new Intent(this, ImagePagerActivity.class);
        //图片下标
        intent_chatroom.putExtra("image_index", position);
        //图片地址

        intent_chatroom.putExtra("image_urls", (ArrayList) mListPics);
        startActivity(intent_chatroom);
    }

    /**
     * Request codes that link the camera and album launches in onClick to their branches in
     * onActivityResult.
     */
    private final int GET_PHOTO_FROM_ALBUM = 1101;
    private final int RESULT_CAMERA_ONLY = 1102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch requires RESULT_OK, while the album branch below only requires that
        // result data is present.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CAMERA_ONLY:
                    //相机选择
                    LGImgCompressor.getInstance(this).withListener(this).starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);
                    break;
            }
        }
        //相册选择
        if (requestCode == GET_PHOTO_FROM_ALBUM && null != data) {
            final ArrayList<String> listpath = data.getStringArrayListExtra("select_result");
            // Each selected file is decoded, written out again as a full-quality JPEG under a new
            // timestamped name and then compressed with the same arguments as a camera shot; files
            // that cannot be decoded are skipped.
            for (int i = 0; i < listpath.size(); i++) {
                String mTempTime = "" + System.currentTimeMillis();
                File cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                BufferedOutputStream filebo = null;
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(listpath.get(i));
                    if (bitmap == null) {
                        continue;
                    }
                    filebo = new BufferedOutputStream(new FileOutputStream(cropFile));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, filebo);
                    filebo.flush();
                    // The stream is nulled after closing so the finally block does not close it a
                    // second time.
                    filebo.close();
                    filebo = null;
                    // Each starCompress call leads to its own onCompressEnd, so several album
                    // pictures append to the list one at a time.
                    LGImgCompressor.getInstance(this).withListener(this).starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (filebo != null) {
                        try {
                            filebo.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 菜單彈出層
     *
     */
    @SuppressWarnings("deprecation")
    private void addPic() {

        //判斷數量  正對上傳圖片數量
        if (mListPics.size() > mult - 1) {
            Toast.makeText(this, R.string.do_not_more_than_9, Toast.LENGTH_SHORT).show();
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View parent = view.findViewById(R.id.linear_view_group);
        //獲取相機按鈕
        View cameras = view.findViewById(R.id.tv_pop_camera);
        //獲取相冊按鈕
        View alums = view.findViewById(R.id.tv_pop_album);
        //獲取取消按鈕
        View cancles = view.findViewById(R.id.tv_pop_cancle);
        parent.setOnClickListener(this);
        cameras.setOnClickListener(this);
        alums.setOnClickListener(this);
        cancles.setOnClickListener(this);
        // The popup covers the whole window and routes all its button clicks back to onClick on
        // this activity.
        mPopPic = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //显示改为底部
        mPopPic.showAtLocation((View) findViewById(R.id.activity_release), Gravity.BOTTOM, 0, 0);
        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);
    }

}
