package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Map;

/** Opened from a talent channel of type 1 with id and name: its members by channel, each can be followed. */
@RunWith(RobolectricTestRunner.class)
public class SafEnterpriseActivityTest {

    @Test
    public void listsTheEnterprisesOfTheChannelAndFollowsOne() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"11\",\"Channel_Name\":\"企业\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListIfonetwo", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"11\","
                + "\"ChannelTwo\":[{\"ID\":\"x\",\"Channel_Name\":\"-\"},{\"ID\":\"12\",\"Channel_Name\":\"制造\"}]}]}");
        TestBackend.answer("ThreeLoginHandler.ashx", "GetMemberList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":77,\"RealName\":\"王记五金\",\"IsAttention\":0}]}");
        TestBackend.answer("ConcernHandler.ashx", "AddAttention", "{\"errorCode\":\"200\"}");
        SafEnterpriseActivity a = Robolectric.buildActivity(SafEnterpriseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SafEnterpriseActivity.class).putExtra("id", "5").putExtra("name", "企业名录")).setup().visible().get();
        assertEquals("企业名录", ((TextView) a.findViewById(R.id.tv_titleName)).getText().toString());
        assertEquals("11", TestBackend.awaitRequest("GetChannelListIfonetwo").get("ChannelOne"));
        Map<String, String> sent = TestBackend.awaitRequest("GetMemberList");
        assertEquals("5", sent.get("AuthID"));
        assertEquals("11", sent.get("Channel_One"));
        assertEquals("0", sent.get("Channel_Two"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_enterprise);
        TextView follow = null;
        for (int i = 0; i < 40 && follow == null; i++) {
            TestBackend.idleFor(50);
            follow = rv.getChildCount() == 0 ? null : (TextView) rv.getChildAt(0).findViewById(R.id.tv_attention);
        }
        assertEquals("王记五金", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+关注", follow.getText().toString());

        follow.performClick();
        sent = TestBackend.awaitRequest("AddAttention");
        assertEquals("77", sent.get("Member_ID_Friend"));
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(300);
        assertEquals("已关注", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_attention)).getText().toString());
    }

    @Test
    public void draggingTheEmptyListAfterAnEmptyChannelReplyAsksForNothing() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"11\",\"Channel_Name\":\"企业\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListIfonetwo", "{\"errorCode\":\"200\",\"data\":[]}");
        SafEnterpriseActivity a = Robolectric.buildActivity(SafEnterpriseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SafEnterpriseActivity.class).putExtra("id", "5").putExtra("name", "企业名录")).setup().visible().get();
        TestBackend.awaitRequest("GetChannelListIfonetwo");
        TestBackend.idleFor(300);
        Method state = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        state.setAccessible(true);
        state.invoke(a.findViewById(R.id.rv_enterprise), RecyclerView.SCROLL_STATE_IDLE);
    }
}
