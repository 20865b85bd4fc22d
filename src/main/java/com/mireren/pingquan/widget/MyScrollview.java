package com.mireren.pingquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view that tells its listener when scrolling reaches the top or the bottom of its content.
 */
public class MyScrollview extends ScrollView {
    private ISmartScrollChangedListener mListener;
    private boolean mAtTop = true;
    private boolean mAtBottom;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        boolean top = t <= 0;
        boolean bottom = child != null && t + getHeight() - getPaddingTop() - getPaddingBottom() >= child.getHeight();
        if (mListener != null) {
            if (top && !mAtTop) {
                mListener.onScrolledToTop();
            }
            if (bottom && !mAtBottom) {
                mListener.onScrolledToBottom();
            }
        }
        mAtTop = top;
        mAtBottom = bottom;
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
