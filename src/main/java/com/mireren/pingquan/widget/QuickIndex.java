package com.mireren.pingquan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index bar. Touching or sliding over it reports each newly touched letter, and
 * lifting the finger reports onUp.
 */
public class QuickIndex extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTouched = -1;
    private OnIndexChangedListener mListener;

    public QuickIndex(Context context) {
        super(context);
    }

    public QuickIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        mPaint.setTextSize(Math.min(cell * 0.7f, getWidth() * 0.8f));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mTouched ? 0xFF1E90FF : 0xFF666666);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() * LETTERS.length / Math.max(1, getHeight()));
                if (index >= 0 && index < LETTERS.length && index != mTouched) {
                    mTouched = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onIndexChanged(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouched = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onUp();
                }
                break;
        }
        return true;
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(String word);

        void onUp();
    }
}
