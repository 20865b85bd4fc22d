package com.mireren.pingquan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of tabs made from a ViewPager's page titles. Tapping a tab shows its page; the
 * selected tab is highlighted and underlined, and the tabs are parted by divider lines.
 */
public class SmartTabLayout extends HorizontalScrollView {
    private final TabStrip mStrip;
    private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mStrip.mPosition = position;
            mStrip.mOffset = positionOffset;
            mStrip.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new TabStrip(context);
        addView(mStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDividerColors(int... colors) {
        mStrip.mDividerColors = colors;
        mStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(mPageListener);
        mStrip.mPosition = viewPager.getCurrentItem();
        mStrip.mOffset = 0;
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            TextView tab = (TextView) mStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? TabStrip.SELECTED_COLOR : 0xFF666666);
        }
        View tab = mStrip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        mStrip.invalidate();
    }

    private static class TabStrip extends LinearLayout {
        static final int SELECTED_COLOR = 0xFFFF5A3C;
        private final Paint mPaint = new Paint();
        int[] mDividerColors = {0x1F000000};
        int mPosition;
        float mOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int count = getChildCount();
            if (count == 0) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            int h = getHeight();
            for (int i = 0; i < count - 1; i++) {
                View tab = getChildAt(i);
                mPaint.setColor(mDividerColors[i % mDividerColors.length]);
                canvas.drawRect(tab.getRight(), h / 4f, tab.getRight() + density, h * 3 / 4f, mPaint);
            }
            View tab = getChildAt(Math.min(mPosition, count - 1));
            float left = tab.getLeft();
            float right = tab.getRight();
            if (mOffset > 0 && mPosition < count - 1) {
                View next = getChildAt(mPosition + 1);
                left += (next.getLeft() - left) * mOffset;
                right += (next.getRight() - right) * mOffset;
            }
            mPaint.setColor(SELECTED_COLOR);
            canvas.drawRect(left, h - 2 * density, right, h, mPaint);
        }
    }
}
