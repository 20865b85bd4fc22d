package com.mireren.pingquan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars. setStar shows a score, halves and other fractions filled in part. Once a
 * listener is set, touching the row sets a whole-star score from 1 to 5 and reports it.
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mStarCount;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        mStarCount = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(resolveSize(h * COUNT, widthMeasureSpec), h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cell = Math.min(h, w / (float) COUNT);
        float r = cell * 0.48f;
        float c = cell / 2f;
        mStar.reset();
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rr = i % 2 == 0 ? r : r * 0.4f;
            float x = c + (float) (rr * Math.cos(a));
            float y = c + (float) (rr * Math.sin(a));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(i * cell, 0);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStar, mPaint);
            float fill = Math.min(1, mStarCount - i);
            if (fill > 0) {
                canvas.clipRect(0, 0, cell * fill, getHeight());
                mPaint.setColor(0xFFFFA800);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float star = (float) Math.ceil(event.getX() * COUNT / Math.max(1, getWidth()));
            star = Math.max(1, Math.min(COUNT, star));
            if (star != mStarCount) {
                setStar(star);
                mListener.onRatingChange(star);
            }
        }
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
