package com.mireren.pingquan.tecent_chat;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Count-down on a "send code" button: while it runs the button is disabled and shows
 * beforeMsg + seconds left + afterMsg (e.g. "重新发送(" 59 "s)"); at the end it gets its own text
 * back, is enabled again and the finish listener is told.
 */
public class CountDownButtonHelper {

    public interface OnFinishListener {
        void finish();
    }

    private final Button button;
    private final CountDownTimer countDownTimer;
    private OnFinishListener listener;

    public CountDownButtonHelper(final Button button, final String beforeMsg, final String afterMsg, int max, int interval) {
        this.button = button;
        final CharSequence text = button.getText();
        countDownTimer = new CountDownTimer(max, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(beforeMsg + (millisUntilFinished + 999) / 1000 + afterMsg);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(text);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }
}
