/*
 * Shows a fixed completion screen under a transparent status bar: a check image and status texts
 * laid out by activity_use_donectivity. The views are looked up once in onCreate, and none of
 * their contents change in the code here. Its only behaviour is on tv_coupon_code_ok: tapping it
 * finishes the activity and returns to the screen that started it.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.zhy.autolayout.AutoRelativeLayout;

public class UseDonectivity extends Activity {

    private ImageView ivGou;
    private AutoRelativeLayout rlTop;
    private TextView tvStateUseGp;
    private TextView tvSeeAllDd;
    private TextView tvCouponCodeOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_use_donectivity);

        rlTop = (AutoRelativeLayout) findViewById(R.id.rl_top);
        ivGou = (ImageView) findViewById(R.id.iv_gou);
        tvStateUseGp = (TextView) findViewById(R.id.tv_state_use_gp);
        tvSeeAllDd = (TextView) findViewById(R.id.tv_see_all_dd);
        tvCouponCodeOk = (TextView) findViewById(R.id.tv_coupon_code_ok);

        tvCouponCodeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
