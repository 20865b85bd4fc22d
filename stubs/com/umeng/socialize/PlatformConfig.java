// Stand-in for the Umeng share SDK's platform keys: sharing goes to outside apps, so the keys are unused.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
