/*
 * Shows one or more pages of BrandHasAppliedFragment in a swipeable pager linked to a tab strip,
 * with a back button that closes the screen. onCreate reads the user id and the starting page from
 * the launching intent, then finds the views, builds the pages and wires the listener in that
 * order, since setDatas and initListeners use the views that initViews finds. Each page gets its
 * own argument bundle carrying the state flag and the user id. As written, exactly one tab and one
 * page are created.
 */
package com.mireren.pingquan.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.fragment.BrandHasAppliedFragment;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * 品牌历史申请界面
 */
public class BrandHasAppliedActivity extends FragmentActivity {

    private AutoRelativeLayout mRelativeTitleTrans;
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private int mIntCurrent;
    private String mTempMemberId;
    private TabLayout tab_like_me;
    private ArrayList<String> tabs = new ArrayList<>();
    private ViewPager mVp;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_brand_has_applied);
        // If the intent has no USER_ID extra this is null, and the concatenation in setDatas then
        // passes the text "null" to the fragment.
        mTempMemberId = getIntent().getStringExtra("USER_ID");
        // Index of the page to open first, 0 when the extra is absent.
        mIntCurrent = getIntent().getIntExtra("currentItem",0);
        initViews();
        setDatas();
        initListeners();
    }

    private void initListeners() {
        mImgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        mRelativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        tab_like_me = (TabLayout) findViewById(R.id.tab_like_me);
        mVp = (ViewPager) findViewById(R.id.vp);
    }

    /**
     * The loop makes one fragment per entry in tabs, so tabs must be filled before it runs; the
     * adapter receives both lists and pairs each fragment with the title at the same index.
     */
    private void setDatas() {
        tab_like_me.addTab(tab_like_me.newTab().setText("已审核"));
        tabs.add("已审核");
        for (int i = 0; i <tabs.size() ; i++) {
            BrandHasAppliedFragment fragment = new BrandHasAppliedFragment();
            Bundle bundle = new Bundle();
            bundle.putString("int_state","1");
            bundle.putString("USER_ID", "" + mTempMemberId);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList,tabs);
        tab_like_me.setupWithViewPager(mVp);
        mVp.setAdapter(adapter); //设置ViewPager的适配器和关联
        // ViewPager clamps this index to the page range, so with a single page any value shows
        // page 0.
        mVp.setCurrentItem(mIntCurrent);
        mVp.setOffscreenPageLimit(5);
    }
}
