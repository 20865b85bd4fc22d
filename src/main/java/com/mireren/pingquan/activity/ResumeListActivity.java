/*
 * Lists resumes received by the logged-in member, loaded in pages of 10 from the "recruitment"
 * operation, with pull-to-refresh and load-more. onCreate reads the user id from preferences, then
 * runs initViews, setAdapters and initListeners in that order, because each uses what the previous
 * one created. getDatas then loads page 1. getDatas replaces the rows with the page in mIntPage,
 * while getMoreDatas appends the next page, and both share mIntPage and mLoadingMore with the
 * scroll listener. Tapping a row opens ContentActivity for that resume's article id.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.adapter.ResumeAdapter;
import com.mireren.pingquan.moudel.ResumeBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
收到的简历
 */
public class ResumeListActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ImageView mIvBackMyfans;
    private TextView mTvMyListTitle;
    private ImageView mIvListEmpty;
    private SwipeRefreshLayout mSrMyFans;
    private RecyclerView mRvMyFansList;
    /**
     * 1-based page sent as CurrentIndex; refresh and the empty image reset it to 1, each load-more
     * raises it first, and a failed load-more lowers it again.
     */
    private int mIntPage = 1;//  刷新界面的数据页数
    private ArrayList<ResumeBean.DataBean> mListResume;
    private ResumeAdapter mAdapterResume;
    private boolean slideToBottom;
    /**
     * True from the start of getMoreDatas until its callback runs; only the scroll listener checks
     * it before starting another page.
     */
    private boolean mLoadingMore;

    /**
     * Member id read from preferences, "" when none is stored, and sent as Member_ID by both
     * fetches.
     */
    private String mUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_resume_list);

        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        initViews();
        //设置适配器
        setAdapters();
        //监听事件
        initListeners();
        //获取数据
        getDatas();
    }


    /***
     * 找到View
     */
    private void initViews() {

        mIvBackMyfans =  findViewById(R.id.iv_back_myfans);
        mTvMyListTitle =  findViewById(R.id.tv_my_list_title);
        mIvListEmpty =  findViewById(R.id.iv_list_empty);
        mSrMyFans = findViewById(R.id.sr_my_fans);
        //列表
        mRvMyFansList =  findViewById(R.id.rv_my_fans_list);
        mRvMyFansList.setLayoutManager(new LinearLayoutManager(this));
    }

    /***
     * 事件监听
     */
    private void initListeners() {

        mIvBackMyfans.setOnClickListener(this);
        mIvListEmpty.setOnClickListener(this);

        //下拉刷新数据
        mSrMyFans.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSrMyFans.setOnRefreshListener(this);


        //点击调转
        mAdapterResume.setLoadMoreView(new CustomLoadMoreView());
        mAdapterResume.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mListResume, the list that the fetch callbacks fill and pass to
                // setNewData.
                startActivity(new Intent(ResumeListActivity.this, ContentActivity.class).putExtra("id",""+mListResume.get(position).getArticle_ID()));

            }
        });

        //判断滑动的位置
        mRvMyFansList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change; only an idle stop at the bottom with no page in flight advances the page.
                // onLoadMoreRequested also advances it, so both paths share mIntPage.
                slideToBottom = isSlideToBottom(mRvMyFansList);
                if (slideToBottom && newState == RecyclerView.SCROLL_STATE_IDLE && !mLoadingMore){
                    Log.e("TAGresponse", "**********************");
                    mIntPage++;
                    getMoreDatas();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    /**
     * 是否已滑动到底部
     * @param recyclerView
     * @return
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Bottom is reached when the visible height plus the scroll offset covers the whole
        // content height. With range 2000 and extent 800, offset 1200 gives 2000 >= 2000 and
        // returns true, while offset 1100 returns false. A list shorter than the screen has extent
        // equal to range, so it also counts as at the bottom.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    /***
     * 设置适配器
     */
    private void setAdapters() {
        mListResume = new ArrayList<>();
        // The adapter is built without mListResume; it only sees the list once a fetch passes it
        // to setNewData.
        mAdapterResume = new ResumeAdapter(this);
        //设置适配器
        mRvMyFansList.setAdapter(mAdapterResume);
    }

    /***
     * 获取收到的简历列表数据
     */
    private void getDatas() {

        NetModelImpl netModel = new NetModelImpl();
        Map<String,String> map = new HashMap<>();
        map.put("OP", "recruitment");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        // Locale country "CN" sends "zh"; every other country sends "en".
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("Member_ID", mUserId);

        map.put("CurrentIndex", mIntPage + "");
        // Page size is fixed at 10 rows, and getMoreDatas sends the same value so the page numbers
        // line up.
        map.put("PageSize", "10");
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModel.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("TAGresponse", "" + response);
                    ResumeBean resumeBean = new Gson().fromJson(response, ResumeBean.class);
                    // A null reply or null data keeps the current rows and only logs a message; a
                    // parse error is caught and printed.
                    if (resumeBean != null && resumeBean.getData() != null) {
                        //清除集合重新加载
                        mListResume.clear();
                        mListResume.addAll(resumeBean.getData());
                        //刷新界面适配器
                        mAdapterResume.setNewData(mListResume);
                    } else {
                        Log.e("TAGresponse", "empty resume data");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Runs after success, empty data or a parse error alike, so the refresh spinner
                // never stays on after a reply; loadMoreEnd(true) then marks load-more as ended
                // for the first page.
                mSrMyFans.setRefreshing(false);
                //是否可以显示上拉加载更多
                mAdapterResume.loadMoreEnd(true);
            }

            @Override
            public void onError(String desc) {
                //得到错误提示
                Log.e("", ""+desc);
                // A failed first-page load only stops the spinner; mIntPage and the shown rows
                // stay as they were.
                mSrMyFans.setRefreshing(false);

            }
        }, this);
    }


    /***
     *  点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_myfans:
                finish();
                break;
            case R.id.iv_list_empty:
                // Tapping the empty image reloads from page 1, the same as a pull to refresh.
                mIntPage = 1;
                getDatas();//刷新界面的数据
                break;
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        mIntPage = 1;
        getDatas();
    }

    /***
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        Log.e("TAGresponse", "**********************");
        // Raises the page before fetching; with pages 1 and 2 loaded, the request asks for
        // CurrentIndex 3.
        mIntPage++;
        getMoreDatas();
    }

    /**
     * 加载更多数据
     */
    private void getMoreDatas() {

        // Set before the request, so a scroll that settles at the bottom in the meantime does not
        // start a second page.
        mLoadingMore = true;
        NetModelImpl netModel = new NetModelImpl();
        Map<String,String> map = new HashMap<>();
        map.put("OP", "recruitment");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("Member_ID", mUserId);

        map.put("CurrentIndex", mIntPage + "");
        map.put("PageSize", "10");
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModel.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("", "" + response);
                    ResumeBean resumeBean = new Gson().fromJson(response, ResumeBean.class);

                    // Appends the new page after the existing rows instead of replacing them.
                    mListResume.addAll(resumeBean.getData());
                    //刷新界面适配器
                    mAdapterResume.setNewData(mListResume);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                //是否可以显示上拉加载更多
                mAdapterResume.loadMoreEnd(false);
                // loadMoreEnd(false) and loadMoreComplete run even when parsing failed;
                // mLoadingMore is cleared last so the scroll listener can request the next page.
                mAdapterResume.loadMoreComplete();
                mLoadingMore = false;
            }

            @Override
            public void onError(String desc) {
                //得到错误提示
                Log.e("", ""+desc);
                // On error mIntPage goes back so the same page is requested again.
                mIntPage--;
                mLoadingMore = false;
                mAdapterResume.loadMoreFail();
                mSrMyFans.setRefreshing(false);

            }
        }, this);
    }
}
