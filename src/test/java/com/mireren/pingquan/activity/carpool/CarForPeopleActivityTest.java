package com.mireren.pingquan.activity.carpool;

import static org.junit.Assert.assertEquals;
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

import java.util.Map;

/**
 * The stand-in answers by OP only, so the viewed member's trip and the user's own trip (both
 * GetMyCurrentTrip) come from one document here.
 */
@RunWith(RobolectricTestRunner.class)
public class CarForPeopleActivityTest {
    private static final String H = "CarPoolHandler.ashx";

    @Test
    public void driverGrabsAPassengersTripAndMovesItToReadyToBoard() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetMyCurrentTrip", trip("0", "116.37"));
        TestBackend.answer(H, "GrabTrip", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        TestBackend.answer(H, "SetTripState", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        CarForPeopleActivity a = Robolectric.buildActivity(CarForPeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarForPeopleActivity.class).putExtra("UserId", "8")).setup().get();
        assertEquals("8", TestBackend.awaitRequest("GetMyCurrentTrip").get("Member_ID"));
        TestBackend.idleFor(500);
        assertEquals("小李", ((TextView) a.findViewById(R.id.tv_map_name)).getText().toString());
        assertEquals("人找车", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("面议", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("2030年05月06日", ((TextView) a.findViewById(R.id.tv_start_day)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        a.findViewById(R.id.linear_commit).performClick();
        Map<String, String> grab = TestBackend.awaitRequest("GrabTrip");
        assertEquals("42", grab.get("Member_ID"));
        assertEquals("P1", grab.get("Member_Trip_ID"));
        assertEquals("8", grab.get("Trip_Member_ID"));
        Map<String, String> state = TestBackend.awaitRequest("SetTripState");
        assertEquals("P1", state.get("ID"));
        assertEquals("8", state.get("Member_ID"));
        assertEquals("11", state.get("int_State"));
        TestBackend.idleFor(300);
        assertEquals(LocationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        TestBackend.clearRequests();
        a.findViewById(R.id.linear_commit).performClick();
        assertEquals("14", TestBackend.awaitRequest("SetTripState").get("int_State"));
        TestBackend.idleFor(300);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomLocaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("passMemberId"));
        assertEquals("116.37", next.getStringExtra(CustomLocaActivity.ADDRESS_X));
    }

    @Test
    public void tripWithEmptyStartCoordinateStillShows() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetMyCurrentTrip", trip("0", ""));
        CarForPeopleActivity a = Robolectric.buildActivity(CarForPeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarForPeopleActivity.class).putExtra("UserId", "8")).setup().get();
        TestBackend.awaitRequest("GetMyCurrentTrip");
        TestBackend.idleFor(500);
        assertEquals("人找车", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void refusedStateChangeIsAskedAgainOnTheNextPress() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetMyCurrentTrip", trip("16", "116.37"));
        TestBackend.answer(H, "SetTripState", "{\"errorCode\":\"500\",\"data\":\"refused\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        CarForPeopleActivity a = Robolectric.buildActivity(CarForPeopleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarForPeopleActivity.class).putExtra("UserId", "8")).setup().get();
        TestBackend.awaitRequest("GetMyCurrentTrip");
        TestBackend.idleFor(500);
        a.findViewById(R.id.linear_commit).performClick();
        assertEquals("17", TestBackend.awaitRequest("SetTripState").get("int_State"));
        TestBackend.idleFor(300);
        TestBackend.clearRequests();
        a.findViewById(R.id.linear_commit).performClick();
        assertEquals("17", TestBackend.awaitRequest("SetTripState").get("int_State"));
    }

    private static String trip(String state, String beginX) {
        return "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"P1\",\"Member_ID\":\"8\",\"int_type\":\"1\",\"int_State\":\"" + state + "\","
                + "\"parent_ID\":\"\",\"Name\":\"小李\",\"sex\":\"2\",\"pubDate_Begin\":\"2030-05-06 08:30:00\",\"Place_begin\":\"西单\","
                + "\"Place_End\":\"机场\",\"price\":\"0.00\",\"Remarks\":\"\",\"f_Score\":\"\",\"Mobile\":\"13800000000\",\"Car_Number_People\":\"2\","
                + "\"Number_People_complete\":\"0\",\"Place_begin_X\":\"" + beginX + "\",\"Place_begin_Y\":\"39.9\",\"Place_End_X\":\"116.6\",\"Place_End_Y\":\"40.08\"}]}";
    }
}
