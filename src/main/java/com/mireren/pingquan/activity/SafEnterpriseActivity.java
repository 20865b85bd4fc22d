/*
 * Shows tabbed pages of channels for the entity whose id arrives in the Intent. onCreate reads id
 * and the title, binds views and listeners, then posts a GetChannelListJson request with the
 * group, account, a language code and ClearCache "1". The raw response is cached in the "talent"
 * preference and parsed into a channel list. Each channel becomes a SafEnterpriseFragment page
 * carrying the entity id and its channel_id, hosted by a ViewPager linked to a TabLayout. An empty
 * or unparsable response leaves the pager without pages.
 */
package com.mireren.pingquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.fragment.SafEnterpriseFragment;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafEnterpriseActivity extends AppCompatActivity implements View.OnClickListener {
    private TabLayout tab;
    private ViewPager vpContent;
    /**
     * Replaced in onCreate by the "id" extra; when that extra is absent, "" + id later passes the
     * text "null" to each page.
     */
    private String id = "";
    private ArrayList<String> mListTabTitles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ImageView ivBackMyfans;
    private TestBean testBean;
    private TextView tv_titleName;
    private String titleName;
    private View ivSearch;
    /**
     * Same end-of-list test as the other screen: extent + offset >= range means scrolled to the
     * bottom, and null gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_saf_enterprise);
        // Extras are read before initView, which shows titleName, and before the request is built.
        id = getIntent().getStringExtra("id");
        titleName = getIntent().getStringExtra("name");
        initView();
        initListener();
        initTabRV();
    }

    private void initTabRV() {
        Map<String, String> maps = new HashMap<>();
        maps.put("user_Group_ID", Constants.GROUPID);
        maps.put("Account_ID", Constants.ACCOUNT_ID);
        maps.put("op", "GetChannelListJson");
        String lang;
        // lang is "zh" only when the locale's country is "CN"; any other country, including "TW"
        // or an empty one, gives "en".
        String country = getResources().getConfiguration().locale.getCountry();
        if (country.equals("CN")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        maps.put("lang", lang + "");
        maps.put("ClearCache", "1");
        maps.put("APPType", "android");
        maps.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.LIVEZX, maps, new NetConnectionBack() {

            @Override
            public void onSuccess(String result) {
                // The raw body is stored before parsing, so even a response that fails to parse
                // replaces the saved "talent" value.
                SPUtils.setPrefString(SafEnterpriseActivity.this, "talent", result);
                progressJson2(result);
            }

            @Override
            public void onError(String error) {

            }
        }, this);
    }

    private void progressJson2(String result) {
        Log.e("TAG", "response" + result);
        try {
            Gson gson = new Gson();
            testBean = gson.fromJson(result, TestBean.class);
            // Tabs and the adapter are set up only when parsing gave a non-empty Data list;
            // otherwise the pager stays empty.
            if (testBean != null && testBean.getData().size() > 0) {
                for (int i = 0; i < testBean.getData().size(); i++) {
                    // These tabs are removed and rebuilt from the adapter's page titles when
                    // setupWithViewPager runs below.
                    tab.addTab(tab.newTab().setText(testBean.getData().get(i).getChannel_Name()));
                    mListTabTitles.add(testBean.getData().get(i).getChannel_Name());
                    SafEnterpriseFragment classificationFragment = new SafEnterpriseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + id);
                    // Each page receives the same entity id and its own channel ID, so pages
                    // differ only by channel_id.
                    bundle.putString("channel_id", "" + testBean.getData().get(i).getID());
                    classificationFragment.setArguments(bundle);
                    fragmentList.add(classificationFragment);
                }

                MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, mListTabTitles);
                vpContent.setAdapter(adapter);
                // Up to two pages on each side of the current one stay alive between swipes.
                vpContent.setOffscreenPageLimit(2);
                tab.setupWithViewPager(vpContent);
                tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        vpContent.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        } catch (JsonSyntaxException e) {
            // Only malformed JSON is caught here.
            e.printStackTrace();
        }
    }

    /**
     * Must run after initView, because both views it uses are bound there.
     */
    private void initListener() {
        ivBackMyfans.setOnClickListener(this);
        // The view bound from iv_back opens ConcernSearchActivity.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SafEnterpriseActivity.this, ConcernSearchActivity.class));
            }
        });
    }

    private void initView() {
        ivBackMyfans = (ImageView) findViewById(R.id.iv_back_myfans);
        tab = (TabLayout) findViewById(R.id.tab);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        tv_titleName = (TextView) findViewById(R.id.tv_titleName);
        tv_titleName.setText(titleName);
        ivSearch = findViewById(R.id.iv_back);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon uses this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back_myfans:
                finish();
                break;
        }
    }
}
