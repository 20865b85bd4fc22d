package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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

/** The rewarders list that the article's reward row opens. */
@RunWith(RobolectricTestRunner.class)
public class RewardPeopleActivityTest {

    @Test
    public void listsTheRewardersAndOpensOnesProfile() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleReward", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Member_ID\":5,\"RealName\":\"王五\",\"job_business\":\"厨师\",\"bit_auth\":false},"
                + "{\"Member_ID\":6,\"RealName\":\"赵六\",\"job_business\":\"\",\"bit_auth\":true,\"Class_Name\":\"美食家\"}]}");
        RewardPeopleActivity a = Robolectric.buildActivity(RewardPeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewardPeopleActivity.class).putExtra("ArticleID", "77"))
                .setup().visible().get();
        assertEquals("77", TestBackend.awaitRequest("GetArticleReward").get("Articel_ID"));
        RecyclerView list = a.findViewById(R.id.rv_my_fans_list);
        for (int i = 0; i < 40 && list.getChildCount() < 2; i++) {
            TestBackend.idleFor(50);
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
        }
        View second = list.getChildAt(1);
        assertEquals("赵六", ((TextView) second.findViewById(R.id.tv_name_fabulous)).getText().toString());
        assertEquals("美食家", ((TextView) second.findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tv_person_intro).getVisibility());

        second.findViewById(R.id.linear_list).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("memberid"));
    }

    @Test
    public void oneDragAtTheBottomAsksForOneMorePage() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleReward", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Member_ID\":5,\"RealName\":\"王五\",\"job_business\":\"厨师\",\"bit_auth\":false}]}");
        RewardPeopleActivity a = Robolectric.buildActivity(RewardPeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewardPeopleActivity.class).putExtra("ArticleID", "77"))
                .setup().visible().get();
        TestBackend.awaitRequest("GetArticleReward");
        TestBackend.idleFor(300);
        RecyclerView list = a.findViewById(R.id.rv_my_fans_list);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 100, 0));
        TestBackend.awaitRequest("GetArticleReward", "CurrentIndex", "2");
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertNotEquals("3", r.get("CurrentIndex"));
            }
        }
    }
}
