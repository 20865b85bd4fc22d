// Stand-in for the Umeng share SDK's logger: logs only while Config.DEBUG is set.
package com.umeng.socialize.utils;

import com.umeng.socialize.Config;

public class Log {
    public static void i(String tag, String msg) {
        if (Config.DEBUG) {
            android.util.Log.i(tag, msg);
        }
    }
}
