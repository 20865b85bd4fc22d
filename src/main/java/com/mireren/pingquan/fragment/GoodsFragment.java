/*
 * Lists a seller's products in a vertical list with thin dividers, fetching 10 items per request,
 * and opens a product web page on tap. onCreateView shows a spinning loading image, starts the
 * first request, then builds the list and adapter and wires load-more and item clicks. The first
 * reply goes through showData, which uses the state field to decide how to fill mListGoods. Each
 * load-more request raises mIntPage and appends its reply to the same list. Every reply or failure
 * hides the loading image and ends load-more on the adapter.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.adapter.GoodsAdapter;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.moudel.MyGoodsInfo;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品
 */
public class GoodsFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerGoods;
    private GoodsAdapter mAdapterGoods;
    private MyGoodsInfo goodsInfo;
    private ArrayList<MyGoodsInfo.Data> mListGoods;
    /**
     * Page number sent as CurrentIndex. It starts at 1 and is only raised, by onLoadMoreRequested.
     */
    private int mIntPage=1;
    /**
     * Argument key under which callers store the seller id that both request methods read.
     */
    public static String USER_ID="userId";
    private String mUserId;
    private ImageView img_dialog;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRESH = 2;
    private static final int STATE_MORE = 3;
    /**
     * Selects how showData applies a reply. It is set to STATE_NORMAL on view creation and changed
     * by refreshData and refreshMoreData.
     */
    private int state;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_goods, null);
        initViews(view);
        state = STATE_NORMAL;
        showImageView();
        // The request is asynchronous and its callbacks use myAdapter and mListGoods, so this
        // relies on setAdapter below having run before a reply is handled.
        initDatas();
        setAdapter();
        initListeners();
        return view;
    }

    private GoodsAdapter myAdapter;

    private void setAdapter() {
        // mListGoods is the list handed to the adapter through setNewData, and click positions
        // index into it.
        mListGoods = new ArrayList<>();
        myAdapter = new GoodsAdapter(R.layout.tab_goods_item, getActivity());
        myAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerGoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerGoods.addItemDecoration(new MyItemDecoration());
        mRecyclerGoods.setAdapter(myAdapter);
    }

    private void initViews(View view) {
        mRecyclerGoods = (RecyclerView) view.findViewById(R.id.recycler_shop_goods);
        img_dialog = (ImageView) view.findViewById(R.id.img_dialog);
    }

    private void showImageView() {
        img_dialog.setVisibility(View.VISIBLE);
        // 加载开启动画
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        animation.setInterpolator(new LinearInterpolator());
        img_dialog.startAnimation(animation);
    }

    private void hintImageView() {
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    private void initListeners() {
        // 加载更多
        myAdapter.setOnLoadMoreListener(this);
        // 点击事件
        mRecyclerGoods.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes mListGoods directly. Concatenating with an empty
                // string sends "null" for any missing field.
                startActivity(new Intent(getActivity(), ShopGoodsWebActivity.class)
                        .putExtra("WEB_TITLE", "" + mListGoods.get(position).get商品名称())
                        .putExtra("AD_ARTICLE_ID", "" + mListGoods.get(position).getProduct_ID())
                        .putExtra("GOODS_SHOP_URL", "" + mListGoods.get(position).getProductLinkApp()));
            }
        });
    }

    private void initDatas() {
        // Fails if the fragment was created without arguments. A missing USER_ID key sends a null
        // Member_ID.
        mUserId = getArguments().getString(USER_ID);
        //请求数据
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_SalerProducts");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", mUserId);
        params.put("PageSize", "10");
        params.put("CurrentIndex", "" + mIntPage);
        // Country CN gives "zh" and every other country gives "en", so a zh_TW locale (country TW)
        // requests English.
        params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils
                .post()
                .params(params)//传递请求参数
                .url(Constants.USER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hintImageView();
                        // A failed request is handled like a finished list: load-more is ended,
                        // and passing false keeps the end view visible.
                        myAdapter.loadMoreEnd(false);
                        Log.e("tag", "" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        myAdapter.loadMoreEnd(false);
                        hintImageView();
                        try {
                            goodsInfo = new Gson().fromJson(response, MyGoodsInfo.class);
                            // An empty body, a reply without an error code, or any code other
                            // than "200" leaves the list unchanged with no message.
                            if (goodsInfo != null && "200".equals(goodsInfo.getErrorCode())) {
                                showData();
                            }
                        } catch (JsonSyntaxException e) {
                            // Only malformed JSON reaches this toast.
                            ToastUtils.showToast(getActivity(),"刷新失败，请检查网络连接");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the same request as initDatas but with the already raised mIntPage, and appends the
     * reply instead of routing it through showData. After a first load of page 1, the first
     * load-more asks for page 2.
     */
    private void initMoreDatas() {
        mUserId = getArguments().getString(USER_ID);
        //请求数据
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_SalerProducts");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", mUserId);
        params.put("PageSize", "10");
        params.put("CurrentIndex", "" + mIntPage);
        params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils
                .post()
                .params(params)//传递请求参数
                .url(Constants.USER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myAdapter.loadMoreEnd(false);
                        hintImageView();
                        Log.e("tag", "" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        hintImageView();
                        myAdapter.loadMoreEnd(false);
                        try {
                            goodsInfo = new Gson().fromJson(response, MyGoodsInfo.class);
                            if (goodsInfo != null && "200".equals(goodsInfo.getErrorCode())) {
                                // An empty data array appends nothing, but setNewData still
                                // redraws the list.
                                mListGoods.addAll(goodsInfo.getData());
                                myAdapter.setNewData(mListGoods);
                            }
                        } catch (JsonSyntaxException e) {
                            ToastUtils.showToast(getActivity(),"刷新失败，请检查网络连接");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reserves a 1-pixel strip under every item, which shows as a divider between rows.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0,0,0,1);
        }
    }

    //下拉刷新
    private void refreshData() {
        // Both refresh helpers only change state and reuse initDatas, which sends the current
        // mIntPage rather than resetting it to 1.
        state = STATE_REFRESH;
        initDatas();
    }
    //上拉加载更多
    private void refreshMoreData() {
        state = STATE_MORE;
        initDatas();
    }

    /**
     * STATE_NORMAL and STATE_REFRESH both replace the whole list with the reply's data. Any other
     * state, STATE_MORE included, matches no case and leaves the list unchanged.
     */
    private void showData() {//根据状态显示数据
        switch (state) {
            case STATE_NORMAL:
                mListGoods.clear();
                mListGoods.addAll(goodsInfo.getData());
                myAdapter.setNewData(mListGoods);
                break;
            case STATE_REFRESH:
                // Returns without showing data if the adapter has not been built yet.
                if (myAdapter == null) {
                    return;
                }
                if (state == STATE_REFRESH) {
                    mListGoods.clear();
                    mListGoods.addAll(goodsInfo.getData());
                    myAdapter.setNewData(mListGoods);
                }
                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        mIntPage++;
        initMoreDatas();
    }
}
