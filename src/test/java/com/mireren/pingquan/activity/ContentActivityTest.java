package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.widget.MyScrollview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** The article screen that the feeds open with the article's "id". */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    private static final String ARTICLE = "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"77\",\"Member_ID\":\"8\","
            + "\"Title\":\"周末市集开张\",\"Name\":\"城市君\",\"PicUrl\":\"\",\"vodUrl\":\"\",\"Description\":\"<p>欢迎</p>\","
            + "\"otherParameter\":\"\",\"Lable\":\"\",\"pubDate\":\"2018-12-3 19:33:07\",\"int_hist\":12,\"int_Comments\":3,"
            + "\"int_type\":1,\"Address\":\"\",\"introduction\":\"\",\"url\":\"\"}]}";

    private static ContentActivity open() throws Exception {
        return open(ARTICLE, "0");
    }

    private static ContentActivity open(String article, String replyCount) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticlInfo", article);
        TestBackend.answer("LiveZXHandler.ashx", "GetComments", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"500\","
                + "\"Member_ID\":\"7\",\"CommentsContent\":\"好文章\",\"pubDate\":\"2018/12/3 19:40:00\",\"int_Praise\":\"0\","
                + "\"RealName\":\"张三\",\"PageCount\":\"3\",\"replyCount\":\"" + replyCount + "\",\"CommentReply\":[]}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ContentActivity a = Robolectric.buildActivity(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("id", "77"))
                .setup().visible().get();
        assertEquals("77", TestBackend.awaitRequest("GetArticlInfo").get("ID"));
        TextView title = a.findViewById(R.id.tv_namea);
        for (int i = 0; i < 60 && title.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.awaitRequest("GetComments");
        TestBackend.idleFor(200);
        return a;
    }

    @Test
    public void showsTheArticleAnsweredForTheGivenId() throws Exception {
        ContentActivity a = open();
        assertEquals("周末市集开张", ((TextView) a.findViewById(R.id.tv_namea)).getText().toString());
        assertEquals("城市君", ((TextView) a.findViewById(R.id.tv_au)).getText().toString());
        assertEquals("2018-12-03        12次阅读", ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.iv_red_comment)).getText().toString());
    }

    @Test
    public void commentIsPostedForTheArticleAndCounted() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "Article_Comments_Add", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"501\","
                + "\"Member_ID\":\"42\",\"CommentsContent\":\"去看看\",\"pubDate\":\"2018/12/3 20:00:00\",\"RealName\":\"我\"}]}");
        ContentActivity a = open();
        a.findViewById(R.id.tv_pl).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nr)).setText("去看看");
        d.findViewById(R.id.btn_fb).performClick();

        Map<String, String> sent = TestBackend.awaitRequest("Article_Comments_Add");
        assertEquals("77", sent.get("Articel_ID"));
        assertEquals("8", sent.get("Articel_Member_ID"));
        assertEquals("42", sent.get("Member_Id"));
        assertEquals("去看看", sent.get("CommentsContent"));
        TextView count = a.findViewById(R.id.iv_red_comment);
        for (int i = 0; i < 40 && !"4".contentEquals(count.getText()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("4", count.getText().toString());
    }

    @Test
    public void collectingTheArticlePostsArticleAttention() throws Exception {
        ContentActivity a = open();
        a.findViewById(R.id.tv_sc).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ArticleAttention");
        assertEquals("77", sent.get("Articel_ID"));
        assertEquals("42", sent.get("Member_ID"));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextCommentPage() throws Exception {
        ContentActivity a = open();
        TestBackend.clearRequests();
        MyScrollview scroll = a.findViewById(R.id.scll);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 10);
        assertTrue(scroll.getChildAt(0).getHeight() > 10);
        scroll.scrollTo(0, 100000);
        assertEquals("2", TestBackend.awaitRequest("GetComments").get("CurrentIndex"));
    }

    @Test
    public void theTwoMinuteCommentPollReloadsTheFirstPageOnce() throws Exception {
        ContentActivity a = open();
        MyScrollview scroll = a.findViewById(R.id.scll);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 10);
        scroll.scrollTo(0, 100000);
        TestBackend.awaitRequest("GetComments", "CurrentIndex", "2");
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        TestBackend.idleFor(300);
        String pages = "";
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                pages += "GetComments".equals(r.get("OP")) ? r.get("CurrentIndex") : "";
            }
        }
        assertEquals("1", pages);
    }

    @Test
    public void replyingToACommentWithAnEmptyReplyCountCountsOne() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "Article_Comments_Add", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"502\","
                + "\"Member_ID\":\"42\",\"CommentsContent\":\"同意\",\"pubDate\":\"2018/12/3 20:00:00\",\"RealName\":\"我\"}]}");
        ContentActivity a = open(ARTICLE, "");
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.lv), 0);
        row.findViewById(R.id.tv_comment).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nr)).setText("同意");
        d.findViewById(R.id.btn_fb).performClick();
        assertEquals("500", TestBackend.awaitRequest("Article_Comments_Add").get("Article_Comments_ID"));
        TestBackend.idleFor(300);
        row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.lv), 0);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void confirmingAVoteWithNothingChosenSendsNoVote() throws Exception {
        ContentActivity a = open(ARTICLE.replace("\"int_type\":1", "\"int_type\":6"), "0");
        a.findViewById(R.id.tv_vote_confirm).performClick();
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertNotEquals("Vote", r.get("OP"));
            }
        }
    }
}
