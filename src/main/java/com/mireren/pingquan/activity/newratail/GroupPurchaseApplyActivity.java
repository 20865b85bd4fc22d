/*
 * Shows an order preview for one product, taking its id, name and unit price from the launching
 * Intent, and lets the user change the quantity, pick a coupon in CouponUseActivity and choose a
 * payment method loaded from the server. hejiPrice (unit price times quantity), youhuiPrice
 * (coupon discount) and zongPrice (their difference) are shared fields that the quantity, coupon
 * and Alipay-result handlers recompute; the pay button label and mTotalMoney follow zongPrice,
 * clamped at zero on most paths. Pressing pay creates an order through getOrderNumber, and the
 * returned order id is routed by PayType to Alipay (result posted back through mHandler), WeChat
 * Pay, or balance payment after a password dialog. A spinning overlay and the pay button's
 * clickability are toggled around these requests.
 */
package com.mireren.pingquan.activity.newratail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ApplyTypeBean;
import com.mireren.pingquan.moudel.PayResult;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.WxpayBean;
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
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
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
 * 服务订单预览
 */
public class GroupPurchaseApplyActivity extends Activity
{


    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private TextView tvGpName;
    private TextView tvGpPrice;
    private TextView tvAdd;
    private EditText etGpNum;
    private TextView tvJian;
    private TextView tvGpHeji;
    private TextView textView12;
    private TextView tvGpYouhui;
    private ImageView imageView5;

    private TextView tvApplyType;
    private AutoLinearLayout rlApplyType;

    private AutoRelativeLayout rl_use_coupon;
    private RecyclerView rvApplyType;

    private TextView tvGpBindphone;
    private TextView tvApply;
    private RvApplyTypeAdapter mRvApplyTypeAdapter;
    private View viewZtl;
    /**
     * Product id from the Intent's "ID" extra; it is sent as Product_ID when loading payment
     * methods, creating the order and opening the coupon screen.
     */
    private String id;
    private String account_id_current;
    private String name;
    private String price;
    /**
     * System_Class_ID of the chosen payment method, set by the adapter when it binds rows and when
     * checkboxes change; the pay button refuses to proceed while it is empty.
     */
    private String PayType="";

    /**
     * Server list of payment methods; it stays null until getApplyType succeeds, and the adapter
     * and getOrderNumber both read it.
     */
    private ApplyTypeBean applyTypeBean;
    /**
     * Order quantity; it starts at 1, and the minus button never lowers it below 1.
     */
    private int num=1;
    /**
     * Pre-discount subtotal, unit price times num, shown in tvGpHeji through Double's default
     * formatting.
     */
    private double hejiPrice=0;
    /**
     * Subtotal minus discount; it can go negative when a coupon is worth more than the subtotal.
     */
    private double zongPrice=0;
    private double youhuiPrice=0;
    /**
     * Id of the chosen coupon, empty when none is chosen; it is sent as o2o_Account_CouponUsed_ID.
     */
    private String couponID="";
    /**
     * Order id returned by the order-creation request; it is passed to PayDoneActivity once
     * payment succeeds.
     */
    private String gp_id;
    private ImageView checkBoxArgee;
    private AutoLinearLayout llAgree;
    private boolean isSelect=true;
    private ImageView imgDialog;
    private String account_id;
    /**
     * Message.what value that marks an Alipay result posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1002;
    /**
     * Amount payable, rounded half-up to two decimals, or 0 when the discount exceeds the
     * subtotal.
     */
    private double mTotalMoney=0;
    /**
     * Filled from the package info in getApplyType, which onCreate reaches, so every later request
     * can send it.
     */
    private String versionName; // 版本名
    private String user_group_id;



