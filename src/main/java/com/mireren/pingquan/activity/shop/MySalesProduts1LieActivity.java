/*
 * Shows the signed-in member's shop products as a one-column list, filtered by shop class tabs,
 * with paging and a select-all counter. onCreate registers the tab listener, then
 * get_Member_Shop_Class builds the tabs from the server. Adding the first tab selects it, so the
 * first product load comes from the tab listener, not from onCreate directly. initData posts the
 * page request and merges results into the shared data list behind CreatorShopBean1LieAdapter. Tab
 * changes, pull-to-refresh and reaching the bottom all go through initData, with CurrentIndex as
 * the page cursor.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.marker.MkManageClassActivity;
import com.mireren.pingquan.activity.marker.SafMySalesActivity;
import com.mireren.pingquan.adapter.newretail.CreatorShopBean1LieAdapter;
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySalesProduts1LieActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final int TOTAL_COUNTER = 100;

    /**
     * Sent as PageSize in initData.
     */
    private static final int PAGE_SIZE = 20;
    private ImageView mIvBackMyfans;
    private TextView mTvMyListTitle;
    private TextView mTvAdd;
    private TextView mTvSure;
    private TabLayout mTabTuiJian;
    private SwipeRefreshLayout mSrMyFans;
    private RecyclerView mRvMyFansList;

    private CreatorShopBean1LieAdapter mChuangKeTJAdapter;
    /**
     * Created in onCreate; the selection shown in the bottom bar is tracked through each bean's
     * select flag.
     */
    private ArrayList<String> mListChecked;
    private boolean isErr = true;
    private boolean mLoadMoreEndGone = false;
    /**
     * Starts at 1 for the first page; initData reads it both when building the request and when
     * the response arrives.
     */
    private int mCurrentCounter = 0;

    private String id = "";
    private String contentTitle = "";
    private String imgUrl = "";
    private String shareName = "";
    private ChatPresenter presenter;
    private List<MyListInfo.DataBean> beanList = new ArrayList<>();
    private String mLatitude = "";
    private String mLongitude = "";
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private ImageView mIvListEmpty;
    private int CurrentIndex = 1;
    private int mRequestSeq = 0;
    private boolean mLoading = false;
    private PersonalInfoBean mPersonalBean;
    private String account_id_admin = "";
    private String type = "1";
    private TextView mTvNomodata;
    /**
     * Serves as the adapter's backing list: the adapter is built with this same instance, so pages
     * are added here and the adapter is then notified.
     */
    private List<HisShopGoodsBean.DataBean> data = new ArrayList<>();
    private EditText mQuery;
    private ImageButton mSearchClear;
    /**
     * Holds the tag of the selected tab and is sent as Menu_one; "0" is the tag of the 全部 tab.
     */
    private String mMemuOne = "0";
    private AutoLinearLayout mLinearBottom;
    private ImageView mImgSelectAll;
    private TextView mTvSelectAll;
    private TextView mTvHasChosen;
    private TextView mTvChooseType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarCompat.transparencyBar(MySalesProduts1LieActivity.this);
        if ("0".equals("1") && "1".equals("0")) {
            startActivity(new Intent(this, SafMySalesActivity.class)
                    .putExtra("account_id_admin", "" + getIntent().getStringExtra("account_id_admin")));
            finish();
        }
        // light status bar with layout drawn behind it
        getWindow().getDecorView().setSystemUiVisibility(9216);
        setContentView(R.layout.activity_sales_products_list_1_lie);
        initViews();
        // Clears any tabs from the layout so that 全部 is the first tab added and becomes selected
        // automatically.
        mTabTuiJian.removeAllTabs();
        // Registered before the tabs are fetched, so selecting the first added tab triggers the
        // initial load.
        mTabTuiJian.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new class starts again from page 1, and the chosen count and select-all icon
                // are reset because the list is replaced.
                CurrentIndex = 1;
                // Tags are always set as strings in get_Member_Shop_Class, so toString returns the
                // class ID or "0".
                mMemuOne = tab.getTag().toString();
                initData(true);
                mImgSelectAll.setImageResource(R.drawable.mall_cart_blank);
                mTvHasChosen.setText("0");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTvMyListTitle.setText("店铺商品");
        mIvBackMyfans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //RecyclerView滚动监听
        mRvMyFansList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs on every scroll state change, not on each scroll step, so only a
                // settled list at its end, with no request pending and more pages left, requests
                // the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mLoading && !mLoadMoreEndGone
                        && isSlideToBottom(recyclerView)) {
                    CurrentIndex += 1;
                    initData(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mSrMyFans.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSrMyFans.setOnRefreshListener(this);
        mRvMyFansList.setLayoutManager(new LinearLayoutManager(this));

        // These extras are read after the listeners are set but before any request is sent, so the
        // first initData already sees account_id_admin.
        id = getIntent().getStringExtra("id");
        account_id_admin = getIntent().getStringExtra("account_id_admin");
        type = getIntent().getStringExtra("type");
        mListChecked = new ArrayList<>();
        get_Member_Shop_Class();
        initListeners();
    }

    private void initListeners() {
        mImgSelectAll.setOnClickListener(this);
        mTvSelectAll.setOnClickListener(this);
        mTvChooseType.setOnClickListener(this);
    }

    private void initViews() {
        mIvBackMyfans = (ImageView) findViewById(R.id.iv_back_myfans);
        mTvMyListTitle = (TextView) findViewById(R.id.tv_my_list_title);
        mTvAdd = (TextView) findViewById(R.id.tv_add);
        mTvSure = (TextView) findViewById(R.id.tv_sure);
        mQuery = (EditText) findViewById(R.id.query);
        mSearchClear = (ImageButton) findViewById(R.id.search_clear);
        mIvListEmpty = (ImageView) findViewById(R.id.iv_list_empty);
        mTabTuiJian = (TabLayout) findViewById(R.id.tab_tui_jian);
        mSrMyFans = (SwipeRefreshLayout) findViewById(R.id.sr_my_fans);
        mRvMyFansList = (RecyclerView) findViewById(R.id.rv_my_fans_list);
        mTvNomodata = (TextView) findViewById(R.id.tv_nomodata);
        mLinearBottom = (AutoLinearLayout) findViewById(R.id.linear_bottom);
        mImgSelectAll = (ImageView) findViewById(R.id.img_select_all);
        mTvSelectAll = (TextView) findViewById(R.id.tv_select_all);
        mTvHasChosen = (TextView) findViewById(R.id.tv_has_chosen);
        mTvChooseType = (TextView) findViewById(R.id.tv_choose_type);

    }

    /**
     * The list is at its end when the visible height plus the scrolled distance reaches the total
     * content height. For example, extent 800 plus offset 1200 is at least range 2000, so the
     * result is true. A list shorter than the screen, with offset 0 and extent at least the range,
     * also counts as at the bottom.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    @Override
    public void onRefresh() {
        // Passing true resets CurrentIndex to 1, so the response replaces the list instead of
        // adding to it.
        initData(true);
        mSrMyFans.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is turned off while another page is fetched, so a refresh cannot reset the
        // page cursor during that request.
        mSrMyFans.setEnabled(false);
        CurrentIndex += 1;
        initData(false);
    }

    /**
     * Fetches the member's shop classes and turns them into tabs: first 全部 with tag "0", then one
     * tab per class tagged with its ID. Only an error code of "200" builds tabs. On failure
     * nothing is added, so no tab is selected and no products load.
     */
    private void get_Member_Shop_Class() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_Member_Shop_Class");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("GetProducts_Member", response + "");
                CreatorShopChannelBean infoBean = new Gson().fromJson(response, CreatorShopChannelBean.class);
                if (infoBean.getErrorCode().equals("200")) {
                    List<CreatorShopChannelBean.Data> data = infoBean.getData();
                    // Adding this first tab selects it, which fires onTabSelected and so the first
                    // initData(true).
                    mTabTuiJian.addTab(mTabTuiJian.newTab().setText("全部").setTag("0"));
                    for (int i = 0; i < data.size(); i++) {
                        mTabTuiJian.addTab(mTabTuiJian.newTab().setText(data.get(i).getClassName()).setTag(data.get(i).getID() + ""));
                    }
                }
            }

            @Override
            public void onError(String result) {

            }
        }, MySalesProduts1LieActivity.this);
    }

    /**
     * isXuanZhuan true means start over: the page goes back to 1 and the chosen count and
     * select-all icon are cleared before the request.
     */
    private void initData(final boolean isXuanZhuan) {
        if (isXuanZhuan) {
            CurrentIndex = 1;
            mTvHasChosen.setText("0");
            mImgSelectAll.setImageResource(R.drawable.mall_cart_blank);
        }
        final int seq = ++mRequestSeq;
        mLoading = true;
        PackageManager manager = getPackageManager();
        String version = "1.0.0";
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetProducts_Member");
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Member_ID_LoginIn", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        // The shop ID is sent only when the caller passed a non-empty account_id_admin. Otherwise
        // the request carries only the member IDs.
        if (account_id_admin != null && !account_id_admin.equals("")) {
            params.put("ID", account_id_admin);
        }
        params.put("APPType", "android");
        params.put("type", "0");
        params.put("PageSize", PAGE_SIZE + "");
        params.put("Menu_one", "" + mMemuOne);
        params.put("CurrentIndex", "" + this.CurrentIndex);
        // x carries longitude and y latitude, sent as the current field values.
        params.put("x", "" + mLongitude);
        params.put("y", "" + mLatitude);
        OkHttpUtils.post()
                .params(params)
                .url(Constants.WxHandle)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (seq != mRequestSeq) return;
                        mLoading = false;
                        if (CurrentIndex > 1) CurrentIndex -= 1;
                        mSrMyFans.setRefreshing(false);
                        ToastUtils.showToast(MySalesProduts1LieActivity.this, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String reponse) {
                        if (seq != mRequestSeq) return;
                        mLoading = false;
                        Log.e("我销售的商品", reponse + "");
                        HisShopGoodsBean infoBean = new Gson().fromJson(reponse, HisShopGoodsBean.class);
                        if (infoBean.getErrorCode().equals("200")) {
                            // CurrentIndex is checked when the response arrives, so page 1 clears
                            // the old items before the new ones are added.
                            if (CurrentIndex == 1) {
                                data.clear();
                            }

                            // The adapter is created once with the shared data list and the
                            // activity, then reused for every later page.
                            if (mChuangKeTJAdapter == null) {
                                mChuangKeTJAdapter = new CreatorShopBean1LieAdapter(data, MySalesProduts1LieActivity.this, "0", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""), account_id_admin, true, MySalesProduts1LieActivity.this);
                                mRvMyFansList.setLayoutManager(new LinearLayoutManager(MySalesProduts1LieActivity.this));
                            }
                            data.addAll(infoBean.getData());
                            mLoadMoreEndGone = infoBean.getData().size() < PAGE_SIZE;
                            // On page 1 the adapter is attached again, which also replaces the
                            // null adapter set by an earlier error. Later pages only notify the
                            // adapter that the list has grown.
                            if (CurrentIndex == 1) {
                                mRvMyFansList.setAdapter(mChuangKeTJAdapter);
                            } else {
                                mChuangKeTJAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An error on page 1 empties and detaches the list. An error on a
                            // later page leaves the items already loaded.
                            mLoadMoreEndGone = true;
                            if (CurrentIndex == 1) {
                                data.clear();
                                mRvMyFansList.setAdapter(null);
                            }
                        }
                        // Runs for both outcomes of a parsed response, so the refresh spinner
                        // always stops.
                        mSrMyFans.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_select_all:
            case R.id.tv_select_all:
                // The flag stays true only if every item is selected. If so, every item is
                // cleared. Otherwise every item is selected. With an empty list nothing changes.
                boolean isAllSelect = true;
                for (int i = 0; i < data.size(); i++) {
                    isAllSelect = isAllSelect && data.get(i).isSelect();
                }
                for (int j = 0; j < data.size(); j++) {
                    if (isAllSelect) { //全部选中的状态
                        data.get(j).setSelect(false);
                        mImgSelectAll.setImageResource(R.drawable.mall_cart_blank);
                    } else {
                        data.get(j).setSelect(true);
                        mImgSelectAll.setImageResource(R.drawable.mall_cart_selected);
                    }
                }
                // After the toggle all items share one state, so the first item stands for all of
                // them. For example, 20 selected items show "20", and a cleared or empty list
                // shows "0".
                if (data.size() > 0 && data.get(0).isSelect()) {
                    mTvHasChosen.setText(data.size() + "");
                } else {
                    mTvHasChosen.setText("0");
                }
                if (mChuangKeTJAdapter != null) {
                    mChuangKeTJAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_choose_type:
                // Opens the class manager with CHOOSE_TYPE as the request code.
                startActivityForResult(new Intent(this, MkManageClassActivity.class), CHOOSE_TYPE);
                break;
        }
    }

    /**
     * Request code that marks results coming back from MkManageClassActivity.
     */
    private final int CHOOSE_TYPE = 7365;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
    /**
     * Adds one to the chosen count shown in the bottom bar. It parses the current text, so it
     * depends on that text always being a whole number, as every setText in this class leaves it.
     */
    public void updateNum(){
        int num = Integer.valueOf(mTvHasChosen.getText().toString()) + 1;
        mTvHasChosen.setText(num+"");
    }
}
