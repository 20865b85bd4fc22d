/*
 * Shows a paged list of coupons for the current group, filtered by category tabs, and lets a
 * signed-in user claim a coupon from its row. onCreate binds the views and loads the stored user
 * id and the claimed-row drawable. initData then requests the category list, which builds the tabs
 * with a leading "全部" entry, and the first coupon page. getCouponList is the single fetch path:
 * tab selection, pull-to-refresh and stopping at the bottom of the list each set CurrentIndex or
 * Channel_one before calling it. Its callback either replaces couponList (page 1) or appends to
 * it. The inner adapter binds rows from couponList and records successful claims in claimedCoupons
 * so that recycled rows stay consistent.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.ChannelDataBean;
import com.mireren.pingquan.moudel.CouponListBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.OnMultiClickListener;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 优惠券列表
 */
public class CouponListActivity extends Activity implements View.OnClickListener {

    private AutoRelativeLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private TabLayout mTlLayout;
    private RecyclerView mRvCouponList;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private AutoRelativeLayout rlEmpty;
    private String mUserId = "";
    /**
     * Filled by getAccountChannelList. After a "200" reply with channels, its list has the "全部"
     * entry at index 0, so list indexes line up with tab positions.
     */
    private ChannelDataBean channelDataBean; //导航栏目
    private boolean slideToBottom;
    /**
     * The most recently parsed coupon reply, replaced on every successful fetch.
     */
    private CouponListBean couponListBean;
    /**
     * The adapter binds directly from this list. It is cleared only when page 1 returns data, and
     * later pages append to it.
     */
    private List<CouponListBean.Data> couponList = new ArrayList<>(); //所有优惠券
    /**
     * Coupon_IDs claimed on this screen, so a recycled row shows its own coupon's claim state.
     */
    private Set<String> claimedCoupons = new HashSet<>();
    private String Channel_two = "";//分类
    /**
     * Starts at "0", the same ID given to the "全部" tab, so the first load and tab 0 request the
     * same category.
     */
    private String Channel_one = "0";//商品分类
    private int PageSize = 10; //每页显示数量
    /**
     * A 1-based page index. It is raised before a bottom-of-list fetch and stepped back when that
     * fetch fails or returns "400".
     */
    private int CurrentIndex = 1; //当前页码
    /**
     * Set just before each coupon request and cleared in both callbacks. It keeps a second
     * bottom-of-list fetch from starting while one is in flight.
     */
    private boolean isLoading = false; //请求进行中
    /**
     * The claimed-state background, loaded once in onCreate and shared by every claimed row.
     */
    private Drawable drawable;
    private ImageView img_dialog;
    /**
     * Overwritten at the start of each coupon fetch and each claim.
     */
    private String versionName;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this); //透明状态栏
        setContentView(R.layout.activity_coupon_list);
        mUserId = SPUtils.getPrefString(this.getApplicationContext(), "USER_ID", "");
        drawable = this.getApplicationContext().getResources().getDrawable(R.drawable.coupon_receiver_small);

        // initView must come first, because initData (through showImageView) and initListener both
        // use the view fields it assigns.
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mImgBackTrans.setOnClickListener(this);

        mRvCouponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scrolling that comes to rest at the bottom advances the page and fetches, unless
                // a request is still running.
                slideToBottom = isSlideToBottom(mRvCouponList);  //判断是否滑动到底部
                // Example: page 1 is shown, and the user flings to the end and the list stops.
                // CurrentIndex becomes 2 and page 2 is requested. Stopping at the bottom again
                // before that reply arrives does nothing, because isLoading is still true.
                if (slideToBottom && newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading) {
                    CurrentIndex = CurrentIndex + 1;
                    getCouponList();  //获取所有优惠券列表
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //下拉刷新
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success path clear couponList and rebuild the
                // adapter. Channel_one is left as it is, so a refresh stays on the current tab.
                CurrentIndex = 1;
                getCouponList();
            }
        });

        //点击Tab执行对应事件
        mTlLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("CouponListActivity", tab.getText().toString() + tab.getPosition());
                // The list stays hidden until a reply with data makes it visible again. A tab
                // whose first page is empty therefore shows no stale rows from the previous tab.
                mRvCouponList.setVisibility(View.GONE);
                if (tab.getPosition() == 0) { //全部
                    CurrentIndex = 1;
                    Channel_one = "0";
                } else { //其他-分类
                    CurrentIndex = 1;
                    // This index relies on "全部" having been inserted at position 0 of
                    // channelDataBean's list. For example, tab 2 reads getData().get(2), which is
                    // the second channel the server returned.
                    Channel_one = channelDataBean.getData().get(tab.getPosition()).getID();
                    Log.e("CouponListActivity", tab.getText().toString() + " channel_one  else" + Channel_one);
                }
                // The spinner shown here is hidden by whichever callback of getCouponList runs.
                showImageView();
                getCouponList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    private void initData() {
        getAccountChannelList();  //获取栏目
        showImageView();
        getCouponList();  //获取所有优惠券列表
    }

    /**
     * Requests the top-level channels (parentid "0") for the group, then adds one tab per channel
     * after prepending "全部".
     */
    private void getAccountChannelList() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetChannelList");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("parentid", "0");

        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String succeedBack) {
                try {
                    channelDataBean = new Gson().fromJson(succeedBack, ChannelDataBean.class);
                    if (channelDataBean != null) {
                        if (channelDataBean.getErrorCode().equals("200")) {
                            // Tabs are added only when the reply code is "200" and at least one
                            // channel comes back. Otherwise the tab row stays empty and
                            // Channel_one keeps "0".
                            if (channelDataBean.getData().size() > 0) {
                                ChannelDataBean.DataBean dataBean = new ChannelDataBean.DataBean();
                                dataBean.setChannel_Name("全部");
                                dataBean.setID("0");
                                channelDataBean.getData().add(0, dataBean); //在第一个位置添加一个"全部"的对象

                                Log.e("Channel_one===" + "init", "" + Channel_one);
                                for (int i = 0; i < channelDataBean.getData().size(); i++) {
                                    mTlLayout.addTab(mTlLayout.newTab().setText(channelDataBean.getData().get(i).getChannel_Name()));
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorBack) {
                Log.e("TAGresponse", errorBack);
            }
        }, this);
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList() {
        //获取当前app版本号
        PackageManager pm = CouponListActivity.this.getPackageManager();
        PackageInfo packageInfo;
        // The fallback value that is sent if the package lookup below throws.
        versionName = "1.0";
        try {
            packageInfo = pm.getPackageInfo(CouponListActivity.this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The flag is raised before the request is posted, so a scroll that stops during the
        // request cannot start another one.
        isLoading = true;
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetCouponList");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Channel_one", Channel_one);  //商品分类
        map.put("Channel_two", Channel_two); //分类
        map.put("CurrentIndex", "" + CurrentIndex);  //当前页
        map.put("PageSize", "" + PageSize); //每页数量
        map.put("version", versionName);
        // "zh" is sent only when the locale country is exactly "CN". For example, zh_TW produces
        // "en".
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModel.postNetValue(Constants.MallOrder, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The flag and the spinner are reset before parsing, so even a reply that fails to
                // parse unlocks the next bottom-of-list fetch.
                isLoading = false;
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                try {
                    Log.e("CouponListActivity", response);
                    couponListBean = new Gson().fromJson(response, CouponListBean.class);
                    if (couponListBean != null) {
                        if (couponListBean.getErrorCode().equals("200")) {
                            rlEmpty.setVisibility(View.GONE);
                            // A "200" reply with an empty list leaves couponList, the adapter and
                            // the list visibility unchanged.
                            if (couponListBean.getData().size() > 0) {
                                mRvCouponList.setVisibility(View.VISIBLE);
                                //刷新时，清空集合，重新加载
                                if (CurrentIndex == 1) {
                                    couponList.clear();
                                }
                                couponList.addAll(couponListBean.getData());
                                // A new adapter and layout manager are attached for page 1, so
                                // the view is rebuilt from couponList and starts at the top.
                                // Later pages only notify the adapter, so the list keeps its
                                // scroll position.
                                if (CurrentIndex == 1 || mRvCouponList.getAdapter() == null) {
                                    // The null check also builds the adapter when a later page is
                                    // the first to return data.
                                    RvCouponListAdapter rvCouponListAdapter = new RvCouponListAdapter();
                                    mRvCouponList.setAdapter(rvCouponListAdapter);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(CouponListActivity.this);
                                    mRvCouponList.setLayoutManager(layoutManager);
                                } else {
                                    mRvCouponList.getAdapter().notifyDataSetChanged();
                                }

                            }
                        } else if (couponListBean.getErrorCode().equals("400")) {
                            // "400" on the first page means the category has no coupons. On a
                            // later page it means paging has run past the end, so the page number
                            // steps back to the last page that had coupons.
                            if (CurrentIndex == 1) {
                                rlEmpty.setVisibility(View.VISIBLE);
                            } else {
                                CurrentIndex--;
                                rlEmpty.setVisibility(View.GONE);
                                ToastUtils.showToast(CouponListActivity.this, "无更多数据");
                            }
                        } else {
                            // Any other code leaves the list as it was. The spinner is already
                            // hidden by the earlier call.
                            hintImageView();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorBack) {
                isLoading = false;
                hintImageView();
                // On failure the page number steps back, so a retry from the bottom requests the
                // failed page again.
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                mSwipeRefreshWidget.setRefreshing(false);
                Log.e("TAGresponse", errorBack);
            }
        }, this);
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.img_back_trans: //返回键
                finish();
                break;
        }
    }

    /**
     * 加载提示
     */
    public void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);
        // The animation is reloaded on every call. The linear interpolator makes the spinner turn
        // at a constant speed.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        // Clearing the animation before hiding stops the running spinner; without it the image
        // would keep animating.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    private void initView() {
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mTlLayout = (TabLayout) findViewById(R.id.tl_layout);
        mRvCouponList = (RecyclerView) findViewById(R.id.rv_coupon_list);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        rlEmpty = (AutoRelativeLayout) findViewById(R.id.rl_empty);
        img_dialog = (ImageView) findViewById(R.id.img_dialog);

    }


    /**
     * 判断RecyclerView是否滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Example: extent 800 plus offset 1200 against range 2000 gives 2000 >= 2000, so the
        // result is true. A list shorter than the view has offset 0 and extent >= range, so it
        // also counts as at the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 优惠券RecyclerView适配器
     */
    class RvCouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent for its layout params but not attached.
            // RecyclerView attaches it itself.
            View inflate = LayoutInflater.from(CouponListActivity.this).inflate(R.layout.recycler_item_coupon, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // This cast holds because onCreateViewHolder only ever creates this ViewHolder type.
            final ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.mTvCouponMoney.setText("￥" + couponList.get(position).getCouponSaleMoney());
            viewHolder.mTvCouponName.setText(couponList.get(position).getCouponName());
            viewHolder.mTvSiteTitle.setText(couponList.get(position).getSite_title());
            viewHolder.mTvPageCount.setText(couponList.get(position).getCouponCount() + "张");
            // The ID is turned into a string the same way GetAccountCoupon stores it, so the set
            // lookup matches.
            if (claimedCoupons.contains("" + couponList.get(position).getCoupon_ID())) {
                viewHolder.mRelativeLayout.setBackground(drawable);
                viewHolder.mtvState.setText("已领取");
            } else {
                // Both the background and the text are reset here, because a recycled holder may
                // still show another coupon's claimed state.
                viewHolder.mRelativeLayout.setBackgroundResource(R.drawable.coupon_get_big);
                viewHolder.mtvState.setText("领取");
            }

            // A new listener is set on each bind, replacing the one from the holder's previous
            // row.
            viewHolder.mRelativeLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The login state is read at click time, so a login completed after this
                    // screen opened is picked up without reloading.
                    String ACCESS_TOKEN = SPUtils.getPrefString(CouponListActivity.this, "USER_ID", "");
                    if (ACCESS_TOKEN.equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(CouponListActivity.this, NewLoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The account and group IDs sent come from the coupon row itself, not from
                        // Constants as in getCouponList.
                        String couponId = "" + couponList.get(position).getCoupon_ID();
                        int accountId = couponList.get(position).getAccount_ID();
                        int userGroupId = couponList.get(position).getUser_Group_ID();
                        GetAccountCoupon(couponId, accountId, userGroupId, viewHolder.mRelativeLayout, viewHolder.mtvState);
                    }
                }
            });
        }

        /**
         * 领取优惠券
         */
        private void GetAccountCoupon(String couponId, int accountId, int userGroupId, final AutoRelativeLayout relativeLayout, final TextView tvState) {
            //获取当前app版本号
            PackageManager pm = CouponListActivity.this.getPackageManager();
            PackageInfo packageInfo;
            // The version lookup repeats getCouponList's logic and writes the same shared field.
            versionName = "1.0";
            try {
                packageInfo = pm.getPackageInfo(CouponListActivity.this.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The member IDs come from stored preferences. The parent ID is sent empty when none
            // is stored.
            NetModelImpl netModel = new NetModelImpl();
            Map<String, String> map = new HashMap<>();
            map.put("OP", "GetAccountCoupon");
            map.put("user_Group_ID", "" + userGroupId);
            map.put("Account_ID", "" + accountId);
            map.put("Coupon_ID", couponId);
            map.put("Member_ID_parent", SPUtils.getPrefString(CouponListActivity.this, "PARENT_ID", ""));
            map.put("Member_ID", "" + SPUtils.getPrefString(CouponListActivity.this.getApplicationContext(), "USER_ID", ""));
            map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
            map.put("APPType", "android");
            map.put("PlantType", "0");
            map.put("version", versionName);

            netModel.postNetValue(Constants.MallOrder, map, new NetConnectionBack() {
                @Override
                public void onSuccess(String response) {
                    Status status;
                    try {
                        status = new Gson().fromJson(response, Status.class);
                        // Replies "200" and "503" both switch the row to claimed and record it.
                        // Any other code changes nothing and shows no message.
                        if (status != null && (status.getErrorCode().equals("503") || status.getErrorCode().equals("200"))) {
                            // These are the views from the holder at click time, which updates the
                            // visible row at once. claimedCoupons carries the state into later
                            // binds.
                            relativeLayout.setBackground(drawable);
                            tvState.setText("已领取");
                            claimedCoupons.add(couponId);
                            // The server's data text is shown as the toast message.
                            Toast.makeText(CouponListActivity.this, "" + status.getData(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorBack) {
                    Log.e("getAccountInfo", "" + errorBack);
                }
            }, CouponListActivity.this);
        }

        @Override
        public int getItemCount() {
            // The count is read live from couponList, so notifyDataSetChanged in getCouponList
            // picks up appended pages.
            return couponList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout mRelativeLayout; //领取优惠券点击事件
            private TextView mTvCouponMoney; //优惠券金额
            private TextView mTvCouponName; //优惠券名字
            private TextView mTvSiteTitle; //店铺名字
            private TextView mTvPageCount; //还有多少张
            private TextView mtvState; //领取状态

            public ViewHolder(View view) {
                super(view);
                // This runs once, when the holder is created, so reused holders are not scaled
                // again on rebind.
                AutoUtils.auto(view);
                mRelativeLayout = (AutoRelativeLayout) view.findViewById(R.id.relativeLayout);
                mTvSiteTitle = (TextView) view.findViewById(R.id.tv_site_title);
                mTvPageCount = (TextView) view.findViewById(R.id.tv_page_count);
                mTvCouponMoney = (TextView) view.findViewById(R.id.tv_coupon_money);
                mTvCouponName = (TextView) view.findViewById(R.id.tv_coupon_name);
                mtvState = (TextView) view.findViewById(R.id.tv_state);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This only asks the VM to collect garbage, and the runtime may ignore the request.
        System.gc();
    }

}
