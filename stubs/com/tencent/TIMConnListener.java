// Stand-in for the Tencent IM SDK's connection listener (the in-memory service never calls it).
package com.tencent;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
