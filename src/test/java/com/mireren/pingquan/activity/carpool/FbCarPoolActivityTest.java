package com.mireren.pingquan.activity.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FbCarPoolActivityTest {
    private static final String H = "CarPoolHandler.ashx";
    /** A getCarList answer with one five-seat car. */
    private static final String ONE_CAR = "{\"errorCode\":\"200\",\"data\":[{\"ID\":5,"
            + "\"Car_Color\":\"红色\",\"Car_Brand\":\"金杯\",\"Car_style\":\"SUV\",\"Number_People\":5}]}";

    private FbCarPoolActivity open(String myTrip) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetMyCurrentTrip", myTrip);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        FbCarPoolActivity a = Robolectric.buildActivity(FbCarPoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FbCarPoolActivity.class)).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetMyCurrentTrip").get("Member_ID"));
        TestBackend.idleFor(300);
        return a;
    }

    private static void publishRefused(Activity a, String toast) throws Exception {
        a.findViewById(R.id.btn_fb).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(100);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"PublishTrip".equals(r.get("OP")));
            }
        }
    }

    private static void pick(Activity a, int field, String name, double lat, double lng) {
        a.findViewById(field).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        PoiItem poi = new PoiItem("p", new LatLonPoint(lat, lng), name, "");
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("user_address", poi)
                .putExtra("choose_address", poi).putExtra("choose_address_details", "北京" + name));
    }

    @Test
    public void passengerTripIsCheckedStepByStepThenPublished() throws Exception {
        FbCarPoolActivity a = open("{\"errorCode\":\"404\"}");
        assertEquals("选择出发地", ((TextView) a.findViewById(R.id.tv_addressstart)).getText().toString());
        publishRefused(a, "必须选择出发地");
        pick(a, R.id.tv_addressstart, "西单", 39.9, 116.37);
        publishRefused(a, "必须选择目的地");
        pick(a, R.id.tv_addressend, "机场", 40.08, 116.6);
        Dialog count = ShadowDialog.getLatestDialog();
        publishRefused(a, "必须填写乘车人数");

        RecyclerView numbers = count.findViewById(R.id.rv_pick);
        numbers.measure(0, 0);
        numbers.layout(0, 0, 500, 1000);
        numbers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content).performClick();
        count.findViewById(R.id.tv_select).performClick();
        publishRefused(a, "必须选择出发时间");
        View time = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        time.findViewById(R.id.tv_confirm).performClick();

        TestBackend.answer(H, "PublishTrip", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        a.findViewById(R.id.btn_fb).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("PublishTrip");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("1", sent.get("int_type"));
        assertEquals("2", sent.get("Number_People"));
        assertEquals("西单", sent.get("Place_begin"));
        assertEquals("北京西单", sent.get("Place_begin_adress"));
        assertEquals("116.37", sent.get("Place_begin_X"));
        assertEquals("39.9", sent.get("Place_begin_Y"));
        assertEquals("机场", sent.get("Place_End"));
        assertEquals("116.6", sent.get("Place_End_X"));
        assertEquals("40.08", sent.get("Place_End_Y"));
        assertTrue(sent.get("pubDate_Begin").matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:00"));
        assertTrue(!sent.containsKey("Car_Trip_ID"));
        TestBackend.idleFor(300);
        assertEquals("拼车发布成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("position"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCancelledCountPickerGivesWayToAShownCarPicker() throws Exception {
        FbCarPoolActivity a = open("{\"errorCode\":\"404\"}");
        TestBackend.answer("TripCarPoolHandler.ashx", "getCarList", ONE_CAR);
        ((TabLayout) a.findViewById(R.id.tab_top)).getTabAt(1).select();
        TestBackend.awaitRequest("getCarList");
        TestBackend.idleFor(300);
        a.findViewById(R.id.tv_peoplenum).performClick();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.lin_chezhaoren).performClick();
        Dialog cars = ShadowDialog.getLatestDialog();
        assertTrue(cars.isShowing());
        assertTrue(((RecyclerView) cars.findViewById(R.id.rv_pick)).getAdapter() instanceof FbCarPoolActivity.RvCarPickAdapter);
    }

    @Test
    public void anOpenTripGoesToMyTripsInstead() throws Exception {
        FbCarPoolActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"C9\",\"int_type\":\"2\"}]}");
        assertEquals("您有未完成的行程，不能重复发布！", ShadowToast.getTextOfLatestToast());
        assertEquals(MyTripListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedLocationFixLeavesTheStartAddressAsItWas() throws Exception {
        FbCarPoolActivity a = open("{\"errorCode\":\"404\"}");
        AMapLocation good = new AMapLocation("gps");
        good.setLatitude(39.9);
        good.setLongitude(116.37);
        good.setAoiName("西单");
        good.setAddress("北京西单");
        a.onLocationChanged(good);
        assertEquals("西单", ((TextView) a.findViewById(R.id.tv_addressstart)).getText().toString());

        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        a.onLocationChanged(failed);
        assertEquals("西单", ((TextView) a.findViewById(R.id.tv_addressstart)).getText().toString());
    }

    @Test
    public void tappingTheCarRowBeforeTheCarListArrivesOpensAnEmptyPicker() throws Exception {
        FbCarPoolActivity a = open("{\"errorCode\":\"404\"}");
        TestBackend.answer("TripCarPoolHandler.ashx", "getCarList", ONE_CAR);
        ((TabLayout) a.findViewById(R.id.tab_top)).getTabAt(1).select();
        // The main looper has not run since, so the car list reply is not handled yet.
        a.findViewById(R.id.lin_chezhaoren).performClick();
        Dialog cars = ShadowDialog.getLatestDialog();
        assertTrue(cars.isShowing());
        assertNull(((RecyclerView) cars.findViewById(R.id.rv_pick)).getAdapter());
    }

    @Test
    public void backInPeopleModeTheCountMustBePickedAgain() throws Exception {
        FbCarPoolActivity a = open("{\"errorCode\":\"404\"}");
        TestBackend.answer("TripCarPoolHandler.ashx", "getCarList", ONE_CAR);
        TabLayout tabs = a.findViewById(R.id.tab_top);
        tabs.getTabAt(1).select();
        TestBackend.awaitRequest("getCarList");
        TextView count = a.findViewById(R.id.tv_peoplenum);
        for (int i = 0; i < 100 && !"4 座".equals(count.getText().toString()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("4 座", count.getText().toString());

        tabs.getTabAt(0).select();
        pick(a, R.id.tv_addressstart, "西单", 39.9, 116.37);
        pick(a, R.id.tv_addressend, "机场", 40.08, 116.6);
        publishRefused(a, "必须填写乘车人数");
    }

    @Test
    public void aRefusedPriceRequestLeavesThePriceAsItWas() throws Exception {
        FbCarPoolActivity a = open("{\"errorCode\":\"404\"}");
        pick(a, R.id.tv_addressstart, "西单", 39.9, 116.37);
        pick(a, R.id.tv_addressend, "机场", 40.08, 116.6);
        a.findViewById(R.id.tv_starttime).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        DrivePath path = new DrivePath();
        path.setDistance(30000);
        DriveRouteResult route = new DriveRouteResult();
        route.setPaths(Collections.singletonList(path));
        TextView price = a.findViewById(R.id.et_price);

        TestBackend.answer("CommonHandler.ashx", "GetPrice", "{\"errorCode\":\"200\",\"data\":\"35\"}");
        a.onDriveRouteSearched(route, 1000);
        for (int i = 0; i < 100 && !"35".equals(price.getText().toString()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("35", price.getText().toString());

        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "GetPrice", "{\"errorCode\":\"500\",\"data\":\"超出服务范围\"}");
        a.onDriveRouteSearched(route, 1000);
        TestBackend.awaitRequest("GetPrice");
        TestBackend.idleFor(300);
        assertEquals("35", price.getText().toString());
    }

    @Test
    public void aSeatTripNeedsADepartureTimeToBePublished() throws Exception {
        FbCarPoolActivity a = open("{\"errorCode\":\"404\"}");
        TestBackend.answer("TripCarPoolHandler.ashx", "getCarList", ONE_CAR);
        ((TabLayout) a.findViewById(R.id.tab_top)).getTabAt(1).select();
        TestBackend.awaitRequest("getCarList");
        TextView count = a.findViewById(R.id.tv_peoplenum);
        for (int i = 0; i < 100 && !"4 座".equals(count.getText().toString()); i++) {
            TestBackend.idleFor(50);
        }
        pick(a, R.id.tv_addressstart, "西单", 39.9, 116.37);
        pick(a, R.id.tv_addressend, "机场", 40.08, 116.6);
        publishRefused(a, "必须选择出发时间");
    }

    @Test
    public void swappedEndsArePublishedWithTheirOwnDetailAddresses() throws Exception {
        FbCarPoolActivity a = open("{\"errorCode\":\"404\"}");
        pick(a, R.id.tv_addressstart, "西单", 39.9, 116.37);
        pick(a, R.id.tv_addressend, "机场", 40.08, 116.6);
        Dialog count = ShadowDialog.getLatestDialog();
        TestBackend.awaitItem((RecyclerView) count.findViewById(R.id.rv_pick), 0).findViewById(R.id.tv_content).performClick();
        count.findViewById(R.id.tv_select).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        a.findViewById(R.id.iv_switch).performClick();

        TestBackend.answer(H, "PublishTrip", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        a.findViewById(R.id.btn_fb).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("PublishTrip");
        assertEquals("机场", sent.get("Place_begin"));
        assertEquals("北京机场", sent.get("Place_begin_adress"));
        assertEquals("116.6", sent.get("Place_begin_X"));
        assertEquals("西单", sent.get("Place_End"));
        assertEquals("北京西单", sent.get("Place_End_adress"));
    }
}
