package com.mireren.pingquan.utils;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Puts the unread count on the launcher icon. Xiaomi launchers read it from the notification
 * itself; most other launchers (Samsung, LG, HTC, ...) listen for the BADGE_COUNT_UPDATE broadcast.
 */
public class BadgeUtil {

    public static void setBadgeCount(Notification notification, Context context, int count) {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                Object extra = notification.getClass().getDeclaredField("extraNotification").get(notification);
                extra.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extra, count);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
