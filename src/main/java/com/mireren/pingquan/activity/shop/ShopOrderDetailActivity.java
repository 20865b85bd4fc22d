/*
 * Loads one shop-mall order from the server using the "orderID" intent extra and lets the buyer
 * act on it according to the order's state code. initData posts the order query and parses the
 * reply into shopOrderDetailBean, which every later handler and adapter reads. It then fills the
 * header views, sets the bottom two buttons per state, and attaches a two-level list: one row per
 * shop, each row holding a nested list of products whose refund, return and review buttons depend
 * on both the order state and the product's own state. For an unpaid order, a second request loads
 * payment methods into a checkbox list that writes the chosen code into PayType, and the pay
 * button sends that code to the WeChat, balance or Alipay flow. Confirming receipt, cancelling a
 * refund request, or returning OK from the refund or review screen reloads through initData; a
 * successful payment, a deletion, or an EventBus "paySuccessshopOrder" event closes the screen.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.moudel.ApplyTypeBean;
import com.mireren.pingquan.moudel.PayResult;
import com.mireren.pingquan.moudel.ShopOrderDetailBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.WxpayBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.OnMultiClickListener;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.squareup.okhttp.Request;
import com.tencent.TIMConversationType;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tencent.tls.tools.MD5;

/**
 * Activity for a single order's detail and actions. It is registered as the click listener for the
 * header contact icons, the back arrow and the left bottom button; the per-state listeners set in
 * initData replace that listener on some buttons.
 */
public class ShopOrderDetailActivity extends Activity implements View.OnClickListener {
    private RecyclerView mRecycleOrderDetail;
    /**
     * Reassigned to the current shop's products each time a shop row binds in
     * RvOrderDetailtAdapter, so it holds whichever shop row bound last. The nested product adapter
     * keeps its own list field and does not read this one.
     */
    private List<ShopOrderDetailBean.Products> ProductsList = new ArrayList<>();
    private TextView mTvGspName;
    private TextView mTvGsaddressContent;
    private TextView mTvOrderNum;
    private ImageView mIvMsg, mIvVoice, mIvMobile;
    private AutoRelativeLayout mRlItem;
    private TextView mTvPayState, mTvOrderDelete;
    private ImageView mIvAddress;
    private TextView mTvGspKey;
    private TextView mTvGsaddressKey;
    private TextView mTvOrderState;//订单状态
    private TextView mTvGoodsCount;//商品数量
    private TextView mTvTotalMoney;//金额  含邮费
    private TextView mTvFare;//邮费
    private TextView mTvPayType;//支付方式
    private TextView mTvPayTime;//支付时间
    private TextView mTvBeginTime;//交易开始时间
    private AutoLinearLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private ScrollView mSc;
    /**
     * Recomputed from the package manager at the start of most requests, with "1.0" as the
     * fallback. GetAliPayOrderInfo, getPreyPayId and balancePay do not recompute it; they send
     * whatever value initData last stored, and initData runs before any pay button gets a
     * listener.
     */
    private String versionName = "";
    /**
     * The order identifier from the launching intent, sent as OrderNm_ID only in the initial
     * query; getStringExtra yields null when the extra is absent. Later requests identify the
     * order by the ID field of the parsed response instead.
     */
    private String orderNmId = "";
    /**
     * Stays null until the first successful parse in initData. The header click handlers, both
     * list adapters and every order action read it, so those paths assume the first load has
     * completed.
     */
    private ShopOrderDetailBean shopOrderDetailBean;
    private TextView tvDetail, tvOrderPayTime, tvRemark;
    private ImageView ivOrderNumState;
    private AutoLinearLayout llLayout, llApplyType, llApplyTime;
    private RecyclerView reApplyType;
    /**
     * Every payment-method CheckBox created by RvApplyTypeAdapter, each tagged with its adapter
     * position; the checked-change listener walks this list to keep at most one method selected.
     */
    private List<CheckBox> cbs = new ArrayList<>();
    /**
     * Request code for the review screen; together with BUYER_REFUND it makes onActivityResult
     * reload the order on RESULT_OK.
     */
    private final int COMMENT_RESULT = 111;
    private final int BUYER_REFUND = 1;
    private String orderNm_state_Id = "";
    /**
     * Chosen payment-method code that the pay button reads. null means nothing is chosen and
     * produces a "choose a method" toast; "" is set when every box has been unchecked and falls
     * through the dispatch switch doing nothing; "552", "23" and "19" pick the WeChat, balance and
     * Alipay flows.
     */
    private String PayType;
    /**
     * Payment-method list from getApplyType; RvApplyTypeAdapter reads it for its item count and
     * row contents, so that adapter is only attached after this field is set.
     */
    private ApplyTypeBean applyTypeBean;
    /**
     * Order total parsed in initData with thousands separators removed, for example "1,299.00"
     * becomes 1299.0. The balance row in RvApplyTypeAdapter compares the account balance against
     * it, which works because initData sets it before calling getApplyType.
     */
    private double mTotalMoney = 0;
    private View viewBg;
    private AutoRelativeLayout rl_layout;

    /**
     * setContentView must run before initView looks up views, and initView must run before
     * initData, because the network callback writes into those views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_order_detail);
        // Registration pairs with the unregister in onDestroy; while registered, onEventMainThread
        // can close the screen on a payment-success event.
        EventBus.getDefault().register(this);//注册eventbus
        orderNmId = getIntent().getStringExtra("orderID");
        orderNm_state_Id = getIntent().getStringExtra("OrderNm_state_ID");
        initView();
        initData();
        initListener();
    }

    /**
     * The left bottom button starts out routed to the activity's onClick, which only acts on the
     * cancel and delete labels. initData replaces this listener for states 20/30 (when a reminder
     * is allowed) and 40.
     */
    private void initListener() {
        mIvMsg.setOnClickListener(this);
        mIvMobile.setOnClickListener(this);
        mIvVoice.setOnClickListener(this);
        mImgBackTrans.setOnClickListener(this);
        mTvOrderDelete.setOnClickListener(this);

    }

