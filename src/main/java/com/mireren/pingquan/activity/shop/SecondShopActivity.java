/*
 * Shows the product channels under one catalog as swipeable tabs. onCreate reads the catalogId,
 * catalogName and Catalog_two extras and binds the views. It then posts a GetShopChannel request
 * whose parent_ID is that catalogId. On a successful reply, the channel list gets a leading "全部"
 * entry and becomes one SecondShopFragment per tab, handed to MyAdapter and linked to the
 * TabLayout. The pager then opens on the tab whose ID matches Catalog_two. The back icon only
 * finishes the activity.
 */
package com.mireren.pingquan.activity.shop;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.fragment.SecondShopFragment;
import com.mireren.pingquan.moudel.ShopTabBean;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondShopActivity extends FragmentActivity {
    private ImageView ivBack;
    private TextView tvFullname;
    private ViewPager viewpager;
    private TabLayout toolbar;
    private String CatalogId;
    private AutoFrameLayout tab;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> mListTabTitles;
    private String versionName;
    private ShopTabBean shopTabBean;
    private ImageView ivSearch;
    private AutoRelativeLayout rlEmpty;
    private ImageView ivTopfragmentEmpty;
    private TextView tvTips;
    private String catalogName;
    private AutoRelativeLayout rlLogo;
    private AutoRelativeLayout rl;
    private ImageView ivChengxin;
    private TextView ivRedHuanxin;
    private ImageView ivRed;
    private AutoRelativeLayout rlContent;
    private AutoLinearLayout header;
    /**
     * Index of the tab to open first. It stays 0, the prepended tab, when no channel ID equals
     * catalog_two, and takes the last matching index when several do.
     */
    private int position;
    private String catalog_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //必须在setContentView()之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#ffe66363"));
        setContentView(R.layout.activity_second_shop);
        // The extras are read before initView runs, because initView writes catalogName into the
        // title view.
        CatalogId = getIntent().getStringExtra("catalogId");
        catalogName = getIntent().getStringExtra("catalogName");
        catalog_two = getIntent().getStringExtra("Catalog_two");
        initView();
        // initView must come before initTabData, since the network callback uses viewpager and
        // toolbar, which are bound there.
        initTabData();
        initListener();
    }

    private void initListener() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initTabData() {
        //给页面赋值的数组
        fragmentList = new ArrayList<>();
        //标题的数组
        mListTabTitles = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        // Fallback version sent when the package lookup throws NameNotFoundException.
        versionName = "1.0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetShopChannel");
        map.put("user_Group_ID", Constants.GROUPID);
        // String concatenation turns a missing catalogId extra into the text "null" rather than
        // failing here.
        map.put("parent_ID", "" + CatalogId);
        map.put("version", versionName);
        map.put("bit_more", "0");
        String sim = "";
        // Only a locale whose country is exactly CN sends zh; every other country, including an
        // empty one, sends en.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            sim = "zh";
        } else {
            sim = "en";
        }
        map.put("lang", "" + sim);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("onSuccess=shop", response.toString());
                try {
                    // Only JsonSyntaxException is caught. A reply whose error code is not "200",
                    // or one that lists no channels, leaves the pager without an adapter.
                    shopTabBean = new Gson().fromJson(response, ShopTabBean.class);
                    if (shopTabBean != null) {
                        if (shopTabBean.getErrorCode().equals("200")) {
                            if (shopTabBean.getData().size() > 0) {

                                // The synthetic entry is inserted at index 0 before the loop, so
                                // it becomes the first tab and its fragment receives catalog_two
                                // "0". A reply with 3 channels gives the pager 4 tabs.
                                ShopTabBean.Data data = new ShopTabBean.Data();
                                data.setCatalog_Name("全部");
                                data.setID("0");
                                shopTabBean.getData().add(0, data);

                                // Titles and fragments are appended in the same pass. This keeps
                                // both lists the same length and in the same order that MyAdapter
                                // reads by position.
                                for (int i = 0; i < shopTabBean.getData().size(); i++) {
                                    mListTabTitles.add(shopTabBean.getData().get(i).getCatalog_Name());
                                    SecondShopFragment shopTabFragment = new SecondShopFragment();
                                    Bundle bundle = new Bundle();
                                    // Every fragment shares the parent CatalogId and differs only
                                    // in catalog_two, the ID of its own channel.
                                    bundle.putString("CatalogId", "" + CatalogId);
                                    bundle.putString("catalog_two", "" + shopTabBean.getData().get(i).getID());
                                    shopTabFragment.setArguments(bundle);
                                    fragmentList.add(shopTabFragment);
                                    if (catalog_two.equals(shopTabBean.getData().get(i).getID())) {
                                        position = i;
                                    }
                                }
                                MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(), mListTabTitles, fragmentList);
                                viewpager.setAdapter(myAdapter);
                                // setupWithViewPager builds the tabs from the adapter's page
                                // titles, so it must follow setAdapter.
                                toolbar.setupWithViewPager(viewpager);
                                toolbar.setTabsFromPagerAdapter(myAdapter);
                                // Selection is applied after the adapter is attached. For example,
                                // if Catalog_two equals the ID at index 2, the pager opens on the
                                // third tab.
                                viewpager.setCurrentItem(position);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                Log.e("TAGresponse  1", e.toString());
            }
        }, this);

    }

    private void initView() {
        rlLogo = findViewById(R.id.rl_logo);
        tvFullname = findViewById(R.id.tv_fullname);
        rl = findViewById(R.id.rl);
        ivChengxin = findViewById(R.id.iv_chengxin);
        ivRedHuanxin = findViewById(R.id.iv_red_huanxin);
        ivSearch = findViewById(R.id.iv_search);
        ivBack = findViewById(R.id.iv_back);
        ivRed = findViewById(R.id.iv_red);
        rlContent = findViewById(R.id.rl_content);
        header = findViewById(R.id.header);
        toolbar = findViewById(R.id.toolbar);
        tab = findViewById(R.id.tab);
        viewpager = findViewById(R.id.viewpager);
        rlEmpty = findViewById(R.id.rl_empty);
        ivTopfragmentEmpty = findViewById(R.id.iv_topfragment_empty);
        tvTips = findViewById(R.id.tv_tips);
        // The empty-state layout starts hidden, and nothing in this class shows it again.
        rlEmpty.setVisibility(View.GONE);
        tvFullname.setText(catalogName);
    }

    /**
     * Pager adapter over the two lists built in initTabData. It keeps the lists it is passed, not
     * copies. getCount uses the fragment list, so the title list must be at least as long for
     * getPageTitle to work.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> views;
        private List<String> title;

        public MyAdapter(FragmentManager fm, List<String> title, List<Fragment> view) {
            super(fm);
            this.title = title;
            views = view;
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }
}
