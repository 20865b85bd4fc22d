package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.CommentsForContent;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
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

    /** The answers outlive this class; other screens read the praise list too. */
    @After
    public void forgetThePraiseList() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "GetArticlePraise", "{\"errorCode\":\"404\"}");
    }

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

    private static PLActivity open(String userId) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetComments", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"501\","
                + "\"Member_ID\":\"9\",\"CommentsContent\":\"同意\",\"pubDate\":\"2019/1/2 08:00:00\",\"int_Praise\":\"0\",\"RealName\":\"小红\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetArticlePraise", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("LiveZXHandler.ashx", "Article_Comments_Add", "{\"errorCode\":\"200\",\"data\":[]}");
        CommentsForContent com = new Gson().fromJson("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"500\",\"Member_ID\":\"7\","
                + "\"CommentsContent\":\"好文章\",\"pubDate\":\"2018/12/3 19:33:07\",\"int_Praise\":\"2\",\"RealName\":\"张三\"}]}",
                CommentsForContent.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PLActivity.class)
                .putExtra("article_id", "7").putExtra("mem", "8").putExtra("nam", "标题").putExtra("sc", "")
                .putExtra("in", "").putExtra("sa", "").putExtra("s", "500").putExtra("id", "77").putExtra("com", com)
                .putExtra("UserGroupId", "1").putExtra("AccountID", "1").putExtra("UserId", userId).putExtra("po", 0);
        PLActivity a = Robolectric.buildActivity(PLActivity.class, intent).setup().visible().get();
        GridView replies = a.findViewById(R.id.lv);
        for (int i = 0; i < 40 && replies.getChildCount() == 0; i++) {
            TestBackend.idleFor(50);
            replies.measure(0, 0);
            replies.layout(0, 0, 480, 1600);
        }
        return a;
    }

    private static void send(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nr)).setText(text);
        d.findViewById(R.id.btn_fb).performClick();
    }

    @Test
    public void aCommentAfterLoggingInAndAfterAReplyGoesOutUnderTheMemberWithoutTheOldQuote() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "");
        PLActivity a = open("");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ((GridView) a.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.iv_pl).performClick();
        send("我也是");
        TestBackend.awaitRequest("Article_Comments_Add", "CommentsContent", "我也是  @//:小红：同意");
        a.findViewById(R.id.tv_pl).performClick();
        send("好");
        Map<String, String> sent = TestBackend.awaitRequest("Article_Comments_Add", "CommentsContent", "好");
        assertEquals("42", sent.get("Member_Id"));
    }

    @Test
    public void postingAfterLoadingMoreReloadsFromTheFirstPage() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        PLActivity a = open("42");
        TestBackend.awaitRequest("GetComments");
        TestBackend.idleFor(300);
        View sc = a.findViewById(R.id.sc);
        long t = SystemClock.uptimeMillis();
        float[] ys = {340, 320, 310, 300, 0};
        sc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            sc.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        sc.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        TestBackend.awaitRequest("GetComments", "CurrentIndex", "2");
        TestBackend.idleFor(300);
        TestBackend.clearRequests();
        a.findViewById(R.id.tv_pl).performClick();
        send("好");
        TestBackend.awaitRequest("Article_Comments_Add");
        assertEquals("1", TestBackend.awaitRequest("GetComments").get("CurrentIndex"));
    }
}
