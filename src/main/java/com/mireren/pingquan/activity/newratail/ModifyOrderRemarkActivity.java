/*
 * Lets the user edit the remark of one order and send it to the server. The order ID, the current
 * account ID and the starting remark come from the launching intent, and the edit box is
 * pre-filled with that remark. A TextWatcher copies every edit into the remark field, so the save
 * button always posts whatever text is in the box at that moment. A reply of "200" shows the
 * server's message and closes the screen, while "404" shows the message and keeps it open. The
 * back icon closes without saving, and the delete text clears the box.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.OnMultiClickListener;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.MyEditText;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改备注
 */
public class ModifyOrderRemarkActivity extends Activity implements View.OnClickListener {
    private MyEditText mEtRemark;
    private Button mBtnSave;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private TextView mTvDelete;
    private AutoRelativeLayout mRelativeTitleTrans;
    private int account_id_current;
    private String orderNumId;
    private String versionName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_modify_order_remark);
        // When the extra is absent the ID defaults to 0, and it is later sent as the string "0".
        account_id_current = getIntent().getIntExtra("Account_ID_Current",0);
        orderNumId = getIntent().getStringExtra("ID");
        // This must be read before initView, which puts the remark into the editor and places the
        // cursor after its last character.
        remark = getIntent().getStringExtra("remark");
        initView();
    }

    /**
     * Holds the remark to be sent: it starts as the intent's value and is overwritten by
     * afterTextChanged on every edit.
     */
    private String remark;

    private void initData() {
        PackageManager manager = getPackageManager();
        // This is the fallback sent when the package lookup below throws.
        versionName = "1.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl instance = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "ModifyOrderRemark");
        params.put("OrderNm_ID", orderNumId);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Account_ID_Current", account_id_current + "");
        params.put("Remark", remark);
        params.put("version", versionName);
        // "zh" is sent only when the locale's country is exactly "CN"; every other country,
        // including other Chinese locales such as TW, sends "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        Log.e("orderid", orderNumId + " GROUPID " + Constants.GROUPID + " ACCOUNT_ID" + Constants.ACCOUNT_ID + " remark" + remark);
        // Only this callback decides whether the screen closes; pressing save by itself leaves it
        // open until a reply arrives.
        instance.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("ModifyOrderRemark", "response" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("errorCode");
                    // errorCode is compared as a string. Any other code, a network error or an
                    // unparsable reply leaves the screen open, with only a log line.
                    if (errorCode.equals("200")) {
                        ToastUtils.showToast(ModifyOrderRemarkActivity.this, jsonObject.getString("data"));
                        finish();
                    } else if (errorCode.equals("404")) {
                        ToastUtils.showToast(ModifyOrderRemarkActivity.this, jsonObject.getString("data"));                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("TAGresponse  dispose", err);
            }
        }, this);

    }

    private void initView() {
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        mEtRemark = (MyEditText) findViewById(R.id.et_remark);
        mBtnSave = (Button) findViewById(R.id.btn_save);
        mEtRemark.setText(remark);
        mImgBackTrans.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        // This puts the cursor at the end of the pre-filled text; for example, a remark "abc"
        // gives selection 3.
        mEtRemark.setSelection(remark.length());
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole text after this change, so the toast fires whenever the remark
                // holds 140 or more characters, however it was typed or pasted.
                if(s.length()>=140){
                    ToastUtils.showToast(ModifyOrderRemarkActivity.this,"字数已达上线");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeping the field in sync here is what lets initData read remark directly
                // instead of the view.
                remark = s.toString();
            }
        });
        // Saving goes through initData, which reads the app version and then posts the current
        // remark.
        mBtnSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                initData();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
            case R.id.tv_delete:
                // Clearing the box also passes through the TextWatcher, so the remark becomes ""
                // and a later save sends an empty remark.
                mEtRemark.setText("");
                break;
        }
    }
}
