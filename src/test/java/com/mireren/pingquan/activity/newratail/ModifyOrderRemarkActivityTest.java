package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

/** Save is an OnMultiClickListener: a second tap within a second sends nothing more. */
@RunWith(RobolectricTestRunner.class)
public class ModifyOrderRemarkActivityTest {

    private static int sent(String op) {
        int n = 0;
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                n += op.equals(r.get("OP")) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void doubleTapOnSaveSendsTheRemarkOnce() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "ModifyOrderRemark", "{\"errorCode\":\"404\",\"data\":\"稍后再试\"}");
        ModifyOrderRemarkActivity a = Robolectric.buildActivity(ModifyOrderRemarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyOrderRemarkActivity.class)
                        .putExtra("Account_ID_Current", 3).putExtra("ID", "88").putExtra("remark", "少辣"))
                .setup().get();
        View save = a.findViewById(R.id.btn_save);
        save.performClick();
        save.performClick();
        Map<String, String> first = TestBackend.awaitRequest("ModifyOrderRemark");
        assertEquals("88", first.get("OrderNm_ID"));
        assertEquals("少辣", first.get("Remark"));
        TestBackend.idleFor(300);
        assertEquals(1, sent("ModifyOrderRemark"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save.performClick();
        for (int i = 0; i < 40 && sent("ModifyOrderRemark") < 2; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(2, sent("ModifyOrderRemark"));
    }
}
