package com.mireren.pingquan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Thin bar across the top of a web page. startProgress runs it up to 90% while the page loads;
 * finishProgress fills it and then hides it.
 */
public class WebViewProgressBar extends View {
    private final Paint mPaint = new Paint();
    private float mProgress;
    private ValueAnimator mAnimator;

    public WebViewProgressBar(Context context) {
        super(context);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startProgress() {
        setVisibility(VISIBLE);
        animateTo(0, 0.9f, 3000).start();
    }

    public void finishProgress() {
        ValueAnimator animator = animateTo(mProgress, 1f, 300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        animator.start();
    }

    private ValueAnimator animateTo(float from, float to, long duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        return mAnimator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(0xFF2BC15C);
        canvas.drawRect(0, 0, getWidth() * mProgress, getHeight(), mPaint);
    }
}
