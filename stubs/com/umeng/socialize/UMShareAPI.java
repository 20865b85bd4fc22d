// Stand-in for the Umeng share SDK's entry point (not served here).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        return INSTANCE;
    }

    /** No WeChat client here: the request fails at once. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new IllegalStateException("platform not installed"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