    /**
     * Fetches the order and rebuilds the whole screen from the reply. It is called on create and
     * again after confirming receipt, cancelling a refund request, or returning OK from the refund
     * or review screens, so every step must tolerate running more than once.
     */
    private void initData() {
        PackageManager manager = this.getPackageManager();
        // Default used if the package lookup throws NameNotFoundException; otherwise the installed
        // versionName replaces it and is sent as the "version" parameter.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
             versionName= info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The query sends the intent's order identifier plus the logged-in member id from
        // preferences (empty string if none stored) and the fixed group and account constants.
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetOrderInfoUser");
        params.put("OrderNm_ID", orderNmId);
          if("0".equals("1")){
            params.put("Member_ID_Parent",SPUtils.getPrefString(this, "PARENT_ID", ""));
        }
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version",versionName);
        Log.e("orderDeActivity=params", "" + params + " " + orderNm_state_Id);
        model.postNetValue(Constants.ShopMallHandlerURL, params, new
                NetConnectionBack() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // Both containers are made visible as soon as any reply arrives,
                            // before it is parsed, so an error reply still shows the layout with
                            // its default contents.
                            mSc.setVisibility(View.VISIBLE);
                            rl_layout.setVisibility(View.VISIBLE);
                            Log.e("orderDetailActivity=res", "" + s);
                            if (s != null) {
                                // The reply is parsed twice: Gson fills the bean for the success
                                // path, and the JSONObject is kept so the failure branch can read
                                // errorCode and the message in data without depending on the
                                // bean's shape.
                                shopOrderDetailBean = new Gson().fromJson(s, ShopOrderDetailBean.class);
                                JSONObject jsonObject=new JSONObject(s);
                                if (shopOrderDetailBean.getErrorCode().equals("200")) {
                                    // A new shop adapter is created on each load, so a reload
                                    // redraws every shop and product row from the freshly parsed
                                    // bean.
                                    RvOrderDetailtAdapter adapter = new RvOrderDetailtAdapter();
                                    mRecycleOrderDetail.setAdapter(adapter);
                                    mRecycleOrderDetail.setLayoutManager(new LinearLayoutManager
                                            (ShopOrderDetailActivity.this));
                                    mTvGspName.setText(shopOrderDetailBean.get收货人_姓名() + "(" + shopOrderDetailBean.get收货人_手机号码() + ")");
                                    mTvGsaddressContent.setText(shopOrderDetailBean.get收货人_详细地址());
                                    mTvOrderNum.setText(shopOrderDetailBean.getOrderID() + "");
                                    // An empty remark string shows a fixed "none" placeholder; any
                                    // other value is appended after the label.
                                    if(shopOrderDetailBean.get订单_店铺_备注().equals("")){
                                        tvRemark.setText("买家留言 : 无");
                                    }else{
                                        tvRemark.setText("买家留言 : " + shopOrderDetailBean.get订单_店铺_备注());
                                    }
                                    // Only the exact string "0.00" counts as free shipping. Any
                                    // other value, such as "8.00", is shown as "(含运费:8.00)", and
                                    // "0" or "0.0" would also take that branch.
                                    if (shopOrderDetailBean.get订单_快递小计().equals("0.00")) {
                                        mTvFare.setText("免邮");
                                    } else {
                                        mTvFare.setText("(含运费:" + shopOrderDetailBean.get订单_快递小计() + ")");
                                    }
                                    mTvGoodsCount.setText("共 " + shopOrderDetailBean.get订单_商品数量() + " 件 ，实付");
                                    // Commas are stripped before Double.valueOf because the server
                                    // formats totals with grouping separators. A value that still
                                    // is not numeric throws here, and the catch at the end of
                                    // onSuccess swallows it, leaving the later fields unfilled.
                                    mTotalMoney = Double.valueOf(shopOrderDetailBean.get订单_总额().replace(",", "") + "");
                                    mTvTotalMoney.setText("￥" + shopOrderDetailBean.get订单_总额());
                                    mTvPayTime.setText(shopOrderDetailBean.getPubDate_付款日期());
                                    // Maps the server's pay_type code to a label; any code other
                                    // than the three listed leaves the pay-type text as the layout
                                    // defines it.
                                    switch (shopOrderDetailBean.getPay_type()){
                                        case "552":
                                            mTvPayType.setText("微信");
                                            break;
                                        case"23":
                                            mTvPayType.setText("余额");
                                            break;
                                        case"19":
                                            mTvPayType.setText("支付宝");
                                            break;
                                        default:
                                            break;
                                    }
                                    mTvBeginTime.setText("" +shopOrderDetailBean.getOrderID());
                                    mTvBeginTime.setText("" + shopOrderDetailBean.getPubDate());
                                    // State "10" is the unpaid order: it shows the payment-method
                                    // panel, hides the apply panels, loads payment methods, and
                                    // turns the right button into the pay button. States are
                                    // compared as strings, so a code with extra characters matches
                                    // no branch and the bottom buttons keep their layout defaults.
                                    if (shopOrderDetailBean.getOrderNm_state_ID().equals("10")) {
                                        llLayout.setVisibility(View.VISIBLE);
                                        viewBg.setVisibility(View.VISIBLE);
                                        llApplyTime.setVisibility(View.GONE);
                                        llApplyType.setVisibility(View.GONE);
                                        getApplyType();
                                        ivOrderNumState.setBackgroundResource(R.drawable.un_payment);
                                        mTvOrderState.setText("等待付款...");
                                        tvDetail.setText("请尽快付款，逾期将自动关闭");
                                        tvOrderPayTime.setText("下单时间:");

                                        // The pay button dispatches on PayType at click time
                                        // rather than at bind time, so whatever the checkbox list
                                        // holds when it is tapped decides the flow; all three
                                        // flows identify the order by the response's ID field.
                                        mTvPayState.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // PayType is null when nothing was ever selected, or
                                                // when row 0 is a balance row whose balance is below
                                                // the total and therefore cleared during binding.
                                                if(PayType == null){
                                                    Toast.makeText(ShopOrderDetailActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                Log.e("PayType", PayType);
                                                switch (PayType){
                                                    case "552":
                                                        getPreyPayId(shopOrderDetailBean.getID());
                                                        break;
                                                    case "23":
                                                        // Balance payment goes through a password dialog
                                                        // first; the WeChat and Alipay paths request a
                                                        // prepared order from the server directly.
                                                        showPopupWindow(shopOrderDetailBean.getID());
                                                        break;
                                                    case "19":
                                                        GetAliPayOrderInfo(shopOrderDetailBean.getID());
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                    }else if (shopOrderDetailBean.getOrderNm_state_ID().equals("20") || shopOrderDetailBean.getOrderNm_state_ID().equals("30")) {
                                        ivOrderNumState.setBackgroundResource(R.drawable.un_express);
                                        mTvOrderState.setText("等待卖家发货");
                                        tvDetail.setText("您已经支付，请等待卖家发货");
                                        mTvOrderDelete.setText("提醒发货");
                                        tvOrderPayTime.setText("付款时间:");
                                        mTvPayState.setVisibility(View.GONE);
                                        // Rewrites the left button's layout rules in place so it
                                        // sits at the right edge once the pay button is gone.
                                        AutoRelativeLayout.LayoutParams lp = (AutoRelativeLayout.LayoutParams) mTvOrderDelete.getLayoutParams();
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                        lp.addRule(RelativeLayout.LEFT_OF, R.id.tv_order_delete);
                                        mTvOrderDelete.setLayoutParams(lp);
                                        // The server value "0" means a reminder may be sent now,
                                        // and the click handler is swapped to RemindLogist. Any
                                        // other value is shown as the number of minutes to wait;
                                        // for example "15" shows "请在15分钟后提醒发货", and the button
                                        // keeps the activity listener, which ignores that label.
                                        if(shopOrderDetailBean.getPubDate_发货提醒().equals("0")) {
                                            mTvOrderDelete.setOnClickListener(new OnMultiClickListener() {
                                                @Override
                                                public void onMultiClick(View v) {
                                                    RemindLogist();
                                                }
                                            });
                                        }else{
                                            mTvOrderDelete.setText("请在"+shopOrderDetailBean.getPubDate_发货提醒()+"分钟后提醒发货");
                                        }
                                    } else if (shopOrderDetailBean.getOrderNm_state_ID().equals("40")) {
                                        mTvOrderState.setText("等待买家收货");
                                        tvDetail.setText("包裹已经上路，请耐心等待");
                                        ivOrderNumState.setBackgroundResource(R.drawable.un_reception);
                                        mTvOrderDelete.setText("包裹状态");
                                        mTvOrderDelete.setTextColor(Color.parseColor("#ffe66363"));
                                        mTvOrderDelete.setBackgroundResource(R.drawable.package_bg);
                                        mTvPayState.setText("确认收货");
                                        tvOrderPayTime.setText("付款时间:");
                                        mTvOrderDelete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(ShopOrderDetailActivity.this,PackageDetailActivity.class)
                                                        .putExtra("orderID",""+shopOrderDetailBean.getID()));
                                            }
                                        });
                                        mTvPayState.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //确认收货
                                                SureDialog();

                                            }
                                        });
                                    } else if (shopOrderDetailBean.getOrderNm_state_ID().equals("50")) {
                                        mTvOrderState.setText("交易成功");
                                        tvDetail.setVisibility(View.GONE);
                                        mTvOrderDelete.setText("删除订单");
                                        mTvOrderDelete.setClickable(true);
                                        mTvOrderDelete.setTextColor(Color.parseColor("#ff979797"));
                                        mTvOrderDelete.setBackgroundResource(R.drawable.shop_order_detail_bg);
                                        mTvPayState.setText("物流详情");
                                        mTvPayState.setTextColor(Color.parseColor("#ff979797"));
                                        mTvPayState.setBackgroundResource(R.drawable.shop_order_detail_bg);
                                        tvOrderPayTime.setText("付款时间:");
                                        mTvPayState.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(ShopOrderDetailActivity.this,PackageDetailActivity.class)
                                                        .putExtra("orderID",""+shopOrderDetailBean.getID()));
                                            }
                                        });
                                    } else if (shopOrderDetailBean.getOrderNm_state_ID().equals("60")) {
                                        mTvOrderState.setText("交易成功");
                                        tvDetail.setVisibility(View.GONE);
                                        mTvOrderDelete.setText("删除订单");
                                        mTvPayState.setText("物流详情");
                                        mTvPayState.setTextColor(Color.parseColor("#ff979797"));
                                        mTvPayState.setBackgroundResource(R.drawable.shop_order_detail_bg);
                                        tvOrderPayTime.setText("付款时间:");
                                        mTvPayState.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(ShopOrderDetailActivity.this,PackageDetailActivity.class)
                                                        .putExtra("orderID",""+shopOrderDetailBean.getID()));
                                            }
                                        });
                                    }
                                } else{
                                    if(jsonObject.getString("errorCode").equals("404")){
                                         ToastUtils.showToast(ShopOrderDetailActivity.this,jsonObject.getString("data"));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String s) {
                        Log.e("TAGresponse", "" + s);
                    }
                }
                , this);
    }

    /**
     * Confirmation dialog for withdrawing a refund or return request. Only the refund id reaches
     * the server, where the request sends it as "ID".
     */
    private void CanaleDialog(final String productId, final String RefundID) {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // requestWindowFeature has to be called before the content is set, otherwise the platform
        // throws; that is why it precedes window.setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        ((TextView) window.findViewById(R.id.tv_hint)).setText("是否撤销申请");
        TextView tvSure = (TextView) window.findViewById(R.id.tv_confirm);
        tvSure.setText("确认");
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // The dialog is dismissed first so it does not stay open while the request
                    // runs; any exception raised while building the request is only logged.
                    getCancleApplyRefund(productId,RefundID);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Withdraws a refund or return request. A 200 reply shows the server message and calls
     * initData, so the product rows redraw with their new Int_state; a 404 only shows the message.
     */
    private void getCancleApplyRefund(String productId,String refundId) {
        PackageManager manager = this.getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
             versionName= info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CancelOrderNmMallApplyRefund");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("ID",refundId);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        if("0".equals("1")){
            params.put("Member_ID_Parent",SPUtils.getPrefString(this, "PARENT_ID", ""));
        }
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version",versionName);
        Log.e("CancelOrder=params", "" + params);
        model.postNetValue(Constants.ShopMallHandlerURL, params, new
                NetConnectionBack() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("CancelOrder=delete", "" + s);
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("errorCode").equals("200")) {
                                    ToastUtils.showToast(ShopOrderDetailActivity.this,jsonObject.getString("data"));
                                    initData();
                                } else if(jsonObject.getString("errorCode").equals("404")){
                                    ToastUtils.showToast(ShopOrderDetailActivity.this,jsonObject.getString("data"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        Log.e("TAGresponse", "" + s);
                    }
                }
                , this);
    }

    /**
     * Loads the payment methods offered for this account; it is called only from the unpaid branch
     * of initData, after mTotalMoney has been set.
     */
    private void getApplyType() {
        PackageManager manager = this.getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
             versionName= info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetAccountProductPayStyle");
        params.put("Product_ID", "0");
        params.put("Account_ID_Current", "0");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("version",versionName);
        // The language is chosen from the device locale's country: "CN" sends "zh" and every other
        // country sends "en"; the trailing + "" binds only to "en" and leaves the value unchanged.
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN") ?  "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        model.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAGresponse", s);
                try {
                    applyTypeBean = new Gson().fromJson(s, ApplyTypeBean.class);
                    // Gson can return null for an empty reply, hence the null check before reading
                    // the error code. A malformed reply throws JsonSyntaxException, which is only
                    // logged, leaving the method list unset.
                    if (applyTypeBean != null && applyTypeBean.getErrorCode().equals("200")) {
                        // The adapter is attached only when at least one method came back, so an
                        // empty list leaves the panel empty and PayType null.
                        if(applyTypeBean.getData().size()>0) {
                            RvApplyTypeAdapter adapter = new RvApplyTypeAdapter();
                            reApplyType.setAdapter(adapter);
                            reApplyType.setLayoutManager(new LinearLayoutManager(ShopOrderDetailActivity.this));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                Log.e("TAGresponse", s);
            }
        }, this);
    }

    /**
     * Renders payment methods as a single-choice list of checkboxes, keeping PayType in step with
     * the checked box; its rows index into applyTypeBean by adapter position.
     */
    class RvApplyTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShopOrderDetailActivity.this).inflate(R.layout.apply_type_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The position tag is how the shared change listener maps a CheckBox back to its data
            // row and tells "this box" from "the others".
            viewHolder.cbApply.setTag(position);
            // A recycled holder brings back the same CheckBox object, so the contains check keeps
            // each box in cbs once instead of adding it on every bind.
            if (!cbs.contains(viewHolder.cbApply)) {
                cbs.add(viewHolder.cbApply);
            }
            // Row 0 is preselected, and its method code becomes the default PayType, so the pay
            // button works without the user touching the list.
            if (position == 0) {
                viewHolder.cbApply.setChecked(true);
                PayType = applyTypeBean.getData().get(position).getSystem_Class_ID();
            }
            viewHolder.tvApplyName.setText(applyTypeBean.getData().get(position).getPayName());
            GlideUtils.loadPic(ShopOrderDetailActivity.this, applyTypeBean.getData().get(position).getPic(), viewHolder.ivApplyIcon);
             // The balance string is parsed for every row, not only balance rows, so each method
             // must carry a numeric balance; a non-numeric value throws NumberFormatException
             // here, outside any try.
             double balance = Double.valueOf(applyTypeBean.getData().get(position).getBalance());
            // Rows with code "23" show the balance and become unclickable and unchecked when the
            // balance is below the order total. For example, a balance of 50.0 against a total of
            // 99.0 greys the row out, and if it is row 0 PayType is reset to null so the pay
            // button asks for a method.
            if (applyTypeBean.getData().get(position).getSystem_Class_ID().equals("23")){
                viewHolder.tv_yu_e.setVisibility(View.VISIBLE);
                viewHolder.tv_yu_e.setText(""+balance);
                if(balance < mTotalMoney){
                    viewHolder.cbApply.setClickable(false);
                    viewHolder.cbApply.setChecked(false);
                    if (position == 0) {
                        PayType = null;
                    }
                    viewHolder.tvApplyName.setTextColor(getResources().getColor(R.color.gray));
                }else{
                    // With enough balance the row stays clickable and is checked only when it is
                    // row 0, matching the default chosen above.
                    viewHolder.cbApply.setClickable(true);
                    viewHolder.cbApply.setChecked(position == 0);
                }
            }else{
                viewHolder.tv_yu_e.setVisibility(View.GONE);
            }
            // The listener is attached after the checked state for this bind has been set, so this
            // listener does not see that bind-time setChecked call.
            viewHolder.cbApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // When a box becomes checked, every other box is unchecked; each of those
                    // unchecks fires its own listener, which runs the rescan in the else branch.
                    // For example, tapping row 2 unchecks rows 0 and 1 and then sets PayType to
                    // row 2's code.
                    if (compoundButton.isChecked()) {
                        // 取消其他选项的选中状态
                        for (int i = 0; i < cbs.size(); i++) {
                            if (!cbs.get(i).getTag().toString().equals(position + "")) {
                                cbs.get(i).setChecked(false);
                            }
                        }
                        // Rescans for the first checked box and takes its code; the else branch
                        // writes "" on each unchecked box before the checked one, so only a scan
                        // that finds no checked box ends with "".
                        for (int j = 0; j < cbs.size(); j++) {
                            if (cbs.get(j).isChecked()) {
                                PayType = applyTypeBean.getData().get((Integer) cbs.get(j).getTag()).getSystem_Class_ID();
                                break;
                            } else {
                                PayType = "";
                            }
                        }
                    } else {
                        for (int j = 0; j < cbs.size(); j++) {
                            if (cbs.get(j).isChecked()) {
                                PayType = applyTypeBean.getData().get((Integer) cbs.get(j).getTag()).getSystem_Class_ID();
                                break;
                            } else {
                                PayType = "";
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return applyTypeBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivApplyIcon;
            private TextView tvApplyName;
            private CheckBox cbApply;
            private TextView tv_yu_e;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ivApplyIcon = (ImageView) itemView.findViewById(R.id.iv_apply_icon);
                tv_yu_e = (TextView) itemView.findViewById(R.id.tv_yu_e);
                tvApplyName = (TextView) itemView.findViewById(R.id.tv_apply_name);
                cbApply = (CheckBox) itemView.findViewById(R.id.cb_apply);
            }
        }
    }

    /**
     * Sends a shipment reminder for the response's order ID. A 200 reply is expected to carry the
     * waiting time in minutes in data, which is written into the button label; a 404 reply shows
     * the server's message.
     */
    private void RemindLogist() {
        PackageManager manager = this.getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
             versionName= info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "RemindLogist");
        // Uses the ID field from the parsed response, so this must only run after initData has
        // succeeded, which holds because the listener is only attached inside that success path.
        params.put("OrderNm_ID", shopOrderDetailBean.getID());
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version",versionName);
        Log.e("addressActivity=params", "" + params);
        model.postNetValue(Constants.MallOrderHandlerURL, params, new
                NetConnectionBack() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("RemindLogist=", "" + s);
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("errorCode").equals("200")) {
                                    ToastUtils.showToast(ShopOrderDetailActivity.this,"提醒卖家发货成功");
                                    mTvOrderDelete.setText("请在"+jsonObject.getString("data")+"分钟后提醒发货");
                                } else if(jsonObject.getString("errorCode").equals("404")){
                                    ToastUtils.showToast(ShopOrderDetailActivity.this,jsonObject.getString("data"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        Log.e("TAGresponse", "" + s);
                    }
                }
                , this);
    }

    /**
     * Asks for confirmation before confirming receipt; both buttons dismiss the dialog, and only
     * the confirm button posts the request.
     */
    public void SureDialog() {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        ((TextView) window.findViewById(R.id.tv_hint)).setText("是否确认收货");
        TextView tvSure = (TextView) window.findViewById(R.id.tv_confirm);
        tvSure.setText("确认");
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    getSurePackage();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Posts CommitPackage for the response's order ID. On a 200 reply it shows the server message
     * and reloads, so the status header and product rows follow the state the server now reports.
     */
    private void getSurePackage() {
        PackageManager manager = this.getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
             versionName= info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CommitPackage");
        params.put("OrderNm_ID", shopOrderDetailBean.getID());
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version",versionName);
        Log.e("addressActivity=params", "" + params);
        model.postNetValue(Constants.ShopMallHandlerURL, params, new
                NetConnectionBack() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("addressActivity=delete", "" + s);
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("errorCode").equals("200")) {
                                    ToastUtils.showToast(ShopOrderDetailActivity.this,jsonObject.getString("data"));
                                    initData();
                                } else if(jsonObject.getString("errorCode").equals("404")){
                                    ToastUtils.showToast(ShopOrderDetailActivity.this,jsonObject.getString("data"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String s) {
                        Log.e("TAGresponse", "" + s);
                    }
                }
                , this);
    }

    /**
     * Message code that ties the Alipay worker thread's result to mHandler; handleMessage ignores
     * messages with any other code.
     */
    private static final int SDK_PAY_FLAG = 1002;

    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread. Its result
     * string is posted to mHandler, because the toast and finish that follow have to happen on the
     * main thread.
     */
    private void toAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ShopOrderDetailActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created with the no-argument Handler constructor while the activity is being built on the
     * main thread, so handleMessage runs on the main looper.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only resultStatus "9000" counts as success, shows a toast and closes the screen.
            // "6001" closes nothing and shows nothing; any other status, such as "4000", shows a
            // failure toast.
            if(msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult(msg.obj.toString());
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(ShopOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    if (!TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(ShopOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Asks the server for the order string that toAlipay hands to the Alipay SDK. On a non-200
     * reply the server's data is shown as a toast; a transport error shows a generic failure
     * toast.
     */
    private void GetAliPayOrderInfo(String orderNmSn) {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetAliPayOrderInfo");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("OrderNm_ID",orderNmSn);
        params.put("version",versionName);
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN") ?  "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("isSign", "");
        model.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAGresponse", s);
                try {

                    Status status = new Gson().fromJson(s, Status.class);
                    // A null status from an empty reply skips the SDK call but still reaches
                    // status.getData() in the else branch.
                    if (status != null && status.getErrorCode().equals("200")) {
                        toAlipay(status.getData());
                    } else {
                        Toast.makeText(ShopOrderDetailActivity.this, "" + status.getData(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                Log.e("TAGresponse", s);
                Toast.makeText(ShopOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }, this);
    }
    /**
     * Requests WeChat prepay parameters through OkHttpUtils rather than NetModelImpl, posting to
     * Constants.MallOrder. A 200 reply is parsed into WxpayBean and launches WeChat; any other
     * code shows the server's data text.
     */
    private void getPreyPayId(String mOrderNmID) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetWxPayOrderInfo");
        params.put("OrderNm_ID", mOrderNmID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("version",versionName);
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN") ?  "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.MallOrder).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ShopOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("TAGresponse", "" + response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if(jsonObject.getString("errorCode").equals("200")) {
                        WxpayBean wxpayBean = new Gson().fromJson(response, WxpayBean.class);
                        toWxpay(wxpayBean);
                    }else{
                        ToastUtils.showToast(ShopOrderDetailActivity.this, "" + jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a WeChat PayReq from the server's partner id, prepay id, nonce, timestamp and sign,
     * with the fixed package value "Sign=WXPay", and sends it through an IWXAPI registered with
     * the app id. The result does not return to this method; the screen closes when the
     * "paySuccessshopOrder" event arrives.
     */
    private void toWxpay(WxpayBean wxpayBean) {
        // Stores "shoporderapply" under the "wxType" preference before the request goes out, so
        // that key holds this value while WeChat handles the payment.
        SPUtils.setPrefString(this,"wxType","shoporderapply");
        try {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = wxpayBean.getData().getPartnerid();
            req.prepayId = wxpayBean.getData().getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxpayBean.getData().getNoncestr();
            req.timeStamp = wxpayBean.getData().getTimeStamp();
            req.sign = wxpayBean.getData().getSign();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            msgApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Header actions: dial the recipient, open chat with the order's member, or leave the screen.
     * Each reads shopOrderDetailBean, so they depend on the first load having succeeded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mobile:
                toCallPhone(shopOrderDetailBean.get收货人_手机号码());
                break;
            case R.id.iv_voice://语音
                toAudioCall(shopOrderDetailBean.getMember_ID_Parent(), shopOrderDetailBean.getMember_ID());
                break;
            case R.id.iv_msg://信息
                toSendMessage(shopOrderDetailBean.getMember_ID(), shopOrderDetailBean.getMember_ID_Parent());
                break;
            case R.id.img_back_trans:
                // The flags are compared with ==, so the main screen is started only when NEW_TASK
                // is the single flag set. An intent carrying NEW_TASK together with CLEAR_TOP
                // skips it and just finishes.
                if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(ShopOrderDetailActivity.this, NewMainActivity.class));
                }
                finish();
                break;
            case R.id.tv_order_delete:
                // The left button acts here only while its label reads 取消订单 or 删除订单; any other
                // label, such as the reminder text, makes the tap do nothing.
                if(mTvOrderDelete.getText().toString().equals("取消订单") || mTvOrderDelete.getText().toString().equals("删除订单")) {
                    DeleteDialog();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Unregisters the subscriber registered in onCreate, so no payment event reaches a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑eventbus

    }

    /**
     * Receives any AnyEventType on the main thread; only the exact message "paySuccessshopOrder"
     * closes the screen, and other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // 支付成功后关闭页面
        if (event.getmMsg().equals("paySuccessshopOrder")) {
              finish();
        }
    }

    /**
     * Confirmation dialog for cancelling or deleting the order; only the confirm button calls
     * deleteOrderNum, and any exception from building that request is only logged.
     */
    public void DeleteDialog() {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        ((TextView) window.findViewById(R.id.tv_hint)).setText("确定取消该订单吗？");
        TextView tvSure =  (TextView) window.findViewById(R.id.tv_confirm);
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    deleteOrderNum();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }
    // 取消订单 删除订单
    private void deleteOrderNum() {
        PackageManager manager = this.getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName= info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        // OrderNmDel with type "1" serves both cancel and delete. A 200 reply shows the server
        // message and closes the screen; a 404 reply shows the message and stays.
        params.put("OP", "OrderNmDel");
        params.put("ID", "" + shopOrderDetailBean.getID());
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        if("0".equals("1")){
            params.put("Member_ID_Parent",SPUtils.getPrefString(this, "PARENT_ID", ""));
        }
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("type", "1");//1=取消订单、删除订单
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // Same locale rule as getApplyType: country "CN" sends "zh", any other country sends "en".
        params.put("lang",getResources().getConfiguration().locale.getCountry().equals("CN") ?  "zh" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version",versionName);
        Log.e("deleteOrderNum=params", "" + params);
        model.postNetValue(Constants.NewNeatail, params, new
                NetConnectionBack() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("deleteOrderNum=delete", "" + s);
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("errorCode").equals("200")) {
                                    ToastUtils.showToast(ShopOrderDetailActivity.this,jsonObject.getString("data"));
                                    finish();

                                } else if(jsonObject.getString("errorCode").equals("404")){
                                    ToastUtils.showToast(ShopOrderDetailActivity.this,jsonObject.getString("data"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String s) {
                        Log.e("TAGresponse", "" + s);
                    }
                }
                , this);
    }
    /**
     * Outer list with one row per shop in the order's data. Each bind creates a fresh nested
     * product adapter for that shop and wires the shop name and the three contact icons to that
     * shop.
     */
    class RvOrderDetailtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShopOrderDetailActivity.this).inflate(R.layout.recycler_item_shop_order_detail, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Overwrites the activity-level ProductsList with this shop's products; the nested
            // adapter built next reads the same shop's list itself.
            ProductsList = shopOrderDetailBean.getData().get(position).getProducts();
            viewHolder.mTvShopName.setText(shopOrderDetailBean.getData().get(position).getSite_title());
            // The nested adapter captures the shop index, which its product rows use to reach the
            // shop entry for refund extras and per-product state.
            RvOrderDetailtShopAdapter adapter = new RvOrderDetailtShopAdapter(position);
            viewHolder.mRecycler.setAdapter(adapter);
            viewHolder.mRecycler.setLayoutManager(new LinearLayoutManager(ShopOrderDetailActivity.this));

            viewHolder.mTvShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopOrderDetailActivity.this,HisShopActivity.class);
                    // The shop's account id is converted to a string with "" + so the extra is a
                    // String whatever type the getter returns.
                    intent.putExtra("mAccountIdAdmin", "" +shopOrderDetailBean.getData().get(position).getAccount_ID());
                    startActivity(intent);
                }
            });

            viewHolder.mIvMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message and voice both end up chatting with the shop's admin member:
                    // toSendMessage uses its first argument and toAudioCall its second, and the
                    // arguments are passed in opposite orders to match.
                    toSendMessage(shopOrderDetailBean.getData().get(position).getMember_ID_admin(), shopOrderDetailBean.getData().get(position).getMember_ID_Parent());
                }
            });

            viewHolder.ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toAudioCall(shopOrderDetailBean.getData().get(position).getMember_ID_Parent(), shopOrderDetailBean.getData().get(position).getMember_ID_admin());
                }
            });

            viewHolder.ivMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCallPhone(shopOrderDetailBean.getData().get(position).getShop_tel());//电话
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the data list directly, so a reply without a data array throws when the
            // RecyclerView asks for the count.
            return shopOrderDetailBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvShopName;
            private ImageView mIvMsg, ivMobile, ivVoice;
            private RecyclerView mRecycler;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mTvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
                mIvMsg = (ImageView) itemView.findViewById(R.id.iv_msg);
                mRecycler = (RecyclerView) itemView.findViewById(R.id.recycler);
                ivMobile = (ImageView) itemView.findViewById(R.id.iv_mobile);
                ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
            }
        }
    }

    /**
     * Nested product list for one shop at index pos. The product list is captured when the adapter
     * is built, so a reload has to build new adapters, as the outer adapter does on each bind.
     */
    class RvOrderDetailtShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int pos;
        private List<ShopOrderDetailBean.Products> ProductsList;

        public RvOrderDetailtShopAdapter(int position) {
            this.pos = position;
            this.ProductsList = shopOrderDetailBean.getData().get(position).getProducts();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShopOrderDetailActivity.this).inflate(R.layout.recycler_item_order_detail_shop, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            GlideUtils.loadPic(ShopOrderDetailActivity.this, ProductsList.get(position).get商品主图(), viewHolder.mIvGoodsImage);
            viewHolder.mTvGoodsName.setText(ProductsList.get(position).get商品名称());
            viewHolder.mTvGuige.setText(ProductsList.get(position).getModel_Value_str());
            viewHolder.mTvPrice.setText("￥" + ProductsList.get(position).get销售价());
            viewHolder.mTvCount.setText("x " + ProductsList.get(position).getNum());
            // Per-product shipping uses the same exact-string "0.00" test as the order total; any
            // other value is shown with the currency sign.
            if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).get运费().equals("0.00")) {
                viewHolder.mTvFare.setText("免邮");
            } else {
                viewHolder.mTvFare.setText("运费:￥" + ProductsList.get(position).get运费());
            }
         // Tapping a product opens its product page by Product_ID; the trailing + "" turns it into
         // a String whatever the getter's type.
         viewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.start(ShopOrderDetailActivity.this,ProductsList.get(position).getProduct_ID()+"",null);
            }
        });

            // The product's getNum_发货 and getNum_已退 counts, together with the order's state code,
            // decide which state label and buttons the row shows; they are compared as the string
            // "0", not parsed.
            String num_fahuo = ProductsList.get(position).getNum_发货();
            String num_yituo = ProductsList.get(position).getNum_已退();
            String orderState_id = shopOrderDetailBean.getOrderNm_state_ID();
            //Int_state: -1=退款申请中   -2=已退款    -3=退货申请中  -4=已退货退款   -5=等待卖家确认收货   0=已驳回
            if (orderState_id.equals("20") || orderState_id.equals("30")) {
                viewHolder.tvState.setVisibility(View.VISIBLE);
                if (num_fahuo.equals("0")) {//未发货
                    if (num_yituo.equals("0")) {//未退货
                        viewHolder.tvState.setText("未发货");
                        viewHolder.tvRefund.setVisibility(View.VISIBLE);
                        viewHolder.tvRefund.setText("申请退款");
                        viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // BuyerRefundActivity receives the order ID, this shop's entry and
                                // this product as Serializable extras; "state" "0" is used on this
                                // unshipped path and "1" on the return paths for completed orders.
                                // BUYER_REFUND makes a RESULT_OK return reload the order.
                                Intent intent = new Intent(ShopOrderDetailActivity.this, BuyerRefundActivity.class);
                                intent.putExtra("orderId", shopOrderDetailBean.getID());
                                intent.putExtra("Shops", (Serializable) shopOrderDetailBean.getData().get(pos));
                                intent.putExtra("products", (Serializable) ProductsList.get(position));
                                intent.putExtra("state", "0");
                                startActivityForResult(intent, BUYER_REFUND);
                            }
                        });
                    } else {//已退货
                        // Int_state "-1" offers withdrawal of the pending request and "0" offers a
                        // fresh request; "-2" only sets the label, and other values set no label
                        // in this branch.
                        if (ProductsList.get(position).getInt_state().equals("-1")) {
                            viewHolder.tvState.setText("退款申请中");
                            viewHolder.tvRefund.setVisibility(View.VISIBLE);
                            viewHolder.tvRefund.setText("撤销申请");
                            viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CanaleDialog(ProductsList.get(position).getProduct_ID(), ProductsList.get(position).getRefundID());
                                }
                            });
                        }  else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-2")) {
                            viewHolder.tvState.setText("已退款");
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("0")) {
                            viewHolder.tvState.setText("已驳回");
                            viewHolder.tvRefund.setVisibility(View.VISIBLE);
                            viewHolder.tvRefund.setText("申请退款");
                            viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ShopOrderDetailActivity.this, BuyerRefundActivity.class);
                                    intent.putExtra("orderId", shopOrderDetailBean.getID());
                                    intent.putExtra("Shops", (Serializable) shopOrderDetailBean.getData().get(pos));
                                    intent.putExtra("products", (Serializable) ProductsList.get(position));
                                    intent.putExtra("state", "0");
                                    startActivityForResult(intent, BUYER_REFUND);
                                }
                            });
                        }
                    }
                } else {//已发货
                    viewHolder.tvState.setText("已发货");
                    viewHolder.tvPackageState.setVisibility(View.VISIBLE);
                    AutoRelativeLayout.LayoutParams lp = (AutoRelativeLayout.LayoutParams) viewHolder.tvPackageState.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.LEFT_OF, R.id.tv_package_state);
                    viewHolder.tvPackageState.setLayoutParams(lp);

                    viewHolder.tvPackageState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(ShopOrderDetailActivity.this,PackageDetailActivity.class)
                                    .putExtra("orderID",""+shopOrderDetailBean.getID()));
                        }
                    });
                }

            } else if (orderState_id.equals("50")) {
                viewHolder.tvPackageState.setVisibility(View.VISIBLE);
                viewHolder.tvState.setVisibility(View.VISIBLE);
                viewHolder.tvState.setText("已完成");
                if (num_yituo.equals("0")) {//未退货
                    viewHolder.tvPackageState.setText("申请退货");
                    viewHolder.tvPackageState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ShopOrderDetailActivity.this, BuyerRefundActivity.class);
                            intent.putExtra("orderId", shopOrderDetailBean.getID());
                            intent.putExtra("Shops", (Serializable) shopOrderDetailBean.getData().get(pos));
                            intent.putExtra("products", (Serializable) ProductsList.get(position));
                            intent.putExtra("state", "1");
                            startActivityForResult(intent, BUYER_REFUND);
                        }
                    });
                    viewHolder.tvRefund.setVisibility(View.VISIBLE);
                    // IsEvaluated "1" shows a grey "already reviewed" label with no background and
                    // no new listener; any other value shows the review button, which opens
                    // AddMallCommentActivity for this product's order line.
                    if (ProductsList.get(position).getIsEvaluated().equals("1")) {
                        viewHolder.tvRefund.setText("已评价");
                        viewHolder.tvRefund.setTextColor(Color.parseColor("#ff979797"));
                        viewHolder.tvRefund.setBackground(null);
                    } else {
                        viewHolder.tvRefund.setText("评价");
                        viewHolder.tvRefund.setTextColor(Color.WHITE);
                        viewHolder.tvRefund.setBackgroundResource(R.drawable.dfk);
                        viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ShopOrderDetailActivity.this, AddMallCommentActivity.class);
                                intent.putExtra("orderId", shopOrderDetailBean.getData().get(pos).getProducts().get(position).getOrderNm_product_ID());
                                intent.putExtra("Products", (Serializable) shopOrderDetailBean.getData().get(pos).getProducts().get(position));
                                // COMMENT_RESULT makes a RESULT_OK return from the review screen
                                // reload the order, so the row then reads IsEvaluated again.
                                startActivityForResult(intent, COMMENT_RESULT);
                            }
                        });
                    }
                } else {//已退货
                        // Int_state picks the label: "-2", "-4" and "-5" hide both buttons, "-3"
                        // offers withdrawal of the return request, and "0" offers a new return;
                        // "-1" only changes the label.
                        viewHolder.tvState.setVisibility(View.VISIBLE);
                        if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-1")) {
                            viewHolder.tvState.setText("退款申请中");
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-2")) {
                            viewHolder.tvState.setText("已退款");
                            viewHolder.tvPackageState.setVisibility(View.GONE);
                            viewHolder.tvRefund.setVisibility(View.GONE);
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-3")) {
                            viewHolder.tvState.setText("退货申请中");
                            viewHolder.tvPackageState.setVisibility(View.GONE);
                            viewHolder.tvRefund.setVisibility(View.VISIBLE);
                            viewHolder.tvRefund.setText("撤销申请");
                            viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CanaleDialog(ProductsList.get(position).getProduct_ID(), ProductsList.get(position).getRefundID());
                                }
                            });
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-4")) {
                            viewHolder.tvState.setText("已退货退款");
                            viewHolder.tvPackageState.setVisibility(View.GONE);
                            viewHolder.tvRefund.setVisibility(View.GONE);
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-5")) {
                            viewHolder.tvState.setText("等待卖家确认收货");
                            viewHolder.tvPackageState.setVisibility(View.GONE);
                            viewHolder.tvRefund.setVisibility(View.GONE);
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("0")) {
                            viewHolder.tvState.setText("已驳回");
                            viewHolder.tvRefund.setVisibility(View.VISIBLE);
                            viewHolder.tvRefund.setText("申请退货");
                            viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ShopOrderDetailActivity.this, BuyerRefundActivity.class);
                                    intent.putExtra("orderId", shopOrderDetailBean.getID());
                                    intent.putExtra("Shops", (Serializable) shopOrderDetailBean.getData().get(pos));
                                    intent.putExtra("products", (Serializable) shopOrderDetailBean.getData().get(pos).getProducts().get(position));
                                    intent.putExtra("state", "1");
                                    startActivityForResult(intent, BUYER_REFUND);
                                }
                            });
                        }
                }

            } else if (orderState_id.equals("60")) {
                if (num_yituo.equals("0")) {
                    viewHolder.tvPackageState.setVisibility(View.VISIBLE);
                    viewHolder.tvState.setText("已完成");
                    viewHolder.tvPackageState.setText("申请退货");
                    AutoRelativeLayout.LayoutParams lp = (AutoRelativeLayout.LayoutParams) viewHolder.tvPackageState.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.LEFT_OF, R.id.tv_package_state);
                    viewHolder.tvPackageState.setLayoutParams(lp);
                    viewHolder.tvPackageState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ShopOrderDetailActivity.this, BuyerRefundActivity.class);
                            intent.putExtra("orderId", shopOrderDetailBean.getID());
                            intent.putExtra("Shops", (Serializable) shopOrderDetailBean.getData().get(pos));
                            intent.putExtra("products", (Serializable) ProductsList.get(position));
                            intent.putExtra("state", "1");
                            startActivityForResult(intent, BUYER_REFUND);
                        }
                    });
                } else {
                        if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-1")) {
                            viewHolder.tvState.setText("退款申请中");
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-2")) {
                            viewHolder.tvState.setText("已退款");
                            viewHolder.tvPackageState.setVisibility(View.GONE);
                            viewHolder.tvRefund.setVisibility(View.GONE);
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-3")) {
                            viewHolder.tvState.setText("退货申请中");
                            viewHolder.tvPackageState.setVisibility(View.GONE);
                            viewHolder.tvRefund.setVisibility(View.VISIBLE);
                            viewHolder.tvRefund.setText("撤销申请");
                            viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CanaleDialog(ProductsList.get(position).getProduct_ID(), ProductsList.get(position).getRefundID());
                                }
                            });
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-4")) {
                            viewHolder.tvState.setText("已退货退款");
                            viewHolder.tvPackageState.setVisibility(View.GONE);
                            viewHolder.tvRefund.setVisibility(View.GONE);
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("-5")) {
                            viewHolder.tvState.setText("等待卖家确认收货");
                            viewHolder.tvPackageState.setVisibility(View.GONE);
                            viewHolder.tvRefund.setVisibility(View.GONE);
                        } else if (shopOrderDetailBean.getData().get(pos).getProducts().get(position).getInt_state().equals("0")) {
                            viewHolder.tvState.setText("已驳回");
                            viewHolder.tvRefund.setVisibility(View.VISIBLE);
                            viewHolder.tvRefund.setText("申请退货");
                            viewHolder.tvRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ShopOrderDetailActivity.this, BuyerRefundActivity.class);
                                    intent.putExtra("orderId", shopOrderDetailBean.getID());
                                    intent.putExtra("Shops", (Serializable) shopOrderDetailBean.getData().get(pos));
                                    intent.putExtra("products", (Serializable) shopOrderDetailBean.getData().get(pos).getProducts().get(position));
                                    intent.putExtra("state", "1");
                                    startActivityForResult(intent, BUYER_REFUND);
                                }
                            });
                        }
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the bean by shop index rather than from the captured list; both
            // point at the same shop's products.
            return shopOrderDetailBean.getData().get(pos).getProducts().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout mRelativeLayout;
            private ImageView mIvGoodsImage;
            private TextView mTvGoodsName, mTvGuige, mTvPrice, mTvFare, mTvCount, tvPackageState, tvState, tvRefund;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                mRelativeLayout = (AutoRelativeLayout) itemView.findViewById(R.id.relativeLayout);
                mIvGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
                mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                mTvGuige = (TextView) itemView.findViewById(R.id.tv_guige);
                mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                mTvFare = (TextView) itemView.findViewById(R.id.tv_fare);
                mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
                tvPackageState = (TextView) itemView.findViewById(R.id.tv_package_state);
                tvState = (TextView) itemView.findViewById(R.id.tv_state);
                tvRefund = (TextView) itemView.findViewById(R.id.tv_refund);
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in without placing the call. An empty
     * number shows a toast instead of opening it.
     */
    private void toCallPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(phone.equals("")){
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(this, "获取用户手机号失败");
        }else {
            startActivity(intent);
        }
    }

    // 语音
    private void toAudioCall(String memberId, String accountIdAdmin) {
        // The chat id is "m_" followed by the second argument. The header voice button passes
        // getMember_ID() second, so it chats with m_ plus that member id.
        ChatActivity.navToChat(this, "m_" + (!"0".equals("1") ? accountIdAdmin : memberId), TIMConversationType.C2C);
    }

    //  消息
    private void toSendMessage(String memberId, String memberIdAdmin) {
        // The chat id is "m_" followed by the first argument; callers order their arguments so
        // message and voice reach the same person.
        ChatActivity.navToChat(this, "m_" +("0".equals("1") ? memberIdAdmin : memberId), TIMConversationType.C2C);
    }


    /**
     * Both request codes reload the order only on RESULT_OK; a cancelled or failed refund or
     * review screen leaves the current view as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case COMMENT_RESULT:
                    initData();
                    break;
                case BUYER_REFUND:
                        initData();
                    break;
            }
        }
    }

    /**
     * Binds every view used by initData and the listeners, so it has to run before either. The ids
     * must exist in activity_shop_order_detail or the casts and later calls fail.
     */
    private void initView() {
        mRelativeTitleTrans = (AutoLinearLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mSc = (ScrollView) findViewById(R.id.sc);
        mTvOrderState = (TextView) findViewById(R.id.tv_order_state);

        mRlItem = (AutoRelativeLayout) findViewById(R.id.rl_item);
        mIvAddress = (ImageView) findViewById(R.id.iv_address);
        mTvGspKey = (TextView) findViewById(R.id.tv_gsp_key);
        mTvGspName = (TextView) findViewById(R.id.tv_gsp_name);
        mTvGsaddressKey = (TextView) findViewById(R.id.tv_gsaddress_key);
        mTvGsaddressContent = (TextView) findViewById(R.id.tv_gsaddress_content);
        mRecycleOrderDetail =(RecyclerView) findViewById(R.id.recycle_order_detail);

        mTvGoodsCount = (TextView) findViewById(R.id.tv_goods_count);
        mTvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        mTvFare = (TextView) findViewById(R.id.tv_fare);
        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        mTvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        mTvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        mTvBeginTime = (TextView) findViewById(R.id.tv_begin_time);

        mIvMsg = (ImageView) findViewById(R.id.iv_msg);
        mIvVoice = (ImageView) findViewById(R.id.iv_voice);
        mIvMobile = (ImageView) findViewById(R.id.iv_mobile);
        mTvPayState = (TextView) findViewById(R.id.tv_pay_state);
        mTvOrderDelete = (TextView) findViewById(R.id.tv_order_delete);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        tvOrderPayTime = (TextView) findViewById(R.id.tv_pay_time1);
        ivOrderNumState = (ImageView) findViewById(R.id.iv_orderNum_state);
        tvRemark = (TextView) findViewById(R.id.tv_remark);

        llLayout = (AutoLinearLayout) findViewById(R.id.ll_layout);
        reApplyType = (RecyclerView) findViewById(R.id.rv_apply_type);
        llApplyType = (AutoLinearLayout) findViewById(R.id.ll_apply_type);
        llApplyTime = (AutoLinearLayout) findViewById(R.id.ll_apply_time);
        viewBg = findViewById(R.id.view);
        rl_layout = (AutoRelativeLayout) findViewById(R.id.rl_layout);

    }

    /**
     * Same exit rule as the back arrow: the main screen is started only when the launch flags
     * equal NEW_TASK exactly, then the screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(ShopOrderDetailActivity.this, NewMainActivity.class));
        }
        finish();
    }
    /**
     * Password prompt for balance payment. The dialog is dismissed before the input is checked, so
     * an empty entry shows a toast and the user has to tap pay again to reopen it.
     */
    private void showPopupWindow(final String orderId) {
        // 一个自定义的布局，作为显示的内容
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_secret); //自定义的xml界面
        Window window = dialog.getWindow();
        View btnOK = window.findViewById(R.id.dialog_sure);
        View btnExit = window.findViewById(R.id.dialog_cancel);
        final EditText et_password = (EditText) window.findViewById(R.id.et_password);
      btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (et_password.getText().toString().length() > 0) {
                    balancePay(et_password.getText().toString(),orderId);
                } else {
                    ToastUtils.showToast(ShopOrderDetailActivity.this, "请输入登录密码");
                }
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void balancePay(String pwd,String orderId) {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "BalancePay");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("OrderNm_ID", "" + orderId);
        // The typed password is sent only as the output of MD5.toMD5, never as plain text.
        params.put("P", "" +  MD5.toMD5(pwd));
        params.put("APPType", "android");
        params.put("PlantType", "0");
      params.put("version",versionName);
        // Posts to Constants.MallHandler. A 200 reply opens the order list at position 1 and
        // finishes this screen. The server's data text is shown in every parsed case, success
        // included; a transport error is only logged.
        model.postNetValue(Constants.MallHandler, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("BalancePay", "" + s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        startActivity(new Intent(ShopOrderDetailActivity.this, ShopOrderListActivity.class).putExtra("position", 1));
                        finish();
                    }
                    ToastUtils.showToast(ShopOrderDetailActivity.this, "" + jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String s) {
                Log.e("BalancePay", "" + s);
            }
        }, this);
    }

}
