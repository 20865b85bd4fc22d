package com.mireren.pingquan.activity.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CustomLocaActivityTest {

    @Test
    public void aFixIsUploadedAndTheCarPositionPolledForTheDriversTrip() throws Exception {
        ActivityController<CustomLocaActivity> c = open();
        c.get().onLocationChanged(fix(39.95, 116.45));

        Map<String, String> up = TestBackend.awaitRequest("Trip_Location_Add");
        assertEquals("42", up.get("Member_ID"));
        assertEquals("39.95", up.get("X"));
        assertEquals("116.45", up.get("Y"));
        Map<String, String> poll = TestBackend.awaitRequest("Get_Trip_Location");
        assertEquals("T8", poll.get("Member_Trip_ID"));
        TestBackend.clearRequests();
        awaitNextRound();
        assertEquals("T8", TestBackend.awaitRequest("Trip_Location_Add").get("Member_Trip_ID"));
        c.pause().stop().destroy();
    }

    @Test
    public void leavingAndReturningKeepsOnePollingRoundEveryTwoSeconds() throws Exception {
        ActivityController<CustomLocaActivity> c = open();
        CustomLocaActivity a = c.get();
        a.onLocationChanged(fix(39.95, 116.45));
        TestBackend.awaitRequest("Get_Trip_Location");
        c.pause().resume();
        // The my-location button enables the location layer, which has the map call activate.
        ((MapView) a.findViewById(R.id.map)).getMap().setMyLocationEnabled(true);
        TestBackend.clearRequests();
        a.onLocationChanged(fix(39.96, 116.46));
        TestBackend.awaitRequest("Get_Trip_Location");
        TestBackend.clearRequests();
        awaitNextRound();
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(1, TestBackend.SERVER.requests.stream()
                    .filter(r -> "GetMyCurrentTrip".equals(r.get("OP")) && "42".equals(r.get("Member_ID"))).count());
        }
        c.pause().stop().destroy();
    }

    @Test
    public void aTripReplyAfterTheScreenClosedAsksForNothingMore() throws Exception {
        ActivityController<CustomLocaActivity> c = open();
        c.get().onLocationChanged(fix(39.95, 116.45));
        c.pause().stop().destroy();
        TestBackend.awaitRequest("GetMyCurrentTrip", "Member_ID", "42");
        TestBackend.idleFor(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.stream().noneMatch(r -> "Get_Trip_Location".equals(r.get("OP"))));
        }
    }

    @Test
    public void aFailedCarRequestKeepsThePollingGoing() throws Exception {
        ActivityController<CustomLocaActivity> c = open();
        TestBackend.answer("CarPoolHandler.ashx", "Get_Trip_Location", "<html>502 Bad Gateway</html>");
        c.get().onLocationChanged(fix(39.95, 116.45));
        TestBackend.awaitRequest("Get_Trip_Location");
        TestBackend.clearRequests();
        awaitNextRound();
        assertEquals("39.95", TestBackend.awaitRequest("Trip_Location_Add").get("X"));
        TestBackend.awaitRequest("Get_Trip_Location");
        c.pause().stop().destroy();
    }

    @Test
    public void aUserWhoMovesHasTheNewPositionUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<CustomLocaActivity> c = open();
        double latitude = walkNorth(gps, 39.900, 0);
        latitude = walkNorth(gps, latitude, latitude + 0.003);
        c.pause().resume();
        walkNorth(gps, latitude, latitude + 0.003);
        c.pause().stop().destroy();
    }

    /**
     * Drives about 22 m north each second until an upload is past the given latitude (the map's
     * coordinates lie some 150 m north of GPS ones here); returns where the walk stopped.
     */
    private static double walkNorth(LocationManager gps, double latitude, double past) throws Exception {
        for (int i = 0; i < 60; i++) {
            latitude += 0.0002;
            Location at = new Location(LocationManager.GPS_PROVIDER);
            at.setLatitude(latitude);
            at.setLongitude(116.4);
            at.setAccuracy(5);
            at.setTime(System.currentTimeMillis());
            at.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(at);
            TestBackend.idleFor(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            synchronized (TestBackend.SERVER.requests) {
                if (TestBackend.SERVER.requests.stream().anyMatch(r -> "Trip_Location_Add".equals(r.get("OP"))
                        && Double.parseDouble(r.get("X")) > past)) {
                    return latitude;
                }
            }
        }
        throw new AssertionError("no upload past " + past);
    }

    /**
     * Runs the main looper 2 s at a time, waiting after each step for replies, until a poll round
     * asks for this member's trip; a reply that comes late has its round run by the next step.
     */
    private static void awaitNextRound() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            for (int j = 0; j < 20; j++) {
                TestBackend.idleFor(50);
                synchronized (TestBackend.SERVER.requests) {
                    if (TestBackend.SERVER.requests.stream()
                            .anyMatch(r -> "GetMyCurrentTrip".equals(r.get("OP")) && "42".equals(r.get("Member_ID")))) {
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no poll round followed");
    }

    private static ActivityController<CustomLocaActivity> open() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CarPoolHandler.ashx", "Trip_Location_Add", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        TestBackend.answer("CarPoolHandler.ashx", "GetMyCurrentTrip",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"T8\",\"int_type\":\"2\",\"Place_begin_X\":\"116.4\",\"Place_begin_Y\":\"39.9\"}]}");
        TestBackend.answer("CarPoolHandler.ashx", "Get_Trip_Location", "{\"errorCode\":\"200\",\"data\":[{\"X\":39.91,\"Y\":116.41}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomLocaActivity.class)
                .putExtra(CustomLocaActivity.ADDRESS_INFO, "西单").putExtra(CustomLocaActivity.ADDRESS_X, "116.37")
                .putExtra(CustomLocaActivity.ADDRESS_Y, "39.90").putExtra("cardTripId", "T7").putExtra("passMemberId", "9");
        return Robolectric.buildActivity(CustomLocaActivity.class, intent).setup();
    }

    private static AMapLocation fix(double latitude, double longitude) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }
}
