// Stand-in for the Huawei push SDK (not served): no push server here, so no token is requested.
package com.huawei.android.pushagent;

import android.content.Context;

public class PushManager {
    public static void requestToken(Context context) {
    }
}
