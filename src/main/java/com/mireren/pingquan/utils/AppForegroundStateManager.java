package com.mireren.pingquan.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers which activity the user last saw; the main screen reports itself from onResume.
 * Only a weak reference is kept so a finished activity is not held in memory.
 */
public class AppForegroundStateManager {
    private static final AppForegroundStateManager INSTANCE = new AppForegroundStateManager();
    private WeakReference<Activity> mForegroundActivity;

    public static AppForegroundStateManager getInstance() {
        return INSTANCE;
    }

    public void onActivityVisible(Activity activity) {
        mForegroundActivity = new WeakReference<>(activity);
    }
}
