// Stand-in for the unserved com.zhy.autolayout library: a plain FrameLayout (sizes are scaled, where asked, by AutoUtils).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
