package com.mireren.pingquan.activity.carpool;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the background location service: keeps it in the foreground with a notification and
 * tears it down when the close broadcast (Utils.getCloseBrodecastIntent) arrives.
 */
public class NotiService extends Service {
    private static final int NOTI_ID = 2001;
    private Utils.CloseServiceReceiver mCloseReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        mCloseReceiver = new Utils.CloseServiceReceiver(this);
        registerReceiver(mCloseReceiver, Utils.getCloseServiceFilter());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void applyNotiKeepMech() {
        startForeground(NOTI_ID, Utils.buildNotification(getBaseContext()));
    }

    public void unApplyNotiKeepMech() {
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        if (mCloseReceiver != null) {
            unregisterReceiver(mCloseReceiver);
            mCloseReceiver = null;
            stopSelf();
        }
        super.onDestroy();
    }
}
