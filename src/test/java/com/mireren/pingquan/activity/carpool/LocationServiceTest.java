package com.mireren.pingquan.activity.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void eachFixIsPostedAsATrackPointUntilTheCloseBroadcast() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CarPoolHandler.ashx", "Trip_Location_Add", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationService.class).putExtra("tripId", "T7");
        ServiceController<LocationService> c = Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1);
        LocationService s = c.get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        s.locationListener.onLocationChanged(fix);

        Map<String, String> sent = TestBackend.awaitRequest("Trip_Location_Add");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("T7", sent.get("Member_Trip_ID"));
        assertEquals("39.9", sent.get("X"));
        assertEquals("116.4", sent.get("Y"));

        RuntimeEnvironment.getApplication().sendBroadcast(Utils.getCloseBrodecastIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void aFailedFixIsNotUploadedAsATrackPoint() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CarPoolHandler.ashx", "Trip_Location_Add", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationService.class).putExtra("tripId", "T7");
        LocationService s = Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1).get();
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        s.locationListener.onLocationChanged(failed);
        TestBackend.idleFor(300);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        s.locationListener.onLocationChanged(fix);

        Map<String, String> sent = TestBackend.awaitRequest("Trip_Location_Add");
        assertEquals("39.9", sent.get("X"));
        assertEquals("116.4", sent.get("Y"));
    }
}
