/*
 * Shows a map screen with a horizontal tab list of channels and a bottom list, in one of two modes
 * picked by the intent's "type" extra: shops, or members when it is 1. Startup runs in a fixed
 * order. The map is created, a channel list is fetched and shown as tabs with "全部" prepended, one
 * location fix is taken, and the list request for the selected channel and coordinates fills the
 * map with markers and the bottom list with the first result. Map taps, tab taps and, in member
 * mode, scrolling to the end of the list send the request again using the shared fields
 * Channel_one, mLatitude, mLongitude and CurrentIndex. The parsed response beans stay in fields,
 * so marker info windows, the "show all" button and the adapters read whatever response arrived
 * last.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.ChuangKeTJAdapter;
import com.mireren.pingquan.adapter.TalentTabRvAdapter;
import com.mireren.pingquan.moudel.AccountListDataBean;
import com.mireren.pingquan.moudel.ChannelDataBean;
import com.mireren.pingquan.moudel.ConcernSearchBean;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.RatingBar;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 地图找店
 */
public class NewRetailMapActivity extends Activity {

    /**
     * Bottom list under the map. In shop mode it shows RvAdapter, in member mode
     * ChuangKeTJAdapter.
     */
    private RecyclerView rv;
    private RecyclerView rv_tab;
    private ImageView iv_loading;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;

