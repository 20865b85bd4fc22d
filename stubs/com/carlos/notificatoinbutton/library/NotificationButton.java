// Stand-in for the unserved com.carlos.notificatoinbutton.library library: a plain button view showing its background (no caller sets a badge count).
package com.carlos.notificatoinbutton.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NotificationButton extends View {
    public NotificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
