// Stand-in for the unserved com.zhy.autolayout library: a plain LinearLayout (sizes are scaled, where asked, by AutoUtils).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
