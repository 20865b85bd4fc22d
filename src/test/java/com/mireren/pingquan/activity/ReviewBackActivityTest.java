package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.fragment.TopLineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The replay list that a finished live article opens for result (2020203). */
@RunWith(RobolectricTestRunner.class)
public class ReviewBackActivityTest {

    @Test
    public void listsTheReplaysAndReturnsThePickedOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleLvbList_v2", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Title\":\"开场\",\"PicUrl\":\"\",\"duration\":\"65\",\"FileStream_Pull\":\"http://v/1.m3u8\"},"
                + "{\"Title\":\"下半场\",\"PicUrl\":\"http://p/2.jpg\",\"duration\":\"3700\",\"FileStream_Pull\":\"http://v/2.m3u8\"}]}");
        TopLineFragment.ivred = new View(RuntimeEnvironment.getApplication());
        ReviewBackActivity a = Robolectric.buildActivity(ReviewBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewBackActivity.class)
                        .putExtra("article_id", "77").putExtra("member_id", "9"))
                .setup().visible().get();
        java.util.Map<String, String> sent = TestBackend.awaitRequest("GetArticleLvbList_v2");
        assertEquals("77", sent.get("Article_ID"));
        assertEquals("9", sent.get("Member_ID"));
        RecyclerView list = a.findViewById(R.id.recycler_messages);
        for (int i = 0; i < 40 && list.getChildCount() < 2; i++) {
            TestBackend.idleFor(50);
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
        }
        View second = list.getChildAt(1);
        assertEquals(a.getString(R.string.duration) + "61:40",
                ((TextView) second.findViewById(R.id.tv_duration)).getText().toString());

        second.performClick();
        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("http://v/2.m3u8", s.getResultIntent().getStringExtra("url"));
        assertEquals("3700", s.getResultIntent().getStringExtra("duration"));
        assertEquals("下半场", s.getResultIntent().getStringExtra("title"));
        assertEquals("http://p/2.jpg", s.getResultIntent().getStringExtra("picture"));
    }

    @Test
    public void aShortLoadMorePageShowsTheNoMoreFooter() throws Exception {
        TestBackend.clearRequests();
        StringBuilder page = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = 0; i < 50; i++) {
            page.append(i == 0 ? "" : ",").append("{\"Title\":\"第").append(i).append("场\",\"duration\":\"60\"}");
        }
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleLvbList_v2", page.append("]}").toString());
        TopLineFragment.ivred = new View(RuntimeEnvironment.getApplication());
        ReviewBackActivity a = Robolectric.buildActivity(ReviewBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewBackActivity.class)
                        .putExtra("article_id", "77").putExtra("member_id", "9"))
                .setup().visible().get();
        RecyclerView list = a.findViewById(R.id.recycler_messages);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 51; i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleLvbList_v2",
                "{\"errorCode\":\"200\",\"data\":[{\"Title\":\"加场\",\"duration\":\"60\"}]}");
        list.scrollToPosition(50);
        TestBackend.awaitItem(list, 50);
        TestBackend.awaitRequest("GetArticleLvbList_v2", "CurrentIndex", "2");
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 52; i++) {
            TestBackend.idleFor(50);
        }
        list.scrollToPosition(51);
        View footer = TestBackend.awaitItem(list, 51);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_end).getVisibility());
    }

    @Test
    public void anEmptyAnswerEndsTheSpinnerWithoutACrash() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleLvbList_v2", "");
        TopLineFragment.ivred = new View(RuntimeEnvironment.getApplication());
        ReviewBackActivity a = Robolectric.buildActivity(ReviewBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewBackActivity.class)
                        .putExtra("article_id", "77").putExtra("member_id", "9"))
                .setup().visible().get();
        TestBackend.awaitRequest("GetArticleLvbList_v2");
        TestBackend.idleFor(300);
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleLvbList_v2", "{\"errorCode\":\"404\"}");
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.sr_messages)).isRefreshing());
    }
}
