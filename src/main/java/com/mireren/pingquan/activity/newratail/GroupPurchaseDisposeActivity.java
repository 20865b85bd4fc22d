/*
 * Lists a merchant account's group-purchase orders in four status tabs, with paging,
 * pull-to-refresh, QR scanning, manual code entry and per-row contact actions. onCreate reads the
 * extras, builds the views, asks the server for per-status counts to label the tabs, and registers
 * listeners; onResume then loads page 1. Tab selection, refresh and scroll-to-bottom all change
 * the shared paging and filter fields and call getOrderDetail. getOrderDetail merges each page
 * into groupPurchaseTypeList and installs the adapter that matches orderNm_state_ID. All four
 * inner adapters read that same list, and every row action indexes into it by bound position.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.GroupPurchaseDisposeBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.AddSpaceUtil;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.OnMultiClickListener;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.tencent.TIMConversationType;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the back button, the scan-code row and the enter-code
 * row. Every other listener is an anonymous class created in initListener or in an adapter's
 * onBindViewHolder.
 */
public class GroupPurchaseDisposeActivity extends Activity implements View.OnClickListener {
    /**
     * Read from the "Account_ID_Current" extra and 0 when absent. It is sent with every order-list
     * request and forwarded to the detail, remark, coupon-code and scan-result screens, so those
     * screens work on the same account.
     */
    private int account_id_current;
    private AutoRelativeLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    /**
     * Tabs are added only later, by the getNums callbacks or by initTab, always in the order
     * unpaid, pending, completed, refund. The tab listener depends on that order to map positions
     * 0..3 to status IDs.
     */
    private TabLayout mTlLayout;
    private AutoRelativeLayout mRlTuangouguanli;
    private ImageView mIvScanCode;
    private ImageView mIvEnterCode;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView mRvCouponList;
    private ImageView mImgDialog;
    private ImageView mImgSearch;
    private AutoRelativeLayout rlEmpty;
    /**
     * Generic overlay view looked up by R.id.view. It is made visible when an order-list request
     * starts and hidden in both the success and error callbacks.
     */
    private View view;
    private View mViewZtl;
    /**
     * Holds the last isSlideToBottom result and is recomputed on every scroll state change. Only
     * the scroll listener reads it.
     */
    private boolean slideToBottom;
    /**
     * Read from the "USER_ID" preference, or empty if unset. Only the count request sends it, as
     * Member_ID.
     */
    private String mUserId = "";
    /**
     * Page size and 1-based page number sent with each list request. CurrentIndex is reset to 1 on
     * resume, tab change and pull-to-refresh, and grows by one each time the list is found at its
     * bottom.
     */
    private int PageSize = 10;
    private int CurrentIndex = 1;

    /**
     * In the shown code this is only ever set to "", so KeyWord is always sent empty.
     */
    private String keyWord = "";
    /**
     * Status filter sent as OrderNm_state_ID. The tabs set 10, 20, 40 or 110, and the same value
     * later chooses which adapter renders the rows. It starts from the "orderNm_state_ID" extra,
     * default 10, and that value is used by the first load in onResume.
     */
    private int orderNm_state_ID = 10;

    /**
     * Single backing list shared by all four adapters and by the call and chat helpers. It is
     * cleared only when page 1 returns a non-empty result, and later pages are appended to it.
     */
    private List<GroupPurchaseDisposeBean.Data> groupPurchaseTypeList = new ArrayList<>();
    private RvGroupPurchasedealAdapter rvDealAdapter;
    private String versionName;
    private RvGroupPurchaseUnpayAdapter rvUnpayAdapter;
    private RvGroupPurchaseUndealAdapter rvUndealAdater;
    private RvGroupPurchaseUnfundAdapter rvRefundAdapter;
    private String state = "10";
    /**
     * Last successfully parsed list response. It is kept as a field but only read inside the
     * callback that assigns it.
     */
    private GroupPurchaseDisposeBean groupPurchaseDisposeBean;
    private AutoRelativeLayout mRelativeScanCode;
    private AutoRelativeLayout mRelativaEnterCode;

