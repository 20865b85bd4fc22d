// Stand-in for the Qiniu streaming SDK's camera streamer: there is no camera device here, so resuming reports OPEN_CAMERA_FAIL and nothing is streamed.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

public class MediaStreamingManager {
    private StreamingStateChangedListener stateListener;

    public MediaStreamingManager(Context context, AspectFrameLayout layout, GLSurfaceView preview, AVCodecType codec) {
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        stateListener = listener;
    }

    public void prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting mic, Object extra, StreamingProfile profile) {
    }

    public void resume() {
        if (stateListener != null) {
            stateListener.onStateChanged(StreamingState.OPEN_CAMERA_FAIL, null);
        }
    }

    public void pause() {
    }

    public void startStreaming() {
    }

    public void stopStreaming() {
    }

    public void mute(boolean mute) {
    }

    public void switchCamera() {
    }

    public void setStreamingProfile(StreamingProfile profile) {
    }

    public void notifyActivityOrientationChanged() {
    }

    public boolean isZoomSupported() {
        return false;
    }

    public int getZoom() {
        return 0;
    }

    public int getMaxZoom() {
        return 0;
    }

    public void setZoomValue(int zoom) {
    }

    public void destroy() {
    }
}
