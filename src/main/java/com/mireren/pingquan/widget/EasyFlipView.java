package com.mireren.pingquan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Card with two sides: the first child is the front, the second the back. Only the front shows at
 * first; flipTheView turns the card round about its vertical axis to show the other side.
 */
public class EasyFlipView extends FrameLayout {
    private int mFlipDuration = 400;
    private boolean mFront = true;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(GONE);
        }
    }

    public void setFlipDuration(int flipDuration) {
        mFlipDuration = flipDuration;
    }

    public boolean isFrontSide() {
        return mFront;
    }

    public void flipTheView() {
        if (getChildCount() < 2) {
            return;
        }
        mFront = !mFront;
        final View show = getChildAt(mFront ? 0 : 1);
        final View hide = getChildAt(mFront ? 1 : 0);
        animate().cancel();
        animate().rotationY(90).setDuration(mFlipDuration / 2).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide.setVisibility(GONE);
                show.setVisibility(VISIBLE);
                setRotationY(-90);
                animate().rotationY(0).setDuration(mFlipDuration / 2).setListener(null);
            }
        });
    }
}
