package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.carpool.DrivingRouteOverlay;
import com.mireren.pingquan.utils.AppListUtils;
import com.mireren.pingquan.utils.ToastUtils;

/**
 * Shows a destination on the map with the driving route from the user's position, its length and
 * time, and hands the trip to the AMap app. Callers pass the place name in ADDRESS_INFO and its
 * longitude and latitude as strings in ADDRESS_X and ADDRESS_Y.
 */
public class GDNavigationActivity extends Activity implements AMapLocationListener, RouteSearch.OnRouteSearchListener {

    public static final String ADDRESS_INFO = "address";
    public static final String ADDRESS_X = "addressX";
    public static final String ADDRESS_Y = "addressY";

    private MapView mMapView;
    private AMap mAMap;
    private TextView mTvDis;
    private TextView mTvDur;
    private AMapLocationClient mLocationClient;
    private String mAddressInfo;
    private String mAddressX;
    private String mAddressY;
    /**
     * Null when the caller's coordinates are not numbers; then no route is searched.
     */
    private LatLonPoint mEndPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdnavigation);
        mAddressInfo = getIntent().getStringExtra(ADDRESS_INFO);
        mAddressX = getIntent().getStringExtra(ADDRESS_X);
        mAddressY = getIntent().getStringExtra(ADDRESS_Y);
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        ((TextView) findViewById(R.id.tv_address_info)).setText(mAddressInfo);
        mTvDis = (TextView) findViewById(R.id.tv_dis);
        mTvDur = (TextView) findViewById(R.id.tv_dur);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.img_to_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGDMap();
            }
        });
        try {
            mEndPoint = new LatLonPoint(Double.parseDouble(mAddressY), Double.parseDouble(mAddressX));
        } catch (NullPointerException | NumberFormatException e) {
            ToastUtils.showToast(this, "位置信息有误");
            return;
        }
        LatLng end = new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude());
        mAMap.addMarker(new MarkerOptions().position(end).title(mAddressInfo));
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(end, 15));
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            ToastUtils.showToast(this, "定位失败，稍后再试...");
            return;
        }
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(location.getLatitude(), location.getLongitude()), mEndPoint);
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode != 1000 || result == null || result.getPaths() == null || result.getPaths().size() == 0) {
            ToastUtils.showToast(this, "未找到路线");
            return;
        }
        DrivePath path = result.getPaths().get(0);
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(this, mAMap, path, result.getStartPos(), result.getTargetPos(), null);
        overlay.addToMap();
        mTvDis.setText(String.format("%.1f公里", path.getDistance() / 1000));
        mTvDur.setText(((int) path.getDuration() / 60) + "分钟");
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    /**
     * Opens the route in the AMap app, or its store page when the app is not installed.
     */
    private void toGDMap() {
        if (AppListUtils.isAvilible(this, "com.autonavi.minimap")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?dlat=" + mAddressY
                    + "&dlon=" + mAddressX + "&dname=" + mAddressInfo + "&dev=0&t=0")).setPackage("com.autonavi.minimap"));
        } else {
            ToastUtils.showToast(this, "未安装高德地图");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.autonavi.minimap")));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
    }
}
