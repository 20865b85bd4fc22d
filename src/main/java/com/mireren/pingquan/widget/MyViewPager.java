package com.mireren.pingquan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.util.SparseArray;

/**
 * ViewPager that takes the height of the page shown, so it can sit inside a scroll view. Pages
 * register their views with setObjectForPosition; resetHeight switches to another page's height.
 */
public class MyViewPager extends ViewPager {
    private final SparseArray<View> mPages = new SparseArray<>();
    private int mCurrent;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mPages.put(position, view);
    }

    public void resetHeight(int current) {
        mCurrent = current;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = mPages.get(mCurrent);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
