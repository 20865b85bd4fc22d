package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.TailShopCommentsBean;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommentsDetailsActivityTest {

    @Test
    public void showsTheCommentItsRepliesAndSendsAReply() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetComments", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"4\",\"Member_ID\":\"8\","
                + "\"CommentsContent\":\"同意\",\"RealName\":\"李四\",\"int_Praise\":\"0\",\"pubDate\":\"2026-12-01 10:00:00\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "Article_Comments_Add", "{\"errorCode\":\"200\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TailShopCommentsBean.Data comment = new Gson().fromJson("{\"data\":[{\"ID\":\"31\",\"Member_ID\":\"77\","
                + "\"CommentsContent\":\"环境不错\",\"RealName\":\"张三\",\"int_Praise\":\"5\",\"pubDate\":\"2026-12-01 09:00:00\"}]}",
                TailShopCommentsBean.class).getData().get(0);
        CommentsDetailsActivity a = Robolectric.buildActivity(CommentsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentsDetailsActivity.class).putExtra("article_id", "77")
                        .putExtra("mem", "77").putExtra("s", "31").putExtra("PICS", new ArrayList<String>())
                        .putExtra("com", comment).putExtra("UserGroupId", "1").putExtra("AccountID", "1")
                        .putExtra("UserId", "42").putExtra("po", 0)).setup().get();
        assertEquals("环境不错", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("31", TestBackend.awaitRequest("GetComments").get("Article_Comments_ID"));
        TestBackend.idleFor(200);
        GridView replies = a.findViewById(R.id.lv);
        assertEquals(1, replies.getAdapter().getCount());
        View reply = replies.getAdapter().getView(0, null, replies);
        assertEquals("同意", ((TextView) reply.findViewById(R.id.tv_content)).getText().toString());

        TestBackend.clearRequests();
        a.findViewById(R.id.linear_pl).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nr)).setText("说得对");
        d.findViewById(R.id.btn_fb).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Article_Comments_Add");
        assertEquals("31", sent.get("Article_Comments_ID"));
        assertEquals("42", sent.get("Member_Id"));
        assertEquals("说得对", sent.get("CommentsContent"));
        assertEquals("77", sent.get("Articel_Member_ID"));
        TestBackend.awaitRequest("GetComments");
    }

    /** Opens the comment 31 by member 77 for the caller's user 42, with one reply on the server. */
    private static CommentsDetailsActivity open() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetComments", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"4\",\"Member_ID\":\"8\","
                + "\"CommentsContent\":\"同意\",\"RealName\":\"李四\",\"int_Praise\":\"0\",\"pubDate\":\"2026-12-01 10:00:00\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "Article_Comments_Add", "{\"errorCode\":\"200\"}");
        TailShopCommentsBean.Data comment = new Gson().fromJson("{\"data\":[{\"ID\":\"31\",\"Member_ID\":\"77\","
                + "\"CommentsContent\":\"环境不错\",\"RealName\":\"张三\",\"int_Praise\":\"5\",\"pubDate\":\"2026-12-01 09:00:00\"}]}",
                TailShopCommentsBean.class).getData().get(0);
        CommentsDetailsActivity a = Robolectric.buildActivity(CommentsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentsDetailsActivity.class).putExtra("article_id", "77")
                        .putExtra("mem", "77").putExtra("s", "31").putExtra("PICS", new ArrayList<String>())
                        .putExtra("com", comment).putExtra("UserGroupId", "1").putExtra("AccountID", "1")
                        .putExtra("UserId", "42").putExtra("po", 0)).setup().get();
        TestBackend.awaitRequest("GetComments");
        TestBackend.idleFor(200);
        return a;
    }

    private static Map<String, String> comment(CommentsDetailsActivity a, String text) throws Exception {
        TestBackend.clearRequests();
        a.findViewById(R.id.linear_pl).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nr)).setText(text);
        d.findViewById(R.id.btn_fb).performClick();
        return TestBackend.awaitRequest("Article_Comments_Add");
    }

    @Test
    public void aCommentAfterAnOpenedReplyIsSentPlainByWhoeverIsLoggedIn() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        CommentsDetailsActivity a = open();
        GridView replies = a.findViewById(R.id.lv);
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.iv_pl).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        // another account logs in before the next comment
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "43");
        Map<String, String> sent = comment(a, "说得对");
        assertEquals("说得对", sent.get("CommentsContent"));
        assertEquals("43", sent.get("Member_Id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCommentAfterPageTwoReloadsTheFirstPageOnly() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        CommentsDetailsActivity a = open();
        PullToRefreshScrollView sc = a.findViewById(R.id.sc);
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ScrollView>) f.get(sc)).onPullUpToRefresh(sc);
        TestBackend.awaitRequest("GetComments", "CurrentIndex", "2");
        TestBackend.idleFor(200);
        comment(a, "好");
        TestBackend.awaitRequest("GetComments", "CurrentIndex", "1");
        TestBackend.idleFor(200);
        assertEquals(1, ((GridView) a.findViewById(R.id.lv)).getAdapter().getCount());
    }
}
