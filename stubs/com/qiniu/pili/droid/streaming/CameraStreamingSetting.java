// Stand-in for the Qiniu streaming SDK's camera settings (no camera here, so they are not kept).
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {
    public enum VIDEO_FILTER_TYPE { VIDEO_FILTER_BEAUTY }

    public enum PREVIEW_SIZE_LEVEL { LARGE }

    public enum PREVIEW_SIZE_RATIO { RATIO_16_9 }

    public static class FaceBeautySetting {
        public FaceBeautySetting(float beauty, float whiten, float redden) {
        }
    }

    public CameraStreamingSetting setCameraId(int id) {
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        return this;
    }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) {
        return this;
    }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE filter) {
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        return this;
    }
}
