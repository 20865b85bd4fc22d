// Stand-in for the Tencent IM SDK's offline-push listener (no offline pushes arrive here).
package com.tencent;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
