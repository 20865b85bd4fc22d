/*
 * Runs the forgot-password screen: the phone field is prefilled from the launching intent's
 * "phone" extra, and a captcha image plus its expected text come from the Code singleton. Tapping
 * the image draws a new captcha and replaces the stored text. On submit, the phone must be 11
 * characters and the typed captcha must exactly equal the stored text before findPass posts a
 * "FindKey" request. The JSON reply's "data" text is always toasted, and the screen closes only
 * when "errorCode" is "200".
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.Code;
import com.mireren.pingquan.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends Activity implements View.OnClickListener, TextWatcher {
    private String TAG = "sswordActivity.class";
    private ImageView mTvBack;
    private EditText mEtUsername;
    /**
     * 图形验证码文本框
     */
    private EditText mEtYzm;
    /**
     * 验证码图片
     */
    private ImageView mImgYzm;

    private TextView mTvFindPass;
    /**
     * Expected captcha text; set right after each createBitmap call so it pairs with the image on
     * screen, and compared on submit.
     */
    private String mStringYzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_find_password);
        initViews();
        // Null when the intent carries no "phone" extra.
        String username = getIntent().getStringExtra("phone");
        mEtUsername.setText(username);
        initListeners();
        // Image and expected text are fetched together here and again on tap; updating one without
        // the other would make valid input fail.
        mImgYzm.setImageBitmap(Code.getInstance().createBitmap());
        mStringYzm = Code.getInstance().getCode();
    }

    private void initViews() {
        mTvBack = (ImageView) findViewById(R.id.tv_back);
        mEtUsername = (EditText) findViewById(R.id.et_username);
        mEtYzm = (EditText) findViewById(R.id.et_yzm);
        mImgYzm = (ImageView) findViewById(R.id.img_yzm);
        mTvFindPass = (TextView) findViewById(R.id.tv_find_pass);
    }

    private void initListeners() {
        mTvBack.setOnClickListener(this);
        mImgYzm.setOnClickListener(this);
        mTvFindPass.setOnClickListener(this);
        mEtUsername.addTextChangedListener(this);
        mEtYzm.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_find_pass:
                // Only the length is checked, not that the characters are digits; a 10-character
                // entry is rejected with the phone toast before the captcha is compared.
                if (mEtUsername.getText().toString().length() != 11) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "请输入正确的手机号");
                } else if (!mEtYzm.getText().toString().equals(mStringYzm)) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "请输入正确验证码");
                } else {
                    findPass();
                }
                break;
            case R.id.img_yzm:
                mImgYzm.setImageBitmap(Code.getInstance().createBitmap());
                mStringYzm = Code.getInstance().getCode();
                break;
            default:
                break;
        }
    }

    private void findPass() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "FindKey");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Mobile", mEtUsername.getText().toString());
        // Country "CN" sends "zh"; any other country, e.g. "TW", sends "en", since the appended
        // empty string binds to the "en" branch only.
        map.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        OkHttpUtils.post().url(Constants.USER).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String str = response.body().string();

                Log.e(TAG, str);
                return str;
            }

            @Override
            public void onError(Request request, Exception e) {

                // Network failures are only logged; the user sees no message.
                Log.e(TAG, e.toString());
            }

            @Override
            public void onResponse(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    // A missing "errorCode" or "data" key throws JSONException and falls through
                    // to the generic retry toast.
                    if (jsonObject.getString("errorCode").equals("200")) {
                        ToastUtils.showToast(ForgetPasswordActivity.this, jsonObject.getString("data"));
                        // Closes the screen only on success; on other codes the user stays to
                        // retry.
                        finish();
                    } else {
                        ToastUtils.showToast(ForgetPasswordActivity.this, jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(ForgetPasswordActivity.this, "请求失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for both watched fields but only logs; typing never enables, disables or validates
        // anything.
        Log.e(TAG, "afterTextChanged");
    }
}
