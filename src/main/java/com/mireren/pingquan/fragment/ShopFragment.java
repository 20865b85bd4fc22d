/*
 * Shows a vertical list of shop accounts for one member, fetched from the server with a single
 * paged POST request. onCreateView starts a spinning loader, sends the request and then builds the
 * adapter over mListShops. The response arrives asynchronously, hides the loader and parses the
 * JSON into shopInfo. On error code "200" it copies that data into mListShops according to the
 * state field. Tapping a row opens a web page activity for that shop, and mListShops, shopInfo and
 * state are shared between the request callback and the display code.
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
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.adapter.ShopAdapter;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.moudel.MyShopInfo;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopFragment extends Fragment {
    /**
     * Argument key under which callers must store the member id; initDatas reads it through
     * getArguments, so the fragment needs an arguments bundle holding it.
     */
    public static String USER_ID="userId";
    private RecyclerView mRecyclerShop;

    private ShopAdapter myAdapter;

    /**
     * Backing list shared with the adapter: showData clears and refills this same instance, and
     * the click listener indexes it by adapter position.
     */
    private ArrayList<MyShopInfo.DataBean> mListShops;

    private MyShopInfo shopInfo;

    private static final int STATE_NORMAL = 1;

    private static final int STATE_REFRESH = 2;

    private static final int STATE_MORE = 3;

    /**
     * Selects how showData applies a response; onCreateView sets it to STATE_NORMAL and
     * refreshData sets it to STATE_REFRESH.
     */
    private int state;
    /**
     * Sent as CurrentIndex alongside a page size of 10, starting at 1 for the first page.
     */
    private int mIntPage = 1;
    private String mUserId;
    private ImageView img_dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_goods, null);
        initViews(view);
        state = STATE_NORMAL;
        showImageView();
        // The request is asynchronous, so its callback runs only after this method returns and
        // finds the list and adapter that setAdapter created.
        initDatas();
        setAdapter();
        initListeners();
        return view;
    }

    private void setAdapter() {
        mListShops = new ArrayList<>();
        myAdapter = new ShopAdapter(R.layout.tab_shop_item, getActivity(),mListShops);
        //设置加载更多时的样式
        myAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerShop.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerShop.addItemDecoration(new MyItemDecoration());
        mRecyclerShop.setAdapter(myAdapter);
    }


    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 1 pixel gap below every row, which lets the background show through as a thin
            // divider.
            outRect.set(0, 0, 0, 1);
        }
    }

    private void initViews(View view) {
        mRecyclerShop = (RecyclerView) view.findViewById(R.id.recycler_shop_goods);
        img_dialog=(ImageView)view.findViewById(R.id.img_dialog);
    }
    //加载中旋转
    private void showImageView(){
        img_dialog.setVisibility(View.VISIBLE);
        Animation rotate_tip=AnimationUtils.loadAnimation(getActivity(),R.anim.tip);
        LinearInterpolator lin=new LinearInterpolator();
        rotate_tip.setInterpolator(lin);
        img_dialog.startAnimation(rotate_tip);
    }

    //隐藏旋转
    private void hintImageView(){
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }
    private void initListeners() {
        mRecyclerShop.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped shop's title, id and app link as strings; concatenating with
                // the empty string turns a null field into the text "null" rather than a null
                // extra.
                startActivity(new Intent(getActivity(), ShopGoodsWebActivity.class)
                        .putExtra("WEB_TITLE", ""+mListShops.get(position).getSite_title())
                        .putExtra("AD_ARTICLE_ID", ""+mListShops.get(position).getID())
                        .putExtra("GOODS_SHOP_URL",""+mListShops.get(position).getAccountLinkAPP()));

            }
        });

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        state = STATE_REFRESH;
        initDatas();

    }

    private void initDatas() {
        // Throws if the fragment was created without an arguments bundle, since getArguments then
        // returns null.
        mUserId = getArguments().getString(USER_ID);
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_SalerAccount");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID",Constants.ACCOUNT_ID);
        params.put("Member_ID",mUserId);
        params.put("PageSize", 10 + "");
        params.put("CurrentIndex", mIntPage + "");
        // A device country of CN sends zh; any other country, such as US, sends en.
        params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        String url = Constants.USER;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // Both callbacks hide the loader first, so it disappears whether the
                        // request fails or succeeds.
                        hintImageView();
                        Log.e( "tag",""+ e.toString());

                    }

                    @Override
                    public void onResponse( String response) {
                        hintImageView();
                        try {
                            shopInfo = new Gson().fromJson(response,MyShopInfo.class);
                            // Only code "200" updates the list; any other code leaves the current
                            // rows unchanged without a message, while malformed JSON is caught
                            // below and shows a toast.
                            if (shopInfo.getErrorCode().equals("200")) {
                                showData();
                            }
                        } catch (JsonSyntaxException e) {
                            ToastUtils.showToast(getActivity(),"刷新失败，请检查网络连接");
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 加载列表数据
     */
    private void showData() {
        // Both STATE_NORMAL and STATE_REFRESH replace the whole list with the new page rather than
        // appending to it; refresh also shows a toast saying the data is current, and any other
        // state ignores the response.
        switch (state) {
            case STATE_NORMAL:
                mListShops.clear();
                mListShops.addAll(shopInfo.getData());
                myAdapter.setNewData(mListShops);
                break;
            case STATE_REFRESH:
                if (myAdapter == null)
                    return;
                if (state == STATE_REFRESH) {
                    mListShops.clear();
                    mListShops.addAll(shopInfo.getData());
                    myAdapter.setNewData(mListShops);
                    Toast.makeText(getActivity(), "亲，你的数据是最新的了哦", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }
}
