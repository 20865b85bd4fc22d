/*
 * Lists members tied to a product or admin account, page by page, with pull-to-refresh and
 * load-more. onCreate reads the extras, sets the title and starts a one-shot location request; no
 * list is fetched until the location fix arrives, which stores latitude and longitude and calls
 * initData(true). Refresh restarts at page 1, and load-more raises CurrentIndex before calling
 * initData(false). Each response is appended to a lazily created ChuangKeAdapter, which is cleared
 * first whenever page 1 comes back. The location button opens CreatorMapActivity with the same id
 * and account_id_admin.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.newratail.CreatorMapActivity;
import com.mireren.pingquan.adapter.ChuangKeAdapter;
import com.mireren.pingquan.moudel.CreatorListBean;
import com.mireren.pingquan.moudel.PersonalInfoBean;
import com.mireren.pingquan.tecent_chat.presenter.ChatPresenter;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.moudel.MyListInfo;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *创客列表：
 * 1，返回键
 * 2，创客列表
 * 3,跳转地图
 */
public class CreatorListActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private boolean isErr = true;

    private ImageView ivBackMyFans;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PersonalInfoBean mPersonalBean;
    /**
     * 总数据条目数
     **/

    private static final int TOTAL_COUNTER = 100;

    private static final int PAGE_SIZE = 20;

    private ChatPresenter presenter;
    private boolean mLoadMoreEndGone = false;

    private int mCurrentCounter = 0;

    private View iv_location;
    private String id = "";
    private String contentTitle = "";
    private String imgUrl = "";
    private String shareName = "";
    private View tv_nomodata;
    private List<MyListInfo.DataBean> beanList = new ArrayList<>();
    /**
     * Empty strings until the location callback fills them; sent as y (latitude) and x
     * (longitude).
     */
    private String mLatitude = "";
    private String mLongitude = "";
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * 1-based page number sent as CurrentIndex; reset to 1 on refresh and raised by one on each
     * load-more request.
     */
    private int CurrentIndex = 1;
    private String account_id_admin = "";

    /**
     * Overwritten by the type extra in onCreate and sent unchanged in every list request.
     */
    private String type = "1";
    private ArrayList<String> mListChecked;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_creator_list);

        ivBackMyFans = (ImageView) findViewById(R.id.iv_back_myfans);
        ivBackMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_my_fans_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_my_fans);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_nomodata = findViewById(R.id.tv_nomodata);
        id = getIntent().getStringExtra("id");
        account_id_admin = getIntent().getStringExtra("account_id_admin");
        type = getIntent().getStringExtra("type");

        iv_location = findViewById(R.id.iv_location);
        TextView tv_my_list_title = (TextView) findViewById(R.id.tv_my_list_title);
        tv_my_list_title.setText(getIntent().getStringExtra("title"));

        // The title extra doubles as a mode switch: "我的销售" hides the map button and later lets a
        // response replace the title with a count.
        if (getIntent().getStringExtra("title").equals("我的销售")) {
            iv_location.setVisibility(View.GONE);
        } else {
            iv_location.setVisibility(View.VISIBLE);
            iv_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转地图界面
                    startActivity(new Intent(CreatorListActivity.this, CreatorMapActivity.class).putExtra("type", 1).putExtra("id", id).putExtra("account_id_admin", account_id_admin));
                }
            });
        }

        mListChecked = new ArrayList<>();

        // The first list load comes only from the location callback, not from onCreate itself.
        getLocation();
    }


    @Override
    public void onRefresh() {
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is switched off before the next page is fetched; for example, after page
        // 1 this request sends CurrentIndex 2.
        swipeRefreshLayout.setEnabled(false);
        CurrentIndex++;
        initData(false);

    }

    private void initData(final boolean isFresh) {
        if (isFresh) {
            CurrentIndex = 1;
        }

        // Falls back to "1.0" when the package info cannot be read.
        String version = "1.0";
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(this.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "Get_Product_MemberList");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("APPType", "android");
        // ProID and ID are sent only when their extras are neither null nor empty.
        if (id != null && !id.equals("")) {
            params.put("ProID", id);
        }
        if (account_id_admin != null && !account_id_admin.equals("")) {
            params.put("ID", account_id_admin);
        }
        params.put("PageSize", "" + 6);
        params.put("CurrentIndex", "" + CurrentIndex);
        // x carries longitude and y latitude; both are empty strings if no fix has arrived yet,
        // e.g. on a refresh made before the location callback.
        params.put("x", "" + mLongitude);
        params.put("y", "" + mLatitude);
        params.put("type", type);
        params.put("PlantType", "" + 0);
        params.put("version", version);

        OkHttpUtils.post().params(params).url(Constants.WxHandle).build().execute(
                new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure the spinner stops and a toast appears, and the list
                        // stays as it was.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);
                        if (!isFresh) {
                            CurrentIndex--;
                            mChuangKeTJAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(CreatorListActivity.this, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("创客推荐", "" + response);
                        CreatorListBean bean = new Gson().fromJson(response, CreatorListBean.class);

                        // Any other errorCode leaves the list untouched, but the refresh spinner
                        // is still stopped below.
                        if (bean.getErrorCode().equals("200")) {
                            // The adapter is built on the first successful response and reused
                            // afterwards, so load-more keeps appending to the same data.
                            if (mChuangKeTJAdapter == null) {
                                mChuangKeTJAdapter = new ChuangKeAdapter(CreatorListActivity.this);
                                mChuangKeTJAdapter.setOnLoadMoreListener(CreatorListActivity.this);
                            }
                            // Page 1 replaces the list: old rows are cleared before the new ones
                            // are appended.
                            if (CurrentIndex == 1) {
                                if (mChuangKeTJAdapter.getData() != null) {
                                    mChuangKeTJAdapter.getData().clear();
                                }
                                recyclerView.setLayoutManager(new LinearLayoutManager(CreatorListActivity.this));
                            }
                            // In the "我的销售" mode the title shows the total from the first row's
                            // RecordCount, e.g. a RecordCount of 12 becomes "当前有12名销售".
                            if (bean.getData().size() > 0 && getIntent().getStringExtra("title").equals("我的销售")) {
                                TextView tv_my_list_title = (TextView) findViewById(R.id.tv_my_list_title);
                                tv_my_list_title.setText("当前有" + bean.getData().get(0).getRecordCount() + "名销售");
                            }
                            mChuangKeTJAdapter.addData(bean.getData());
                            if (recyclerView.getAdapter() != mChuangKeTJAdapter) {
                                recyclerView.setAdapter(mChuangKeTJAdapter);
                            }
                            // A full page keeps load-more open; a short page calls loadMoreEnd(false),
                            // keeping the end view visible.
                            if (bean.getData().size() < 6) {
                                mChuangKeTJAdapter.loadMoreEnd(false);
                            } else {
                                mChuangKeTJAdapter.loadMoreComplete();
                            }
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(true);

                    }
                });

    }

    private void getLocation() {
        // Runs once per activity: the client is created on the first call and later calls do
        // nothing.
        if (null == mlocationClient) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());

                    // Each fix reloads page 1 with the new coordinates; setOnceLocation(true)
                    // limits this to a single fix.
                    mLatitude = "" + aMapLocation.getLatitude();//获取纬度
                    mLongitude = "" + aMapLocation.getLongitude();
                    initData(true);

                }
            });
            //设置定位一次
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    private ChuangKeAdapter mChuangKeTJAdapter;

    /**
     * Launches this screen; accountIdAdmin, type and id are concatenated with "" so a null
     * argument arrives as the text "null", while title is passed as is and must not be null
     * because onCreate calls equals on it.
     */
    public static void start(Context context, String accountIdAdmin, String type, String id, String title) {
        Intent intent = new Intent(context, CreatorListActivity.class);
        intent.putExtra("account_id_admin", accountIdAdmin + "");
        intent.putExtra("type", type + "");
        intent.putExtra("title", title);
        intent.putExtra("id", id + "");
        context.startActivity(intent);
    }
}
