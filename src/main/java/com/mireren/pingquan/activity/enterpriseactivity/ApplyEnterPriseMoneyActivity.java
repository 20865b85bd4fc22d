/*
 * Shows the fee total for an enterprise certification, lets the user pick a payment method and
 * starts an Alipay or WeChat payment for it. onCreate reads the amounts and ids from the Intent,
 * shows their sum and requests the list of payment methods, which fills a RecyclerView of
 * single-choice check boxes. Each check change writes the chosen method's System_Class_ID into
 * PayType, and the submit button picks a payment route from that value. An Alipay result comes
 * back through mHandler, and a WeChat success comes back as an EventBus event; both open
 * AccountAuthenticationResultActivity and close this page.
 */
package com.mireren.pingquan.activity.enterpriseactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.AccountAuthenticationResultActivity;
import com.mireren.pingquan.moudel.ApplyTypeBean;
import com.mireren.pingquan.moudel.PayResult;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.WxPayBeanShopCar;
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
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyEnterPriseMoneyActivity extends Activity {

    private ApplyTypeBean applyTypeBean;
    private ImageView ivBack;
    private TextView tvFeiyongzongji;
    private RecyclerView rvApplyType;
    private TextView tvSubmit;
    /**
     * Taken from the "Amount" and "Amount_deposit" extras, with 0 as the default when an extra is
     * missing. They are only added together for display.
     */
    private double amount;
    private double amount_deposit;
    private String amountName, authid;
    private String int_type;
    private String versionName;
    /**
     * Marks messages that carry an Alipay result string from the worker thread in toAlipay.
     */
    private static final int SDK_PAY_FLAG = 1002;
    /**
     * This handler is created when the activity is constructed on the main thread, so its messages
     * are handled on the main thread, where the toast and the activity switch can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The result string is parsed by PayResult. Both "9000" and "6001" open the result
                // screen and finish this page. Any other status only shows a toast and leaves the
                // page open, so the user can submit again.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult(msg.obj.toString());
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {

                        Toast.makeText(ApplyEnterPriseMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ApplyEnterPriseMoneyActivity.this,AccountAuthenticationResultActivity.class));
                        finish();
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “6001”代表用户中途取消(点击返回）
                        Toast.makeText(ApplyEnterPriseMoneyActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ApplyEnterPriseMoneyActivity.this,AccountAuthenticationResultActivity.class));
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(ApplyEnterPriseMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }


                default:
                    break;
            }
        }
    };
    /**
     * Holds the System_Class_ID of the checked payment method. It is null until the first row is
     * bound and "" when no box is checked; in both cases submit does nothing.
     */
    private String PayType;
    /**
     * Collects every check box bound by the adapter. It is never cleared, so a recycled box can
     * appear more than once. Ties between boxes are settled by each box's tag, which is its
     * position.
     */
    private List<CheckBox> cbs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(ApplyEnterPriseMoneyActivity.this);
        setContentView(R.layout.activity_apply_enter_prise_money);
        // Registration lets onEventMainThread receive the WeChat success event. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        amountName = getIntent().getStringExtra("AmountName");
        authid = getIntent().getStringExtra("authid");
        int_type = getIntent().getStringExtra("int_type");
        amount = getIntent().getDoubleExtra("Amount", 0);
        amount_deposit = getIntent().getDoubleExtra("Amount_deposit", 0);
        Log.e("TAG", amount + "**********" + amount_deposit);
        // initView needs amount and amount_deposit already read, because it shows their sum.
        // getApplyType only starts a request; the list is filled when the response arrives.
        initView();
        getApplyType();
        initListener();

    }

    private void initListener() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //提交
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "19" and "552" lead anywhere: "19" requests an Alipay order and "552" a
                // WeChat prepay order. Any other value, including "" or null, makes the click do
                // nothing.
                if (PayType != null && PayType.equals("19")) {
                    GetRenzhenAliPayOrderInfoV2();
                } else if (PayType != null && PayType.equals("552")) {
                    getPreyPayId();
                }
            }
        });
    }

    /**
     * 微信支付
     * @param wxPayBeanShopCar
     */
    private void toWxpay(WxPayBeanShopCar wxPayBeanShopCar) {
        //将微信支付类型写入sp
        SPUtils.setPrefString(ApplyEnterPriseMoneyActivity.this, "wxType", "renzhengzhifu");
        // Exceptions from the request fields, such as a missing data object in the response, are
        // caught and printed, so the payment is simply not started.
        try {
            final PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = wxPayBeanShopCar.getData().getPartnerid();
            req.prepayId = wxPayBeanShopCar.getData().getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxPayBeanShopCar.getData().getNoncestr();
            req.timeStamp = wxPayBeanShopCar.getData().getTimestamp();
            req.sign = wxPayBeanShopCar.getData().getSign();
            // The app must be registered with the WeChat API before sendReq. The result does not
            // come back through this method; it arrives later through onEventMainThread.
            IWXAPI api = WXAPIFactory.createWXAPI(ApplyEnterPriseMoneyActivity.this, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 企业认证-支付宝订单请求
     */
    private void GetRenzhenAliPayOrderInfoV2() {
        NetModelImpl impl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetRenzhenAliPayOrderInfoV2");
        map.put("Member_ID", SPUtils.getPrefString(ApplyEnterPriseMoneyActivity.this, "USER_ID", ""));
        // This runs on the server's "op" interface keyed by the stored USER_ID. An empty string is
        // sent when no user id is saved.
        impl.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String josn) {
                try {
                    Status status = new Gson().fromJson(josn, Status.class);
                    if (status != null) {
                        // On "200" the data field is the signed order string for the Alipay SDK.
                        // Otherwise the same field holds a message that is shown as a toast. Only
                        // JSON syntax errors are caught here.
                        if (status.getErrorCode().equals("200")) {
                            toAlipay(status.getData());
                        } else {
                            Toast.makeText(ApplyEnterPriseMoneyActivity.this, status.getData(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }
        }, this);
    }

    /**
     * 微信支付---预付单生成
     */
    private void getPreyPayId() {
        Map params = new HashMap<>();
        params.put("OP", "GetMemberAuthWxPay_v2");
        // Each value has "" appended, so all parameters are sent as strings.
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "") + "");
        params.put("user_Group_ID", Constants.GROUPID + "");
        params.put("Account_ID", Constants.ACCOUNT_ID + "");
        params.put("isSign", "1");

        // The choice uses the country, not the language. For example, a zh_CN locale sends "zh",
        // while zh_TW or en_US sends "en".
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getCountry();
        if (language.equals("CN")) {
            String lang = "zh";
            params.put("lang", lang + "");
        } else {
            String lang = "en";
            params.put("lang", lang + "");
        }

        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.USER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("tag", e.toString() + "");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws a JSONException when "errorCode" is absent. That
                            // exception is caught below, so neither a payment nor a toast follows.
                            String errorcode = jsonObject.getString("errorCode");

                            if (errorcode.equals("200")) {
                                // The whole response is mapped to WxPayBeanShopCar, whose data
                                // object supplies the partner id, prepay id, nonce, timestamp and
                                // sign for the PayReq.
                                WxPayBeanShopCar wxPayBean = new Gson().fromJson(response, WxPayBeanShopCar.class);
                                toWxpay(wxPayBean);
                            } else {
                                ToastUtils.showToast(ApplyEnterPriseMoneyActivity.this, "" + jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void toAlipay(final String orderinfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on a
                // separate thread. The true argument asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(ApplyEnterPriseMoneyActivity.this);
                String resultInfo = alipay.pay(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = resultInfo;
                // This hands the raw result string to mHandler, which handles it on the main
                // thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvFeiyongzongji = (TextView) findViewById(R.id.tv_feiyongzongji);
        rvApplyType = (RecyclerView) findViewById(R.id.rv_apply_type);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        // The two amounts are added as doubles before concatenation. For example, 100.0 and 50.0
        // display as "￥ 150.0".
        tvFeiyongzongji.setText("￥ " + (amount + amount_deposit));
    }

    /**
     * 申请企业认证类型(支付方式)
     */
    private void getApplyType() {
        //获取当前apk的版本名
        PackageManager manager = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl impl = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetAccountAuthPayStyle");
        map.put("Product_ID", "0");
        map.put("Account_ID_Current", "0");
        // The adapter is created only after a "200" response with at least one method. Until then
        // the list is empty and PayType stays null.
        impl.postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String josn) {
                try {
                    applyTypeBean = new Gson().fromJson(josn, ApplyTypeBean.class);
                    if (applyTypeBean != null) {
                        if (applyTypeBean.getErrorCode().equals("200")) {
                            if (applyTypeBean.getData().size() > 0) {
                                //执行适配
                                RvApplyTypeAdapter applyTypeAdapter = new RvApplyTypeAdapter();
                                rvApplyType.setAdapter(applyTypeAdapter);
                                rvApplyType.setLayoutManager(new LinearLayoutManager(ApplyEnterPriseMoneyActivity.this));

                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }
        }, ApplyEnterPriseMoneyActivity.this);

    }

    /**
     * 接受微信支付成功消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // Only the "paySuccessEnterprise" message is acted on; any other message falls through the
        // switch and is ignored.
        switch (event.getmMsg()) {
            case "paySuccessEnterprise":
                Toast.makeText(ApplyEnterPriseMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(ApplyEnterPriseMoneyActivity.this, AccountAuthenticationResultActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call, EventBus would keep a reference to the destroyed activity and could
        // still deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付方式的适配器
     */
    class RvApplyTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(ApplyEnterPriseMoneyActivity.this).inflate(R.layout.apply_type_item, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ViewHolder holder = (ViewHolder) viewHolder;

            // The tag stores the row position. The listener below uses it both to keep only one
            // box checked and to look up the row's data.
            holder.cbApply.setTag(position);
            cbs.add(holder.cbApply);

            // Binding row 0 checks its box and makes the first method the default PayType. Binding
            // it again repeats this, because each bind runs this code.
            if (position == 0) {
                holder.cbApply.setChecked(true);
                PayType = applyTypeBean.getData().get(position).getSystem_Class_ID();
            }

            holder.tvApplyName.setText(applyTypeBean.getData().get(position).getPayName());
            GlideUtils.loadPic(getApplicationContext(),
                    applyTypeBean.getData().get(position).getPic(),
                    holder.ivApplyIcon);

            //选中方式的先后满足,选中最后一个
            holder.cbApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The listener reads isChecked rather than b. When other boxes are unchecked
                    // in the first loop, their own listeners run the unchecked branch and
                    // recompute PayType, and the second loop then settles the final value.
                    if (compoundButton.isChecked()) {
                        for (int i = 0; i < cbs.size(); i++) {
                            if (!cbs.get(i).getTag().toString().equals(position + "")) {
                                cbs.get(i).setChecked(false);
                            }
                        }

                        // The tag of the checked box, set to its position in onBindViewHolder,
                        // gives its row in the data list, even when rebinding or recycling has
                        // added more boxes to cbs.
                        for (int i = 0; i < cbs.size(); i++) {
                            if (cbs.get(i).isChecked()) {
                                PayType = applyTypeBean.getData().get((Integer) cbs.get(i).getTag()).getSystem_Class_ID();
                                break;
                            } else {
                                PayType = "";
                            }
                        }
                    } else {
                        // This branch runs for the box being unchecked. PayType becomes the first
                        // box in cbs that is still checked, or "" when none is checked. For
                        // example, unchecking the only checked box leaves PayType as "", which
                        // disables submit.
                        for (int i = 0; i < cbs.size(); i++) {
                            if (cbs.get(i).isChecked()) {
                                PayType = applyTypeBean.getData().get((Integer) cbs.get(i).getTag()).getSystem_Class_ID();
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
            // This is read only after getApplyType has set applyTypeBean, because the adapter is
            // attached only inside that callback.
            return applyTypeBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivApplyIcon;
            private TextView tvApplyName;
            private CheckBox cbApply;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ivApplyIcon = (ImageView) itemView.findViewById(R.id.iv_apply_icon);
                tvApplyName = (TextView) itemView.findViewById(R.id.tv_apply_name);
                cbApply = (CheckBox) itemView.findViewById(R.id.cb_apply);
            }
        }
    }
}
