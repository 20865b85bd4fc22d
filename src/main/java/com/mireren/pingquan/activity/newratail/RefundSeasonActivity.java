/*
 * Collects refund reasons for one order and submits a refund request for it. onCreate reads the
 * user id from preferences and the order's id, name, end time, number and amount from the intent
 * extras, then shows them. Each of the eight check boxes adds or removes its label in the
 * comma-joined remark string. Submit is refused while remark is empty; otherwise it posts
 * OrderNmApplyRefund. On errorCode "200" the code stores a "checkid" preference, opens the order
 * list with state 110 and finishes. Any other code only shows the server's message.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.AddSpaceUtil;
import com.mireren.pingquan.utils.OnMultiClickListener;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RefundSeasonActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

    private ImageView mImgBackTrans;
    private AutoRelativeLayout mRelativeTitleTrans;
    private TextView mTvTransparent;
    private TextView mTvOrderName;
    private TextView mTvEndTime;
    private TextView mTvOrderNum;
    private TextView mTv;
    private TextView mTvTotalPrice;
    private CheckBox mCheck1;
    private CheckBox mCheck2;
    private CheckBox mCheck3;
    private CheckBox mCheck4;
    private CheckBox mCheck5;
    private CheckBox mCheck6;
    private CheckBox mCheck7;
    private CheckBox mCheck8;
    private String mUserId="";
    private String orderID="";
    /**
     * Sent unchanged as the "type" parameter, because nothing in the class assigns it again.
     */
    private String type = "1";
    private String versionName;
    private String orderName = "";
    private String orderEndTime = "";
    private String o2ONuM = "";
    private String orderMoney = "";
    private StringBuilder sb;
    /**
     * Holds the labels of the checked boxes in the order they were checked, separated by commas,
     * for example "A,B". An empty string means no reason is chosen, and the submit button then
     * shows a toast instead of sending.
     */
    private String remark="";
    private TextView tvCash;
    private Button mBrnSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(RefundSeasonActivity.this);
        setContentView(R.layout.activity_refund_season);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        // Each extra that is absent yields null, overwriting the field's "" default, and initView
        // shows whatever value was read.
        orderID=getIntent().getStringExtra("ID");
        orderName = getIntent().getStringExtra("OrderName");
        orderEndTime = getIntent().getStringExtra("OrderEndTime");
        o2ONuM = getIntent().getStringExtra("O2oName");
        orderMoney = getIntent().getStringExtra("OrderMoney");
        initView();
        initListener();
    }

    private void initListener() {
        mImgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBrnSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // remark is already a String, so toString returns the same text. The check only
                // asks whether any reason is selected.
                if (remark.toString().equals("")){
                    ToastUtils.showToast(RefundSeasonActivity.this, "请至少选择一项退款原因");
                }else {
                    initData();
                }
            }
        });
        mCheck1.setOnCheckedChangeListener(this);
        mCheck2.setOnCheckedChangeListener(this);
        mCheck3.setOnCheckedChangeListener(this);
        mCheck4.setOnCheckedChangeListener(this);
        mCheck5.setOnCheckedChangeListener(this);
        mCheck6.setOnCheckedChangeListener(this);
        mCheck7.setOnCheckedChangeListener(this);
        mCheck8.setOnCheckedChangeListener(this);

    }

    /**
     * Reads the app's version name, falling back to "1.0", then builds the request parameters.
     * lang is "zh" only when the locale country is "CN", and the refund reasons travel as Remark.
     */
    private void initData() {
        PackageManager packageManager = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl model = new NetModelImpl();
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "OrderNmApplyRefund");
        params.put("Member_ID", mUserId);
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("ID", orderID);
        params.put("type", "" + type);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Remark", "" + remark.toString());
        Log.e("RefundSeasonActivity sb",sb.toString().toLowerCase());
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("version", versionName);
        String currentLanguage = getResources().getConfiguration().locale.getCountry();
        params.put("lang", "" + (currentLanguage.equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("params", "" + params);
        model.postNetValue(Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {

                Log.e("RefundSeasonActivity", s + "  " + "" + params.toString());
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String errorCode = jsonObject.getString("errorCode");
                    // On success the server's data text is shown as a toast. "checkid" is set to
                    // "4" in preferences before GroupPurchaseActivity opens with state 110, and
                    // this screen finishes.
                    if (errorCode.equals("200")) {
                        ToastUtils.showToast(RefundSeasonActivity.this, jsonObject.getString("data"));
                        SPUtils.setPrefString(RefundSeasonActivity.this,"checkid","4");
                        Intent intent = new Intent(RefundSeasonActivity.this, GroupPurchaseActivity.class);
                        intent.putExtra("orderNm_state_ID", 110);
                        startActivity(intent);
                        finish();
                    } else {
                        // A non-200 reply keeps the user on this screen with the server's message,
                        // so they can change reasons and submit again.
                        ToastUtils.showToast(RefundSeasonActivity.this, jsonObject.getString("data"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String json) {

                // A network error is only logged, and the user sees no message.
                Log.e("TAGresponse", json);

            }
        }, this);
    }

    private void initView() {
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mTvOrderName = (TextView) findViewById(R.id.tv_order_name);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mTvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        mTv = (TextView) findViewById(R.id.tv);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        mCheck1 = (CheckBox) findViewById(R.id.check_1);
        mCheck2 = (CheckBox) findViewById(R.id.check_2);
        mCheck3 = (CheckBox) findViewById(R.id.check_3);
        mCheck4 = (CheckBox) findViewById(R.id.check_4);
        mCheck5 = (CheckBox) findViewById(R.id.check_5);
        mCheck6 = (CheckBox) findViewById(R.id.check_6);
        mCheck7 = (CheckBox) findViewById(R.id.check_7);
        mCheck8 = (CheckBox) findViewById(R.id.check_8);
        mBrnSubmit = (Button) findViewById(R.id.btn_submit);
        tvCash = (TextView) findViewById(R.id.tv_cash);
        sb = new StringBuilder();
        mTvOrderName.setText(orderName);

        mTvEndTime.setText("有效期至： " + orderEndTime);
        mTvOrderNum.setText(AddSpaceUtil.addSpeaceByCredit(o2ONuM));
        // The same amount fills both the total-price and the cash views.
        mTvTotalPrice.setText(orderMoney);
        tvCash.setText(orderMoney);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b){
            if (remark.length()>0){
                remark = remark + "," + compoundButton.getText().toString();
            }else {
                remark = compoundButton.getText().toString();
            }
        }else {
            // When the unchecked label is the whole string, this branch is skipped and remark is
            // reset to "".
            if (!remark.equals(compoundButton.getText().toString())){
                // the first reason has no leading comma
                if (remark.startsWith(compoundButton.getText().toString() + ",")) {
                    remark = remark.substring(compoundButton.getText().toString().length() + 1);
                } else {
                    // Removes every ",label" occurrence, so a middle or last reason goes away
                    // together with its separator.
                    remark = remark.replace("," + compoundButton.getText().toString(), "");
                }
            }else {
                remark = "";
            }
        }
        Log.e("check1", remark.toString());
    }
}
