package com.mireren.pingquan.activity.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyTripListActivityTest {
    private static final String H = "CarPoolHandler.ashx";
    private static final String DRIVER_TRIP = "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"C9\",\"Member_Trip_Car_ID\":\"K9\",\"int_type\":\"2\","
            + "\"int_State\":\"0\",\"pubDate_Begin\":\"2030-05-06 08:30:00\",\"Place_End\":\"机场\",\"Number_People\":\"4\",\"Number_People_complete\":\"1\"}]}";

    private MyTripListActivity open(String applicantState) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetMyCurrentTrip", DRIVER_TRIP);
        TestBackend.answer(H, "GetToMeTripList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"P1\",\"Member_ID\":\"8\",\"int_type\":\"1\","
                + "\"int_State\":\"" + applicantState + "\",\"Name\":\"小李\",\"sex\":\"1\",\"bit_auth\":\"0\",\"f_Score\":\"\","
                + "\"pubDate_Begin\":\"2030-05-06 08:30:00\",\"Number_People\":\"1\",\"Number_People_complete\":\"0\",\"price\":\"20.00\",\"Remarks\":\"\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        MyTripListActivity a = Robolectric.buildActivity(MyTripListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class)).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetToMeTripList");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("1", sent.get("CurrentIndex"));
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void driversTripShowsSeatsAndApplicantsAndIsCancelled() throws Exception {
        MyTripListActivity a = open("0");
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_remain_num)).getText().toString());
        assertEquals("2030年05月06日", ((TextView) a.findViewById(R.id.tv_start_day)).getText().toString());
        assertEquals(1, ((GridView) a.findViewById(R.id.grid_trip)).getAdapter().getCount());
        a.findViewById(R.id.linear_no_finish_order).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarForPeopleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("UserId"));

        TestBackend.answer(H, "CancelMyCurrentTrip", "{\"errorCode\":\"200\",\"data\":\"已取消\"}");
        a.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Map<String, String> link = TestBackend.awaitRequest("CancelMyTripRelation");
        assertEquals("C9", link.get("ID"));
        assertEquals("2", link.get("int_type"));
        Map<String, String> trip = TestBackend.awaitRequest("CancelMyCurrentTrip");
        assertEquals("C9", trip.get("ID"));
        TestBackend.idleFor(300);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anAcceptedPassengerBlocksCancellingAndAnEndedTripCloses() throws Exception {
        MyTripListActivity a = open("11");
        a.findViewById(R.id.tv_cancel).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您需要先解除与乘客的关联才能取消当前行程", ((TextView) d.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.tv_confirm).getVisibility());
        assertFalse(a.isFinishing());

        TestBackend.answer(H, "GetMyCurrentTrip", "{\"errorCode\":\"404\"}");
        MyTripListActivity ended = Robolectric.buildActivity(MyTripListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class)).setup().get();
        TestBackend.idleFor(500);
        assertEquals("当前行程已结束！", ShadowToast.getTextOfLatestToast());
        assertTrue(ended.isFinishing());
    }

    @Test
    public void aRefreshAfterAPullUpShowsThePageOnce() throws Exception {
        MyTripListActivity a = open("0");
        GridView grid = a.findViewById(R.id.grid_trip);
        TestBackend.clearRequests();
        HistoryCarPoolActivityTest.pullUp(a.findViewById(R.id.scroll_my_trip));
        assertEquals("2", TestBackend.awaitRequest("GetToMeTripList").get("CurrentIndex"));
        TestBackend.idleFor(300);
        assertEquals(2, grid.getAdapter().getCount());
        TestBackend.clearRequests();
        a.refreshList();
        TestBackend.awaitRequest("GetToMeTripList");
        TestBackend.idleFor(300);
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void aPassengerTripWithoutStateLoadsTheApplyList() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetMyCurrentTrip", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"P1\",\"int_type\":\"1\",\"int_State\":\"\","
                + "\"pubDate_Begin\":\"2030-05-06 08:30:00\",\"Place_End\":\"机场\",\"Number_People\":\"1\",\"Number_People_complete\":\"0\"}]}");
        Robolectric.buildActivity(MyTripListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class)).setup();
        TestBackend.awaitRequest("GetMyApplyTripList");
    }

    @Test
    public void aGoodsRowDrawnOverAFinishedRowOpensItsDetails() throws Exception {
        MyTripListActivity a = open("18");
        GridView grid = a.findViewById(R.id.grid_trip);
        View row = grid.getAdapter().getView(0, null, grid);
        TestBackend.answer(H, "GetToMeTripList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"G1\",\"Member_ID\":\"5\",\"int_type\":\"3\","
                + "\"int_State\":\"0\",\"Name\":\"老王\",\"sex\":\"1\",\"bit_auth\":\"0\",\"f_Score\":\"\",\"pubDate_Begin\":\"\",\"price\":\"0\"}]}");
        TestBackend.clearRequests();
        a.refreshList();
        TestBackend.awaitRequest("GetToMeTripList");
        TestBackend.idleFor(300);
        grid.getAdapter().getView(0, row, grid).findViewById(R.id.tv_be_company).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarForPeopleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("UserId"));
    }

    @Test
    public void confirmingTheDriversCancelTwiceDoesNotCrash() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetMyCurrentTrip", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"P1\",\"int_type\":\"1\",\"int_State\":\"14\","
                + "\"pubDate_Begin\":\"2030-05-06 08:30:00\",\"Place_End\":\"机场\",\"Number_People\":\"1\",\"Number_People_complete\":\"0\"}]}");
        TestBackend.answer(H, "GetMyTripMembers", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"C9\",\"Member_ID\":\"7\",\"int_type\":\"2\","
                + "\"int_State\":\"14\",\"Name\":\"王师傅\",\"sex\":\"1\",\"bit_auth\":\"0\",\"f_Score\":\"\",\"pubDate_Begin\":\"2030-05-06 08:30:00\","
                + "\"Number_People\":\"4\",\"Number_People_complete\":\"1\",\"price\":\"20.00\",\"Remarks\":\"\"}]}");
        TestBackend.answer(H, "CancelMyTripRelation", "{\"errorCode\":\"200\",\"data\":\"已取消\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        MyTripListActivity a = Robolectric.buildActivity(MyTripListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTripListActivity.class)).setup().get();
        TestBackend.awaitRequest("GetMyTripMembers");
        TestBackend.idleFor(300);
        GridView grid = a.findViewById(R.id.grid_trip);
        View row = grid.getAdapter().getView(0, null, grid);
        for (int i = 0; i < 2; i++) {
            row.findViewById(R.id.tv_cancle_trip).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        }
        TestBackend.awaitRequest("CancelMyTripRelation");
        TestBackend.idleFor(500);
        assertEquals(0, grid.getAdapter().getCount());
    }
}
