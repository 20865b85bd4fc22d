/*
 * Shows a map centred on the user's live location, places avatar and car markers for a carpool
 * trip, and keeps uploading the user's coordinates. Fixes arrive continuously through activate and
 * onLocationChanged. The first good fix starts a request chain: getMyTrip, then getOtherTrip, then
 * getCarLocal. After that, mHandler repeats the chain every 2 s, first removing the last round's
 * markers and uploading the latest fix. The polling flag, the markers list, localUP and cardTripId
 * are shared by these calls, and each trip reply can rewrite the IDs that the next upload and car
 * query send. Other paths open external navigation apps for the destination passed in the intent,
 * draw a driving route, and turn a reverse geocode plus a nearby POI search into an address list.
 */
package com.mireren.pingquan.activity.carpool;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.SearchResultAdapter;
import com.mireren.pingquan.callback.LocalCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.LocalBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.AppListUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import mabeijianxi.camera.util.DeviceUtils;

/**
 * 拼车行程地图：定位并上报自己的位置，显示对方及车辆位置
 */
public class CustomLocaActivity extends Activity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener,
        View.OnClickListener, RouteSearch.OnRouteSearchListener {
    /**
     * Intent extra keys. The navigation methods treat the ADDRESS_Y value as the destination
     * latitude and the ADDRESS_X value as its longitude, both strings parsed with Double.valueOf.
     */
    public static String ADDRESS_INFO = "address";
    public static String ADDRESS_X = "addressX";
    public static String ADDRESS_Y = "addressY";
    public static final String CHOOSE_ADDRESS_DETAILS_RESULT = "choose_address_details";
    private AMap aMap;
    private MapView mapView;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private SearchResultAdapter searchResultAdapter;
    private List<PoiItem> poiItems;// poi数据
    /**
     * Set to the first row of resultData by updateListview, which is the placeholder row, and
     * returned on confirm.
     */
    private PoiItem chooseAddress;//选择地址
    private String chooseAddressDetails;//选择的详细地址信息
    /**
     * Index 0, the empty string, is the only entry used: it is the searchType that doSearchQuery
     * passes as the POI type.
     */
    private String[] items = {"", "写字楼", "公司", "住宅"};
    private GeocodeSearch geocoderSearch;//地址解析
    private ProgressDialog progDialog = null;// 搜索时进度条
    /**
     * doSearchQuery resets this to 0 on every query, so only the first page is ever requested.
     */
    private int currentPage = 0; // 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Rebuilt by updateListview in a fixed order: placeholder row, then the reverse-geocoded row,
     * then the POI results.
     */
    private List<PoiItem> resultData;
    private String searchType = items[0];
    private String searchKey = "";
    private TextView mTvAddressInfo;
    private String mAddressInfo;
    private View mImgToMap;//跳转至第三方地图app
    private PopupWindow mPopMap;
    private View mLinearParent;
    private View mImgBack;

    /**
     * getMyTrip hides this route panel when the user's own trip has type 1 or 3.
     */
    public RelativeLayout relaBottom;
    /**
     * Starts as the intent extra and is replaced by the trip ID of any type 2 or 4 trip reply;
     * getCarLocal sends it as Member_Trip_ID.
     */
    private String cardTripId;//行程ID
    /**
     * The member whose current trip getOtherTrip fetches; read from the intent in onCreate.
     */
    private String passMemberId;

    /**
     * Holds the avatar and car markers added since the last poll; the polling handler removes them
     * all before the next round adds its own.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * True while the trip polling chain runs. The first good fix after activate sets it and starts
     * the chain; deactivate clears it, and the chain's replies that come after that are dropped.
     */
    private boolean polling;
    /**
     * Reused by getCarLocal for each car marker; the avatar threads build their own local
     * MarkerOptions instead.
     */
    private MarkerOptions markerOption;
    /**
     * Request code for the location settings screen; onActivityResult matches it to relaunch the
     * activity.
     */
    private final int SETTING_GPS = 0x00;
    /**
     * Turns each downloaded avatar bitmap into the icon for its marker.
     */
    private BitmapToRoundUtil round_Util = new BitmapToRoundUtil();

    //获取输入提示
    private List<Tip> autoTips;
    /**
     * Cleared by inputtipsListener on the first successful tips reply.
     */
    private boolean isfirstinput = true;
    private String mAddressX;
    private String mAddressY;
    public final static String RECEIVER_ACTION = "location_in_background";
    //驾车路线
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * locaX and locaY hold the latitude and longitude of the latest good fix. Until one arrives,
     * these defaults are what localAdd uploads and what searchRouteResult uses as the start.
     */
    double locaX = 39.800706;
    double locaY = 116.497774;
    /**
     * Fixed route end point used by searchRouteResult; latitude first, longitude second.
     */
    double locaEndX = 39.995576;
    double locaEndY = 116.481288;
    private LatLonPoint mStartPoint = new LatLonPoint(locaX, locaY);
    private LatLonPoint mEndPoint = new LatLonPoint(locaEndX, locaEndY);
    private TextView mTvDur;
    private TextView mTvDis;
    private TextView mLights;
    /**
     * Trip ID that localAdd sends as Member_Trip_ID. It stays empty until a trip reply sets it;
     * getOtherTrip runs after getMyTrip, so the other member's value wins when both set it in one
     * round.
     */
    private String localUP = "";
    /**
     * Centre of the POI search. doSearchQuery does nothing while it is null, and
     * onRegeocodeSearched builds firstItem around it.
     */
    private LatLonPoint searchLatlonPoint;
    private PoiItem firstItem;
    public static final String USER_ADDRESS = "user_address";
    public static final String CHOOSE_ADDRESS_RESULT = "choose_address";
    private boolean isInputKeySearch;
    private boolean isItemClickAction;
    private String inputSearchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置沉浸式状态栏
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_gdnavigation);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView lifecycle is forwarded here and in onResume, onPause, onSaveInstanceState
        // and onDestroy; init reads the map after this call.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        // If location services are off, the dialog sends the user to settings, and
        // onActivityResult then restarts this screen.
        if (!DeviceUtils.isOPen(this)) {
            showLocationDialog();
        }
        resultData = new ArrayList<>();
        // init registers this activity as the map's location source; initView must run before
        // initData because initData writes into mTvAddressInfo.
        init();
        initView();
        cardTripId = getIntent().getStringExtra("cardTripId");
        passMemberId = getIntent().getStringExtra("passMemberId");
        initData();
    }


    /**
     * Fetches the other member's current trip. For type "1" or "3" it draws their avatar at the
     * trip's start point; for "2" or "4" it uses the trip's own ID. It then always asks for the
     * car location. A reply that comes after deactivate is dropped, which ends the chain.
     */
    private void getOtherTrip() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetMyCurrentTrip");
        params.put("Member_ID", passMemberId);
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request does not end the polling; the round runs again in 2 s.
                if (polling) {
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                }
            }

            @Override
            public void onResponse(String response) {
                final CarpoolinfoBean carpoolinfoBean = new Gson().fromJson(response, CarpoolinfoBean.class);
                // Only data row 0 is read. A reply whose error code is not "200" schedules no
                // message, so the chain stops there as well.
                if (polling && carpoolinfoBean.getErrorCode().equals("200")) {
                    Log.e("他的位置", carpoolinfoBean.getData().get(0).getPlace_begin_X());
                    // A type outside 1–4 changes neither ID, but getCarLocal still runs.
                    String int_type = carpoolinfoBean.getData().get(0).getInt_type();
                    if (int_type.equals("1") || int_type.equals("3")) {
                        // Overwrites the value getMyTrip set earlier in the same round, so the
                        // next localAdd uploads under the other member's parent trip ID.
                        localUP = carpoolinfoBean.getData().get(0).getParent_ID();
                        final String imgUrl = carpoolinfoBean.getData().get(0).getHeadimgurl();
                        // The avatar is downloaded on a worker thread because getImageFromNet does
                        // blocking network I/O. The marker is added back on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = getImageFromNet(imgUrl);
                                Bitmap mBitmap = round_Util.toRoundBitmap(bitmap);
                                // Place_begin_Y is used as the latitude and Place_begin_X as the
                                // longitude here.
                                final MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(mBitmap)).position(new LatLng(Double.valueOf(carpoolinfoBean
                                        .getData().get(0).getPlace_begin_Y()), Double.valueOf(carpoolinfoBean
                                        .getData().get(0).getPlace_begin_X()))).draggable(true);
                                markerOption.setFlat(true);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both this runnable and mHandler run on the main thread,
                                        // so the markers list is only touched there.
                                        markers.add(aMap.addMarker(markerOption));
                                    }
                                });
                            }
                        }).start();

                    } else if (int_type.equals("2") || int_type.equals("4")) {
                        localUP = carpoolinfoBean.getData().get(0).getID();
                        // Changes which trip's location getCarLocal, called right below, will ask
                        // for.
                        cardTripId = carpoolinfoBean.getData().get(0).getID();
                    }
                    // Runs without waiting for the avatar thread, so the car marker can land on
                    // the map before the avatar does.
                    getCarLocal();
                }
            }
        });
    }

    /**
     * Draws the car marker from the first reported trip location. The next poll in 2000 ms is
     * scheduled only when data comes back while polling, so an empty reply, or a reply after
     * deactivate, ends the polling loop; a failed request is tried again in 2000 ms.
     */
    private void getCarLocal() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "Get_Trip_Location");
        params.put("Member_Trip_ID", cardTripId);
        // The member ID comes from preferences under "USER_ID", or an empty string when none is
        // stored.
        params.put("Member_ID", SPUtils.getPrefString(CustomLocaActivity.this, "USER_ID", ""));
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new LocalCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request does not end the polling; the round runs again in 2 s.
                if (polling) {
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                }
            }

            @Override
            public void onResponse(LocalBean response) {
                if (polling && response != null && response.getData() != null && response.getData().size() > 0) {
                    Log.e("位置", "车的位置" + response.getData().get(0).getX());
                    // 从json对象中拿到x, y ,产生一个LatLng对象
                    LatLng latLng = new LatLng(response.getData().get(0).getX(), response.getData().get(0).getY());
                    // 产生一个MarkerOptions对象, 并向地图上添加Marker
                    markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)).position(latLng).draggable(true);
                    markers.add(aMap.addMarker(markerOption));
                    // Together with the three onError paths, this is the only place that schedules
                    // the next round.
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                }
            }
        });
    }

    /**
     * Fetches this user's own trip. For type "1" or "3" it hides the bottom route panel and draws
     * the user's avatar at the last fix. For "2" or "4" it switches cardTripId to this trip. It
     * then always chains to getOtherTrip. A reply that comes after deactivate is dropped, which
     * ends the chain.
     */
    private void getMyTrip() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetMyCurrentTrip");
        params.put("Member_ID", SPUtils.getPrefString(CustomLocaActivity.this, "USER_ID", ""));
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request does not end the polling; the round runs again in 2 s.
                if (polling) {
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                }
            }

            @Override
            public void onResponse(String response) {
                // Parsed before the polling check, so a reply after deactivate is still decoded
                // but then ignored.
                CarpoolinfoBean carpoolinfoBean = new Gson().fromJson(response, CarpoolinfoBean.class);
                Log.e("位置", "我的位置" + locaX);
                if (polling && carpoolinfoBean.getErrorCode().equals("200")) {
                    String int_type = carpoolinfoBean.getData().get(0).getInt_type();
                    if (int_type.equals("1") || int_type.equals("3")) {
                        // Types 1 and 3 hide the route panel and draw this user's avatar.
                        relaBottom.setVisibility(View.GONE);
                        localUP = carpoolinfoBean.getData().get(0).getParent_ID();
                        localUP = carpoolinfoBean.getData().get(0).getParent_ID();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("我的位置", "线程" + locaX);
                                // The avatar URL is read from preferences under "headimgurl"; an
                                // empty string is passed when none is stored.
                                Bitmap bitmap = getImageFromNet(SPUtils.getPrefString(CustomLocaActivity.this, "headimgurl", ""));
                                Bitmap mBitmap = round_Util.toRoundBitmap(bitmap);
                                // Uses locaX and locaY as they are when the thread runs, which is
                                // the latest fix, as latitude and longitude.
                                final MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(mBitmap))
                                        .position(new LatLng(Double.valueOf(locaX), Double.valueOf(locaY)));
                                markerOption.setFlat(true);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        markers.add(aMap.addMarker(markerOption));
                                    }
                                });
                            }
                        }).start();

                    } else if (int_type.equals("2") || int_type.equals("4")) {
                        localUP = carpoolinfoBean.getData().get(0).getID();
                        // From here on, getCarLocal asks for this user's own trip location, unless
                        // getOtherTrip replaces the ID again.
                        cardTripId = carpoolinfoBean.getData().get(0).getID();
                    }
                    // Called for every "200" reply, whatever the trip type.
                    getOtherTrip();
                }
            }
        });
    }

    private void initData() {
        // Destination name and coordinates used by the navigation methods and
        // addMarkerInScreenCenter.
        mAddressInfo = getIntent().getStringExtra(ADDRESS_INFO);
        mTvAddressInfo.setText(mAddressInfo);
        mAddressX = getIntent().getStringExtra(ADDRESS_X);
        mAddressY = getIntent().getStringExtra(ADDRESS_Y);
    }


    /**
     * 开始算路
     *
     * @param routeType 算路类型，2为驾车
     * @param strategy  驾车模式
     */
    public void searchRouteResult(int routeType, int strategy) {
        // The start is rebuilt from the latest fix each time, and the end from the fixed locaEnd
        // fields.
        mStartPoint = new LatLonPoint(locaX, locaY);
        if (mStartPoint == null) {
            Toast.makeText(CustomLocaActivity.this, "定位中，稍后再试...", Toast.LENGTH_SHORT).show();
            return;
        }
        mEndPoint = new LatLonPoint(locaEndX, locaEndY);
        if (mEndPoint == null) {
            Toast.makeText(CustomLocaActivity.this, "终点未设置", Toast.LENGTH_SHORT).show();
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // Only ROUTE_TYPE_DRIVE (2) issues a query; any other routeType does nothing. The result
        // arrives in onDriveRouteSearched.
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, strategy, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);
        }

    }

    // 轮询：移除旧标记，上报位置并重新获取行程
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // One polling round: drop last round's markers, upload the latest fix, then restart
            // the trip chain.
            if (msg.what == 1) {
                Log.e("轮训", "-->");
                for (Marker marker : markers) {
                    // Markers are removed from the map before the list is cleared, so none stays
                    // drawn once its reference is gone.
                    marker.remove();
                }
                markers.clear();
                // While polling, onLocationChanged returns before its own upload, so this is the
                // periodic position upload.
                localAdd();
                getMyTrip();
            }
        }
    };

    Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> list, int rCode) {
            // 1000 is the success code the search callbacks here check for; any other code leaves
            // autoTips unchanged.
            if (rCode == 1000) {
                autoTips = list;
                List<String> listString = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    listString.add(list.get(i).getName());
                }
                // The adapter is built from the tip names in the order the service returned them.
                ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.route_inputs, listString);
                aAdapter.notifyDataSetChanged();
                if (isfirstinput) {
                    isfirstinput = false;
                }
            }
        }
    };


    // 从网络获取图片
    private Bitmap getImageFromNet(String url) {
        // Blocking network I/O; both callers run it on a worker thread, since Android forbids
        // network access on the main thread.
        HttpURLConnection conn = null;
        try {
            URL mImageUrl = new URL(url);
            conn = (HttpURLConnection) mImageUrl.openConnection();
            conn.setRequestMethod("GET");
            // 10 s to connect and 5 s to read. A timeout is caught below and gives null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(5000);
            conn.connect();
            // Any status other than 200, or any exception, makes the method return null.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                // BitmapFactory.decodeStream returns null when the bytes are not a decodable
                // image.
                Bitmap bm = BitmapFactory.decodeStream(is);
                return bm;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on every path once a connection object exists, including the early return.
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * 提示是否开启GPS
     */
    private void showLocationDialog() {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog reuses the dialog_update layout, with its hint text replaced below.
        window.setContentView(R.layout.dialog_update);
        TextView tvHint = (TextView) window.findViewById(R.id.tv_hint);
        View tvCancel = window.findViewById(R.id.tv_cancel);
        View tvConfirm = window.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings screen's result comes back to onActivityResult with SETTING_GPS.
                startActivityForResult(i, SETTING_GPS);
            }

        });
        // Only the confirm button is offered; with outside touches disabled below, the dialog ends
        // through confirm.
        tvCancel.setVisibility(View.GONE);
        tvHint.setText("GPS未开启，是否马上设置？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    private void initView() {
        mImgBack = findViewById(R.id.img_back);
        mImgBack.setOnClickListener(this);
        mImgToMap = findViewById(R.id.img_to_map);
        mTvAddressInfo = (TextView) findViewById(R.id.tv_address_info);
        searchResultAdapter = new SearchResultAdapter(this);
        mImgToMap.setOnClickListener(this);
        // Reverse geocode results come back to onRegeocodeSearched on this activity.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Created once here so showDialog and dismissDialog can reuse the same dialog.
        progDialog = new ProgressDialog(this);
        mTvDur = (TextView) findViewById(R.id.tv_dur);
        mTvDis = (TextView) findViewById(R.id.tv_dis);
        mLights = (TextView) findViewById(R.id.tv_lights);
        relaBottom = (RelativeLayout) findViewById(R.id.rela_bottom);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The guard keeps the map set up only once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
            // Applies a negative bottom margin of 100 to the map logo.
            aMap.getUiSettings().setLogoBottomMargin(-100);   //控制LOGGO显示
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // With this activity as the location source, the map calls activate and deactivate as its
        // location layer turns on and off.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // 设置为true表示启动显示定位蓝点
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The map calls activate only when its location layer is enabled, not when it resumes, so
        // this restarts location after onPause has deactivated it.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client, and the trip polling, on pause. onResume has the
        // map call activate, which creates a new client whose first good fix starts polling again.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client may already be null, because onPause's deactivate destroys it and sets it to
        // null.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        // Drops any pending round so no request chain starts after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // mListener is null after deactivate, so fixes that arrive after that are ignored
        // entirely.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // Latitude goes into locaX and longitude into locaY; localAdd and the avatar
                // marker rely on this order.
                locaX = amapLocation.getLatitude();
                locaY = amapLocation.getLongitude();
                // While the polling chain runs, a later fix only moves the blue dot and the
                // coordinates that each poll uploads.
                if (polling) {
                    return;
                }
                polling = true;
                LatLng latLng = new LatLng(Double.valueOf(locaX), Double.valueOf(locaY));
                // Zoom level 16 re-centres the map on the fix that starts the chain.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                // The fix that starts the chain also clears isInputKeySearch.
                isInputKeySearch = false;
                // The first successful fix after activate starts the trip polling chain: getMyTrip,
                // then getOtherTrip, then getCarLocal.
                getMyTrip();
            } else {
                // The log line pairs the SDK error code with its error info text.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
            // Uploads the fix that starts the chain, and a failed one too, sending the previous or
            // default coordinates.
            localAdd();
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // One client per activate/deactivate cycle; deactivate sets it to null so the next
        // activate builds a new one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //连续定位，每2秒一次，高精度模式
            mLocationOption.setOnceLocation(false);
            // A fix every 2000 ms, the same period as the polling rounds.
            mLocationOption.setInterval(2000);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * Posts the latest coordinates under localUP. The reply is only logged, and a failed request
     * is ignored.
     */
    private void localAdd() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "Trip_Location_Add");
        params.put("Member_ID", SPUtils.getPrefString(CustomLocaActivity.this, "USER_ID", ""));
        // Sent empty until a trip reply has set localUP.
        params.put("Member_Trip_ID", localUP);
        // Coordinates go out as decimal strings; the default 39.800706 is sent as "39.800706".
        params.put("X", locaX + "");
        params.put("Y", locaY + "");
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Status response) {
                Log.e("定位", "" + response.getData());
                if (response != null) {
                    if (response.getErrorCode().equals("200")) {

                    }
                }
            }
        });
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        // Stops the trip polling along with location, so the next activate starts one chain anew.
        polling = false;
        // Removes only a pending polling round (message 1); in-flight replies are dropped through
        // the cleared polling flag.
        mHandler.removeMessages(1);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is destroyed, not just stopped, so activate must create a new one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * poi搜索的查询的方法
     */
    protected void doSearchQuery() {
        currentPage = 0;
        // Kept in a field so onPoiSearched can tell whether a result belongs to the latest query.
        query = new PoiSearch.Query(searchKey, searchType, "");
        query.setCityLimit(true);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        if (searchLatlonPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以searchLatlonPoint为圆心，其周围1000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 1000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * 逆向地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The progress dialog is dismissed whether or not the geocode succeeded.
        dismissDialog();
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
            // Province, city, district and township are concatenated with no separator.
            StringBuilder builder = new StringBuilder().append(result.getRegeocodeAddress().getProvince())
                    .append(result.getRegeocodeAddress().getCity()).append(result.getRegeocodeAddress().getDistrict())
                    .append(result.getRegeocodeAddress().getTownship());
            Log.e("query", "查询经纬度对应详细地址：\n" + result.getRegeocodeAddress().getFormatAddress());
            // The same text is used as both title and snippet of the reverse-geocoded row.
            firstItem = new PoiItem("regeo", searchLatlonPoint, builder.toString(), builder.toString());
            // A nearby POI search follows, and its results are shown after this row.
            doSearchQuery();
        }

    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Forward geocode results are only logged.
        Log.e("tag", "onGeocodeSearched");
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for an older query are dropped, so only the latest search reaches the
                // list.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // An empty or null result leaves the current list as it is.
                    if (poiItems != null && poiItems.size() > 0) {
                        updateListview(poiItems);
                    }
                }
            }
        }
    }


    /**
     * Single-POI lookups are not used.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiitem, int rCode) {

    }

    /**
     * 更新搜索结果listview
     */
    private void updateListview(List<PoiItem> poiItems) {
        resultData.clear();
        searchResultAdapter.setSelectedPosition(0);
        // Row 0 is a fixed placeholder at (0, 0) titled with the secret_position string.
        resultData.add(new PoiItem("", new LatLonPoint(0.0, 0.0), getString(R.string.secret_position), ""));
        resultData.add(firstItem);
        resultData.addAll(poiItems);
        searchResultAdapter.setData(resultData);
        // The default choice is the placeholder, matching selected position 0.
        chooseAddress = resultData.get(0);
        // Any null part shows up as the text "null" in this string; the confirm click strips those
        // out.
        chooseAddressDetails = firstItem.getProvinceName() + firstItem.getCityName() + firstItem.getAdName() + firstItem.getSnippet();
        searchResultAdapter.notifyDataSetChanged();
    }

    /**
     * 显示进度框
     */
    public void showDialog() {
        // A spinner that the user can cancel.
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在加载...");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    public void dismissDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    private void addMarkersToMap() {
    }

    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // Reads the pixel position of the current camera centre before the camera moves below.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        // locationMarker must be set before this call; its pixel position pins it to the screen
        // centre.
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker.setZIndex(1.0f);
        Log.e("tag", "addMarkerInScreenCenter");
        // Moves the camera to the destination at zoom 16, using mAddressY as latitude and
        // mAddressX as longitude.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(mAddressY), Double.valueOf(mAddressX)), 16f));
    }

    private Marker locationMarker;

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.img_to_map:
                showMapDialog();
                break;
            // Returns the reverse-geocoded row, the chosen row and the detail text to the caller,
            // then closes.
            case R.id.tv_confirm:
                Intent adIntent = new Intent();
                adIntent.putExtra(USER_ADDRESS, firstItem);
                adIntent.putExtra(CHOOSE_ADDRESS_RESULT, chooseAddress);
                // Removes every "null" substring, for example "null朝阳区" becomes "朝阳区".
                adIntent.putExtra("choose_address_details", chooseAddressDetails.replace("null", ""));
                setResult(RESULT_OK, adIntent);
                finish();
                break;

            // Tapping the full-screen popup's background closes it.
            case R.id.linear_view_group:
                mPopMap.dismiss();
                break;
            case R.id.tv_gd_map:
                mPopMap.dismiss();
                toGDMap();
                break;
            case R.id.tv_bd_map:
                mPopMap.dismiss();
                toBDMap();

                break;
            case R.id.tv_tx_map:
                mPopMap.dismiss();
                toTXMap();
                break;
            case R.id.tv_pop_cancel:
                mPopMap.dismiss();
                break;
        }
    }

    private void toTXMap() {
        StringBuilder sb = new StringBuilder();
        // The query carries the driving mode, the destination name and its coordinates.
        sb.append("qqmap://map/routeplan?")
                .append("type=drive")//交通方式：驾车
                .append("&to=").append(mAddressInfo)//终点名称
                .append("&tocoord=").append(mAddressY).append(",").append(mAddressX);
        Uri uri = Uri.parse(sb.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricts the intent to the Tencent map app, which showMapDialog only offers when it is
        // installed.
        intent.setPackage("com.tencent.map");
        startActivity(intent);
    }

    private double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        double[] bd_lat_lon = new double[2];
        // The trigonometric terms use π scaled by 3000/180.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        // z is the distance from the origin plus a small sine term, and theta is the angle plus a
        // small cosine term.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        // Output 0 is the perturbed x plus 0.0065 and output 1 the perturbed y plus 0.006.
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

    private void toBDMap() {
        Intent intent = new Intent();
        // mAddressY is passed as the first argument and mAddressX as the second; the outputs go
        // into the URI in the same order.
        double[] bd = gaoDeToBaidu(Double.valueOf(mAddressY), Double.valueOf(mAddressX));
        intent.setData(Uri.parse("baidumap://map/direction?" +
                "destination=latlng:" + bd[0] + "," + bd[1] + "|name:" + mAddressInfo +        //终点
                "&mode=driving"));                                           //导航路线方式
        // No package is set; the baidumap scheme decides which app opens it.
        startActivity(intent); //启动调用
    }

    private void toGDMap() {
        // Launches the app only when its package is installed; otherwise it shows a toast and
        // opens the store page.
        if (AppListUtils.isAvilible(this, "com.autonavi.minimap")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?" +
                        "dlat=" + mAddressY +
                        "&dlon=" + mAddressX +
                        "&dname=" + mAddressInfo +
                        "&dev=0" +
                        "&m=0" +
                        "&t=0" +
                        "&showType=1"));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            } catch (Exception e) {

                // Launch failures are only printed.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, R.string.no_install_gd_map, Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    private void showMapDialog() {
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_pop_choose_map, null);
        View linear = popView.findViewById(R.id.linear_view_group);
        View tvGdMap = popView.findViewById(R.id.tv_gd_map);
        View tvBdMap = popView.findViewById(R.id.tv_bd_map);
        View tvTxMap = popView.findViewById(R.id.tv_tx_map);
        View tvPopCancel = popView.findViewById(R.id.tv_pop_cancel);
        linear.setOnClickListener(this);
        tvGdMap.setOnClickListener(this);
        // Baidu and Tencent entries appear only when those apps are installed; the Gaode entry
        // always shows and checks in toGDMap.
        if (AppListUtils.isAvilible(this, "com.baidu.BaiduMap")) {
            tvBdMap.setVisibility(View.VISIBLE);
        } else {
            tvBdMap.setVisibility(View.GONE);
        }
        if (AppListUtils.isAvilible(this, "com.tencent.map")) {
            tvTxMap.setVisibility(View.VISIBLE);
        } else {
            tvTxMap.setVisibility(View.GONE);
        }
        tvBdMap.setOnClickListener(this);
        tvTxMap.setOnClickListener(this);
        tvPopCancel.setOnClickListener(this);
        // The popup fills the screen, and its background view dismisses it through onClick.
        mPopMap = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLinearParent = findViewById(R.id.linear_parent);
        mPopMap.showAtLocation(mLinearParent, Gravity.BOTTOM, 0, 0);
        mPopMap.setOutsideTouchable(true);
        // The popup is not focusable.
        mPopMap.setFocusable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SETTING_GPS) {
            // Relaunches with the same intent so the extras survive and onCreate checks GPS again;
            // resultCode is not checked.
            CustomLocaActivity.this.startActivity(getIntent());
            finish();
        }
    }


    /**
     * Only driving results are handled; bus, ride and walk results are ignored.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clears every overlay, including the polling markers, before the error code is even
        // checked.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn and measured.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            CustomLocaActivity.this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    // Removing first keeps the overlay from being drawn twice.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    // The distance is shown as a bare integer with no unit.
                    mTvDis.setText(dis + "");
                    // Integer division drops the remainder: a 1850 s duration shows as 30 minutes.
                    int minutes = dur / 60;
                    mTvDur.setText(minutes + "分钟");
                    mLights.setText(
                            "经过" + drivePath.getTotalTrafficlights() + "个红绿灯");
                    float distance = drivePath.getDistance();
                    float zoom = aMap.getCameraPosition().zoom;
                    Log.e("缩放大小", zoom + "");
                    // Paths longer than 10000 zoom out by 3.2 levels and shorter ones by 1.5,
                    // relative to the current zoom.
                    if (drivePath.getDistance() > 10000) {
                        Log.e("缩放大小", "大于10000");
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 3.2f));
                    } else {
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 1.5f));
                    }
                } else if (result != null && result.getPaths() == null) {

                }

            }
        }
    }


    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
