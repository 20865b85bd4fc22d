// Stand-in for the Tencent IM SDK's user profile (the in-memory service holds no profiles).
package com.tencent;

public class TIMUserProfile {
    public String getNickName() {
        return "";
    }

    public String getFaceUrl() {
        return "";
    }
}
