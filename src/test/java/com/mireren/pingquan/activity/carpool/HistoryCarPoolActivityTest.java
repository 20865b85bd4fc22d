package com.mireren.pingquan.activity.carpool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HistoryCarPoolActivityTest {

    @Test
    public void showsProfileCarsAndPagedTripsThatOpenCommentOrDetail() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TestBackend.clearRequests();
        TestBackend.answer("TripCarPoolHandler.ashx", "getMemberInfo", "{\"errorCode\":\"200\",\"data\":[{\"Name\":\"张三\",\"sex\":\"1\","
                + "\"f_Score\":\"4.8\",\"int_Article_count_11\":\"3\",\"int_Article_count_cancel_11\":\"1\",\"renzhengName\":\"实名\",\"carcount\":\"1\"}]}");
        TestBackend.answer("TripCarPoolHandler.ashx", "getMyWholeCar", "{\"errorCode\":\"200\",\"data\":[{\"ID\":3,\"Car_Color\":\"白\","
                + "\"Car_Brand\":\"大众\",\"Car_style\":\"朗逸\",\"Number_People\":5,\"bit_state\":2,\"bit_Default\":1,\"int_type\":0,\"Car_Number\":\"京A1\"}]}");
        TestBackend.answer("CarPoolHandler.ashx", "GetMyTripList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"T1\",\"Member_ID\":\"42\",\"int_type\":\"2\",\"int_State\":\"19\",\"pubDate_Begin\":\"" + today + " 08:30:00\",\"Place_begin\":\"西单\",\"Place_End\":\"机场\"},"
                + "{\"ID\":\"T2\",\"Member_ID\":\"9\",\"int_type\":\"1\",\"int_State\":\"11\",\"pubDate_Begin\":\"\",\"Place_begin\":\"东单\",\"Place_End\":\"南站\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        HistoryCarPoolActivity a = Robolectric.buildActivity(HistoryCarPoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryCarPoolActivity.class)).setup().get();
        Map<String, String> page = TestBackend.awaitRequest("GetMyTripList");
        assertEquals("42", page.get("Member_ID"));
        assertEquals("21", page.get("PageSize"));
        assertEquals("1", page.get("CurrentIndex"));
        TestBackend.awaitRequest("getMyWholeCar");
        TestBackend.idleFor(300);
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("所有行程(3)", ((TextView) a.findViewById(R.id.tv_xingchengshu)).getText().toString());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_car)).getAdapter().getItemCount());

        GridView grid = a.findViewById(R.id.grid_carpool);
        assertEquals(2, grid.getAdapter().getCount());
        View done = grid.getAdapter().getView(0, null, grid);
        assertEquals(" | 已完成", ((TextView) done.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("今天", ((TextView) done.findViewById(R.id.tv_start_day)).getText().toString());
        assertEquals("08:30", ((TextView) done.findViewById(R.id.tv_start_time)).getText().toString());
        done.findViewById(R.id.view).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarPoolCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("MemberTripId"));
        assertEquals("2", next.getStringExtra("intType"));
        View open = grid.getAdapter().getView(1, null, grid);
        assertEquals(" | 正在进行", ((TextView) open.findViewById(R.id.tv_status)).getText().toString());
        open.findViewById(R.id.view).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarForPeopleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("UserId"));

        TestBackend.clearRequests();
        pullUp(a.findViewById(R.id.scroll_carpool));
        assertEquals("2", TestBackend.awaitRequest("GetMyTripList").get("CurrentIndex"));
        TestBackend.idleFor(300);
        assertEquals(4, grid.getAdapter().getCount());
    }

    @Test
    public void aProfileWithoutDataStillLoadsTheTrips() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("TripCarPoolHandler.ashx", "getMemberInfo", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("CarPoolHandler.ashx", "GetMyTripList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"T2\",\"Member_ID\":\"9\",\"int_type\":\"1\",\"int_State\":\"11\",\"pubDate_Begin\":\"\",\"Place_begin\":\"东单\",\"Place_End\":\"南站\"}]}");
        HistoryCarPoolActivity a = Robolectric.buildActivity(HistoryCarPoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryCarPoolActivity.class)).setup().get();
        TestBackend.awaitRequest("GetMyTripList");
        TestBackend.idleFor(300);
        assertEquals(1, ((GridView) a.findViewById(R.id.grid_carpool)).getAdapter().getCount());
    }

    @Test
    public void aPullUpThatBringsNoRowsAsksForTheSamePageNextTime() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("TripCarPoolHandler.ashx", "getMemberInfo", "{\"errorCode\":\"200\",\"data\":[{\"Name\":\"张三\",\"sex\":\"1\","
                + "\"f_Score\":\"\",\"int_Article_count_11\":\"3\",\"int_Article_count_cancel_11\":\"0\",\"renzhengName\":\"\",\"carcount\":\"0\"}]}");
        TestBackend.answer("CarPoolHandler.ashx", "GetMyTripList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"T2\",\"Member_ID\":\"9\",\"int_type\":\"1\",\"int_State\":\"11\",\"pubDate_Begin\":\"\",\"Place_begin\":\"东单\",\"Place_End\":\"南站\"}]}");
        HistoryCarPoolActivity a = Robolectric.buildActivity(HistoryCarPoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryCarPoolActivity.class)).setup().get();
        TestBackend.awaitRequest("GetMyTripList");
        TestBackend.idleFor(300);
        TestBackend.answer("CarPoolHandler.ashx", "GetMyTripList", "{\"errorCode\":\"404\"}");
        for (int i = 0; i < 2; i++) {
            TestBackend.clearRequests();
            pullUp(a.findViewById(R.id.scroll_carpool));
            assertEquals("2", TestBackend.awaitRequest("GetMyTripList").get("CurrentIndex"));
            TestBackend.idleFor(300);
        }
    }

    /** Scrolls to the end, drags further up and lets go, as a user loads the next page. */
    static void pullUp(PullToRefreshScrollView v) {
        v.getRefreshableView().scrollTo(0, 100000);
        long t = android.os.SystemClock.uptimeMillis();
        int x = v.getWidth() / 2, y = v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
    }
}
