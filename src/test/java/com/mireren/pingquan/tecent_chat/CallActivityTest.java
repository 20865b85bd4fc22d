package com.mireren.pingquan.tecent_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    private static CallActivity open(int callId, int callType) {
        return Robolectric.buildActivity(CallActivity.class, new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra("hostid", "m_42").putExtra("callId", callId).putExtra("callType", callType)
                .putExtra("nickName", "小王").putExtra("faceUrl", "")
                .putStringArrayListExtra("CallNumbers", new ArrayList<>(Arrays.asList("m_7")))).setup().get();
    }

    private static void backToChat(CallActivity a) {
        assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPlacedVoiceCallRingsTogglesItsSwitchesAndEndsInTheChat() {
        CallActivity a = open(0, 1);
        TextView title = a.findViewById(R.id.tv_call_title);
        assertEquals("小王", title.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_notice).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lin_camra).getVisibility());

        a.findViewById(R.id.btn_mic).performClick();
        assertEquals(Color.parseColor("#77D1F9"), ((TextView) a.findViewById(R.id.tv_mic)).getCurrentTextColor());
        a.findViewById(R.id.btn_mic).performClick();
        assertEquals(Color.BLACK, ((TextView) a.findViewById(R.id.tv_mic)).getCurrentTextColor());
        a.findViewById(R.id.btn_speaker).performClick();
        assertEquals("听筒", ((TextView) a.findViewById(R.id.tv_speaker)).getText().toString());

        a.findViewById(R.id.btn_end).performClick();
        backToChat(a);
    }

    @Test
    public void anAcceptedVideoCallTurnsItsCameraOffAndARefusalReturnsToTheChat() {
        CallActivity a = open(5, 2);
        assertEquals(View.GONE, a.findViewById(R.id.tv_notice).getVisibility());
        a.findViewById(R.id.btn_camera).performClick();
        assertEquals(Color.parseColor("#77D1F9"), ((TextView) a.findViewById(R.id.tv_camera)).getCurrentTextColor());
        a.onCallEnd(5, 3, "");
        assertEquals("对方拒绝了你的通话请求", ShadowToast.getTextOfLatestToast());
        backToChat(a);
    }
}
