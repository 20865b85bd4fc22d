// Stand-in for the Umeng share SDK's device info: the application context that UMShareAPI.get received.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
