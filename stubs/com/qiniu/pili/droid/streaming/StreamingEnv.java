// Stand-in for the Qiniu streaming SDK's setup: nothing to set up without a camera or encoder.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    public static void init(Context context) {
    }
}
