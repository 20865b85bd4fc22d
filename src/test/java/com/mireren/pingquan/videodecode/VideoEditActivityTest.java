package com.mireren.pingquan.videodecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The cutter SendMeVideoActivity opens on a picked video ("videopath"); it returns "videoPath". */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    @Test
    public void returnsThePickedVideoWhenAllIsKeptAndACutCopyOtherwise() throws Exception {
        String path = "/sdcard/DCIM/v.mp4";
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10500");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[64]);
        Intent open = new Intent().putExtra("videopath", path);

        VideoEditActivity a = Robolectric.buildActivity(VideoEditActivity.class, open).setup().get();
        assertEquals("保留第0秒到第10秒", ((TextView) a.findViewById(R.id.tv_range)).getText().toString());
        a.findViewById(R.id.tv_finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(path, shadowOf(a).getResultIntent().getStringExtra("videoPath"));

        VideoEditActivity b = Robolectric.buildActivity(VideoEditActivity.class, open).setup().get();
        ((SeekBar) b.findViewById(R.id.sb_end)).setProgress(6);
        ((SeekBar) b.findViewById(R.id.sb_start)).setProgress(8);
        assertEquals("保留第8秒到第8秒", ((TextView) b.findViewById(R.id.tv_range)).getText().toString());
        b.findViewById(R.id.tv_finish).performClick();
        for (int i = 0; i < 40 && !b.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        String cut = shadowOf(b).getResultIntent().getStringExtra("videoPath");
        assertNotEquals(path, cut);
        assertTrue(new File(cut).length() > 0);
    }
}
