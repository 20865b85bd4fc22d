package com.mireren.pingquan.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.mireren.pingquan.imageselector.ImageSelectorActivity;

public class ImageSelectorUtils {
    /**
     * Key of the picked file paths (an ArrayList of String) in the result Intent.
     */
    public static final String SELECT_RESULT = "select_result";

    /**
     * Opens the album. The paths picked come back to activity's onActivityResult under
     * requestCode: one when isSingle, otherwise at most maxSelectCount (0 means no limit).
     */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.MAX_SELECT_COUNT, isSingle ? 1 : maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
