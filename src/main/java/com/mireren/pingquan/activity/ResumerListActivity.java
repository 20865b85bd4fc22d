/*
 * Lists the members who sent a resume for one recruitment article, given by the "article_id"
 * intent extra, in pages of 10 from the "recruitment_Article" operation. onCreate reads the user
 * id and article id, then runs initViews, setAdapters and initListeners in that order, because
 * each uses what the previous one created. getDatas then loads page 1. getDatas replaces the rows
 * and getMoreDatas appends them, both only when the reply's ErrorCode is "200", and both share
 * mIntPage and mLoadingMore with the scroll listener. Tapping a row opens PersonalDetailsActivity
 * for that member.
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
import com.mireren.pingquan.adapter.ResumerAdapter;
import com.mireren.pingquan.moudel.ResumerBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
招聘文章下投递简历的列表
 */
public class ResumerListActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ImageView mIvBackMyfans;
    private TextView mTvMyListTitle;
    private ImageView mIvListEmpty;
    private SwipeRefreshLayout mSrMyFans;
    private RecyclerView mRvMyFansList;
    /**
     * 1-based page sent as CurrentIndex; refresh resets it to 1, each load-more raises it first,
     * and a failed or non-200 load-more lowers it again.
     */
    private int mIntPage = 1;//  刷新界面的数据页数
    private ArrayList<ResumerBean.DataBean> mListResumer;
    private ResumerAdapter mAdapterResumer;
    private boolean slideToBottom;
    /**
     * True while getMoreDatas waits for a reply; only the scroll listener checks it.
     */
    private boolean mLoadingMore;
    /**
     * Article id from the intent, null if the extra is absent, and sent as Article_ID by both
     * fetches.
     */
    private String mArtivleId = "";

    private String mUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_resumer_list);

        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        mArtivleId = getIntent().getStringExtra("article_id");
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
        mAdapterResumer.setLoadMoreView(new CustomLoadMoreView());
        // Passes the row's Member_ID as the string extra "memberid", read from mListResumer by
        // position.
        mAdapterResumer.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //跳转到个人详情
                startActivity(new Intent(ResumerListActivity.this, PersonalDetailsActivity.class).putExtra("memberid",""+mListResumer.get(position).getMember_ID()));
            }
        });

        //判断滑动的位置
        mRvMyFansList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on every scroll state change; only a stop at the bottom with no page in
                // flight raises mIntPage and loads the next page, the same path
                // onLoadMoreRequested takes.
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
        // True once the visible height plus the offset reaches the content height, for example
        // extent 800 + offset 1200 >= range 2000; a list shorter than the screen counts as at the
        // bottom.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    /***
     * 设置适配器
     */
    private void setAdapters() {
        mListResumer = new ArrayList<>();
        // The adapter gets mListResumer at construction, and both fetch callbacks pass it again to
        // setNewData after changing it.
        mAdapterResumer = new ResumerAdapter(this,mListResumer);
        //设置适配器
        mRvMyFansList.setAdapter(mAdapterResumer);
    }

    /***
     * 获取收到的简历列表数据
     */
    private void getDatas() {

        NetModelImpl netModel = new NetModelImpl();
        Map<String,String> map = new HashMap<>();
        map.put("OP", "recruitment_Article");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", mUserId);
        // Article_ID selects which recruitment article's applicants are listed; no lang parameter
        // is sent for this operation.
        map.put("Article_ID", mArtivleId);

        map.put("CurrentIndex", mIntPage + "");
        map.put("PageSize", "10");
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModel.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The spinner is stopped and load-more is ended before parsing, so both happen
                // even when the body is not valid JSON.
                Log.e("", ""+response);
                //滚动条
                mSrMyFans.setRefreshing(false);
                //上滑刷新
                mAdapterResumer.loadMoreEnd(true);
                try {
                    ResumerBean resumerBean = new Gson().fromJson(response, ResumerBean.class);
                    // Only ErrorCode "200" replaces the rows; any other code keeps the current
                    // list and leaves mIntPage unchanged.
                    if (resumerBean.getErrorCode().equals("200")){
                        mListResumer.clear();
                        mListResumer.addAll(resumerBean.getData());
                        //刷新界面适配器
                        mAdapterResumer.setNewData(mListResumer);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String desc) {
                //得到错误提示
                Log.e("", ""+desc);
                // A failed first-page load only stops the spinner; the rows and mIntPage stay as
                // they were.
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
        // Only the back button has a case; a tap on the empty image reaches this method but
        // matches nothing.
        switch (v.getId()) {
            case R.id.iv_back_myfans:
                finish();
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
        // Raises the page before fetching; with pages 1 and 2 shown, the request asks for
        // CurrentIndex 3, and a failed or non-200 reply brings it back to 2.
        mIntPage++;
        getMoreDatas();
    }

    /**
     * 加载更多数据
     */
    private void getMoreDatas() {

        // Set before the request, so a scroll that settles at the bottom meanwhile does not start
        // a second page.
        mLoadingMore = true;
        NetModelImpl netModel = new NetModelImpl();
        Map<String,String> map = new HashMap<>();
        map.put("OP", "recruitment_Article");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", mUserId);
        map.put("Article_ID", mArtivleId);

        map.put("CurrentIndex", mIntPage + "");
        map.put("PageSize", "10");
        map.put("APPType", "android");
        map.put("PlantType", "0");

        netModel.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("", ""+response);
                mSrMyFans.setRefreshing(false);
                // Clears the in-flight flag and ends load-more before the reply is parsed, so the
                // scroll listener can start another page even when this one is rejected or
                // unparseable.
                mLoadingMore = false;
                mAdapterResumer.loadMoreEnd(true);
                try {
                    ResumerBean resumerBean = new Gson().fromJson(response, ResumerBean.class);
                    // Rows are appended only on ErrorCode "200". Any other code leaves the list
                    // unchanged and steps mIntPage back, so the same page is requested again.
                    if (resumerBean.getErrorCode().equals("200")){
                        mListResumer.addAll(resumerBean.getData());
                        //刷新界面适配器
                        mAdapterResumer.setNewData(mListResumer);
                    } else {
                        mIntPage--;
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String desc) {
                //得到错误提示
                Log.e("", ""+desc);
                // On error mIntPage goes back so the same page is requested again.
                mIntPage--;
                mLoadingMore = false;
                mAdapterResumer.loadMoreFail();
                mSrMyFans.setRefreshing(false);

            }
        }, this);
    }
}
