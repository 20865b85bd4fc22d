/*
 * Shows one member's shop goods as a paged, pull-to-refresh grid, filtered by product class tabs.
 * On first view creation it fetches the member's classes and builds one tab per class, plus an
 * "all" tab tagged "0". It then loads the first page of goods. Selecting a tab, pulling to refresh
 * or scrolling to the bottom all go through initData, which shares the page index, class filter
 * and goods list with the network callbacks. A generation counter lets those callbacks drop
 * replies to requests that a later refresh or tab change has replaced.
 */
package com.mireren.pingquan.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.MkManageClassBean;
import com.mireren.pingquan.moudel.ProductModelBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.ProductClassificationPopWindow;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists goods in a two-column grid under class tabs, and reloads them on refresh, on tab selection
 * and on reaching the bottom.
 */
public class SAFMakerClassFragment extends Fragment
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private View mRootView;
    private TabLayout mTab;
    private RecyclerView recyclerView;
    /**
     * Created on the first successful page load and kept afterwards; it holds the same list object
     * as data.
     */
    private CreatorShopBean1LieAdapter mChuangKeTJAdapter;
    /**
     * The 1-based page number sent with each goods request: it is reset to 1 on a fresh load and
     * increased by one per extra page.
     */
    private int CurrentIndex = 1;
    /**
     * The tag of the selected tab; "0" means no class filter, so no Menu_one parameter is sent.
     */
    private String mClassificationId = "0";
    private ProductClassificationPopWindow mPopupWindow;
    private ProgressDialog mProgressDialog;
    private String account_id_admin = "0";
    private List<HisShopGoodsBean.DataBean> data = new ArrayList<>();
    private List<MkManageClassBean.DataBean> mClassificationList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The page count from the last successful reply, kept as the server's string and parsed when
     * scrolling stops.
     */
    private String mMaxPage = "0";
    private String markerId = "";
    /**
     * Raised on every fresh load; each request captures it so that older replies can be told
     * apart.
     */
    private int mRequestGeneration = 0;

    /**
     * Reports true when the visible extent plus the scroll offset reaches the total range; with a
     * range of 2000, an extent of 800 and an offset of 1200 the sum is 2000, so the list counts as
     * at the bottom.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) return true;
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field, so a later call returns the same view without
        // inflating it again or reloading classes.
        if (mRootView == null) {
            mRootView = View.inflate(getActivity(), R.layout.activity_saf_manageclass_fragment, null);
            initViews(mRootView);
            initListeners();
            get_Member_Shop_Class();
        }
        return mRootView;
    }

    /**
     * Requests up to 100 of the member's product classes, turns them into tabs, and then starts
     * the first goods load.
     */
    private void get_Member_Shop_Class() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Get_Member_Shop_Class");
        map.put("Member_ID", markerId);
        map.put("CurrentIndex", CurrentIndex + "");
        map.put("PageSize", "100");
        new NetModelImpl().postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String backString) {
                dismissProgressDialog();
                try {
                    MkManageClassBean classBean = new Gson().fromJson(backString, MkManageClassBean.class);
                    // Any other error code leaves the tabs untouched; a reply that cannot be
                    // parsed is caught below.
                    if (classBean.getErrorCode().equals("200")) {
                        mClassificationList = classBean.getData();
                        mTab.removeAllTabs();
                        for (int i = 0; i < mClassificationList.size(); i++) {
                            // The "all" tab goes in front of the first class tab, so an empty
                            // class list yields no tabs at all.
                            if (i == 0) {
                                mTab.addTab(mTab.newTab().setText("全部").setTag("0"));
                            }
                            mTab.addTab(mTab.newTab().setText(mClassificationList.get(i).getClassName() + "").setTag(mClassificationList.get(i).getID() + ""));
                        }
                        mClassificationId = "0";
                        account_id_admin = "0";
                        initData(true);
                        // The listener is attached only after the tabs exist, so the first tab,
                        // which is selected as it is added, does not start a second load on top of
                        // the explicit one above.
                        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                if (mChuangKeTJAdapter != null) {
                                    mChuangKeTJAdapter.notifyDataSetChanged();
                                }
                                // The tab tag holds the class ID as a string, or "0" for the "all"
                                // tab, which drops the filter.
                                mClassificationId = tab.getTag().toString();
                                account_id_admin = "0";
                                CurrentIndex = 1;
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
            public void onError(String errorMes) {
                dismissProgressDialog();
            }
        }, getActivity());

    }

    /**
     * Sets the refresh colour and refresh listener, and sets up bottom-of-list paging; for
     * example, with a page count of "3" the list loads page 2, then page 3, and then stops because
     * 3 > 3 is false.
     */
    private void initListeners() {
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(recyclerView)) {
                        // When scrolling stops at the bottom, the next page is requested while one
                        // remains below the parsed page count. A page count that is not numeric is
                        // caught here and loads nothing.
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
        // A plain linear layout until the first successful load swaps it for the grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Requests one page of 20 goods; true starts again at page 1 under a new generation, while
     * false fetches the current CurrentIndex under the same generation.
     */
    private void initData(boolean init) {
        showProgressDialog();
        if (init) {
            CurrentIndex = 1;
            mRequestGeneration++;
        }
        // Paging requests share the generation of the load that started them, so a page reply that
        // arrives after a refresh is dropped as well.
        final int requestGeneration = mRequestGeneration;
        if (mClassificationId == null || mClassificationId.equals("")) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetProducts_Member");
        map.put("Member_ID", markerId);
        // The logged-in user's ID comes from shared preferences, with an empty default.
        map.put("Member_ID_LoginIn", SPUtils.getPrefString(getActivity().getApplicationContext(), "USER_ID", "") + "");
        if (!account_id_admin.equals("0")) {
            map.put("ID", account_id_admin);
        }
        if (!mClassificationId.equals("0")) {
            map.put("Menu_one", mClassificationId + "");
        }
        map.put("type", "2");
        map.put("PageSize", "20");
        map.put("CurrentIndex", CurrentIndex + "");
        new NetModelImpl().postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String backString) {
                // A reply to a request sent before the latest refresh or tab change is dropped.
                if (requestGeneration != mRequestGeneration) {
                    return;
                }
                dismissProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                Log.e("我销售的商品", backString + "");
                HisShopGoodsBean hisShopGoodsBean = new Gson().fromJson(backString, HisShopGoodsBean.class);
                if (hisShopGoodsBean.getErrorCode().equals("200")) {
                    // The page count is read from the first item of the returned page.
                    mMaxPage = hisShopGoodsBean.getData().get(0).getPageCount();
                    // Page 1 replaces the list; later pages are appended to it.
                    if (CurrentIndex == 1) {
                        data.clear();
                    }
                    // The adapter keeps a reference to this same data list, so later addAll calls
                    // reach it without building a new adapter.
                    if (mChuangKeTJAdapter == null) {
                        mChuangKeTJAdapter = new CreatorShopBean1LieAdapter(data,
                                getActivity(), "0", SPUtils
                                .getPrefString(getActivity().getApplicationContext(), "USER_ID", ""), true);
                        // The two-column grid replaces the linear layout set in initListeners,
                        // once, together with the adapter's creation.
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 2));
                    }
                    data.addAll(hisShopGoodsBean.getData());
                    // Setting the adapter again on page 1 redraws the whole list from the top,
                    // while later pages only notify, which keeps the scroll position.
                    if (CurrentIndex == 1) {
                        recyclerView.setAdapter(mChuangKeTJAdapter);
                    } else {
                        mChuangKeTJAdapter.notifyDataSetChanged();
                    }

                } else if (CurrentIndex == 1) {
                    data.clear();
                    recyclerView.setAdapter(null);
                }
            }

            @Override
            public void onError(String errorMes) {
                // Both callbacks stop the refresh spinner, so a pull-to-refresh always ends.
                dismissProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(getActivity(), "网络连接失败");
            }
        }, getActivity());
    }

    /**
     * One dialog is created lazily and reused; back can cancel it, but a touch outside it cannot.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void initViews(View view) {
        mTab = view.findViewById(R.id.tab);
        recyclerView = view.findViewById(R.id.rv_my_fans_list);
        swipeRefreshLayout = view.findViewById(R.id.sr_my_fans);

        // The member whose goods and classes are shown comes from the fragment arguments under
        // "Member_ID", which must be set before the view is created.
        markerId = getArguments().getString("Member_ID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * A pull restarts at page 1 under a new generation and with the current tab's filter.
     */
    @Override
    public void onRefresh() {
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }


    /**
     * Binds goods rows to item views, showing each row's name, sale price and main picture.
     */
    class CreatorShopBean1LieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<HisShopGoodsBean.DataBean> dataList;
        private Context context;
        private String buyCar;
        private final String memberId;
        private boolean mIsBaoJia;

        /**
         * Stores the caller's list by reference rather than copying it, so changes the fragment
         * makes to that list show after a notify.
         */
        public CreatorShopBean1LieAdapter(List<HisShopGoodsBean.DataBean> dataList,
                                          Context context, String goBack_ID, String memberId,
                                          boolean is_baojia) {
            this.dataList = dataList;
            this.context = context;
            this.buyCar = goBack_ID;
            this.memberId = memberId;
            this.mIsBaoJia = is_baojia;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_maker_shop_class, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


            // The row is read from the shared list at bind time, so the list must already hold the
            // appended page when notifyDataSetChanged runs.
            final HisShopGoodsBean.DataBean dataListBean = dataList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvShopname.setText(dataListBean.get商品名称());
            if ("0".equals("1") && "1".equals("0")) {
                switch (dataListBean.get价格_type()) {
                    case "1":
                        viewHolder.tvPrice.setText("¥ " + dataListBean.get市场价());
                        break;
                    case "2":
                        viewHolder.tvPrice.setText("¥ " + dataListBean.get销售价());
                        break;
                    case "3":
                        viewHolder.tvPrice.setText("报备价");
                        break;
                }

            } else {
                viewHolder.tvPrice.setText("￥ " + dataListBean.get销售价());
            }
            // Recycled views may carry text from an earlier row, so the class label is cleared on
            // every bind.
            viewHolder.tvClass.setText("");
            GlideUtils.loadPic(context, dataListBean.get商品主图(), viewHolder.ivShop);
        }


        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlItem;
            private ImageView ivShop;
            private TextView tvShopname, tvPrice, tvClass;


            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rlItem = itemView.findViewById(R.id.rl_item);
                ivShop = itemView.findViewById(R.id.iv_shop);
                tvShopname = itemView.findViewById(R.id.tv_shopname);
                tvPrice = itemView.findViewById(R.id.tv_price);
                tvClass = itemView.findViewById(R.id.tv_class);
            }
        }

        /**
         * The nested price adapter reads every row from this one bean, so it must be set before
         * that adapter is bound or counted.
         */
        private ProductModelBean productModelBean;

        /**
         * Lists one product's models, with a code, a settlement price, and sale and market prices.
         */
        class RvProductPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_product_price, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tvModelNum.setText(productModelBean.getData().get(position).getModelValueName());
                viewHolder.tvStockCode.setText(productModelBean.getData().get(position).get产品编码());
                viewHolder.tvSettlePrice.setText(productModelBean.getData().get(position).get结算价() + "");
                // Prices are printed to two places, rounding half up; a sale price of 12.345 shows
                // as 12.35 and one of 8 shows as 8.00.
                viewHolder.tvLowerPrice.setText("" + new BigDecimal(productModelBean.getData().get(position).get销售价() + "")
                        .setScale(2, BigDecimal.ROUND_HALF_UP));
                viewHolder.markerPrice.setText("" + new BigDecimal(productModelBean.getData().get(position).get市场价() + "")
                        .setScale(2, BigDecimal.ROUND_HALF_UP));
            }

            @Override
            public int getItemCount() {
                return productModelBean.getData().size();
            }

            class ViewHolder extends RecyclerView.ViewHolder {
                private TextView tvModelNum;
                private TextView tvStockCode;
                private TextView tvSettlePrice;
                private TextView tvLowerPrice;
                private TextView markerPrice;

                public ViewHolder(View view) {
                    super(view);
                    AutoUtils.auto(view);
                    tvModelNum = view.findViewById(R.id.tv_model_num);
                    tvStockCode = view.findViewById(R.id.tv_stock_code);
                    tvSettlePrice = view.findViewById(R.id.tv_settle_price);
                    tvLowerPrice = view.findViewById(R.id.tv_lower_price);
                    markerPrice = view.findViewById(R.id.marker_price);
                }
            }
        }

    }

}
