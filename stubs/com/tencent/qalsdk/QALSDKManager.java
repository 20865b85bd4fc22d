// Stand-in for the Tencent QAL SDK's manager: the in-memory services need no setup.
package com.tencent.qalsdk;

import android.content.Context;

public class QALSDKManager {
    private static final QALSDKManager INSTANCE = new QALSDKManager();

    public static QALSDKManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int appId) {
    }

    public void setEnv(int env) {
    }
}
