/*
 * Shows one order's details and lets the user pay for it, ask for a refund or write a review,
 * depending on the order's state code. onCreate reads the user id from preferences and the order
 * id from the intent. It then sends two independent requests: one stores the offered payment
 * methods in applyTypeBean, the other stores the order in orderDetailBean and fills the views. For
 * an unpaid order, the action button opens a popup built from applyTypeBean. The popup routes to
 * Alipay through a background PayTask and mHandler, to WeChat Pay through a prepay request, or to
 * balance payment behind a password dialog. A successful Alipay or balance payment, or a
 * "paySuccessGp" EventBus event, closes the screen.
 */
package com.mireren.pingquan.activity.newratail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.ApplyTypeBean;
import com.mireren.pingquan.moudel.OrderDetailBean;
import com.mireren.pingquan.moudel.PayResult;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.WxpayBean;
import com.mireren.pingquan.utils.AddSpaceUtil;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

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
 * Registered on EventBus from onCreate until onDestroy, so payment success reported elsewhere as
 * an event can close this screen.
 */
public class OrderDetailActivity extends Activity implements View.OnClickListener {
    /**
     * The what value that tags Alipay result messages sent from the pay thread to mHandler;
     * mHandler ignores messages with any other what value.
     */
    private static final int SDK_PAY_FLAG = 1002;
    private ImageView mImgBackTrans;
    private ImageView mIvShare;
    private AutoRelativeLayout mRelativeLayout;
    private ImageView mIvGoodsImage;
    private TextView mTvGoodsName;
    private ImageView mIvMore;
    private TextView mTvBestBefore;
    private TextView mTvPrice;
    private TextView mTvState;
    private TextView mTvOrderNum;
    private TextView mTvBestBefore2;
    private ImageView mIvCord;
    private WebView mTvOrderName;
    private TextView mTvOrderDetailNum;
    private TextView mTvOrderTime;
    private TextView mTvOrderPhone;
    private TextView mTvOrderCount;
    private TextView mTvOrderTotal;
    private TextView mTvOrderPay;
    private TextView mTvOrderDisbursements;
    private Button mBtnApplyRefund;
    private TextView mTvDecimal;
    private String mUserId = "";
    /**
     * Null until the order request succeeds and parses. Every use reads only the first element of
     * its data list. The click handlers in onClick return early while this is null.
     */
    private OrderDetailBean orderDetailBean;
    private AutoRelativeLayout mRlOrderDetail;
    /**
     * Taken from the "OrderNm_ID" extra. If the extra is absent this is null, and the request
     * sends the text "null" because of the "" + concatenation.
     */
    private String orderNumId;
    /**
     * Set synchronously by both getApplyType and getOrderDetail before their requests go out. The
     * payment requests later reuse it, so it holds the installed version name, or "1.0" if the
     * package lookup failed.
     */
    private String versionName;
    private TextView tvShop;
    private TextView tvPayType;
    private ImageView ivEnterRed;
    private TextView tvOrderDate;
    private TextView tvOrderPlantName;
    private AutoLinearLayout llRefresh;
    private ImageView imgDialog;
    private ScrollView scrollView;
    private AutoRelativeLayout rlShop;
    private AutoLinearLayout llPay;
    private TextView mTvPackageDetail;
    /**
     * The payment popup shown most recently. Every listener inside the popup dismisses through
     * this field, so it must point at the popup those listeners belong to; showPayType assigns it
     * before showing.
     */
    private PopupWindow mPopPayType;
    private int account_id_admin;
    /**
     * The order total, parsed at the end of a successful order load. It stays 0 if that parse
     * fails. showPayType compares the user's balance against it.
     */
    private double mTotalMoney = 0;
    /**
     * The payment methods returned by getApplyType. It is null until that response arrives. While
     * it is null, or its errorCode is not "200", showPayType skips the method loop and the options
     * keep their layout visibility.
     */
    private ApplyTypeBean applyTypeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_order_detail);
        // Must be paired with the unregister in onDestroy; otherwise EventBus would keep a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        orderNumId = getIntent().getStringExtra("OrderNm_ID");
        // Defaults to 0 when the caller passes no "account_id_current" extra.
        account_id_admin = getIntent().getIntExtra("account_id_current",0);
        // Must run before the requests below, because showImageView and both response callbacks
        // use the view fields it binds.
        initView();
        // The two requests run asynchronously with no ordering between them. The payment-method
        // list may arrive before or after the order itself.
        getApplyType();
        initData();
    }


    private void initData() {
        // The loading overlay stays up until the order request calls back, through either
        // onSuccess or onError.
        showImageView();
        getOrderDetail();
    }

    private void getOrderDetail() {
        //获取包名  用来获取版本号
        PackageManager pm = getPackageManager();
        // Fallback value that is sent if the package lookup below throws.
        versionName= "1.0";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("OP", "GetOrderInfo");
        stringMap.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        if ("0".equals("1")) {
            stringMap.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        stringMap.put("OrderNm_ID", "" + orderNumId);
        stringMap.put("version", versionName);
        // Sends "zh" only when the locale's country is CN. For example, zh_CN gives "zh" and zh_TW
        // gives "en".
        stringMap.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        stringMap.put("APPType", "android");
        stringMap.put("PlantType", "0");
        netModel.postNetValue(Constants.NewNeatail, stringMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String jsonString) {
                // The overlay is hidden before parsing, so it disappears even when the body cannot
                // be parsed.
                hintImageView();
                Log.e("GroupPurchaseActivity", jsonString);
                try {
                    // Any exception while parsing or filling the views is caught at the end and
                    // only logged. Causes include an empty data list, a null field or a
                    // non-numeric state. Views filled before the failure keep their new values;
                    // later ones keep their layout values.
                    orderDetailBean = new Gson().fromJson(jsonString, OrderDetailBean.class);
                    // The content scroll view is made visible only here. Any other errorCode
                    // leaves the page content as the layout defines it.
                    if (orderDetailBean != null && orderDetailBean.getErrorCode().equals("200")) {
                        scrollView.setVisibility(View.VISIBLE);
                        GlideUtils.loadPic(getApplicationContext(), orderDetailBean.getData().get(0).get商品主图(), mIvGoodsImage);
                        mTvGoodsName.setText(orderDetailBean.getData().get(0).get商品名称());
                        mTvBestBefore.setText("有效期至：" + orderDetailBean.getData().get(0).getO2o_pubDate_End());
                        mTvBestBefore2.setText(orderDetailBean.getData().get(0).getO2o_pubDate_End() );
                        mTvPrice.setText(orderDetailBean.getData().get(0).get销售价());
                        mTvDecimal.setText(orderDetailBean.getData().get(0).get市场价());
                        mTvOrderTime.setText( orderDetailBean.getData().get(0).getPubDate());
                        tvShop.setText(orderDetailBean.getData().get(0).getAccountName());
                        tvOrderPlantName.setText(orderDetailBean.getData().get(0).getPlantName());
                        // A pay type of "19" is labelled as Alipay; every other value, including
                        // null, is labelled as WeChat Pay.
                        if("19".equals(orderDetailBean.getData().get(0).getPay_type())){
                            tvPayType.setText("支付宝支付");
                        }else {
                            tvPayType.setText("微信支付");
                        }
                        //申请退款/去支付
                        mBtnApplyRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (orderDetailBean.getData().get(0).getOrderNm_state_ID().equals("10")) {
                                    showPayType(orderDetailBean.getData().get(0).getID());
                                } else if (orderDetailBean.getData().get(0).getOrderNm_state_ID().equals("20")) {
                                    mBtnApplyRefund.setText("申请退款");
                                    Intent intent = new Intent(OrderDetailActivity.this, RefundSeasonActivity.class);
                                    intent.putExtra("ID", orderDetailBean.getData().get(0).getID());
                                    intent.putExtra("OrderName", orderDetailBean.getData().get(0).get商品名称());
                                    intent.putExtra("OrderEndTime",  orderDetailBean.getData().get(0).getO2o_pubDate_End());
                                    intent.putExtra("O2oName", orderDetailBean.getData().get(0).getO2o_Num());
                                    // The refund screen receives the amount already paid, not the
                                    // order total.
                                    intent.putExtra("OrderMoney",orderDetailBean.getData().get(0).getPaidMoney());
                                    startActivity(intent);
                                } else if (orderDetailBean.getData().get(0).getOrderNm_state_ID().equals("40")) {
                                    mBtnApplyRefund.setText("去评价");
                                    Intent intent = new Intent(OrderDetailActivity.this, AddGpCommentActivity.class);
                                    // The shop id is passed under two keys, "ShopId" and
                                    // "Account_ID_Current", with the same value.
                                    intent.putExtra("ShopId",orderDetailBean.getData().get(0).getAccount_ID_Current());
                                    intent.putExtra("Product_ID",orderDetailBean.getData().get(0).getProduct_ID());
                                    intent.putExtra("OrderNm_product_ID",orderDetailBean.getData().get(0).getOrderNm_product_ID());
                                    intent.putExtra("Account_ID_Current",orderDetailBean.getData().get(0).getAccount_ID_Current());
                                    startActivity(intent);
                                } else {
                                    mBtnApplyRefund.setVisibility(View.GONE);
                                }
                            }

                        });


                        //二维码
                        GlideUtils.loadPic(OrderDetailActivity.this, orderDetailBean.getData().get(0).getO2o_Qrcode(), mIvCord);
                        // Integer.parseInt throws on a null or non-numeric state. The outer catch
                        // then skips every assignment below, so order numbers, totals and
                        // mTotalMoney stay unset.
                        int busId = Integer.parseInt(orderDetailBean.getData().get(0).getOrderNm_state_ID());
                        // State 10: shows the pay section, labels the button for payment and hides
                        // the detail block with the QR code.
                        if (busId == 10) {
                            llPay.setVisibility(View.VISIBLE);
                            mBtnApplyRefund.setVisibility(View.VISIBLE);
                            tvOrderDate.setText("订单时间");
                            mBtnApplyRefund.setText("去支付");
                            mRlOrderDetail.setVisibility(View.GONE);
                            mTvOrderPay.setText("0.00");
                        } else if (busId == 20) {
                            mRlOrderDetail.setVisibility(View.VISIBLE);
                            mBtnApplyRefund.setVisibility(View.VISIBLE);
                            mTvState.setText("未消费");
                        } else if (busId == 40) {
                            mRlOrderDetail.setVisibility(View.VISIBLE);
                            mTvState.setText("已消费");
                            mBtnApplyRefund.setText("去评价");
                            mBtnApplyRefund.setVisibility(View.VISIBLE);
                            mTvState.setTextColor(Color.parseColor("#9B9B9B"));
                            mTvBestBefore2.setTextColor(Color.parseColor("#9B9B9B"));
                            mTvOrderNum.setTextColor(Color.parseColor("#9B9B9B"));
                            mTvBestBefore2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            mTvOrderNum.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            GlideUtils.loadPic(OrderDetailActivity.this, R.drawable.order_complete, mIvCord);
                        } else if (busId == 110) {
                            mRlOrderDetail.setVisibility(View.VISIBLE);
                            mTvState.setText("退款中");
                            ivEnterRed.setVisibility(View.VISIBLE);
                            mTvState.setTextColor(getResources().getColor(R.color.red_normal));
                            mBtnApplyRefund.setVisibility(View.GONE);
                        } else if (busId == 120) {
                            mRlOrderDetail.setVisibility(View.VISIBLE);
                            mTvState.setText("已退款");
                            ivEnterRed.setVisibility(View.VISIBLE);
                            mTvState.setTextColor(getResources().getColor(R.color.red_normal));
                            mBtnApplyRefund.setVisibility(View.GONE);
                        } else {
                            mTvState.setVisibility(View.GONE);
                            mBtnApplyRefund.setVisibility(View.GONE);
                        }
                        // mTvOrderNum is set twice. It first gets the spaced order ID, which is
                        // then replaced a few lines down by the spaced O2o number, so the O2o
                        // number is what stays on screen.
                        mTvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(orderDetailBean.getData().get(0).getOrderID()));
                        // The product description is rendered as HTML in the WebView. With a null
                        // base URL, relative links and images in it have no base to resolve
                        // against.
                        mTvOrderName.loadDataWithBaseURL(null, orderDetailBean.getData().get(0).get商品描述(), "text/html", "utf-8", null);
                        mTvOrderDetailNum.setText(AddSpaceUtil.addSpeaceByCredit(orderDetailBean.getData().get(0).getOrderID()));
                        mTvOrderPhone.setText(orderDetailBean.getData().get(0).getMobile());
                        mTvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(orderDetailBean.getData().get(0).getO2o_Num()));
                        mTvOrderTotal.setText(orderDetailBean.getData().get(0).get订单_总额());
                        mTvOrderPay.setText(orderDetailBean.getData().get(0).get订单_总额_已付());
                        mTvOrderDisbursements.setText(orderDetailBean.getData().get(0).get订单_总额_已付());
                        // Double.valueOf throws on a null or non-numeric total. The catch below
                        // then leaves mTotalMoney at its previous value, 0 on first load.
                        mTotalMoney = Double.valueOf(orderDetailBean.getData().get(0).get订单_总额());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorString) {
                // On a network failure only the overlay is removed; the content stays unshown and
                // no retry is made.
                hintImageView();
                Log.e("TAGresponse", errorString);
            }
        }, OrderDetailActivity.this);
    }
    //预支付id
    private void getPreyPayId(String ordId) {
        // Fetches WeChat prepay parameters for the given order. This request goes through
        // OkHttpUtils directly to Constants.MallOrder, not through NetModelImpl.
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetWxPayOrderInfo");
        params.put("OrderNm_ID", ordId);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("version", versionName);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post()
                .params(params)
                .url(Constants.MallOrder)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hintImageView();
                        Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("TAGresponse", "" + response);
                        hintImageView();
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException when "errorCode" or "data" is
                            // missing; the catch only logs it, so the user sees nothing. For a
                            // non-200 code, the server's "data" text is shown as the message.
                            if (object.getString("errorCode").equals("200")) {
                                // The body is parsed twice: as a JSONObject to check the code,
                                // then with Gson into WxpayBean for toWxpay.
                                WxpayBean wxpayBean = new Gson().fromJson(response, WxpayBean.class);
                                toWxpay(wxpayBean);
                            } else {
                                ToastUtils.showToast(OrderDetailActivity.this, "" + object.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //    调起微信支付
    private void toWxpay(WxpayBean bean) {
        // Fills a PayReq from the server's prepay fields, with the fixed package value
        // "Sign=WXPay" used for app payments. A null data object or field throws and is only
        // logged. The boolean that sendReq returns is not checked.
        try {
            PayReq request = new PayReq();
            request.appId = "WX_APP_ID_PLACEHOLDER";
            request.partnerId = bean.getData().getPartnerid();
            request.prepayId = bean.getData().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getData().getNoncestr();
            request.timeStamp = bean.getData().getTimeStamp();
            request.sign = bean.getData().getSign();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderDetailActivity.this, "WX_APP_ID_PLACEHOLDER");
            msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取支付宝支付信息
    private void GetAliPayOrderInfo(String ordId) {
        // Asks the server for a signed Alipay order string. On errorCode "200" the data field is
        // that string and goes to toAlipay; otherwise the data text is shown as the failure
        // message.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("op", "GetAliPayOrderInfo");
        stringMap.put("user_Group_ID", Constants.GROUPID);
        stringMap.put("Account_ID", Constants.ACCOUNT_ID);
        stringMap.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        stringMap.put("OrderNm_ID", ordId);
        stringMap.put("version", versionName);
        stringMap.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        stringMap.put("APPType", "android");
        stringMap.put("PlantType", "0");
        stringMap.put("isSign", "");
        netModel.postNetValue(Constants.NewNeatail, stringMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String jsonString) {
                Log.e("TAGresponse", jsonString);
                try {
                    Status statusBean = new Gson().fromJson(jsonString, Status.class);
                    if (statusBean != null && statusBean.getErrorCode().equals("200")) {
                        toAlipay(statusBean.getData());
                    } else {
                        // Gson returns null for an empty body, so this falls back to the default
                        // failure text.
                        Toast.makeText(OrderDetailActivity.this, "" + (statusBean != null ? statusBean.getData() : "支付失败"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorString) {
                Log.e("TAGresponse", errorString);
                Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }, OrderDetailActivity.this);
    }

    //调起支付宝支付
    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // string is posted to mHandler to be handled on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                // The second argument asks the SDK to show its own loading indicator while the
                // payment runs.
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
     * Created during field initialisation on the main thread, so this Handler is bound to the main
     * looper and handleMessage can touch views and finish the activity. The annotation silences
     * the lint warning about non-static inner handlers.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result string from PayTask.pay; a null result would make
                    // toString throw here.
                    PayResult payResult = new PayResult(msg.obj.toString());
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Stores "checkid" as "2" before closing. The EventBus success path does
                        // the same.
                        SPUtils.setPrefString(OrderDetailActivity.this, "checkid", "2");
                        finish();
                    } else {
                        // 除“6001”外都提示支付失败
                        if (!TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Binds every view field and attaches the shared click listener. The action button is not
     * wired here; getOrderDetail gives it its own listener after the order loads.
     */
    private void initView() {
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mRelativeLayout = (AutoRelativeLayout) findViewById(R.id.relativeLayout);
        mIvGoodsImage = (ImageView) findViewById(R.id.iv_goods_image);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mTvBestBefore = (TextView) findViewById(R.id.tv_best_before);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvState = (TextView) findViewById(R.id.tv_state);
        mTvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        mTvBestBefore2 = (TextView) findViewById(R.id.tv_best_before2);
        mIvCord = (ImageView) findViewById(R.id.iv_cord);
        mTvOrderName = (WebView) findViewById(R.id.web_order_name);
        mTvOrderDetailNum = (TextView) findViewById(R.id.tv_order_detail_num);
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        mTvOrderPhone = (TextView) findViewById(R.id.tv_order_phone);
        mTvOrderCount = (TextView) findViewById(R.id.tv_order_count);
        mTvOrderTotal = (TextView) findViewById(R.id.tv_order_total);
        mTvOrderPay = (TextView) findViewById(R.id.tv_order_pay);
        mTvOrderDisbursements = (TextView) findViewById(R.id.tv_order_disbursements);
        mBtnApplyRefund = (Button) findViewById(R.id.btn_apply_refund);
        mTvDecimal = (TextView) findViewById(R.id.tv_decimal);
        // The market price is always drawn struck through, next to the sale price.
        mTvDecimal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mRlOrderDetail = (AutoRelativeLayout) findViewById(R.id.relative_detail);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        ivEnterRed = (ImageView) findViewById(R.id.enter_red);
        tvOrderDate = (TextView) findViewById(R.id.tv_order_date);
        tvOrderPlantName = (TextView) findViewById(R.id.tv_order_plant_name);
        llRefresh = (AutoLinearLayout) findViewById(R.id.ll_refresh);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        rlShop = (AutoRelativeLayout) findViewById(R.id.rl_shop);
        llPay = (AutoLinearLayout) findViewById(R.id.ll_pay);
        // Only these three views are handled by onClick below.
        mImgBackTrans.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(this);
        rlShop.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both navigation branches go to the login screen when no USER_ID is stored. When the
        // order has not loaded yet, they return without navigating.
        switch (v.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
            case R.id.relativeLayout:
                Intent tailIntent = new Intent(OrderDetailActivity.this, TailDetailsActivity.class);
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    tailIntent.setClass(OrderDetailActivity.this, NewLoginActivity.class);
                } else {
                    if (orderDetailBean == null) {
                        return;
                    } else {
                        // The tail details screen receives the order's account id as a string
                        // under "id".
                        tailIntent.putExtra("id", "" + orderDetailBean.getData().get(0).getAccount_ID_Current());
                    }
                }
                startActivity(tailIntent);
                break;
            case R.id.rl_shop:
                Intent groupIntent = new Intent(OrderDetailActivity.this, GroupPurchaseDetailActivity.class);
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    groupIntent.setClass(OrderDetailActivity.this, NewLoginActivity.class);
                } else {
                    if (orderDetailBean == null) {
                        return;
                    } else {
                        // The group purchase screen receives the product ID and, as a string, the
                        // order's account id.
                        groupIntent.putExtra("ID", orderDetailBean.getData().get(0).getProduct_ID());
                        groupIntent.putExtra("Account_ID_Current", "" + orderDetailBean.getData().get(0).getAccount_ID_Current());
                    }
                }
                startActivity(groupIntent);
                break;
        }
    }

    /**
     * Shows the overlay and spins the dialog image at constant speed. It is paired with
     * hintImageView.
     */
    public void showImageView() {
        llRefresh.setVisibility(View.VISIBLE);
        Animation tip = AnimationUtils.loadAnimation(this, R.anim.tip);
        tip.setInterpolator(new LinearInterpolator());
        imgDialog.startAnimation(tip);

    }

    /**
     * Safe to call when the overlay is not showing: clearing an animation that is not running and
     * hiding a view that is already gone have no effect.
     */
    public void hintImageView() {
        imgDialog.clearAnimation();
        llRefresh.setVisibility(View.GONE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType info) {
        if (info.getmMsg().equals("paySuccessGp")) {
            SPUtils.setPrefString(OrderDetailActivity.this, "checkid", "2");
            finish();
        }
    }
    //选择支付方式
    private void showPayType(final String bmId) {
        // Builds a new popup on every call. Method IDs from applyTypeBean decide the options: "19"
        // shows Alipay, "552" shows WeChat Pay and "23" shows the balance with its amount.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_pay_type, null);
        View linearViewGroup = view.findViewById(R.id.linear_view_group);
        final TextView tvPopBalance = (TextView) view.findViewById(R.id.tv_pop_balance);
        View tvPopAlipay = view.findViewById(R.id.tv_pop_alipay);
        View tvPopWxpay = view.findViewById(R.id.tv_pop_wxpay);
        View tvPopCancel = view.findViewById(R.id.tv_pop_cancle);
        if (applyTypeBean != null && applyTypeBean.getErrorCode().equals("200")) {
            List<ApplyTypeBean.DataBean> data = applyTypeBean.getData();
            for (int i = 0; i < data.size(); i++) {
                switch (data.get(i).getSystem_Class_ID()) {
                    case "19":
                        tvPopAlipay.setVisibility(View.VISIBLE);
                        break;
                    case "552":
                        tvPopWxpay.setVisibility(View.VISIBLE);
                        break;
                    case "23":
                        try {
                            // If the balance is not numeric, Double.valueOf throws before the
                            // option is shown. The option then keeps its layout visibility and
                            // gets no listener.
                            final double balance = Double.valueOf(data.get(i).getBalance());
                            tvPopBalance.setText("余额(" + data.get(i).getBalance() + ")");
                            tvPopBalance.setVisibility(View.VISIBLE);
                            // The comparison is strict. With a total of 58.0, a balance of 50.0
                            // greys out the option and leaves it without a listener, while a
                            // balance of exactly 58.0 enables it.
                            if (mTotalMoney > balance) {
                                tvPopBalance.setTextColor(getResources().getColor(R.color.gray));
                            } else {
                                tvPopBalance.setTextColor(getResources().getColor(R.color.btn_login_normal));
                                tvPopBalance.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPopPayType.dismiss();
                                        showPopupWindow(bmId);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
        // The popup fills the whole screen, so tapping the backdrop group is how it closes.
        linearViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });
        // The Alipay and WeChat listeners are attached whether or not the method loop made those
        // options visible.
        tvPopAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                GetAliPayOrderInfo(bmId);
            }
        });
        tvPopWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getPreyPayId(bmId);
            }
        });
        tvPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });
        // Full-screen popup shown at the bottom of the activity's root layout.
        mPopPayType = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View parentView = OrderDetailActivity.this.findViewById(R.id.liear_my_signup_parent);
        mPopPayType.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        mPopPayType.setOutsideTouchable(true);
        mPopPayType.setFocusable(false);
    }

    /**
     * 获取可用的支付方式
     */
    private void getApplyType() {
        //获取包名  用来获取版本号
        PackageManager pm = getPackageManager();
        // The same version lookup as in getOrderDetail, repeated because the two requests start
        // independently.
        versionName = "1.0";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("op", "GetAccountProductPayStyle");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("version", versionName);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {

            @Override
            public void onSuccess(String jsonString) {
                Log.e("TAGresponse", jsonString);
                try {
                    // Only stored here; it is read later when the payment popup opens. A parse
                    // failure leaves the previous value, null on first load.
                    applyTypeBean = new Gson().fromJson(jsonString, ApplyTypeBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorString) {
                Log.e("TAGresponse", errorString);
            }
        }, OrderDetailActivity.this);
    }

    /**
     * 显示支付密码输入框
     */
    private void showPopupWindow(final String data) {
        // Asks for a password before balance payment. The OK button dismisses the dialog first, so
        // an empty entry shows a message and the user has to reopen the payment popup.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        dialog.setContentView(R.layout.dialog_pay_secret); //设置布局

        Window window = dialog.getWindow();
        View btn_share_cancle = window.findViewById(R.id.dialog_sure);
        View btn_cancle = window.findViewById(R.id.dialog_cancel);
        final EditText et_password = (EditText) window.findViewById(R.id.et_password);

        btn_share_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(et_password.getText().toString().length()>0){
                    balancePay(et_password.getText().toString(),data);
                }else {
                    ToastUtils.showToast(OrderDetailActivity.this,"请输入登录密码");
                }

            }
        });
        // Cancel does more than close the dialog: it opens the group purchase list with state 10
        // and finishes this screen.
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(OrderDetailActivity.this, GroupPurchaseActivity.class).putExtra("orderNm_state_ID", 10));
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 余额支付
     *
     * @param password
     * @param orderNmId
     */
    private void balancePay(String password, String orderNmId) {
        // Shows the overlay for the request. The password is sent only as its MD5 hash under "P".
        // This request goes to Constants.MallHandler, unlike the others.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "BalancePay");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("OrderNm_ID", "" + orderNmId);
        params.put("P", "" + MD5.toMD5(password));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        netModel.postNetValue(Constants.MallHandler, params, new NetConnectionBack() {

            @Override
            public void onSuccess(String jsonString) {
                hintImageView();
                Log.e("BalancePay", "" + jsonString);
                try {
                    JSONObject object = new JSONObject(jsonString);
                    // On "200" the app opens the group purchase list with state 10 and closes this
                    // screen.
                    if (object.getString("errorCode").equals("200")) {
                        startActivity(new Intent(OrderDetailActivity.this, GroupPurchaseActivity.class).putExtra("orderNm_state_ID", 10));
                        finish();
                    }
                    // Runs for every parsed response, success included, so the server's "data"
                    // text is always shown as the message.
                    ToastUtils.showToast(OrderDetailActivity.this, "" + object.getString("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorString) {
                hintImageView();
                Log.e("BalancePay", "" + errorString);
                // A network failure removes the overlay and shows a failure message, and the
                // screen stays open.
                Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }, OrderDetailActivity.this);
    }
}
