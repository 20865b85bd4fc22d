/*
 * Lets a signed-in user add a withdrawal account, either an Alipay-style account or a bank card,
 * confirmed by an SMS code. The user types a name, an account number and the code, and the confirm
 * button only becomes clickable once all three are non-empty. Tapping the resend label starts a
 * once-per-second countdown on mHandler and requests a code for the phone number stored in
 * preferences. Confirming posts the account to the order handler. On an errorCode of "200" it
 * either opens BalanceWithdrawActivity with the "from" extra or simply closes.
 */
package com.mireren.pingquan.activity.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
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

public class AddCardActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ImageView mImgBack;
    private RadioGroup mRgAddCard;
    private RadioButton mRbBank;
    private RadioButton mRbZfb;
    private EditText mEtName;
    private EditText mEtAccount;
    private AutoLinearLayout mLinearChooseBank;
    private TextView mTvReMessageCode;
    private TextView mTvHaveSentCode;
    private EditText mEtInputMessageCode;
    private TextView mTvSure;
    /**
     * Seconds left in the resend countdown; it is reset to 59 on each resend tap and decremented
     * after every tick.
     */
    private int mNumN = 59;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                mTvReMessageCode.setText(mNumN + "s后重新获取");
                if (mNumN > 1) {
                    // The label stays unclickable while counting, so a second countdown cannot be
                    // started mid-way.
                    mTvReMessageCode.setOnClickListener(null);
                    // Drops any already queued tick before queueing the next, so at most one tick
                    // is pending at a time.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    mHandler.removeCallbacksAndMessages(null);
                    mTvReMessageCode.setText("点击获取验证码");
                    mTvReMessageCode.setOnClickListener(AddCardActivity.this);
                }
                // Decremented after the check, so the value shown on the next tick is one lower.
                mNumN--;
            }
        }
    };
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_add_card);
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending ticks so the handler does not update views of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mRgAddCard = (RadioGroup) findViewById(R.id.rg_add_card);
        mRbBank = (RadioButton) findViewById(R.id.rb_bank);
        mRbZfb = (RadioButton) findViewById(R.id.rb_zfb);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtAccount = (EditText) findViewById(R.id.et_account);
        mLinearChooseBank = (AutoLinearLayout) findViewById(R.id.linear_choose_bank);
        mTvReMessageCode = (TextView) findViewById(R.id.tv_re_message_code);
        mTvHaveSentCode = (TextView) findViewById(R.id.tv_have_sent_code);
        mEtInputMessageCode = (EditText) findViewById(R.id.et_input_message_code);
        mTvSure = (TextView) findViewById(R.id.tv_sure);

        // This runs before initListeners, so the initial check does not go through
        // onCheckedChanged and the bank chooser keeps its layout visibility.
        mRbZfb.setChecked(true);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mRgAddCard.setOnCheckedChangeListener(this);
        mTvReMessageCode.setOnClickListener(this);
        mLinearChooseBank.setOnClickListener(this);

        // One watcher is shared by all three inputs, and any edit re-evaluates the whole form.
        // mTvSure gets no click listener until this first fires with all fields filled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtName.getText().toString().length() > 0
                        && mEtAccount.getText().toString().length() > 0
                        && mEtInputMessageCode.getText().toString().length() > 0) {
                    mTvSure.setBackgroundColor(getResources().getColor(R.color.sure_to_withdraw_1));
                    mTvSure.setOnClickListener(AddCardActivity.this);
                } else {
                    mTvSure.setBackgroundColor(getResources().getColor(R.color.sure_to_withdraw_0));
                    // Removing the listener, not just changing the colour, is what makes the
                    // button inert while a field is empty.
                    mTvSure.setOnClickListener(null);
                }
            }
        };

        mEtName.addTextChangedListener(textWatcher);
        mEtAccount.addTextChangedListener(textWatcher);
        mEtInputMessageCode.addTextChangedListener(textWatcher);

        mEtInputMessageCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                //判断是否是完成键或回车键
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // 隐藏软键盘
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_re_message_code:
                // Restarts the countdown from 59 and shows it immediately. This happens before and
                // regardless of the network request, whose failure is only logged.
                mNumN = 59;
                mHandler.sendEmptyMessage(2);
                getMessageCode();
                mEtInputMessageCode.requestFocus();
                break;
            case R.id.tv_sure:
                addWithDrawAccountNo();
                break;
        }
    }

    /**
     * Builds the form fields from the inputs and the selected radio button and posts them through
     * NetModelImpl, with a cancelable progress dialog shown meanwhile. Both callbacks dismiss the
     * dialog.
     */
    private void addWithDrawAccountNo() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "AddWithDrawAccountNo");
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("UserName", mEtName.getText().toString());
        map.put("CardNo", mEtAccount.getText().toString());
        // The bank radio sends type "2" and the other sends "1"; the labels follow the same
        // choice.
        map.put("BankName", mRbBank.isChecked() ? "银行" : "支付宝");
        map.put("int_type", mRbBank.isChecked() ? "2" : "1");
        map.put("verifyMobile", "" + mEtInputMessageCode.getText().toString());
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        // The language is "zh" only when the locale country is exactly "CN"; every other locale,
        // including other Chinese regions, gets "en".
        map.put("lang",
                "" + (getResources().getConfiguration().locale.getCountry()
                        .equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.MallOrderHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Log.e("", "" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only errorCode "200" leaves the screen. The server's "data" message is
                    // toasted whether or not the call succeeded.
                    if (jsonObject.getString("errorCode").equals("200")) {
                        // Concatenating with "" turns a missing extra into the string "null",
                        // which is why that text is compared here.
                        String from = "" + getIntent().getStringExtra("from");
                        if (!from.equals("null") && !from.equals("")) {
                            // When this screen was opened with a "from" value, it is passed on as
                            // "balance" to the withdrawal screen before this one closes.
                            startActivity(new Intent(AddCardActivity.this,
                                    BalanceWithdrawActivity.class)
                                    .putExtra("balance", "" + from));
                            finish();
                        } else {
                            finish();
                        }
                    }
                    ToastUtils.showToast(AddCardActivity.this, "" + jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                dismissProgressDialog();
                Log.e("AddCardActivity", e);
            }
        }, this);
    }

    private void showProgressDialog() {
        // Each call creates a new dialog and overwrites the field, so dismissProgressDialog only
        // reaches the latest one.
        mProgressDialog = new ProgressDialog(this);
        // The back key may cancel it, but touches outside it do not.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Shows the bank chooser row only for the bank option.
        switch (checkedId) {
            case R.id.rb_bank:
                mLinearChooseBank.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_zfb:
                mLinearChooseBank.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Requests an SMS code for the phone stored under "phonevalue", using the same account, group,
     * language and platform fields as the add request. The reply is handled on OkHttpUtils'
     * callback, and a failure is only logged.
     */
    private void getMessageCode() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetQrCode");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Mobile", SPUtils.getPrefString(getApplicationContext(), "phonevalue", ""));
        map.put("lang",
                "" + (getResources().getConfiguration().locale.getCountry()
                        .equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        OkHttpUtils
                .post()
                .url(Constants.USER)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("errorCode")
                                    .equals("200")) {
                                String phonevalue = SPUtils.getPrefString(getApplicationContext(), "phonevalue", "");
                                // Takes the last four characters of the stored phone, e.g.
                                // "13800001234" gives "1234", for the sent-to notice.
                                String final_phonevalue = phonevalue.substring(phonevalue.length() - 4, phonevalue.length());

                                mTvHaveSentCode.setText("已向尾号" + final_phonevalue + "的手机发送验证码");
                                mTvHaveSentCode.setVisibility(View.VISIBLE);

                                ToastUtils.showToast(AddCardActivity.this, "验证码发送成功！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
