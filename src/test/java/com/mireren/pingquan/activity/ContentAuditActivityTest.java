package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** The audit view of one article, opened for result from AuditingActivity with its id and bit_state. */
@RunWith(RobolectricTestRunner.class)
public class ContentAuditActivityTest {

    @Test
    public void shelvingAnUnshelvedArticleApprovesItAndTellsTheList() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticlInfo", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"78\","
                + "\"Member_ID\":\"9\",\"Title\":\"已下架\",\"Name\":\"城市君\",\"PicUrl\":\"\",\"vodUrl\":\"\","
                + "\"Description\":\"<p>内容</p>\",\"otherParameter\":\"\",\"Lable\":\"\",\"pubDate\":\"2018/12/3 19:33:07\","
                + "\"int_type\":1,\"Address\":\"\",\"introduction\":\"\",\"url\":\"\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "Approve", "{\"errorCode\":\"200\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ContentAuditActivity a = Robolectric.buildActivity(ContentAuditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentAuditActivity.class)
                        .putExtra("id", "78").putExtra("bit_state", "False"))
                .setup().get();
        TextView shelf = a.findViewById(R.id.btn_shelf);
        assertEquals(a.getString(R.string.shangjia), shelf.getText().toString());
        assertEquals("78", TestBackend.awaitRequest("GetArticlInfo").get("ID"));
        TestBackend.idleFor(300);

        shelf.performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Approve");
        assertEquals("78", sent.get("ID"));
        assertEquals("已下架", sent.get("Title"));
        assertEquals("9", sent.get("Articel_Member_ID"));
        for (int i = 0; i < 40 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(a.isFinishing());
        assertEquals(AuditingActivity.UP_SHELF, shadowOf(a).getResultCode());
    }

    private static ContentAuditActivity open(int type) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticlInfo", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"78\","
                + "\"Member_ID\":\"9\",\"Title\":\"已下架\",\"Name\":\"城市君\",\"PicUrl\":\"\",\"vodUrl\":\"\","
                + "\"Description\":\"<p>内容</p>\",\"otherParameter\":\"\",\"Lable\":\"\",\"pubDate\":\"2018/12/3 19:33:07\","
                + "\"int_type\":" + type + ",\"Address\":\"\",\"introduction\":\"\",\"url\":\"\"}]}");
        ContentAuditActivity a = Robolectric.buildActivity(ContentAuditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentAuditActivity.class)
                        .putExtra("id", "78").putExtra("bit_state", "False"))
                .setup().get();
        TestBackend.awaitRequest("GetArticlInfo");
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void aRefusedApprovalKeepsTheScreenOpen() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "Approve", "{\"errorCode\":\"500\",\"data\":\"无权限\"}");
        ContentAuditActivity a = open(1);
        a.findViewById(R.id.btn_shelf).performClick();
        TestBackend.awaitRequest("Approve");
        for (int i = 0; i < 40 && !"无权限".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        assertFalse(a.isFinishing());
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmingAVoteWithNothingChosenSendsNothing() throws Exception {
        ContentAuditActivity a = open(6);
        a.findViewById(R.id.tv_vote_confirm).performClick();
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"Vote".equals(r.get("OP")));
            }
        }
    }
}
