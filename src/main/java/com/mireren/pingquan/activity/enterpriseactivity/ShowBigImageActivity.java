/*
 * Full-screen viewer for one of four bundled sample images, chosen by the "sampleNum" string
 * extra; tapping the image closes it.
 */
package com.mireren.pingquan.activity.enterpriseactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.StatusBarCompat;

public class ShowBigImageActivity extends Activity {
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_img_scan);
        // "1" to "4" choose front_id, back_id, hand_id and enterprise_sample in that order. Any
        // other value leaves img_scan showing its layout default.
        String sampleNum = getIntent().getStringExtra("sampleNum");
        if (sampleNum.equals("1")) {
            GlideUtils.loadPic(this, R.drawable.front_id, (ImageView) findViewById(R.id.img_scan));
        } else if (sampleNum.equals("2")) {
            GlideUtils.loadPic(this, R.drawable.back_id, (ImageView) findViewById(R.id.img_scan));
        } else if (sampleNum.equals("3")) {
            GlideUtils.loadPic(this, R.drawable.hand_id, (ImageView) findViewById(R.id.img_scan));
        } else if (sampleNum.equals("4")) {
            GlideUtils.loadPic(this, R.drawable.enterprise_sample, (ImageView) findViewById(R.id.img_scan));
        }
        // Tapping the image finishes the activity and returns to the caller.
        findViewById(R.id.img_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
