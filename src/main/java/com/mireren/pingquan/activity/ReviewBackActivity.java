/*
 * Shows a paged list of replay entries for one article and member, fetched by POST to
 * Constants.LIVEZX 50 at a time, and hands the tapped entry back to the caller as an activity
 * result. initParms stores the two ids, setListener builds the list, adapter and callbacks, and
 * doBusiness requests page 1. Pull-to-refresh resets mIntPage to 1 and reloads, while the
 * adapter's load-more callback raises mIntPage and appends. mListMessages is shared by both
 * loaders and the click handler, so a clicked position indexes straight into it.
 */
package com.mireren.pingquan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.adapter.ReviewBackAdapter;
import com.mireren.pingquan.fragment.TopLineFragment;
import com.mireren.pingquan.moudel.ReviewBackBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReviewBackActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private ImageView mImgBack;
    private RecyclerView mRecyclerMessages;
    private ReviewBackAdapter mAdapterMessages;
    /**
     * Backing list handed to the adapter with setNewData; getDataFromNet clears and refills it,
     * getMoreDataFromNet appends to it.
     */
    private ArrayList<ReviewBackBean.Data> mListMessages;
    private SwipeRefreshLayout mSrMessages;
    private String mArticleId;
    private String mMemberId;
    /**
     * 1-based page number sent as CurrentIndex; reset to 1 on refresh and raised by one per
     * load-more request.
     */
    private int mIntPage = 1;

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.img_back){
            // This is an exact equality on the whole flag set, so an intent carrying
            // FLAG_ACTIVITY_NEW_TASK plus any other flag takes the finish branch.
            if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK){
                SPUtils.setPrefString(ReviewBackActivity.this,"rgcheck","1");
                startActivity(new Intent(ReviewBackActivity.this,NewMainActivity.class));
            }else{
                finish();
            }
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getString gives null for a missing key, and the loaders then send it as the text
        // "null" because they append it to an empty string.
        mArticleId = parms.getString("article_id");
        mMemberId = parms.getString("member_id");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_review_back;
    }

    @Override
    public void initView(View view) {
        // Relies on TopLineFragment's static ivred already being assigned when this screen builds
        // its views.
        TopLineFragment.ivred.setVisibility(View.GONE);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mSrMessages = (SwipeRefreshLayout) findViewById(R.id.sr_messages);
        mRecyclerMessages = (RecyclerView) findViewById(R.id.recycler_messages);
    }

    @Override
    public void setListener() {
        mListMessages = new ArrayList<>();
        mAdapterMessages = new ReviewBackAdapter(R.layout.recycler_item_review_back,this);
        mAdapterMessages.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerMessages.setLayoutManager(new LinearLayoutManager(this));
        // Every row gets the 40-pixel bottom gap defined in MyItemDecoration.
        mRecyclerMessages.addItemDecoration(new MyItemDecoration());
        mRecyclerMessages.setAdapter(mAdapterMessages);
        mImgBack.setOnClickListener(this);
        mSrMessages.setOnRefreshListener(this);
        mAdapterMessages.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns the tapped entry's stream URL, duration, title and picture as strings;
                // the "" prefix turns a null getter result into the text "null" rather than a
                // missing extra.
                setResult(RESULT_OK,new Intent().putExtra("url",""+mListMessages.get(position).getFileStream_Pull())
                .putExtra("duration",""+mListMessages.get(position).getDuration())
                        .putExtra("title",""+mListMessages.get(position).getTitle())
                        .putExtra("picture",""+mListMessages.get(position).getPicUrl()));
                finish();
            }
        });
        //上拉刷新数据
        mAdapterMessages.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so the first load-more asks for page 2.
                mIntPage+=1;
                getMoreDataFromNet();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getDataFromNet();
    }

    private void getDataFromNet() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        // Same request as getMoreDataFromNet; only the handling of the reply differs.
        params.put("OP", "GetArticleLvbList_v2");
        params.put("Member_ID", mMemberId+"");
        params.put("Account_ID", Constants.ACCOUNT_ID+"");
        params.put("user_Group_ID", Constants.GROUPID+"");
        params.put("CurrentIndex", mIntPage+"");
        params.put("Article_ID", mArticleId+"");
        // Because + binds tighter than ?:, the value is "zh" when the locale country is CN and
        // "en" otherwise; the appended empty string changes nothing.
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("PageSize", 50+"");                                    //加载条目数
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag",""+result);
                try {
                    // Clearing first makes a refresh replace the rows, and the empty list is still
                    // pushed to the adapter on a null reply or a parse error.
                    mListMessages.clear();
                    ReviewBackBean reviewBackBean = new Gson().fromJson(result,ReviewBackBean.class);
                    if (reviewBackBean == null || reviewBackBean.getData() == null) {
                        mAdapterMessages.setNewData(mListMessages);
                        mSrMessages.setRefreshing(false);
                        return;
                    }
                    mListMessages.addAll(reviewBackBean.getData());
                    mAdapterMessages.setNewData(mListMessages);
                    mSrMessages.setRefreshing(false);
                    // A full page of 50 keeps load-more open; a page of, say, 37 rows puts the
                    // adapter into its end state so no later page is requested.
                    if (reviewBackBean.getData().size()<50){
                        mAdapterMessages.loadMoreComplete();
                        mAdapterMessages.loadMoreEnd(false);

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mAdapterMessages.setNewData(mListMessages);
                    mSrMessages.setRefreshing(false);
                }
            }
            @Override
            public void onError(String error) {
                Log.e("tag",""+error);
                mSrMessages.setRefreshing(false);
                // A failed first load ends paging as well, so no load-more follows it.
                mAdapterMessages.loadMoreEnd(true);
                mAdapterMessages.loadMoreEnd();
            }
        }, ReviewBackActivity.this);
    }

    /**
     * Appends the page given by mIntPage; a page of fewer than 50 rows ends paging.
     */
    private void getMoreDataFromNet() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetArticleLvbList_v2");
        params.put("Member_ID", mMemberId+"");
        params.put("Account_ID", Constants.ACCOUNT_ID+"");
        params.put("user_Group_ID", Constants.GROUPID+"");
        params.put("CurrentIndex", mIntPage+"");
        params.put("Article_ID", mArticleId+"");
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        params.put("PageSize", 50+"");                                    //加载条目数
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag",""+result);
                // The spinner and the load-more footer are settled before parsing, so they stop
                // even when the reply cannot be parsed.
                mSrMessages.setRefreshing(false);
                mAdapterMessages.loadMoreComplete();
                try {
                    ReviewBackBean reviewBackBean = new Gson().fromJson(result,ReviewBackBean.class);
                    mListMessages.addAll(reviewBackBean.getData());
                    mAdapterMessages.setNewData(mListMessages);
                    // As on the first page, a page of fewer than 50 rows ends paging.
                    if (reviewBackBean.getData().size()<50){
                        mAdapterMessages.loadMoreEnd(false);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String error) {
                Log.e("tag",""+error);
                mSrMessages.setRefreshing(false);
                mAdapterMessages.loadMoreComplete();
                mAdapterMessages.loadMoreEnd(true);
                mAdapterMessages.loadMoreEnd();
            }
        }, ReviewBackActivity.this);
    }

    @Override
    public void onRefresh() {
        Log.e("tag","下拉刷新");
        // Resetting the page before reloading makes later load-more requests count from page 2
        // again.
        mIntPage = 1;
        getDataFromNet();
    }

    private class MyItemDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only a bottom offset is set, giving each row a 40-pixel gap beneath it and none
            // above.
            outRect.set(0,0,0,40);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back image in widgetClick; super.onBackPressed is called in neither
        // branch.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK){
            SPUtils.setPrefString(ReviewBackActivity.this,"rgcheck","1");
            startActivity(new Intent(ReviewBackActivity.this,NewMainActivity.class));
        }else{
            finish();
        }
    }
}
