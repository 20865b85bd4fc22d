package com.mireren.pingquan.videodecode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.DeveloperUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Cuts a video before it is published. The video named by the "videopath" extra plays while the two
 * bars pick the first and the last second to keep; "完成" returns the path of the cut copy (or of
 * the video itself when all of it is kept) as the "videoPath" extra. The cut copies the samples
 * without re-encoding, so it starts at the key frame at or before the chosen second.
 */
public class VideoEditActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private String mPath;
    private VideoView mVideoView;
    private SeekBar mSbStart, mSbEnd;
    private TextView mTvRange;
    private int mRotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        mPath = getIntent().getStringExtra("videopath");
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mSbStart = (SeekBar) findViewById(R.id.sb_start);
        mSbEnd = (SeekBar) findViewById(R.id.sb_end);
        mTvRange = (TextView) findViewById(R.id.tv_range);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);

        int seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            seconds = duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
            mRotation = rotation == null ? 0 : Integer.parseInt(rotation);
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSbStart.setMax(seconds);
        mSbEnd.setMax(seconds);
        mSbEnd.setProgress(seconds);
        mSbStart.setOnSeekBarChangeListener(this);
        mSbEnd.setOnSeekBarChangeListener(this);
        showRange();
        mVideoView.setVideoPath(mPath);
        mVideoView.start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == mSbStart && progress > mSbEnd.getProgress()) {
            mSbEnd.setProgress(progress);
        } else if (seekBar == mSbEnd && progress < mSbStart.getProgress()) {
            mSbStart.setProgress(progress);
        }
        showRange();
        if (fromUser) {
            mVideoView.seekTo(progress * 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void showRange() {
        mTvRange.setText(getString(R.string.utils_video_range, mSbStart.getProgress(), mSbEnd.getProgress()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_finish) {
            mVideoView.stopPlayback();
            final long startUs = mSbStart.getProgress() * 1000000L;
            final long endUs = mSbEnd.getProgress() == mSbEnd.getMax() ? Long.MAX_VALUE : mSbEnd.getProgress() * 1000000L;
            if (startUs == 0 && endUs == Long.MAX_VALUE) {
                done(mPath);
                return;
            }
            final Dialog dialog = DeveloperUtils.createLoadingDialog(this, getString(R.string.utils_video_cutting));
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String out = null;
                    try {
                        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                        File file = new File(dir, System.currentTimeMillis() + ".mp4");
                        cut(mPath, file.getAbsolutePath(), startUs, endUs, mRotation);
                        out = file.getAbsolutePath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final String result = out;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (result == null) {
                                Toast.makeText(VideoEditActivity.this, R.string.utils_video_cut_failed, Toast.LENGTH_SHORT).show();
                            } else {
                                done(result);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    private void done(String path) {
        setResult(RESULT_OK, new Intent().putExtra("videoPath", path));
        finish();
    }

    /**
     * Copies the samples of every track between startUs and endUs from src into a new MP4 at dst.
     */
    private static void cut(String src, String dst, long startUs, long endUs, int rotation) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.setOrientationHint(rotation);
            int count = extractor.getTrackCount();
            int[] tracks = new int[count];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            long firstUs = -1;
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                if (firstUs < 0) {
                    firstUs = extractor.getSampleTime();
                }
                info.offset = 0;
                info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - firstUs);
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
