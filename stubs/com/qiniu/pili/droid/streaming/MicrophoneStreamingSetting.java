// Stand-in for the Qiniu streaming SDK's microphone settings (no microphone here).
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {
    public void setBluetoothSCOEnabled(boolean enabled) {
    }
}
