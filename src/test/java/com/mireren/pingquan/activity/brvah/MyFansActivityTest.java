package com.mireren.pingquan.activity.brvah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.tecent_chat.ConversationListActivity;
import com.mireren.pingquan.tecent_chat.model.ShareBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {
    static final String TWO = "{\"errorCode\":\"200\",\"data\":["
            + "{\"Member_ID\":\"7\",\"headimgurl\":\"h.png\",\"RealName\":\"小红\",\"bit_auth\":\"0\",\"Class_Name\":\"\",\"job_business\":\"画画\"},"
            + "{\"Member_ID\":\"8\",\"headimgurl\":\"h.png\",\"RealName\":\"小刚\",\"bit_auth\":\"1\",\"Class_Name\":\"达人\"}]}";

    private static MyFansActivity open(String json, Intent extras) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("Handler.ashx", "Fans", json);
        MyFansActivity a = Robolectric.buildActivity(MyFansActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), MyFansActivity.class)).setup().get();
        assertEquals("42", TestBackend.awaitRequest("Fans").get("Member_ID"));
        return a;
    }

    @Test
    public void listsTheFansAndOpensTheTappedOnesPage() throws Exception {
        MyFansActivity a = open(TWO, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_my_fans_list);
        View row = TestBackend.awaitItem(rv, 1);
        assertEquals("小刚", ((TextView) row.findViewById(R.id.tv_name_fabulous)).getText().toString());
        assertEquals("达人", ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString());
        TestBackend.tap(row.findViewById(R.id.linear_list));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("8", i.getStringExtra("memberid"));
    }

    @Test
    public void anArticleIsSharedToTheTappedFansChat() throws Exception {
        MyFansActivity a = open(TWO, new Intent().putExtra("from", "art").putExtra("id", "99")
                .putExtra("content_title", "好文").putExtra("type", "0"));
        TestBackend.tap(TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_my_fans_list), 0).findViewById(R.id.linear_list));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("m_7", i.getStringExtra("identify"));
        ShareBean share = (ShareBean) i.getSerializableExtra("shareBean");
        assertEquals("1", share.getShareMsgType());
        assertEquals("99", share.getShareMsgID());
        assertTrue(share.getShareMsgContent().endsWith("好文"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noFansShowsTheEmptyState() throws Exception {
        MyFansActivity a = open("{\"errorCode\":\"404\"}", new Intent());
        View empty = a.findViewById(R.id.tv_nomodata);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void confirmingBeforeAnyFansLoadedStillOpensTheConversations() throws Exception {
        MyFansActivity a = open("{\"errorCode\":\"404\"}", new Intent().putExtra("id", "5").putExtra("type", "3"));
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals(ConversationListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
