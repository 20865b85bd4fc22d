/*
 * Shows a paged list of records for one article, or for one comment on it, fetched by POST, in a
 * RecyclerView with pull-to-refresh and load-more. onCreate reads the intent extras and calls
 * initAdapter, which runs initData(false). The first successful response builds the adapter that
 * is actually shown, wires load-more and item clicks to it, and attaches it. Pull-to-refresh runs
 * initData(true), which resets to page 1 and replaces the data; load-more raises page and calls
 * addData, which appends. page, isErr and mCurrentCounter are shared between the listeners and the
 * network callbacks.
 */
package com.mireren.pingquan.activity.brvah;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.adapter.FabulousAdapter;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.v2.callback.MyListCallBack;
import com.mireren.pingquan.v2.moudel.MyListInfo;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class FabulousListActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * A response or adapter holding fewer than PAGE_SIZE items is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Once mCurrentCounter reaches this cap, load-more stops fetching and ends the list.
     */
    private static final int TOTAL_COUNTER = 100;

    private ImageView ivBackMyFans;
    private int page = 1;
    /**
     * True unless initData's onError has fired; onLoadMoreRequested turns a false into one
     * loadMoreFail and resets it to true.
     */
    private boolean isErr = true;
    /**
     * Passed to loadMoreEnd; true hides the end-of-list footer instead of showing it.
     */
    private boolean mLoadMoreEndGone = true;
    /**
     * Item count compared against TOTAL_COUNTER to decide whether more pages may be requested.
     */
    private int mCurrentCounter = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private List<MyListInfo.DataBean> beanList = new ArrayList<>();
    private FabulousAdapter fabulousAdapter;
    List<MyListInfo.DataBean> dataBean = null;

    private ProgressDialog mProgressDialog;
    private TextView tvMyListTitle;
    private String ArticleId;
    private String Article_Comments_ID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_fans_brvah);

        tvMyListTitle = findViewById(R.id.tv_my_list_title);
        tvMyListTitle.setText(R.string.praise_list);
        ivBackMyFans = findViewById(R.id.iv_back_myfans);
        ivBackMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.rv_my_fans_list);
        swipeRefreshLayout = findViewById(R.id.sr_my_fans);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before any request so that onRefresh has an adapter; the first successful
        // initData(false) replaces it with the one set on the RecyclerView.
        fabulousAdapter = new FabulousAdapter(beanList, this);

        ArticleId = getIntent().getStringExtra("ArticleID");
        Article_Comments_ID = getIntent().getStringExtra("Article_Comments_ID");
        // A missing extra becomes an empty string, so the Article_Comments_ID parameter always
        // carries a value.
        if (Article_Comments_ID == null) {
            Article_Comments_ID = "";
        }
        initAdapter();
    }

    private void initAdapter() {
        initData(false);
    }


    @Override
    public void onRefresh() {
        fabulousAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {

        // Swipe stays disabled while a page is decided and is re-enabled at the end.
        swipeRefreshLayout.setEnabled(false);
        // Example: 12 items loaded is below 20, so paging ends with the footer hidden.
        if (fabulousAdapter.getData().size() < PAGE_SIZE) {
            fabulousAdapter.loadMoreEnd(true);
        } else {
            if (mCurrentCounter >= TOTAL_COUNTER) {
                //数据全部加载完毕
                fabulousAdapter.loadMoreEnd(mLoadMoreEndGone);
            } else {
                // On the first load-more after a successful load, page goes from 1 to 2.
                if (isErr) {
                    //成功获取更多数据
                    page++;
                    addData(page);
                } else {
                    //获取更多数据失败
                    isErr = true;
                    if (fabulousAdapter != null) {
                        fabulousAdapter.loadMoreFail();
                    }
                }
            }
        }
        swipeRefreshLayout.setEnabled(true);
    }

    /**
     * Refresh resets page to 1; the onCreate call passes false and keeps page at its initial 1.
     */
    private void initData(final boolean isRrefresh) {
        if (isRrefresh) {
            page = 1;
        }
        Log.d("点赞参数", ArticleId + "," + ";" + Article_Comments_ID);
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetArticlePraise");
        params.put("Articel_ID", ArticleId);
        params.put("Article_Comments_ID", Article_Comments_ID);
        params.put("CurrentIndex", "" + page);
        params.put("PageSize", "" + PAGE_SIZE);
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new MyListCallBack() {

            @Override
            public void onError(Request request, Exception e) {
                // Marks the failure so the next load-more request shows loadMoreFail instead of
                // fetching.
                isErr = false;
                swipeRefreshLayout.setRefreshing(false);
                if (isRrefresh) {
                    fabulousAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onResponse(MyListInfo response) {
                super.onResponse(response);
                Log.d("点赞",""+response);
                swipeRefreshLayout.setRefreshing(false);
                if (response != null) {
                    if (response.getErrorCode().equals("200")) {
                        dataBean = response.getData();
                        // Refresh keeps the existing adapter, swaps its data and re-enables the
                        // load-more that onRefresh switched off; the counter is set to 20 whatever
                        // the response size.
                        if (isRrefresh && recyclerView.getAdapter() == fabulousAdapter) {
                            fabulousAdapter.setNewData(dataBean);
                            mCurrentCounter = PAGE_SIZE;
                            fabulousAdapter.setEnableLoadMore(true);
                        } else {
                            // First load, or a refresh before any adapter is attached: a new adapter
                            // is built from the response, this activity becomes its load-more
                            // listener bound to recyclerView, and it is attached.
                            fabulousAdapter = new FabulousAdapter(response.getData(), FabulousListActivity.this);
                            fabulousAdapter.setOnLoadMoreListener(FabulousListActivity.this, recyclerView);
                            fabulousAdapter.setLoadMoreView(new CustomLoadMoreView());

                            recyclerView.setAdapter(fabulousAdapter);
                            // Here the counter is the real size, e.g. 7 items gives 7.
                            mCurrentCounter = fabulousAdapter.getData().size();
                            //item点击事件
                            recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                                @Override
                                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    Log.d("点击事件", Integer.toString(position));
                                    Intent intent = new Intent(FabulousListActivity.this, PersonalDetailsActivity.class);
                                    intent.putExtra("memberid", dataBean.get(position).getMember_ID() + "");
                                    startActivity(intent);
                                }
                            });
                        }
                        // Example: 15 items returned is below 20, so paging ends.
                        if (response.getData().size() < PAGE_SIZE) {
                            fabulousAdapter.loadMoreEnd(mLoadMoreEndGone);
                        }
                    } else {
                        fabulousAdapter.setEnableLoadMore(true);
                    }
                }else {
                    // A null parsed response also ends paging.
                    fabulousAdapter.setEnableLoadMore(true);
                    fabulousAdapter.loadMoreEnd(mLoadMoreEndGone);
                }
            }
        });
    }


    /**
     * Fetches the given page and appends it; only a response with code 200 changes the adapter.
     */
    private void addData(int page) {

        RequestParams params = new RequestParams(this);
        params.put("OP", "GetArticlePraise");
        params.put("Articel_ID", ArticleId);
        params.put("Article_Comments_ID", Article_Comments_ID);
        params.put("CurrentIndex", "" + page);
        params.put("PageSize", "" + PAGE_SIZE);
        OkHttpUtils.post().params(params).url(Constants.URL).build().execute(new MyListCallBack() {

            @Override
            public void onResponse(MyListInfo response) {
                super.onResponse(response);
                Log.d("粉丝",""+response);
                if (response != null) {
                    if (response.getErrorCode().equals("200")) {
                        // Appending and recounting lets the next onLoadMoreRequested check
                        // TOTAL_COUNTER, and loadMoreComplete lets the adapter ask for another
                        // page.
                        fabulousAdapter.addData(response.getData());
                        mCurrentCounter = fabulousAdapter.getData().size();
                        fabulousAdapter.loadMoreComplete();
                    } else {
                        FabulousListActivity.this.page--;
                        fabulousAdapter.loadMoreFail();
                    }
                }else {
                    fabulousAdapter.loadMoreEnd(mLoadMoreEndGone);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                FabulousListActivity.this.page--;
                fabulousAdapter.loadMoreFail();
            }

        });
    }

}
