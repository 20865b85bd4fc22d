/*
 * Shows one group-purchase offer, chosen by the "ID" and "Account_ID_Current" extras, as a single
 * RecyclerView. The header holds the offer and the rows hold buyer reviews, each with up to five
 * inline replies. onCreate binds the views and adapter first, starts a one-shot location fix, then
 * requests the offer. Only a successful offer response builds the header and loads the first page
 * of reviews; reaching the bottom of the list loads more pages. The reply icon opens a bottom
 * dialog that posts a reply with the stored coordinates and puts the server's echo at the top of
 * that review's replies, while the apply button opens the purchase form until the offer's end time
 * has passed.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.carlos.notificatoinbutton.library.NotificationButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.GpDetailBean;
import com.mireren.pingquan.moudel.GroupPurchaseDetailTopData;
import com.mireren.pingquan.moudel.GroupPurchaseDetailsCommentBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.OnMultiClickListener;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.BaseRecyclerAdapter;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.RatingBar;
import com.liangfeizc.flowlayout.FlowLayout;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购详情
 */
public class GroupPurchaseDetailActivity extends Activity {
    /**
     * Bottom-bar price views. setHeader fills them from the same offer item as the header prices.
     */
    private TextView tvGroupPurchaseMenpriceBottom;
    private TextView tvGroupPurchasePriceBottom;
    /**
     * Label texts parsed from the offer's comma-separated label string in setHeader. RvLable reads
     * both its items and its count from this list.
     */
    private List<String> lables = new ArrayList<>();
    private RecyclerView rvContent;
    private TextView tv_apply;
    private NotificationButton no;
    /**
     * Running sum of vertical scroll deltas in pixels, changed only in onScrolled and used to fade
     * in the opaque title bar.
     */
    private int total;
    private TextView tvTransparent;
    private ImageView imgMoreTrans;
    private ImageView imgShareTrans;
    private ImageView imgShare;
    private final String ITEM_COMMENT = "item";
    /**
     * Page size and 1-based page number sent with every review request. CurrentIndex starts at 1
     * and is raised before each further page request and lowered again when that request fails.
     */
    private int PageSize = 10;
    private int CurrentIndex = 1;
    private boolean mCommentLoading = false;
    private boolean mCommentNoMore = false;
    private ImageView imgBackTrans;
    private AutoRelativeLayout relativeTitleTrans;
    private AutoRelativeLayout relativeTitle;
    private ImageView imgBack;
    private ImageView imgMore;
    private View viewZtl;
    private MyAdapter myAdapter;
    /**
     * Backing list given to the adapter in initView. Each successful nonempty page replaces its
     * contents with that page before it is passed to addDatas.
     */
    private ArrayList<GroupPurchaseDetailsCommentBean.DataBean> mListMessages;
    private Dialog mDialogRelease;
    private View mRelativeRelease;
    private EditText mEtComment;
    private View mTvRelease;
    /**
     * Read from preferences in onCreate. The click handlers re-read "USER_ID" from preferences
     * themselves, so they see a login made after the screen opened.
     */
    private String mUserId = "";
    private int mCommentsNum = 0;
    /**
     * Receives the offer title once setHeader runs.
     */
    private String mStringName = "";
    /**
     * Offer id and current account id from the launching Intent. id is also sent as Product_ID for
     * reviews and replies, and both values are passed on to the apply and more-replies screens.
     */
    private String id, account_id_current;
    private GroupPurchaseDetailTopData groupPurchaseDetailTopData;
    private GroupPurchaseDetailsCommentBean groupPurchaseDetailsCommentBean;
    private ImageView imgDialog;
    private TextView tv1;

