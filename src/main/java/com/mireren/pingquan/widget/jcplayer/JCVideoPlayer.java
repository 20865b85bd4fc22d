package com.mireren.pingquan.widget.jcplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.mireren.pingquan.R;

/**
 * Video player: a cover picture with a start button over a VideoView, a title and a progress line.
 * The start button plays the URL given to setUp, and tapping the playing video pauses it. Only one
 * player plays at a time; releaseAllVideos stops it. setState(5) and the other stopped states end
 * playback and bring the cover back.
 */
public class JCVideoPlayer extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static JCVideoPlayer sCurrent;

    public ImageView ivStart;
    public ImageView ivThumb;
    public ImageView ivBack;
    public ProgressBar pbBottom;
    private final VideoView mVideo;
    private final TextView mTitle;
    private String mUrl;
    private int mState = STATE_NORMAL;
    private boolean mIsLived;
    private boolean mFromReview;
    private View mLlDuration;
    private View mLlTitle;

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            int duration = mVideo.getDuration();
            if (duration > 0 && (!mIsLived || mFromReview)) {
                pbBottom.setProgress(mVideo.getCurrentPosition() * 100 / duration);
            }
            if (mState == STATE_PLAYING) {
                postDelayed(this, 500);
            }
        }
    };

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_jc_video_player, this);
        mVideo = (VideoView) findViewById(R.id.jc_video);
        ivThumb = (ImageView) findViewById(R.id.jc_thumb);
        ivStart = (ImageView) findViewById(R.id.jc_start);
        ivBack = (ImageView) findViewById(R.id.jc_back);
        mTitle = (TextView) findViewById(R.id.jc_title);
        pbBottom = (ProgressBar) findViewById(R.id.jc_progress);
        ivStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == STATE_PAUSE) {
                    mVideo.start();
                    playing();
                } else if (mUrl != null) {
                    start();
                }
            }
        });
        mVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == STATE_PLAYING) {
                    mVideo.pause();
                    mState = STATE_PAUSE;
                    ivStart.setVisibility(VISIBLE);
                }
            }
        });
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mState == STATE_PREPARING) {
                    playing();
                }
            }
        });
        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_NORMAL);
            }
        });
        mVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_NORMAL);
                return true;
            }
        });
    }

    public void setUp(String url, String title) {
        if (mState != STATE_NORMAL) {
            setState(STATE_NORMAL);
        }
        mUrl = url;
        mTitle.setText(title);
    }

    /**
     * Also shows the cover from thumb, and hides the list row's duration and title views while the
     * video plays.
     */
    public void setUp(String url, String thumb, String title, View llDuration, View llTitle, String videoId) {
        setUp(url, title);
        mLlDuration = llDuration;
        mLlTitle = llTitle;
        Glide.with(getContext()).load(thumb).into(ivThumb);
    }

    public void setIsLived(boolean isLived) {
        mIsLived = isLived;
    }

    /**
     * Marks the video as a recording of a live show, which has a known length.
     */
    public void setFromReview() {
        mFromReview = true;
    }

    public void setState(int state) {
        mState = state;
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            return;
        }
        removeCallbacks(mProgress);
        mVideo.stopPlayback();
        pbBottom.setProgress(0);
        showCover(true);
        if (sCurrent == this) {
            sCurrent = null;
        }
    }

    public static void releaseAllVideos() {
        if (sCurrent != null) {
            sCurrent.setState(STATE_NORMAL);
        }
    }

    private void start() {
        if (sCurrent != null && sCurrent != this) {
            releaseAllVideos();
        }
        sCurrent = this;
        mState = STATE_PREPARING;
        showCover(false);
        mVideo.setVideoURI(Uri.parse(mUrl));
        mVideo.start();
    }

    private void playing() {
        mState = STATE_PLAYING;
        ivStart.setVisibility(GONE);
        removeCallbacks(mProgress);
        post(mProgress);
    }

    private void showCover(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        ivThumb.setVisibility(visibility);
        ivStart.setVisibility(visibility);
        if (mLlDuration != null) {
            mLlDuration.setVisibility(visibility);
        }
        if (mLlTitle != null) {
            mLlTitle.setVisibility(visibility);
        }
    }
}
