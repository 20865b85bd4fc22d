// Stand-in for the Umeng share SDK's image (a thumbnail URL; outside apps get the link only).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
