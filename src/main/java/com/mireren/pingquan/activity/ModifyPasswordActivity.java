/*
 * Lets the logged-in member change their password. The back arrow finishes the screen, and the
 * finish button runs three input checks. Only input that passes all three reaches modifyPass,
 * which posts the old and new passwords with the stored member id to the user endpoint. One
 * loading dialog is shown before the request and dismissed when the response is read, on a network
 * error, or on back press. A server errorCode of "200" closes the screen; any other code keeps it
 * open and shows the server's data message.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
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

public class ModifyPasswordActivity extends Activity implements View.OnClickListener {

    private String TAG = "ModifyPasswordActivity.class";
    private View mImgBack;
    private EditText mEtOld;
    private EditText mEtNew;
    private EditText mEtConfirmNew;
    private View mTvFinish;
    /**
     * Filled from shared preferences under "USER_ID" each time a request is sent; the empty string
     * when nothing is stored.
     */
    private String mStrUserId;
    /**
     * Created lazily on the first submit and reused for later ones, so it stays null until then;
     * this is why onError and onBackPressed test it before dismissing.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.transparencyBar(this);

        setContentView(R.layout.activity_modify_password);

        initViews();

        initListeners();

    }

    private void initViews() {
        mImgBack = findViewById(R.id.img_back);
        mTvFinish = findViewById(R.id.tv_finish);
        mEtOld = (EditText) findViewById(R.id.et_old_pass);
        mEtNew = (EditText) findViewById(R.id.et_new_pass);
        mEtConfirmNew = (EditText) findViewById(R.id.et_confirm_new);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_finish:
                String newPass = mEtNew.getText().toString();
                String confirmPass = mEtConfirmNew.getText().toString();
                // The checks run in order and stop at the first failure, so one tap shows one
                // message: empty old password, then a new password under 4 characters ("abc" has
                // length 3 and is rejected, "abcd" passes), then a confirmation differing from the
                // new password. Nothing is trimmed, so spaces count toward the length.
                if (mEtOld.getText().toString().length() == 0) {
                    ToastUtils.showToast(ModifyPasswordActivity.this, getString(R.string.please_old_pass));
                } else if (newPass.length() < 4) {
                    ToastUtils.showToast(ModifyPasswordActivity.this, getString(R.string.please_at_least_4));
                } else if (!confirmPass.equals(newPass)) {
                    ToastUtils.showToast(ModifyPasswordActivity.this, getString(R.string.pass_not_match));
                } else {
                    modifyPass();
                }
                break;
        }
    }

    private void modifyPass() {
        // Read at send time rather than in onCreate, so the id currently stored is used; an empty
        // id is still sent as is.
        mStrUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        if (mDialog == null) {
            mDialog = DeveloperUtils.createLoadingDialog(ModifyPasswordActivity.this, "正在加载,请稍候");
        }
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "ChangePassword");
        params.put("Member_ID", mStrUserId);
        params.put("oldPassword", mEtOld.getText().toString());
        params.put("newPassword", mEtNew.getText().toString());
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // Only a locale whose country is exactly "CN" yields "zh"; every other country, including
        // an empty one, yields "en".
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" + "" : "en" + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils
                .post()
                .url(Constants.USER)
                .params(params)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {

                        // Dismissed before the body is read, so the dialog closes even if reading
                        // the body throws.
                        mDialog.dismiss();
                        String str = response.body().string();
                        Log.e(TAG, str);
                        // The raw body string returned here is the Object that onResponse
                        // receives, which is why it is cast back to String there.
                        return str;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, e.toString());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtils.showToast(ModifyPasswordActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(Object response) {
                        String str = (String) response;
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            String errorCode = jsonObject.getString("errorCode");
                            // Success is recognised only by errorCode "200". Both branches show
                            // the server's data field, and only the success branch closes the
                            // screen.
                            if (errorCode.equals("200")) {
                                ToastUtils.showToast(ModifyPasswordActivity.this, jsonObject.getString("data"));
                                finish();
                            } else {
                                ToastUtils.showToast(ModifyPasswordActivity.this, jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Dismissing first keeps the loading dialog from outliving the activity when the user
        // leaves while a request is pending.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onBackPressed();
    }
}
