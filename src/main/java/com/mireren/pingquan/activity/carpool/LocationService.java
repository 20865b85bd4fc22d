/*
 * Tracks the device's position for one carpool trip and posts each successful fix to the carpool
 * endpoint as a track point. onStartCommand stores the trip id from the intent, sets up the wifi
 * delegate when it reports itself useful, and calls startLocation. The AMap client then calls the
 * listener every 2 seconds. The listener counts each fix, uploads successful ones through
 * localAdd, and only then passes the result to the wifi delegate. onDestroy stops the client
 * before the parent service is torn down.
 */
package com.mireren.pingquan.activity.carpool;

import android.content.Intent;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

public class LocationService extends NotiService {
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Only consulted when isUseful returned true on a start command; mIsWifiCloseable records that
     * and is never set back to false.
     */
    private IWifiAutoCloseDelegate mWifiAutoCloseDelegate = new WifiAutoCloseDelegate();
    private boolean mIsWifiCloseable = false;

    /**
     * Incremented once per listener callback, failed fixes included, and never reset.
     */
    private int locationCount;
    /**
     * Replaced on every start command, so fixes after a second start with another tripId are
     * posted under the new id.
     */
    private String CarTripId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        applyNotiKeepMech();
        if(mWifiAutoCloseDelegate.isUseful(getApplicationContext())) {
            mIsWifiCloseable = true;
            mWifiAutoCloseDelegate.initOnServiceStarted(getApplicationContext());
        }

        // START_REDELIVER_INTENT restarts the service with this same intent, so the trip id is
        // never read from a null intent.
        CarTripId = intent.getStringExtra("tripId");

        // Safe to reach on every start command because startLocation stops any running client
        // first, so callbacks do not stack up.
        startLocation();
        // START_REDELIVER_INTENT asks the system to recreate the service after it is killed,
        // keeping the track upload running for the same trip.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        unApplyNotiKeepMech();
        // Stops the client before super.onDestroy so no callback posts a point after the service
        // is gone.
        stopLocation();
        super.onDestroy();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Every fix is counted, and a successful one uploaded, before the wifi delegate is
            // consulted.
            sendLocationBroadcast(location);
            // Without a usable delegate, the upload above is all a fix triggers.
            if(!mIsWifiCloseable) {
                return;
            }
            // Success passes mobile-network availability, while failure passes the AMap error code
            // and wifi connection state.
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mWifiAutoCloseDelegate.onLocateSuccess(getApplicationContext(),
                        PowerManagerUtil.getInstance().isScreenOn(getApplicationContext()),
                        NetUtil.getInstance().isMobileAva(getApplicationContext()));

            } else {
                mWifiAutoCloseDelegate.onLocateFail(getApplicationContext(), location.getErrorCode(),
                        PowerManagerUtil.getInstance().isScreenOn(getApplicationContext()),
                        NetUtil.getInstance().isWifiCon(getApplicationContext()));
            }
        }

        private void sendLocationBroadcast(AMapLocation location) {
            locationCount++;
            StringBuffer sb = new StringBuffer();
            if (location != null) {
                sb.append(Utils.getLocationStr(location));
            } else {
                sb.append("定位失败：location is null!!!!!!!");
            }

            // The intent is built but never broadcast
            Intent intent = new Intent("location_in_background");
            intent.putExtra("result", sb.toString());

            // Only a successful fix is uploaded as a track point. A null location still throws
            // here, after the null branch above has changed the text.
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                localAdd(location.getLatitude(), location.getLongitude());
            }
        }
    };

    /**
     * Reuses the existing client but builds fresh options each time: continuous updates, no cached
     * fixes, a 2000 ms interval and address lookup.
     */
    void startLocation() {
        stopLocation();
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
        }
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(false);
        mLocationOption.setLocationCacheEnable(false);
        //设置定位时间间隔
        mLocationOption.setInterval(2000L);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(locationListener);
        mLocationClient.startLocation();
    }

    /**
     * Stops updates but keeps the client object, which startLocation reuses.
     */
    void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }

    }

    /**
     * 增加车辆轨迹地址
     */
    private void localAdd(double x, double y) {
        Log.e("定位", "车辆-->"+CarTripId + "-->"+ x);
        // Each fix becomes one async POST: Member_ID comes from the USER_ID preference (empty if
        // unset), X is latitude and Y longitude as decimal strings, e.g. 31.2304 becomes
        // "31.2304".
        RequestParams params = new RequestParams(this);
        params.put("OP", "Trip_Location_Add");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("Member_Trip_ID", CarTripId);
        params.put("X", x+"");
        params.put("Y", y+"");
        // onError does nothing, so a point whose request fails is not retried and is lost from the
        // track.
        OkHttpUtils.post().url(Constants.CAR_POOL).params(params).build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onResponse(Status response) {
                        Log.e("定位", "上传-->"+ response.getData());
                        if (null != response) {
                            response.getErrorCode().equals("200");
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                    }
                });
    }
}
