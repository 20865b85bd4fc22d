// Stand-in for the Tencent iLive SDK's login: login and logout succeed at once and the logged-in id is kept.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();
    private String userId = "";

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public void iLiveLogin(String id, String sig, ILiveCallBack callback) {
        userId = id;
        callback.onSuccess(null);
    }

    public void iLiveLogout(ILiveCallBack callback) {
        userId = "";
        callback.onSuccess(null);
    }

    public String getMyUserId() {
        return userId;
    }

    public void setUserStatusListener(TILVBStatusListener listener) {
    }
}