    private Animation bottomHide;
    private Animation bottomShow;
    private MapView map;
    private ImageView iv_location;
    /**
     * Coordinates are kept as strings because they go straight into the request map: the longitude
     * is sent as "x" and the latitude as "y". A location fix or a map tap overwrites them.
     */
    private String mLatitude="0.0";//纬度
    private String mLongitude="0.0";//经度
    /**
     * Not read or written anywhere in this class.
     */
    private LatLonPoint searchLatlonPoint;//经纬度
    private ImageView ivBack;
    private TextView tv_city_name;
    private TextView tv_all_account;
    private TestBean testBean;
    private AccountListDataBean accountListDataBean;
    private AutoRelativeLayout rl_bottom;
    /**
     * Rows shown by RvAdapter. Each shop response resets it to one record, and the "show all"
     * button refills it with the whole response.
     */
    private List<AccountListDataBean.DataBean> mListAccount;
    private RvAdapter rvAdapter;
    /**
     * Sent as PageSize on both list requests.
     */
    private int PageSize=10;
    /**
     * 1-based page number sent as CurrentIndex. Only member mode advances it, by one each time the
     * list comes to rest at its end. A member tab tap resets it to 1. A request with page 1 clears
     * the bottom list before adding to it.
     */
    private int CurrentIndex =1;
    /**
     * Sent as KeyWord on both list requests. Nothing in this class changes it, so it stays empty.
     */
    private String KeyWord="";
    private String type="0";
    private boolean istrue;
    private ArrayList<ConcernSearchBean.Data> mListMember=new ArrayList<>();
    private boolean isshow;
    private boolean isInputKeySearch;
    private boolean isItemClickAction;
    /**
     * ID of the selected channel tab, sent as Channel_one. It is set from the preselected tab when
     * the channel list loads and again on each tab tap. The prepended "全部" tab has ID "0".
     */
    private String Channel_one="";
    private ConcernSearchBean concernSearchBean;
    private ChuangKeTJAdapter chuangKeTJAdapter;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Chooses the location-dot mode in showMeLocation. A map tap sets it to false, so the redraw
     * that follows does not re-center on the user. A non-empty response sets it back to true only
     * after that redraw.
     */
    private boolean isLocation=true;
    private Marker locationMarker;
    /**
     * Coordinates of the last map tap, projected to screen pixels to place the fixed pin. Until
     * the first tap they hold the double default of 0.0.
     */
    private double latitude;
    private double longitude;
    /**
     * Saved tab index read from the "accountposition" preference. The tab preselected at startup
     * is integer + 1, because "全部" is inserted at index 0.
     */
    private int integer;
    private TalentTabRvAdapter talentTabRvAdapter;
    private ChannelDataBean channelDataBean;
    /**
     * 1 selects member mode and any other value selects shop mode. It is read from the intent and
     * decides which channel source, list request and tab adapter are used.
     */
    private int makerOrother=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_new_retail_map);
        // The stored value must be a decimal integer string. The default "0" gives 0, which
        // preselects the first server channel after "全部".
        integer = Integer.valueOf(SPUtils.getPrefString(this, "accountposition", "0")).intValue();
        makerOrother = getIntent().getIntExtra("type", 0);
        initView();
        // MapView must get onCreate before showMeLocation calls getMap. aMap must also exist
        // before initListener registers the map click listener, so these calls keep this order.
        map.onCreate(savedInstanceState);
        showMeLocation();
        initData();
        initListener();

    }

    //第一次进来获取到频道id 再调起获取 定位和地图点进行后面的显示
    private void initData() {
        // The two modes fetch channels from different endpoints and build different tab adapters.
        // Both paths end by calling getLocation.
        if(makerOrother==1){
            initTabRV();
        }else {
            getChannlData();
        }

    }

    /**
     * 创客频道数据
     */
    private void initTabRV() {
        HashMap<String, String> hashMap=new HashMap<>();
        hashMap.put("user_Group_ID", Constants.GROUPID);
        hashMap.put("Account_ID",Constants.ACCOUNT_ID);
        hashMap.put("op", "GetChannelListJson");
        // A device country of CN sends lang "zh". Any other country sends "en".
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            hashMap.put("lang", "" + "zh");
        } else {
            hashMap.put("lang", "" + "en");
        }
        hashMap.put("ClearCache", "1");
        hashMap.put("APPType", "android");
        hashMap.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel. postNetValue(Constants.LIVEZX, hashMap,new NetConnectionBack() {
            @Override
            public void onSuccess(String x) {
                // Stores the raw channel JSON under the "talent" preference before parsing it.
                SPUtils.setPrefString(NewRetailMapActivity.this,"talent",x);
                progressJson2(x);
                // Runs even when parsing failed or the list was empty. In that case Channel_one
                // keeps its previous value, which is empty at startup.
                getLocation();
            }

            @Override
            public void onError(String x) {
                Toast.makeText(NewRetailMapActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        },NewRetailMapActivity.this);
    }



    private void progressJson2(String x) {
        Log.e("TAG","response"+x);
        try {
            testBean = new Gson().fromJson(x, TestBean.class);
            // Runs only when the server sent at least one channel. Because the list then grows by
            // one, index integer + 1 must fall within the new size.
            if(testBean!=null&&testBean.getData().size()>0){
            if (testBean != null) {
                // Worked case: with 3 channels and integer 0, the list becomes ["全部", c1, c2, c3].
                // Index 1 (c1) is checked and its ID becomes Channel_one, so "全部" is not the
                // default selection.
                TestBean.DataBean dataBean = new TestBean.DataBean();
                dataBean.setCheck(false);
                dataBean.setID("0");
                dataBean.setChannel_Name("全部");
                testBean.getData().add(0, dataBean);
                    // Exactly one tab is checked here, the one at integer + 1. The tab adapter
                    // reads this flag to color the selected tab.
                    for (int i = 0; i < testBean.getData().size(); i++) {
                        if (integer + 1 == i) {
                            testBean.getData().get(i).setCheck(true);
                        } else {
                            testBean.getData().get(i).setCheck(false);
                        }
                    }
                    RvChannelMKAdapter rvChannelMKAdapter = new RvChannelMKAdapter();
                rv_tab.setAdapter(rvChannelMKAdapter);
                rv_tab.setLayoutManager(new LinearLayoutManager(NewRetailMapActivity.this, LinearLayoutManager.HORIZONTAL,false));
                // Scrolls the horizontal tab list so the preselected tab is on screen.
                rv_tab.scrollToPosition(integer + 1);
                Channel_one=testBean.getData().get(integer + 1).getID() + "";

            }
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();

        }
    }


    /**
     * 商家频道数据
     */
    private void getChannlData() {
        NetModelImpl netModel = new NetModelImpl();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_Group_ID", Constants.GROUPID);
        hashMap.put("OP", "GetChannelList");
        hashMap.put("parentid", "0");
        netModel.postNetValue(Constants.NewNeatail, hashMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String x) {
                try {
                    channelDataBean = new Gson().fromJson(x, ChannelDataBean.class);
                    // Same layout as the 创客 branch: "全部" is prepended and the tab at integer + 1
                    // is preselected. Nothing is inserted unless the list, with "全部" added, holds
                    // index integer + 1.
                    if (channelDataBean != null && channelDataBean.getData().size() > integer) {
                        ChannelDataBean.DataBean dataBean = new ChannelDataBean.DataBean();
                        dataBean.setCheck(false);
                        dataBean.setID("0");
                        dataBean.setChannel_Name("全部");
                        channelDataBean.getData().add(0, dataBean);
                        for (int i = 0; i < channelDataBean.getData().size(); i++) {
                            if (integer + 1 == i) {
                                channelDataBean.getData().get(i).setCheck(true);
                            } else {
                                channelDataBean.getData().get(i).setCheck(false);
                            }
                        }
                        RvChannelAdapter rvChannelAdapter = new RvChannelAdapter();
                        rv_tab.setAdapter(rvChannelAdapter);
                        rv_tab.setLayoutManager(new LinearLayoutManager(NewRetailMapActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        rv_tab.scrollToPosition(integer + 1);
                        Channel_one = channelDataBean.getData().get(integer + 1).getID() + "";
                        // In this mode location and list loading start only inside the guard. A
                        // short or unparsable channel list leaves the screen without a list
                        // request.
                        getLocation();

                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String x) {
                Toast.makeText(NewRetailMapActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        }, this);

    }


    private void getLocation() {
        // The loading indicator stays visible until a list response or a failed location fix calls
        // hintImageView.
        showImageView();//使用定位的时候要显示图标 注意关闭定位图标
        // The client is created only once. setOnceLocation gives one fix per startLocation, so
        // later calls never locate again. They reuse the stored coordinates, which may come from a
        // map tap.
        if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Each successful fix updates the title and the query coordinates, then loads
                    // the list for the current mode.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                        hintImageView();
                        Toast.makeText(NewRetailMapActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    tv_city_name.setText(aMapLocation.getAoiName());
                    mLatitude = aMapLocation.getLatitude() + "";
                    mLongitude = aMapLocation.getLongitude() + "";
                    if (makerOrother == 1) {
                        getMemberListData();
                    } else {
                        getListData();
                    }

                }
            });
            // A single high-accuracy fix. Its listener starts the first list request.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
                istrue = false;
            } else {
                // The client already exists, so the list is requested right away with the current
                // mLatitude and mLongitude.
                if (makerOrother == 1) {
                    getMemberListData();
                } else {
                    getListData();
                }

            }


    }

    /**
     * 获取创客数据
     */
    private void getMemberListData() {
        // The member adapter and its layout manager are attached only once. Later responses pass
        // it new data through setNewData.
        if(chuangKeTJAdapter==null){
            chuangKeTJAdapter = new ChuangKeTJAdapter(this);
            rv.setLayoutManager(new LinearLayoutManager(NewRetailMapActivity.this));
            rv.setAdapter(chuangKeTJAdapter);
        }
        istrue = true;
        NetModelImpl netModel = new NetModelImpl();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("OP", "GetMemberList");
        hashMap.put("user_Group_ID", Constants.GROUPID);
        hashMap.put("Account_ID", Constants.ACCOUNT_ID);
        // Both list requests share one set of paging, keyword, channel and coordinate fields. Only
        // the OP value, the endpoint and the member-only IDs differ.
        hashMap.put("Channel_one", Channel_one);
        hashMap.put("Channel_two", "");
        hashMap.put("PageSize", PageSize + "");
        hashMap.put("CurrentIndex", CurrentIndex + "");
        hashMap.put("KeyWord", KeyWord);
        hashMap.put("type", type);
        hashMap.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        hashMap.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", "") + "");
        hashMap.put("OrderType", "");
        hashMap.put("AuthType", "");
        // x carries the longitude and y the latitude, the same order the response records use.
        hashMap.put("x", mLongitude + "");
        hashMap.put("y",mLatitude + "");
        netModel.postNetValue(Constants.ThreeLoginUrl, hashMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String x) {
                hintImageView();
                Log.e("TAGresponse==Maker", x);
                try {
                    concernSearchBean = new Gson().fromJson(x, ConcernSearchBean.class);
                    // Anything except errorCode "200" hides the bottom panel and clears the map,
                    // just like an empty result.
                    if (concernSearchBean != null && concernSearchBean.getErrorCode().equals("200")) {
                            List<ConcernSearchBean.Data> data = concernSearchBean.getData();
                            // Clearing the map removes earlier markers, including the last fixed
                            // pin, before this response is drawn.
                            aMap.clear();
                            // The argument is ignored. The pin is placed from the latitude and
                            // longitude fields instead.
                            addMarkerInScreenCenter(null);
                            if (concernSearchBean.getData().size() > 0) {
                                tv_all_account.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.VISIBLE);
                                rl_bottom.setVisibility(View.VISIBLE);
                                tv_all_account.setText("查看更多创客");
                                // Redraws the location dot and resets zoom to 8 while isLocation
                                // still holds the value set by a map tap. The next line then
                                // restores the default.
                                showMeLocation();
                                isLocation = true;
                                for (int i = 0; i < data.size(); i++) {
                                    Double x1;
                                    Double y;
                                    try {
                                        x1 = Double.valueOf(data.get(i).getAddress_X());
                                        y = Double.valueOf(data.get(i).getAddress_Y());
                                    } catch (NumberFormatException e) {
                                        continue;
                                    }
                                    // Address_Y is the latitude and Address_X the longitude. A
                                    // record whose value does not parse gets no marker.
                                    LatLng latLng = new LatLng(y, x1);
                                    // The marker's zIndex holds the record index i as a float. The
                                    // info-window listener casts it back, so the third record (i =
                                    // 2) resolves to getData().get(2).
                                    Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(data.get(i).getRealName())
                                            .snippet("")
                                            .zIndex(i));//zIndex记录数据下标，点击信息窗时取回
                                    BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                            R.drawable.shopposition));//显示自定义的图标
                                    marker.setIcon(bd);//把自定义的Bitmap传进来
                                }


                                // The listener reads the concernSearchBean field when the click
                                // happens, so the index is looked up in the latest response. Any
                                // failure, such as an index outside it, is caught and only logged.
                                aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                                    @Override
                                    public void onInfoWindowClick(Marker marker) {
                                        try {
                                            startActivity(new Intent(NewRetailMapActivity.this, TailDetailsActivity.class).putExtra("id", concernSearchBean.getData().get((int) marker.getZIndex()).getID()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // On page 1 the bottom list is emptied first. On later pages the
                                // first record of the new page is added to what is there.
                                if (CurrentIndex == 1) {
                                    mListMember.clear();
                                }
                                // Only the first record is listed at first. The "查看更多创客" button
                                // replaces the list with every record of the last response.
                                mListMember.add(concernSearchBean.getData().get(0));
                                chuangKeTJAdapter.setNewData(mListMember);

                            } else {
                                Toast.makeText(NewRetailMapActivity.this, "没有找到您要的哦1", Toast.LENGTH_SHORT).show();
                                tv_all_account.setVisibility(View.GONE);
                                rv.setVisibility(View.GONE);
                                rl_bottom.setVisibility(View.GONE);
                                aMap.clear();
                                showMeLocation();
                            }

                    } else {
                        // A non-200 or null response hides the bottom panel and returns the map to
                        // the location dot at zoom 8. A JSON syntax error is only logged and
                        // leaves the screen as it was.
                        tv_all_account.setVisibility(View.GONE);
                        rv.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                        aMap.clear();
                        showMeLocation();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String x) {
                hintImageView();
                Toast.makeText(NewRetailMapActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                Log.e("TAGresponse", x);
            }
        }, this);
    }

    /**
     * 获取商家数据
     */
    private void getListData() {
        istrue = true;
        NetModelImpl netModel = new NetModelImpl();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("OP", "GetAccountList");
        hashMap.put("user_Group_ID", Constants.GROUPID);
        hashMap.put("Account_ID", Constants.ACCOUNT_ID);
        hashMap.put("Channel_one", Channel_one);
        hashMap.put("Channel_two", "");
        hashMap.put("PageSize", PageSize + "");
        hashMap.put("CurrentIndex", CurrentIndex + "");
        hashMap.put("KeyWord", KeyWord);
        hashMap.put("type", type);
        hashMap.put("x", mLongitude + "");
        hashMap.put("y",mLatitude + "");
        netModel.postNetValue(Constants.NewNeatail, hashMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String x) {
                hintImageView();
                Log.e("TAGresponse", x);
                try {
                    accountListDataBean = new Gson().fromJson(x, AccountListDataBean.class);
                    // Same flow as the member request, but with shop records, the shop endpoint
                    // and a new RvAdapter on each successful response.
                    if (accountListDataBean != null && accountListDataBean.getErrorCode().equals("200")) {
                            List<AccountListDataBean.DataBean> data = accountListDataBean.getData();
                            aMap.clear();
                            addMarkerInScreenCenter(null);
                            if (accountListDataBean.getData().size() > 0) {
                                tv_all_account.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.VISIBLE);
                                rl_bottom.setVisibility(View.VISIBLE);
                                // Shows the count of records in this one response. For example, 7
                                // records display "查看全部7个商户".
                                tv_all_account.setText("查看全部" + (accountListDataBean.getData().size() + "") + "个商户");
                                showMeLocation();
                                isLocation = true;
                                for (int i = 0; i < data.size(); i++) {
                                    Double x1;
                                    Double y;
                                    try {
                                        x1 = Double.valueOf(data.get(i).getX());
                                        y = Double.valueOf(data.get(i).getY());
                                    } catch (NumberFormatException e) {
                                        continue;
                                    }
                                    LatLng latLng = new LatLng(y, x1);
                                    Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(data.get(i).getSite_title())
                                            .snippet("")
                                            .zIndex(i));//zIndex记录数据下标，点击信息窗时取回
                                    BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                            R.drawable.shopposition));//显示自定义的图标
                                    marker.setIcon(bd);//把自定义的Bitmap传进来
                                }


                                // Resolves the tapped marker against accountListDataBean as it is
                                // at click time, through the zIndex index, and opens
                                // TailDetailsActivity with that record's ID.
                                aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                                    @Override
                                    public void onInfoWindowClick(Marker marker) {
                                        try {
                                            startActivity(new Intent(NewRetailMapActivity.this, TailDetailsActivity.class).putExtra("id", accountListDataBean.getData().get((int) marker.getZIndex()).getID()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // In shop mode CurrentIndex is never advanced in this class, so
                                // each response resets the list to this response's first record.
                                if (CurrentIndex == 1) {
                                    mListAccount.clear();
                                }
                                mListAccount.add(accountListDataBean.getData().get(0));
                                // A new adapter is built for each response and reads mListAccount
                                // directly. The "show all" button later notifies this same adapter
                                // after refilling that list.
                                rvAdapter = new RvAdapter();
                                //设置显示list列表

                                rv.setAdapter(rvAdapter);
                                rv.setLayoutManager(new LinearLayoutManager(NewRetailMapActivity.this));
                            } else {
                                Toast.makeText(NewRetailMapActivity.this, "没有找到您要的哦1", Toast.LENGTH_SHORT).show();
                                tv_all_account.setVisibility(View.GONE);
                                rv.setVisibility(View.GONE);
                                rl_bottom.setVisibility(View.GONE);
                                aMap.clear();
                                showMeLocation();
                            }

                    } else {
                        tv_all_account.setVisibility(View.GONE);
                        rv.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                        aMap.clear();
                        showMeLocation();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String x) {

                hintImageView();
                Toast.makeText(NewRetailMapActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                Log.e("TAGresponse", x);
            }
        }, this);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_all_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示列表数据
                if (makerOrother == 1) {
                    // No list response has been parsed yet, so there is nothing to show.
                    if (concernSearchBean == null) {
                        return;
                    }
                    // Copies every record of the last member response into the bottom list,
                    // replacing the one record shown after each load.
                    if (concernSearchBean.getData().size() > 0) {
                        mListMember.clear();
                        mListMember.addAll(concernSearchBean.getData());
                        chuangKeTJAdapter.setNewData(mListMember);
                        chuangKeTJAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (accountListDataBean == null) {
                        return;
                    }
                    if (accountListDataBean.getData().size() > 0) {
                        // Refills the list the current RvAdapter reads from, then redraws it. No
                        // new adapter is needed.
                        mListAccount.clear();
                        mListAccount.addAll(accountListDataBean.getData());
                        rvAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMeLocation();
            }
        });

        // A map tap does two things. It toggles the bottom panel with an animation, and it moves
        // the query point to the tapped spot and sends the list request again.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //切换列表的显示和隐藏
                if (!isshow) {
                    isshow = true;
                    rl_bottom.startAnimation(bottomHide);
                } else {
                    isshow = false;
                    rl_bottom.startAnimation(bottomShow);
                }

                // The redraw after this request keeps the camera on the tapped area instead of
                // centering on the user.
                isLocation = false;
                mLongitude= latLng.longitude + "";//经度
                mLatitude=latLng.latitude + "";//纬度
                // These fields are also used by addMarkerInScreenCenter as the map point whose
                // screen position places the fixed pin.
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                if (makerOrother == 1) {
                    getMemberListData();//获取创客数据
                } else {
                    getListData();//获取商家数据
                }
            }
        });

        // The hide animation runs to its end before the views become GONE, so the slide-out stays
        // visible. The show animation makes them VISIBLE at its start so it can slide in.
        bottomHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_bottom.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                tv_all_account.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rl_bottom.setVisibility(View.VISIBLE);
                rv.setVisibility(View.VISIBLE);
                tv_all_account.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs when scrolling comes to rest at the bottom, so one gesture requests at most
                // one page. Paging applies only in 创客 mode.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(rv)) {

                    if (makerOrother == 1) {
                        CurrentIndex += 1;
                        getMemberListData();
                    }


                }
            }
        });

    }

    /**
     * 显示我的位置（定位蓝点）并设置地图缩放级别
     */
    private void showMeLocation() {
        // The AMap instance is fetched from the MapView on the first call and reused after that.
        if (aMap == null) {
            aMap = map.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);//关闭缩放控件
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000);//连续定位的间隔，单位为毫秒
        // When true, the location dot uses LOCATION_TYPE_LOCATE. When false, it uses mode 5, which
        // the Chinese comment here describes as not moving to the center on repeated fixes.
        if (isLocation) {
            //是默认一次性到中心
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        } else {
            //多次不到中心
            myLocationStyle.myLocationType(5);
        }
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // 显示定位蓝点
        aMap.setMyLocationEnabled(true);
        // Every call resets the zoom level to 8, including the calls made after each list
        // response.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(8));


    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private static int dip2px(Context context, float dpValue) {
        // Scales by screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel for positive values. For example, 10.5 dp at density 2.0 gives 21.0 + 0.5 = 21.5,
        // then 21.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 在屏幕上添加一个固定位置的Marker
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // The pin's icon is anchored at its center, so the tapped point lies under the middle of
        // the icon.
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        Point point = aMap.getProjection().toScreenLocation(new LatLng(latitude, longitude));
        // Projects the stored tap coordinates to screen pixels and fixes the pin at that pixel
        // position. The pin is then placed by screen position, not by map position.
        locationMarker.setPositionByPixels(point.x, point.y);
    }

    private void initView() {
        mListAccount = new ArrayList<>();
        iv_location = findViewById(R.id.iv_location);
        ivBack = findViewById(R.id.iv_back);
        tv_city_name = findViewById(R.id.tv_city_name);
        tv_all_account = findViewById(R.id.tv_all_account);
        map = findViewById(R.id.map);
        rv = findViewById(R.id.rv);
        iv_loading = findViewById(R.id.iv_loading);
        rl_bottom = findViewById(R.id.rl_bottom);
        rv_tab = findViewById(R.id.rv_tab);


        // setFillAfter keeps each animation's final transform, so the panel stays where the
        // animation left it.
        bottomHide = AnimationUtils.loadAnimation(this, R.anim.trans_bottom_hide);
        bottomHide.setFillAfter(true);
        bottomShow = AnimationUtils.loadAnimation(this, R.anim.trans_bottom_show);
        bottomShow.setFillAfter(true);

    }

    /**
     * True when the visible extent plus the scroll offset reaches the full content range. For
     * example, with range 1000, extent 600 and offset 400 it returns true. A list shorter than the
     * view has offset 0 and extent at least the range, so it counts as being at the end.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the map and stops and releases the location client, if one was created.
        map.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Resets the saved tab index. The next opening of this screen preselects the first channel
        // after "全部" unless another screen writes a new value.
        SPUtils.setPrefString(NewRetailMapActivity.this, "accountposition", "0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs the activity's resume, pause and state-saving calls forwarded to
        // it.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    public void showImageView() {
        iv_loading.setVisibility(View.VISIBLE);
        // Loads the R.anim.tip animation with a linear interpolator, so it runs at a constant rate
        // instead of easing in and out.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv_loading.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        // The running animation is cleared before the view is hidden, so it does not keep playing
        // on a hidden view.
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }

    /**
     * 商家类型列表
     */
    class RvChannelAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(NewRetailMapActivity.this).inflate(R.layout.channel_item_retail, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder childViewHolder = (ViewHolder) holder;
            // Holders are marked non-recyclable. A tab view whose red selection color was set here
            // is then not reused to show another tab.
            holder.setIsRecyclable(false);
            childViewHolder.tvChannelName.setTag(position + "");
            childViewHolder.tvChannelName.setText(channelDataBean.getData().get(position).getChannel_Name());
            // Only the checked tab is given the red color. Other tabs keep the text color from the
            // layout.
            if (channelDataBean.getData().get(position).isCheck()) {
                if (childViewHolder.tvChannelName.getTag().toString().equals(position + "")) {
                    childViewHolder.tvChannelName.setTextColor(Color.parseColor("#e66363"));

                }
            }
            childViewHolder.tvChannelName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls one tab past the tapped one in the direction of movement, so the
                    // next tab is revealed. For example, moving from 1 to 3 scrolls to 4, and
                    // moving from 3 to 1 scrolls to 0.
                    if (oldPosition < position) {
                        rv_tab.scrollToPosition(position + 1);
                    } else if (oldPosition > position) {
                        rv_tab.scrollToPosition(position - 1);
                    }
                    oldPosition = position;
                    // The request sent next uses the new channel. Unlike the member adapter, this
                    // adapter does not reset CurrentIndex, which stays 1 in shop mode.
                    Channel_one = channelDataBean.getData().get(position).getID();
                    showImageView();
                    if (makerOrother == 1) {
                        getMemberListData();
                    } else {
                        getListData();
                    }
                    // Moves the check flag to the tapped tab and redraws every tab, so only the
                    // tapped one turns red.
                    for (int i = 0; i < channelDataBean.getData().size(); i++) {
                        if (i == position) {
                            channelDataBean.getData().get(i).setCheck(true);
                        } else {
                            channelDataBean.getData().get(i).setCheck(false);
                        }
                    }
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the tabs in the current channel list, including the prepended "全部" tab.
            return channelDataBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvChannelName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvChannelName = itemView.findViewById(R.id.tv_channel_name);
            }
        }
    }

    /**
     * Position of the last tapped tab. Both tab adapters share it to pick the scroll direction,
     * and it starts at 0.
     */
    private int oldPosition = 0;



    /**
     * 创客类型列表
     */
    class RvChannelMKAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(NewRetailMapActivity.this).inflate(R.layout.channel_item_retail, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder childViewHolder = (ViewHolder) holder;
            // Works like RvChannelAdapter, but reads the member channel list in testBean.
            holder.setIsRecyclable(false);
            childViewHolder.tvChannelName.setTag(position + "");
            childViewHolder.tvChannelName.setText(testBean.getData().get(position).getChannel_Name());
            if (testBean.getData().get(position).getCheck()) {
                if (childViewHolder.tvChannelName.getTag().toString().equals(position + "")) {
                    childViewHolder.tvChannelName.setTextColor(Color.parseColor("#e66363"));

                }
            }
            childViewHolder.tvChannelName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oldPosition < position) {
                        rv_tab.scrollToPosition(position + 1);
                    } else if (oldPosition > position) {
                        rv_tab.scrollToPosition(position - 1);
                    }
                    oldPosition = position;
                    // A new channel starts again from page 1. The member response then clears the
                    // bottom list instead of adding to it.
                    CurrentIndex = 1;
                    // Takes the tapped tab's ID. "全部" gives "0".
                    Channel_one = testBean.getData().get(position).getID();
                    showImageView();
                    if (makerOrother == 1) {
                        getMemberListData();
                    } else {
                        getListData();
                    }
                    for (int i = 0; i < testBean.getData().size(); i++) {
                        if (i == position) {
                            testBean.getData().get(i).setCheck(true);
                        } else {
                            testBean.getData().get(i).setCheck(false);
                        }
                    }
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the member channel tabs, including the prepended "全部" tab.
            return testBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvChannelName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tvChannelName = itemView.findViewById(R.id.tv_channel_name);
            }
        }
    }

    /**
     * 商家列表
     */
    class RvAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(NewRetailMapActivity.this).inflate(R.layout.account_item_retail, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder childHolder = (ViewHolder) holder;
            // Each row reads the record at its position in mListAccount. The list must not change
            // without notifying this adapter.
            childHolder.tvAccountName.setText(mListAccount.get(position).getSite_title());
            // An empty score shows no stars. Any other value must parse as a float.
            if (!mListAccount.get(position).getInt_score().equals("")) {
                childHolder.ratingComment.setStar(Float.valueOf(mListAccount.get(position).getInt_score()));
            } else {
                childHolder.ratingComment.setStar(0f);
            }
            childHolder.tvDistence.setText(mListAccount.get(position).getDistance());
            childHolder.tvNewContent.setText(mListAccount.get(position).getDes1());
            childHolder.tvJuanContent.setText(mListAccount.get(position).getDes2());
            GlideUtils.loadPic(NewRetailMapActivity.this, mListAccount.get(position).getSite_Logo(), childHolder.ivAccount);
            GlideUtils.loadPic(NewRetailMapActivity.this, mListAccount.get(position).getIcon1(), childHolder.ivNew);
            GlideUtils.loadPic(NewRetailMapActivity.this, mListAccount.get(position).getIcon2(), childHolder.ivJuan);
            // A cost of exactly "0.00" hides the price. Any other value is shown with a currency
            // sign and a per-person suffix, such as "￥25.00/人".
            if (mListAccount.get(position).getCostPerPerson().equals("0.00")) {
                childHolder.price.setVisibility(View.GONE);
            } else {
                childHolder.price.setVisibility(View.VISIBLE);
                childHolder.price.setText("￥" + mListAccount.get(position).getCostPerPerson() + "/人");
            }
            childHolder.rlItemAccount.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens TailDetailsActivity with the tapped shop's ID, the same screen the
                    // marker info windows open.
                    startActivity(new Intent(NewRetailMapActivity.this, TailDetailsActivity.class).putExtra("id", mListAccount.get(position).getID()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // After a load this is 1. After the "show all" button it is the number of records in
            // the last shop response.
            return mListAccount.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlItemAccount;
            private ImageView ivAccount;
            private TextView tvAccountName;
            private RatingBar ratingComment;
            private TextView price;
            private ImageView ivNew;
            private TextView tvNewContent;
            private ImageView ivJuan;
            private TextView tvJuanContent;
            private TextView tvDistence;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                rlItemAccount = itemView.findViewById(R.id.rl_item_account);
                ivAccount = itemView.findViewById(R.id.iv_account);
                tvAccountName = itemView.findViewById(R.id.tv_account_name);
                ratingComment = itemView.findViewById(R.id.rating_comment);
                price = itemView.findViewById(R.id.price);
                ivNew = itemView.findViewById(R.id.iv_new);
                tvNewContent = itemView.findViewById(R.id.tv_new_content);
                ivJuan = itemView.findViewById(R.id.iv_juan);
                tvJuanContent = itemView.findViewById(R.id.tv_juan_content);
                tvDistence = itemView.findViewById(R.id.tv_distence);


            }
        }
    }
}