    /**
     * Parses both strings with the pattern "yyyy/MM/dd HH:mm:ss". It returns 1 when DATE1 is later
     * than DATE2, -1 when it is earlier and 0 when they are equal. If either string fails to
     * parse, the exception is printed and 0 is returned, so the apply button treats an unreadable
     * end time like one equal to now and lets the user through.
     */
    public static int compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * True when the visible extent plus the scrolled offset reaches the total scroll range. For
     * example, extent 800, offset 1200 and range 2000 give 2000 >= 2000, so true. A null list
     * gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Order matters here. initView must find the list and create the adapter before initData,
     * because the offer callback installs the header into that adapter. The extras must also be
     * read first, because initData sends them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_group_purchase_detail);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        initView();
        getLocation();
        Intent intent = getIntent();
        id = intent.getStringExtra("ID");
        account_id_current = intent.getStringExtra("Account_ID_Current");
        initData();
        initListener();
    }

    /**
     * Wires paging, the title fade, back and apply. Each handler reads the activity fields only
     * when it fires, so it sees whatever the network callbacks have stored by then.
     */
    private void initListener() {
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A scroll state change that happens while the list sits at its bottom raises
                // CurrentIndex by one and requests that page, unless a page request is still
                // pending or an empty page has been received.
                if (isSlideToBottom(rvContent) && !mCommentLoading && !mCommentNoMore) {
                    CurrentIndex++;
                    getCommentList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha is scroll distance divided by 200 pixels. After 100 px the opaque title
                // and the status-bar strip are at 0.5, and at 200 px they are fully shown.
                // Scrolling back up lowers total and fades them out again.
                total = total + dy;
                relativeTitleTrans.setAlpha(total / 200f);
                viewZtl.setAlpha(total / 200f);
            }
        });
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no stored user id, the user is sent to login instead of applying.
                if (SPUtils.getPrefString(GroupPurchaseDetailActivity.this, "USER_ID", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(GroupPurchaseDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    // Only an offer response with errorCode "200" and at least one item lets the
                    // apply screen open. Taps made before the offer has loaded do nothing.
                    if (groupPurchaseDetailTopData != null) {
                        if (groupPurchaseDetailTopData.getErrorCode().equals("200")) {
                            if (groupPurchaseDetailTopData.getData().size() > 0) {
                                //获取当前时间
                                String now;
                                // Now is formatted with the same pattern that compare_date parses,
                                // so both sides are compared at one-second resolution.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                Date date = new Date();
                                now = formatter.format(date);
                                int i = compare_date(groupPurchaseDetailTopData.getData().get(0).getO2o_pubDate_End(), now);
                                // A result of 1 or 0 means the end time is at or after now, so the
                                // offer is still open. A result of -1 shows the ended toast.
                                if (i == 1 || i == 0) {
                                    // Passes the offer ids, title, price, owning account and user
                                    // group to the apply screen.
                                    Intent intent1 = new Intent(GroupPurchaseDetailActivity.this, GroupPurchaseApplyActivity.class);
                                    intent1.putExtra("ID", id);
                                    intent1.putExtra("Account_ID_Current", account_id_current);
                                    intent1.putExtra("name", groupPurchaseDetailTopData.getData().get(0).get团购标题());
                                    intent1.putExtra("price", groupPurchaseDetailTopData.getData().get(0).get团购价());
                                    intent1.putExtra("Account_ID", groupPurchaseDetailTopData.getData().get(0).getAccount_ID());
                                    intent1.putExtra("user_Group_ID", groupPurchaseDetailTopData.getData().get(0).getUser_Group_ID());
                                    startActivity(intent1);
                                } else {
                                    Toast.makeText(GroupPurchaseDetailActivity.this, "当前服务已结束", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {//设置分享监听
            @Override
            public void onClick(View v) {

            }
        });
        imgShareTrans.setOnClickListener(new View.OnClickListener() {//设置分享监听
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Shows the loading image and runs the tip animation with a linear interpolator, so its speed
     * stays constant. hintImageView is its counterpart: it clears the animation and removes the
     * image from layout.
     */
    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(GroupPurchaseDetailActivity.this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imgDialog.startAnimation(animation);
    }

    public void hintImageView() {
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }


    /**
     * Requests the offer with op GetTuanGouInfo and the group id from Constants. On success it
     * hides the loading image and parses the JSON with Gson. Only errorCode "200" builds the
     * header and then loads the first review page. Malformed JSON is printed and the screen stays
     * without a header, and network errors are only logged.
     */
    private void initData() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetTuanGouInfo");
        params.put("ID", id);
        params.put("Account_ID_Current", account_id_current);
        params.put("user_Group_ID", Constants.GROUPID);
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {

            @Override
            public void onSuccess(String requestJson) {
                hintImageView();
                try {
                    groupPurchaseDetailTopData = new Gson().fromJson(requestJson, GroupPurchaseDetailTopData.class);
                    if (groupPurchaseDetailTopData != null) {
                        if (groupPurchaseDetailTopData.getErrorCode().equals("200")) {
                            setHeader(rvContent, groupPurchaseDetailTopData);
                            getCommentList();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                Log.e("TAGresponse", error);
            }
        }, this);
    }

    /**
     * Posts GetProductCommentList for this product with the current PageSize and CurrentIndex. A
     * "200" response with a nonempty page replaces mListMessages with that page and hands it to
     * addDatas. An empty page leaves the list as it was and stops further paging, and an error
     * steps CurrentIndex back so that page is requested again.
     */
    private void getCommentList() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetProductCommentList");
        params.put("Product_ID", id);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("PageSize", "" + PageSize);
        params.put("CurrentIndex", "" + CurrentIndex);
        mCommentLoading = true;
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {

            @Override
            public void onSuccess(String requestJson) {
                mCommentLoading = false;
                Log.e("TAGresponse", requestJson);
                try {
                    // Each page response overwrites this field, so it always holds the latest page
                    // only.
                    groupPurchaseDetailsCommentBean = new Gson().fromJson(requestJson, GroupPurchaseDetailsCommentBean.class);
                    if (groupPurchaseDetailsCommentBean != null) {
                        if (groupPurchaseDetailsCommentBean.getErrorCode().equals("200")) {
                            if (groupPurchaseDetailsCommentBean.getData().size() > 0) {
                                mListMessages.clear();
                                mListMessages.addAll(groupPurchaseDetailsCommentBean.getData());
                                myAdapter.addDatas(mListMessages);
                            } else {
                                mCommentNoMore = true;
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                mCommentLoading = false;
                CurrentIndex--;
            }
        }, this);
    }


    /**
     * Fills the header layout from the first offer item and installs it with setHeaderView. It
     * calls equals on the label, description, parameter, comment-count and score strings, so it
     * expects them to be present.
     */
    private void setHeader(RecyclerView container, GroupPurchaseDetailTopData groupPurchaseDetailsBeans) {
        final GroupPurchaseDetailTopData.DataBean dataBean = groupPurchaseDetailsBeans.getData().get(0);
        View head = LayoutInflater.from(this).inflate(R.layout.group_purchase_detail_head, container, false);
        final AutoRelativeLayout rlComment = (AutoRelativeLayout) head.findViewById(R.id.rl_comment);
        final AutoRelativeLayout rlGroupPurchaseContent = (AutoRelativeLayout) head.findViewById(R.id.rl_group_purchase_content);
        final AutoRelativeLayout rlGroupPurchaseXuzhi = (AutoRelativeLayout) head.findViewById(R.id.rl_group_purchase_xuzhi);
        ImageView ivTop = (ImageView) head.findViewById(R.id.iv_top);
        TextView tvGroupPurchaseName = (TextView) head.findViewById(R.id.tv_group_purchase_name);
        TextView tvGroupPurchaseMenprice = (TextView) head.findViewById(R.id.tv_group_purchase_menprice);
        TextView tvGroupPurchasePrice = (TextView) head.findViewById(R.id.tv_group_purchase_price);
        TextView tvIntSell = (TextView) head.findViewById(R.id.tv_int_sell);
        TextView tvAccountName = (TextView) head.findViewById(R.id.tv_account_name);
        TextView tvAddress = (TextView) head.findViewById(R.id.tv_address);
        ImageView ivAccountPhone = (ImageView) head.findViewById(R.id.iv_account_phone);
        TextView tvGroupPurchaseComment = (TextView) head.findViewById(R.id.tv_group_purchase_comment);
        RatingBar ratingShop = (RatingBar) head.findViewById(R.id.rating_shop);
        TextView tvShopScore = (TextView) head.findViewById(R.id.tv_shop_score);
        RecyclerView rvLable = (RecyclerView) head.findViewById(R.id.rv_lable);
        final WebView wbGroupPurchaseContent = (WebView) head.findViewById(R.id.wb_group_purchase_content);
        final WebView wbGroupPurchaseXuzhiContent = (WebView) head.findViewById(R.id.wb_group_purchase_xuzhi_content);
        tvGroupPurchaseName.setText(dataBean.get团购标题());
        mStringName = dataBean.get团购标题();
        tvGroupPurchasePrice.setText(dataBean.get团购价());
        tvTransparent.setText(dataBean.get团购标题());
        tvGroupPurchaseMenprice.setText("门市价" + dataBean.get门店价());
        tvGroupPurchaseMenprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//获取价格添加删除线
        tvAccountName.setText(dataBean.getSite_title());
        tvAddress.setText(dataBean.getShop_address());
        tvIntSell.setText("已售" + dataBean.getInt_sell());
        // Labels are split on commas when the string contains one, and empty pieces are dropped. For
        // example, "a,,b" splits to ["a","","b"] and lables receives "a" and "b". A lone "a" with
        // no comma becomes the only label.
        String lable = dataBean.getO2o_Lable();
        if (!lable.equals("")) {
            if (lable.contains(",")) {
                String[] split = lable.split(",");
                if (split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        if (!split[i].equals("")) {
                            lables.add(split[i]);
                        }
                    }
                } else {
                    rvLable.setVisibility(View.GONE);
                }
                if (lables.size() > 0) {
                    rvLable.setAdapter(new RvLable(split));
                    rvLable.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                } else {
                    rvLable.setVisibility(View.GONE);
                }
            } else {
                lables.add(lable);
                rvLable.setAdapter(new RvLable(new String[]{lable}));
                rvLable.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            }

        }
        // The product description fills the content WebView and the product parameters fill the
        // notes WebView. An empty string hides the matching section. With a null base URL, the
        // stored HTML string itself is rendered.
        String specification = dataBean.get商品参数();
        String lableContent = dataBean.get商品描述();
        if (lableContent.equals("")) {
            rlGroupPurchaseContent.setVisibility(View.GONE);
        } else {
            wbGroupPurchaseContent.loadDataWithBaseURL(null, lableContent, "text/html", "UTF-8", null);

        }
        if (specification.equals("")) {
            rlGroupPurchaseXuzhi.setVisibility(View.GONE);
        } else {
            wbGroupPurchaseXuzhiContent.loadDataWithBaseURL(null, specification, "text/html", "UTF-8", null);
        }
        // A comment count of "0" hides the rating row. Otherwise the count is shown in the title,
        // and an empty score is shown and rated as "0".
        if (dataBean.getInt_Comment().equals("0")) {
            rlComment.setVisibility(View.GONE);
        } else {
            tvGroupPurchaseComment.setText("评价(" + dataBean.getInt_Comment() + ")");
            String productScore = dataBean.getProduct_score();
            if (productScore.equals("")) {
                productScore = "0";
            }
            ratingShop.setStar(Float.valueOf(productScore));
            tvShopScore.setText(productScore);
        }
        GlideUtils.loadPic(this, dataBean.get商品主图(), ivTop);
        // The header is installed before any review arrives, because getCommentList is only called
        // after setHeader returns.
        myAdapter.setHeaderView(head);
        // Opens the dialer with a "tel:" URI built from the shop number. A null or empty number
        // shows a toast instead.
        ivAccountPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String tel = dataBean.getShop_tel();//获取商户号码
                if (tel != null && !tel.equals("")) {
                    Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    startActivity(mIntent);
                } else {
                    Toast.makeText(GroupPurchaseDetailActivity.this, "号码有误", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The bottom bar mirrors the header's group price and struck-through store price.
        tvGroupPurchasePriceBottom.setText(dataBean.get团购价());
        tvGroupPurchaseMenpriceBottom.setText("门市价" + dataBean.get门店价());
        tvGroupPurchaseMenpriceBottom.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//获取价格添加删除线
    }

    /**
     * Finds the views and creates the review adapter over the still-empty mListMessages. The offer
     * and review callbacks rely on myAdapter already existing.
     */
    private void initView() {
        tv_apply = (TextView) findViewById(R.id.tv_apply);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitle = (AutoRelativeLayout) findViewById(R.id.relative_title);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgMore = (ImageView) findViewById(R.id.img_more);
        imgShare = (ImageView) findViewById(R.id.img_share);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        imgMoreTrans = (ImageView) findViewById(R.id.img_more_trans);
        imgShareTrans = (ImageView) findViewById(R.id.img_share_trans);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tvGroupPurchasePriceBottom = (TextView) findViewById(R.id.tv_group_purchase_price_bottom);
        tvGroupPurchaseMenpriceBottom = (TextView) findViewById(R.id.tv_group_purchase_menprice_bottom);
        mListMessages = new ArrayList<>();
        myAdapter = new MyAdapter();
        rvContent.setAdapter(myAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        myAdapter.addDatas(mListMessages);
    }

    public void show(final String commentsMemberId, final String replyName, final String articleCommentsId,
                     final String type, final int postion, final ArrayList<TextView> tempListName,
                     final ArrayList<TextView> tempList, final MyAdapter.MyHolder viewHolder,
                     final GroupPurchaseDetailsCommentBean.DataBean data) {
        // mDialogRelease and mEtComment always point at the latest dialog. cont dismisses that
        // dialog and reads the reply text from that field.
        mDialogRelease = new Dialog(this, R.style.ActionSheetDialogStyle);
        mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRelativeRelease = LayoutInflater.from(this).inflate(R.layout.dialog_content, null);
        mEtComment = (EditText) mRelativeRelease.findViewById(R.id.et_nr);
        mTvRelease = mRelativeRelease.findViewById(R.id.btn_fb);
        if (!replyName.equals("")) {
            mEtComment.setText("//@" + replyName + ": ");
        }
        mTvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cont(commentsMemberId, articleCommentsId, type, postion, tempListName, tempList, viewHolder, data);
            }
        });
        mEtComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (trim.equals("")) {
                    mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_0));
                    mTvRelease.setOnClickListener(null);
                } else {
                    mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_1));
                    mTvRelease.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cont(commentsMemberId, articleCommentsId, type, postion, tempListName, tempList, viewHolder, data);
                        }
                    });
                }
            }
        });
        // Uses the full display width so the dialog spans the screen. Bottom gravity with y 0
        // places it at the bottom edge.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(
                width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogRelease.setContentView(mRelativeRelease, ll);
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        Window window = mDialogRelease.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        window.setAttributes(lp);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText receive the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        Log.e("tag1", mEtComment.hasFocus() + "");
        // Asks for the keyboard 100 ms later, after show() has attached and focused the dialog
        // window; showSoftInput needs the view to be in a focused window.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.e("tag3", mEtComment.hasFocus() + "");
                InputMethodManager imm = (InputMethodManager) mEtComment.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtComment, 0);
            }
        }, 100);
        mDialogRelease.show();
    }

    /**
     * Coordinates as strings, empty until the location callback fires. cont sends whatever they
     * hold at that moment.
     */
    private String mLatitude = "";
    private String mLongitude = "";

    /**
     * Dismisses the dialog, then opens login if no user id is stored or shows the loading image
     * otherwise. It then posts ProductCommentAdd with the typed text, product, parent comment,
     * coordinates and device info. On errorCode "200", the first item of the response becomes a
     * reply record at the head of data's reply list and the adapter redraws. Other codes or JSON
     * errors leave the replies unchanged.
     */
    private void cont(String commentsMemberId, String commentsId, String type,
                      int postion, ArrayList<TextView> tempListName, ArrayList<TextView> tempList, final MyAdapter.MyHolder viewHolder, final GroupPurchaseDetailsCommentBean.DataBean data) {
        mDialogRelease.dismiss();
        if (SPUtils.getPrefString(GroupPurchaseDetailActivity.this, "USER_ID", "").equals("")) {
            startActivity(new Intent(GroupPurchaseDetailActivity.this, NewLoginActivity.class));
        } else {
            showImageView();
        }
        RequestParams mRequestParams = new RequestParams(GroupPurchaseDetailActivity.this);
        mRequestParams.put("OP", "ProductCommentAdd");
        mRequestParams.put("ID", account_id_current);
        mRequestParams.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        // The text is read from the EditText after its dialog was dismissed; dismissing does not
        // clear it.
        mRequestParams.put("CommentsContent", mEtComment.getText().toString());
        mRequestParams.put("Product_ID", id);
        mRequestParams.put("Comments_ID", commentsId);
        mRequestParams.put("Longitude", mLongitude);
        mRequestParams.put("Latitude", mLatitude);
        mRequestParams.put("MachineVersion", DeviceUtils.getAll());
        mRequestParams.put("Comments_Member_ID", commentsMemberId);
        OkHttpUtils.post().url(Constants.NewNeatail).params(mRequestParams).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hintImageView();
            }

            @Override
            public void onResponse(String response) {
                Log.e("onResponse===", response);
                hintImageView();
                if (response != null) {
                    try {
                        // errorCode is checked with a plain JSONObject before the full Gson parse
                        // into GpDetailBean.
                        String errorCode = new JSONObject(response).getString("errorCode");
                        if (errorCode.equals("200")) {
                            mDialogRelease.dismiss();
                            GpDetailBean gpDetailBean = new Gson().fromJson(response, GpDetailBean.class);
                            if (data != null && gpDetailBean != null) {
                                List<GroupPurchaseDetailsCommentBean.DataBean.CommentReplyBean> commentReply = data.getCommentReply();
                                GroupPurchaseDetailsCommentBean.DataBean.CommentReplyBean commentReplyBean = new GroupPurchaseDetailsCommentBean.DataBean.CommentReplyBean();
                                commentReplyBean.setRealName("" + gpDetailBean.getData().get(0).getRealName());
                                commentReplyBean.setContentReply("" + gpDetailBean.getData().get(0).getContentEvaluation());
                                commentReplyBean.setMember_ID("" + gpDetailBean.getData().get(0).getMember_ID());
                                // Both branches put the new reply first; on an empty list, add and
                                // add(0) give the same result.
                                if (commentReply.size() == 0) {
                                    commentReply.add(commentReplyBean);
                                } else {
                                    commentReply.add(0, commentReplyBean);
                                }
                                data.setCommentReply(commentReply);
                                myAdapter.notifyDataSetChanged();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Adapter for the horizontal label row. The stored array is not used for binding; items and
     * count come from lables, so only the non-empty labels appear.
     */
    class RvLable extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private String[] split;

        public RvLable(String[] split) {
            this.split = split;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(GroupPurchaseDetailActivity.this).inflate(R.layout.recycle_item_lable, parent, false);
            RecyclerView.ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvLableName.setText(lables.get(position));
        }

        @Override
        public int getItemCount() {
            return lables.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvLableName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvLableName = (TextView) itemView.findViewById(R.id.tv_lable_name);
            }
        }
    }


    /**
     * Image-grid adapter where each item is one image URL loaded into img_pic. The layout id
     * chosen by the caller sets the tile size.
     */
    private class MyAdapterComment extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdapterComment(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            GlideUtils.loadPic(mContext, item, (ImageView) helper.getView(R.id.img_pic));
        }
    }


    /**
     * 评论适配器
     */
    public class MyAdapter extends BaseRecyclerAdapter<GroupPurchaseDetailsCommentBean.DataBean> {


        /**
         * Inflates one review row and wraps it in MyHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_purchase_detail_comment_item, parent, false);
            RecyclerView.ViewHolder holder = new MyHolder(view);
            return holder;
        }


        /**
         * Binds one review: date, avatar, name, text, star score, image grid, up to five replies
         * and the reply and see-more handlers. An empty score becomes "0.0" before Float.valueOf.
         */
        @Override
        public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition,
                           final GroupPurchaseDetailsCommentBean.DataBean data) {
            if (viewHolder instanceof MyHolder) {
                final MyHolder commentHolder = (MyHolder) viewHolder;
                commentHolder.tvDate.setText(TimeFormatUtils.getDate(GroupPurchaseDetailActivity.this, data.getPubDate()));
                GlideUtils.loadHead(GroupPurchaseDetailActivity.this, data.getHeadimgurl(), commentHolder.ivHead);
                commentHolder.tvName.setText(data.getRealName());
                commentHolder.tvContent.setText(data.getContentEvaluation());
                commentHolder.tvDate.setText(TimeFormatUtils.getDate(GroupPurchaseDetailActivity.this, data.getPubDate()));
                String score_product = data.getScore_product();
                if (score_product.equals("")) {
                    score_product = "0.0";
                }
                commentHolder.ratingCommentItem.setStar(Float.valueOf(score_product));
                // The column count comes from the number of "|"-separated image URLs. No image
                // gives 1, two give 2, three give 3, exactly four give 2 for a 2x2 grid, and five
                // or more give 3. For example, "a|b|c|d|e" counts 5, giving 3 columns and the
                // pic_3 layout.
                int i;
                if (data.getImage().equals("")) {
                    i = 1;
                } else {
                    i = data.getImage().split("\\|").length;
                }
                if (i == 4) {
                    i = 2;
                } else if (i > 4) {
                    i = 3;
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), i);
                commentHolder.recyclerPics.setLayoutManager(gridLayoutManager);
                final MyAdapterComment myAdapter;
                if (i == 1) {
                    myAdapter = new MyAdapterComment(R.layout.recycler_item_only_pic_1);
                } else if (i == 2) {
                    myAdapter = new MyAdapterComment(R.layout.recycler_item_only_pic_2);
                } else {
                    myAdapter = new MyAdapterComment(R.layout.recycler_item_only_pic_3);
                }
                commentHolder.recyclerPics.setAdapter(myAdapter);
                // PICS is filled only when images exist; with none, the grid gets no data and no
                // click handler. A tap opens ImagePagerActivity at the tapped index over the full
                // URL list.
                final ArrayList<String> PICS = new ArrayList<>();
                if (!data.getImage().equals("")) {
                    String[] split = data.getImage().split("\\|");
                    for (int j = 0; j < split.length; j++) {
                        PICS.add(split[j]);
                    }
                    myAdapter.setNewData(PICS);
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent mIntent = new Intent(GroupPurchaseDetailActivity.this, ImagePagerActivity.class);
                            // 图片的下标
                            mIntent.putExtra("image_index", position);
                            // 图片地址集合
                            mIntent.putExtra("image_urls", PICS);
                            startActivity(mIntent);
                        }
                    });
                }
                // Parallel lists of the five name, text and row views, so index k addresses reply
                // slot k.
                final ArrayList<TextView> tempListName = new ArrayList<>();
                tempListName.add(commentHolder.tvChildName0);
                tempListName.add(commentHolder.tvChildName1);
                tempListName.add(commentHolder.tvChildName2);
                tempListName.add(commentHolder.tvChildName3);
                tempListName.add(commentHolder.tvChildName4);
                final ArrayList<TextView> tempList = new ArrayList<>();
                tempList.add(commentHolder.tvChild0);
                tempList.add(commentHolder.tvChild1);
                tempList.add(commentHolder.tvChild2);
                tempList.add(commentHolder.tvChild3);
                tempList.add(commentHolder.tvChild4);
                final ArrayList<View> tempLinear = new ArrayList<>();
                tempLinear.add(commentHolder.linearChild0);
                tempLinear.add(commentHolder.linearChild1);
                tempLinear.add(commentHolder.linearChild2);
                tempLinear.add(commentHolder.linearChild3);
                tempLinear.add(commentHolder.linearChild4);
                commentHolder.imgPl.setImageDrawable(commentHolder.imgPlDefault);
                commentHolder.tvCommentDelete.setVisibility(commentHolder.tvCommentDeleteVisibility);
                if (data.getCommentReply() != null && data.getCommentReply().size() > 0) {
                    commentHolder.tvChildContent.setVisibility(View.VISIBLE);
                    commentHolder.tvComment.setText("" + data.getCommentReply().size());
                    commentHolder.tvContent.setVisibility(View.VISIBLE);
                    // All five text and name slots are hidden first, then the first min(size, 5)
                    // are shown again. This keeps a recycled holder from showing slots left over
                    // from an earlier review.
                    for (int k = 0; k < 5; k++) {
                        tempList.get(k).setVisibility(View.GONE);
                        tempListName.get(k).setVisibility(View.GONE);
                    }
                    for (int k = 0; k < data.getCommentReply().size(); k++) {
                        if (k < 5) {
                            tempList.get(k).setVisibility(View.VISIBLE);
                            tempListName.get(k).setVisibility(View.VISIBLE);
                        }
                    }
                    // Five or more replies show the see-more link and cap the loop at five. For
                    // example, 7 replies fill slots 0 to 4 and show see-more, while 3 replies fill
                    // slots 0 to 2 and hide it.
                    int len = data.getCommentReply().size();
                    if (len >= 5) {
                        commentHolder.tvSeakMore.setVisibility(View.VISIBLE);
                        len = 5;
                    } else {
                        commentHolder.tvSeakMore.setVisibility(View.GONE);
                    }
                    for (int k = 0; k < len; k++) {
                        // If any of the shown replies is by the current user, the reply icon
                        // switches to item_pl_1 and the delete text appears.
                        if (data.getCommentReply().get(k).getMember_ID().equals(SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))) {
                            commentHolder.imgPl.setImageResource(R.drawable.item_pl_1);
                            commentHolder.tvCommentDelete.setVisibility(View.VISIBLE);
                        }
                        tempLinear.get(k).setVisibility(View.VISIBLE);
                        try {
                            if (data.getCommentReply().get(k).getRealName() != null) {
                                if (!data.getCommentReply().get(k).getRealName().equals("")) {
                                    tempListName.get(k).setText(data.getCommentReply().get(k).getRealName());
                                    // Reply text is "name: content", with only the first
                                    // name-length characters in steelblue. For example, name "abc"
                                    // and content "ok" give "abc: ok" with characters 0 to 3
                                    // coloured. The name is also stored as the view's tag.
                                    String s = data.getCommentReply().get(k).getRealName() + ": " + data.getCommentReply().get(k).getContentReply();
                                    SpannableString spannable = new SpannableString(s);
                                    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.steelblue));
                                    spannable.setSpan(span, 0, data.getCommentReply().get(k).getRealName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tempList.get(k).setText(spannable);
                                    tempList.get(k).setTag(data.getCommentReply().get(k).getRealName());
                                }
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // With no replies, the reply block is hidden and the count reads "0".
                    commentHolder.tvChildContent.setVisibility(View.GONE);
                    commentHolder.tvComment.setText("0");
                }
                // Without a stored user id this opens login. Otherwise it opens the reply dialog
                // aimed at this review's author and id, with no pre-filled name.
                commentHolder.imgPl.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (SPUtils.getPrefString(GroupPurchaseDetailActivity.this, "USER_ID", "").equals("")) {
                            startActivity(new Intent(GroupPurchaseDetailActivity.this, NewLoginActivity.class));
                        } else {
                            show(data.getMember_ID(), "", data.getID(), "item", RealPosition, tempListName, tempList, (MyHolder) viewHolder, data);
                        }
                    }
                });

                // Opens GpCheckMoreCommentActivity with the review's ids, author, text, avatar,
                // images, praise count, date, reply count and list position. "sc" carries the
                // first image piece; an empty image string splits to [""], so it is "" rather than
                // an index error.
                commentHolder.tvSeakMore.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(GroupPurchaseDetailActivity.this, GpCheckMoreCommentActivity.class);
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < data.getImage().split("\\|").length; i++) {
                            list.add(data.getImage().split("\\|")[i]);
                        }
                        intent.putExtra("Comments_ID", data.getID());
                        intent.putExtra("Product_ID", data.getProduct_ID());
                        intent.putExtra("Account_ID_Current", account_id_current);
                        intent.putExtra("article_id", data.getMember_ID())
                                .putExtra("nam", data.getRealName())
                                .putExtra("sc", data.getImage().split("\\|")[0])
                                .putExtra("in", data.getContentEvaluation())
                                .putExtra("sa", data.getHeadimgurl())
                                .putExtra("PICS", list)
                                .putExtra("praiseCount", data.getInt_praise())
                                .putExtra("data", data.getPubDate())
                                .putExtra("commentCount", "" + data.getCommentReply().size())
                                .putExtra("UserGroupId", Constants.GROUPID)
                                .putExtra("AccountID", Constants.ACCOUNT_ID)
                                .putExtra("UserId", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))
                                .putExtra("po", RealPosition);
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * Looks up every review-row view once. AutoUtils.auto runs first so the row's sizes are
         * scaled before use.
         */
        class MyHolder extends BaseRecyclerAdapter.Holder {
            private final CircleImageView ivHead;
            private final TextView tvName;
            private final TextView tvContent;
            private final RecyclerView recyclerPics;
            private final AutoLinearLayout linearPjDz;
            private final RatingBar ratingCommentItem;
            private final TextView tvDate;
            private final ImageView imgPl;
            private final TextView tvComment;
            private final ImageView imgDz;
            private final TextView tvPraise;
            private final TextView tvCommentDelete;
            private final FlowLayout flowDzPeople;
            private final AutoLinearLayout tvChildContent;
            private final AutoRelativeLayout linearChild0;
            private final TextView tvChild0;
            private final TextView tvChildName0;
            private final AutoRelativeLayout linearChild1;
            private final TextView tvChild1;
            private final TextView tvChildName1;
            private final AutoRelativeLayout linearChild2;
            private final TextView tvChild2;
            private final TextView tvChildName2;
            private final AutoRelativeLayout linearChild3;
            private final TextView tvChild3;
            private final TextView tvChildName3;
            private final AutoRelativeLayout linearChild4;
            private final TextView tvChild4;
            private final TextView tvChildName4;
            private final TextView tvSeakMore;
            private final TextView tvHf;
            private final Drawable imgPlDefault;
            private final int tvCommentDeleteVisibility;

            public MyHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ivHead = (CircleImageView) itemView.findViewById(R.id.iv_head);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                recyclerPics = (RecyclerView) itemView.findViewById(R.id.recycler_pics);
                linearPjDz = (AutoLinearLayout) itemView.findViewById(R.id.linear_pj_dz);
                ratingCommentItem = (RatingBar) itemView.findViewById(R.id.rating_comment_item);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                imgPl = (ImageView) itemView.findViewById(R.id.img_pl);
                tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
                imgDz = (ImageView) itemView.findViewById(R.id.img_dz);
                tvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
                tvCommentDelete = (TextView) itemView.findViewById(R.id.tv_comment_delete);
                flowDzPeople = (FlowLayout) itemView.findViewById(R.id.flow_dz_people);
                tvChildContent = (AutoLinearLayout) itemView.findViewById(R.id.tv_child_content);
                linearChild0 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_0);
                tvChild0 = (TextView) itemView.findViewById(R.id.tv_child_0);
                tvChildName0 = (TextView) itemView.findViewById(R.id.tv_child_name_0);
                linearChild1 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_1);
                tvChild1 = (TextView) itemView.findViewById(R.id.tv_child_1);
                tvChildName1 = (TextView) itemView.findViewById(R.id.tv_child_name_1);
                linearChild2 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_2);
                tvChild2 = (TextView) itemView.findViewById(R.id.tv_child_2);
                tvChildName2 = (TextView) itemView.findViewById(R.id.tv_child_name_2);
                linearChild3 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_3);
                tvChild3 = (TextView) itemView.findViewById(R.id.tv_child_3);
                tvChildName3 = (TextView) itemView.findViewById(R.id.tv_child_name_3);
                linearChild4 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_4);
                tvChild4 = (TextView) itemView.findViewById(R.id.tv_child_4);
                tvChildName4 = (TextView) itemView.findViewById(R.id.tv_child_name_4);
                tvSeakMore = (TextView) itemView.findViewById(R.id.tv_seak_more);
                tvHf = (TextView) itemView.findViewById(R.id.tv_hf);
                imgPlDefault = imgPl.getDrawable();
                tvCommentDeleteVisibility = tvCommentDelete.getVisibility();
            }
        }
    }


    /**
     * Location client and options. getLocation creates them at most once, in onCreate.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * 获取当前经纬度
     */
    private void getLocation() {
        //初始化定位
        if (mlocationClient == null) {
            // A one-shot fix in high-accuracy mode. The listener stores latitude and longitude as
            // strings for cont, and only the first fix is delivered.
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                    mLatitude = "" + aMapLocation.getLatitude();
                    mLongitude = "" + aMapLocation.getLongitude();
                }
            });
            //设置定位参数
            //设置是否只定位一次
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

}
