package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GpCheckMoreCommentActivityTest {

    @Test
    public void showsTheReviewWithItsReplies() throws Exception {
        GpCheckMoreCommentActivity a = open();
        Map<String, String> sent = TestBackend.awaitRequest("GetProductCommentMoreList");
        assertEquals("31", sent.get("Comments_ID"));
        assertEquals("55", sent.get("Product_ID"));
        assertEquals("9", sent.get("Account_ID_Current"));
        assertEquals("很好吃", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        GridView replies = a.findViewById(R.id.lv);
        assertEquals(1, replies.getAdapter().getCount());
        View reply = replies.getAdapter().getView(0, null, replies);
        assertEquals("谢谢惠顾", ((TextView) reply.findViewById(R.id.tv_content)).getText().toString());
        a.findViewById(R.id.iv_head).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("memberid"));
    }

    private static GpCheckMoreCommentActivity open() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetProductCommentMoreList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"3\","
                + "\"ContentReply\":\"谢谢惠顾\",\"RealName\":\"店主\",\"Praises\":\"2\",\"pubDate\":\"2026-12-01 10:00:00\"}]}");
        GpCheckMoreCommentActivity a = Robolectric.buildActivity(GpCheckMoreCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GpCheckMoreCommentActivity.class).putExtra("Comments_ID", "31")
                        .putExtra("Product_ID", "55").putExtra("Account_ID_Current", "9").putExtra("article_id", "77")
                        .putExtra("nam", "张三").putExtra("in", "很好吃").putExtra("praiseCount", "5")
                        .putExtra("data", "2026-12-01 09:00:00").putExtra("commentCount", "1")
                        .putExtra("PICS", new ArrayList<String>())).setup().get();
        TestBackend.awaitRequest("GetProductCommentMoreList");
        TestBackend.idleFor(200);
        return a;
    }

    @After
    public void serverDefault() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "GetProductCommentMoreList", "{\"errorCode\":\"404\"}");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPullUpThatFindsNothingAsksForTheSamePageNextTime() throws Exception {
        GpCheckMoreCommentActivity a = open();
        TestBackend.answer("NewNeatailHandler.ashx", "GetProductCommentMoreList", "{\"errorCode\":\"404\"}");
        PullToRefreshScrollView sc = a.findViewById(R.id.sc);
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ScrollView> pull = (PullToRefreshBase.OnRefreshListener2<ScrollView>) f.get(sc);
        pull.onPullUpToRefresh(sc);
        TestBackend.awaitRequest("GetProductCommentMoreList", "CurrentIndex", "2");
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        pull.onPullUpToRefresh(sc);
        TestBackend.awaitRequest("GetProductCommentMoreList", "CurrentIndex", "2");
    }

    @Test
    public void tappingTheNameOpensTheProfile() throws Exception {
        GpCheckMoreCommentActivity a = open();
        a.findViewById(R.id.tv_name).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("memberid"));
    }
}
