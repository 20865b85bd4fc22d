package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.CommentsForContent;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** One comment with its replies, opened from a comment row of ContentActivity. */
@RunWith(RobolectricTestRunner.class)
public class PLActivityTest {

    @Test
    public void showsTheCommentWithItsLikesAndRepliesAndSendsAReplyToAReply() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetComments", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"501\","
                + "\"Member_ID\":\"9\",\"CommentsContent\":\"同意\",\"pubDate\":\"2019/1/2 08:00:00\",\"int_Praise\":\"0\",\"RealName\":\"小红\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetArticlePraise", "{\"errorCode\":\"200\",\"data\":[{\"Member_ID\":\"3\",\"RealName\":\"李四\",\"headimgurl\":\"\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "Article_Comments_Add", "{\"errorCode\":\"200\",\"data\":[]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        CommentsForContent com = new Gson().fromJson("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"500\",\"Member_ID\":\"7\","
                + "\"CommentsContent\":\"好文章\",\"pubDate\":\"2018/12/3 19:33:07\",\"int_Praise\":\"2\",\"RealName\":\"张三\"}]}",
                CommentsForContent.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PLActivity.class)
                .putExtra("article_id", "7").putExtra("mem", "8").putExtra("nam", "标题").putExtra("sc", "")
                .putExtra("in", "").putExtra("sa", "").putExtra("s", "500").putExtra("id", "77").putExtra("com", com)
                .putExtra("UserGroupId", "1").putExtra("AccountID", "1").putExtra("UserId", "42").putExtra("po", 0);
        PLActivity a = Robolectric.buildActivity(PLActivity.class, intent).setup().visible().get();
        assertEquals("好文章", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2018-12-03", ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        Map<String, String> asked = TestBackend.awaitRequest("GetComments");
        assertEquals("500", asked.get("Article_Comments_ID"));
        assertEquals("77", asked.get("Articel_ID"));

        GridView replies = a.findViewById(R.id.lv);
        for (int i = 0; i < 40 && replies.getChildCount() == 0; i++) {
            TestBackend.idleFor(50);
            replies.measure(0, 0);
            replies.layout(0, 0, 480, 1600);
        }
        assertEquals("1" + a.getString(R.string.n_people_praised), ((TextView) a.findViewById(R.id.tv_zz)).getText().toString());
        assertEquals("同意", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        replies.getChildAt(0).findViewById(R.id.iv_pl).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nr)).setText("我也是");
        d.findViewById(R.id.btn_fb).performClick();

        Map<String, String> sent = TestBackend.awaitRequest("Article_Comments_Add");
        assertEquals("我也是  @//:小红：同意", sent.get("CommentsContent"));
        assertEquals("500", sent.get("Article_Comments_ID"));
        assertEquals("7", sent.get("Comments_Member_ID"));
        assertEquals("42", sent.get("Member_Id"));
    }
}
