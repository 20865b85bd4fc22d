package com.mireren.pingquan.tecent_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TakeCallActivityTest {

    private static ActivityController<TakeCallActivity> open() {
        return Robolectric.buildActivity(TakeCallActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TakeCallActivity.class).putExtra("callId", 12).putExtra("callType", 2).putExtra("hostid", "m_7"))
                .setup();
    }

    @Test
    public void theScreenRingsWhileItIsOpen() {
        Uri tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), tone), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<TakeCallActivity> c = open();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NoticeService.class.getName(), started.getComponent().getClassName());
        ServiceController<NoticeService> ring = Robolectric.buildService(NoticeService.class, started).create();
        MediaPlayer player = ReflectionHelpers.getField(ring.get(), "player");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        c.destroy();
        assertEquals(NoticeService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        ring.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void acceptOpensTheCallScreenForThisCall() {
        TakeCallActivity a = open().get();
        a.findViewById(R.id.iv_accept).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("callId", 0));
        assertEquals(2, next.getIntExtra("callType", 0));
        assertEquals("m_7", next.getStringExtra("hostid"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void rejectClosesWithoutOpeningTheCall() {
        TakeCallActivity a = open().get();
        a.findViewById(R.id.iv_reject).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }
}
