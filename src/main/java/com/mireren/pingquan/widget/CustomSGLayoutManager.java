package com.mireren.pingquan.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid whose scrolling moves speedRatio times the finger's distance.
 */
public class CustomSGLayoutManager extends StaggeredGridLayoutManager {
    private double mSpeedRatio = 1;

    public CustomSGLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setSpeedRatio(double speedRatio) {
        mSpeedRatio = speedRatio;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int wanted = (int) (mSpeedRatio * dx);
        int scrolled = super.scrollHorizontallyBy(wanted, recycler, state);
        return scrolled == wanted ? dx : scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int wanted = (int) (mSpeedRatio * dy);
        int scrolled = super.scrollVerticallyBy(wanted, recycler, state);
        return scrolled == wanted ? dy : scrolled;
    }
}
