/*
 * Shows the people who hold one coupon, in two tabs: "已领取" (claimed) and "已使用" (used). onCreate
 * reads the coupon name, Coupon_ID and account_id_admin from the launching intent. initView copies
 * the two ids into each page's argument Bundle along with a type flag, 0 for claimed and 1 for
 * used. Both pages are CouponUseFragment instances in a ViewPager, with a SmartTabLayout bound to
 * it as the tab strip. The extras must be read before initView builds the bundles, and
 * initListener must run after initView because the back arrow view is only found there.
 */
package com.mireren.pingquan.activity.newratail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.FragmentPagerItemAdapter;
import com.mireren.pingquan.fragment.CouponUseFragment;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.widget.FragmentPagerItem;
import com.mireren.pingquan.widget.FragmentPagerItems;
import com.mireren.pingquan.widget.SmartTabLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 *
 * 领取列表
 */

public class GetCouponListActivity extends FragmentActivity{

    private int account_id_admin;

    private FragmentPagerItems mPagesFragment;
    private FragmentPagerItemAdapter mAdapterPager;

    private ViewPager mViewPager;
    private SmartTabLayout mViewPagerTab;

    private int currentIndex = 1;
    private int Coupon_ID;
    private String couponName;

    private AutoRelativeLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private ImageView mImgDialog;
    private TextView tvCouponName;

    /* ************************** Lifecycle ************************** */

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_get_coupon_list);
        couponName = getIntent().getStringExtra("couponName");
        // Both integer extras fall back to 0 when the intent does not carry them.
        account_id_admin = getIntent().getIntExtra("account_id_admin", 0);
        Coupon_ID = getIntent().getIntExtra("Coupon_ID", 0);
        initView();
        // Must follow initView, since mImgBackTrans is still null until initView assigns it.
        initListener();
    }

    /* ************************** Private ************************** */

    private void initListener() {
        mImgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab_order);
        // A transparent divider colour hides the separators between the tab titles.
        mViewPagerTab.setDividerColors(getResources().getColor(R.color.transparent));

        Bundle fg1Bundle = new Bundle();
        fg1Bundle.putInt("account_id_admin", account_id_admin);
        fg1Bundle.putInt("Coupon_ID", Coupon_ID);
        // The type flag is the only argument that differs between the two pages: 0 here for
        // claimed coupons, 1 below for used ones.
        fg1Bundle.putInt("type", 0);
        mPagesFragment = new FragmentPagerItems(this);
        mPagesFragment.add(FragmentPagerItem.of("已领取", CouponUseFragment.class, fg1Bundle));

        Bundle fg2Bundle = new Bundle();
        fg2Bundle.putInt("account_id_admin", account_id_admin);
        fg2Bundle.putInt("Coupon_ID", Coupon_ID);
        fg2Bundle.putInt("type", 1);
        mPagesFragment.add(FragmentPagerItem.of("已使用", CouponUseFragment.class, fg2Bundle));


        mAdapterPager = new FragmentPagerItemAdapter(getSupportFragmentManager(), mPagesFragment);
        mViewPager.setAdapter(mAdapterPager);
        // The pager already has its adapter here, so the tab strip is bound to a pager that holds
        // both pages.
        mViewPagerTab.setViewPager(mViewPager);




        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent= (TextView) findViewById(R.id.tv_transparent);
        mImgDialog = (ImageView) findViewById(R.id.img_dialog);
        tvCouponName = (TextView)findViewById(R.id.tv_coupon_name);
        // A missing "couponName" extra gives null, which TextView shows as empty text.
        tvCouponName.setText(couponName);
    }

}
