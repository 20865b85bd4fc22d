// Stand-in for the Tencent call SDK's incoming-call invitation (no one calls in here).
package com.tencent.callsdk;

public class ILVIncomingNotification {
    public String getSponsorId() {
        return "";
    }

    public long getTimeStamp() {
        return 0;
    }
}
