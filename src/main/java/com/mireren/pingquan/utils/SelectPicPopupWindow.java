package com.mireren.pingquan.utils;

import android.widget.PopupWindow;

/**
 * The popup in which a picture source is chosen.
 */
public class SelectPicPopupWindow extends PopupWindow {
}
