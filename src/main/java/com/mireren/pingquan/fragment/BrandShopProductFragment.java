/*
 * Shows a shop's products in a two-column grid, forty per request, fetched from the shop-mall
 * endpoint with the catalog, shop and sort order taken from the fragment arguments. onCreateView
 * reads the arguments and inflates the views, requests page 1 and then attaches the listeners.
 * Each time a scroll comes to rest at the bottom of the list, the shared CurrentIndex is raised
 * and the next page is requested. A first-page response builds a fresh inner adapter over the data
 * list, while later pages are appended to that same list and the adapter is notified.
 * Pull-to-refresh only stops its spinner.
 */
package com.mireren.pingquan.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandShopProductFragment extends Fragment {


    private String catalogId;
    private View view;
    private AutoLinearLayout swipeParent;
    private RecyclerView mRecyclerview;
    /**
     * Number of products asked for in each request.
     */
    private int PageSize=40;
    /**
     * Page number; only the value 1 makes a response rebuild the adapter and the layout manager.
     */
    private int CurrentIndex=1;
    private String versionName;
    private CreatorShopBean1LieAdapter creatorShopBean1LieAdapter;
    private String mAccountIdAdmin;
    private String mMember_ID;
    private TabLayout tab;
    private RecyclerView rvMyFansList;
    private SwipeRefreshLayout srMyFans;
    private TextView tvNomodata;
    private HisShopGoodsBean hisShopGoodsBean;
    /**
     * The adapter holds this same list, so appending here and notifying it is enough to show a new
     * page.
     */
    private List<HisShopGoodsBean.DataBean> data = new ArrayList<>();
    /**
     * Default sort code; initView replaces it with the OrderbyType argument.
     */
    private String OrderbyType="0";
    private ImageView ivListEmpty;

    /**
     * 判断是否滑动到了底部
     *
     * @return
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view never counts as being at the bottom.
        if (recyclerView == null) return false;
        // Extent plus offset reaching the range means the bottom edge of the viewport is at the
        // end of the content. Example: range 2000, extent 800, offset 1200 gives 2000 >= 2000, so
        // true; offset 1100 gives 1900 and false. A list shorter than the view has extent equal to
        // range at offset 0, so it also counts as at the bottom.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView has to come first: it reads the arguments and inflates the view that the
        // request and the listeners use.
        initView();
        // Reset so that a recreated view starts again from page 1 and installs a new adapter.
        CurrentIndex=1;
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        //列表滑动监听
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll state changes are the trigger for paging; onScrolled only defers to the base
            // class.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a scroll that comes to rest at the bottom raises CurrentIndex and sends a
                // further request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(mRecyclerview)) {
                    // Example: two stops at the bottom after page 1 request page 2 and then page
                    // 3.
                    CurrentIndex=CurrentIndex+1;
                    initData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        srMyFans.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh reloads nothing; the spinner is simply stopped.
                srMyFans.setRefreshing(false);
            }
        });
    }

    private void initData() {
        PackageManager packageManager = getActivity().getPackageManager();
        // Sent as the version when the package lookup fails.
        versionName = "1.0";
        try {
            PackageInfo packinfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel=new NetModelImpl();
        Map<String,String> listMap=new HashMap<>();
        listMap.put("OP","GetProducts");
        listMap.put("Account_ID",  Constants.ACCOUNT_ID);
        listMap.put("user_Group_ID",  Constants.GROUPID);
        listMap.put("PlantType","0");
        // ID names the shop, from the mAccountIdAdmin argument; the catalog argument is sent as
        // both Menu_one and Menu_two.
        listMap.put("ID", mAccountIdAdmin);
        listMap.put("Catalog_one","0");
        listMap.put("Catalog_two","0");
        listMap.put("type","0");
        // If the OrderbyType argument is absent, the concatenation sends the text null.
        listMap.put("OrderbyType",""+OrderbyType);
        listMap.put("Menu_one",""+catalogId);
        listMap.put("keyword","");
        listMap.put("Menu_two",""+catalogId);
        // Member_ID is read from the USER_ID preference, with an empty string when none is stored.
        listMap.put("Member_ID",""+SPUtils.getPrefString(getActivity().getApplicationContext(),"USER_ID",""));
        listMap.put("APPType", "android");
        listMap.put("PageSize",""+PageSize);
        listMap.put("CurrentIndex",""+CurrentIndex);
        netModel.postNetValue(Constants.ShopMallHandlerURL, listMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse","CurrentIndex"+CurrentIndex+"********************"+response);
                try {
                    hisShopGoodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                    // A code other than 200, or a 200 with no rows, leaves the grid as it is.
                    if (hisShopGoodsBean!=null&&hisShopGoodsBean.getErrorCode().equals("200")){
                        if (hisShopGoodsBean.getData().size()>0){
                            // Only page 1 replaces the list and installs a new adapter and grid
                            // layout; responses for later pages are appended to the list.
                            if (CurrentIndex==1){
                                data.clear();
                                data.addAll(hisShopGoodsBean.getData());
                                // The adapter keeps a reference to the data list itself, so later
                                // appends are visible to it.
                                creatorShopBean1LieAdapter = new CreatorShopBean1LieAdapter(data);
                                mRecyclerview.setAdapter(creatorShopBean1LieAdapter);
                                mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
                            }else {
                                data.addAll(hisShopGoodsBean.getData());
                                // Reports the whole list as changed, so every visible item is
                                // bound again.
                                creatorShopBean1LieAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                // A failed request is only logged; CurrentIndex keeps its raised value, so the
                // next stop at the bottom asks for the page after it.
                Log.e("TAGresponse",""+response);
            }
        }, getActivity());
    }

    private void initView() {
        // Expects arguments holding CatalogId, mAccountIdAdmin, Member_ID and OrderbyType; a
        // missing bundle throws here.
        Bundle arguments = getArguments();
        catalogId=arguments.getString("CatalogId");
        mAccountIdAdmin=arguments.getString("mAccountIdAdmin");
        mMember_ID=arguments.getString("Member_ID");
        OrderbyType=arguments.getString("OrderbyType");
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        view = View.inflate(getActivity(), R.layout.activity_saf_manageclass_fragment, null);
        mRecyclerview = (RecyclerView)view.findViewById(R.id.recycler_view);
        swipeParent = (AutoLinearLayout) view.findViewById(R.id.swipe_parent);
        ivListEmpty = (ImageView) view.findViewById(R.id.iv_list_empty);
        tab = (TabLayout) view.findViewById(R.id.tab);
        // The tab strip in this layout is hidden; only the list is used.
        tab.setVisibility(View.GONE);
        srMyFans = (SwipeRefreshLayout) view.findViewById(R.id.sr_my_fans);
        // This second lookup replaces the recycler_view reference, so the scroll listener and the
        // adapters attach to rv_my_fans_list.
        mRecyclerview = (RecyclerView) view.findViewById(R.id.rv_my_fans_list);
        tvNomodata = (TextView) view.findViewById(R.id.tv_nomodata);
        srMyFans.setRefreshing(false);
    }

//店铺商品
    class CreatorShopBean1LieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * The fragment's data list held by reference, so the item count follows pages appended to
         * it.
         */
        private List<HisShopGoodsBean.DataBean> items;

        public CreatorShopBean1LieAdapter(List<HisShopGoodsBean.DataBean> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row's layout parameters fit
            // the grid.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_maker_shop_class, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row binds the product name, a price, an empty category line and the main image.
            final HisShopGoodsBean.DataBean itemsBean = items.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvShopname.setText(itemsBean.get商品名称());
            if ("0".equals("1")&&"1".equals("0")){
                	/* 价格类型
            1 市场价
            2 销售价
            3 报备价
             */
                switch (itemsBean.get价格_type()){
                    case "1":
                        viewHolder.tvPrice.setText("¥ "+itemsBean.get市场价());
                        break;
                    case "2":
                        viewHolder.tvPrice.setText("¥ "+itemsBean.get销售价());
                        break;
                    case "3":
                        viewHolder.tvPrice.setText("报备价");
                        break;
                }



            }else {
                // The sale price is shown after a full-width yen sign.
                viewHolder.tvPrice.setText("￥ "+itemsBean.get销售价());
            }

            // The category text is cleared on every bind, so a recycled row never keeps an earlier
            // value.
            viewHolder.tvClass.setText("");
            // The main product image is loaded into the row through GlideUtils.
            GlideUtils.loadPic(getActivity(),itemsBean.get商品主图(),viewHolder.ivShop);


        }

        @Override
        public int getItemCount() {
            // Counts the shared list, which grows as pages are appended.
            return items.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlItem;
            private ImageView ivShop;
            private TextView tvShopname;
            private TextView tvPrice;
            private TextView tvClass;

            public ViewHolder(View itemView) {
                super(itemView);
                // The whole row is passed to AutoUtils.auto before its children are looked up.
                AutoUtils.auto(itemView);
                rlItem = (AutoRelativeLayout)itemView.findViewById(R.id.rl_item);
                ivShop = (ImageView)itemView.findViewById(R.id.iv_shop);
                tvShopname = (TextView)itemView.findViewById(R.id.tv_shopname);
                tvPrice = (TextView)itemView.findViewById(R.id.tv_price);
                tvClass = (TextView)itemView.findViewById(R.id.tv_class);
            }
        }
    }
}
