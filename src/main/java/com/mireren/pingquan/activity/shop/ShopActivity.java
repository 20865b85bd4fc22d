/*
 * Top-level shop screen. It fetches the root channels (parent_ID "0") and shows them as tabs over
 * a ViewPager. A prepended "首页" tab uses ShopHomeFragment, and every other channel uses
 * ShopTabFragment. After the adapter is attached, it opens the tab whose ID equals the "current"
 * extra and uses reflection on TabLayout internals to size each tab to its text. The cart badge is
 * updated from two sources: onResume reads the count through ShopMallProCart, and ShopEventType
 * events arrive over EventBus while the activity is registered. The cart icon opens the cart, or
 * the login screen when no USER_ID is stored; the search icon opens goods search.
 */
package com.mireren.pingquan.activity.shop;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.ShopEventType;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.adapter.FragmentPagerItemAdapter;
import com.mireren.pingquan.fragment.ShopHomeFragment;
import com.mireren.pingquan.fragment.ShopTabFragment;
import com.mireren.pingquan.moudel.ShopTabBean;
import com.mireren.pingquan.utils.DensityUtil;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;
import com.mireren.pingquan.widget.FragmentPagerItems;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopActivity extends FragmentActivity {
    private FragmentPagerItems mPagesFragment;
    private ImageView mIvSysMessage;
    private TextView mTvFullname;
    private ViewPager mViewpager;
    private TabLayout mToolbar;
    private AutoFrameLayout mTab;
    private FragmentPagerItemAdapter mAdapterPager;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> mListTabTitles;
    private String versionName = "";
    private ShopTabBean shopTabBean;
    private MyPagerAdapter myPagerAdapter;
    private ImageView mIvSearch;
    private AutoLinearLayout mHeader;
    private ImageView mIvChengxin;
    private TextView mIvRedHuanxin;
    private ImageView mIvRed;
    private AutoRelativeLayout mRl;
    private AutoRelativeLayout mRlEmpty;
    private AutoRelativeLayout mRlContent;
    private ImageView mIvTopfragmentEmpty;
    private TextView mTvTips;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //必须在setContentView()之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#ffe66363"));
        setContentView(R.layout.activity_shop);
        // Registration here is paired with unregister in onDestroy. Without that pairing, the
        // default bus would keep a reference to the destroyed activity and keep delivering events
        // to it.
        EventBus.getDefault().register(this);
        initView();
        initTabData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //购物车数量变化，在主线程执行，可直接更新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopEventType message) {
        String shopNum = message.getShopNum();
        // shopNum must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // for anything else, including null.
        int shop_num = Integer.parseInt(shopNum);
        Log.e("mIvRedHuanxin", shopNum);
        setCartCount(shop_num);
    }

    private void initListener() {
        //返回实现
        mIvSysMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //tab切换回调
        mToolbar.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // All three callbacks are empty, so changing the page on tab selection comes only from
            // the setupWithViewPager link.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //购物车，未登录时跳转登录
        mIvChengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A USER_ID preference that is empty or absent (the default is "") counts as
                // logged out.
                if (!SPUtils.getPrefString(ShopActivity.this, "USER_ID", "").equals("")) {
                    Intent intent = new Intent(ShopActivity.this, ShopCarctivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ShopActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopActivity.this, ShopGoodsSearchActivity.class);
                startActivity(intent);
            }
        });
    }


    private void initTabData() {
        //给页面赋值的数组
        fragmentList = new ArrayList<>();
        //标题的数组
        mListTabTitles = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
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
        // The root level is requested with parent_ID "0", and no bit_more parameter is sent here.
        map.put("parent_ID", "" + "0");
        map.put("version", versionName);
        String sim = "";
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
                // Any exception thrown in this block, including a failed cast or a null error
                // code, is logged by the outer catch, which shows the empty-state view again.
                try {
                    // The empty-state view is hidden as soon as any reply arrives, before parsing.
                    // It stays hidden even when the reply has no channels.
                    mRlEmpty.setVisibility(View.GONE);
                    if (response != null) {
                        shopTabBean = new Gson().fromJson(response, ShopTabBean.class);
                        if (shopTabBean != null) {
                            if (shopTabBean.getErrorCode().equals("200")) {
                                // An empty channel list builds nothing and leaves the pager
                                // without an adapter.
                                if (shopTabBean.getData().size() > 0) {
                                    ShopTabBean.Data data = new ShopTabBean.Data();
                                    data.setCatalog_Name("首页");
                                    data.setID("0");
                                    // Index 0 now holds the synthetic "首页" entry with ID "0". The
                                    // i == 0 branch below depends on this position to give it
                                    // ShopHomeFragment.
                                    shopTabBean.getData().add(0, data);
                                    for (int i = 0; i < shopTabBean.getData().size(); i++) {
                                        mListTabTitles.add(shopTabBean.getData().get(i).getCatalog_Name());
                                        if (i == 0) {
                                            ShopHomeFragment shopHomeFragment = new ShopHomeFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("CatalogId", "" + shopTabBean.getData().get(i).getID());
                                            shopHomeFragment.setArguments(bundle);
                                            fragmentList.add(shopHomeFragment);
                                        } else {
                                            // Every other channel gets a ShopTabFragment that
                                            // receives both its own ID and its name.
                                            ShopTabFragment shopTabFragment = new ShopTabFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("CatalogId", "" + shopTabBean.getData().get(i).getID());
                                            bundle.putString("catalogName", "" + shopTabBean.getData().get(i).getCatalog_Name());
                                            shopTabFragment.setArguments(bundle);
                                            fragmentList.add(shopTabFragment);
                                        }
                                    }
                                    MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(), mListTabTitles, fragmentList);
                                    mViewpager.setAdapter(myAdapter);
                                    mToolbar.setupWithViewPager(mViewpager);
                                    mToolbar.setTabsFromPagerAdapter(myAdapter);

                                    // Every index is checked, so the last ID equal to the
                                    // "current" extra wins. For example, "current" matching the
                                    // channel at index 3 opens the fourth tab. With no extra,
                                    // getStringExtra returns null, equals(null) is false, and the
                                    // pager stays on the home tab.
                                    for (int i = 0; i < mListTabTitles.size(); i++) {
                                        if (shopTabBean.getData().get(i).getID().equals(getIntent().getStringExtra("current"))) {
                                            mViewpager.setCurrentItem(i);
                                        }
                                    }
                                    try {
                                        // This reads TabLayout's private mTabStrip and each tab
                                        // view's private mTextView. If either field does not
                                        // exist, the exception is printed; tabs already adjusted
                                        // keep their new size, and the rest keep the default.
                                        Field mTabStrip = mToolbar.getClass().getDeclaredField("mTabStrip");
                                        mTabStrip.setAccessible(true);
                                        LinearLayout mTabsContainer = (LinearLayout) mTabStrip.get(mToolbar);
                                        int dp_10 = DensityUtil.dip2px(ShopActivity.this, 10);
                                        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
                                            View tabView = mTabsContainer.getChildAt(i);
                                            //拿到tabView的mTextView字段  mTextView
                                            Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                                            // 因为mTextView是私有的成员变量，需要设成true才能反射获取其值
                                            mTextView.setAccessible(true);
                                            TextView mTextViewObj = (TextView) mTextView.get(tabView);
                                            // Padding is cleared so the tab's width can equal the
                                            // text width alone.
                                            tabView.setPadding(0, 0, 0, 0);
                                            int textViewWidth = mTextViewObj.getWidth();
                                            if (textViewWidth == 0) {
                                                //尚未布局时先测量取宽度
                                                mTextViewObj.measure(0, 0);
                                                textViewWidth = mTextViewObj.getMeasuredWidth();
                                            }
                                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                                            //宽度与文字一致，设置左右边距
                                            layoutParams.width = textViewWidth;
                                            layoutParams.leftMargin = dp_10;
                                            layoutParams.rightMargin = dp_10;
                                            tabView.setLayoutParams(layoutParams);
                                            tabView.invalidate();
                                        }
                                    } catch (NoSuchFieldException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                        }
                    }
                } catch (Exception e) {
                    Log.e("onSuccess=shop", "parse failed", e);
                    mRlEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String e) {
                Log.e("TAGresponse  1", e.toString());
            }
        }, this);
    }

    private void initView() {
        mTvFullname = findViewById(R.id.tv_fullname);
        mRl = findViewById(R.id.rl);
        mIvChengxin = findViewById(R.id.iv_chengxin);
        mIvRedHuanxin = findViewById(R.id.iv_red_huanxin);
        mIvSearch = findViewById(R.id.iv_search);
        mIvSysMessage = (ImageView) findViewById(R.id.iv_sys_message);
        mIvRed = findViewById(R.id.iv_red);
        mRlContent = findViewById(R.id.rl_content);
        mHeader = findViewById(R.id.header);
        mToolbar = (TabLayout) findViewById(R.id.toolbar);
        mTab = (AutoFrameLayout) findViewById(R.id.tab);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mRlEmpty = findViewById(R.id.rl_empty);
        mIvTopfragmentEmpty = findViewById(R.id.iv_topfragment_empty);
        mTvTips = findViewById(R.id.tv_tips);
    }

    //刷新购物车数量
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the count every time the activity returns to the foreground, independent of
        // EventBus events.
        setCartCount(ShopMallProCart.getBuyCartCount(this));
    }

    private void setCartCount(int conut) {
        // Positive counts are shown and capped at 99: 150 displays "99" and 7 displays "7". Zero
        // or a negative count hides the badge with INVISIBLE, which keeps its layout space.
        if (conut > 0) {
            mIvRedHuanxin.setVisibility(View.VISIBLE);
            if (conut > 99) {
                conut = 99;
            }
            mIvRedHuanxin.setText(conut + "");

        } else {
            mIvRedHuanxin.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Same adapter shape as the second-level screen: it keeps the lists it is given, takes the
     * page count from the fragment list, and reads titles by the same index. Both lists must
     * therefore stay equal in length, as initTabData builds them.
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
