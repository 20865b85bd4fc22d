package com.mireren.pingquan.activity.carpool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    private static final NetUtil INSTANCE = new NetUtil();

    public static NetUtil getInstance() {
        return INSTANCE;
    }

    public boolean isMobileAva(Context context) {
        NetworkInfo info = info(context, ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isAvailable();
    }

    public boolean isWifiCon(Context context) {
        NetworkInfo info = info(context, ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    private NetworkInfo info(Context context, int type) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(type);
    }
}
