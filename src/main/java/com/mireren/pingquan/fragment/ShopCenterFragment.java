/*
 * Shows a paged two-column grid of goods for one menu id, and loads the next page when scrolling
 * comes to rest at the bottom. onCreateView reads the menu id, account id and buyCar value from
 * the arguments, resets paging and requests page 1. The scroll listener and the request callbacks
 * share CurrentIndex, isLoading and isLastPage. Page 1 builds a ShopRvGoodsAdapter over the data
 * list, and later pages append to that same list.
 */
package com.mireren.pingquan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.newretail.ShopRvGoodsAdapter;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCenterFragment extends Fragment {
    private RecyclerView mRecyclerview;
    private View view;
    private HisShopGoodsBean hisShopGoodsBean;
    private String catalogId;
    private ShopRvGoodsAdapter shopRvGoodsAdapter;
    private String mAccountIdAdmin;
    private String buyCar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView reads the arguments, so they must be set before the view is created; paging is
        // reset each time so a recreated view starts at page 1.
        initView();
        CurrentIndex=1;
        isLastPage=false;
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires when scrolling comes to rest at the bottom, and asks for the next page
                // only when no request is in flight and the last page is not reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && !isLastPage && isSlideToBottom(mRecyclerview)) {
                    CurrentIndex++;
                    initData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 计算滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view returns false; otherwise the bottom is reached when the visible height plus
        // the scrolled offset covers the content, so with range 2000 and extent 800 an offset of
        // 1200 gives true and 1199 gives false.
        if (recyclerView == null)
            return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    /**
     * Goods per page and the 1-based page index.
     */
    private int PageSize = 40;
    private int CurrentIndex = 1;
    /**
     * True while a request is out, which blocks further page requests from scroll events.
     */
    private boolean isLoading;
    /**
     * Set when a page comes back empty; stops further loads until onCreateView resets it.
     */
    private boolean isLastPage;
    private List<HisShopGoodsBean.DataBean> data =new ArrayList<>();

    private void initData() {
        NetModelImpl impl = new NetModelImpl();
        final Map<String, String> map = new HashMap<String, String>();
        // isLoading is raised before sending, so a bottom scroll during the request cannot ask for
        // the same page twice.
        isLoading = true;
        map.put("OP", "GetProducts");
        map.put("ID", mAccountIdAdmin);
        map.put("user_Group_ID", Constants.GROUPID);
        // Catalog filters go out as 0 and the query is narrowed by the menu id, with the account
        // id sent as ID.
        map.put("Catalog_one", "0");
        map.put("Catalog_two", "0");
        map.put("Menu_one", catalogId);
        map.put("Menu_two", "");
        map.put("keyword", "");
        map.put("PageSize", "" + PageSize);
        map.put("CurrentIndex", "" + CurrentIndex);
        impl.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", "CurrentIndex"+CurrentIndex+"********************" + response);
                isLoading = false;
                try {
                    hisShopGoodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                    if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200")) {
                            // An empty page marks the end; a non-200 or malformed response leaves
                            // isLastPage unchanged.
                            isLastPage = hisShopGoodsBean.getData().size() == 0;
                            if (hisShopGoodsBean.getData().size() > 0) {
                                // Page 1 replaces the list and creates the adapter with a
                                // two-column vertical grid; later pages append and notify that
                                // adapter.
                                if(CurrentIndex ==1){
                                    data.clear();
                                    data.addAll(hisShopGoodsBean.getData());
                                    shopRvGoodsAdapter = new ShopRvGoodsAdapter(data,getActivity(),buyCar,mAccountIdAdmin);
                                    mRecyclerview.setAdapter(shopRvGoodsAdapter);
                                    mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(),2,LinearLayoutManager.VERTICAL,false));

                                }else{
                                    data.addAll(hisShopGoodsBean.getData());
                                    shopRvGoodsAdapter.notifyDataSetChanged();
                                }
                            }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                Log.e("TAGresponse", ""+response);
                isLoading = false;
                // The page number is rolled back so the next bottom scroll retries the failed
                // page; it never drops below 1.
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
            }
        }, getActivity());
    }

    private void initView() {
        Bundle arguments = getArguments();
        catalogId = arguments.getString("CatalogId");
        mAccountIdAdmin = arguments.getString("mAccountIdAdmin");
        buyCar = arguments.getString("buyCar");
        // The view is inflated without a parent and kept in the field that onCreateView returns.
        view = View.inflate(getActivity(), R.layout.tab_personal_center_fragment, null);
        mRecyclerview = view.findViewById(R.id.recycler_view);
    }
}
