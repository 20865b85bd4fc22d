package com.mireren.pingquan.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application's resources for the picture pickers; a screen calls init before it opens
 * the album.
 */
public class Res {
    private static Resources resources;

    public static void init(Context context) {
        resources = context.getApplicationContext().getResources();
    }
}
