// Stand-in for the Qiniu player SDK's video view: a plain FrameLayout; there is no decoder here, so it shows no frames and reports nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;

public class PLVideoView extends FrameLayout {
    public static final int ASPECT_RATIO_PAVED_PARENT = 1;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    public void setBufferingIndicator(View view) {
    }

    public void setCoverView(View view) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setVideoPath(String path) {
    }

    public void start() {
    }

    public void stopPlayback() {
    }
}
