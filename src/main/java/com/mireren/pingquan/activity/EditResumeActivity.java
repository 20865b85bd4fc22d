/*
 * Shows a resume form with name, phone and remark fields for the article whose id arrives in the
 * "article_id" intent extra. Each field is refilled from a RESUME_* preference, and every edit is
 * written straight back, so the text outlives the screen. Submit requires name and phone, with the
 * remark optional, and posts an ArticleResumeAdd request. A "200" reply shows the server's message
 * and closes the screen; any other code shows the message and stays.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditResumeActivity extends Activity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvSubmit;
    private EditText mEtName, mEtPhone, mEtRemark;//留言者，留言者电话，留言信息

    private AutoLinearLayout mLinearAddressDetails;
    private AutoLinearLayout mActivityRelease;
    private AutoRelativeLayout mRlone;
    /**
     * Both ids are sent with the submission; an absent "article_id" extra leaves mArticleId null,
     * which ""+ concatenation sends as the text "null".
     */
    private String mUserId = "";
    private String mArticleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(EditResumeActivity.this);
        setContentView(R.layout.activity_edit_resume);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        mArticleId = getIntent().getStringExtra("article_id");
        initViews();
        initListeners();

    }

    private void initViews() {
        mActivityRelease = (AutoLinearLayout) findViewById(R.id.activity_release);
        mRlone = (AutoRelativeLayout) findViewById(R.id.rlone);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);


        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);

        mEtRemark = (EditText) findViewById(R.id.et_remark);
        // Saved drafts are restored before initListeners runs, so filling the fields here does not
        // trigger the save watchers.
        mEtName.setText(SPUtils.getPrefString(getApplicationContext(),"RESUME_NAME",""));
        mEtPhone.setText(SPUtils.getPrefString(getApplicationContext(),"RESUME_PHONE",""));
        mEtRemark.setText(SPUtils.getPrefString(getApplicationContext(),"RESUME_REMARK",""));


        mLinearAddressDetails = (AutoLinearLayout) findViewById(R.id.linear_address_details);

    }

    private void initListeners() {
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);



        // Each watcher stores the field's full text after every change, so the preference always
        // holds the latest text, including an empty string once a field is cleared.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                SPUtils.setPrefString(getApplicationContext(), "RESUME_NAME", text);
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                SPUtils.setPrefString(getApplicationContext(), "RESUME_PHONE", text);
            }
        });
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                SPUtils.setPrefString(getApplicationContext(), "RESUME_REMARK", text);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Name is checked before phone and only the first empty one is reported; an empty
            // remark is allowed and sent as "".
            case R.id.tv_submit:
                if(mEtName.getText().toString().equals("")){
                    ToastUtils.showToast(EditResumeActivity.this,""+getString(R.string.enter_your_real_name));
                }else if(mEtPhone.getText().toString().equals("")){
                    ToastUtils.showToast(EditResumeActivity.this,""+getString(R.string.shoujihaoma));
                }else{
                    toSubmit();
                }
                break;

        }
    }

    /**
     * Builds the form request: account, group, platform and language fields plus the three field
     * values and the article id, posted to the Constants.CHECK_VERSION endpoint with OP
     * ArticleResumeAdd.
     */
    private void toSubmit() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String,String> params = new HashMap<>();
        params.put("OP","ArticleResumeAdd");
        params.put("Member_ID",""+mUserId);
        params.put("Account_ID",Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getCountry();
        // Same rule as elsewhere in the app: only a locale country of CN sends "zh"; every other
        // country sends "en".
        params.put("lang", "" + (language.equals("CN") ? "zh" : "en"));
        params.put("RealName",""+mEtName.getText().toString());
        params.put("Mobile",""+mEtPhone.getText().toString());
        params.put("Remark",""+mEtRemark.getText().toString());
        params.put("Article_ID",""+mArticleId);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String results) {
                Log.e("tag",""+results);
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    String errorCode = jsonObject.getString("errorCode");
                    // On success the server's data text is shown and the screen closes; the
                    // RESUME_* drafts are left in preferences, so they prefill the form next time.
                    if (errorCode.equals("200")) {
                        ToastUtils.showToast(EditResumeActivity.this,""+jsonObject.getString("data"));
                        finish();
                    } else {
                        ToastUtils.showToast(EditResumeActivity.this,""+jsonObject.getString("data"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(EditResumeActivity.this, "提交失败，请重试");
                }

            }

            @Override
            public void onError(String error) {
                Log.e("tag",""+error);

            }
        },EditResumeActivity.this);
    }
}
