// Stand-in for the Tencent iLive SDK's video area: a plain layout; no video streams arrive here.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {
    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoOrientation(boolean auto) {
    }

    public void closeUserView(String id, int type, boolean close) {
    }

    public AVVideoView getViewByIndex(int index) {
        return (AVVideoView) getChildAt(index);
    }

    public void swapVideoView(int a, int b) {
    }
}
