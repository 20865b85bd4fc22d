package com.mireren.pingquan.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.mireren.pingquan.R;

/**
 * Count-down on a "get code" button: while it runs the button shows the seconds left and cannot
 * be clicked; at the end it shows finishText (by default "重新获取") and can be clicked again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;
    private final String mFinishText;
    private final Context mContext;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, Context context) {
        this(textView, millisInFuture, countDownInterval, context.getString(R.string.utils_count_down_again), context);
    }

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, String finishText, Context context) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mFinishText = finishText;
        mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText(mContext.getString(R.string.utils_count_down_tick, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText(mFinishText);
        mTextView.setClickable(true);
    }
}
