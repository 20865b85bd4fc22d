/*
 * Shows tabbed pages for one first-level channel. onCreate reads ChannelOne, ChannelTwo and the
 * title from the starting Intent, binds the views, then posts a GetChannelListIfonetwo request.
 * The response is parsed into second-level channels, and each one becomes a
 * SafClassificationCreatorFragment page in a ViewPager linked to a TabLayout, with a leading "全部"
 * tab whose ID is "0". With no second-level channels the tab bar is hidden and a single page for
 * ChannelTwo "0" is built. Once the pages exist, the tab whose ID matches the ChannelTwo extra is
 * selected.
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
import com.mireren.pingquan.activity.newratail.NewRetailMapActivity;
import com.mireren.pingquan.fragment.SafClassificationCreatorFragment;
import com.mireren.pingquan.moudel.GetChannelListIfonetwoBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafClassificationCreatorActivity extends AppCompatActivity implements View.OnClickListener {
    private TabLayout tab;
    private ViewPager vpContent;
    /**
     * Both start as "" but onCreate overwrites them with the Intent extras, which are null when
     * absent; the later "" + concatenations then send the text "null".
     */
    private String ChannelOne = "";
    private String ChannelTwo = "";
    /**
     * Titles and fragments are appended in step, so index i of both lists describes the same page;
     * MyPagerAdapter receives both lists.
     */
    private ArrayList<String> mListTabTitles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ImageView ivBackMyfans;
    private GetChannelListIfonetwoBean channelListBean;
    private TextView tv_titleName;
    private String titleName;
    private View ivSearch;
    private View mTvLocation;

    /**
     * True when visible extent plus scroll offset reaches the total range: extent 800 + offset
     * 1200 >= range 2000 gives true, offset 1100 gives false. A null view gives false.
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
        // Extras must be read before initView, which puts titleName in the header, and before
        // initTabRV, which sends ChannelOne.
        ChannelOne = getIntent().getStringExtra("ChannelOne");
        ChannelTwo = getIntent().getStringExtra("ChannelTwo");
        titleName = getIntent().getStringExtra("name");
        initView();
        initListener();
        initTabRV();
    }

    private void initTabRV() {
        Map<String, String> maps = new HashMap<>();
        maps.put("op", "GetChannelListIfonetwo");
        maps.put("ChannelOne", "" + ChannelOne);
        // The request completes asynchronously, so tabs and pages exist only after onSuccess
        // passes the body to progressJson2; onError does nothing, which leaves the pager without
        // pages.
        new NetModelImpl().postNetValue(Constants.LIVEZX, maps, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                progressJson2(result);
            }

            @Override
            public void onError(String error) {

            }
        }, SafClassificationCreatorActivity.this);
    }

    private void progressJson2(String result) {
        Log.e("TAG", "response" + result);
        try {
            Gson gson = new Gson();
            channelListBean = gson.fromJson(result, GetChannelListIfonetwoBean.class);
            // A null parse result, or a missing first Data entry or channel list, counts as an
            // empty channel list; otherwise the second-level channels come from the first Data entry.
            List<GetChannelListIfonetwoBean.Data.ChannelTwo> channelTwo = channelListBean == null
                    || channelListBean.getData() == null || channelListBean.getData().isEmpty()
                    || channelListBean.getData().get(0) == null
                    || channelListBean.getData().get(0).getChannelTwo() == null
                    ? new ArrayList<GetChannelListIfonetwoBean.Data.ChannelTwo>()
                    : channelListBean.getData().get(0).getChannelTwo();
            if (channelListBean == null || channelTwo.size() <= 0) {
                tab.setVisibility(View.GONE);
                SafClassificationCreatorFragment classificationFragment = new SafClassificationCreatorFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ChannelOne", "" + ChannelOne);
                // Single-page branch: "0" serves as the page title while the tab bar stays hidden,
                // and the page asks for ChannelTwo "0", the same ID the "全部" tab uses below.
                mListTabTitles.add("0");
                bundle.putString("ChannelTwo", "0");
                classificationFragment.setArguments(bundle);
                fragmentList.add(classificationFragment);
            } else {
                GetChannelListIfonetwoBean.Data.ChannelTwo tabTwo=new GetChannelListIfonetwoBean.Data.ChannelTwo();
                tabTwo.setID("0");
                tabTwo.setChannel_Name("全部");
                // Inserting at index 0 changes the parsed list itself, shifting every later index
                // by one: a server list of 3 channels yields 4 tabs, with the server's first
                // channel at position 1, and the selection loop below sees the same shifted list.
                channelTwo.add(0, tabTwo);
                tab.setVisibility(View.VISIBLE);
                for (int i = 0; i < channelTwo.size(); i++) {
                    // setupWithViewPager later removes these tabs and rebuilds them from the
                    // adapter's page titles.
                    tab.addTab(tab.newTab().setText(channelTwo.get(i).getChannel_Name()));
                    mListTabTitles.add(channelTwo.get(i).getChannel_Name());
                    SafClassificationCreatorFragment classificationFragment = new SafClassificationCreatorFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("ChannelOne", "" + ChannelOne);
                    bundle.putString("ChannelTwo", "" + channelTwo.get(i).getID());
                    classificationFragment.setArguments(bundle);
                    fragmentList.add(classificationFragment);
                }
            }

            MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList, mListTabTitles);
            vpContent.setAdapter(adapter);
            // Keeps up to two pages on each side of the current one alive, so nearby fragments are
            // not recreated on each swipe.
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
            // Picks the tab whose ID equals the ChannelTwo extra: "0" selects "全部" at index 0; if
            // several IDs match, the last one wins. In the single-page branch the list is empty
            // and nothing is selected.
            for (int i = 0; i < channelTwo.size(); i++) {
                if (channelTwo.get(i).getID().equals(ChannelTwo)) {
                    tab.getTabAt(i).select();
                }
            }
        } catch (JsonSyntaxException e) {
            // Only malformed JSON is caught; the screen then keeps its empty pager.
            e.printStackTrace();
        }
    }

    private void initListener() {
        ivBackMyfans.setOnClickListener(this);
    }

    private void initView() {
        ivBackMyfans = (ImageView) findViewById(R.id.iv_back_myfans);
        ivSearch = findViewById(R.id.iv_back);
        mTvLocation = findViewById(R.id.tv_location);
        tab = (TabLayout) findViewById(R.id.tab);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        tv_titleName = (TextView) findViewById(R.id.tv_titleName);
        tv_titleName.setText(titleName);
        // 显示地图
        mTvLocation.setVisibility(View.VISIBLE);
        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "accountposition" preference is set to "-1" before NewRetailMapActivity is
                // started with type 1.
                SPUtils.setPrefString(SafClassificationCreatorActivity.this, "accountposition", "-1");

                startActivity(new Intent(SafClassificationCreatorActivity.this, NewRetailMapActivity.class).putExtra("type", 1));
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SafClassificationCreatorActivity.this, ConcernSearchActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is routed here, and it closes this screen.
        switch (v.getId()) {
            case R.id.iv_back_myfans:
                finish();
                break;
        }
    }
}
