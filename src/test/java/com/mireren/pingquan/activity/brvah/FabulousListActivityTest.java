package com.mireren.pingquan.activity.brvah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FabulousListActivityTest {

    @Test
    public void listsWhoLikedACommentAndOpensTheirPage() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticlePraise", MyFansActivityTest.TWO);
        FabulousListActivity a = Robolectric.buildActivity(FabulousListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FabulousListActivity.class).putExtra("ArticleID", "12").putExtra("Article_Comments_ID", "3")).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetArticlePraise");
        assertEquals("12", sent.get("Articel_ID"));
        assertEquals("3", sent.get("Article_Comments_ID"));
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_my_fans_list), 0);
        assertEquals("小红", ((TextView) row.findViewById(R.id.tv_name_fabulous)).getText().toString());
        TestBackend.tap(row.findViewById(R.id.linear_list));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("7", i.getStringExtra("memberid"));
    }

    @Test
    public void aRefreshAfterAFailedFirstLoadShowsTheList() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticlePraise", "{\"errorCode\":\"404\"}");
        FabulousListActivity a = Robolectric.buildActivity(FabulousListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FabulousListActivity.class).putExtra("ArticleID", "12")).setup().get();
        TestBackend.awaitRequest("GetArticlePraise");
        TestBackend.idleFor(200);
        TestBackend.answer("LiveZXHandler.ashx", "GetArticlePraise", MyFansActivityTest.TWO);
        a.onRefresh();
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_my_fans_list), 0);
        assertEquals("小红", ((TextView) row.findViewById(R.id.tv_name_fabulous)).getText().toString());
    }
}
