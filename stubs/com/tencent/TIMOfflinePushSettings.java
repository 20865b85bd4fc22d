// Stand-in for the Tencent IM SDK's offline-push settings (no offline push here, so they are not kept).
package com.tencent;

import android.net.Uri;

public class TIMOfflinePushSettings {
    public void setEnabled(boolean enabled) {
    }

    public void setC2cMsgRemindSound(Uri sound) {
    }
}
