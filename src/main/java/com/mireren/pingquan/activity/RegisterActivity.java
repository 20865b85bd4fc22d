/*
 * Registers a new account with a mobile number, area code, SMS or voice verification code and a
 * password entered twice. onCreate fills the form, prefills the number from the "phone" extra,
 * loads the area-code list in the background and prepares two 60-second countdowns for the code
 * buttons. The area-code popup only opens once that list has arrived; getYzm asks the server for a
 * code ("1" text, "2" voice), and a text request also schedules a Handler message that reveals the
 * voice-code row 15 seconds later. toRegister posts the form and, on a parsed reply, hands the
 * number and password back to the caller with NewLoginActivity.REGISTER_SUCCESS.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.adapter.QuHaoAdapter;
import com.mireren.pingquan.moudel.QuHaoBean;
import com.mireren.pingquan.moudel.RegisterBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.CountDownTimerUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.widget.MyEditText;
import com.mireren.pingquan.widget.NullMenuEditText;
import com.mireren.pingquan.widget.ShowTiemTextView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity implements View.OnClickListener, TextWatcher {
    private String TAG = "RegisterActivity.class";
    private MyEditText mEtUsername;
    private MyEditText mEtYzm;
    private NullMenuEditText mEtPassword;
    private TextView mTvAppName;
    private ImageView mTvBack;
    private View mTvCancle;
    private TextView mTvGetYzm;
    private View mTvNoDuty;
    private View mTvRegister;
    /**
     * Countdown for the text-code button, started on each text-code request.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private TextView tv_quhao;
    /**
     * Countdown for the voice-code button; built with its own label string, unlike the text-code
     * one.
     */
    private CountDownTimerUtils mCountDownTimerUtils1;

    /**
     * Area-code list from getQuHao; stays null until a "200" reply arrives, and showPopWindow does
     * nothing while it is null or empty.
     */
    private List<Integer> data;
    /**
     * Root layout used as the anchor when the area-code popup is shown.
     */
    private AutoRelativeLayout ar;
    private PopupWindow mPopWnd;
    private NullMenuEditText et_passwordyanzheng;
    private TextView tv_yuyinyanzheng;
    private ShowTiemTextView tv_show_timeyuyin;
    private AutoLinearLayout ll_yuyin;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is laid out without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        initViews();
        String phone = getIntent().getStringExtra("phone");
        mEtUsername.setText(phone);
        // The area-code request runs asynchronously, so a tap on the area code before its reply
        // arrives opens nothing.
        getQuHao();
        initListeners();
        // 60000 ms total with 1000 ms ticks, i.e. sixty one-second steps before the button is
        // usable again.
        mCountDownTimerUtils = new CountDownTimerUtils(mTvGetYzm, 60000, 1000,this);
        mCountDownTimerUtils1 = new CountDownTimerUtils(tv_yuyinyanzheng, 60000, 1000,getResources().getString(R.string.fasongyuyinyanzheng),this);
    }

    /**
     * Posts LoadAccount_Country and stores the returned list in data only for errorCode "200";
     * other codes and unparsable replies leave data as it was.
     */
    private void getQuHao() {
        OkHttpUtils
                .post()
                .addParams("OP", "LoadAccount_Country")
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.ThreeLoginUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", "onError: 连接服务器登录接口失败" + e);
                        // The toast is posted to the UI thread so it is shown from the main thread
                        // whatever thread delivers the error.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(RegisterActivity.this, "请检查网络是否连接", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            QuHaoBean quHaoBean = new Gson().fromJson(response, QuHaoBean.class);
                            if (quHaoBean != null && quHaoBean.getErrorCode().equals("200")) {
                                data = quHaoBean.getData();
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds all widgets and builds the clickable terms text under the register button.
     */
    private void initViews() {
        ar = (AutoRelativeLayout) findViewById(R.id.ar);
        mTvBack = (ImageView) findViewById(R.id.tv_back);
        mTvCancle = findViewById(R.id.tv_cancle);
        tv_quhao = (TextView) findViewById(R.id.tv_quhao);
        mTvGetYzm = (TextView) findViewById(R.id.tv_get_yzm);
        mEtUsername = (MyEditText) findViewById(R.id.et_username);
        et_passwordyanzheng = (NullMenuEditText) findViewById(R.id.et_passwordyanzheng);
        mEtYzm = (MyEditText) findViewById(R.id.et_yzm);
        mEtPassword = (NullMenuEditText) findViewById(R.id.et_password);
        mTvRegister = findViewById(R.id.tv_register);
        mTvAppName = (TextView) findViewById(R.id.tv_app_name);
        String info1 = getResources().getText(R.string.zhuceshixiang).toString();
        String info2 = getResources().getText(R.string.zhuceshixiang1).toString();

        // The agreement text is prefix + app name + suffix; the span runs from the first "《" to
        // just past the first "》", so the closing bracket is included in the link. Both brackets
        // must be present in those strings, since indexOf returns -1 otherwise and setSpan rejects
        // that range.
        String info = info1 + getResources().getString(R.string.app_name).toString() + info2;
        SpannableStringBuilder styledText = new SpannableStringBuilder(info);
        // Without LinkMovementMethod a ClickableSpan never receives taps.
        mTvAppName.setMovementMethod(LinkMovementMethod.getInstance());
        styledText.setSpan(new TextClick(),
                info.indexOf("《"), info.indexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAppName.setText(styledText);
        ll_yuyin = (AutoLinearLayout) findViewById(R.id.ll_yuyin);
        tv_show_timeyuyin = (ShowTiemTextView) findViewById(R.id.tv_show_timeyuyin);
        tv_yuyinyanzheng = (TextView) findViewById(R.id.tv_yuyinyanzheng);
    }

    /**
     * Message 0 reveals the voice-code row; it is sent 15000 ms after a text-code request and
     * cleared in onDestroy.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ll_yuyin.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Link span over the bracketed agreement title: a tap opens ShopGoodsWebActivity on a page
     * built from BASE_URL with the account id, group id and type=1, and the title is drawn red.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            String url = Constants.BASE_URL + "RegProvisions.aspx?Account_ID=" + Constants.ACCOUNT_ID + "&user_Group_ID=" + Constants.GROUPID + "&type=1";
            startActivity(new Intent(RegisterActivity.this, ShopGoodsWebActivity.class).putExtra("WEB_TITLE", "").putExtra("GOODS_SHOP_URL", "" + url));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link colour and underline are not applied; only
            // the red colour is set.
            ds.setColor(Color.RED);
        }
    }

    /**
     * 添加 listeners
     */
    private void initListeners() {
        mTvBack.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        mTvGetYzm.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mEtUsername.addTextChangedListener(this);
        mEtPassword.addTextChangedListener(this);
        mEtYzm.addTextChangedListener(this);
        tv_quhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
        // The voice button starts its own countdown and requests a code with sendType "2"; it does
        // not schedule the handler message.
        tv_yuyinyanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimerUtils1.start();
                getYzm("2");
            }
        });
    }

    /**
     * Builds a full-screen popup listing the area codes; the adapter is handed the area-code
     * TextView and the popup itself. Tapping cancel or the surrounding layout dismisses it, and
     * nothing appears while data is null or empty.
     */
    private void showPopWindow() {
        if (data != null && data.size() > 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_quhao_select, null);
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            View linearParent = view.findViewById(R.id.linear_parent);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopWnd != null) {
                        mPopWnd.dismiss();
                    }
                }
            });
            linearParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopWnd != null) {
                        mPopWnd.dismiss();
                    }
                }
            });
            // The popup is created before the adapter because the adapter receives this instance.
            mPopWnd = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rv.setAdapter(new QuHaoAdapter(tv_quhao, mPopWnd, data, this));
            rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mPopWnd.setTouchable(true);
            mPopWnd.setOutsideTouchable(true);
            // A background drawable is set because older Android versions only dismiss a
            // PopupWindow on outside touch when it has one.
            mPopWnd.setBackgroundDrawable(new BitmapDrawable());
            // Shown at the bottom of the root layout, sized to fill the window.
            mPopWnd.showAtLocation(ar, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An empty number only shows a prompt; otherwise the voice-row message is scheduled
            // for 15 seconds later, the countdown starts and a text code ("1") is requested.
            case R.id.tv_get_yzm://获取验证码
                if (mEtUsername.getText().toString().equals("")) {
                    ToastUtils.showToast(RegisterActivity.this, getResources().getString(R.string.shoujihaoma));
                } else {
                    mHandler.sendEmptyMessageDelayed(0, 15000);
                    mCountDownTimerUtils.start();
                    getYzm("1");
                }
                break;
            case R.id.tv_back:
            case R.id.tv_cancle:
                finish();
                break;
            // Checks run in this order: passwords must match, then the code must be non-empty,
            // then the password must be non-empty. Two empty passwords pass the match check and
            // stop at the empty-password message.
            case R.id.tv_register:
                String username = mEtUsername.getText().toString();
                String yzm = mEtYzm.getText().toString();
                String spassword = mEtPassword.getText().toString();
                String sr1 = et_passwordyanzheng.getText().toString();
                if (!spassword.equals(sr1)) {
                    Toast.makeText(this, getResources().getText(R.string.mimabixuyizhi), Toast.LENGTH_SHORT).show();
                } else if (yzm.length() == 0) {
                    ToastUtils.showToast(RegisterActivity.this, getResources().getText(R.string.yanzhengmabunengweikong).toString());
                } else if (spassword.length() == 0) {
                    ToastUtils.showToast(RegisterActivity.this, getResources().getText(R.string.mimabunengweikong).toString());
                } else {
                    toRegister();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getYzm(String type) {
        // Asks the server to send a verification code to the number; type "1" is a text message
        // and "2" a voice call, as chosen by the two buttons.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetCode");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // The "+" is stripped from the displayed area code, so "+86" is sent as "86".
        params.put("QuHao", tv_quhao.getText().toString().replace("+", ""));
        params.put("Mobile", mEtUsername.getText().toString());
        params.put("sendType", type);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils
                .post()
                .url(Constants.USER)
                .params(params)
                .build()
                .execute(new Callback() {
                    // Reads the body as a string on the callback's worker side and passes it on as
                    // the Object that onResponse casts back to String.
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String string = response.body().string();
                        Log.e(TAG, string);
                        return string;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, e.toString());
                        ToastUtils.showToast(RegisterActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            JSONObject json = new JSONObject((String) response);
                            // Both branches show the server's "data" text, so success and failure
                            // messages both come from the reply; a reply without these keys throws
                            // JSONException, which is only logged.
                            if (json.getString("errorCode").equals("200")) {
                                ToastUtils.showToast(RegisterActivity.this, json.getString("data"));
                            } else {
                                ToastUtils.showToast(RegisterActivity.this, json.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 发送注册请求
     */
    private void toRegister() {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Register");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Mobile", mEtUsername.getText().toString());
        // The device's ANDROID_ID is sent as the device identifier field.
        String m_szAndroidID = Settings.Secure.getString(RegisterActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("WeChatID", "" + m_szAndroidID);
        params.put("Mobile_invite", "");
        params.put("QuHao", "" + tv_quhao.getText().toString().replace("+", ""));
        params.put("verifyMobile", mEtYzm.getText().toString());
        params.put("password", mEtPassword.getText().toString());
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().url(Constants.USER).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.toString());
                ToastUtils.showToast(RegisterActivity.this, "请检查网络是否连接");
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Success is decided by Gson producing a RegisterBean; Gson returns null for
                    // an empty body, which takes the failure toast.
                    RegisterBean registerBean = new Gson().fromJson(response, RegisterBean.class);
                    if (registerBean != null) {
                        ToastUtils.showToast(RegisterActivity.this, "注册成功");
                        Intent intent = new Intent();
                        intent.putExtra("username", mEtUsername.getText().toString());
                        intent.putExtra("password", mEtPassword.getText().toString());
                        // The number and password are returned so the login screen receiving
                        // REGISTER_SUCCESS can fill them in.
                        setResult(NewLoginActivity.REGISTER_SUCCESS, intent);
                        finish();
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, "注册失败,请检查验证码输入是否有误");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    try {
                        // When the reply does not fit RegisterBean, it is parsed as a Status and
                        // its data text is shown instead.
                        Status status = new Gson().fromJson(response, Status.class);
                        if (status != null) {
                            ToastUtils.showToast(RegisterActivity.this, status.getData());
                        }
                    } catch (JsonSyntaxException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Pending handler messages are removed so the delayed message 0 cannot touch the voice row
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mCountDownTimerUtils.cancel();
        mCountDownTimerUtils1.cancel();
    }
}
