package com.mireren.pingquan.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup window of the video publishing screen.
 */
public class Solve7PopupWindow extends PopupWindow {

    public Solve7PopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
