/*
 * Shows the member's coupons in a paged, pull-to-refresh list and flips a tapped card over to show
 * its code image and serial number. getMyCouponList posts the current page number with a page size
 * of 10 and either replaces or extends the shared myCouponList, which also supplies the adapter's
 * item count. Paging moves forward from the adapter's load-more listener and from a scroll
 * listener that detects the bottom of the list; pull-to-refresh goes back to page 1. A tap sets
 * mRotatePos, and the adapter's convert performs the flip and then clears it, so only one flip
 * runs at a time. Coupon details are fetched once, cached in preferences under the coupon ID, and
 * drawn onto the card's back by initBackData.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.moudel.CouponDetails;
import com.mireren.pingquan.moudel.MyCouponListBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.EasyFlipView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券
 */
public class MyCouponListActivity extends Activity implements View.OnClickListener {
    private AutoRelativeLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private RecyclerView mRlCouponList;
    private AutoRelativeLayout rlEmpty;
    private ImageView img_dialog;
    private AutoLinearLayout ll;
    private SwipeRefreshLayout mSwipeRefreshWidget;

    /**
     * Holds the result of the most recent bottom check made in the scroll listener.
     */
    private boolean slideToBottom;
    private MyCouponListBean myCouponListBean;

    private String mUserId = "";
    private int PageSize = 10;
    /**
     * This is a 1-based page number: 1 means the first page, and it is reset to 1 on refresh.
     */
    private int CurrentIndex = 1;
    private RvCouponListAdapter rvCouponListAdapter;
    private String versionName;
    /**
     * Sent to the server as the "type" parameter of the list request.
     */
    private int type = 0;
    private Drawable drawableLose, drawableget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_coupon_list);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        drawableLose = getResources().getDrawable(R.drawable.coupon_lose_big);
        drawableget = getResources().getDrawable(R.drawable.coupon_get_big);

        initView();
        initData();
    }

    private void initData() {
        showImageView();
        getMyCouponList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
        }

    }

    /**
     * This one list is shared by the response callback, the click handler and the adapter, whose
     * getItemCount returns its size.
     */
    private List<MyCouponListBean.Data> myCouponList = new ArrayList<>();

    private void getMyCouponList() {
        // The adapter is created and bound only on the first call, but the listeners below are set
        // again on every call and replace the previous ones.
        if (rvCouponListAdapter == null) {
            rvCouponListAdapter = new RvCouponListAdapter(0);
            rvCouponListAdapter.bindToRecyclerView(mRlCouponList);
            mRlCouponList.setLayoutManager(new LinearLayoutManager(this));
            rvCouponListAdapter.setLoadMoreView(new CustomLoadMoreView());
            mRlCouponList.setAdapter(rvCouponListAdapter);
        }
        rvCouponListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request; for example, after page 1 has
                // loaded, the next request asks for page 2.
                CurrentIndex++;
                getMyCouponList();
            }
        }, mRlCouponList);
        rvCouponListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ignore clicks while a flip is still pending
                if (mRotatePos == -1) {
                    mRotatePos = position;
                    MyCouponListBean.Data data = myCouponList.get(position);
                    // Every item is reset first so that only the tapped card stays flipped.
                    // Because the tapped item was just reset to false, the toggle below always
                    // sets it to true. For example, tapping row 2 while row 0 is flipped leaves
                    // row 0 false and row 2 true, and the rebind turns row 0 back instantly while
                    // row 2 animates.
                    for (int i = 0; i < myCouponList.size(); i++) {
                        MyCouponListBean.Data data1 = myCouponList.get(i);
                        data1.setFlagFlip(false);
                    }
                    data.setFlagFlip(!data.isFlagFlip());
                    rvCouponListAdapter.notifyDataSetChanged();
                    // The cached detail is keyed by coupon ID; an empty string means it has not
                    // been fetched yet, so the request runs with the spinner shown.
                    String id = SPUtils.getPrefString(getApplicationContext(), data.getId() + "","");
                    if(id.equals("")){
                        showImageView();
                        couponDetail(view, data);
                    }else {
                        initBackData(view,id);
                    }

                }
            }
        });
        PackageManager manager = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl instance = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMyCoupon");
        params.put("Member_ID", mUserId);
        Log.e("userid", mUserId);
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // The page number and size are sent as strings; for example, page 3 with size 10 sends "3"
        // and "10".
        params.put("CurrentIndex", "" + CurrentIndex);
        params.put("PageSize", "" + PageSize);
        params.put("type", "" + type);
        params.put("version", versionName);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        instance.postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // Every reply first stops the spinner, stops the refresh indicator and calls
                // loadMoreEnd(false).
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                rvCouponListAdapter.loadMoreEnd(false);
                Log.e("MyCouponListActivity=>>", response);
                try {
                    myCouponListBean = new Gson().fromJson(response, MyCouponListBean.class);
                    if (myCouponListBean != null && myCouponListBean.getErrorCode().equals("200")) {
                        rlEmpty.setVisibility(View.GONE);
                        if (myCouponListBean.getData().size() > 0) {
                            // Page 1 replaces the list, as on a refresh, while later pages are
                            // appended. A 200 reply with no items leaves the list unchanged.
                            if (CurrentIndex == 1) {
                                myCouponList.clear();
                            }
                            myCouponList.addAll(myCouponListBean.getData());
                            // The same list object is passed back each time, so the adapter's data
                            // and myCouponList remain one list.
                            rvCouponListAdapter.setNewData(myCouponList);
                        }
                    } else if (myCouponListBean != null && myCouponListBean.getErrorCode().equals("404")) {
                        // A 404 on page 1 means the member has no coupons, so the empty view is
                        // shown. On a later page it means there are no more pages, so paging is
                        // ended instead.
                        if (CurrentIndex == 1) {
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            rvCouponListAdapter.loadMoreEnd();
                        }
                    } else {
                        hintImageView();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                rvCouponListAdapter.loadMoreEnd(false);
                // A failed page is requested again on the next load, and the empty view is shown
                // only when nothing is listed yet.
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                rlEmpty.setVisibility(myCouponList.isEmpty() ? View.VISIBLE : View.GONE);
                Log.e("TAGresponse", err);
            }

        }, this);

    }

    /**
     * Binds one coupon row. The front background depends on int_state: 0 uses coupon_get_big and
     * any other value uses coupon_lose_big. The text fields and the flip state are then set from
     * the item.
     */
    class RvCouponListAdapter extends BaseQuickAdapter<MyCouponListBean.Data, BaseViewHolder> {
        public RvCouponListAdapter(int couponType) {
            super(R.layout.personal_coupon_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCouponListBean.Data item) {
            if (item.getInt_state() != 0) {
                helper.setBackgroundRes(R.id.relativeLayout, R.drawable.coupon_lose_big);
            } else {
                helper.setBackgroundRes(R.id.relativeLayout, R.drawable.coupon_get_big);
            }
            helper.setText(R.id.tv_plant_name, item.getFullname());
            helper.setText(R.id.tv_fullname, item.getSite_title());
            helper.setText(R.id.tv_valid_begintime, item.getValid_begindate());
            helper.setText(R.id.tv_valid_endtime, " 至 " + item.getValid_enddate());
            helper.setText(R.id.tv_coupon_instructions, item.getCouponInstructions());
            helper.setText(R.id.tv_coupon_sale_money, "" + item.getCouponSaleMoney());
            helper.setText(R.id.tv_couponname, item.getCouponName());
            if (item.isFlagFlip()) {
                // Only the row whose position matches mRotatePos animates, and clearing mRotatePos
                // to -1 lets the next tap through. A flagged row that is merely rebound later does
                // not flip again.
                if (mRotatePos == helper.getLayoutPosition()) {
                    mRotatePos = -1;
                    ((EasyFlipView) helper.getView(R.id.easyFlipView2)).setFlipDuration(200);
                    ((EasyFlipView) helper.getView(R.id.easyFlipView2)).flipTheView();

                }
            } else {
                // reset recycled views back to the front side without a visible animation
                if (!((EasyFlipView) helper.getView(R.id.easyFlipView2)).isFrontSide()) {
                    ((EasyFlipView) helper.getView(R.id.easyFlipView2)).setFlipDuration(1);
                    ((EasyFlipView) helper.getView(R.id.easyFlipView2)).flipTheView();
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from myCouponList rather than from the adapter's own data, and the
            // two match because setNewData is always given this list.
            return myCouponList.size();
        }
    }

    /**
     * A value of -1 means no flip is pending; otherwise it holds the tapped position until convert
     * flips that row.
     */
    private int mRotatePos = -1;

    /**
     * Posts a CouponDetail request for the tapped coupon. When the reply carries coupon data the raw
     * JSON is stored under the coupon ID, so later taps on this coupon skip the request, and it is
     * then drawn onto the card. On error nothing is cached.
     */
    private void couponDetail(View view, MyCouponListBean.Data data) {
        NetModelImpl instance = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CouponDetail");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("type", "0");
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("CouponID", "" + data.getId());
        instance.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("couponDetail", "" + response);
                // Only a reply that carries coupon data is cached and drawn, and initBackData
                // parses it the same way either time.
                CouponDetails couponDetails = new Gson().fromJson(response, CouponDetails.class);
                if (couponDetails != null && couponDetails.getData() != null) {
                    SPUtils.setPrefString(getApplicationContext(),data.getId()+"",response);
                    initBackData(view,response);
                } else {
                    hintImageView();
                }

            }

            @Override
            public void onError(String err) {
                Log.e("couponDetail", "" + err);
                hintImageView();

            }
        }, this);
    }


    /**
     * Shows the loading spinner and starts its rotation with a linear interpolator.
     */
    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog.startAnimation(operatingAnim);
    }

    /**
     * The animation must be cleared before hiding the view; otherwise the running animation keeps
     * the view drawn.
     */
    public void hintImageView() {
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    private void initView() {
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mRlCouponList = (RecyclerView) findViewById(R.id.rl_coupon_list);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        rlEmpty = (AutoRelativeLayout) findViewById(R.id.rl_empty);
        img_dialog = (ImageView) findViewById(R.id.img_dialog);
        ll = (AutoLinearLayout) findViewById(R.id.ll);
        ll.setVisibility(View.GONE);
        mImgBackTrans.setOnClickListener(this);
        // When scrolling comes to rest while the list is at its bottom, this also moves to the
        // next page and fetches it.
        mRlCouponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                slideToBottom = isSlideToBottom(mRlCouponList);
                if (slideToBottom && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CurrentIndex++;
                    getMyCouponList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before fetching so that the response replaces the list instead
                // of appending to it.
                CurrentIndex = 1;
                getMyCouponList();
            }
        });
    }

    /**
     * The list counts as being at the bottom when the visible extent plus the scroll offset
     * reaches the total range. For example, extent 800 plus offset 1200 is at least a range of
     * 2000, so this returns true. A null view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
    /**
     * An empty string returns at once. Otherwise the cached or fetched JSON is parsed, the code
     * image is loaded from SNCode, and the serial, amount and name are written into views inside
     * the tapped item. The spinner is then hidden and the list is rebound.
     */
    private void initBackData(View view, String s) {
        if(s.equals("")){
            return;
        }
        CouponDetails couponDetails = new Gson().fromJson(s, CouponDetails.class);
        ImageView coupons_Code_back = (ImageView) view.findViewById(R.id.img_coupon);
        GlideUtils.loadPic(this, couponDetails.getData().getSNCode()+"", coupons_Code_back);
        TextView tv_quanma = (TextView) view.findViewById(R.id.tv_quanma);
        tv_quanma.setText("" + couponDetails.getData().getSN());
        TextView tv_coupon_sale_money_back = (TextView) view.findViewById(R.id.tv_coupon_sale_money_back);
        tv_coupon_sale_money_back.setText("" + couponDetails.getData().getCouponSaleMoney());
        TextView tv_couponname_back = (TextView) view.findViewById(R.id.tv_couponname_back);
        tv_couponname_back.setText("" + couponDetails.getData().getCouponName());
        hintImageView();
        rvCouponListAdapter.notifyDataSetChanged();
    }
}
