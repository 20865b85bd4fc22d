package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The voters of an article, opened from its vote block or from a result option. */
@RunWith(RobolectricTestRunner.class)
public class VotePeopleActivityTest {

    @Test
    public void listsTheVotersAndOpensOnesProfile() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetVoteMembers", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"RealName\":\"王五\",\"job_business\":\"厨师\"},{\"ID\":\"6\",\"RealName\":\"赵六\",\"job_business\":\"\"}]}");
        VotePeopleActivity a = Robolectric.buildActivity(VotePeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VotePeopleActivity.class).putExtra("articleId", "77"))
                .setup().visible().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetVoteMembers");
        assertEquals("77", sent.get("Articel_ID"));
        assertEquals("1", sent.get("CurrentIndex"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview_vote_result)).getRefreshableView();
        for (int i = 0; i < 40 && list.getAdapter().getCount() < 4; i++) {
            TestBackend.idleFor(50);
        }
        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("memberid"));
    }

    @Test
    public void reachingTheEndAgainWhileThePageLoadsFetchesItOnce() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "GetVoteMembers", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"5\",\"RealName\":\"王五\"}]}");
        VotePeopleActivity a = Robolectric.buildActivity(VotePeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VotePeopleActivity.class).putExtra("articleId", "77"))
                .setup().visible().get();
        PullToRefreshListView view = (PullToRefreshListView) a.findViewById(R.id.listview_vote_result);
        ListView list = view.getRefreshableView();
        for (int i = 0; i < 40 && list.getAdapter().getCount() < 3; i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.clearRequests();
        view.onScroll(list, 0, 3, 3);
        view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestBackend.awaitRequest("GetVoteMembers", "CurrentIndex", "2");
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(1, TestBackend.SERVER.requests.size());
        }
    }
}
