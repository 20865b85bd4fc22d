// Stand-in for the Tencent call SDK's member listener.
package com.tencent.callsdk;

public interface ILVBCallMemberListener {
    void onCameraEvent(String id, boolean on);

    void onMicEvent(String id, boolean on);
}
