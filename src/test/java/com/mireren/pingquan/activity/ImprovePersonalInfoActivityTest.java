package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
public class ImprovePersonalInfoActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private ImprovePersonalInfoActivity open(String head, int days) {
        TestBackend.clearRequests();
        SPUtils.setPrefString(app, "USER_ID", "42");
        SPUtils.setPrefString(app, "username", "138****1234");
        SPUtils.setPrefString(app, "headimgurl", head);
        SPUtils.setPrefString(app, "job_business", "做设计");
        SPUtils.setPrefInt(app, "GetNickNameDays", days);
        SPUtils.setPrefString(app, "mainactivity", "1");
        return Robolectric.buildActivity(ImprovePersonalInfoActivity.class).setup().get();
    }

    @Test
    public void theNewNicknameIsSavedAndTheMainScreenOpensOnItsMyTab() throws Exception {
        TestBackend.answer("UserHandler.ashx", "ModMemberInfo", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        ImprovePersonalInfoActivity a = open("h.png", 0);
        EditText name = a.findViewById(R.id.et_name);
        assertEquals("", name.getText().toString());
        assertEquals("做设计", ((EditText) a.findViewById(R.id.et_content)).getText().toString());
        a.findViewById(R.id.tv_finish).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("小明");
        a.findViewById(R.id.tv_finish).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ModMemberInfo");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("小明", sent.get("NickName"));
        assertEquals("做设计", sent.get("job_business"));
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("current", 0));
    }

    @Test
    public void noAvatarSendsNothingAndANicknameCooldownLocksTheName() throws Exception {
        ImprovePersonalInfoActivity a = open("", 5);
        assertEquals("请在5天后再修改", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.et_name).isFocusable());
        ((EditText) a.findViewById(R.id.et_name)).setText("小明");
        a.findViewById(R.id.tv_finish_0).performClick();
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
        a.findViewById(R.id.tv_jump).performClick();
        assertTrue(a.isFinishing());
        assertEquals(NewMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
