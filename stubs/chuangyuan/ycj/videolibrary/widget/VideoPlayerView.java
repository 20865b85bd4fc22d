// Stand-in for the ycj video library's player view: a plain FrameLayout holding a controller area and a full-screen button; it shows no frames.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoPlayerView extends FrameLayout {
    private final FrameLayout controlView;
    private final ImageView fullscreen;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlView = new FrameLayout(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreen = new ImageView(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public View getPlaybackControlView() {
        return controlView;
    }

    public View getExoFullscreen() {
        return fullscreen;
    }
}
