/*
 * Edits one profile field chosen by the integer "action" extra (1 to 7), using one text field for
 * all of them. initDatas chooses the member id, prefills the text from the "content" extra, and
 * sets title, hint rows and input type per action. onClick rejects empty text, and modifyInfo
 * posts the text to the user endpoint under the parameter name the action selects. A loading
 * dialog is shared by modifyInfo, its callbacks and onBackPressed. On errorCode "200", the posted
 * text is returned to the caller as "content" with RESULT_OK, and actions 1 and 6 are cached in
 * preferences before the screen finishes.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class ModifyPersonalSignActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra key for an explicit member id, used only while a non-empty USER_ID is stored in
     * preferences.
     */
    public static final String USER_ID = "user_id";
    private String TAG = "ModifyPersonalInfoActivity.class";
    private View mImgBack;
    private TextView mTvTitle;
    private String mStringUserId;
    private View mTvFinish;
    private EditText mEtContent;
    /**
     * Taken from the "action" extra, 0 when absent. An unlisted value sets no title and posts no
     * field, only the common parameters.
     */
    private int mAction;
    private Dialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.transparencyBar(this);

        setContentView(R.layout.activity_modify_personal_sign);

        initViews();

        initListeners();

        initDatas();
    }

    private void initViews() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvFinish = findViewById(R.id.tv_finish);
        mEtContent = (EditText) findViewById(R.id.et_content);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
    }

    private void initDatas() {
        String user_id = getIntent().getStringExtra(USER_ID);
        // The intent's id is chosen only when present and a non-empty USER_ID is stored; in every
        // other case the stored value, possibly empty, is used.
        if (user_id != null && !SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
            mStringUserId = user_id;
        } else {
            mStringUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        }
        mAction = getIntent().getIntExtra("action", 0);
        String content = getIntent().getStringExtra("content");
        View hint1 = findViewById(R.id.linear_hint1);
        View hint2 = findViewById(R.id.linear_hint2);
        // Both hint rows start hidden so that each action shows only the rows it turns back on.
        hint1.setVisibility(View.INVISIBLE);
        hint2.setVisibility(View.INVISIBLE);
        mEtContent.setText(content);
        switch (mAction) {
            case 1:
                mTvTitle.setText(getResources().getText(R.string.shezhigongnengjieshao));
                findViewById(R.id.linear_hint2).setVisibility(View.VISIBLE);
                TextView tv_hint = (TextView) findViewById(R.id.tv_hint);
                tv_hint.setText(getResources().getText(R.string.gongnengjieshaohint));
                break;
            case 2:
                mTvTitle.setText(getResources().getText(R.string.shezhidizhi));
                break;
            case 3:
                mTvTitle.setText(getResources().getText(R.string.shezhiyouxiang));
                mEtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 4:
                mTvTitle.setText(getResources().getText(R.string.shezhigongsimingcheng));
                break;
            case 5:
                mTvTitle.setText(getResources().getText(R.string.sheshizhiwei));
                break;
            case 6:
                mTvTitle.setText(getResources().getText(R.string.shezhinicheng));
                // The nickname action discards the prefilled "content" text and starts from an
                // empty field.
                mEtContent.setText("");
                hint1.setVisibility(View.VISIBLE);
                hint2.setVisibility(View.VISIBLE);
                break;
            case 7:
                mTvTitle.setText(getResources().getText(R.string.yaoyueren));
                findViewById(R.id.tv_invite_hint).setVisibility(View.VISIBLE);
                // Number-only input for the invite action, whose text is posted under "Mobile".
                mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_finish:
                // Only exactly empty text is refused; text of spaces alone is still sent.
                if (mEtContent.getText().toString().equals("")) {
                    ToastUtils.showToast(ModifyPersonalSignActivity.this, "输入信息不能为空");
                } else {
                    modifyInfo();
                }
                break;
        }
    }

    private void modifyInfo() {
        // Built on the first submit and reused for later ones; still null if the user never
        // submitted, which onBackPressed checks.
        if (mDialog == null) {
            mDialog = DeveloperUtils.createLoadingDialog(ModifyPersonalSignActivity.this, "正在加载,请稍候");
        }
        mDialog.show();
        // Taken once here, so the success callback returns and caches the text that was actually
        // posted, not what the field holds later.
        String content = mEtContent.getText().toString();
        Map<String, String> params = new HashMap<>();
        // Action 7 uses the key "OP" with ChangeInvite and the text as "Mobile"; all other actions
        // use "op" with Member_UpdateInfo.
        if (mAction == 7) {
            params.put("OP", "ChangeInvite");
            params.put("Mobile", content);
        } else {
            params.put("op", "Member_UpdateInfo");
        }
        params.put("Member_ID", mStringUserId);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // Action 7 adds nothing here because its text was already put under "Mobile". The address
        // action sends only the text, with no coordinates.
        switch (mAction) {
            case 1:
                params.put("job_business", content);
                break;
            case 2:
                params.put("Address", content);
                break;
            case 3:
                params.put("Email", content);
                break;
            case 4:
                params.put("CompanyName", content);
                break;
            case 5:
                params.put("job_position", content);
                break;
            case 6:
                params.put("NickName", content);
                break;

        }
        // A locale country of exactly "CN" sends "zh"; every other country sends "en".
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
                        // Closed before the body is read, so the dialog goes away even if reading
                        // fails; the string returned is what onResponse receives.
                        mDialog.dismiss();
                        return response.body().string();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure shows a fixed failure message and keeps the screen
                        // open with the entered text.
                        mDialog.dismiss();
                        ToastUtils.showToast(ModifyPersonalSignActivity.this, "修改失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(Object response) {
                        String str = (String) response;
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            String errorCode = jsonObject.getString("errorCode");
                            // Only errorCode "200" counts as success; other codes show the
                            // server's data message and leave the screen open.
                            if (errorCode.equals("200")) {
                                ToastUtils.showToast(ModifyPersonalSignActivity.this, jsonObject.getString("data"));
                                Intent intent = new Intent();
                                intent.putExtra("content", content);
                                setResult(RESULT_OK, intent);
                                // Preferences are updated only for actions 1 and 6, under
                                // "job_business" and "nikename".
                                switch (mAction) {
                                    case 1:
                                        SPUtils.setPrefString(getApplicationContext(), "job_business", content);
                                        break;
                                    case 6:
                                        SPUtils.setPrefString(getApplicationContext(), "nikename", content);
                                        break;
                                }
                                finish();
                            } else {
                                ToastUtils.showToast(ModifyPersonalSignActivity.this, jsonObject.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(ModifyPersonalSignActivity.this, "修改失败，请稍后再试");
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Dismissing first keeps the loading dialog from outliving the activity when the user
        // backs out during a request.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onBackPressed();
    }
}
