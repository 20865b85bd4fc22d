package com.mireren.pingquan.activity.carpool;

import android.content.Context;

/**
 * Turns Wi-Fi back on when locating fails with the screen off and no Wi-Fi connection, for
 * devices that had Wi-Fi enabled when the service started.
 */
public class WifiAutoCloseDelegate implements IWifiAutoCloseDelegate {

    @Override
    public void onLocateFail(Context context, int code, boolean isScreenOn, boolean isWifiConnected) {
        if (!isScreenOn && !isWifiConnected) {
            Utils.startWifi(context);
        }
    }

    @Override
    public void onLocateSuccess(Context context, boolean isScreenOn, boolean isMobileAvailable) {
    }

    @Override
    public void initOnServiceStarted(Context context) {
    }

    @Override
    public boolean isUseful(Context context) {
        return Utils.isWifiEnabled(context);
    }
}
