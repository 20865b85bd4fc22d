/*
 * Shows the paged list of sign-ups for one article, fetched by posting OP GetApplyResult with the
 * article id taken from the launching intent. onCreate wires up the views and calls
 * initData(false). The first successful reply builds the real adapter and attaches it with a
 * load-more listener, a custom footer and row button handlers. Pull-to-refresh calls
 * initData(true), which resets page to 1 and swaps the adapter's rows. Reaching the list end calls
 * onLoadMoreRequested, which bumps page and lets addData append the next page; all three paths
 * share the page counter and the signUpResultAdapter field.
 */
package com.mireren.pingquan.activity.brvah;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.adapter.SignUpResultAdapter;
import com.mireren.pingquan.activity.fbactivity.SignUpBean;
import com.mireren.pingquan.activity.fbactivity.SignUpCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.squareup.okhttp.Request;
import com.tencent.TIMConversationType;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is registered as both the refresh listener and the adapter's load-more
 * listener, so those two callbacks drive every request after the first.
 */
public class SignUPResultActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView ivBackMyFans;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View tv_nomodata;
    private SignUpResultAdapter signUpResultAdapter;
    /**
     * Null when the intent has no ArticleId extra; it is sent under the Articel_ID request key.
     */
    private String ArticleId;

    /**
     * Must match the PageSize string sent in both requests, because a reply shorter than this is
     * read as the last page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Passed as the gone flag of loadMoreEnd; false keeps the end-of-list footer in place.
     */
    private boolean mLoadMoreEndGone = false;
    /**
     * One-based page index sent as CurrentIndex; load-more increments it before requesting, and
     * refresh resets it to 1.
     */
    private int page = 1;

    /**
     * Backs only the adapter built in onCreate, which keeps the adapter field non-null before the
     * first reply arrives.
     */
    private List<SignUpBean.DataBean> beanList = new ArrayList<>();
    List<SignUpBean.DataBean> dataBean = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_my_fans_brvah);
        ivBackMyFans = (ImageView) findViewById(R.id.iv_back_myfans);
        tvTitle = (TextView) findViewById(R.id.tv_my_list_title);
        tvTitle.setText(getResources().getString(R.string.active_bm));
        ivBackMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = ((RecyclerView) findViewById(R.id.rv_my_fans_list));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_my_fans);

        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        tv_nomodata = findViewById(R.id.tv_nomodata);
        ArticleId = getIntent().getStringExtra("ArticleId");
        signUpResultAdapter = new SignUpResultAdapter(beanList, this);
        // Starts the first load; the adapter reaches the RecyclerView only when that request
        // succeeds.
        initAdapter();
    }

    private void initAdapter() {
        initData(false);
    }


    @Override
    public void onRefresh() {
        // Load-more is switched off while page is reset, so an end-of-list trigger cannot request
        // a page during the refresh; the reply or failure turns it back on.
        signUpResultAdapter.setEnableLoadMore(false);
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {

        // The counter moves before the request, so right after the first page the first load-more
        // asks for CurrentIndex 2.
        page++;
        addData(page);
    }

    /**
     * isRrefresh true means pull-to-refresh: page goes back to 1 and the reply replaces the
     * attached adapter's rows. False is the first load, whose reply builds and attaches a new
     * adapter, as does a refresh before any adapter is attached.
     */
    private void initData(boolean isRrefresh) {
        if (isRrefresh) {
            page = 1;
        }

        RequestParams params = new RequestParams(this);
        params.put("OP", "GetApplyResult");
        params.put("Articel_ID", ArticleId);
        params.put("CurrentIndex", page+"");
        params.put("PageSize", "" + PAGE_SIZE);

        OkHttpUtils.post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new SignUpCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request stops the spinner and shows the no-data view; rows
                        // already in the list stay.
                        swipeRefreshLayout.setRefreshing(false);
                        signUpResultAdapter.setEnableLoadMore(true);
                        tv_nomodata.setVisibility(View.VISIBLE);

                    }


                    @Override
                    public void onResponse(final SignUpBean response) {
                        super.onResponse(response);
                        swipeRefreshLayout.setRefreshing(false);
                        if (response != null) {
                            // The error code is compared as a string; any code other than 200
                            // re-enables load-more and shows the no-data view.
                            if (response.getErrorCode().equals("200")) {
                                tv_nomodata.setVisibility(View.GONE);
                                dataBean=response.getData();

                                if(isRrefresh && recyclerView.getAdapter() == signUpResultAdapter){
                                    signUpResultAdapter.setNewData(dataBean);
                                    signUpResultAdapter.setEnableLoadMore(true);
                                }else{
                                    // Replaces the placeholder adapter from onCreate; the
                                    // load-more listener and footer are set before the adapter
                                    // goes onto the RecyclerView.
                                    signUpResultAdapter = new SignUpResultAdapter(response.getData(), SignUPResultActivity.this);

                                    signUpResultAdapter.setOnLoadMoreListener(SignUPResultActivity.this, recyclerView);
                                    signUpResultAdapter.setLoadMoreView(new CustomLoadMoreView());
                                    recyclerView.setAdapter(signUpResultAdapter);
                                    signUpResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            // position indexes the adapter's current list, so the
                                            // member id or mobile is read from the same list the
                                            // row was bound from.
                                            switch (view.getId()) {
                                                case R.id.tv_send_hx_msg:
                                                    // The chat peer is the member id prefixed with m_,
                                                    // opened as a one-to-one conversation.
                                                    ChatActivity.navToChat(SignUPResultActivity.this,"m_"+((SignUpBean.DataBean) adapter.getData().get(position)).getMember_ID(), TIMConversationType.C2C);
                                                    break;
                                                case R.id.tv_call_him:
                                                    call(((SignUpBean.DataBean) adapter.getData().get(position)).getMobile());
                                                    break;
                                                case R.id.tv_send_phone_msg:
                                                    sendMsg(((SignUpBean.DataBean) adapter.getData().get(position)).getMobile());
                                                    break;
                                            }
                                        }
                                    });
                                }

                                // fewer than a full page means there is nothing more to load
                                if (response.getData().size() < PAGE_SIZE) {
                                    // Example: a page of 7 rows ends load-more here, while a full
                                    // page of 20 leaves it on so the next scroll requests page 2.
                                    signUpResultAdapter.loadMoreEnd(mLoadMoreEndGone);
                                }
                            } else {
                                signUpResultAdapter.setEnableLoadMore(true);
                                tv_nomodata.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A null reply ends load-more and shows the no-data view; any
                            // exception thrown on the way is printed, not rethrown.
                            try {
                                signUpResultAdapter.setEnableLoadMore(true);
                                signUpResultAdapter.loadMoreEnd(mLoadMoreEndGone);
                                tv_nomodata.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void call(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The smsto scheme opens a message composer addressed to the mobile number.
     */
    private void sendMsg(String mobile) {
        Uri uri = Uri.parse("smsto:" + mobile);
        Intent intentMSM = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intentMSM);
    }


    /**
     * Sends the same request as initData for the given page and appends the returned rows to the
     * current adapter.
     */
    private void addData(int page) {
        RequestParams params = new RequestParams(SignUPResultActivity.this);
        params.put("OP", "GetApplyResult");
        params.put("Articel_ID", ArticleId);
        params.put("CurrentIndex", page+"");
        params.put("PageSize", "" + PAGE_SIZE);

        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new SignUpCallBack() {
            @Override
            public void onResponse(SignUpBean response) {
                super.onResponse(response);
                if (response != null) {
                    if (response.getErrorCode().equals("200")) {
                        // loadMoreComplete lets the footer fire again on the next scroll to the
                        // end; a page shorter than PAGE_SIZE calls loadMoreEnd instead.
                        signUpResultAdapter.addData(response.getData());
                        if (response.getData().size() < PAGE_SIZE) {
                            signUpResultAdapter.loadMoreEnd(mLoadMoreEndGone);
                        } else {
                            signUpResultAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    signUpResultAdapter.loadMoreEnd(mLoadMoreEndGone);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                SignUPResultActivity.this.page--;
                signUpResultAdapter.loadMoreFail();
            }
        });

    }
}
