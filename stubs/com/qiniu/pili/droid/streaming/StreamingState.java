// Stand-in for the Qiniu streaming SDK's states.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, AUDIO_RECORDING_FAIL, OPEN_CAMERA_FAIL,
    SENDING_BUFFER_EMPTY, SENDING_BUFFER_FULL, DISCONNECTED
}
