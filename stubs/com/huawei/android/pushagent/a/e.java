// Stand-in for the Huawei push SDK's TRS result: none is ever valid here, as there is no TRS server.
package com.huawei.android.pushagent.a;

import android.content.Context;

public class e {
    public e(Context context) {
    }

    public boolean V() {
        return false;
    }
}
