package com.mireren.pingquan.utils;

import android.support.v4.app.NotificationManagerCompat;

import com.mireren.pingquan.app.MyApplication;

public class NotificationsUtils {

    /**
     * Whether the user allows this app to show notifications.
     */
    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(MyApplication.getInstance()).areNotificationsEnabled();
    }
}
