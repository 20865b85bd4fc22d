// Stand-in for the Tencent call SDK's configuration.
package com.tencent.callsdk;

public class ILVCallConfig {
    public ILVCallConfig setNotificationListener(ILVCallNotificationListener listener) {
        return this;
    }

    public ILVCallConfig setAutoBusy(boolean autoBusy) {
        return this;
    }
}
