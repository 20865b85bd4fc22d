/*
 * Shows a paged two-column grid of products for the member whose ID comes from the fragment
 * arguments, filtered by tabs. When the view is first created, it fetches that member's applied
 * accounts and builds one tab per account, plus a leading "全部" tab tagged "0", then loads page 1.
 * Picking a tab, pulling to refresh and stopping a scroll at the bottom all go through initData.
 * initData posts a query built from the shared fields account_id_admin, mClassificationId and
 * CurrentIndex, then either replaces or extends the shared data list. A generation counter, raised
 * on every refresh, lets replies to superseded requests be ignored.
 */
package com.mireren.pingquan.fragment;

import android.app.ProgressDialog;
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
import com.mireren.pingquan.moudel.AppliedShopBean;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.MkManageClassBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.ProductClassificationPopWindow;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own pull-to-refresh listener. The click handler has no cases.
 */
public class SAFMakerAccountFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private View mRootView;
    private TabLayout mTab;


    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CreatorShopBean1LieAdapter mChuangKeTJAdapter;
    /**
     * Page numbers are 1-based. Every refresh and tab change sets this back to 1, and the scroll
     * listener raises it by one per extra page.
     */
    private int CurrentIndex = 1;//当前页码
    private ProductClassificationPopWindow mPopupWindow;//全部分类的弹窗
    /**
     * "0" means no category filter, so initData leaves Menu_one out. A null or empty value makes
     * initData stop before sending anything.
     */
    private String mClassificationId = "0";
    /**
     * "0" means all accounts. Any other value is sent as ID and narrows the products to that
     * account.
     */
    private String account_id_admin = "0";
    /**
     * The adapter is constructed with this same list object, so clearing or adding here changes
     * what the grid shows once it is notified.
     */
    private List<HisShopGoodsBean.DataBean> data = new ArrayList<HisShopGoodsBean.DataBean>();
    private List<MkManageClassBean.DataBean> mClassificationList = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * Holds the page count as text, read from the first item of the last successful reply. The
     * scroll listener parses it, and while it stays "0" no further page is requested.
     */
    private String mMaxPage = "0";
    /**
     * Filled from the "Member_ID" argument in initViews and sent as Member_ID in the account and
     * product requests.
     */
    private String markerId="";
    /**
     * Raised only by refreshing calls to initData. Each request captures the value at send time
     * and compares it when the reply arrives.
     */
    private int mRequestGeneration = 0;
    /**
     * 滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Without a view there is nothing to measure, so this reports not at bottom.
        if (recyclerView == null) return false;
        // The visible window's top offset plus its height reaching the total content height means
        // the last pixel is showing. For example, with range 2000, extent 800 and offset 1200,
        // 2000 ≥ 2000 gives true. A list shorter than the screen also counts, because offset 0
        // plus an extent of at least the range passes.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and loaded only once and then cached. Later calls return the same
        // view with its tabs and rows intact, without fetching again.
        if (mRootView == null) {
            mRootView = View.inflate(getActivity(), R.layout.activity_saf_manageclass_fragment, null);
            initViews(mRootView);
            initListeners();
            // Must follow initViews, because the request uses markerId and the reply fills mTab.
            get_ApplyAccounts();

        }
        return mRootView;
    }
    /**
     * 获取账号列表并生成标签
     */
    private void get_ApplyAccounts() {
        // Asks for the member's accounts, at most 100 per call, for page CurrentIndex with
        // int_state 1, and turns them into filter tabs.
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Get_ApplyAccounts");
        map.put("Member_ID", "" + markerId);
        map.put("CurrentIndex", "" + CurrentIndex);
        map.put("PageSize", "100");
        map.put("int_state", "1");
        new NetModelImpl().postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                try {
                    AppliedShopBean appliedShopBean = new Gson().fromJson(s, AppliedShopBean.class);
                    if (appliedShopBean.getErrorCode().equals("200")) {
                        List<AppliedShopBean.Data> data = appliedShopBean.getData();
                        // Clearing first keeps repeated replies from piling duplicate tabs onto
                        // old ones.
                        mTab.removeAllTabs();
                        for (int i = 0; i < data.size(); i++) {
                            // The "全部" tab is added only when the first account is reached. Two
                            // accounts give three tabs: 全部 (tag "0"), then one per account tagged
                            // with its Account_ID. An empty list gives no tabs at all.
                            if (i == 0) {
                                mTab.addTab(mTab.newTab().setText("全部").setTag("0"));
                            }
                            mTab.addTab(mTab.newTab().setText("" + data.get(i).getSite_title()).setTag("" + data.get(i).getAccount_ID()));

                        }
                        // Both filters are reset and page 1 is requested explicitly, so the
                        // initial grid shows every account's products.
                        account_id_admin = "0";
                        mClassificationId ="0";
                        initData(true);
                        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                if (mChuangKeTJAdapter != null) {
                                    mChuangKeTJAdapter.notifyDataSetChanged();
                                }
                                // The tag of the chosen tab is an account ID, or "0" for 全部.
                                // Choosing an account clears any category filter before reloading
                                // from page 1.
                                account_id_admin = tab.getTag().toString();
                                mClassificationId="0";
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
                    // A malformed reply is only logged. The tabs and the grid stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // A failed request only closes the spinner, which leaves no tabs and no products.
                dismissProgressDialog();
            }
        }, getActivity());
    }
    /**
     * 获取分销商分类
     */
    private void get_Member_Shop_Class() {
        // Builds tabs from the logged-in user's shop categories instead of accounts. Each tag is a
        // category ID, and choosing one sets mClassificationId and resets the account filter to
        // "0".
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Get_Member_Shop_Class");
        // The logged-in user's ID comes from preferences under "USER_ID". An empty string is sent
        // if it was never saved.
        map.put("Member_ID",SPUtils.getPrefString(getActivity(),"USER_ID",""));//个人用户账号
        map.put("CurrentIndex", ""+CurrentIndex);
        map.put("PageSize", "100");

        new NetModelImpl().postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                try {
                    MkManageClassBean mkManageClassBean = new Gson().fromJson(s, MkManageClassBean.class);
                    if(mkManageClassBean.getErrorCode().equals("200")) {


                        // The stored category list is replaced by the reply's list, not merged
                        // with it.
                        mClassificationList = mkManageClassBean.getData();
                        mTab.removeAllTabs();
                        for (int i = 0; i<mClassificationList.size();i++) {
                             if(i==0){
                                 mTab.addTab(mTab.newTab().setText("全部").setTag("0"));
                             }
                            mTab.addTab(mTab.newTab().setText(""+mClassificationList.get(i).getClassName()).setTag(""+mClassificationList.get(i).getID()));

                        }
                        mClassificationId ="0";
                        account_id_admin ="0";
                        initData(true);
                        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                               if(mChuangKeTJAdapter!=null){
                                   mChuangKeTJAdapter.notifyDataSetChanged();
                               }
                                // The tag is a category ID, or "0" for 全部, which initData turns
                                // into a Menu_one filter or no filter.
                                mClassificationId = tab.getTag().toString();
                                account_id_admin ="0";
                                CurrentIndex=1;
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
            public void onError(String error) {
                dismissProgressDialog();
            }
        }, getActivity());
    }


    /**
     * 刷新和滚动监听
     */
    private void initListeners() {
        // Sets the colour of the pull-to-refresh spinner.
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        /**
         * 底部更多监听
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//底部更多操作
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Checking only when scrolling comes to rest means one stop at the bottom asks
                    // for at most one page, rather than one for each scroll event.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(recyclerView)) {

                        // When scrolling stops at the bottom, the next page loads while one
                        // remains: with mMaxPage "5", pages 2 to 5 load and later stops load
                        // nothing.
                        if (Integer.valueOf(mMaxPage) > CurrentIndex) {
                            CurrentIndex++;
                            initData(false);
                        }
                    }
                } catch (NumberFormatException e) {
                    // If mMaxPage is not a number, the stop is ignored and no page is requested.
                    e.printStackTrace();
                }
            }
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The list starts with a linear layout. It becomes a two-column grid when the adapter is
        // first created.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * A refresh (isRefresh true) goes back to page 1 and raises the generation. A page load keeps
     * the CurrentIndex the scroll listener already raised. For example, with the generation at 3,
     * the scroll listener requests page 2, which captures 3. The user then pulls to refresh, so
     * the generation becomes 4 and page 1 is requested with 4. When the page-2 reply arrives, 3 ≠
     * 4, so it is dropped.
     */
    private void initData(boolean isRefresh) {
        showProgressDialog();
        if (isRefresh) {
            CurrentIndex = 1;
            mRequestGeneration++;
        }
        final int requestGeneration = mRequestGeneration;
        if(mClassificationId == null || mClassificationId.equals("")){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetProducts_Member");
        map.put("Member_ID", markerId);//	分销商的会员账号
        // Sends the logged-in member's ID from preferences alongside the member whose products are
        // listed.
        map.put("Member_ID_LoginIn", "" + SPUtils.getPrefString(getActivity().getApplicationContext(), "USER_ID", ""));//	登录会员账号
        // Each filter field is sent only when it is not "0". With both at "0", the query covers
        // the member's whole catalogue.
        if(!account_id_admin.equals("0")){
            map.put("ID", account_id_admin);
        }
        if(!mClassificationId.equals("0")) {
            map.put("Menu_one", "" + mClassificationId);//	一级部类
        }
        map.put("type", "2");
        // Pages hold 20 products. The reply's page count limits how far the scroll listener goes.
        map.put("PageSize", "20");
        map.put("CurrentIndex", "" + CurrentIndex);
        new NetModelImpl().postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                // A reply to a request sent before the latest refresh or tab change is dropped.
                if (requestGeneration != mRequestGeneration) {
                    return;
                }
                // The spinner and refresh indicator are cleared only for current replies. A reply
                // that was dropped leaves them to the newer request.
                dismissProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                Log.e("我销售的商品", "" + s);
                HisShopGoodsBean shopGoodsBean = new Gson().fromJson(s, HisShopGoodsBean.class);
                if (shopGoodsBean.getErrorCode().equals("200")) {
                    // The page count is read from the first product of the reply.
                    mMaxPage = shopGoodsBean.getData().get(0).getPageCount();
                    // Page 1 replaces the rows, and later pages are appended to them.
                    if (CurrentIndex == 1) {
                        data.clear();
                    }
                    // Only one adapter is ever built, and the switch to a two-column grid happens
                    // at that moment.
                    if (mChuangKeTJAdapter == null) {
                        mChuangKeTJAdapter = new CreatorShopBean1LieAdapter(data);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 2));
                    }
                    data.addAll(shopGoodsBean.getData());
                    if (CurrentIndex == 1) {

                        // Setting the adapter again on page 1 redraws the grid from the top. Later
                        // pages only notify it, which keeps the scroll position.
                        recyclerView.setAdapter(mChuangKeTJAdapter);
                    } else {
                        mChuangKeTJAdapter.notifyDataSetChanged();
                    }

                } else {
                    // A non-200 reply for page 1 empties the list and removes the adapter. For
                    // later pages, the rows already shown are kept.
                    if (CurrentIndex == 1) {
                        data.clear();
                        recyclerView.setAdapter(null);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // On failure, the rows already shown stay and a toast is shown.
                dismissProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(getActivity(), "网络连接失败");
            }
        }, getActivity());
    }

    /**
     * One dialog is created and reused for every request. The back button can close it, but a
     * touch outside cannot.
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
        // Calls can arrive before any dialog exists, so a missing dialog is skipped.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void initViews(View mRootView) {
        mTab = mRootView.findViewById(R.id.tab);
        recyclerView = mRootView.findViewById(R.id.rv_my_fans_list);
        swipeRefreshLayout = mRootView.findViewById(R.id.sr_my_fans);
        // The fragment must be created with arguments, or getArguments() returns null and this
        // line throws.
        markerId = getArguments().getString("Member_ID");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps both current filters and reloads from page 1.
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }




    /**
     * Binds each product to a grid cell: name, price and main image. The list it reads is the
     * fragment's shared data list.
     */
    class CreatorShopBean1LieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<HisShopGoodsBean.DataBean> data2;

        public CreatorShopBean1LieAdapter(List<HisShopGoodsBean.DataBean> data2) {
            this.data2 = data2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_maker_shop_class, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Positions index straight into the shared list, so that list must not change without
            // a notify call.
            final HisShopGoodsBean.DataBean GoodsBean = data2.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvShopname.setText(GoodsBean.get商品名称());
            if ("0".equals("1") && "1".equals("0")) {
                switch (GoodsBean.get价格_type()) {
                    case "1":
                        viewHolder.tvPrice.setText("¥ " + GoodsBean.get市场价());
                        break;
                    case "2":
                        viewHolder.tvPrice.setText("¥ " + GoodsBean.get销售价());
                        break;
                    case "3":
                        viewHolder.tvPrice.setText("报备价");
                        break;
                }
            } else {
                // Shows the sale price after a full-width yuan sign.
                viewHolder.tvPrice.setText("￥ " + GoodsBean.get销售价());
            }
            // The class label is blanked on every bind, so a recycled cell keeps no earlier text.
            viewHolder.tvClass.setText("");
            GlideUtils.loadPic(getActivity(), GoodsBean.get商品主图(), viewHolder.ivShop);
        }

        @Override
        public int getItemCount() {
            return data2.size();
        }

        /**
         * Looks up each cell's child views once when the cell is inflated, so binding reuses them.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlItem;
            private ImageView ivShop;
            private TextView tvShopname;
            private TextView tvPrice;
            private TextView tvClass;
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
    }
}
