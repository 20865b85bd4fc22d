/*
 * Screen for topping up a member's balance. On creation it registers with EventBus, binds views,
 * builds the payment-option list and asks the server which payment options are available. The user
 * types an amount, picks one option and taps confirm; this posts a recharge order and passes the
 * returned data either to the Alipay SDK on a worker thread or to the WeChat Pay SDK, depending on
 * the chosen option's class ID. Results come back through mHandler: Alipay posts its result string
 * there, while a WeChat success arrives as a "paySuccess" EventBus event that is forwarded to the
 * same handler. The handler also runs a one-second countdown on the SMS-code button, and a card
 * picked in MyCardActivity fills the account fields through onActivityResult.
 */
package com.mireren.pingquan.activity.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.shop.PayTypeAdapter;
import com.mireren.pingquan.moudel.ApplyTypeBean;
import com.mireren.pingquan.moudel.PayResult;
import com.mireren.pingquan.moudel.WithdrawAccountBean;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener itself, so one onClick switch keyed on view IDs serves the back,
 * card-picker, confirm and resend-code views.
 */
public class ChargeBalanceActivity extends Activity implements View.OnClickListener {

    private ImageView mImgBack;
    private TextView mTvSure, mTvReMessageCode, mTvHaveSentCode;
    /**
     * Request code for the card picker; onActivityResult handles a result only when it carries
     * this code together with RESULT_OK.
     */
    private final int CHOOSE_MY_CARD = 2354;
    private RecyclerView mRecyclerPayType;
    private PayTypeAdapter mAdapterPayType;
    /**
     * Backing list for the payment-option adapter. Each entry has a chosen flag, and the chosen
     * entry decides both the PayType sent to the server and the SDK used after the order succeeds.
     */
    private ArrayList<ApplyTypeBean.DataBean> mListPayType;
    private ProgressDialog mProgressDialog;
    private AutoRelativeLayout mRelativeMyCard;
    private ImageView mImgBankLogo;
    private TextView mTvAccountName;
    private EditText mEtInputCharge;
    private EditText mEtInputMessageCode;
    private TextView mTvAccountType;
    /**
     * Card number and ID of the selected card, set by onActivityResult or getWithDrawList; they
     * hold an empty string and 0 until then.
     */
    private String mBankAccount = "";
    private int mBankAccount_ID = 0;
    private TextView mTvExceptAccount;
    /**
     * Seconds left on the resend-code countdown; a tap resets it to 59 and each handler tick
     * lowers it by one.
     */
    private int mNumN = 59;
    private AutoLinearLayout mRelativeParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_charge_balance);
        // Registering lets onEventMainThread receive the "paySuccess" event that completes a
        // WeChat payment.
        EventBus.getDefault().register(this);
        initViews();
        // setAdapters must run before initListeners, because initListeners attaches the item click
        // listener to mAdapterPayType, which setAdapters creates.
        setAdapters();
        initListeners();
        // The option list starts empty and is filled only when this request succeeds.
        getAccountProductPayStyle();
    }

    /**
     * Loads the payment options for this member and account, drops one class, preselects the first
     * option and hands the list to the adapter. A non-200 error code or a network error leaves the
     * list as it was.
     */
    private void getAccountProductPayStyle() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetAccountProductPayStyle");
        // The member ID comes from shared preferences and is an empty string when none is stored.
        map.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("Account_ID_Current", Constants.ACCOUNT_ID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        // The language sent to the server is "zh" only when the locale's country is "CN"; a zh_TW
        // locale, for example, yields "en".
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                Log.e("ChargeBalanceActivity", value);
                Gson gson = new Gson();
                ApplyTypeBean mApplyTypeBean = gson.fromJson(value, ApplyTypeBean.class);
                if (mApplyTypeBean.getErrorCode().equals("200")) {
                    List<ApplyTypeBean.DataBean> mData = mApplyTypeBean.getData();
                    // Walks from the end so that removing an entry does not shift the entries
                    // still to be checked; every option with class ID "23" is dropped.
                    for (int i = mData.size() - 1; i >= 0; i--) {
                        if (mData.get(i).getSystem_Class_ID().equals("23")) {
                            mApplyTypeBean.getData().remove(mData.get(i));
                        }
                    }
                    mListPayType.clear();
                    mListPayType.addAll(mApplyTypeBean.getData());
                    // Preselecting index 0 needs at least one option left after the filter; it
                    // gives the confirm flow a default choice.
                    mListPayType.get(0).setChoose(true);
                    mAdapterPayType.setNewData(mListPayType);
                }
            }

            @Override
            public void onError(String error) {
                Log.e("ChargeBalanceActivity", error);
            }
        }, this);
    }

    /**
     * Creates the backing list and adapter and attaches them to the RecyclerView with a vertical
     * layout and a top gap for each item.
     */
    private void setAdapters() {
        mListPayType = new ArrayList<>();
        mAdapterPayType = new PayTypeAdapter(R.layout.apply_type_item, this);
        mRecyclerPayType.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerPayType.addItemDecoration(new MyItemDecoration());
        mRecyclerPayType.setAdapter(mAdapterPayType);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mRelativeMyCard.setOnClickListener(this);
        // The amount and SMS-code fields share this watcher, but it checks only the amount. A
        // non-empty amount colours the confirm button as active and attaches the click listener;
        // an empty amount greys the button and detaches the listener. Taps on tv_sure therefore
        // reach onClick only while the amount field holds text.
        TextWatcher editTextChange = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtInputCharge.getText().toString().length() > 0) {
                    mTvSure.setBackgroundColor(getResources().getColor(R.color.sure_to_withdraw_1));
                    mTvSure.setOnClickListener(ChargeBalanceActivity.this);
                } else {
                    mTvSure.setBackgroundColor(getResources().getColor(R.color.sure_to_withdraw_0));
                    mTvSure.setOnClickListener(null);
                }
            }
        };
        mEtInputCharge.addTextChangedListener(editTextChange);
        mEtInputMessageCode.addTextChangedListener(editTextChange);
        // The resend-code view is clickable from the start; the countdown in mHandler detaches
        // this listener and later reattaches it.
        mTvReMessageCode.setOnClickListener(this);


        // Keeps a single selection: every entry's flag is cleared, only the tapped position is
        // set, and then the whole list is redrawn. Tapping position 1 of three options, for
        // example, leaves the flags false, true, false.
        mAdapterPayType.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mListPayType.size(); i++) {
                    mListPayType.get(i).setChoose(false);
                    if (i == position) {
                        mListPayType.get(i).setChoose(true);
                    }
                }
                mAdapterPayType.notifyDataSetChanged();
            }
        });
        // Done or Enter hides the soft keyboard and returns true to consume the action; any other
        // action returns false and gets the default handling.
        mEtInputCharge.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Binds the layout's views; it must run before setAdapters and initListeners, which use these
     * references.
     */
    private void initViews() {
        mRelativeParent = (AutoLinearLayout) findViewById(R.id.relative_parent);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mRelativeMyCard = (AutoRelativeLayout) findViewById(R.id.relative_my_card);
        mImgBankLogo = (ImageView) findViewById(R.id.img_bank_logo);
        mTvAccountName = (TextView) findViewById(R.id.tv_account_name);
        mTvAccountType = (TextView) findViewById(R.id.tv_account_type);
        mEtInputCharge = (EditText) findViewById(R.id.et_input_charge);
        mTvReMessageCode = (TextView) findViewById(R.id.tv_re_message_code);
        mTvHaveSentCode = (TextView) findViewById(R.id.tv_have_sent_code);
        mEtInputMessageCode = (EditText) findViewById(R.id.et_input_message_code);
        mRecyclerPayType = (RecyclerView) findViewById(R.id.recycler_pay_type);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        mTvExceptAccount = (TextView) findViewById(R.id.tv_except_account);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID. The resend case restarts the countdown at 59, posts the first
        // tick at once and then requests the code.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.relative_my_card:
                startActivityForResult(new Intent(this, MyCardActivity.class), CHOOSE_MY_CARD);
                break;
            case R.id.tv_sure:
                // The order request is sent before the spinner is shown. dismissProgressDialog
                // allows for a null dialog, and the dialog can be cancelled with Back but not by
                // touching outside it.
                chongZhi();
                showProgressDialog();
                break;
            case R.id.tv_re_message_code:
                mNumN = 59;
                mHandler.sendEmptyMessage(2);
                getMessageCode();
                break;
        }
    }

    /**
     * 充值
     */
    private void chongZhi() {
        // Posts the recharge order with the typed amount and the chosen option's class ID as
        // PayType; if no option is chosen, PayType is left out of the request.
        Map<String, String> map = new HashMap<>();
        map.put("OP", "ChongZhi");
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("Amounts", "" + mEtInputCharge.getText().toString());
        // If several entries were chosen, the last one would set PayType.
        for (int i = 0; i < mListPayType.size(); i++) {
            if (mListPayType.get(i).isChoose()) {
                map.put("PayType", "" + mListPayType.get(i).getSystem_Class_ID());
            }
        }
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                Log.e("ChargeBalanceActivity", value);
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    if (jsonObject.getString("errorCode").equals("200")){
                        String payStyle = "";
                        // The current selection is read again when the response arrives, and that
                        // selection decides which SDK receives the order.
                        for (int i = 0; i < mListPayType.size(); i++) {
                            if (mListPayType.get(i).isChoose()){
                                payStyle = mListPayType.get(i).getSystem_Class_ID();
                            }
                        }
                        // Class ID "19" sends the order string in data to Alipay, while "246" and
                        // "552" parse the whole response as a WeChat prepay bean; any other ID
                        // runs no branch.
                        switch (payStyle){
                            case "19":
                                // toAlipay only starts a thread, so the spinner closes while
                                // Alipay is still open.
                                toAlipay(jsonObject.getString("data"));
                                dismissProgressDialog();
                                break;
                            case "246":
                            case "552":
                                WxpayBean mWxpayBean = new Gson().fromJson(value,WxpayBean.class);
                                toWxpay(mWxpayBean);
                                dismissProgressDialog();
                                break;
                        }
                    }else{
                        // The server's message is shown, and the progress dialog is dismissed
                        // on this path and in onError.
                        ToastUtils.showToast(ChargeBalanceActivity.this, jsonObject.getString("data"));
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("ChargeBalanceActivity", error);
                dismissProgressDialog();
            }
        }, this);
    }

    /**
     * Fills a PayReq from the server's prepay data, using the fixed package value "Sign=WXPay" and
     * the signature returned by the server, then registers the app ID and sends the request to
     * WeChat. Any exception is caught and printed, so a failed launch leaves the screen unchanged.
     */
    private void toWxpay(WxpayBean data) {
        Log.e("微信", "towxpay");
        try {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = data.getData().getPartnerid();
            request.prepayId = data.getData().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = data.getData().getNoncestr();
            request.timeStamp = data.getData().getTimeStamp();
            String timeStamp = new Date().getTime() + "";
            request.sign = data.getData().getSign();
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            mabeijianxi.camera.util.Log.e("TAG", "getAppid:" + "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
            api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Message code for Alipay results, kept apart from the countdown code (2) and the WeChat
     * success code (5) that mHandler also handles.
     */
    private static final int SDK_PAY_FLAG = 1002;

    /**
     * Runs PayTask.pay on a new thread because the call blocks until Alipay returns. It then posts
     * the raw result string to mHandler, so the UI reacts on the main thread.
     */
    private void toAlipay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeBalanceActivity.this);
                // Passing true asks the SDK to show its loading indicator while it starts.
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Trace from a tap: 59 is shown at once, then 58, 57 and so on, one second apart.
                // The tick that arrives with mNumN at 1 takes the else branch, so its "1s" text is
                // replaced at once. The button resets about 58 seconds after the tap, and mNumN
                // ends at 0.
                case 2:
                    mTvReMessageCode.setText(mNumN + "s后重新获取");
                    if (mNumN > 1) {
                        mTvReMessageCode.setOnClickListener(null);
                        // Before queuing the next tick, all pending countdown ticks on this
                        // handler are cleared, so repeated taps or stray messages never leave two
                        // countdown chains running.
                        mHandler.removeMessages(2);
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        // The countdown ends here, and the resend button becomes clickable again.
                        // mNumN is not reset here; a later tap restores it before the next
                        // countdown starts.
                        mHandler.removeMessages(2);
                        mTvReMessageCode.setText("点击获取验证码");
                        mTvReMessageCode.setOnClickListener(ChargeBalanceActivity.this);
                    }
                    mNumN--;
                    break;
                case 5:
                    // Posted by onEventMainThread when WeChat reports success; the screen shows a
                    // toast and closes without opening the success screen that the Alipay path
                    // uses.
                    ToastUtils.showToast(ChargeBalanceActivity.this,"微信充值成功");
                    finish();
                    break;
                case SDK_PAY_FLAG:
                    Log.e("Tag", "" + msg.what + msg.obj);
                    PayResult payResult = new PayResult(msg.obj.toString());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // On success, the amount is read back from the input field and passed to
                        // the success screen along with the Alipay label; any other status leaves
                        // this screen open.
                        Intent intent = new Intent(ChargeBalanceActivity.this, RechargeSuccsessActivity.class);
                        intent.putExtra("account", "支付宝");
                        intent.putExtra("money", "" + mEtInputCharge.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Asks the server to send an SMS code to the phone number stored under "phonevalue". On a 200
     * error code it shows the number's last four digits and a toast; other codes do nothing, and a
     * request error is only logged.
     */
    private void getMessageCode() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetQrCode");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Mobile", SPUtils.getPrefString(getApplicationContext(), "phonevalue", ""));
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");

        OkHttpUtils.post().url(Constants.USER)
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("TAG", e.toString());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String statue = jsonObject.getString("errorCode");
                    if (statue.equals("200")) {
                        String phoneNum = SPUtils.getPrefString(getApplicationContext(), "phonevalue", "");
                        // Takes the last four characters, so a stored value ending in 5678
                        // displays 5678; the stored value needs at least four characters.
                        String mNeedNum = phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
                        mTvHaveSentCode.setText("已向尾号" + mNeedNum + "的手机发送验证码");
                        mTvHaveSentCode.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(ChargeBalanceActivity.this, "验证码发送成功！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the card picker. The returned "bean" extra
        // supplies the display text and the card number and ID kept in mBankAccount and
        // mBankAccount_ID.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_MY_CARD) {
            final WithdrawAccountBean.Data extra = (WithdrawAccountBean.Data) data.getSerializableExtra("bean");
            mTvAccountName.setText(extra.getCardNo() + "(" + extra.getUserName() + ")");
            mBankAccount = extra.getCardNo();
            mTvAccountType.setText(extra.getBankName());
            mBankAccount_ID = extra.getID();
        }
    }

    private void dismissProgressDialog() {
        // The null check covers callbacks that arrive before any dialog has been created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // A new dialog is built on each confirm tap and replaces the previous reference.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregisters from EventBus, pairing with the register call in onCreate. Pending
        // handler messages, such as countdown ticks, are cleared here.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Delivered on the main thread; only the "paySuccess" message is acted on, by posting message
     * 5 to mHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType msg) {
        if (msg.getmMsg().equals("paySuccess")){
            mHandler.sendEmptyMessage(5);
        }
    }

    /**
     * Adds 40 pixels above every payment-option row and nothing on the other sides.
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0,40,0,0);
        }
    }



    /**
     * 获取提现绑定的银行卡
     */
    private void getWithDrawList() {
        // The app's version name is sent with the request; if the package lookup fails, it stays
        // an empty string.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetWithDrawList");
        map.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("version", "" + versionName);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl netModule = new NetModelImpl();
        // On a 200 error code, the first card in the list fills the name, bank and logo views and
        // becomes the selected mBankAccount and mBankAccount_ID; the list needs at least one entry
        // for get(0).
        netModule.postNetValue(Constants.MallOrderHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                Log.e("", value);
                WithdrawAccountBean mWithdrawAccountBean = new Gson().fromJson(value, WithdrawAccountBean.class);
                if (mWithdrawAccountBean.getErrorCode().equals("200")) {
                    mTvAccountName.setText(mWithdrawAccountBean.getData().get(0).getCardNo() +
                            "(" + mWithdrawAccountBean.getData().get(0).getUserName() + ")");
                    // The bank name gets a trailing arrow here, unlike the text that
                    // onActivityResult sets.
                    mTvAccountType.setText(mWithdrawAccountBean.getData().get(0).getBankName() + "    >");
                    GlideUtils.loadPic(ChargeBalanceActivity.this,
                            mWithdrawAccountBean.getData().get(0).getPic(),
                            mImgBankLogo);
                    mBankAccount = mWithdrawAccountBean.getData().get(0).getCardNo();
                    mBankAccount_ID = mWithdrawAccountBean.getData().get(0).getID();
                }
            }

            @Override
            public void onError(String error) {
            }
        }, this);
    }


}