    /**
     * initView must run before getNums and initListener because both touch the view fields. The
     * count request is asynchronous, so the listeners are registered before any tab exists. The
     * first list load is not started here but in onResume, which always follows onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_group_purchase_dispose);

        try {
            // getIntExtra returns the given default when the key is missing, so a launch without
            // extras filters by status 10 and account 0.
            orderNm_state_ID = getIntent().getIntExtra("orderNm_state_ID", 10);
            account_id_current = getIntent().getIntExtra("Account_ID_Current", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to an empty Member_ID when no user ID has been stored.
        mUserId = SPUtils.getPrefString(this.getApplicationContext(), "USER_ID", "");
        initView();
        //获取各状态订单数量
        getNums();
        initListener();
    }

    /**
     * 获取各状态订单数量
     */
    private void getNums() {
        // Form fields for the count request. OP selects the server operation and int_type is sent
        // as "4". The parent member ID is read from preferences on each call rather than being
        // cached.
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetNums");
        map.put("int_type", "4");
        map.put("Member_ID", mUserId);
        map.put("Member_ID_Parent", SPUtils.getPrefString(this.getApplicationContext(), "PARENT_ID", ""));
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        // Only the country code is checked: "CN" sends "zh", and any other country, for example
        // "TW" or "US", sends "en".
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        NetModelImpl impl = new NetModelImpl();
        // Only errorCode "200" adds tabs with counts here. Any other code, a network error or a
        // JSON problem falls back to initTab.
        impl.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("GetNums", result);
                try {
                    // A missing errorCode, like malformed JSON, lands in the catch below. A
                    // missing count reads as "" and gives the plain label.
                    JSONObject jsonObject = new JSONObject(result);
                    String errorCode = jsonObject.getString("errorCode");
                    if (errorCode.equals("200")) {
                        // A positive count is appended to the label. For example, "UnPayed":"3"
                        // gives the tab text 未付款(3), while "0", "" or a non-numeric value gives
                        // the plain label.
                        if (stringToNum(jsonObject.optString("UnPayed")) > 0) {
                            mTlLayout.addTab(mTlLayout.newTab().setText("未付款(" + jsonObject.getString("UnPayed") + ")"));
                        } else {
                            mTlLayout.addTab(mTlLayout.newTab().setText("未付款"));
                        }


                        if (stringToNum(jsonObject.optString("Payed")) > 0) {
                            mTlLayout.addTab(mTlLayout.newTab().setText("待处理(" + jsonObject.getString("Payed") + ")"));
                        } else {
                            mTlLayout.addTab(mTlLayout.newTab().setText("待处理"));
                        }

                        if (stringToNum(jsonObject.optString("Used")) > 0) {
                            mTlLayout.addTab(mTlLayout.newTab().setText("已完成(" + jsonObject.getString("Used") + ")"));
                        } else {
                            mTlLayout.addTab(mTlLayout.newTab().setText("已完成"));
                        }

                        if (stringToNum(jsonObject.optString("Refunded")) > 0) {
                            mTlLayout.addTab(mTlLayout.newTab().setText("退款申请(" + jsonObject.getString("Refunded") + ")"));
                        } else {
                            mTlLayout.addTab(mTlLayout.newTab().setText("退款申请"));
                        }

                    } else {
                        initTab();
                    }
                } catch (JSONException e) {
                    // Parsing failed, so the four tabs are added without counts.
                    initTab();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Request failed, so the tabs still appear, just without counts.
                initTab();
            }
        },this);
    }

    /**
     * Converts a count string to an int and treats bad input as zero. For example, "12" gives 12,
     * while "", "abc" and "2.5" all give 0; the last two go through the NumberFormatException
     * catch.
     */
    private int stringToNum(String nums) {
        int num = 0;
        try {
            if (nums.equals("")) {
                num = 0;
            } else {
                // The Integer result of valueOf is unboxed into num. This call is the one that can
                // throw.
                num = Integer.valueOf(nums);
            }
        } catch (NumberFormatException e) {
            num = 0;
            e.printStackTrace();
            return num;
        }
        return num;
    }

    /**
     * Wires every user interaction to state changes followed by a reload. Tab, refresh and scroll
     * handlers all go through getOrderDetail, and it relies on CurrentIndex and orderNm_state_ID
     * being set first.
     */
    private void initListener() {
        mImgBackTrans.setOnClickListener(this);
        //手动输入
        mRelativaEnterCode.setOnClickListener(this);
        //扫一扫
        mRelativeScanCode.setOnClickListener(this);
        // Each position sets the matching status (0→10, 1→20, 2→40, 3→110), resets to page 1 with
        // an empty keyword and hides the list. Hiding it keeps the previous tab's rows from
        // showing until the new page arrives. initData then shows the loading image and requests
        // the data.
        mTlLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    //未付款
                    orderNm_state_ID = 10;
                    CurrentIndex = 1;
                    keyWord = "";
                    mRvCouponList.setVisibility(View.GONE);
                    initData();
                } else if (tab.getPosition() == 1) {
                    //待处理
                    orderNm_state_ID = 20;
                    CurrentIndex = 1;
                    keyWord = "";
                    mRvCouponList.setVisibility(View.GONE);
                    initData();
                } else if (tab.getPosition() == 2) {
                    //已完成
                    orderNm_state_ID = 40;
                    CurrentIndex = 1;
                    keyWord = "";
                    mRvCouponList.setVisibility(View.GONE);
                    initData();
                } else if (tab.getPosition() == 3) {
                    //退款申请
                    orderNm_state_ID = 110;
                    CurrentIndex = 1;
                    keyWord = "";
                    mRvCouponList.setVisibility(View.GONE);
                    initData();
                }
            }

            // Unselect and reselect do nothing, so tapping the tab that is already selected does
            // not reload.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Reloads page 1 of the current status. Unlike a tab change, it neither hides the list nor
        // shows the loading image. The refresh indicator is stopped in both callbacks of
        // getOrderDetail.
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                CurrentIndex = 1;
                keyWord = "";
                getOrderDetail();
            }
        });

        // Every scroll state change that finds the list at its bottom increments CurrentIndex and
        // requests that page. The response then appends to the shared list, or shows a "no more
        // data" toast when the server answers 404.
        mRvCouponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                slideToBottom = isSlideToBottom(mRvCouponList);
                if (slideToBottom) {
                    CurrentIndex++;
                    getOrderDetail();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Per-pixel scroll events are not used. Paging depends only on state changes.
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Dispatches the views registered in initListener by ID. Other IDs fall through without any
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
            // Request code 0. onActivityResult checks only the result code, not this request code.
            case R.id.rl_scan_code:
                //跳转扫描
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_enter_code:
                //跳转输入界面
                startActivity(new Intent(this, CouponCodeUseActivity.class)
                        .putExtra("Account_ID_Current", account_id_current)
                );
                break;
        }
    }

    /**
     * Shows the loading image, then requests the current page. Used by onResume and tab selection
     * but not by refresh or paging.
     */
    private void initData() {
        showImageView();

        getOrderDetail();
    }

    /**
     * Runs on first display and again on every return from the detail, remark, code-entry or
     * scan-result screens. So the current status is reloaded from page 1 each time, and changes
     * made on those screens appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("orderNm_state_ID", orderNm_state_ID + "");
        CurrentIndex = 1;
        keyWord = "";
        // Hides rows until the fresh page 1 arrives, the same as a tab change.
        mRvCouponList.setVisibility(View.GONE);
        initData();
    }

    /**
     * Posts one page request using the current CurrentIndex, PageSize, orderNm_state_ID and
     * keyWord. The callback either replaces or extends groupPurchaseTypeList and chooses what to
     * show: the list, the empty view or a toast.
     */
    private void getOrderDetail() {
        view.setVisibility(View.VISIBLE);
        // 获取packagemanager的实例
        PackageManager packageManager = this.getPackageManager();
        // 读取当前应用的版本名
        try {
            // The app's version name is read on every request and sent as "version". If the
            // package is not found, "1.0" is sent.
            PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0";
            e.printStackTrace();
        }
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetAccountOrderList");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("CurrentIndex", CurrentIndex + "");
        map.put("PageSize", PageSize + "");
        map.put("OrderNm_state_ID", orderNm_state_ID + "");
        map.put("KeyWord", keyWord);
        map.put("Account_ID_Current", account_id_current + "");
        Log.e("Account_ID_Current", account_id_current + " " + CurrentIndex + " ");

        map.put("version", versionName);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        impl.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                // Loading image, refresh indicator and overlay are cleared first, so they go away
                // whatever the body contains, including unparseable JSON.
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                view.setVisibility(View.GONE);
                Log.e("GroupPurchaseDispose", result);
                try {
                    Gson gson = new Gson();
                    // A JsonSyntaxException is caught below and leaves the list and views as they
                    // were. A null bean falls to the final else, which shows the empty view.
                    groupPurchaseDisposeBean = gson.fromJson(result, GroupPurchaseDisposeBean.class);
                    if (groupPurchaseDisposeBean != null && groupPurchaseDisposeBean.getErrorCode().equals("200")) {
                        if (groupPurchaseDisposeBean.getData().size() > 0) {
                            rlEmpty.setVisibility(View.GONE);
                            mRvCouponList.setVisibility(View.VISIBLE);
                            // Page 1 replaces the rows and later pages append to them. For
                            // example, page 1 returning 10 orders followed by page 2 returning 4
                            // leaves 14 rows.
                            if (CurrentIndex == 1) {
                                groupPurchaseTypeList.clear();
                            }
                            groupPurchaseTypeList.addAll(groupPurchaseDisposeBean.getData());
                            // A fresh adapter and LinearLayoutManager are installed on each
                            // successful page instead of notifying the old adapter. Because every
                            // adapter reads the shared list, the new one shows all the accumulated
                            // rows.
                            if (orderNm_state_ID == 40) {
                                rvDealAdapter = new RvGroupPurchasedealAdapter();
                                mRvCouponList.setAdapter(rvDealAdapter);
                                mRvCouponList.setLayoutManager(new LinearLayoutManager(GroupPurchaseDisposeActivity.this));
                            } else if (orderNm_state_ID == 10) {
                                rvUnpayAdapter = new RvGroupPurchaseUnpayAdapter();
                                mRvCouponList.setAdapter(rvUnpayAdapter);
                                mRvCouponList.setLayoutManager(new LinearLayoutManager(GroupPurchaseDisposeActivity.this));
                            } else if (orderNm_state_ID == 20) {
                                rvUndealAdater = new RvGroupPurchaseUndealAdapter();
                                mRvCouponList.setAdapter(rvUndealAdater);
                                mRvCouponList.setLayoutManager(new LinearLayoutManager(GroupPurchaseDisposeActivity.this));
                            } else {
                                rvRefundAdapter = new RvGroupPurchaseUnfundAdapter();
                                mRvCouponList.setAdapter(rvRefundAdapter);
                                mRvCouponList.setLayoutManager(new LinearLayoutManager(GroupPurchaseDisposeActivity.this));
                            }
                        } else {
                            // 200 with an empty data array only hides the loading image again. The
                            // empty view and list visibility keep whatever state they already had.
                            hintImageView();
                        }
                    } else if (groupPurchaseDisposeBean != null && groupPurchaseDisposeBean.getErrorCode().equals("404")) {
                        if (CurrentIndex != 1) {
                            rlEmpty.setVisibility(View.GONE);
                            ToastUtils.showToast(GroupPurchaseDisposeActivity.this, "无更多数据");
                        } else {
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other error code shows the empty view but does not hide or clear the
                        // list.
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                // A network failure stops every loading indicator and shows the empty view.
                // CurrentIndex keeps the value it had for the failed request.
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                rlEmpty.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                Log.e("TAGresponse  dispose", error);
            }
        },this);
    }

    /**
     * 打电话
     *
     * @param position
     */
    private void toCallPhone(int position) {
        // position comes from the adapter binding and indexes the shared list. The phone number is
        // the order's mobile value.
        final String phoneNum = groupPurchaseTypeList.get(position).getMobile();
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to press
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is built first, but it is only started when the number is non-empty. An empty
        // number shows a toast instead.
        if (phoneNum.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(GroupPurchaseDisposeActivity.this, "获取用户手机号失败");
        } else {
            startActivity(intent);  //打开拨号界面，不直接拨打
        }
    }

    /**
     * 进入聊天界面
     *
     * @param position
     */
    private void toAudioCall(int position) {
        // "0".equals("1") is always false, so the order's Member_ID is always used. It is prefixed
        // with "m_" to form the chat user ID, and a one-to-one conversation is opened.
        String id = "0".equals("1") ? groupPurchaseTypeList.get(position).getMember_ID_Parent() : groupPurchaseTypeList.get(position).getMember_ID();
        String userID = "m_" + id;
        ChatActivity.navToChat(this, userID, TIMConversationType.C2C);
    }

    /**
     * 发消息
     *
     * @param position
     */
    private void toSendMessage(int position) {
        // Same ID rule and same chat screen as toAudioCall: Member_ID with an "m_" prefix, opened
        // as a C2C conversation.
        String id = "0".equals("1") ? groupPurchaseTypeList.get(position).getMember_ID_Parent() : groupPurchaseTypeList.get(position).getMember_ID();
        String userID = "m_" + id;
        ChatActivity.navToChat(this, userID, TIMConversationType.C2C);
    }

    //订单——退款申请
    class RvGroupPurchaseUnfundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Renders rows of the refund tab, which is used whenever the status is not 10, 20 or 40.
         * It has no contact icons, and it shows a per-row refund state.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the RecyclerView as parent but not attached, so the item layout's
            // params apply and RecyclerView adds the row itself.
            View root = LayoutInflater.from(GroupPurchaseDisposeActivity.this).inflate(R.layout.recycle_item_order_unfund, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast always succeeds because onCreateViewHolder only creates this adapter's own
            // ViewHolder.
            ViewHolder viewholder = (ViewHolder) holder;

            viewholder.mTvName.setText(groupPurchaseTypeList.get(position).getRealName());
            viewholder.mTvPlantName.setText(groupPurchaseTypeList.get(position).getPlantName());
            viewholder.mTvOrderCount.setText(groupPurchaseTypeList.get(position).getNum());
            // The order's own state string picks the label: "110" shows 申请退款中 and "120" shows 已退款.
            // For any other value the state text is not set during this bind.
            if (groupPurchaseTypeList.get(position).getOrderNm_state_ID().equals("110")) {
                //申请退款中
                viewholder.mTvState.setText("申请退款中");
            } else if (groupPurchaseTypeList.get(position).getOrderNm_state_ID().equals("120")) {
                //已退款
                viewholder.mTvState.setText("已退款");
            }

            // The order ID is passed through AddSpaceUtil.addSpeaceByCredit before display rather
            // than shown raw.
            viewholder. mTvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(position).getOrderID()));
            viewholder. mTvDate.setText(groupPurchaseTypeList.get(position).getPubDate());
            viewholder.mTvOrderName.setText(groupPurchaseTypeList.get(position).get商品名称());
            viewholder.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(position).get订单_总额());
            //商品主图
            GlideUtils.loadPic(GroupPurchaseDisposeActivity.this, groupPurchaseTypeList.get(position).get商品主图(), viewholder.mIvOrderImage);
            //备注
            viewholder.mTvRemark.setText(groupPurchaseTypeList.get(position).get订单_店铺_备注());

            // Tapping the row opens the order detail screen with the order ID and current account.
            // On return, onResume reloads page 1.
            viewholder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseDisposeActivity.this, GroupPurchaseOrderDetailActivity.class);
                    intent.putExtra("ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("Account_ID_Current", account_id_current);
                    startActivity(intent);
                }
            });
            //备注点击事件
            viewholder.mTvRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The remark editor receives the current shop remark so it can be edited. On
                    // return, onResume reloads page 1 and the new remark shows.
                    Intent intent = new Intent(GroupPurchaseDisposeActivity.this, ModifyOrderRemarkActivity.class);
                    intent.putExtra("Account_ID_Current", account_id_current);
                    intent.putExtra("ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("remark", groupPurchaseTypeList.get(position).get订单_店铺_备注());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared list, so it reflects whatever the latest
            // response put there.
            return groupPurchaseTypeList.size();
        }

        /**
         * Looks up the row's views once per holder. AutoUtils.auto is applied to the inflated row
         * before the lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView mIvPic;
            private TextView mTvName;
            private TextView mTvDate;
            private TextView mTvState;
            private TextView mTvOrderNum;
            private AutoRelativeLayout mRelativeLayout;
            private ImageView mIvOrderImage;
            private TextView mTvOrderName;
            private TextView mTvPlantName;
            private TextView mTv;
            private TextView mTvOrderCount;
            private TextView mTvDisbursementsMoney;
            private TextView mTvRemark;
            private AutoRelativeLayout rlRefund;

            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
                mTvName = (TextView) view.findViewById(R.id.tv_name);
                mTvDate = (TextView) view.findViewById(R.id.tv_date);
                mTvState = (TextView) view.findViewById(R.id.tv_state);
                mTvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
                mRelativeLayout = (AutoRelativeLayout) view.findViewById(R.id.relativeLayout);
                mIvOrderImage = (ImageView) view.findViewById(R.id.iv_order_image);
                mTvOrderName = (TextView) view.findViewById(R.id.tv_order_name);
                mTvPlantName = (TextView) view.findViewById(R.id.tv_plant_name);
                mTv = (TextView) view.findViewById(R.id.tv);
                mTvOrderCount = (TextView) view.findViewById(R.id.tv_order_count);
                mTvDisbursementsMoney = (TextView) view.findViewById(R.id.tv_disbursements_money);
                mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
                rlRefund = (AutoRelativeLayout) view.findViewById(R.id.rl_refund);
            }
        }
    }

    //订单——未付款
    class RvGroupPurchaseUnpayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Renders rows of the unpaid tab (status 10). It shows the same fields as the other tabs
         * plus call, voice and message icons.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the unpaid item layout. This layout must contain iv_mobile, iv_voice and
            // iv_msg, which the holder binds.
            View root = LayoutInflater.from(GroupPurchaseDisposeActivity.this).inflate(R.layout.recycle_item_order_un_pay, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewholder = (ViewHolder) holder;

            viewholder.mTvName.setText(groupPurchaseTypeList.get(position).getRealName());
            viewholder.mTvPlantName.setText(groupPurchaseTypeList.get(position).getPlantName());
            viewholder.mTvOrderCount.setText(groupPurchaseTypeList.get(position).getNum());

            // Same order-number formatting as the other adapters.
            viewholder. mTvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(position).getOrderID()));
            viewholder. mTvDate.setText(groupPurchaseTypeList.get(position).getPubDate());
            viewholder.mTvOrderName.setText(groupPurchaseTypeList.get(position).get商品名称());
            viewholder.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(position).get订单_总额());
            //商品主图
            GlideUtils.loadPic(GroupPurchaseDisposeActivity.this, groupPurchaseTypeList.get(position).get商品主图(), viewholder.mIvOrderImage);
            //备注
            viewholder.mTvRemark.setText(groupPurchaseTypeList.get(position).get订单_店铺_备注());

            // The row and remark click handlers match the refund adapter and carry the same
            // extras.
            viewholder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseDisposeActivity.this, GroupPurchaseOrderDetailActivity.class);
                    intent.putExtra("ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("Account_ID_Current", account_id_current);
                    startActivity(intent);
                }
            });
            //备注点击事件
            viewholder.mTvRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseDisposeActivity.this, ModifyOrderRemarkActivity.class);
                    intent.putExtra("Account_ID_Current", account_id_current);
                    intent.putExtra("ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("remark", groupPurchaseTypeList.get(position).get订单_店铺_备注());
                    startActivity(intent);
                }
            });
            //打电话
            viewholder.mIvMobile.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    toCallPhone(position);
                }
            });
            //音频通话
            viewholder.mIvVoice.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    toAudioCall(position);
                }
            });
            //发消息
            viewholder.mIvMsg.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    toSendMessage(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Same shared-list count as the other adapters.
            return groupPurchaseTypeList.size();
        }

        /**
         * Holds the unpaid row's views, including the three contact icons and the rl_un_pay
         * container.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView mIvPic;
            private TextView mTvName;
            private TextView mTvDate;
            private TextView mTvOrderNum;
            private AutoRelativeLayout mRelativeLayout;
            private ImageView mIvOrderImage;
            private TextView mTvOrderName;
            private TextView mTvPlantName;
            private TextView mTv;
            private TextView mTvOrderCount;
            private TextView mTvDisbursementsMoney;
            private TextView mTvRemark;
            private ImageView mIvMobile;
            private ImageView mIvVoice;
            private ImageView mIvMsg;
            private AutoRelativeLayout mRlUnPay;

            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                mRlUnPay = (AutoRelativeLayout) view.findViewById(R.id.rl_un_pay);
                mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
                mTvName = (TextView) view.findViewById(R.id.tv_name);
                mTvDate = (TextView) view.findViewById(R.id.tv_date);
                mTvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
                mRelativeLayout = (AutoRelativeLayout) view.findViewById(R.id.relativeLayout);
                mIvOrderImage = (ImageView) view.findViewById(R.id.iv_order_image);
                mTvOrderName = (TextView) view.findViewById(R.id.tv_order_name);
                mTvPlantName = (TextView) view.findViewById(R.id.tv_plant_name);
                mTv = (TextView) view.findViewById(R.id.tv);
                mTvOrderCount = (TextView) view.findViewById(R.id.tv_order_count);
                mTvDisbursementsMoney = (TextView) view.findViewById(R.id.tv_disbursements_money);
                mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
                mIvMobile = (ImageView) view.findViewById(R.id.iv_mobile);
                mIvVoice = (ImageView) view.findViewById(R.id.iv_voice);
                mIvMsg = (ImageView) view.findViewById(R.id.iv_msg);
            }
        }
    }

    //订单——已完成
    class RvGroupPurchasedealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Renders rows of the completed tab (status 40). Its fields and actions match the unpaid
         * adapter, but it uses the completed layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the completed item layout, which must also provide the contact icon IDs looked
            // up by its holder.
            View root = LayoutInflater.from(GroupPurchaseDisposeActivity.this).inflate(R.layout.recycle_item_order_deal, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewholder = (ViewHolder) holder;

            viewholder.mTvName.setText(groupPurchaseTypeList.get(position).getRealName());
            viewholder.mTvPlantName.setText(groupPurchaseTypeList.get(position).getPlantName());
            viewholder.mTvOrderCount.setText(groupPurchaseTypeList.get(position).getNum());

            viewholder. mTvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(position).getOrderID()));
            viewholder. mTvDate.setText(groupPurchaseTypeList.get(position).getPubDate());
            viewholder.mTvOrderName.setText(groupPurchaseTypeList.get(position).get商品名称());
            viewholder.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(position).get订单_总额());
            //商品主图
            GlideUtils.loadPic(GroupPurchaseDisposeActivity.this, groupPurchaseTypeList.get(position).get商品主图(), viewholder.mIvOrderImage);
            //备注
            viewholder.mTvRemark.setText(groupPurchaseTypeList.get(position).get订单_店铺_备注());

            // Detail and remark navigation carry the same extras as in the other tabs.
            viewholder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseDisposeActivity.this, GroupPurchaseOrderDetailActivity.class);
                    intent.putExtra("ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("Account_ID_Current", account_id_current);
                    startActivity(intent);
                }
            });
            //备注点击事件
            viewholder.mTvRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseDisposeActivity.this, ModifyOrderRemarkActivity.class);
                    intent.putExtra("Account_ID_Current", account_id_current);
                    intent.putExtra("ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("remark", groupPurchaseTypeList.get(position).get订单_店铺_备注());
                    startActivity(intent);
                }
            });
            //打电话
            viewholder.mIvMobile.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    toCallPhone(position);
                }
            });
            //音频通话
            viewholder.mIvVoice.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    toAudioCall(position);
                }
            });
            //发消息
            viewholder.mIvMsg.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    toSendMessage(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Same shared-list count.
            return groupPurchaseTypeList.size();
        }

        /**
         * Holds the completed row's views. tv_state and rl_un_deal are looked up as well.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView mIvPic;
            private TextView mTvName;
            private TextView mTvDate;
            private TextView mTvState;
            private TextView mTvOrderNum;
            private AutoRelativeLayout mRelativeLayout;
            private ImageView mIvOrderImage;
            private TextView mTvOrderName;
            private TextView mTvPlantName;
            private TextView mTv;
            private TextView mTvOrderCount;
            private TextView mTvDisbursementsMoney;
            private TextView mTvRemark;
            private ImageView mIvMobile;
            private ImageView mIvVoice;
            private ImageView mIvMsg;
            private AutoRelativeLayout mRlUnDeal;

            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
                mTvName = (TextView) view.findViewById(R.id.tv_name);
                mTvDate = (TextView) view.findViewById(R.id.tv_date);
                mTvState = (TextView) view.findViewById(R.id.tv_state);
                mTvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
                mRelativeLayout = (AutoRelativeLayout) view.findViewById(R.id.relativeLayout);
                mIvOrderImage = (ImageView) view.findViewById(R.id.iv_order_image);
                mTvOrderName = (TextView) view.findViewById(R.id.tv_order_name);
                mTvPlantName = (TextView) view.findViewById(R.id.tv_plant_name);
                mTv = (TextView) view.findViewById(R.id.tv);
                mTvOrderCount = (TextView) view.findViewById(R.id.tv_order_count);
                mTvDisbursementsMoney = (TextView) view.findViewById(R.id.tv_disbursements_money);
                mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
                mIvMobile = (ImageView) view.findViewById(R.id.iv_mobile);
                mIvVoice = (ImageView) view.findViewById(R.id.iv_voice);
                mIvMsg = (ImageView) view.findViewById(R.id.iv_msg);
                mRlUnDeal = (AutoRelativeLayout) view.findViewById(R.id.rl_un_deal);
            }
        }
    }

    //订单——待处理
    class RvGroupPurchaseUndealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Renders rows of the pending tab (status 20). It shows the same fields and contact
         * actions as the unpaid and completed adapters.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the pending item layout.
            View root = LayoutInflater.from(GroupPurchaseDisposeActivity.this).inflate(R.layout.recycle_item_order_un_deal, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewholder = (ViewHolder) holder;

            viewholder.mTvName.setText(groupPurchaseTypeList.get(position).getRealName());
            viewholder.mTvPlantName.setText(groupPurchaseTypeList.get(position).getPlantName());
            viewholder.mTvOrderCount.setText(groupPurchaseTypeList.get(position).getNum());

            viewholder. mTvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(groupPurchaseTypeList.get(position).getOrderID()));
            viewholder. mTvDate.setText(groupPurchaseTypeList.get(position).getPubDate());
            viewholder.mTvOrderName.setText(groupPurchaseTypeList.get(position).get商品名称());
            viewholder.mTvDisbursementsMoney.setText(groupPurchaseTypeList.get(position).get订单_总额());
            //商品主图
            GlideUtils.loadPic(GroupPurchaseDisposeActivity.this, groupPurchaseTypeList.get(position).get商品主图(), viewholder.mIvOrderImage);
            //备注
            viewholder.mTvRemark.setText(groupPurchaseTypeList.get(position).get订单_店铺_备注());

            // Row and remark clicks open the same screens with the same extras as the other
            // adapters.
            viewholder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseDisposeActivity.this, GroupPurchaseOrderDetailActivity.class);
                    intent.putExtra("ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("Account_ID_Current", account_id_current);
                    startActivity(intent);
                }
            });
            //备注点击事件
            viewholder.mTvRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupPurchaseDisposeActivity.this, ModifyOrderRemarkActivity.class);
                    intent.putExtra("Account_ID_Current", account_id_current);
                    intent.putExtra("ID", groupPurchaseTypeList.get(position).getID());
                    intent.putExtra("remark", groupPurchaseTypeList.get(position).get订单_店铺_备注());
                    startActivity(intent);
                }
            });
            //打电话
            viewholder.mIvMobile.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    toCallPhone(position);
                }
            });
            //音频通话
            viewholder.mIvVoice.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    toAudioCall(position);
                }
            });
            //发消息
            viewholder.mIvMsg.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    toSendMessage(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Same shared-list count.
            return groupPurchaseTypeList.size();
        }

        /**
         * Holds the pending row's views. The field named mRlUnPay is looked up from
         * R.id.rl_un_deal.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView mIvPic;
            private TextView mTvName;
            private TextView mTvDate;
            private TextView mTvState;
            private TextView mTvOrderNum;
            private AutoRelativeLayout mRelativeLayout;
            private ImageView mIvOrderImage;
            private TextView mTvOrderName;
            private TextView mTvPlantName;
            private TextView mTv;
            private TextView mTvOrderCount;
            private TextView mTvDisbursementsMoney;
            private TextView mTvRemark;
            private ImageView mIvMobile;
            private ImageView mIvVoice;
            private ImageView mIvMsg;
            private AutoRelativeLayout mRlUnPay;

            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                mRlUnPay = (AutoRelativeLayout) view.findViewById(R.id.rl_un_deal);
                mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
                mTvName = (TextView) view.findViewById(R.id.tv_name);
                mTvDate = (TextView) view.findViewById(R.id.tv_date);
                mTvState = (TextView) view.findViewById(R.id.tv_state);
                mTvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
                mRelativeLayout = (AutoRelativeLayout) view.findViewById(R.id.relativeLayout);
                mIvOrderImage = (ImageView) view.findViewById(R.id.iv_order_image);
                mTvOrderName = (TextView) view.findViewById(R.id.tv_order_name);
                mTvPlantName = (TextView) view.findViewById(R.id.tv_plant_name);
                mTv = (TextView) view.findViewById(R.id.tv);
                mTvOrderCount = (TextView) view.findViewById(R.id.tv_order_count);
                mTvDisbursementsMoney = (TextView) view.findViewById(R.id.tv_disbursements_money);
                mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
                mIvMobile = (ImageView) view.findViewById(R.id.iv_mobile);
                mIvVoice = (ImageView) view.findViewById(R.id.iv_voice);
                mIvMsg = (ImageView) view.findViewById(R.id.iv_msg);
            }
        }
    }

    /**
     * Binds every view field used by the listeners and callbacks. It must run right after
     * setContentView and before getNums or initListener touch any of these fields.
     */
    private void initView() {
        mViewZtl = findViewById(R.id.view_ztl);
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mTlLayout = (TabLayout) findViewById(R.id.tl_layout);
        mRlTuangouguanli = (AutoRelativeLayout) findViewById(R.id.rl_tuangouguanli);
        mIvScanCode = (ImageView) findViewById(R.id.iv_scan_code);
        mIvEnterCode = (ImageView) findViewById(R.id.iv_enter_code);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mRvCouponList = (RecyclerView) findViewById(R.id.rv_coupon_list);
        mImgDialog = (ImageView) findViewById(R.id.img_dialog);
        mImgSearch = (ImageView) findViewById(R.id.iv_search);
        mRelativeScanCode = (AutoRelativeLayout) findViewById(R.id.rl_scan_code);
        mRelativaEnterCode = (AutoRelativeLayout) findViewById(R.id.rl_enter_code);
        rlEmpty = (AutoRelativeLayout) findViewById(R.id.rl_empty);
        // Overlay that getOrderDetail shows while a request is in flight.
        view = findViewById(R.id.view);

    }

    /**
     * Adds the four tabs without counts, in the same order getNums uses, so positions 0..3 keep
     * the same status mapping.
     */
    private void initTab() {
        mTlLayout.addTab(mTlLayout.newTab().setText("未付款"));
        mTlLayout.addTab(mTlLayout.newTab().setText("待处理"));
        mTlLayout.addTab(mTlLayout.newTab().setText("已完成"));
        mTlLayout.addTab(mTlLayout.newTab().setText("退款申请"));
    }

    /**
     * 判断RecyclerView是否滑动到底部
     *
     * @param recyclerView
     * @return
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // The list is at its bottom when the visible extent plus the scroll offset reaches the
        // total range. For example, extent 800 + offset 1200 ≥ range 2000 is true, while offset
        // 1100 gives 1900 and is false. A list shorter than the screen also returns true, because
        // extent already equals range.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView
                .computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 显示图片
     */
    public void showImageView() {

        // The loading image is shown and R.anim.tip is started with a linear interpolator, so the
        // animation runs at a constant rate.
        mImgDialog.setVisibility(View.VISIBLE); // 显示dialog

        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);

        LinearInterpolator lin = new LinearInterpolator();

        operatingAnim.setInterpolator(lin);

        mImgDialog.startAnimation(operatingAnim);    //开启动画

    }

    /**
     * 停止图片显示
     */
    public void hintImageView() {

        // The animation is cleared before hiding. Without that, a running animation could keep the
        // image drawn after it is set to GONE.
        mImgDialog.clearAnimation();

        mImgDialog.setVisibility(View.GONE);

    }

    // 二维码返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any result returned with RESULT_OK goes through the
        // scan handling below. In the shown code, only the scanner is started for a result.
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            //RESULT_OK = -1
            case RESULT_OK:
                // If the bundle is null or "result_string" is missing, nothing happens and the
                // screen stays as it is.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("result_string");
                    if (result == null) {
                        return;
                    }
                    // The scanned text and the current account are forwarded to the scan-result
                    // screen. On return, onResume reloads the list.
                    Intent intent = new Intent(GroupPurchaseDisposeActivity.this, CapturResultActivity.class);
                    intent.putExtra("result", result);
                    intent.putExtra("Account_ID_Current", account_id_current);
                    startActivity(intent);
                }
                break;
            // A cancelled scan needs no action.
            case RESULT_CANCELED:
                break;
        }

    }
}
