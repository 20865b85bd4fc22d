// Stand-in for the Tencent call SDK's manager: a call is placed and gets an id, but no one answers and no one calls in; no camera or microphone here.
package com.tencent.callsdk;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.List;

public class ILVCallManager {
    private static final ILVCallManager INSTANCE = new ILVCallManager();
    private int lastCallId;

    public static ILVCallManager getInstance() {
        return INSTANCE;
    }

    public void init(ILVCallConfig config) {
    }

    public void addIncomingListener(ILVIncomingListener listener) {
    }

    public void removeIncomingListener(ILVIncomingListener listener) {
    }

    public void addCallListener(ILVCallListener listener) {
    }

    public void removeCallListener(ILVCallListener listener) {
    }

    public int makeCall(String id, ILVCallOption option, ILiveCallBack callback) {
        callback.onSuccess(null);
        return ++lastCallId;
    }

    public int makeMutiCall(List<String> ids, ILVCallOption option) {
        return ++lastCallId;
    }

    public void acceptCall(int callId, ILVCallOption option) {
    }

    public void rejectCall(int callId) {
    }

    public void endCall(int callId) {
    }

    public void initAvView(AVRootView view) {
    }

    public void enableCamera(int cameraId, boolean enable) {
    }

    public void enableMic(boolean enable) {
    }

    public void switchCamera(int cameraId) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
    }
}
