/*
 * Binds a screen with a transparent status bar, a title bar, a swipe-to-refresh container and a
 * RecyclerView. It also offers public methods that show and hide an animated waiting image.
 * initView only looks views up: nothing in this class attaches an adapter, listener or refresh
 * callback.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.zhy.autolayout.AutoRelativeLayout;

public class SettlementOrderActivity extends Activity {

    private View viewZtl;
    private TextView tvTransparent;
    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private SwipeRefreshLayout refresh;
    private RecyclerView rvList;
    private ImageView img_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_settlement_order);
        initView();
    }

    private void initView() {
        img_dialog = findViewById(R.id.img_dialog);
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
    }

    //显示等待动画
    public void showImageView() {
        // Requires initView to have run first, because img_dialog is bound there. The linear
        // interpolator makes the R.anim.tip animation advance at a constant rate.
        img_dialog.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        img_dialog.startAnimation(animation);
    }

    //隐藏等待动画
    public void hintImageView() {
        // The running animation is cleared first so it stops before the view is hidden with GONE.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);

    }
}
