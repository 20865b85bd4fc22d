// Stand-in for the mabeijianxi recorder's setup: nothing to set up without a camera or encoder.
package mabeijianxi.camera;

import android.content.Context;

public class VCamera {
    public static void setVideoCachePath(String path) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initialize(Context context) {
    }
}
