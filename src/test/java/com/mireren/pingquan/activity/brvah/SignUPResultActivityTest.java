package com.mireren.pingquan.activity.brvah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.tecent_chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignUPResultActivityTest {

    private static SignUPResultActivity open(String json) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetApplyResult", json);
        SignUPResultActivity a = Robolectric.buildActivity(SignUPResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SignUPResultActivity.class).putExtra("ArticleId", "12")).setup().get();
        assertEquals("12", TestBackend.awaitRequest("GetApplyResult").get("Articel_ID"));
        return a;
    }

    @Test
    public void listsTheSignUpsAndReachesEachByChatCallOrText() throws Exception {
        SignUPResultActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"Member_ID\":\"7\",\"NickName\":\"小红\",\"RealName\":\"王红\","
                + "\"Mobile\":\"13800001234\",\"pubDate\":\"2024-05-01\",\"otherParameter\":\"\",\"headimgurl\":\"h.png\"}]}");
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_my_fans_list), 0);
        assertEquals("王红", ((TextView) row.findViewById(R.id.tv_sign_up_realname)).getText().toString());
        assertEquals("2024/05/01", ((TextView) row.findViewById(R.id.tv_sign_up_time)).getText().toString());
        row.findViewById(R.id.tv_send_hx_msg).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("m_7", i.getStringExtra("identify"));
        row.findViewById(R.id.tv_call_him).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:13800001234", i.getDataString());
        row.findViewById(R.id.tv_send_phone_msg).performClick();
        assertEquals("smsto:13800001234", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void noSignUpsShowsTheEmptyState() throws Exception {
        SignUPResultActivity a = open("{\"errorCode\":\"404\"}");
        View empty = a.findViewById(R.id.tv_nomodata);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aRefreshAfterAFailedFirstLoadShowsTheSignUps() throws Exception {
        SignUPResultActivity a = open("{\"errorCode\":\"404\"}");
        TestBackend.idleFor(200);
        TestBackend.answer("LiveZXHandler.ashx", "GetApplyResult", "{\"errorCode\":\"200\",\"data\":[{\"Member_ID\":\"7\",\"NickName\":\"小红\","
                + "\"RealName\":\"王红\",\"Mobile\":\"13800001234\",\"pubDate\":\"2024-05-01\",\"otherParameter\":\"\",\"headimgurl\":\"h.png\"}]}");
        a.onRefresh();
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_my_fans_list), 0);
        assertEquals("王红", ((TextView) row.findViewById(R.id.tv_sign_up_realname)).getText().toString());
    }
}
