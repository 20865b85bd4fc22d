package com.mireren.pingquan.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * Drawer layout of the main and live screens.
 */
public class AutoDrawLayout extends DrawerLayout {

    public AutoDrawLayout(Context context) {
        super(context);
    }

    public AutoDrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
