/*
 * Lets a signed-in member post a comment on one shop product from an order, with a star rating,
 * text and up to nine compressed pictures. Compressed pictures collect in mListPics and show in a
 * four-column grid, where a tap opens a pager and the delete control removes one. Publishing
 * uploads each picture in its own request and stores each returned address under its list index.
 * Once every upload has answered, the addresses are joined with "|" and the comment is posted with
 * the integer part of the score; with no pictures it is posted at once. Compression, upload and
 * posting share one progress dialog field.
 */
package com.mireren.pingquan.activity.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.adapter.AddCommentProductAdapter;
import com.mireren.pingquan.adapter.TailPicAdapter;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.imageutil.LGImgCompressor;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.ShopOrderDetailBean;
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
 * @ClassName AddMallCommentActivity
 * @Description 新增商城评论
 */
public class AddMallCommentActivity extends FragmentActivity implements View.OnClickListener, LGImgCompressor.CompressListener, BaseQuickAdapter.OnItemChildClickListener, TextWatcher, RatingBar.OnRatingChangeListener, BaseQuickAdapter.OnItemClickListener {

    private AutoRelativeLayout mRelativeTitle;
    /**
     * 返回
     */
    private ImageView mImgBack;
    /**
     * 评价星星
     */
    private RatingBar mRatingCommentPj;
    /**
     * 评分
     */
    private TextView mTvScore;
    /**
     * 铅笔
     */
    private ImageView mImgEditPencil;
    /**
     * 评论的内容
     */
    private EditText mEtCommentContent;
    /**
     * 上传图片
     */
    private RecyclerView mRecyclerPics;
    /**
     * 添加图片的按钮
     */
    private AutoLinearLayout mLinearAddPic;
    /**
     * 发布按钮
     */
    private TextView mTvFbComment;
    /**
     * 商品
     */
    private RecyclerView mRecyclerProduct;
    /**
     * Picture limit: when the list reaches this size the add-picture button is hidden.
     */
    private int mult = 9;
    /**
     * Used only by the compressor callbacks; the click handlers' own position parameters shadow
     * it.
     */
    private int position = 0;
    /**
     * Local paths of compressed pictures, in grid order; each index is also the upload key in
     * mMapPics.
     */
    private ArrayList<String> mListPics;
    private TailPicAdapter mAdapterTailPic;
    /**
     * 进度条
     */
    private ProgressDialog mProgressDialog;
    /**
     * Holds only the product passed in the intent, so the product list shows one row.
     */
    private ArrayList<ShopOrderDetailBean.Products> mListProduct;
    private AddCommentProductAdapter mAdapterProduct;
    private ShopOrderDetailBean.Products mProducts;
    /**
     * Maps a picture's list index to the address the upload returned, so the joined string keeps
     * grid order whatever order the replies come in.
     */
    private Map<Integer, String> mMapPics = new HashMap<>();
    /**
     * Counts the upload replies received in the current publish; fbComment resets it.
     */
    private int num = 0;
    /**
     * Filled from the "orderId" extra and sent as OrderNm_product_ID; getStringExtra gives null if
     * the extra is absent.
     */
    private String mOrderId = "";
    private String mUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_add_mall_comment);
        mOrderId = getIntent().getStringExtra("orderId");
        mUserId = SPUtils.getPrefString(this.getApplicationContext(),
                "USER_ID", "");

        // With no stored user id the login screen opens and this activity finishes, but finish()
        // does not return, so the setup below still runs first.
        if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
            Intent intent = new Intent(this, NewLoginActivity.class);
            startActivity(intent);
            MyApplication.getInstance().mActivityList.add(this);
            finish();
        }


        // The "Products" extra is expected here, because setAdapter lists it and release reads its
        // product id.
        mProducts = (ShopOrderDetailBean.Products) getIntent().getSerializableExtra("Products");
        initViews();
        initDatas();
        setAdapter();
        initListeners();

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
        mRecyclerProduct = (RecyclerView) findViewById(R.id.recycler_product);
    }


    private void initDatas() {
    }

    /**
     * The picture grid starts empty and is filled by onCompressEnd; the product list is filled
     * once here.
     */
    private void setAdapter() {
        mListPics = new ArrayList<>();
        mAdapterTailPic = new TailPicAdapter(R.layout.recycler_item_tail_pics, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerPics.setLayoutManager(layoutManager);
        mRecyclerPics.setAdapter(mAdapterTailPic);

        //商品
        mListProduct = new ArrayList<>();
        mListProduct.add(mProducts);
        mAdapterProduct = new AddCommentProductAdapter(R.layout.item_replenish_logistice, this);
        mRecyclerProduct.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerProduct.setAdapter(mAdapterProduct);
        mAdapterProduct.setNewData(mListProduct);

    }


    /**
     * Wires the back, add-picture and publish clicks, the delete control in picture cells, text
     * changes, rating changes and picture taps to this activity.
     */
    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mLinearAddPic.setOnClickListener(this);
        mAdapterTailPic.setOnItemChildClickListener(this);
        mTvFbComment.setOnClickListener(this);
        // 输入框加文字监听
        mEtCommentContent.addTextChangedListener(this);
        // 星星 评分 监听
        mRatingCommentPj.setOnRatingChangeListener(this);
        // 查看大图
        mAdapterTailPic.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_add_pic:
                showAddPics();
                break;
            case R.id.tv_fb_comment:
                fbComment();
                break;
        }

    }

    private void showAddPics() {
    }

    /**
     * The dialog is built only when none exists yet, otherwise the current one is shown again.
     */
    @Override
    public void onCompressStart() {
        position++;
        if (mProgressDialog == null)
            showProgressDialog("请稍候……");
        mProgressDialog.show();
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult result) {
        // position counts compressions still pending, and the dialog closes when it reaches 0.
        // onCompressStart raises it for each compression.
        position--;
        // Log runs only when the last pending compression finishes.
        if (position == 0) {
            if (null != mProgressDialog)
                mProgressDialog.dismiss();
            Log.e("TAG", "onCompressEnd" + position);
        }

        // 状态 1 表示压缩失败
        if (result.getStatus() == 1) {
            Toast.makeText(this, "压缩失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Resetting the adapter data redraws the whole grid with the new path appended.
        mListPics.add(result.getOutPath());
        mAdapterTailPic.setNewData(mListPics);
        // With mult at 9, the ninth successful picture hides the add button; below that it stays
        // visible.
        if (mListPics.size() == mult) {
            mLinearAddPic.setVisibility(View.GONE);
        } else {
            mLinearAddPic.setVisibility(View.VISIBLE);
        }

    }

    /**
     * @param message
     * @Description 显示进度条
     */
    private void showProgressDialog(String message) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(message);
    }


    /**
     * Here position is the tapped cell's adapter index, which matches the index in mListPics.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.img_del_pic:
                mListPics.remove(position);
                mAdapterTailPic.setNewData(mListPics);

                // A removal from a full list of nine leaves eight, so the add button shows again.
                if (mListPics.size() == mult) {
                    mLinearAddPic.setVisibility(View.GONE);
                } else {
                    mLinearAddPic.setVisibility(View.VISIBLE);
                }

                break;
        }

    }

    /**
     * Clearing the map and counter lets a repeated publish start fresh; all uploads are sent at
     * once and may answer in any order.
     */
    private void fbComment() {

        showProgressDialog("请稍候……");
        mProgressDialog.show();

        mMapPics.clear();
        num = 0;
        if (mListPics.size() > 0) {
            for (int i = 0; i < mListPics.size(); i++) {
                upLoadpic(i);
            }
        } else {
            // No pictures means no uploads, so the comment is posted with an empty Image value.
            release("");
        }
    }

    /**
     * Each upload sends OP and the member id as form fields, and the file is named after the
     * current time in milliseconds.
     */
    private void upLoadpic(final int i) {
        File file = new File(mListPics.get(i));
        long time = new Date().getTime();

        RequestParams mParams = new RequestParams(this);
        mParams.put("OP", "UpLoadpic");
        mParams.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        OkHttpUtils.post()
                .params(mParams)
                .addFile("imgFile", time + ".jpg", file)
                .url(Constants.LIVEpic)
                .build()
                .execute(new CoverImageUrlCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(AddMallCommentActivity.this, "上传超时，请检查网络", Toast.LENGTH_SHORT).show();
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(CoverImageUrl response) {
                        if (response != null) {
                            Log.i("图片", "onResponse:" + response.getData().toString());

                            // Stored under the captured index i, not the reply order.
                            mMapPics.put(i, response.getData());
                            if (mListPics.size() == 0) {
                                release("");
                            } else {
                                // With three pictures the third reply makes num 3, equal to the
                                // size. The loop then reads keys 0, 1 and 2 to build "a|b|c|".
                                num++;
                                if (num == mListPics.size()) {
                                    String images = "";
                                    for (int i = 0; i < mMapPics.size(); i++) {
                                        images = images + mMapPics.get(i) + "|";

                                    }
                                    // Drops the trailing "|", so "a|b|c|" becomes "a|b|c".
                                    String substring = images.substring(0, images.length() - 1);
                                    release(substring);

                                }
                            }

                        }
                    }
                });

    }

    private void release(String images) {

        // Only an exactly empty text is refused; text of spaces alone passes.
        if (mEtCommentContent.getText().toString().equals("")) {
            ToastUtils.showToast(this, "评论内容不能为空");
            if (null != mProgressDialog) mProgressDialog.dismiss();
            return;
        }
        Map<String, String> parames = new HashMap<String, String>();
        parames.put("OP", "Product_MallCommentAdd");
        parames.put("OrderNm_product_ID", mOrderId);
        parames.put("Member_ID", SPUtils.getPrefString(this.getApplicationContext(),
                "USER_ID", ""));
        parames.put("CommentsContent", "" + mEtCommentContent.getText().toString());
        parames.put("Image", images);
        parames.put("Product_ID", mProducts.getProduct_ID());
        // The score text comes from a float, such as "4.0"; splitting on the dot sends "4".
        parames.put("int_Score", mTvScore.getText().toString().split("\\.")[0] + "");
        parames.put("user_Group_ID", Constants.GROUPID);
        parames.put("Account_ID", Constants.ACCOUNT_ID);
        // Sends "zh" when the locale country is CN, otherwise "en".
        parames.put("lang", getResources().getConfiguration().locale
                .getCountry().equals("CN") ? "zh" : "en" + "");
        parames.put("appType", "android");
        parames.put("PlantType", "0");
        OkHttpUtils.post().params(parames).url(Constants.NewNeatail)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("AccountCommentAdd==on", "" + e.toString());
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

            }

            @Override
            public void onResponse(String response) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                Log.e("AccountCommentAdd", "" + response);

                try {
                    JSONObject obj = new JSONObject(response);
                    if (response != null) {
                        // An errorCode of "200" returns RESULT_OK to the caller and closes the
                        // screen; any other code shows the server's data field as a toast.
                        if (obj.getString("errorCode").equals("200")) {
                            ToastUtils.showToast(AddMallCommentActivity.this, "发布成功");
                            setResult(RESULT_OK, null);
                            finish();
                        } else {
                            Log.d("不是200", "....");
                            Toast.makeText(AddMallCommentActivity.this, obj.getString("data"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(AddMallCommentActivity.this, "发布失败");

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

    /**
     * The pencil hint shows only while the text box is empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            mImgEditPencil.setVisibility(View.GONE);
        } else {
            mImgEditPencil.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param RatingCount
     * @Description 星星的評分
     */
    @Override
    public void onRatingChange(float RatingCount) {
        // Float-to-string conversion gives text such as "3.0", which release later cuts to its
        // integer part.
        mTvScore.setText(RatingCount + "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The pager receives the full path list and the tapped index so it can open on that
        // picture.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_index", position);
        intent.putExtra("image_urls", mListPics);
        startActivity(intent);

    }
}
