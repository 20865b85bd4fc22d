/*
 * Shows the current user's products for sale as a paged list filtered by a row of tabs, with a
 * radio switch choosing what the tabs mean. In one mode the tabs are the member's product classes
 * and a tab sets mClassificationId; in the other they are shops and a tab sets account_id_admin.
 * Either way the other filter returns to "0" and initData reloads page 1. initData posts the
 * filters to Constants.WxHandle and fills the shared data list, which the adapter reads directly.
 * Bottom scrolling loads later pages, pull-to-refresh restarts at page 1, and selection flags on
 * the items drive select-all, the chosen count and updateList.
 */
package com.mireren.pingquan.activity.marker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.shop.HisShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.activity.shop.ShopMallProCart;
import com.mireren.pingquan.moudel.AppliedShopBean;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.MkManageClassBean;
import com.mireren.pingquan.moudel.ProductModelBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.ProductClassificationPopWindow;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我销售的商品页面
 * 按商品分类或已授权店铺分组显示
 */

public class SafMySalesActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private ImageView ivBackMyFans;
    private TabLayout mTab;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page number starting at 1 and sent as CurrentIndex. Refresh and tab changes reset it to 1,
     * and the scroll listener raises it.
     */
    private int CurrentIndex = 1;
    /**
     * Class tab tag. "0" leaves Menu_one out of the product request, and any other value is sent
     * as Menu_one.
     */
    private String mClassificationId = "0";
    /**
     * Shop tab tag. "0" leaves ID out of the request, and any other value is sent as ID. After a
     * tab tap at most one of the two filters is non-"0", because each tab handler resets the
     * other.
     */
    private String account_id_admin = "0";
    /**
     * Created on the first successful product load and reused afterwards. It holds the same list
     * object as data, so changes to data show after a notify.
     */
    private CreatorShopBean1LieAdapter mGoodsAdapter;
    /**
     * Product rows of every page loaded so far. The list is cleared when page 1 arrives and
     * appended to for later pages. Each item carries the select flag used by the bottom bar.
     */
    private List<HisShopGoodsBean.DataBean> data = new ArrayList<>();
    /**
     * Classes from the last class load. Each successful load replaces this with a new list object
     * rather than refilling it.
     */
    private List<MkManageClassBean.DataBean> mClassificationList = new ArrayList<>();
    /**
     * Page count as text from the server, parsed in the scroll listener. A non-numeric value
     * throws NumberFormatException, which the listener catches, so no page is loaded.
     */
    private String mMaxPage = "0";//最大页码
    private RadioGroup mRgCondition;
    private RadioButton mRbShenqingZhong, mRbYiShouquan;
    private ProgressDialog mProgressDialog;
    private AutoLinearLayout mLinearBottom;
    private TextView mTvHasChosen;
    private ImageView mImgSelectAll;
    private TextView mTvSelectAll;
    private TextView mTvChooseType;
    /**
     * Built on the first tap of the choose-type button and reused, so it is constructed with the
     * list objects that were current at that first tap.
     */
    private ProductClassificationPopWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are looked up before any listener is attached, because the listeners refer to
        // them. The first tab list is fetched only after the listeners are in place.
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);//透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//修改字体为黑色
        setContentView(R.layout.activity_saf_manageclass);
        initViews();

        ivBackMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initListeners();

        //加载 商品分类管理Tab数据
        get_Member_Shop_Class();

    }

    private void initListeners() {
        // The first radio button is checked before the change listener is attached, so this check
        // fires no load. onCreate starts the class load itself.
        mRbShenqingZhong.setChecked(true);
        mRgCondition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the checked button. Each mode rebuilds the tabs from its own
                // request and then reloads products from page 1 with both filters at "0".
                switch (i) {
                    case R.id.rb_shenqing_zhong://申请中
                        mRbShenqingZhong.setChecked(true);

                        //分类管理
                        get_Member_Shop_Class();

                        break;
                    case R.id.rb_yi_shouquan://已授权
                        mRbYiShouquan.setChecked(true);
                        //加载已授权店铺
                        get_ApplyAccounts();
                        break;
                }
            }
        });

        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //刷新监听
        swipeRefreshLayout.setOnRefreshListener(this);
        //RecycleView监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acts only when scrolling stops. At the bottom the next page is loaded while one
                // remains: with mMaxPage "3" and CurrentIndex 1, the first bottom stop loads page
                // 2, the next loads page 3, and later stops load nothing.
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(recyclerView)) {
                        if (Integer.valueOf(mMaxPage) > CurrentIndex) {
                            CurrentIndex++;
                            initData(false);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The select-all icon and its label go to the same case in onClick.
        mImgSelectAll.setOnClickListener(this);
        mTvSelectAll.setOnClickListener(this);
        mTvChooseType.setOnClickListener(this);
    }

    private void initViews() {
        ivBackMyFans = (ImageView) findViewById(R.id.iv_back_myfans);
        mTab = (TabLayout) findViewById(R.id.tab);
        recyclerView = (RecyclerView) findViewById(R.id.rv_my_fans_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_my_fans);
        mRgCondition = (RadioGroup) findViewById(R.id.rg_condition);
        mRbShenqingZhong = (RadioButton) findViewById(R.id.rb_shenqing_zhong);
        mRbYiShouquan = (RadioButton) findViewById(R.id.rb_yi_shouquan);
        mLinearBottom = (AutoLinearLayout) findViewById(R.id.linear_bottom);
        mImgSelectAll = (ImageView) findViewById(R.id.img_select_all);
        mTvSelectAll = (TextView) findViewById(R.id.tv_select_all);
        mTvHasChosen = (TextView) findViewById(R.id.tv_has_chosen);
        mTvChooseType = (TextView) findViewById(R.id.tv_choose_type);

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the current tab filters. The spinner is stopped in
        // the request callbacks.
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * 拼装Json数据
     * 获取分页数据
     */

    private void initData(boolean isRefresh) {
        // Each request callback dismisses this dialog and stops the refresh spinner.
        showProgressDialog();
        // A refresh restarts paging. Otherwise CurrentIndex already holds the page the scroll
        // listener asked for.
        if (isRefresh) {
            CurrentIndex = 1;
        }
        // A request is sent only when the class filter is non-empty. "0" counts as set and means
        // no class filter.
        if (mClassificationId != null && !mClassificationId.equals("")) {
            Map<String, String> map = new HashMap<>();
            map.put("OP", "GetProducts_Member");
            // Both member fields carry the logged-in user ID from preferences, or an empty string
            // if none is stored.
            map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            map.put("Member_ID_LoginIn", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            // Example: a shop tab tagged "57" gives ID=57 and no Menu_one. A class tab tagged "12"
            // gives Menu_one=12 and no ID. The first tab, tagged "0", sends neither.
            if (!account_id_admin.equals("0")) {
                map.put("ID", account_id_admin);
            }
            if (!mClassificationId.equals("0")) {
                map.put("Menu_one", "" + mClassificationId);
            }
            map.put("type", "3");
            // PageSize is fixed at 20 here, while the two tab lists ask for 100.
            map.put("PageSize", "20");
            map.put("CurrentIndex", "" + CurrentIndex);
            new NetModelImpl().postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
                @Override
                public void onSuccess(String result) {
                    dismissProgressDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    Log.e("我销售的商品", "" + result);
                    HisShopGoodsBean hisShopBean = new Gson().fromJson(result, HisShopGoodsBean.class);
                    if (hisShopBean.getErrorCode().equals("200")) {
                        // The page count is read from the first returned record.
                        mMaxPage = hisShopBean.getData().get(0).getPageCount();
                        // Page 1 replaces the list, and later pages are appended to it.
                        if (CurrentIndex == 1) {
                            data.clear();
                        }
                        // The adapter is built once, with buyCar "0" and the quote flag true, and
                        // keeps a reference to data.
                        if (mGoodsAdapter == null) {
                            mGoodsAdapter = new CreatorShopBean1LieAdapter(data, SafMySalesActivity.this, "0", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""), true);
                            //设置布局管理器
                            recyclerView.setLayoutManager(new LinearLayoutManager(SafMySalesActivity.this));
                        }
                        data.addAll(hisShopBean.getData());
                        // On page 1 the adapter is attached again, which rebinds every row. Later
                        // pages only notify.
                        if (CurrentIndex == 1) {
                            recyclerView.setAdapter(mGoodsAdapter);
                        } else {
                            mGoodsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-200 answer for page 1 empties the list and detaches the adapter.
                        // For later pages the list stays as it is and the page number steps back.
                        if (CurrentIndex == 1) {
                            data.clear();
                            recyclerView.setAdapter(null);
                        } else {
                            CurrentIndex--;
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // A failed request leaves the list unchanged, steps a later page number back
                    // and shows a toast.
                    dismissProgressDialog();
                    if (CurrentIndex > 1) {
                        CurrentIndex--;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showToast(SafMySalesActivity.this, "网络连接失败");
                }
            }, SafMySalesActivity.this);
        }
    }

    /**
     * 商品分类管理
     */
    private void get_Member_Shop_Class() {
        Map<String, String> map = new HashMap<>();
        // Fetches up to 100 classes of the current member in one request.
        map.put("OP", "Get_Member_Shop_Class");
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        map.put("CurrentIndex", "1");//当前页数
        map.put("PageSize", "100");//条目
        new NetModelImpl().postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    MkManageClassBean mkManageClassBean = new Gson().fromJson(result, MkManageClassBean.class);
                    if (mkManageClassBean.getErrorCode().equals("200")) {
                        // The field is replaced, not filled, so any earlier reference keeps the
                        // old list.
                        mClassificationList = mkManageClassBean.getData();

                        // Old tabs are removed before the new set is added.
                        mTab.removeAllTabs();

                        // A leading tab tagged "0" is added only when at least one class came
                        // back, so an empty result leaves the tab row empty. Example: classes A
                        // with ID 5 and B with ID 9 give the tabs 未分类/0, A/5 and B/9.
                        for (int i = 0; i < mClassificationList.size(); i++) {
                            if (i == 0) {
                                mTab.addTab(mTab.newTab().setText("未分类").setTag("0"));//第一个为全部的
                            }
                            mTab.addTab(mTab.newTab().setText("" + mClassificationList.get(i).getClassName()).setTag("" + mClassificationList.get(i).getID()));
                        }
                        // Both filters return to "0", so the first load after this mode is chosen
                        // is unfiltered.
                        mClassificationId = "0";
                        account_id_admin = "0";
                        initData(true);
                        // Installed on every successful class load. In this mode a tab tag is
                        // mapped to the class filter.
                        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                if (mGoodsAdapter != null) {
                                    mGoodsAdapter.notifyDataSetChanged();
                                }
                                // The tag set above is a String, so toString returns the class ID.
                                mClassificationId = tab.getTag().toString();//根据标签的ID去初始化
                                account_id_admin = "0";
                                CurrentIndex = 1;//从新加载
                                initData(true);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });

                    }
                } catch (Exception e) {
                    // Parse failures, including a body Gson cannot read or a missing error code,
                    // are printed and leave the tabs as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // A failed request leaves the tabs and the list unchanged.
                dismissProgressDialog();
            }
        }, this);
    }


    /**
     * 获取已授权
     */
    private void get_ApplyAccounts() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Get_ApplyAccounts");
        // Like the class request, this asks for the first page of up to 100 rows.
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        map.put("CurrentIndex", "1");//当前页数
        map.put("PageSize", "100");//条目
        map.put("int_state", "1");//审核状态
        new NetModelImpl().postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                try {
                    AppliedShopBean appliedShopBean = new Gson().fromJson(s, AppliedShopBean.class);
                    if (appliedShopBean.getErrorCode().equals("200")) {
                        // This local list shadows the data field. It holds shops and only feeds
                        // the tabs, so the product list is untouched until initData runs.
                        List<AppliedShopBean.Data> data = appliedShopBean.getData();
                        mTab.removeAllTabs();

                        for (int i = 0; i < data.size(); i++) {
                            if (i == 0) {
                                mTab.addTab(mTab.newTab().setText("未分类").setTag("0"));//第一个为全部的
                            }
                            // Here the tag is the shop's account ID, which the tab listener copies
                            // into account_id_admin.
                            mTab.addTab(mTab.newTab().setText("" + data.get(i).getSite_title()).setTag("" + data.get(i).getAccount_ID()));
                        }
                        // Both filters return to "0" before page 1 loads, matching the class mode.
                        account_id_admin = "0";
                        mClassificationId = "0";
                        initData(true);
                        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                if (mGoodsAdapter != null) {
                                    mGoodsAdapter.notifyDataSetChanged();
                                }
                                // Selecting a shop clears the class filter, so the request sends
                                // ID alone.
                                account_id_admin = tab.getTag().toString();
                                mClassificationId = "0";
                                CurrentIndex = 1;//从新加载
                                initData(true);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();
            }
        }, this);
    }

    private void showProgressDialog() {
        // One dialog is reused for the life of the activity. Back dismisses it, but a touch
        // outside does not.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // Does nothing until the first show has created the dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * 判断当前RecyclerView是否滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom.
        if (recyclerView == null) return false;
        // Bottom means the visible height plus the scrolled distance reaches the content height.
        // Extent 800 + offset 1200 >= range 2000 is true; offset 1199 is false. A short list,
        // whose extent alone covers the range, counts as at the bottom.
        if (recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_select_all:
            case R.id.tv_select_all:
                // The first loop leaves selectAll true only when every item's flag is set. Then
                // every item is cleared, otherwise every item is set. Flags true, true, true
                // clear all; flags true, false, true set all.
                boolean selectAll = true;
                for (int i = 0; i < data.size(); i++) {
                    selectAll = selectAll && data.get(i).isSelect();
                }
                for (int i = 0; i < data.size(); i++) {
                    if (selectAll) {
                        data.get(i).setSelect(false);
                        // The icon is set inside the loop, so with an empty list it keeps its
                        // current image.
                        mImgSelectAll.setImageResource(R.drawable.mall_cart_blank);
                    } else {
                        data.get(i).setSelect(true);
                        mImgSelectAll.setImageResource(R.drawable.xuanzhongbule);
                    }
                }
                // After the loop all flags match, so the first item decides the count: either the
                // whole list or zero.
                if (data.size() > 0 && data.get(0).isSelect()) {
                    mTvHasChosen.setText("" + data.size());
                } else {
                    mTvHasChosen.setText("0");
                }

                if (mGoodsAdapter != null) {
                    mGoodsAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_choose_type:
                ToastUtils.showToast(SafMySalesActivity.this, "点击选择分类");
                // The popup is created on the first tap with the class list and product list
                // objects current at that moment, plus this activity.
                if (mPopupWindow == null) {
                    mPopupWindow = new ProductClassificationPopWindow(this, mClassificationList, data, SafMySalesActivity.this);
                }
                mPopupWindow.showAtLocation((View) findViewById(R.id.swipe_parent), Gravity.BOTTOM, 0, 0);
                break;
        }

    }

    public void updateList() {
        // Removes every selected product in place when either filter is "0", then redraws. The
        // index steps back after a removal because the next item shifts into slot i. Flags true,
        // true, false remove index 0 twice and keep the third item.
        if (mClassificationId.equals("0") || account_id_admin.equals("0")) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    data.remove(i);
                    i--;
                }
            }
            mGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 商品列表适配器
     */

    class CreatorShopBean1LieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The same list object as the activity's data field, so the activity's clears and appends
         * change what this adapter shows.
         */
        private List<HisShopGoodsBean.DataBean> dataList;
        private Context context;
        /**
         * Passed through to the cart call. The activity gives "0".
         */
        private String buyCar;
        private final String memberId;//用户iD
        private ProductModelBean productModelBean;
        /**
         * When true, the cart button is hidden. The activity always passes true.
         */
        private boolean mIsBaoJia;

        public CreatorShopBean1LieAdapter(List<HisShopGoodsBean.DataBean> datas, Context mContext, String buyCar, String memberId, boolean mIsBaoJia) {
            this.dataList = datas;
            this.context = mContext;
            this.buyCar = buyCar;
            this.memberId = memberId;
            this.mIsBaoJia = mIsBaoJia;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.saf_item_my_sales_products, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final HisShopGoodsBean.DataBean item = dataList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.tvShopname.setText(item.get商品名称());
            if ("0".equals("1") && "1".equals("0")) {
                switch (item.get价格_type()) {
                    case "1":
                        viewHolder.tvPrice.setText("¥ " + item.get市场价());
                        break;
                    case "2":
                        viewHolder.tvPrice.setText("¥ " + item.get销售价());
                        break;
                    case "3":
                        viewHolder.tvPrice.setText("报备价");
                        break;
                }
            } else {
                viewHolder.tvPrice.setText("￥ " + item.get销售价());
            }
            viewHolder.tvShopnum.setText("已售：" + item.getInt_sell());
            // An item with ID "0" is drawn as a tile showing only its image.
            if (item.getID().equals("0")) {
                //最后一个item
                viewHolder.tvShopname.setVisibility(View.GONE);
                viewHolder.tvPrice.setVisibility(View.GONE);
                viewHolder.tvShopnum.setVisibility(View.GONE);
                viewHolder.iv_purshe.setVisibility(View.GONE);
            } else {
                viewHolder.tvShopname.setVisibility(View.VISIBLE);
                viewHolder.tvPrice.setVisibility(View.VISIBLE);
                viewHolder.tvShopnum.setVisibility(View.VISIBLE);
            }
            // The image is loaded for every row, including the ID "0" tile.
            GlideUtils.loadPic(context, item.get商品主图(), viewHolder.ivShop);
            //商品详情
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ID "0" tile opens HisShopActivity with memberId as mAccountIdAdmin,
                    // instead of a product detail page.
                    if (item.getID().equals("0")) {
                        //最后一个item
                        context.startActivity(new Intent(context, HisShopActivity.class).putExtra("mAccountIdAdmin", memberId));
                    } else {
                        ShopDetailActivity.start(context, "" + item.getID(), memberId);
                    }

                }
            });

            //是否选中
            if (item.isSelect()) {
                viewHolder.img_select_all.setImageResource(R.drawable.xuanzhongbule);
            } else {
                viewHolder.img_select_all.setImageResource(R.drawable.mall_cart_blank);
            }
            //单选按钮
            viewHolder.img_select_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles only this item's flag and rebinds its row. The chosen count in the
                    // bottom bar is updated only by select-all.
                    if (item.isSelect()) {
                        item.setSelect(false);
                    } else {
                        item.setSelect(true);
                    }
                    notifyItemChanged(position);
                }
            });


            //将商品添加到购物车
            viewHolder.iv_purshe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the sale price shown in the row, together with the image, buyCar
                    // and 1.
                    ShopMallProCart.getMallProModel(context, item.getID(), item.get商品主图(), item.get销售价(), buyCar, 1);
                }
            });

            //是否是报价人
            if (mIsBaoJia) {
                // With mIsBaoJia set, the cart button is hidden and iv_baojia keeps its layout
                // visibility. Otherwise the cart shows and iv_baojia is hidden.
                viewHolder.iv_purshe.setVisibility(View.GONE);
            } else {
                viewHolder.iv_purshe.setVisibility(View.VISIBLE);
                viewHolder.iv_baojia.setVisibility(View.GONE);

            }

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivShop;
            private ImageView iv_purshe;
            private ImageView iv_baojia;
            private TextView tvShopname;
            private TextView tvPrice;
            private TextView tvShopnum;
            private View rl_item;
            private ImageView img_select_all;

            public ViewHolder(View itemView) {
                super(itemView);
                // AutoUtils scales the row's sizes before the child views are looked up.
                AutoUtils.auto(itemView);
                ivShop = (ImageView) itemView.findViewById(R.id.iv_shop);
                iv_purshe = (ImageView) itemView.findViewById(R.id.iv_purshe);
                iv_baojia = (ImageView) itemView.findViewById(R.id.iv_baojia);
                tvShopname = (TextView) itemView.findViewById(R.id.tv_shopname);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvShopnum = (TextView) itemView.findViewById(R.id.tv_shopnum);
                rl_item = itemView.findViewById(R.id.rl_item);
                img_select_all = (ImageView) itemView.findViewById(R.id.img_select_all);

            }
        }

        class RvProductPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(context).inflate(R.layout.item_product_price, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Each row reads the entry at the same position in productModelBean's data list.
                viewHolder.tvModelNum.setText(productModelBean.getData().get(position).getModelValueName());
                viewHolder.tvStockCode.setText(productModelBean.getData().get(position).get产品编码());
                // The settle price is shown in its plain string form, without rounding.
                viewHolder.tvSettlePrice.setText("" + String.valueOf(productModelBean.getData().get(position).get结算价()));
                // Sale and market prices go through BigDecimal at two decimals, rounding half up:
                // 12.345 shows as 12.35, and 8 shows as 8.00.
                viewHolder.tvLowerPrice.setText("" + new BigDecimal("" + productModelBean.getData().get(position).get销售价()).setScale(2, BigDecimal.ROUND_HALF_UP));
                viewHolder.markerPrice.setText("" + new BigDecimal("" + productModelBean.getData().get(position).get市场价()).setScale(2, BigDecimal.ROUND_HALF_UP));

            }

            @Override
            public int getItemCount() {
                // The row count is the size of productModelBean's data list.
                return productModelBean.getData().size();
            }

            class ViewHolder extends RecyclerView.ViewHolder {
                private TextView tvModelNum;
                private TextView tvStockCode;
                private TextView tvSettlePrice;
                private TextView tvLowerPrice;
                private TextView markerPrice;

                public ViewHolder(View itemView) {
                    super(itemView);
                    AutoUtils.auto(itemView);
                    tvModelNum = (TextView) itemView.findViewById(R.id.tv_model_num);
                    tvStockCode = (TextView) itemView.findViewById(R.id.tv_stock_code);
                    tvSettlePrice = (TextView) itemView.findViewById(R.id.tv_settle_price);
                    tvLowerPrice = (TextView) itemView.findViewById(R.id.tv_lower_price);
                    markerPrice = (TextView) itemView.findViewById(R.id.marker_price);
                }
            }
        }
    }
}
