package com.mireren.pingquan.huanxin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModifyRemarksActivityTest {

    private ModifyRemarksActivity open() {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        return Robolectric.buildActivity(ModifyRemarksActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ModifyRemarksActivity.class).putExtra("merber_friend_ID", "77")).setup().get();
    }

    @Test
    public void newRemarkIsSentForTheFriendAndCloses() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("Handler.ashx", "ModifiyFriendDisplayName", "{\"errorCode\":\"200\"}");
        ModifyRemarksActivity a = open();
        ((EditText) a.findViewById(R.id.et_search)).setText("老王");
        a.findViewById(R.id.tv_commit).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ModifiyFriendDisplayName");
        assertEquals("老王", sent.get("displayName"));
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("77", sent.get("Member_ID_Friend"));
        TestBackend.idleFor(200);
        assertTrue(a.isFinishing());
    }

    @Test
    public void anEmptyRemarkSendsNothing() throws Exception {
        TestBackend.clearRequests();
        ModifyRemarksActivity a = open();
        ((EditText) a.findViewById(R.id.et_search)).setText("x");
        a.findViewById(R.id.iv_delete_name).performClick();
        a.findViewById(R.id.tv_commit).performClick();
        TestBackend.idleFor(300);
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
        assertFalse(a.isFinishing());
    }
}
