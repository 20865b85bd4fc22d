/*
 * Shows the members returned by the GetVoteMembers operation for one article as a pull-to-refresh
 * list, twenty rows per page. The first load and every pull-down go through getVoteDetails, which
 * replaces the whole list. Pull-up and reaching the last row raise the page number and go through
 * getMoreVoteDetails, which appends that page. mListResult is the very list the adapter draws
 * from, so both paths change it in place and then notify the adapter. mLoadingMore and
 * mLoadGeneration coordinate the two paths so that a refresh makes any page load still in flight
 * drop its result.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.VotePeopleAdapter;
import com.mireren.pingquan.moudel.VotePeopleBean;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：查看参与人员页面
 */

public class VotePeopleActivity extends Activity implements View.OnClickListener {


    private String TAG = "VotePeopleActivity";
    private View mImgBack;
    private PullToRefreshListView mListviewResult;
    private VotePeopleAdapter mAdapterResult;
    private Dialog mDialog;
    private ArrayList<VotePeopleBean.Data> mListResult;
    /**
     * 1-based page number sent as CurrentIndex. Pull-down sets it back to 1, and page loads raise
     * it before the request and lower it again when that page is not taken.
     */
    private int mIntPage = 1;
    private String mArticleId;
    private String mOptionId;
    /**
     * True from the moment getMoreVoteDetails sends its request until either of its callbacks
     * runs. Refresh requests neither set nor check it.
     */
    private boolean mLoadingMore;
    /**
     * Raised by every getVoteDetails call. A page load records the value it started with. If a
     * refresh has run since, the two differ and the page load leaves both the list and the page
     * number alone.
     */
    private int mLoadGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置无标题样式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_vote_people);

        // Order matters here. The views must be found before listeners are attached, and
        // setAdapters must read the article ID and create mListResult before the first request,
        // whose callback writes into that list.
        initViews();
        initListeners();
        setAdapters();
        getVoteDetails();
    }

    /**
     * 设置适配器
     */
    private void setAdapters() {
        mArticleId = getIntent().getStringExtra("articleId");
        mOptionId = getIntent().getStringExtra("optionId");
        mListResult = new ArrayList<>();
        // The adapter is handed mListResult itself, so the callbacks below change the list in
        // place and only need notifyDataSetChanged to redraw.
        mAdapterResult = new VotePeopleAdapter(this, mListResult);
        mListviewResult.setAdapter(mAdapterResult);

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mImgBack = findViewById(R.id.img_back);
        mListviewResult = (PullToRefreshListView) findViewById(R.id.listview_vote_result);
    }

    /**
     * 设置监听事件
     */
    private void initListeners() {
        mImgBack.setOnClickListener(this);
        // BOTH turns on pull-down (reload from page 1) and pull-up (next page) in the same list.
        mListviewResult.setMode(PullToRefreshBase.Mode.BOTH);
        mListviewResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starting over from page 1 also resets the page count, so the next page load asks
                // for page 2.
                mIntPage = 1;
                getVoteDetails();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page counter advances before the request and is rolled back if the
                // request fails or returns no data, so the next pull retries that page.
                if (mLoadingMore) {
                    return;
                }
                mIntPage++;
                getMoreVoteDetails();
            }
        });

        mListviewResult.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last item also loads the next page; while a page load is in
                // flight, neither this nor pull-up starts another.
                if (mLoadingMore) {
                    return;
                }
                mIntPage++;
                getMoreVoteDetails();
            }
        });

        mListviewResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //弹出个人详情页面
                Intent intent = new Intent(VotePeopleActivity.this, PersonalDetailsActivity.class);
                // The click position counts one row ahead of mListResult, so position 1 opens the
                // member at index 0.
                intent.putExtra("memberid", mListResult.get(position - 1).getID());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取参与人员信息 - 刷新
     */
    private void getVoteDetails() {
        // Raised before sending, so a page load still in flight sees a newer generation and drops
        // its response.
        mLoadGeneration++;
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetVoteMembers");
        params.put("Articel_ID", mArticleId);
        params.put("PageSize", "20");
        params.put("CurrentIndex", mIntPage + "");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // Asks for zh only when the device locale's country is CN; every other country gets en.
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils.post()
                .url(Constants.LIVEZX)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed refresh only stops the spinner, and the rows already shown stay
                        // as they were.
                        mListviewResult.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        mListviewResult.onRefreshComplete();
                        Log.e(TAG, response);
                        try {
                            VotePeopleBean people = new Gson().fromJson(response, VotePeopleBean.class);
                            // Any error code other than "200" likewise keeps the current rows.
                            if (people.getErrorCode().equals("200")) {
                                // Clearing first makes a refresh replace the list, so pulling down
                                // repeatedly never duplicates rows.
                                mListResult.clear();
                                mListResult.addAll(people.getData());
                                mAdapterResult.notifyDataSetChanged();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取更多的内容
     */
    private void getMoreVoteDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetVoteMembers");
        params.put("Articel_ID", mArticleId);
        params.put("PageSize", "20");
        params.put("CurrentIndex", mIntPage + "");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        // Captured now, so the callbacks can tell whether a refresh started while this request was
        // out.
        final int generation = mLoadGeneration;
        // Set before sending and cleared first in both callbacks, so a failed or discarded load
        // never blocks later ones.
        mLoadingMore = true;
        OkHttpUtils.post()
                .url(Constants.LIVEZX)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mLoadingMore = false;
                        // Rolls back only when no refresh has run meanwhile. Example: page 3 is in
                        // flight and the user pulls down, so mIntPage becomes 1 and the generation
                        // moves on. If the page request then fails, mIntPage stays 1 instead of
                        // dropping to 0.
                        if (generation == mLoadGeneration) {
                            mIntPage--;
                        }
                        mListviewResult.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        mLoadingMore = false;
                        mListviewResult.onRefreshComplete();
                        Log.e(TAG, response);
                        // A response that began before a refresh is dropped, since appending it
                        // would mix an old page into the freshly loaded first page.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        try {
                            VotePeopleBean people = new Gson().fromJson(response, VotePeopleBean.class);
                            if (people.getErrorCode().equals("200")) {
                                // Appends rather than clears.
                                mListResult.addAll(people.getData());
                                mAdapterResult.notifyDataSetChanged();
                            } else {
                                // A non-"200" code or an unparsable body undoes the increment, so
                                // the same page is asked for next time. A "200" with an empty data
                                // list keeps the advanced number.
                                mIntPage--;
                            }
                        } catch (JsonSyntaxException e) {
                            mIntPage--;
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
