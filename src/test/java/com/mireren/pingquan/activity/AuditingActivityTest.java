package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The moderator's audit list that the "26" system message opens. */
@RunWith(RobolectricTestRunner.class)
public class AuditingActivityTest {

    @Test
    public void listsArticlesOpensOneForAuditAndShelvesAnother() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleListForAudit", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"77\",\"Title\":\"待审文章\",\"Member_ID\":\"8\",\"PicUrl\":\"\",\"bit_show_pic\":\"False\","
                + "\"int_type\":\"1\",\"bit_state\":\"True\",\"pubDate\":\"2018/12/3 19:33:07\",\"otherParameter\":\"0|0\",\"int_hist\":\"1\",\"int_Comments\":\"0\",\"Name\":\"城市君\"},"
                + "{\"ID\":\"78\",\"Title\":\"已下架\",\"Member_ID\":\"9\",\"PicUrl\":\"\",\"bit_show_pic\":\"False\","
                + "\"int_type\":\"1\",\"bit_state\":\"False\",\"pubDate\":\"2018/12/3 19:33:07\",\"otherParameter\":\"0|0\",\"int_hist\":\"1\",\"int_Comments\":\"0\",\"Name\":\"城市君\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "Approve", "{\"errorCode\":\"200\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        AuditingActivity a = Robolectric.buildActivity(AuditingActivity.class).setup().visible().get();
        Map<String, String> asked = TestBackend.awaitRequest("GetArticleListForAudit");
        assertEquals("2", asked.get("type"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview_search_result)).getRefreshableView();
        for (int i = 0; i < 40 && list.getAdapter().getCount() < 4; i++) {
            TestBackend.idleFor(50);
        }
        list.performItemClick(null, 1, 1);
        Intent audit = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentAuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("77", audit.getStringExtra("id"));
        assertEquals("True", audit.getStringExtra("bit_state"));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_option).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Approve");
        assertEquals("78", sent.get("ID"));
        assertEquals("9", sent.get("Articel_Member_ID"));
        assertEquals("42", sent.get("Member_ID"));
    }
}
