/*
 * Lets a signed-in user post a review of a shop with a star rating, text, and up to nine pictures
 * taken with the camera or picked from an album. Pictures collect in mListPics, which feeds the
 * four-column grid adapter and hides the add-picture tile when it holds nine. Publishing starts
 * one upload per picture at the same time and stores each returned address in mMapPics under that
 * picture's list index. When the count of finished uploads equals the list size, the addresses are
 * joined with "|" and posted with the text and the whole-number score. If no user id is stored,
 * the login screen opens and this activity finishes.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, compression results, grid item and delete clicks,
 * text edits and rating changes, and initListeners connects each one to its view or adapter.
 */
public class AddTailCommentActivity extends FragmentActivity implements View.OnClickListener,
        LGImgCompressor.CompressListener, BaseQuickAdapter.OnItemChildClickListener, TextWatcher, RatingBar.OnRatingChangeListener, BaseQuickAdapter.OnItemClickListener {

    private AutoRelativeLayout mRelativeTitle;
    private ImageView mImgBack;
    private RatingBar mRatingCommentPj;
    private TextView mTvScore;
    private ImageView mImgEditPencil;
    private EditText mEtCommentContent;
    private RecyclerView mRecyclerPics;
    private AutoLinearLayout mLinearAddPic;
    private TextView mTvFbComment;

    private int mult = 9;
    /**
     * Number of compressions still expected before the progress dialog may close; onActivityResult
     * sets it just before a camera photo is compressed, and onCompressEnd counts it down.
     */
    private int pendingCompressions = 0;
    private ArrayList<String> mListPics;//图片集合
    private TailPicAdapter mAdapterTailPic;
    private PopupWindow mPopPic;//选择相机或从相册选择图片
    private ProgressDialog mProgressDialog;
    /**
     * Keyed by the picture's position in mListPics, so addresses can be joined in list order even
     * though uploads finish in any order; fbComment clears it at each publish.
     */
    private Map<Integer, String> mMapPics = new HashMap<>();//接口上传图片返回的地址

    /**
     * Count of uploads in the current publish that have returned an address; it is compared with
     * mListPics.size() to decide when to submit.
     */
    private int num = 0;
    private String mShopId = "";//店铺的id
    private String mUserId = "";

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell album
     * results from camera results.
     */
    private static final int GET_PHOTO_FROM_ALBUM = 1101;//从相册选着图片标记
    private static final int RESULT_CAMERA_ONLY = 1102;//拍照标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_add_tail_comment);

        mShopId = getIntent().getStringExtra("ShopId");
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        // With no stored user id, the login screen is started, this activity is added to the
        // application's activity list, and finish is requested.
        if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
            startActivity(new Intent(this, NewLoginActivity.class));
            MyApplication.getInstance().mActivityList.add(this);
            finish();
        }

        // The order matters: views must be found before setAdapter uses mRecyclerPics, and the
        // adapter must exist before initListeners attaches listeners to it.
        initViews();
        initDatas();
        setAdapter();
        initListeners();
    }

    private void initDatas() {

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

    private void setAdapter() {
        mListPics = new ArrayList<>();
        mAdapterTailPic = new TailPicAdapter(R.layout.recycler_item_tail_pics, this);
        // Four picture cells per row.
        GridLayoutManager Layoutmanager = new GridLayoutManager(this, 4);
        mRecyclerPics.setLayoutManager(Layoutmanager);
        mRecyclerPics.setAdapter(mAdapterTailPic);

    }

    private void initViews() {
        mRelativeTitle = (AutoRelativeLayout) findViewById(R.id.relative_title);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mRatingCommentPj = (RatingBar) findViewById(R.id.rating_comment_pj);
        mTvScore = (TextView) findViewById(R.id.tv_score);
        mImgEditPencil = (ImageView) findViewById(R.id.img_edit_pencil);
        mEtCommentContent = (EditText) findViewById(R.id.et_comment_content);
        mRecyclerPics = (RecyclerView) findViewById(R.id.recycler_pics);
        mLinearAddPic = (AutoLinearLayout) findViewById(R.id.linear_add_pic);
        mTvFbComment = (TextView) findViewById(R.id.tv_fb_comment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo is already in cropFile, because the camera intent was given that file as its
        // output.
        if (resultCode == RESULT_OK && requestCode == RESULT_CAMERA_ONLY) {
            //直接将图片路径传入
            pendingCompressions = 1;
            // pendingCompressions is set to 1 first, so the single onCompressEnd brings it to 0 and
            // closes the dialog.
            LGImgCompressor.getInstance(AddTailCommentActivity.this).withListener(AddTailCommentActivity.this).starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);
        }
        // Album picks arrive as a path list under "select_result" and are appended as they are,
        // without the compression that camera photos go through.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            mListPics.addAll(data.getStringArrayListExtra("select_result"));//添加选择的集合
            mAdapterTailPic.setNewData(mListPics);
            // The add tile is hidden only at exactly nine pictures; any other count shows it.
            if (mListPics.size() == 9) {
                mLinearAddPic.setVisibility(View.GONE);
            } else {
                mLinearAddPic.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.linear_add_pic:
                showAddPics();
                break;
            // The camera writes its photo to a new JPEG named after the current milliseconds, and
            // cropFile keeps that file so onActivityResult can compress it afterwards.
            case R.id.tv_pop_camera:
                mTempTime = System.currentTimeMillis() + "";
                cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                imageUri = Uri.fromFile(cropFile);
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCamera.putExtra("return-data", false);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intentCamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intentCamera.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(intentCamera, RESULT_CAMERA_ONLY);
                mPopPic.dismiss();
                break;

            case R.id.tv_pop_album:
                // The shared Bimp selection is cleared, and both PublicWay.num and the selector's
                // limit are set to the remaining slots. For example, with 3 pictures already
                // chosen, at most 6 more can be picked.
                Res.init(this);
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = 9 - mListPics.size();//获取剩余图片可选择的数量
                ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, false, 9 - mListPics.size());//图片选择控件
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
            case R.id.tv_fb_comment://发布
                fbComment();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出相机和相册选择提示框
     */
    private void showAddPics() {
        // More than eight pictures means all nine slots are taken, so a toast is shown instead of
        // the chooser.
        if (mListPics.size() > 8) {
            Toast.makeText(AddTailCommentActivity.this, R.string.do_not_more_than_9, Toast.LENGTH_SHORT).show();
            return;
        }
        View view = LayoutInflater.from(AddTailCommentActivity.this).inflate(R.layout.layout_popupwindow, null);
        View ll_popup = view.findViewById(R.id.linear_view_group);
        View bt1 = view.findViewById(R.id.tv_pop_camera);
        View bt2 = view.findViewById(R.id.tv_pop_album);
        View bt3 = view.findViewById(R.id.tv_pop_cancle);

        //添加监听
        ll_popup.setOnClickListener(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);
        //作用为根据屏幕大小设置弹窗大小
        mPopPic = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopPic.showAtLocation((View) findViewById(R.id.activity_release), Gravity.BOTTOM, 0, 0);
        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);
    }

    @Override
    public void onCompressStart() {
        // The dialog is created only when none exists yet; otherwise the existing one, possibly
        // built by fbComment, is shown again.
        if (mProgressDialog == null) {
            showProgressDialog("请稍候……");
        }
        mProgressDialog.show();
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        // Decrementing before the check lets the single camera compression, which starts with the
        // counter at 1, reach 0 and close the dialog.
        pendingCompressions--;
        if (pendingCompressions <= 0) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Log.e("TAG", "onCompressEnd" + pendingCompressions);
        }
        // Status 1 counts as failure: a toast is shown and nothing is added to the list.
        if (compressResult.getStatus() == 1) {
            Toast.makeText(this, "压缩失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The compressed output path joins the list in place of the original camera file.
        mListPics.add(compressResult.getOutPath());
        mAdapterTailPic.setNewData(mListPics);
        if (mListPics.size() == 9) {
            mLinearAddPic.setVisibility(View.GONE);
        } else {
            mLinearAddPic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and stores a new dialog without showing it; callers call show() themselves. It can be
     * cancelled with back but not by touching outside.
     */
    private void showProgressDialog(String message) {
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
                // The adapter is always given the whole mListPics, so the clicked position is also
                // the index in mListPics.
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
     * 发布
     */
    private void fbComment() {
        // Each publish builds a fresh dialog and resets mMapPics and num, so results from an
        // earlier attempt do not mix in.
        showProgressDialog("请稍候……");
        mProgressDialog.show();
        mMapPics.clear();
        num = 0;
        // With pictures, release runs from the response of the last upload to finish; with none,
        // the comment is posted at once with an empty image string.
        if (mListPics.size() > 0) {
            for (int i = 0; i < mListPics.size(); i++) {
                upLoadpic(i);
            }
        } else {
            release("");
        }
    }

    /**
     * 上传图片
     */
    private void upLoadpic(final int index) {
        // Each picture is sent as the multipart field "imgFile" under a timestamp file name,
        // together with the member id.
        File F = new File(mListPics.get(index));
        long times = new Date().getTime();
        final RequestParams params = new RequestParams(this);
        params.put("OP", "UpLoadpic");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        OkHttpUtils.post().params(params).addFile("imgFile", times + ".jpg", F).url(Constants.LIVEpic).build().execute(new CoverImageUrlCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(AddTailCommentActivity.this, "上传超时，请检查网络", Toast.LENGTH_SHORT).show();
                // An upload failure closes the dialog after a timeout toast, and no comment is
                // posted from this callback.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(CoverImageUrl coveruri) {
                if (coveruri != null) {
                    Log.i("图片", "onResponse:" + coveruri.getData().toString());
                    // The slot is decided by the picture's index, not by the order in which
                    // responses arrive.
                    mMapPics.put(index, coveruri.getData());//可以理解为map集合只是放到即可
                    // If the list is empty when a response arrives, the comment is posted without
                    // images.
                    if (mListPics.size() == 0) {
                        release("");
                    } else {
                        num = num + 1;
                        // Example: with three pictures, the third response to arrive raises num to
                        // 3, the addresses for indexes 0, 1 and 2 are joined as "a|b|c|", and the
                        // trailing "|" is cut off before release.
                        if (num == mListPics.size()) {//当上传一个图片count+1,当num与需要提交的集合中的图片数量一致时,提交
                            String imgaUrls = "";
                            for (int i = 0; i < mMapPics.size(); i++) {//按顺序取出放到集合中的图片地址
                                imgaUrls += mMapPics.get(i) + "|";
                            }
                            imgaUrls = imgaUrls.substring(0, imgaUrls.length() - 1);
                            release(imgaUrls);
                        }
                    }
                }
            }
        });
    }

    /**
     * 提交
     *
     * @param imageUrls
     */
    private void release(String imageUrls) {
        // Empty text stops the publish here. This check runs after any picture uploads have
        // already finished.
        if (mEtCommentContent.getText().toString().equals("")) {
            ToastUtils.showToast(this, "评论内容不能为空");
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            return;
        }
        Map<String, String> par = new HashMap<>();
        par.put("OP", "AccountCommentAdd");
        par.put("ID", mShopId);
        par.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        par.put("CommentsContent", mEtCommentContent.getText().toString() + "");
        par.put("Image", imageUrls);
        // The score text comes from onRatingChange as a float, for example "4.0"; splitting at the
        // dot sends "4".
        par.put("int_Score", mTvScore.getText().toString().split("\\.")[0] + "");
        par.put("user_Group_ID", Constants.GROUPID);
        par.put("Account_ID", Constants.ACCOUNT_ID);
        // The language is "zh" when the locale's country is CN and "en" for any other country.
        String locateoen = getResources().getConfiguration().locale.getCountry();
        par.put("lang", (locateoen.equals("CN") ? "zh" : "en") + "");
        par.put("appType", "android");
        par.put("PlantType", "0");

        OkHttpUtils.post().params(par).url(Constants.NewNeatail).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("AccountCommentAdd", e.toString() + "");
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String json_data) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Log.e("AccountCommentAdd", json_data + "");
                try {
                    // An errorCode of "200" means success: RESULT_OK is set and the screen closes.
                    // Any other code shows the server's "data" text. Unparsable JSON shows a retry
                    // toast.
                    JSONObject json = new JSONObject(json_data);
                    if (json_data != null) {
                        if (json.getString("errorCode").equals("200")) {
                            ToastUtils.showToast(AddTailCommentActivity.this, "发布成功");
                            setResult(RESULT_OK, null);
                            finish();
                        } else {
                            Log.d("不是200", "....");
                            Toast.makeText(AddTailCommentActivity.this, json.getString("data"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddTailCommentActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private File cropFile;
    private Uri imageUri;
    private String mTempTime = "";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The pencil hint is shown only while the text is empty.
        if (s.toString().length() > 0) {
            mImgEditPencil.setVisibility(View.GONE);
        } else {
            mImgEditPencil.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRatingChange(float RatingCount) {
        // The raw float is shown, for example a rating of 3.5 displays "3.5"; release later uses
        // only the part before the dot.
        mTvScore.setText(RatingCount + "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the picture pager at the tapped position, with the full path list, so the user can
        // swipe through all chosen pictures.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_index", position);
        intent.putExtra("image_urls", mListPics);
        startActivity(intent);
    }
}
