// Stand-in for the Tencent iLive SDK's entry point: no audio or video devices here, so its controls change nothing.
package com.tencent.ilivesdk;

import android.content.Context;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();

    public static class AudioCtrl {
        public void setAudioOutputMode(int mode) {
        }
    }

    public static class VideoCtrl {
        public void inputBeautyParam(float rate) {
        }
    }

    private final AudioCtrl audioCtrl = new AudioCtrl();
    private final VideoCtrl videoCtrl = new VideoCtrl();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId, int accountType) {
    }

    public AudioCtrl getAvAudioCtrl() {
        return audioCtrl;
    }

    public VideoCtrl getAvVideoCtrl() {
        return videoCtrl;
    }
}
