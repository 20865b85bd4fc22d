// Stand-in for the Tencent iLive SDK's video view: a plain view that shows no frames.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

public class AVVideoView extends View {
    public AVVideoView(Context context) {
        super(context);
    }

    public String getIdentifier() {
        return "";
    }

    public void setMirror(boolean mirror) {
    }

    public void setDragable(boolean dragable) {
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
    }
}
