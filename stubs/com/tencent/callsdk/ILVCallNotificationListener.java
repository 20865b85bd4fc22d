// Stand-in for the Tencent call SDK's notification listener.
package com.tencent.callsdk;

public interface ILVCallNotificationListener {
    void onRecvNotification(int callId, ILVCallNotification notification);
}
