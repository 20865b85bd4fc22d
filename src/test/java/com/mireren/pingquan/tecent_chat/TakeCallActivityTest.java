package com.mireren.pingquan.tecent_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TakeCallActivityTest {

    private static TakeCallActivity open() {
        return Robolectric.buildActivity(TakeCallActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TakeCallActivity.class).putExtra("callId", 12).putExtra("callType", 2).putExtra("hostid", "m_7"))
                .setup().get();
    }

    @Test
    public void acceptOpensTheCallScreenForThisCall() {
        TakeCallActivity a = open();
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
        TakeCallActivity a = open();
        a.findViewById(R.id.iv_reject).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }
}
