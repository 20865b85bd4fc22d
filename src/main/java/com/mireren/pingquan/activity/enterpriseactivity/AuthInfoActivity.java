/*
 * Shows the signed-in member's authentication review result and, while a fee is still owed, lets
 * them pay it with Alipay or WeChat Pay. onCreate binds the views, fetches the status once and
 * registers with EventBus. The status response sets the result text, the icon, the rejection
 * reason and whether the pay button is shown. Tapping pay opens a bottom popup whose choices
 * request an order from the server and hand it to the matching payment SDK. An Alipay result comes
 * back through mHandler, which relaunches the screen so the status is fetched again, while a
 * "paySuccess" EventBus message refetches it in place.
 */
package com.mireren.pingquan.activity.enterpriseactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.AuthInfoStateCallBack;
import com.mireren.pingquan.moudel.AuthInfoBean;
import com.mireren.pingquan.moudel.PersonalInfoBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.WxpayBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthInfoActivity extends Activity implements View.OnClickListener {

    /**
     * The same id is given to the PayReq, to createWXAPI and to registerApp, so all three WeChat
     * calls refer to one app registration.
     */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    private ImageView mImgInfoBack;
    private AutoRelativeLayout mRlShenhe;
    /**
     * Status code from the server; the values "1", "2" and "3" are handled. It stays null until
     * the first successful status response, which is why the rejection tap compares from the
     * literal side.
     */
    private String authStatus;
    private ImageView mIvIconSmile;
    private TextView mTvCheckAuth;
    private AutoLinearLayout mLinearAuthResult;
    private PopupWindow mPopPayType;
    /**
     * Set as msg.what on the Alipay result message posted to mHandler.
     */
    private int SDK_PAY_FLAG = 1002;
    private PersonalInfoBean mPersonalBean;
    private TextView mTvGoPay;
    private ProgressDialog mProgressDialog;
    private String className;
    /**
     * Built as a field while the activity is constructed on the main thread, so the no-arg Handler
     * runs handleMessage there. Every message, whatever its what or obj, restarts this screen with
     * its original intent and closes the current instance; the new onCreate then fetches the
     * status from scratch.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            startActivity(getIntent());
            finish();
        }
    };
    private TextView mTvCheckAuthContent;
    /**
     * "1" sends a rejected member to EnterpriseActivity and any other value to
     * CreatorAuthenticationActivity. It is built as "" + value, so after a load it is never null.
     */
    private String intTypeNews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.layout_auth_info);
        initViews();
        // The request is asynchronous: the views keep their layout defaults until the response
        // arrives, and keep them if it fails.
        getAuthState();
        //立即缴费
        mTvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPay();
            }
        });
        //注册eventBus订阅者
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        mLinearAuthResult = (AutoLinearLayout) findViewById(R.id.linear_auth_result);
        mImgInfoBack = (ImageView) findViewById(R.id.img_info_back);
        mImgInfoBack.setOnClickListener(this);
        mRlShenhe = (AutoRelativeLayout) findViewById(R.id.rl_shenhe);
        mRlShenhe.setOnClickListener(this);
        mIvIconSmile = (ImageView) findViewById(R.id.iv_icon_smile);
        mTvCheckAuth = (TextView) findViewById(R.id.tv_check_auth);
        mTvCheckAuthContent = (TextView) findViewById(R.id.tv_check_auth_content);
        mTvGoPay = (TextView) findViewById(R.id.tv_go_pay);
    }

    /**
     * 支付
     */

    private void goPay() {
        //初始化支付类型popupwindow
        View view = LayoutInflater.from(AuthInfoActivity.this).inflate(R.layout.pop_pay_type, null);
        View viewGroup = view.findViewById(R.id.linear_view_group);
        View alipayView = view.findViewById(R.id.tv_pop_alipay);
        View wxpayView = view.findViewById(R.id.tv_pop_wxpay);
        View cancleAuth = view.findViewById(R.id.tv_pop_cancle);
        // Tapping the popup's backdrop closes it without paying, the same as the cancel entry.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });
        alipayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getAlipayInfo();
            }
        });
        wxpayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
                getPreyPayId();
            }
        });
        cancleAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopPayType.dismiss();
            }
        });
        // Each tap on pay inflates a fresh popup and overwrites this field, so every listener
        // above dismisses whichever popup was created last.
        mPopPayType = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        // The anchor view only supplies the window; with MATCH_PARENT in both directions and
        // Gravity.BOTTOM, the popup covers the whole screen.
        mPopPayType.showAtLocation(mLinearAuthResult, Gravity.BOTTOM, 0, 0);
        mPopPayType.setOutsideTouchable(true);
        mPopPayType.setFocusable(false);
    }

    /**
     * Shows the spinner and posts the order request to Constants.LIVEZX. On errorCode "200" the
     * "data" string goes unchanged to toAlipay as the order; any other code shows "data" as a
     * toast. The dialog is dismissed on both a response and a network error.
     */
    private void getAlipayInfo() {
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetRenzhenAliPayOrderInfo");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        Locale myLocale = getResources().getConfiguration().locale;
        // Only the country is checked: zh_CN gives "zh", while zh_TW or en_US both give "en".
        String lang = myLocale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" + lang);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("isSign", "1");
        //安卓
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("errorCode").equals("200")) {
                                toAlipay(jsonObject.getString("data"));
                            } else {
                                ToastUtils.showToast(AuthInfoActivity.this, jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON only prints the trace; the dialog was
                            // already dismissed, so the screen stays usable.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests a WeChat prepay order from Constants.USER. The body is read twice: once as a
     * JSONObject to check errorCode, then, on "200", Gson maps the whole response into WxpayBean
     * for toWxpay. No progress dialog is shown, and network failures are only logged.
     */
    private void getPreyPayId() {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberAuthWxPay");
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("user_Group_ID", "" + Constants.GROUPID);
        params.put("Account_ID", "" + Constants.ACCOUNT_ID);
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
                        Log.e("tag", "" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("errorCode").equals("200")) {
                                Log.e("微信", "200");
                                WxpayBean bean = new Gson().fromJson(response, WxpayBean.class);
                                toWxpay(bean);
                            } else {
                                ToastUtils.showToast(AuthInfoActivity.this, "" + jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the partner id, prepay id, nonce, timestamp and sign from the server response into
     * the PayReq unchanged. The sign was produced on the server over these values, so none of them
     * is altered here.
     */
    private void toWxpay(WxpayBean bean) {
        Log.e("微信", "towxpay");
        try {
            PayReq request = new PayReq();
            request.appId = WX_APP_ID;
            // 商户id
            request.partnerId = bean.getData().getPartnerid();
            // 预支付订单
            request.prepayId = bean.getData().getPrepayid();
            // 扩展字段
            request.packageValue = "Sign=WXPay";
            // 随机串
            request.nonceStr = bean.getData().getNoncestr();
            // 时间戳
            request.timeStamp = bean.getData().getTimeStamp();
            String mPayTime = "" + new Date().getTime();
            // 签名
            request.sign = bean.getData().getSign();
            //调起微信支付
            IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
            mabeijianxi.camera.util.Log.e("TAG", "getAppid:" + WX_APP_ID);
            api.registerApp(WX_APP_ID);
            api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用第三方SDK支付宝拉取支付
     *
     * @param orderInfo
     */

    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks until the user finishes or leaves the Alipay flow, so it runs on a
        // new thread. The second argument asks the SDK to show its own loading indicator. The
        // result string is wrapped in a Message and handed to mHandler to get back to the main
        // thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AuthInfoActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中拉起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Creates a new dialog on each call and replaces the field. The back key can cancel it, but
     * touching outside cannot.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getResources().getString(R.string.uploading));
        mProgressDialog.show();
    }

    /**
     * RequestParams is built from this context, then OP and member_ID are added;
     * AuthInfoStateCallBack delivers the parsed AuthInfoBean. Only the first data entry is read,
     * and a network error changes nothing on screen.
     */
    private void getAuthState() {
        RequestParams mParams = new RequestParams(this);
        mParams.put("OP", "GetMember_AuthInfo");
        mParams.put("member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        OkHttpUtils.post()
                .params(mParams)
                .url(Constants.USER)
                .build()
                .execute(new AuthInfoStateCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(AuthInfoBean bean) {
                        if (bean != null && bean.getErrorCode().equals("200")) {
                            authStatus = bean.getData().get(0).getInt_auth_status();
                            className = bean.getData().get(0).getClass_Name();
                            intTypeNews = "" + bean.getData().get(0).getInt_type_news();
                            String authRejectRemark = bean.getData().get(0).getAuthRejectRemark();
                            mabeijianxi.camera.util.Log.e("审核",
                                    "authStatus:" + authStatus + ",authReject:" + authRejectRemark);
                            // "1" and "2" show the smiling icon with different titles. "3" shows
                            // the other icon and reveals the reason line, with the server's remark
                            // appended to the R.string.hohuiyuanyin text. Any other status leaves
                            // the title and icon as laid out.
                            if (authStatus.equals("1")) {
                                mTvCheckAuth.setText(getResources().getText(R.string.daishenhe));
                                GlideUtils.loadPic(AuthInfoActivity.this, R.drawable.icon_smile, mIvIconSmile);
                            } else if (authStatus.equals("2")) {
                                GlideUtils.loadPic(AuthInfoActivity.this, R.drawable.icon_smile, mIvIconSmile);
                                mTvCheckAuth.setText(getResources().getText(R.string.gongxini));
                            } else if (authStatus.equals("3")) {
                                GlideUtils.loadPic(AuthInfoActivity.this, R.drawable.icon_no_smile, mIvIconSmile);
                                mTvCheckAuth.setText(getResources().getText(R.string.shenheyibohui));
                                mTvCheckAuthContent.setVisibility(View.VISIBLE);
                                mTvCheckAuthContent.setText(getResources().getText(R.string
                                        .hohuiyuanyin) + authRejectRemark);
                            }
                            //如果需要缴费
                            String needPay = bean.getData().get(0).getAmount();
                            String havePay = bean.getData().get(0).getAmount_Paid();
                            // Both amounts are parsed as floats. For example, Amount "100" with
                            // Amount_Paid "30" shows the pay button, and "100" with "100" hides
                            // it. An Amount of "0" skips the block and leaves the button as it
                            // was.
                            float need = Float.valueOf(needPay);
                            float have = Float.valueOf(havePay);
                            if (need > 0) {
                                if (have < need) {
                                    mTvGoPay.setVisibility(View.VISIBLE);
                                } else {
                                    mTvGoPay.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        //以新任务启动时，重新打开本页面
        if (getIntent() != null && getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(AuthInfoActivity.this, AuthInfoActivity.class));
        }
        super.onBackPressed();
    }

    /**
     * ThreadMode.MAIN lets the refresh touch views. Only the "paySuccess" message is acted on, and
     * it refreshes the status in place without restarting the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType msg) {
        if (msg.getmMsg().equals("paySuccess")) {
            getAuthState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_info_back:
                // Uses the same exact-flag rule as onBackPressed, so the back arrow and the system
                // back key behave alike.
                if (getIntent() != null && getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(AuthInfoActivity.this, AuthInfoActivity.class));
                }
                finish();
                break;
            case R.id.rl_shenhe:
                // Only a rejected status ("3") reacts to the tap; other statuses, and a status not
                // yet loaded, do nothing. Every branch passes the same two extras, and finish()
                // removes this screen from the back stack.
                if ("3".equals(authStatus)) {
                    Intent intent = new Intent();
                    if (intTypeNews.equals("1")) {
                        intent.setClass(this, EnterpriseActivity.class);
                        intent.putExtra("fromAuth", "fromAuth");
                        intent.putExtra("class_Name", className);
                    } else if (intTypeNews.equals("2")) {
                        intent.setClass(this, CreatorAuthenticationActivity.class);
                        intent.putExtra("fromAuth", "fromAuth");
                        intent.putExtra("class_Name", className);
                    } else {
                        intent.setClass(this, CreatorAuthenticationActivity.class);
                        intent.putExtra("fromAuth", "fromAuth");
                        intent.putExtra("class_Name", className);
                    }
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
