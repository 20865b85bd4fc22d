/*
 * Lets a signed-in user withdraw their balance to a bank account. On start it reads the balance
 * from the launching intent and posts a request for the user's withdrawal accounts; the first
 * account in the reply becomes the target, and a different one can be picked from MyCardActivity.
 * A text watcher enables the confirm button only while the amount and SMS code are both filled and
 * the amount parses and is not above the balance. Tapping resend asks the server for an SMS code
 * and starts a Handler countdown that blocks resending. Confirming posts the withdrawal and, on
 * success, opens its detail screen and closes this one.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.WithdrawAccountBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额提现
 * <p>
 * 1. 获取到账户余额 mBalance
 */

public class BalanceWithdrawActivity extends Activity implements View.OnClickListener{

    private AutoLinearLayout mRelativeParent;
    private ImageView mImgBack;
    private ImageView mImgBankLogo;
    private TextView mTvAccountName;
    private TextView mTvAccountType;
    private TextView mTvCanWithdrawBalance;
    private TextView mTvWithdrawAll;
    private EditText mEtInputWithdraw;
    private TextView mTvHaveSentCode;
    private TextView mTvReMessageCode;
    private EditText mEtInputMessageCode;
    private TextView mTvNoMessageCode;
    private TextView mTvSureWithdraw;
    private TextView mTvExceptAccount;
    private View mRelativeMyCard;
    /**
     * A new dialog is stored here on each confirm, and dismissProgressDialog closes the one stored
     * most recently.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_balance_withdraw);
        // The view fields must be looked up before initListeners and any server reply use them, or
        // those calls would dereference null fields.
        initViews();
        initListeners();
        getWithDrawList();
        initDatas();
    }

    private void initDatas() {
        // Both ASCII and full-width commas are stripped so Double.valueOf and the withdraw-all
        // button get a plain number; for example "1,234.50" becomes "1234.50".
        mBalance = getIntent().getStringExtra("balance").replace(",","").replace("，","");
        mTvCanWithdrawBalance.setText("可提现余额 ¥ "+mBalance);
    }

    /**
     * 获取提现账户列表
     */
    private int mBankAccount_ID;
    private void getWithDrawList() {
        PackageManager manager = this.getPackageManager();
        String version = "";
        // If the package lookup fails, version stays the empty string and is still sent.
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetWithDrawList");
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "") + "");
        map.put("version", version + "");
        map.put("Account_ID", Constants.ACCOUNT_ID);// 账号
        map.put("user_Group_ID", Constants.GROUPID);//用户组
        // Only the locale's country code decides the language, so "CN" maps to "zh" and every
        // other country maps to "en"; for example, a zh_TW locale gives "TW" and then "en".
        String language = getResources().getConfiguration().locale.getCountry();
        if (language.equals("CN")) {
            language = "zh";
        } else {
            language = "en";
        }
        map.put("lang", language + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        // The reply comes back through the callback: readable replies go to onSuccess, and network
        // failures go to onError.
        netModel.postNetValue(Constants.MallOrderHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("", json);
                WithdrawAccountBean bean;
                try {
                    // Malformed JSON is turned into a null bean here, so it takes the same failure
                    // path as an empty reply.
                    bean = new Gson().fromJson(json, WithdrawAccountBean.class);
                } catch (JsonParseException e) {
                    bean = null;
                }
                // An empty or unreadable reply, or one without an error code, counts as a failure.
                if (bean == null || bean.getErrorCode() == null) {
                    onError(json);
                    return;
                }
                // Only errorCode "200" is read as having accounts, and index 0 of the data list
                // fills the card row and sets the target ID.
                if (bean.getErrorCode().equals("200")) {
                    // 有账户
                    mTvAccountName.setText(bean.getData().get(0).getCardNo() + "(" + bean.getData().get(0).getUserName() + ")");
                    mTvAccountType.setText(bean.getData().get(0).getBankName() + "    >");
                    GlideUtils.loadPic(BalanceWithdrawActivity.this, bean.getData().get(0).getPic(), mImgBankLogo);
                    mBankAccount_ID = bean.getData().get(0).getID();
                } else {
                    // 无账户
                    ToastUtils.showToast(BalanceWithdrawActivity.this, "请先添加提现账户！");
                    // With any other code the user is sent to add a card, with the balance passed
                    // under "from", and this screen finishes.
                    Intent intent = new Intent(BalanceWithdrawActivity.this,AddCardActivity.class);
                    intent.putExtra("from", mBalance+"");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                // Also reached from onSuccess for unreadable replies, and either way the screen
                // closes.
                ToastUtils.showToast(BalanceWithdrawActivity.this, "获取提现账户失败！");
                finish();
            }
        }, this);
    }

    private void initViews() {
        mRelativeParent = (AutoLinearLayout) findViewById(R.id.relative_parent);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mImgBankLogo = (ImageView) findViewById(R.id.img_bank_logo);
        mTvAccountName = (TextView) findViewById(R.id.tv_account_name);
        mTvAccountType = (TextView) findViewById(R.id.tv_account_type);
        mTvCanWithdrawBalance = (TextView) findViewById(R.id.tv_can_withdraw_balance);
        mTvWithdrawAll = (TextView) findViewById(R.id.tv_withdraw_all);
        mEtInputWithdraw = (EditText) findViewById(R.id.et_input_withdraw);
        mTvHaveSentCode = (TextView) findViewById(R.id.tv_have_sent_code);
        mTvReMessageCode = (TextView) findViewById(R.id.tv_re_message_code);
        mEtInputMessageCode = (EditText) findViewById(R.id.et_input_message_code);
        mTvNoMessageCode = (TextView) findViewById(R.id.tv_no_message_code);
        mTvSureWithdraw = (TextView) findViewById(R.id.tv_sure_withdraw);
        mTvExceptAccount = (TextView) findViewById(R.id.tv_except_account);
        mRelativeMyCard = findViewById(R.id.relative_my_card);

    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mTvWithdrawAll.setOnClickListener(this);
        // Decides whether the confirm button is live. When it is enabled, it gets colour
        // sure_to_withdraw_1 and this activity as its click listener. When it is disabled, it gets
        // colour sure_to_withdraw_0 and a null listener, so a tap does nothing.
        final TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("BalanceWithdrawActivity",""+s.toString());
                String inputMoney = s.toString();
                // First check: both the amount and the SMS code fields must be non-empty.
                if (inputMoney != null && inputMoney.length() > 0 && mEtInputMessageCode.getText().toString().length() > 0) {
                    mTvSureWithdraw.setBackgroundColor(getResources().getColor(R.color.sure_to_withdraw_1));
                    mTvSureWithdraw.setOnClickListener(BalanceWithdrawActivity.this);
                } else {
                    mTvSureWithdraw.setBackgroundColor(getResources().getColor(R.color.sure_to_withdraw_0));
                    mTvSureWithdraw.setOnClickListener(null);
                }
                // Second check runs afterwards so it can undo an enable. With balance "100.00",
                // amount "150" and code "1234", the first check enables the button and this one
                // disables it again. An amount of "." or an empty balance makes Double.valueOf
                // throw, so the button is disabled as well.
                boolean overBalance;
                try {
                    overBalance = inputMoney != null && inputMoney.length() > 0 && Double.valueOf(inputMoney) > Double.valueOf(mBalance);
                } catch (NumberFormatException e) {
                    overBalance = true;
                }
                if (overBalance) {
                    mTvSureWithdraw.setBackgroundColor(getResources().getColor(R.color.sure_to_withdraw_0));
                    mTvSureWithdraw.setOnClickListener(null);
                }
            }
        };
        // The code field's watcher calls this same instance, so editing either field re-evaluates
        // both.
        mEtInputWithdraw.addTextChangedListener(amountWatcher);
        mEtInputMessageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("BalanceWithdrawActivity", "" + s.toString());
                // The amount watcher sets the colour and the click listener from both fields.
                amountWatcher.afterTextChanged(mEtInputWithdraw.getText());
            }
        });
        mTvReMessageCode.setOnClickListener(this);
        mRelativeMyCard.setOnClickListener(this);
        mEtInputMessageCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either one hides the keyboard, and the event is consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Seconds left in the resend countdown. Each resend tap resets it to 59, and it drops by one
     * after every tick.
     */
    private int mNumN = 59;
    // 验证码重发倒计时，每秒刷新一次
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                mTvReMessageCode.setText(mNumN + "s后重新获取");
                if (mNumN > 1) {
                    mTvReMessageCode.setOnClickListener(null);
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    mHandler.removeCallbacksAndMessages(null);
                    mTvReMessageCode.setText("点击获取验证码");
                    mTvReMessageCode.setOnClickListener(BalanceWithdrawActivity.this);
                }
                mNumN--;
            }
        }
    };
    /**
     * Request code that onActivityResult matches for the card picker.
     */
    private final int CHOOSE_MY_CARD = 2354;
    /**
     * Stays "" until initDatas runs. It is read by the amount watcher and the withdraw-all button,
     * and passed to AddCardActivity.
     */
    private String mBalance = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_withdraw_all:
                // Setting the text fires the amount watcher, so the button state is recomputed for
                // the full balance.
                mEtInputWithdraw.setText(""+mBalance);
                break;
            case R.id.tv_re_message_code:// 重发获取验证码
                // The counter is reset before the first tick so it shows 59. That tick detaches
                // this listener, which blocks further taps until the countdown ends.
                mNumN = 59;
                mHandler.sendEmptyMessage(2);
                getMessageCode();
                mEtInputMessageCode.requestFocus();// 移动光标
                break;
            case R.id.relative_my_card:
                // The chosen card comes back through onActivityResult under CHOOSE_MY_CARD.
                startActivityForResult(new Intent(this, MyCardActivity.class), CHOOSE_MY_CARD);
                break;
            case R.id.tv_sure_withdraw:
                // 申请提现
                // 参数：OP=TixianApply
                // Member_ID，手机quhao，手机号码Mobile，验证码verifyMobile，银行账户ID 提现金额JinE
                showProgressDialog();
                // Only reachable while the amount watcher has attached the click listener.
                tixianApply();
                break;
        }
    }

    /**
     * 申请提现
     */
    private void tixianApply() {
        PackageManager manager = this.getPackageManager();
        String version = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // Same version, account, group, language and platform fields as the list request, plus the
        // SMS code, account ID and amount.
        map.put("OP", "TixianApply");
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        // The dialling prefix is fixed rather than taken from the stored phone number.
        map.put("QuHao", "86");
        map.put("Mobile", SPUtils.getPrefString(getApplicationContext(), "phonevalue", ""));
        map.put("verifyMobile", mEtInputMessageCode.getText().toString());
        map.put("BankAccount_ID", mBankAccount_ID+"");
        // The amount is sent exactly as typed, with no rounding or reformatting.
        map.put("JinE", mEtInputWithdraw.getText().toString());
        map.put("version", version + "");
        map.put("Account_ID", Constants.ACCOUNT_ID);// 账号
        map.put("user_Group_ID", Constants.GROUPID);//用户组
        String language = getResources().getConfiguration().locale.getCountry();
        if (language.equals("CN")) {
            language = "zh";
        } else {
            language = "en";
        }
        map.put("lang", language + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                // The dialog is dismissed first on both paths, so a reply that cannot be parsed
                // still closes it.
                dismissProgressDialog();
                Log.e("提现", json);
                try {
                    JSONObject object = new JSONObject(json);
                    // The server's "data" text is shown whatever the error code is, so failure
                    // messages reach the user through this toast.
                    ToastUtils.showToast(BalanceWithdrawActivity.this, object.getString("data"));
                    if (object.getString("errorCode").equals("200")) {
                        // 跳转
                        startActivity(new Intent(BalanceWithdrawActivity.this, TiXianDetailActivity.class).putExtra("id",object.getString("ID")+""));
                        finish();
                    }
                } catch (JSONException e) {
                    // A reply missing any of these keys is only logged, and the user stays on this
                    // screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
                // Network failures are only logged, with no toast, after the dialog closes.
                Log.e("提现", error);
            }
        }, this);

    }

    /**
     * 获取验证码
     */
    private void getMessageCode() {
        // Sent with OkHttpUtils directly to Constants.USER, without the version and Member_ID
        // fields the other two requests carry.
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetQrCode");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Mobile", SPUtils.getPrefString(getApplicationContext(), "phonevalue",""));
        String language = getResources().getConfiguration().locale.getCountry();
        if (language.equals("CN")) {
            language = "zh";
        } else {
            language = "en";
        }
        map.put("lang",language + "");
        map.put("APPType","android");
        map.put("PlantType","0");

        OkHttpUtils.post().url(Constants.USER).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed send is only logged, and the countdown started by the tap keeps
                // running.
                Log.e("TAG",e.toString());
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        // 发送成功
                        String phone = SPUtils.getPrefString(getApplicationContext(), "phonevalue", "");
                        // Shows the last four characters of the stored phone; for example,
                        // "13912345678" gives "5678".
                        String s = phone.substring(phone.length() - 4, phone.length());
                        mTvHaveSentCode.setText("已向尾号"+s+"的手机发送验证码");
                        mTvHaveSentCode.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(BalanceWithdrawActivity.this,"验证码发送成功！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void dismissProgressDialog() {
        // Guards against dismiss being called before any dialog was ever shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key can cancel the dialog, but a touch outside it cannot.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match, so a cancelled picker leaves the
        // current account unchanged.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_MY_CARD) {
            WithdrawAccountBean.Data mData = (WithdrawAccountBean.Data) data.getSerializableExtra("bean");
            mTvAccountName.setText(mData.getCardNo()+"("+mData.getUserName()+")");
            // Unlike the list reply, the bank name is set without the "    >" suffix.
            mTvAccountType.setText(mData.getBankName());
            mBankAccount_ID = mData.getID();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks are dropped so the Handler does not touch this screen's views
        // after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }



}
