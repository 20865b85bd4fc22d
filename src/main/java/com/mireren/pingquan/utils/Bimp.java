package com.mireren.pingquan.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The album selection that the picture pickers share; a screen clears it before it opens the album.
 */
public class Bimp {
    public static ArrayList<Bitmap> tempSelectBitmap = new ArrayList<>();
}
