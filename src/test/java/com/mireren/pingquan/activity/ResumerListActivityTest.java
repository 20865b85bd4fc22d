package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Map;

/** The resumes sent to a recruiting article, opened from the author's article list (int_type 8). */
@RunWith(RobolectricTestRunner.class)
public class ResumerListActivityTest {

    @Test
    public void listsTheResumesAndDialsTheSender() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "recruitment_Article", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Member_ID\":\"5\",\"RealName\":\"张三\",\"Mobile\":\"13800000000\",\"Remark\":\"会开车\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ResumerListActivity a = Robolectric.buildActivity(ResumerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResumerListActivity.class).putExtra("article_id", "77"))
                .setup().visible().get();
        Map<String, String> sent = TestBackend.awaitRequest("recruitment_Article");
        assertEquals("77", sent.get("Article_ID"));
        assertEquals("42", sent.get("Member_ID"));
        RecyclerView list = a.findViewById(R.id.rv_my_fans_list);
        for (int i = 0; i < 40 && list.getChildCount() < 1; i++) {
            TestBackend.idleFor(50);
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
        }
        View row = list.getChildAt(0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_name_me)).getText().toString());
        assertEquals("会开车", ((TextView) row.findViewById(R.id.tv_remake_me)).getText().toString());

        row.findViewById(R.id.tv_call_him).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    @Test
    public void aRefusedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "recruitment_Article", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Member_ID\":\"5\",\"RealName\":\"张三\",\"Mobile\":\"13800000000\",\"Remark\":\"会开车\"}]}");
        ResumerListActivity a = Robolectric.buildActivity(ResumerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResumerListActivity.class).putExtra("article_id", "77"))
                .setup().visible().get();
        RecyclerView list = a.findViewById(R.id.rv_my_fans_list);
        TestBackend.awaitItem(list, 0);
        TestBackend.answer("LiveZXHandler.ashx", "recruitment_Article", "{\"errorCode\":\"500\"}");
        TestBackend.clearRequests();
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("2", TestBackend.awaitRequest("recruitment_Article").get("CurrentIndex"));
        // Scroll again until the refused page's reply has come back and a new page is asked for.
        for (int i = 0; i < 100 && TestBackend.SERVER.requests.size() < 2; i++) {
            TestBackend.idleFor(50);
            state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
            state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        }
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(2, TestBackend.SERVER.requests.size());
            assertEquals("2", TestBackend.SERVER.requests.get(1).get("CurrentIndex"));
        }
    }
}
