package com.mireren.pingquan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PickerView that stops at its first and last item instead of wrapping around.
 */
public class PickerNoCircleView extends PickerView {

    public PickerNoCircleView(Context context) {
        super(context);
        mCircle = false;
    }

    public PickerNoCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircle = false;
    }
}
