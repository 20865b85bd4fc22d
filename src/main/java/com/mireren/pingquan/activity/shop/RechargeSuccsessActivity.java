/*
 * Shows the result of a completed recharge: the account and amount arrive as intent extras
 * "account" and "money", are written into the layout once in onCreate, and the back arrow and
 * finish text both just close the screen.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.StatusBarCompat;

/**
 * describe：充值成功页面
 */
public class RechargeSuccsessActivity extends Activity {

    private View viewZtl;
    private com.zhy.autolayout.AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private ImageView ivTop;
    private TextView tvUnm;
    private TextView tvPrice;
    private TextView tvFinsh;
    private String mAccount = "";
    private String mMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_recharge_succsess);
        Intent intent = getIntent();
        mAccount = intent.getStringExtra("account");
        mMoney = intent.getStringExtra("money");

        // Views must be bound before the texts below are set on them.
        initView();
        initListener();
        //设置账号
        tvUnm.setText(mAccount);
        // The amount is shown as received, only prefixed with the yen sign.
        tvPrice.setText("¥" + mMoney);
    }

    private void initListener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (com.zhy.autolayout.AutoRelativeLayout) findViewById(R.id
                .relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        ivTop = (ImageView) findViewById(R.id.iv_top);
        tvUnm = (TextView) findViewById(R.id.tv_unm);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvFinsh = (TextView) findViewById(R.id.tv_finsh);
    }
}
