package com.mireren.pingquan.huanxin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.SPUtils;
import com.tencent.TIMConversationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyGroupBuildActivityTest {

    private static MyGroupBuildActivity open() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "username", "我");
        TestBackend.answer("ChatHandler.ashx", "ChatMemberList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"IsAdd\":\"0\",\"Member_ID\":\"3\",\"RealName\":\"张三\",\"job_business\":\"设计\"},"
                + "{\"IsAdd\":\"1\",\"Member_ID\":\"5\",\"RealName\":\"李四\",\"job_business\":\"\"}]}");
        TestBackend.clearRequests();
        MyGroupBuildActivity a = Robolectric.buildActivity(MyGroupBuildActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyGroupBuildActivity.class).putExtra("currentMemberId", "77").putExtra("currentMemberName", "老李")).setup().get();
        assertEquals("42", TestBackend.awaitRequest("ChatMemberList").get("Member_ID"));
        TestBackend.idleFor(200);
        return a;
    }

    private static View row(MyGroupBuildActivity a, int position) throws Exception {
        return TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_my_group_list), position);
    }

    @Test
    public void tickedMembersMakeAGroupChatThatOpens() throws Exception {
        TestBackend.answer("ChatHandler.ashx", "AddChatGroup", "{\"errorCode\":\"200\",\"data\":\"g_1\"}");
        MyGroupBuildActivity a = open();
        View first = row(a, 0);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_name_fabulous)).getText().toString());
        assertEquals("设计", ((TextView) first.findViewById(R.id.tv_person_intro)).getText().toString());
        assertTrue(!row(a, 1).findViewById(R.id.cb_group_add_personal).isEnabled());

        first.findViewById(R.id.cb_group_add_personal).performClick();
        a.findViewById(R.id.tv_add_ok).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AddChatGroup");
        assertEquals("42", sent.get("Post_Member_ID"));
        assertEquals("42;77;3", sent.get("Member_ID_Arr"));
        assertEquals("我、老李、张三", sent.get("ChatName"));
        TestBackend.idleFor(200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42;77;3", next.getStringExtra("identify"));
        assertEquals(TIMConversationType.Group, next.getSerializableExtra("type"));
        assertEquals("g_1", next.getStringExtra("groupId"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void untickingOrTickingNobodySendsNothing() throws Exception {
        MyGroupBuildActivity a = open();
        View box = row(a, 0).findViewById(R.id.cb_group_add_personal);
        box.performClick();
        box.performClick();
        a.findViewById(R.id.tv_add_ok).performClick();
        TestBackend.idleFor(300);
        assertEquals("未邀请任何人", ShadowToast.getTextOfLatestToast());
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.stream().noneMatch(r -> "AddChatGroup".equals(r.get("OP"))));
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void aShortListCanStillBeRefreshed() throws Exception {
        MyGroupBuildActivity a = open();
        row(a, 1);
        TestBackend.idleFor(200);
        assertTrue(((SwipeRefreshLayout) a.findViewById(R.id.sr_my_group)).isEnabled());
    }
}