    /**
     * Created during construction on the main thread, so it is bound to the main looper;
     * toAlipay's background thread posts results here so the views are only touched on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                // PayResult parses the raw string returned by PayTask.pay; only its result status
                // is read here.
                PayResult payResult = new PayResult(msg.obj.toString());
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    Toast.makeText(GroupPurchaseApplyActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                    // After success, PayDoneActivity is opened with the order id and this screen
                    // finishes, so Back does not return to an order that is already paid.
                    Intent i = new Intent(GroupPurchaseApplyActivity.this, PayDoneActivity.class);
                    i.putExtra("ID", gp_id);
                    startActivity(i);
                    finish();

                } else {
                    // On "6001" the coupon is dropped, the discount is zeroed and the totals are
                    // rebuilt as in onActivityResult. Example: price 10, num 2 and a 5 coupon give
                    // 15; afterwards the label reads "确认支付 ￥20.00". Any other status only shows a
                    // failure toast.
                    if (TextUtils.equals(resultInfo, "6001")) {

                        couponID="";
                        youhuiPrice=0;
                        zongPrice=hejiPrice-youhuiPrice;
                        // The double goes through its string form into BigDecimal, rounded half-up
                        // to two places, so 0.1*3 (0.30000000000000004) shows as 0.30.
                        BigDecimal bigDecimal = new BigDecimal(""+zongPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                        tvGpHeji.setText("￥ "+hejiPrice);
                        if(bigDecimal.compareTo(BigDecimal.ZERO) < 0){
                            tvApply.setText("确认支付 ￥ 0.00");
                            mTotalMoney=0;
                        }else{
                            tvApply.setText("确认支付 ￥" + bigDecimal);
                            mTotalMoney = Double.valueOf(bigDecimal+"");
                        }
                        mRvApplyTypeAdapter.notifyDataSetChanged();
                        tvGpYouhui.setText("-￥" + new BigDecimal(""+youhuiPrice).setScale(2, BigDecimal.ROUND_HALF_UP));

                    } else {

                        Toast.makeText(GroupPurchaseApplyActivity.this,"支付失败",Toast.LENGTH_SHORT).show();

                    }

                }
            }
        }
    };





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_group_purchase_apply);
        // Registered first so the "paySuccessGp" event reaches onEventMainThread; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);


        Intent intent = getIntent();
        id = intent.getStringExtra("ID");
        account_id_current = intent.getStringExtra("Account_ID_Current");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        user_group_id = intent.getStringExtra("user_Group_ID");
        account_id  = intent.getStringExtra("Account_ID");
        // Double.valueOf throws on a missing or non-numeric "price" extra, which would stop
        // onCreate before any view is set up.
        hejiPrice=Double.valueOf(price);
        zongPrice=Double.valueOf(price);

        // initView must run first: initData's network callback and initListener both use the views
        // it binds.
        initView();
        initData();
        initListener();
    }

    private void initListener() {

        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rebuilds the subtotal from the unit price. Example: price "12.5" and
                // num going from 1 to 2 give hejiPrice 25.0, and with a 5 discount zongPrice is
                // 20.0 and the label reads ￥20.00.
                if (num>=0){
                    num++;
                    hejiPrice=(Double.valueOf(price)*(Double.valueOf(""+num)));
                    zongPrice=hejiPrice-youhuiPrice;
                    etGpNum.setText(""+num);
                    tvGpHeji.setText("￥ "+hejiPrice);
                    // When the discount exceeds the subtotal, the label shows ￥0 and nothing is
                    // charged through mTotalMoney.
                    if (zongPrice<0){
                        tvApply.setText("确认支付 ￥"+0);
                        mTotalMoney = 0;
                    }else{
                        tvApply.setText("确认支付 ￥"+new BigDecimal(""+zongPrice).setScale(2, BigDecimal.ROUND_HALF_UP));
                        mTotalMoney = Double.valueOf(new BigDecimal(""+zongPrice).setScale(2, BigDecimal.ROUND_HALF_UP)+"");
                    }
                    // Rebinding the rows makes the balance row re-check its balance against the
                    // new subtotal.
                    mRvApplyTypeAdapter.notifyDataSetChanged();
                }

            }
        });
        tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The num >= 2 guard keeps the quantity at 1 or more. This path rounds zongPrice
                // for the label without the zero clamp that the add handler uses.
                if (num>=2){
                    num--;
                    hejiPrice=Double.valueOf(price)*Double.valueOf(""+num);
                    zongPrice=hejiPrice-youhuiPrice;
                    etGpNum.setText(""+num);
                    tvGpHeji.setText("￥ "+hejiPrice);
                    tvApply.setText("确认支付 ￥"+new BigDecimal(""+zongPrice).setScale(2, BigDecimal.ROUND_HALF_UP));
                    mTotalMoney = Double.valueOf(new BigDecimal(""+zongPrice).setScale(2, BigDecimal.ROUND_HALF_UP)+"");
                    mRvApplyTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: quantity first, then the payment method, and only then
                // is the order created.
                if (num==0){
                    Toast.makeText(GroupPurchaseApplyActivity.this,"请至少选择一个服务",Toast.LENGTH_SHORT).show();
                }else if (PayType.equals("")){
                    Toast.makeText(GroupPurchaseApplyActivity.this,"请选择支付方式",Toast.LENGTH_SHORT).show();
                }else {
                    getOrderNumber();

                }
            }
        });

        rl_use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The quantity and ids let the coupon screen judge which coupons apply; request
                // code 1 is the only code onActivityResult recomputes totals for.
                Intent intent = new Intent(GroupPurchaseApplyActivity.this,CouponUseActivity.class);
                intent.putExtra("num",num);
                intent.putExtra("Product_ID",id);
                intent.putExtra("user_Group_ID",user_group_id);
                intent.putExtra("Account_ID",account_id);
                startActivityForResult(intent,1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 未选择优惠券直接返回时没有数据
        if (data == null)
            return;
        try
        {
            couponID = data.getStringExtra("id");
            String money = data.getStringExtra("money");
            // A coupon worth "0.00" returns here, after couponID has already been replaced,
            // without changing the discount or totals.
            if(money.equals("0.00"))
                return;

            if(money.equals("")){
                youhuiPrice = 0;
            }else{
                // A malformed amount throws NumberFormatException, which is caught below, so
                // youhuiPrice keeps its previous value.
                youhuiPrice = Double.valueOf(money);
            }

        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        if(requestCode == 1)
        {
            // Example: price 10, num 3, money "35" gives hejiPrice 30.0 and zongPrice -5.0; the
            // negative branch shows "确认支付 ￥ 0.00", sets mTotalMoney to 0, and the discount line
            // reads "-￥35.00".
            hejiPrice = (Double.valueOf(price) * (Double.valueOf("" + num)));
            zongPrice = hejiPrice - youhuiPrice;
            BigDecimal bigDecimal = new BigDecimal("" + zongPrice).setScale(2, BigDecimal.ROUND_HALF_UP);

            tvGpHeji.setText("￥ " + hejiPrice);
            if (bigDecimal.compareTo(BigDecimal.ZERO) < 0)
            {
                tvApply.setText("确认支付 ￥ 0.00");
                mTotalMoney = 0;
            }
            else
            {
                tvApply.setText("确认支付 ￥" + bigDecimal);
                mTotalMoney = Double.valueOf(bigDecimal + "");
            }
            mRvApplyTypeAdapter.notifyDataSetChanged();
            tvGpYouhui.setText("-￥" + new BigDecimal("" + youhuiPrice).setScale(2, BigDecimal.ROUND_HALF_UP));
        }
    }

    private void getOrderNumber() {
        // The button is disabled and the overlay shown before the request goes out; each failure
        // path below restores both, and the payment steps restore them once they get a response.
        tvApply.setClickable(false);
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "OrderNmAdd");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Account_ID_Current", account_id_current);
        map.put("Member_ID",  "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("Product_ID",id);
        map.put("Num",""+num);
        map.put("pay_type",PayType);
        map.put("PlantType","0");
        map.put("version", versionName);
        // The language is "zh" only when the locale's country is CN; every other locale sends
        // "en".
        map.put("lang", ""+ (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType",  "android");
        map.put("o2o_Account_CouponUsed_ID",couponID);

        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("TAGresponse",PayType+data);
                try {
                    // On errorCode "200" the data field holds the new order id; every other code
                    // is treated as an error whose data field is the message to show.
                    Status status = new Gson().fromJson(data, Status.class);
                    if (status!=null&&status.getErrorCode().equals("200")){
                        for (int i = 0; i < applyTypeBean.getData().size(); i++) {
                            if(PayType.equals(applyTypeBean.getData().get(i))){
                                return;
                            }
                        }
                        gp_id = status.getData();
                        // The Alipay, balance and WeChat Pay codes follow the inline labels; any
                        // other PayType creates the order but starts no payment, and the overlay
                        // stays visible.
                        switch (PayType){
                            case "19"://支付宝
                                GetAliPayOrderInfo(status.getData());
                                break;
                            case "23"://余额支付
                                showPopupWindow(status.getData());
                                break;
                            case "552"://微信支付
                                getPreyPayId(status.getData());
                                break;
                        }
                    }else if(status!=null&&status.getErrorCode().equals("503")){
                        couponID="";
                        tvGpYouhui.setText("-￥ 0.00");
                    }else{
                        hintImageView();
                        tvApply.setClickable(true);
                        Toast.makeText(GroupPurchaseApplyActivity.this, "" + status.getData(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                Toast.makeText(GroupPurchaseApplyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                hintImageView();
                tvApply.setClickable(true);
            }
        },this);
    }

    /**
     * Requests the WeChat prepay parameters for the order from MallOrder; this endpoint takes the
     * operation under the key "OP".
     */
    private void getPreyPayId(String OrderID) {
        Map<String, String> wxp = new HashMap<>();
        wxp.put("OP", "GetWxPayOrderInfo");
        wxp.put("OrderNm_ID", OrderID);
        wxp.put("user_Group_ID", Constants.GROUPID);
        wxp.put("Account_ID", Constants.ACCOUNT_ID);
        wxp.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        wxp.put("version", versionName);
        wxp.put("lang", ""+ (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        wxp.put("APPType", "android");
        wxp.put("PlantType", "0");

        OkHttpUtils
                .post()//
                .params(wxp)//
                .url(Constants.MallOrder)//

                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hintImageView();
                        tvApply.setClickable(true);
                        Toast.makeText(GroupPurchaseApplyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("TAGresponse", response + "");
                        // The overlay and the button are restored on any response, before the
                        // error code is checked.
                        hintImageView();
                        tvApply.setClickable(true);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On "200" the whole response is parsed again with Gson into
                            // WxpayBean; otherwise the server's data text is shown. Malformed JSON
                            // is only logged.
                            if (jsonObject.getString("errorCode").equals("200")) {
                                WxpayBean wxpayBean = new Gson().fromJson(response, WxpayBean.class);

                                toWxpay(wxpayBean);

                            } else {
                                ToastUtils.showToast(GroupPurchaseApplyActivity.this, jsonObject.getString("data") + "");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    private void toWxpay(WxpayBean wxpayBean) {
        try {
            // Each signing field comes from the server response; "Sign=WXPay" is the fixed package
            // value the WeChat SDK uses for app payments.
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = wxpayBean.getData().getPartnerid();
            request.prepayId = wxpayBean.getData().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxpayBean.getData().getNoncestr();
            request.timeStamp = wxpayBean.getData().getTimeStamp();
            request.sign = wxpayBean.getData().getSign();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // The app id is registered with the WeChat API before sendReq, which hands the request
            // to the WeChat app; any exception in this block is only logged.
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            msgApi.sendReq(request);
            // Saved under the key "wxType" in shared preferences after the request has been sent.
            SPUtils.setPrefString(this, "wxType", "gpapply");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the Alipay order string of the created order; on "200" that string goes
     * straight to toAlipay.
     */
    private void GetAliPayOrderInfo(String orderID) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetAliPayOrderInfo");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID",  "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("OrderNm_ID", orderID);
        map.put("version", versionName);
        map.put("lang", ""+ (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType",  "android");
        map.put("PlantType","0");
        map.put("isSign","");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("TAGresponse",data);
                hintImageView();
                tvApply.setClickable(true);
                try {
                    Status status = new Gson().fromJson(data, Status.class);
                    if (status!=null&&status.getErrorCode().equals("200")){

                        toAlipay(status.getData());
                    }else{
                        hintImageView();
                        tvApply.setClickable(true);
                        Toast.makeText(GroupPurchaseApplyActivity.this, "" + status.getData(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                hintImageView();
                tvApply.setClickable(true);
                Toast.makeText(GroupPurchaseApplyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        },this);
    }

    /**
     * PayTask.pay blocks until the user leaves Alipay, so it runs on a new thread; its result
     * string is posted to mHandler under SDK_PAY_FLAG, and the payment outcome is handled there on
     * the main thread.
     */
    private void toAlipay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(GroupPurchaseApplyActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                // The Message carries the raw result string in obj, which the handler turns back
                // into a PayResult.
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
     * Makes the loading overlay visible and runs the R.anim.tip animation; the LinearInterpolator
     * keeps its speed constant.
     */
    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.tip);

        // 使用ImageView显示动画
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imgDialog.startAnimation(animation);
    }

    public void hintImageView() {
        // The animation is cleared before hiding, so a hidden overlay is not left animating.
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }

    private void initData() {
        getApplyType();

    }



    private void getApplyType() {
        PackageManager pm = this.getPackageManager();//context为当前Activity上下文
       // Defaults to "1.0" in case the package lookup throws.
       versionName = "1.0";
        try {
            versionName = pm.getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetAccountProductPayStyle");
        map.put("Product_ID", id);
        map.put("Account_ID_Current", account_id_current);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("version", versionName);
        map.put("lang", ""+ (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType","0");
        // Loads the payment methods available for this product and account.
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("TAGresponse",data);
                try {
                    applyTypeBean = new Gson().fromJson(data, ApplyTypeBean.class);

                    // The section is made visible and the adapter is created only when the list is
                    // non-empty, so mRvApplyTypeAdapter stays null until this succeeds; with an
                    // empty list PayType stays "" and the pay button only shows a toast.
                    if (applyTypeBean!=null&&applyTypeBean.getErrorCode().equals("200")&&applyTypeBean.getData().size()>0){
                        tvApplyType.setVisibility(View.VISIBLE);
                        rlApplyType.setVisibility(View.VISIBLE);
                        mRvApplyTypeAdapter = new RvApplyTypeAdapter();
                        rvApplyType.setAdapter(mRvApplyTypeAdapter);
                        rvApplyType.setLayoutManager(new LinearLayoutManager(GroupPurchaseApplyActivity.this));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                Log.e("TAGresponse",error);
            }
        },this);
    }

    /**
     * Shows one row per payment method and keeps at most one checked at a time, using the shared
     * cbs list to reach the other rows' checkboxes.
     */
    class RvApplyTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(GroupPurchaseApplyActivity.this).inflate(R.layout.apply_type_item,parent,false);

            return new ViewHolder(view);

        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                // The tag holds the row's position; the listener compares it as a string and casts
                // it back to Integer to look up the method.
                viewHolder.cbApply.setTag(position);
                // Rows are rebound on every notifyDataSetChanged, so each CheckBox is added to cbs
                // only once.
                if (!cbs.contains(viewHolder.cbApply)) {
                    cbs.add(viewHolder.cbApply);
                }
                viewHolder.tvApplyName.setText(applyTypeBean.getData().get(position).getPayName());
                // Every bind of row 0 checks it again and makes its method the PayType, so a
                // quantity or coupon change reselects the first method.
                if (position==0){
                    viewHolder.cbApply.setChecked(true);
                    PayType = applyTypeBean.getData().get(position).getSystem_Class_ID();

                }
                GlideUtils.loadPic(GroupPurchaseApplyActivity.this,applyTypeBean.getData().get(position).getPic(),viewHolder.ivApplyIcon);
                // Balance is parsed for every row, not only the balance row, so a non-numeric
                // balance throws during binding.
                double yu_e = Double.valueOf(applyTypeBean.getData().get(position).getBalance());
                if (applyTypeBean.getData().get(position).getSystem_Class_ID().equals("23")){
                    viewHolder.tv_yu_e.setVisibility(View.VISIBLE);
                    viewHolder.tv_yu_e.setText(""+yu_e);
                    // The balance is compared with the pre-discount subtotal. Example: balance 15,
                    // price 10, num 2 gives 15 < 20, so the row is greyed out, unchecked and can
                    // no longer be tapped.
                    if (yu_e < hejiPrice){
                        viewHolder.cbApply.setClickable(false);
                        viewHolder.cbApply.setChecked(false);
                        viewHolder.tvApplyName.setTextColor(getResources().getColor(R.color.gray));
                    }else{
                        viewHolder.cbApply.setClickable(true);
                        viewHolder.cbApply.setChecked(true);
                    }
                }else{
                    viewHolder.tv_yu_e.setVisibility(View.GONE);
                }
                // Checking one box unchecks every other box in cbs, which fires their listeners
                // with false. Either way, PayType becomes the method of the first checked box in
                // list order, or "" if none is checked.
                viewHolder.cbApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isChecked()){
                            for (int i = 0; i < cbs.size(); i++) {
                                if(!cbs.get(i).getTag().toString().equals(""+position)){
                                    cbs.get(i).setChecked(false);
                                }
                            }
                            for (int i = 0; i < cbs.size(); i++) {
                                if(cbs.get(i).isChecked()){
                                    PayType = applyTypeBean.getData().get((Integer) cbs.get(i).getTag()).getSystem_Class_ID();
                                    break;
                                }else{
                                    PayType = "";
                                }
                            }
                        }else{
                            for (int i = 0; i < cbs.size(); i++) {
                                if(cbs.get(i).isChecked()){
                                    PayType = applyTypeBean.getData().get((Integer) cbs.get(i).getTag()).getSystem_Class_ID();
                                    break;
                                }else{
                                    PayType = "";
                                }
                            }
                        }

                    }
                });

        }

        @Override
        public int getItemCount() {
            // applyTypeBean is non-null here because the adapter is only created after a non-empty
            // list has been parsed.
            return applyTypeBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivApplyIcon;
            private TextView tvApplyName;
            private CheckBox cbApply;
            private TextView tv_yu_e;

            public ViewHolder(View itemView) {
                super(itemView);
                // 屏幕适配
                AutoUtils.auto(itemView);
                ivApplyIcon = (ImageView) itemView.findViewById(R.id.iv_apply_icon);
                tvApplyName = (TextView) itemView.findViewById(R.id.tv_apply_name);
                cbApply = (CheckBox) itemView.findViewById(R.id.cb_apply);
                tv_yu_e = (TextView) itemView.findViewById(R.id.tv_yu_e);
            }
        }
    }

    private void initView() {
        viewZtl =  findViewById(R.id.view_ztl);

        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        tvGpName = (TextView) findViewById(R.id.tv_gp_name);
        tvGpPrice = (TextView) findViewById(R.id.tv_gp_price);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        etGpNum = (EditText) findViewById(R.id.et_gp_num);
        tvJian = (TextView) findViewById(R.id.tv_jian);
        tvGpHeji = (TextView) findViewById(R.id.tv_gp_heji);
        textView12 = (TextView) findViewById(R.id.textView12);
        tvGpYouhui = (TextView) findViewById(R.id.tv_gp_youhui);
        imageView5 = (ImageView) findViewById(R.id.imageView5);

        tvApplyType = (TextView) findViewById(R.id.tv_apply_type);
        rlApplyType = (AutoLinearLayout) findViewById(R.id.rl_apply_type);
        rvApplyType = (RecyclerView) findViewById(R.id.rv_apply_type);


        tvGpBindphone = (TextView) findViewById(R.id.tv_gp_bindphone);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        rl_use_coupon = (AutoRelativeLayout) findViewById(R.id.rl_use_coupon);
        llAgree = (AutoLinearLayout) findViewById(R.id.ll_argee);
        checkBoxArgee = (ImageView) findViewById(R.id.checkbox_argee);

        // The header, subtotal and pay label start from the raw price string; the computed values
        // replace them only after a quantity or coupon change.
        tvGpName.setText(name);
        tvGpPrice.setText("￥ "+price);
        tvGpHeji.setText("￥ "+price);
        tvApply.setText("确认支付 ￥"+price);
        // Any exception in this block is caught and only logged; if the price fails to parse,
        // mTotalMoney stays 0.
        try {
            mTotalMoney = Double.valueOf(price);
            mRvApplyTypeAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }




    }

  /**
   * Every payment-method CheckBox the adapter has bound, tagged with its row position; the adapter
   * adds to it, and the check listeners read it to keep a single selection.
   */
  private   List<CheckBox> cbs =new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        String msg = event.getmMsg();
        if(msg.equals("paySuccessGp")){
            Intent i = new Intent(this, PayDoneActivity.class);
            i.putExtra("ID", gp_id);
            startActivity(i);
            finish();
        }

    }


    /**
     * 支付密码输入框
     * @param data
     */
    private void showPopupWindow(final String data)
    {
        // Asks for the password used for balance payment; data is the order id from the
        // order-creation request.
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_secret);
        Window window = dialog.getWindow();

        final View dialog_sure = window.findViewById(R.id.dialog_sure);
        final View dialog_cancel = window.findViewById(R.id.dialog_cancel);
        final EditText et_password = (EditText) window.findViewById(R.id.et_password);

        dialog_sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog and overlay are closed before the password is checked, so an empty
                // password only shows a toast and the order stays unpaid.
                dialog.dismiss();
                hintImageView();
                if (et_password.getText().toString().length()>0){
                    balancePay(et_password.getText().toString(),data);
                }else{
                    ToastUtils.showToast(GroupPurchaseApplyActivity.this,"请输入登录密码");
                }

            }
        });

        // Cancel opens GroupPurchaseActivity with orderNm_state_ID 10 but does not finish this
        // screen.
        dialog_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hintImageView();
                dialog.dismiss();
                Intent i = new Intent(GroupPurchaseApplyActivity.this, GroupPurchaseActivity.class);
                i.putExtra("orderNm_state_ID",10);
                startActivity(i);
            }
        });

        dialog.show();
    }


    //余额支付
    private void balancePay(String p,String orderID)  {
        // Posts the BalancePay operation to MallHandler; the password is sent only as the output
        // of MD5.toMD5, never as typed.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "BalancePay");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("OrderNm_ID", "" + orderID);
        map.put("P", "" + MD5.toMD5(p));
        map.put("APPType", "android");
        map.put("PlantType","0");
        map.put("version", versionName);
        netModel.postNetValue(Constants.MallHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("BalancePay", "" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // On "200" the same GroupPurchaseActivity list is opened and this screen
                    // finishes; the server's data text is shown as a toast whether or not the
                    // payment succeeded.
                    if (jsonObject.getString("errorCode").equals("200")){
                        Intent i = new Intent(GroupPurchaseApplyActivity.this, GroupPurchaseActivity.class);
                        i.putExtra("orderNm_state_ID",10);
                        startActivity(i);
                        finish();

                    }
                    ToastUtils.showToast(GroupPurchaseApplyActivity.this, "" + jsonObject.getString("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // A network error is only logged, with no toast.
                Log.e("BalancePay", "" + error);
            }
        },GroupPurchaseApplyActivity.this);
    }
}
