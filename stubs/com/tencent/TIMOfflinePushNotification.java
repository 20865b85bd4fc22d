// Stand-in for the Tencent IM SDK's offline-push notification (no offline pushes arrive here).
package com.tencent;

import android.content.Context;

public class TIMOfflinePushNotification {
    public void doNotify(Context context, int icon) {
    }
}
