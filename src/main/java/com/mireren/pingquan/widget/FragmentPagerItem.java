package com.mireren.pingquan.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One page of a FragmentPagerItemAdapter: its tab title and the fragment class it creates with
 * the given arguments.
 */
public class FragmentPagerItem {
    private final CharSequence mTitle;
    private final String mClassName;
    private final Bundle mArgs;

    private FragmentPagerItem(CharSequence title, String className, Bundle args) {
        mTitle = title;
        mClassName = className;
        mArgs = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, clazz.getName(), args);
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public float getWidth() {
        return 1f;
    }

    public Fragment instantiate(Context context, int position) {
        return Fragment.instantiate(context, mClassName, mArgs);
    }
}
