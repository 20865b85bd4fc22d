/*
 * Lists the current user's customers in pages, sending the stored USER_ID and the device
 * coordinates with each request. onCreate only starts a one-shot location request; its callback
 * makes the first initData(true) call, whose first successful response creates the adapter, wires
 * load-more and item clicks, and attaches it. After that, pull-to-refresh and every onResume
 * except the first reload the list, and load-more appends pages through addData. The add button
 * opens NewCustomerActivity, and returning from it triggers the onResume reload. mLatitude,
 * mLongitude, page, isErr and mCurrentCounter are shared between the location, list and network
 * callbacks.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.CustomerDetailsActivity;
import com.mireren.pingquan.activity.NewCustomerActivity;
import com.mireren.pingquan.adapter.ChuangKeTJAdapter;
import com.mireren.pingquan.moudel.ConcernSearchBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

public class MyCustomerActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final int PAGE_SIZE = 20;
    private static final int TOTAL_COUNTER = 100;

    private ImageView ivBackMyFans;
    private int page = 1;
    /**
     * Starts true and nothing here clears it, so every load-more request fetches the next page.
     */
    private boolean isErr = true;
    /**
     * False keeps the end-of-list footer visible when paging ends.
     */
    private boolean mLoadMoreEndGone = false;
    private int mCurrentCounter = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private ChuangKeTJAdapter customerAdapter;

    private ProgressDialog mProgressDialog;
    private TextView tvTitle;

    private View mTvAdd;
    /**
     * Shown when a response cannot be parsed into a result object.
     */
    private ImageView ivListEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_my_customer);


        ivBackMyFans = findViewById(R.id.iv_back_myfans);
        ivListEmpty = (ImageView) findViewById(R.id.iv_list_empty);
        tvTitle = findViewById(R.id.tv_my_list_title);
        tvTitle.setText(getResources().getText(R.string.kehu));
        ivBackMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.rv_my_fans_list);
        swipeRefreshLayout = findViewById(R.id.sr_my_fans);
        mTvAdd = findViewById(R.id.tv_add);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mTvAdd.setOnClickListener(this);
        // No list request is sent from here; the first load waits for the location fix.
        getLocation();
    }

    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("正在获取列表信息...");
        mProgressDialog.show();
    }

    @Override
    public void onRefresh() {
        // 首次定位返回前适配器尚未创建
        if (customerAdapter != null) {
            customerAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        }
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {

        swipeRefreshLayout.setEnabled(false);
        // The adapter is non-null here because this listener is registered only when the adapter
        // is created.
        if (customerAdapter.getData().size() < PAGE_SIZE) {
            customerAdapter.loadMoreEnd(true);
        } else {
            // Example: after five full pages of 20 the counter is 100, so paging ends.
            if (mCurrentCounter >= TOTAL_COUNTER) {
                //数据全部加载完毕
                customerAdapter.loadMoreEnd(mLoadMoreEndGone);
            } else {
                if (isErr) {
                    //成功获取更多数据
                    page++;
                    addData(page);
                } else {
                    //获取更多数据失败
                    isErr = true;
                    if (customerAdapter != null) {
                        customerAdapter.loadMoreFail();
                    }
                }
            }
            swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * The latest page from initData; item clicks read their ID from it by position.
     */
    List<ConcernSearchBean.Data> dataBean = null;

    /**
     * Sends the current page with the coordinates; mLatitude goes as y and mLongitude as x.
     */
    private void initData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        RequestParams params = new RequestParams(this);
        params.put("OP", "Customers");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("CurrentIndex", "" + page);
        params.put("PageSize", "" + PAGE_SIZE);
        params.put("y", "" + mLatitude);
        params.put("x", "" + mLongitude);
        OkHttpUtils.post().params(params).url(Constants.URL).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                swipeRefreshLayout.setRefreshing(false);
                try {
                    // Malformed JSON throws and is caught below, leaving the list as it was.
                    ConcernSearchBean resultbean = new Gson().fromJson(response, ConcernSearchBean.class);
                    if (resultbean != null) {
                        if (resultbean.getErrorCode().equals("200")) {
                            dataBean = resultbean.getData();
                            // The adapter and its load-more listener are set up once; later loads
                            // reuse them.
                            if (customerAdapter == null) {
                                customerAdapter = new ChuangKeTJAdapter(MyCustomerActivity.this, false);
                                //开启加载更多监听
                                customerAdapter.setOnLoadMoreListener(MyCustomerActivity.this, recyclerView);
                                customerAdapter.setLoadMoreView(new CustomLoadMoreView());
                                //item点击事件
                                recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        Log.d("点击事件", Integer.toString(position));
                                        Intent intent = new Intent(MyCustomerActivity.this, CustomerDetailsActivity.class);
                                        intent.putExtra("user_id", dataBean.get(position).getID() + "");
                                        startActivity(intent);
                                    }
                                });
                            }

                            customerAdapter.setEnableLoadMore(true);
                            customerAdapter.setNewData(dataBean);
                            mCurrentCounter = PAGE_SIZE;

                            // The adapter is attached on every successful load, including the
                            // first one that creates it.
                            recyclerView.setAdapter(customerAdapter);
                            mCurrentCounter = customerAdapter.getData().size();
                            // Example: 8 customers returned is below 20, so paging ends with the
                            // footer shown.
                            if (resultbean.getData().size() < PAGE_SIZE) {
                                customerAdapter.loadMoreEnd(mLoadMoreEndGone);
                            }
                        }
                    } else {
                        // Gson returns null for an empty body, which lands here and shows the
                        // empty-list image.
                        ivListEmpty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }


    /**
     * Fetches the given page with the same parameters as initData and appends it to the adapter.
     */
    private void addData(int page) {
        RequestParams params = new RequestParams(this);
        params.put("OP", "Customers");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("CurrentIndex", "" + page);
        params.put("PageSize", "" + PAGE_SIZE);

        params.put("y", "" + mLatitude);
        params.put("x", "" + mLongitude);
        OkHttpUtils.post().params(params).url(Constants.URL).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response) {
                // Every response first ends load-more; a 200 result below appends the page and,
                // when the page is full, calls loadMoreComplete so the adapter may ask again.
                customerAdapter.loadMoreEnd(false);
                try {
                    ConcernSearchBean resultbean = new Gson().fromJson(response, ConcernSearchBean.class);
                    if (resultbean != null) {
                        if (resultbean.getErrorCode().equals("200")) {
                            customerAdapter.addData(resultbean.getData());
                            // The recount feeds the TOTAL_COUNTER check in onLoadMoreRequested.
                            mCurrentCounter = customerAdapter.getData().size();
                            if (resultbean.getData().size() < PAGE_SIZE) {
                                customerAdapter.loadMoreEnd(mLoadMoreEndGone);
                            } else {
                                customerAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        customerAdapter.loadMoreEnd(mLoadMoreEndGone);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                MyCustomerActivity.this.page--;
                customerAdapter.loadMoreFail();
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                startActivity(new Intent(MyCustomerActivity.this, NewCustomerActivity.class));
                break;
        }
    }

    /**
     * False during the first onResume, which is skipped because the location callback does the
     * first load; later resumes reload the list.
     */
    private boolean isAgain;

    @Override
    protected void onResume() {
        super.onResume();
        if (isAgain) {
            initData(true);
        } else {
            isAgain = true;
        }
    }

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private String mLatitude = "";
    private String mLongitude = "";

    /**
     * The client is created only once; later calls do nothing while it exists.
     */
    private void getLocation() {
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                    // Coordinates are stored as strings because they are sent as request
                    // parameters.
                    mLatitude = aMapLocation.getLatitude() + "";
                    mLongitude = aMapLocation.getLongitude() + "";
                    // Each fix reloads the list with the new coordinates.
                    initData(true);
                }
            });
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }
}
