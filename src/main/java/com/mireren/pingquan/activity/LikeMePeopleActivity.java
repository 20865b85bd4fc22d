/*
 * Shows one or two pages of LikePeopleFragment for the user id passed in as the "USER_ID" extra.
 * onCreate compares that id with the one saved in preferences, then runs initViews, setDatas and
 * initListeners in that order. setDatas picks two tabs when the ids match and one otherwise. It
 * gives each fragment its own argument bundle and feeds the fragments and titles to a pager linked
 * to the tab strip.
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
import com.mireren.pingquan.fragment.LikePeopleFragment;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

//喜欢/我喜欢的
public class LikeMePeopleActivity extends FragmentActivity {
    private ImageView mImgBackTrans;
    private TextView mTvTransparent;
    private TabLayout tab_like_me;
    private ViewPager mVp;
    private String mTempMemberId;
    /**
     * True when the shown USER_ID equals the id saved under "USER_ID" in preferences; it decides
     * whether one or two pages are built.
     */
    private boolean mIsSelf;
    /**
     * Page titles for MyPagerAdapter; setDatas fills this and fragmentList in the same order, so
     * entry i here names fragment i.
     */
    private ArrayList<String> tabs = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private AutoRelativeLayout mRelativeTitleTrans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(LikeMePeopleActivity.this);
        setContentView(R.layout.activity_like_me_people);
        mTempMemberId = getIntent().getStringExtra("USER_ID");
        mIsSelf = mTempMemberId.equals(SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        if (mIsSelf) {
            // Puts the saved PARENT_ID into this activity's own intent, so setDatas reads
            // Member_ID_Parent from the intent the same way whether the caller sent it or
            // preferences supplied it.
            getIntent().putExtra("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }

        // initViews must run first, since setDatas and initListeners use the views it looks up.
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

    private void setDatas() {
        if (mIsSelf) {
            tab_like_me.addTab(tab_like_me.newTab().setText("喜欢我的"));
            tab_like_me.addTab(tab_like_me.newTab().setText("我喜欢的"));
            tabs.add("喜欢我的");
            tabs.add("我喜欢的");
        } else {
            tabs.add("喜欢TA的");
            tab_like_me.addTab(tab_like_me.newTab().setText("喜欢TA的"));
        }

        // The first page is always built with SearchType "0"; a second with "1" is added only when
        // mIsSelf is true.
        Fragment f1 = new LikePeopleFragment();

        Bundle args = new Bundle();  //数据
        args.putString("SearchType", "0");
        args.putString("USER_ID", mTempMemberId + "");
        args.putString("Member_ID_Parent", getIntent().getStringExtra("Member_ID_Parent") + "");
        f1.setArguments(args);   //传入argument
        fragmentList.add(f1);
        if (mIsSelf) {
            Fragment f2 = new LikePeopleFragment();
            Bundle args2 = new Bundle();  //数据
            args2.putString("SearchType", "1");
            args2.putString("USER_ID", mTempMemberId + "");
            args2.putString("Member_ID_Parent", getIntent().getStringExtra("Member_ID_Parent") + "");
            f2.setArguments(args2);   //传入argument
            fragmentList.add(f2);
        } else {
            // With only one page the tab strip is hidden, and the title bar shows that page's
            // label instead.
            tab_like_me.setVisibility(View.GONE);
            mTvTransparent.setText("喜欢TA的");
        }

        // The adapter is built only after both lists are complete, giving 2 pages and 2 titles for
        // the user's own profile, or 1 of each otherwise.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, tabs);
        tab_like_me.setupWithViewPager(mVp);
        mVp.setAdapter(mAdapter);
    }
}
