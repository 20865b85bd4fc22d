package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GDNavigationActivityTest {

    private static GDNavigationActivity open(String x, String y) {
        return Robolectric.buildActivity(GDNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GDNavigationActivity.class)
                        .putExtra(GDNavigationActivity.ADDRESS_INFO, "位置导航")
                        .putExtra(GDNavigationActivity.ADDRESS_X, x)
                        .putExtra(GDNavigationActivity.ADDRESS_Y, y)).setup().get();
    }

    @Test
    public void showsTheRouteAndHandsItToTheMapApp() {
        GDNavigationActivity a = open("114.3", "30.5");
        assertEquals("位置导航", ((TextView) a.findViewById(R.id.tv_address_info)).getText().toString());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.4);
        fix.setLongitude(114.2);
        a.onLocationChanged(fix);
        DrivePath path = new DrivePath();
        path.setDistance(12345);
        path.setDuration(1830);
        path.setSteps(new ArrayList<DriveStep>());
        DriveRouteResult route = new DriveRouteResult();
        route.setPaths(Collections.singletonList(path));
        route.setStartPos(new LatLonPoint(30.4, 114.2));
        route.setTargetPos(new LatLonPoint(30.5, 114.3));
        a.onDriveRouteSearched(route, 1000);
        assertEquals("12.3公里", ((TextView) a.findViewById(R.id.tv_dis)).getText().toString());
        assertEquals("30分钟", ((TextView) a.findViewById(R.id.tv_dur)).getText().toString());

        a.findViewById(R.id.img_to_map).performClick();
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.autonavi.minimap",
                shadowOf(a).getNextStartedActivity().getDataString());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(a.getPackageManager()).installPackage(amap);
        a.findViewById(R.id.img_to_map).performClick();
        Intent app = shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", app.getPackage());
        assertEquals("androidamap://route?dlat=30.5&dlon=114.3&dname=位置导航&dev=0&t=0", app.getDataString());
    }

    @Test
    public void badCoordinatesOrNoRouteShowAMessage() {
        GDNavigationActivity a = open("", "30.5");
        assertEquals("位置信息有误", ShadowToast.getTextOfLatestToast());
        a = open("114.3", "30.5");
        a.onDriveRouteSearched(new DriveRouteResult(), 1000);
        assertEquals("未找到路线", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) a.findViewById(R.id.tv_dis)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
