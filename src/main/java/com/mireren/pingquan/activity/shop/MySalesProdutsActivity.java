/*
 * Shows the signed-in member's sold products in a two-column grid, filtered by shop category tabs
 * and loaded page by page from the server. onCreate sets up the views, reads the intent extras,
 * starts a one-shot location fix and fetches the category list. The location callback triggers the
 * first page load, and selecting a tab reloads page 1 for that tab's category. CurrentIndex holds
 * the paging state and is shared by the scroll listener, the load-more callback, refresh and
 * initData. The response handler reads it to decide whether to replace or append to the shared
 * data list.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.newretail.CreatorShopBeanAdapter;
import com.mireren.pingquan.moudel.CreatorShopChannelBean;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.PersonalInfoBean;
import com.mireren.pingquan.tecent_chat.presenter.ChatPresenter;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.moudel.MyListInfo;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the refresh listener is registered in this class, in onCreate; onLoadMoreRequested runs
 * only if something else registers this activity with an adapter.
 */
public class MySalesProdutsActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView ivBackMyFans;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isErr = true;
    private static final int PAGE_SIZE = 20;
    private static final int TOTAL_COUNTER = 100;
    private boolean mLoadMoreEndGone = false;
    private int mCurrentCounter = 0;
    private CreatorShopBeanAdapter mChuangKeTJAdapter;
    private ArrayList<String> mListChecked;
    private String id = "";
    private String contentTitle = "";
    private String imgUrl = "";
    private String shareName = "";
    private List<MyListInfo.DataBean> beanList = new ArrayList<>();
    /**
     * Latitude and longitude as strings; they stay empty until the location callback fires, so any
     * request sent before that carries empty x and y.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * 1-based page number sent as CurrentIndex; every full reload resets it to 1.
     */
    private int CurrentIndex = 1;
    private int mRequestSeq = 0;
    private boolean isLoading = false;
    private boolean hasMorePages = true;
    private String account_id_admin = "";
    private PersonalInfoBean mPersonalBean;
    private String type = "1";
    /**
     * Backing list handed to the adapter; responses append to it, and a page-1 response clears it
     * first.
     */
    private List<HisShopGoodsBean.DataBean> data = new ArrayList<>();
    private ChatPresenter presenter;
    private View tv_nomodata;
    private TabLayout tab_tui_jian;
    /**
     * Tag of the selected category tab, sent as Menu_one; "0" is the "all" tab.
     */
    private String mMemuOne = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_sales_products_list);
        TextView tv_my_list_title = findViewById(R.id.tv_my_list_title);
        tab_tui_jian = findViewById(R.id.tab_tui_jian);
        // The tabs are added later, in get_Member_Shop_Class's response. Adding the first tab to
        // an empty TabLayout selects it, which fires onTabSelected below and loads the "all"
        // category.
        tab_tui_jian.removeAllTabs();
        tab_tui_jian.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CurrentIndex = 1;
                // Every tab built in get_Member_Shop_Class gets a string tag: "0" for the "all"
                // tab, otherwise the category ID. That makes toString safe for those tabs.
                mMemuOne = tab.getTag().toString();
                initData(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tv_my_list_title.setText("我销售的商品");
        ivBackMyFans = findViewById(R.id.iv_back_myfans);
        ivBackMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.rv_my_fans_list);
        // 滑动到底自动加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A settled list at its end with no request in flight advances the page and
                // appends the result, until a page comes back empty or rejected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && hasMorePages
                        && isSlideToBottom(recyclerView)) {
                    CurrentIndex++;
                    initData(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        swipeRefreshLayout = findViewById(R.id.sr_my_fans);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_nomodata = findViewById(R.id.tv_nomodata);
        id = getIntent().getStringExtra("id");
        account_id_admin = getIntent().getStringExtra("account_id_admin");
        type = getIntent().getStringExtra("type");
        mListChecked = new ArrayList<>();
        getLocation();
        get_Member_Shop_Class();
    }

    /**
     * Checks whether the visible extent plus the scroll offset reaches the full scroll range. For
     * example, extent 800 + offset 1200 >= range 2000 is true. A list shorter than the viewport
     * also counts as at the bottom, because offset 0 + extent already equals the range.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;

    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while the next page is requested, so a refresh cannot
        // reset CurrentIndex mid-append.
        swipeRefreshLayout.setEnabled(false);
        CurrentIndex = CurrentIndex + 1;
        initData(false);
    }

    @Override
    public void onRefresh() {
        // initData(true) resets CurrentIndex to 1, so the response clears the list instead of
        // appending to it.
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Fetches the member's shop categories. On ErrorCode "200" it adds an "all" tab tagged "0",
     * then one tab per category tagged with that category's ID. An error leaves the tab row empty.
     */
    private void get_Member_Shop_Class() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Get_Member_Shop_Class");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("GetProducts_Member", response + "");
                CreatorShopChannelBean mCreatorShopChannelBean = new Gson().fromJson(response, CreatorShopChannelBean.class);
                if (mCreatorShopChannelBean.getErrorCode().equals("200")) {
                    List<CreatorShopChannelBean.Data> data = mCreatorShopChannelBean.getData();
                    tab_tui_jian.addTab(tab_tui_jian.newTab().setText("全部").setTag("0"));
                    for (int i = 0; i < data.size(); i++) {
                        tab_tui_jian.addTab(tab_tui_jian.newTab().setText(data.get(i).getClassName()).setTag(data.get(i).getID() + ""));
                    }
                }
            }

            @Override
            public void onError(String response) {

            }
        }, MySalesProdutsActivity.this);
    }

    /**
     * When isdel is true, the page resets to 1. The response handler then sees page 1 and clears
     * the list before adding the new items.
     */
    private void initData(final boolean isdel) {
        if (isdel) {
            CurrentIndex = 1;
            hasMorePages = true;
        }
        final int requestIndex = CurrentIndex;
        final int seq = ++mRequestSeq;
        isLoading = true;
        // If the package lookup fails, the version sent falls back to "1.0".
        String verName = "1.0";
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            verName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetProducts_Member");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("Member_ID_LoginIn", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "") + "");
        map.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "") + "");
        map.put("APPType", "android");
        // ID is sent only when the intent supplied a non-empty account_id_admin. A null extra is
        // skipped rather than sent.
        if (account_id_admin != null && !account_id_admin.equals("")) {
            map.put("ID", account_id_admin);
        }
        map.put("APPType", "android");
        map.put("type", "0");
        map.put("PageSize", "40");
        map.put("Menu_one", mMemuOne + "");
        map.put("CurrentIndex", CurrentIndex + "");
        // The server receives longitude as x and latitude as y.
        map.put("x", mLongitude + "");
        map.put("y", mLatitude + "");
        map.put("PlantType", "0");
        map.put("version", verName);
        OkHttpUtils
                .post()
                .params(map)
                .url(Constants.WxHandle)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (seq != mRequestSeq) return;
                        isLoading = false;
                        if (!isdel && CurrentIndex == requestIndex) {
                            CurrentIndex--;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtils.showToast(MySalesProdutsActivity.this, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (seq != mRequestSeq) return;
                        Log.e("我销售的商品", response + "");
                        isLoading = false;
                        HisShopGoodsBean mHisShopGooodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                        if (mHisShopGooodsBean.getErrorCode().equals("200")) {
                            // The page number is the one captured when the request was built.
                            if (requestIndex == 1) {
                                data.clear();
                            }
                            hasMorePages = !mHisShopGooodsBean.getData().isEmpty();
                            // The adapter is created once around the same data list, so the later
                            // addAll is what it displays.
                            if (mChuangKeTJAdapter == null) {
                                mChuangKeTJAdapter = new CreatorShopBeanAdapter(data, MySalesProdutsActivity.this, "0", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""), account_id_admin, true);
                            }
                            // The first successful response replaces the linear layout manager set
                            // in onCreate with a two-column grid.
                            if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                                recyclerView.setLayoutManager(new GridLayoutManager(MySalesProdutsActivity.this, 2));
                            }
                            data.addAll(mHisShopGooodsBean.getData());
                            // Page 1 attaches the adapter; later pages only notify it that the
                            // shared list grew.
                            if (requestIndex == 1) {
                                recyclerView.setAdapter(mChuangKeTJAdapter);
                            } else {
                                mChuangKeTJAdapter.notifyDataSetChanged();
                            }
                        } else {
                            hasMorePages = false;
                        }
                        // The refresh spinner is stopped on any parsed response, whether or not
                        // the ErrorCode is "200".
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Requests a single high-accuracy fix; the null check keeps a second call from creating
     * another client. Each fix stores the coordinates and reloads page 1 with them.
     */
    private void getLocation() {
        if (null == mlocationClient) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                    mLatitude = "" + aMapLocation.getLatitude();
                    mLongitude = "" + aMapLocation.getLongitude();
                    initData(true);
                }
            });
            //单次定位，高精度模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }


}
