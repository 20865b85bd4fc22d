package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;

/**
 * Lets the shop type a group-purchase code by hand. OK opens CapturResultActivity with the code,
 * the same screen a scanned code opens, where the order is looked up and redeemed.
 */
public class CouponCodeUseActivity extends Activity {

    private EditText etCouponCode;
    /**
     * From the "Account_ID_Current" int extra, 0 if absent; passed on to the result screen.
     */
    private int account_id_current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_coupon_code_use);
        account_id_current = getIntent().getIntExtra("Account_ID_Current", 0);
        etCouponCode = (EditText) findViewById(R.id.et_coupon_code);
        findViewById(R.id.img_back_trans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_coupon_code_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes are shown in groups of four, so spaces typed with them are dropped.
                String code = etCouponCode.getText().toString().replace(" ", "");
                if (code.equals("")) {
                    ToastUtils.showToast(CouponCodeUseActivity.this, "请输入券码");
                    return;
                }
                startActivity(new Intent(CouponCodeUseActivity.this, CapturResultActivity.class)
                        .putExtra("result", code)
                        .putExtra("Account_ID_Current", account_id_current));
                finish();
            }
        });
    }
}
