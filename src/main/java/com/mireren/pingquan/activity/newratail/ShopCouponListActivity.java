/*
 * Shows a shop's coupons for the account id passed in the launching intent: one POST request
 * fetches them, and a RecyclerView shows each coupon as a row that opens its claim records.
 * onCreate binds views and listeners, then initData starts a spinning loading image and calls
 * getMyCouponList. The network callback hides the image, stops the pull-to-refresh indicator,
 * parses the reply with Gson and fills the shared myCouponList, which the inner adapter reads by
 * position. Pull-to-refresh sets CurrentIndex back to 1 and sends the same request again. The
 * title bar also opens a QR scanner, whose result onActivityResult forwards with the account id,
 * and a screen for typing a coupon code.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.shop.ShopCapturResultActivity;
import com.mireren.pingquan.activity.shop.ShopCouponCodeUseActivity;
import com.mireren.pingquan.moudel.ShopCouponBean;
import com.mireren.pingquan.utils.OnMultiClickListener;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//店铺领券列表
public class ShopCouponListActivity extends Activity implements View.OnClickListener{

    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private RecyclerView mRlCouponList;
    private AutoRelativeLayout mRelativeTitleTrans;
    /**
     * Shop account id read from the "account_id_admin" extra, 0 when the extra is absent; it is
     * sent as Account_ID in the request and passed to every screen opened from here.
     */
    private int account_id_admin;

    private int PageSize = 10;
    /**
     * Page number; only the value 1 makes a successful reply replace the rows in myCouponList
     * instead of appending to them.
     */
    private int CurrentIndex = 1;
    /**
     * Set by the scroll listener from isSlideToBottom; a "400" reply shows the no-more-data toast
     * and the empty view only while this is true.
     */
    private boolean slideToBottom;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private ImageView img_dialog;

    private int type = 0;
    /**
     * Backing list that row binding and row clicks read by position; it is cleared only when a
     * page-1 reply carries data.
     */
    private List<ShopCouponBean.Data> myCouponList = new ArrayList<>();
    private ShopCouponBean myCouponListBean;
    private AutoRelativeLayout rlEmpty;
    private AutoRelativeLayout mRelativeScanCode;
    private AutoRelativeLayout mRelativaEnterCode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_coupon_list);
        account_id_admin = getIntent().getIntExtra("account_id_admin",0);
        initView();
        initData();
    }

    private void initData() {
        // The loading animation starts before the request so that hintImageView in either callback
        // has something to stop.
        showImageView();
        getMyCouponList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
            case R.id.rl_scan_code://扫一扫
                // Request code 0; onActivityResult does not check requestCode, only resultCode.
                startActivityForResult(new Intent(ShopCouponListActivity.this, CaptureActivity.class), 0);
                break;
            case R.id.rl_enter_code://优惠券码使用
                startActivity(new Intent(ShopCouponListActivity.this,ShopCouponCodeUseActivity.class)
                        .putExtra("Account_ID_Current",account_id_admin));
                break;
        }
    }

    /**
     * Builds the form map for the GetAccountCouponList operation and posts it to
     * Constants.MallOrder; NetModelImpl reports back through onSuccess or onError.
     */
    private void getMyCouponList() {
        PackageManager packageManager = getPackageManager();
        // "1.0" stays as the version when the package lookup throws NameNotFoundException.
        versionName = "1.0";
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetAccountCouponList");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", account_id_admin + "");
        map.put("version", versionName);
        // lang is "zh" only when the locale's country is exactly "CN"; any other country, for
        // example "TW" or "US", sends "en".
        map.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" +"");
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModel.postNetValue(Constants.MallOrder, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String str) {
                // Both the success and the error path hide the loader and stop the refresh
                // spinner, so neither keeps running after a reply.
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                Log.e("MyCouponListActivity", str);
                try {
                    Gson gson = new Gson();
                    myCouponListBean = gson.fromJson(str, ShopCouponBean.class);
                    // The bean is checked for null before its error code is read; a code other
                    // than "200" or "400" leaves the list and the views as they were.
                    if (myCouponListBean != null && myCouponListBean.getErrorCode().equals("200")) {
                        rlEmpty.setVisibility(View.GONE);
                        // A "200" reply with empty data hides the empty view but keeps the rows
                        // already shown.
                        if (myCouponListBean.getData().size() > 0) {
                            // Example: on page 1, with 3 old rows and 5 new ones, clear then
                            // addAll leaves 5 rows; at any other index the result would be 8.
                            if (CurrentIndex == 1) {
                                myCouponList.clear();
                            }
                            myCouponList.addAll(myCouponListBean.getData());
                            // A new adapter and layout manager are set on every reply with data,
                            // so the whole list rebinds from myCouponList.
                            RvCouponListAdapter adapter = new RvCouponListAdapter();
                            mRlCouponList.setAdapter(adapter);
                            mRlCouponList.setLayoutManager(new LinearLayoutManager(ShopCouponListActivity.this));
                        }
                    } else if (myCouponListBean != null && myCouponListBean.getErrorCode().equals("400")) {
                        // On a "400" reply, nothing visible changes unless the user had scrolled
                        // to the bottom.
                        if (slideToBottom) {
                            ToastUtils.showToast(ShopCouponListActivity.this, "无更多数据");
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ex) {
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                Log.e("TAGresponse", ex);
            }

        }, this);
    }



    /**
     * Makes img_dialog visible and runs R.anim.tip on it with a linear interpolator, so the
     * animation plays at a constant rate.
     */
    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        // 使用ImageView显示动画
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        img_dialog.startAnimation(hyperspaceJumpAnimation);
    }

    public void hintImageView() {
        // The animation is cleared before hiding so it does not keep running on the hidden view.
        img_dialog.clearAnimation(); // 清除动画
        img_dialog.setVisibility(View.GONE);
    }


    /**
     * Written by getMyCouponList just before it is sent as the version parameter.
     */
    private String versionName;

    private void initView() {
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mRlCouponList = (RecyclerView) findViewById(R.id.rl_coupon_list);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        img_dialog = (ImageView) findViewById(R.id.img_dialog);
        rlEmpty = (AutoRelativeLayout) findViewById(R.id.rl_empty);
        mRelativeScanCode = (AutoRelativeLayout) findViewById(R.id.rl_scan_code);
        mRelativaEnterCode = (AutoRelativeLayout) findViewById(R.id.rl_enter_code);
        mImgBackTrans.setOnClickListener(this);
        mRlCouponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Recomputed on every scroll state change, such as the start of a drag, settling
                // or idle; each change that happens while at the bottom shows the toast again.
                slideToBottom = isSlideToBottom(mRlCouponList);
                if (slideToBottom) {
                    ToastUtils.showToast(ShopCouponListActivity.this, "无更多数据");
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
                // Resetting to page 1 makes the next successful reply replace the list rather than
                // append to it.
                CurrentIndex = 1;
                getMyCouponList();
            }
        });
        mRelativaEnterCode.setOnClickListener(this);
        mRelativeScanCode.setOnClickListener(this);
    }

    //判断RecycleView是否滑动到底部
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Inflates recycle_item_shop_coupon rows and fills them from myCouponList; its item count is
     * always that list's size.
     */
    class RvCouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShopCouponListActivity.this).inflate(R.layout.recycle_item_shop_coupon, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTvValidBegintime.setText(myCouponList.get(position).getValid_begindate());
            // The end date is prefixed with " 至 " so that it reads as the second half of the
            // validity range after the begin date.
            viewHolder.mTvValidEndtime.setText(" 至 "+ myCouponList.get(position).getValid_enddate());
            viewHolder.mTvCouponInstructions.setText(myCouponList.get(position).getCouponInstructions());
            // Concatenating with an empty string turns the value into text before setText,
            // whatever its type.
            viewHolder.mTvCouponSaleMoney.setText(""+ myCouponList.get(position).getCouponSaleMoney());
            viewHolder.mTvCouponname.setText(myCouponList.get(position).getCouponName());
            viewHolder.mTvGetCount.setText(""+ myCouponList.get(position).getCouponGetCount());//已领
            viewHolder.mTvUseCount.setText("已使用 "+ myCouponList.get(position).getCouponUsedCount() + " 张");

            // The row click opens GetCouponListActivity with the coupon name, Coupon_ID and
            // account id, read by the position fixed when the row was bound.
            viewHolder.mRelativeLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    //领取记录
                    startActivity(new Intent(ShopCouponListActivity.this, GetCouponListActivity.class)
                            .putExtra("couponName", myCouponList.get(position).getCouponName())
                            .putExtra("Coupon_ID", myCouponList.get(position).getCoupon_ID())
                            .putExtra("account_id_admin",account_id_admin));
                }
            });
        }

        @Override
        public int getItemCount() {
            return myCouponList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvDate;
            private TextView mTvValidBegintime;
            private TextView mTvValidEndtime;
            private TextView mTvCouponInstructions;
            private TextView mTvCouponSaleMoney;
            private TextView mTvCouponname;
            private TextView mTvGetCount;
            private TextView mTvUseCount;
            private TextView tv;
            private TextView mTvSiteTitle;
            private AutoRelativeLayout mRelativeLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scales the inflated row's dimensions to the screen using the zhy autolayout
                // library before the child views are looked up.
                AutoUtils.auto(itemView);    //zhy adaptive layout
                mRelativeLayout = (AutoRelativeLayout) itemView.findViewById(R.id.relativeLayout);
                mTvSiteTitle = (TextView) itemView.findViewById(R.id.tv_site_title);
                mTvGetCount = (TextView) itemView.findViewById(R.id.tv_get_count);
                mTvUseCount = (TextView) itemView.findViewById(R.id.tv_use_count);
                mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
                mTvValidBegintime = (TextView) itemView.findViewById(R.id.tv_valid_begintime);
                mTvValidEndtime = (TextView) itemView.findViewById(R.id.tv_valid_endtime);
                mTvCouponInstructions = (TextView) itemView.findViewById(R.id.tv_coupon_instructions);
                mTvCouponSaleMoney = (TextView) itemView.findViewById(R.id.tv_coupon_sale_money);
                mTvCouponname = (TextView) itemView.findViewById(R.id.tv_couponname);
                tv = (TextView) itemView.findViewById(R.id.tv);


            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result = bundle.getString("result_string");
                if (result == null) {
                    return;
                }
                // The account id goes under "Account_ID_Current", the same key the manual
                // code-entry screen receives.
                Intent intent = new Intent(this, ShopCapturResultActivity.class);
                intent.putExtra("result", result);
                intent.putExtra("Account_ID_Current", account_id_admin);
                startActivity(intent);
            }
        }
    }
}
