// Stand-in for the Tencent IM SDK's per-message offline-push settings (no offline push here, so they are not kept).
package com.tencent;

import android.net.Uri;

public class TIMMessageOfflinePushSettings {
    public enum NotifyMode { Normal }

    public static class AndroidSettings {
        public void setNotifyMode(NotifyMode mode) {
        }

        public void setSound(Uri sound) {
        }
    }

    public static class IOSSettings {
        public void setBadgeEnabled(boolean enabled) {
        }

        public void setSound(String sound) {
        }
    }

    public void setEnabled(boolean enabled) {
    }

    public void setAndroidSettings(AndroidSettings settings) {
    }

    public void setIosSettings(IOSSettings settings) {
    }
}
