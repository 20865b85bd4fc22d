// Stand-in for the Huawei push SDK's TRS query: no TRS server here, so it returns no result.
package com.huawei.android.pushagent.c.c;

import android.content.Context;

import com.huawei.android.pushagent.a.e;

public class f {
    public static e a(Context context, String query) {
        return null;
    }
}
