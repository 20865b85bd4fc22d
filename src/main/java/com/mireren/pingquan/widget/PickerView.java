package com.mireren.pingquan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel that shows five rows of its data with the picked one in the middle. Dragging moves the
 * pick one row per row height; the wheel wraps around from the last item to the first. When the
 * finger lifts, the listener gets the picked text.
 */
public class PickerView extends View {
    boolean mCircle = true;
    private List<String> mData = new ArrayList<>();
    private int mSelected;
    private float mMoveLen;
    private float mLastY;
    private onSelectListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows data with its first item picked.
     */
    public void setData(List<String> data) {
        mData = data;
        mSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * The picked item, or "" when there is no data.
     */
    public String getText() {
        return mData.isEmpty() ? "" : mData.get(mSelected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }

    private float rowHeight() {
        return Math.max(1, getHeight() / 5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mData.size();
        float row = rowHeight();
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = -3; i <= 3; i++) {
            int index = mSelected + i;
            if (mCircle) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float offset = i * row + mMoveLen;
            float scale = Math.max(0, 1 - Math.abs(offset) / (row * 3));
            mPaint.setTextSize(row * (0.3f + 0.2f * scale));
            mPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float y = getHeight() / 2f + offset - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mData.get(index), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = mData.size();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (n == 0) {
                    break;
                }
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                float row = rowHeight();
                while (mMoveLen > row / 2 && (mCircle || mSelected > 0)) {
                    mSelected = (mSelected - 1 + n) % n;
                    mMoveLen -= row;
                }
                while (mMoveLen < -row / 2 && (mCircle || mSelected < n - 1)) {
                    mSelected = (mSelected + 1) % n;
                    mMoveLen += row;
                }
                if (!mCircle && (mSelected == 0 && mMoveLen > 0 || mSelected == n - 1 && mMoveLen < 0)) {
                    mMoveLen = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                if (mListener != null && n > 0) {
                    mListener.onSelect(getText());
                }
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
