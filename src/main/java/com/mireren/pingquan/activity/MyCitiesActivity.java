/*
 * Shows a paged list of cities for one member and opens that member's details when a row is
 * tapped. The member is either the one passed in the USERID extra, whose title and head image come
 * from the NICKNAME and HEAD_IMG extras, or, when that extra is missing, the stored USER_ID.
 * getDatas fetches the page held in mIntPage, ten rows at a time, and appends the rows to
 * mListCities, the list the adapter shows; page 1 replaces the list instead. Pull-down resets the
 * page to 1, while pull-up and reaching the last row advance it. mLoading is true from the moment
 * a request starts until either of its callbacks runs.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.MyCitiesAdapter;
import com.mireren.pingquan.moudel.MyCitiesBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCitiesActivity extends Activity implements View.OnClickListener {
    private ImageView mImgBack;
    private PullToRefreshListView mListviewCities;
    private MyCitiesAdapter mAdapterCities;
    private ArrayList<MyCitiesBean.Data> mListCities;
    /**
     * Page number sent as CurrentIndex, starting at 1; pull-down resets it to 1, and pull-up or
     * scrolling to the last row increments it before each fetch.
     */
    private int mIntPage = 1;
    /**
     * Checked only by the last-row listener, so that scrolling to the end starts no new fetch
     * while one is pending.
     */
    private boolean mLoading = false;
    private TextView mTvNomodata;
    private String TAG = "MyScActivity";
    private String mUserId = "";
    private TextView mTvTitle;
    private CircleImageView mImgHead;
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    private static final int TYPE11 = 3;
    public static final String USERID = "userId";
    public static final String HEAD_IMG = "head_img";
    public static final String NICKNAME = "nickname";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_cities);
        // Null when the activity was started without a USERID extra, and that case is treated as
        // viewing the signed-in user's own cities.
        mUserId = getIntent().getStringExtra(USERID);
        initViews();
        if (mUserId == null) {
            mTvTitle.setText("我的家");
            // Falls back to the empty string if no USER_ID was stored, and that empty string is
            // then sent as Member_ID.
            mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        } else {
            mTvTitle.setText(getIntent().getStringExtra(NICKNAME));
            GlideUtils.loadHead(this,getIntent().getStringExtra(HEAD_IMG),mImgHead);
        }
        // setAdapters must run before getDatas, because it creates mListCities, which onResponse
        // clears and fills.
        initListeners();
        setAdapters();
        getDatas();
    }


    private void initViews() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mImgHead = (CircleImageView) findViewById(R.id.img_head);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mListviewCities = (PullToRefreshListView) findViewById(R.id.listview_cities);
        mTvNomodata = (TextView) findViewById(R.id.tv_nomodata);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mListviewCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCitiesActivity.this, PersonalDetailsActivity.class);
                // The reported position is one past the index into mListCities, so a tap at
                // position 1 reads mListCities.get(0). ID, Account_ID and User_Group_ID are passed
                // on as strings.
                intent.putExtra("memberid", mListCities.get(position - 1).getID() + "");
                intent.putExtra("AccountID", mListCities.get(position - 1).getAccount_ID() + "");
                intent.putExtra("UserGroupId", mListCities.get(position - 1).getUser_Group_ID() + "");
                startActivity(intent);
            }
        });
        //设置刷新模式
        mListviewCities.setMode(PullToRefreshBase.Mode.BOTH);
        mListviewCities.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                mIntPage = 1;
                // With the page back at 1, onResponse clears mListCities before adding, so the
                // list is replaced rather than extended.
                getDatas();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                mIntPage++;
                getDatas();
            }
        });
        //拉到底监听器
        mListviewCities.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                //加载下一页数据
                if (mLoading) {
                    return;
                }
                // Only runs when no request is pending. For example, at page 2 with nothing
                // loading, the next fetch asks for page 3.
                mIntPage++;
                getDatas();
            }
        });
    }


    private void setAdapters() {
        mListCities = new ArrayList<>();
        // The adapter is handed mListCities itself, so getDatas edits that list in place and then
        // calls notifyDataSetChanged instead of building a new adapter.
        mAdapterCities = new MyCitiesAdapter(this, R.layout.grid_item_my_cities, mListCities);
        mListviewCities.setAdapter(mAdapterCities);
    }

    private void getDatas() {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberCity");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", mUserId);
        params.put("CurrentIndex", mIntPage + "");
        params.put("PageSize", "10");
        // Country CN gives zh and any other country gives en. A zh_TW locale, for example, sends
        // en.
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        // Set before the request and cleared in both callbacks, so it stays true for the life of
        // one request.
        mLoading = true;
        OkHttpUtils.post().url(Constants.CHECK_VERSION).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, "" + e.toString());
                mLoading = false;
                // Ends the pull indicator, so a failed request does not leave the list showing as
                // refreshing.
                mListviewCities.onRefreshComplete();
                // The empty-state text is shown on any failure and hidden again by a later
                // success.
                mTvNomodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                mLoading = false;
                mListviewCities.onRefreshComplete();
                Log.e("tag", "response" + response);
                MyCitiesBean MyCitiesBean = new Gson().fromJson(response, MyCitiesBean.class);
                // Only errorCode 200 counts as success. Any other code shows the empty-state text
                // and leaves the rows already loaded in place.
                if (MyCitiesBean.getErrorCode().equals("200")) {
                    if (mIntPage == 1) {
                        mListCities.clear();
                    }
                    mListCities.addAll(MyCitiesBean.getData());
                    mAdapterCities.notifyDataSetChanged();
                    // An empty page also hides the empty-state text, because only the error code
                    // decides its visibility.
                    mTvNomodata.setVisibility(View.GONE);
                } else {
                    mTvNomodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
