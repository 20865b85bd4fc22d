package com.mireren.pingquan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether another app (for example a map app) is installed on the device.
 */
public class AppListUtils {

    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
