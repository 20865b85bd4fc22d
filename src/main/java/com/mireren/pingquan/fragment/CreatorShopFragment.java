/*
 * Shows a member's shop products in a two-column grid and pages through them from the server.
 * onCreateView reads the fragment arguments, inflates the layout, resets the page counter to 1,
 * posts the first request and then attaches a scroll listener. Each time scrolling stops at the
 * bottom, the counter is raised and another request is posted. Every reply is parsed into
 * HisShopGoodsBean. Page 1 replaces the shared data list and builds the adapter and grid, while
 * later pages append to that list and refresh the adapter.
 */
package com.mireren.pingquan.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.newretail.CreatorShopBeanAdapter;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺商品Fragment
 */

public class CreatorShopFragment extends Fragment {

    /**
     * Root view built in initView and returned from onCreateView.
     */
    private View view;
    private String mMember_ID,mAccountIdAdmin,catalogId;
    private HisShopGoodsBean hisShopGoodsBean;
    private CreatorShopBeanAdapter shopRvGoodsAdapter;
    private String versionName;
    private RecyclerView mRecyclerview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView();
        // Reset so that a recreated view asks for page 1 again, which is the reply branch that
        // builds the adapter and layout manager.
        CurrentIndex = 1;
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling comes to rest at the bottom; repeated gestures can request
                // several pages before earlier ones return, and CurrentIndex is read again when
                // each response arrives.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(mRecyclerview)) {
                    // 加载更多功能的代码
                    CurrentIndex=CurrentIndex+1;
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
     * Treats the list as at the bottom when the visible height plus the scrolled distance reaches
     * the total content height. With range 2000, extent 800 and offset 1200, it returns true. A
     * list shorter than the view (extent equal to range, offset 0) also counts as at the bottom,
     * and a null view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    //请求网络数据
    private void initData() {
        // Posts one page request using the current CurrentIndex and PageSize. It needs an attached
        // activity and an inflated mRecyclerview, since both are used here and in the callback.
        // The version name falls back to "1.0" when the package lookup fails.
        PackageManager packageManager= getActivity().getPackageManager();
        versionName="1.0";
        try {
           versionName=packageManager.getPackageInfo(getActivity().getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl impls=new NetModelImpl();
        Map maps =new HashMap<>();
        maps.put("OP","GetProducts_Member");
        maps.put("Account_ID",Constants.ACCOUNT_ID);
        maps.put("user_Group_ID",Constants.GROUPID);
        maps.put("PlantType","0");
        maps.put("Member_ID", mMember_ID);
        maps.put("ID",mAccountIdAdmin);
        maps.put("type","0");
        // Concatenating with an empty string sends the text "null" when no CatalogId argument was
        // given.
        maps.put("Menu_one", ""+catalogId);
        // Logged-in user id from shared preferences, empty when none is stored.
        maps.put("Member_ID_LoginIn",""+ SPUtils.getPrefString(getActivity().getApplicationContext(),"USER_ID",""));
        maps.put("APPType", "android");
        maps.put("PageSize", "" + PageSize);
        maps.put("CurrentIndex", "" + CurrentIndex);
        impls.postNetValue(Constants.WxHandle, maps, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse","CurrentIndex"+CurrentIndex+"********************"+response);
                try {
                    hisShopGoodsBean= new Gson().fromJson(response,HisShopGoodsBean.class);
                    if (hisShopGoodsBean!=null){
                        // Only error code "200" with a non-empty data list changes the grid. An
                        // empty page leaves the list as it is, while CurrentIndex keeps its raised
                        // value.
                        if(hisShopGoodsBean.getErrorCode().equals("200")){
                            //请求没出问题
                            if (hisShopGoodsBean.getData().size()>0){
                                // CurrentIndex is read when the reply arrives, not when the
                                // request was sent.
                                if(CurrentIndex==1){
                                    data.clear();
                                    data.addAll(hisShopGoodsBean.getData());

                                    // Page 1 hands the data list to a new adapter. Later pages add
                                    // to this same list and call notifyDataSetChanged, so they
                                    // rely on this adapter already existing.
                                    shopRvGoodsAdapter=new CreatorShopBeanAdapter
                                            (data,getActivity(),"0",mMember_ID,mAccountIdAdmin, false);
                                    mRecyclerview.setAdapter(shopRvGoodsAdapter);
                                    mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(),2,  GridLayoutManager.VERTICAL, false));
                                }else {
                                    data.addAll(hisShopGoodsBean.getData());
                                    shopRvGoodsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String error) {
                Log.e("TAGresponse",""+error);
            }
        },getActivity());
    }

    //初始化View
    private void initView() {
        // Needs arguments holding CatalogId, mAccountIdAdmin and Member_ID, and getArguments()
        // must not be null here. The layout is inflated without a parent rather than with the
        // inflater and container passed to onCreateView.
        Bundle arguments = getArguments();
        catalogId = arguments.getString("CatalogId");

        mAccountIdAdmin = arguments.getString("mAccountIdAdmin");
        mMember_ID = arguments.getString("Member_ID");
        view = View.inflate(getActivity(), R.layout.tab_personal_center_fragment, null);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recycler_view);

    }

    //每页条数
    private int PageSize = 40;
    //拿到当前的第几页
    private int CurrentIndex = 1;
    /**
     * Rows shown by the grid, filled by page replies and cleared only when a page-1 reply arrives.
     */
    private List<HisShopGoodsBean.DataBean> data = new ArrayList<>();
}
