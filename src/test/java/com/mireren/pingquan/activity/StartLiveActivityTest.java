package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
public class StartLiveActivityTest {

    private static final String HISTORY = "{\"errorCode\":\"200\",\"data\":[{\"Title\":\"%s\",\"Description\":\"老地方\","
            + "\"Channel_ID\":\"8\",\"Channel_Name\":\"旧频道\",\"PicUrl\":\"http://p/c.jpg\"}]}";

    private static StartLiveActivity open(String history) throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("LiveZXHandler.ashx", "ArticleLvbGet", history);
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"3\",\"Channel_Name\":\"新闻\",\"int_list_style\":\"1\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]},"
                + "{\"ID\":\"5\",\"Channel_Name\":\"直播\",\"int_list_style\":\"10\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]}]}");
        TestBackend.clearRequests();
        StartLiveActivity a = Robolectric.setupActivity(StartLiveActivity.class);
        assertEquals("42", TestBackend.awaitRequest("ArticleLvbGet").get("Member_ID"));
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void prefilledRoomIsPublishedAndOpensTheStream() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "PublishArticleLvb_v2", "{\"errorCode\":\"200\",\"data\":{\"ID\":91,"
                + "\"Title\":\"周末市集直播\",\"Description\":\"老地方\",\"PicUrl\":\"http://p/c.jpg\",\"otherParameter\":\"lvb9\","
                + "\"Vod_Resoures\":\"rtmp://push/9|http://play/9\",\"Url\":\"http://s/91\"}}");
        StartLiveActivity a = open(String.format(HISTORY, "周末市集直播"));
        assertEquals("周末市集直播", ((EditText) a.findViewById(R.id.et_name)).getText().toString());
        assertEquals("老地方", ((EditText) a.findViewById(R.id.et_des)).getText().toString());
        TextView channel = a.findViewById(R.id.tv_pick_fl);
        assertEquals("旧频道", channel.getText().toString());

        a.findViewById(R.id.btn_startLive).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("PublishArticleLvb_v2");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("周末市集直播", sent.get("Title"));
        assertEquals("老地方", sent.get("Description"));
        assertEquals("http://p/c.jpg", sent.get("PicUrl"));
        assertEquals("8", sent.get("Channel_ID"));
        TestBackend.idleFor(300);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SWCameraStreamingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("rtmp://push/9|http://play/9", next.getStringExtra("rtmp"));
        assertEquals("91", next.getStringExtra("id"));
        assertEquals("lvb9", next.getStringExtra("memberid"));
        assertEquals("lvb9", next.getStringExtra("lvb_id"));
        assertEquals("http://s/91", next.getStringExtra("shareurl"));
        assertEquals("周末市集直播", next.getStringExtra("name"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aMissingCoverOrAShortTitleSendsNothing() throws Exception {
        StartLiveActivity a = open("{\"errorCode\":\"404\"}");
        ((EditText) a.findViewById(R.id.et_name)).setText("周末市集直播");
        a.findViewById(R.id.btn_startLive).performClick();
        assertEquals("请添加封面图", ShadowToast.getTextOfLatestToast());

        a = open(String.format(HISTORY, "直播"));
        a.findViewById(R.id.btn_startLive).performClick();
        assertEquals("标题必须大于6个字", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_name)).setText("");
        a.findViewById(R.id.btn_startLive).performClick();
        assertEquals("请填写直播标题", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.stream().noneMatch(r -> "PublishArticleLvb_v2".equals(r.get("OP"))));
        }
        assertTrue(!a.isFinishing());
    }

    @Test
    public void aMemberWithoutAShopSeesNoShopSync() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "Get_Member_Account", "{\"errorCode\":\"200\",\"data\":[]}");
        try {
            StartLiveActivity a = open("{\"errorCode\":\"404\"}");
            TestBackend.awaitRequest("Get_Member_Account");
            TestBackend.idleFor(300);
            assertEquals(View.GONE, a.findViewById(R.id.rl_account_fl).getVisibility());
        } finally {
            TestBackend.answer("NewNeatailHandler.ashx", "Get_Member_Account", "{\"errorCode\":\"404\"}");
        }
    }
}
