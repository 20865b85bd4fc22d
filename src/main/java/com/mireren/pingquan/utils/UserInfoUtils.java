package com.mireren.pingquan.utils;

import android.content.Context;

public class UserInfoUtils {

    /**
     * True while no member is logged in, i.e. no USER_ID is stored.
     */
    public static boolean isNoLogin(Context context) {
        return SPUtils.getPrefString(context, "USER_ID", "").equals("");
    }
}
