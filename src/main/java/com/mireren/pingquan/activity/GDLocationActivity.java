package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place. After one location fix the list holds a "secret position" row, the user's own
 * position and the places within 1000 m; a keyword searches the user's city instead. Tapping a row
 * returns RESULT_OK with "user_address" (the user's PoiItem), "choose_address" (the row's PoiItem)
 * and "choose_address_details" (its address text).
 */
public class GDLocationActivity extends Activity implements AMapLocationListener,
        PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {

    private MapView mMapView;
    private AMap mAMap;
    private EditText mEtSearch;
    private AMapLocationClient mLocationClient;
    private ArrayAdapter<PoiItem> mAdapter;
    private final List<PoiItem> mRows = new ArrayList<>();
    private PoiItem mUserAddress;
    private String mCity = "";
    private PoiSearch.Query mQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retail_gd_location);
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        ListView lvPoi = (ListView) findViewById(R.id.lv_poi);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        lvPoi.setAdapter(mAdapter);
        lvPoi.setOnItemClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserAddress == null) {
                    ToastUtils.showToast(GDLocationActivity.this, "定位中，稍后再试...");
                    return;
                }
                search(mEtSearch.getText().toString().trim());
            }
        });
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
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
        LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
        mCity = location.getCity();
        mUserAddress = new PoiItem("user", point, location.getPoiName(), location.getAddress());
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
        showRows(null);
        search("");
    }

    /**
     * An empty key searches around the user's position, any other key the user's city.
     */
    private void search(String key) {
        mQuery = new PoiSearch.Query(key, "", key.equals("") ? "" : mCity);
        mQuery.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(this, mQuery);
        if (key.equals("")) {
            poiSearch.setBound(new PoiSearch.SearchBound(mUserAddress.getLatLonPoint(), 1000, true));
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private void showRows(List<PoiItem> pois) {
        mRows.clear();
        mRows.add(new PoiItem("", mUserAddress.getLatLonPoint(), getString(R.string.secret_position), mUserAddress.getSnippet()));
        mRows.add(mUserAddress);
        if (pois != null) {
            mRows.addAll(pois);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        if (code == 1000 && result != null && result.getQuery() == mQuery) {
            showRows(result.getPois());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoiItem choose = mRows.get(position);
        String details = (choose.getProvinceName() + choose.getCityName() + choose.getAdName() + choose.getSnippet()).replace("null", "");
        setResult(RESULT_OK, new Intent()
                .putExtra("user_address", mUserAddress)
                .putExtra("choose_address", choose)
                .putExtra("choose_address_details", details));
        finish();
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
        mLocationClient.onDestroy();
        mMapView.onDestroy();
    }
}
