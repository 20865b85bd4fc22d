/*
 * Handles messages that WeChat passes into the app through the Umeng callback activity: a launch
 * request brings the app's own launcher screen to the front, and a show request that carries
 * app-extension data shows its extra info as a short toast.
 */
package com.mireren.pingquan.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // Any message that is not null triggers the relaunch, whatever it contains.
            Intent iLaunchMyself = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }


}
