/*
 * Counts a number of seconds down on screen by posting itself to run again one second later while
 * running. Each tick decrements before showing, so setTime(10) and then beginRun shows 9 at once,
 * and reaching zero stops the count and clears the text.
 */
package com.mireren.pingquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShowTiemTextView extends TextView implements Runnable {
	private int time;
	private boolean run = false;

	public ShowTiemTextView(Context context) {
		super(context);
	}

	public ShowTiemTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTime(int time) {
		this.time = time;
	}
	public boolean isRun() {
		return run;
	}

	public void beginRun() {
		this.run = true;
		run();
	}

	public void stopRun() {
		this.run = false;
	}

	@Override
	public void run() {
		if (run) {
			ComputeTime();
			// countdown finished: keep the cleared text
			if (!run) {
				return;
			}
			if (time>60){
				// Values above 60 show minutes'seconds, so 125 shows 2'5.
				setText(time/60+"'"+time%60);
			}else{
				setText(""+time);
			}

			postDelayed(this, 1000);
		} else {
			removeCallbacks(this);
		}
	}

	private void ComputeTime() {
		time--;
		if(time ==0){
			stopRun();
			setText("");
		}

	}
}
