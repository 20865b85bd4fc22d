package com.mireren.pingquan.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager whose vertical scrolling can be switched off, so an outer scroll view does
 * it.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean mScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }
}
