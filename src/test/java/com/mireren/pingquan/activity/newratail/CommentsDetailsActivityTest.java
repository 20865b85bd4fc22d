package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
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
}
