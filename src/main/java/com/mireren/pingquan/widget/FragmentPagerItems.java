package com.mireren.pingquan.widget;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pages of a FragmentPagerItemAdapter, with the context their fragments are created in.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
    private final Context mContext;

    public FragmentPagerItems(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
