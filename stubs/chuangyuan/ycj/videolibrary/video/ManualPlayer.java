// Stand-in for the ycj video library's player: there is no decoder here, so playing shows no frames; only the controller area is shown and hidden.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.view.View;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ManualPlayer {
    private final VideoPlayerView view;

    public ManualPlayer(Activity activity, int viewId) {
        view = (VideoPlayerView) activity.findViewById(viewId);
    }

    public void setPlayUri(String uri) {
    }

    public void startPlayer() {
    }

    public void showControllerView() {
        view.getPlaybackControlView().setVisibility(View.VISIBLE);
    }

    public void hideControllerView() {
        view.getPlaybackControlView().setVisibility(View.GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
