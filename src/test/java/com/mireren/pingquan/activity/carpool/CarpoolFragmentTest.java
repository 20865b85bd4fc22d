package com.mireren.pingquan.activity.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.GDLocationActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** The carpool channel page as TopLineFragment adds it for list style "11". */
@RunWith(RobolectricTestRunner.class)
public class CarpoolFragmentTest {
    private static final String H = "CarPoolHandler.ashx";

    private FragmentActivity host;

    private View open(String myTrip) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetMyCurrentTrip", myTrip);
        TestBackend.answer("TripCarPoolHandler.ashx", "getCarSortList",
                "{\"errorCode\":\"200\",\"data\":[{\"key\":\"0\",\"value\":\"智能排序\"},{\"key\":\"3\",\"value\":\"时间最近\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CarpoolFragment f = new CarpoolFragment();
        Bundle args = new Bundle();
        args.putString("id", "8");
        args.putString("type", "0");
        args.putString("intListStyle", "11");
        f.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private static String row(String id, String member, String type, String date) {
        return "{\"ID\":\"" + id + "\",\"Member_ID\":\"" + member + "\",\"int_type\":\"" + type + "\",\"pubDate_Begin\":\"" + date
                + " 07:05:00\",\"Name\":\"n" + id + "\",\"sex\":\"1\",\"bit_auth\":\"0\",\"f_Score\":\"\",\"Number_People\":\"4\","
                + "\"Number_People_complete\":\"1\",\"Member_Trip_Car_ID\":\"K" + id + "\",\"Place_begin\":\"西单\",\"Place_End\":\"机场\"}";
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutATripListsAllTypesPagedBy21WithDayLabelsAndOpensATrip() throws Exception {
        TestBackend.answer(H, "GetTripList", "{\"errorCode\":\"200\",\"data\":[" + row("1", "7", "1", day(-1)) + ","
                + row("2", "8", "2", day(0)) + "," + row("3", "9", "1", day(1)) + "," + row("4", "9", "1", day(2)) + "]}");
        View v = open("{\"errorCode\":\"404\"}");
        Map<String, String> list = TestBackend.awaitRequest("GetTripList");
        assertEquals("0", list.get("type"));
        assertEquals("1", list.get("CurrentIndex"));
        assertEquals("21", list.get("PageSize"));
        assertEquals("0", list.get("sortType"));
        TestBackend.idleFor(300);
        assertEquals(View.VISIBLE, v.findViewById(R.id.linear_choose_address).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.linear_no_finish_order).getVisibility());
        GridView grid = v.findViewById(R.id.grid_carpool);
        assertEquals(4, grid.getAdapter().getCount());
        String[] days = {"昨天", "今天", "明天", "后天"};
        for (int i = 0; i < 4; i++) {
            View r = grid.getAdapter().getView(i, null, grid);
            assertEquals(days[i], text(r, R.id.tv_start_day));
            assertEquals("07:05", text(r, R.id.tv_start_time));
        }
        View driver = grid.getAdapter().getView(1, null, grid);
        assertEquals("余座", text(driver, R.id.tv_chengke));
        assertEquals("3", text(driver, R.id.tv_chengke_num));

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CarForPeopleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("TripId"));
        assertEquals("7", next.getStringExtra("UserId"));
        grid.performItemClick(driver, 1, 1);
        next = shadowOf(host).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("CarId"));
        assertEquals("K2", next.getStringExtra("TripIdCar"));
        assertEquals("3", next.getStringExtra("NumRemain"));

        TestBackend.clearRequests();
        HistoryCarPoolActivityTest.pullUp(v.findViewById(R.id.scroll_carpool));
        assertEquals("2", TestBackend.awaitRequest("GetTripList").get("CurrentIndex"));
        TestBackend.idleFor(300);
        assertEquals(8, grid.getAdapter().getCount());

        TestBackend.clearRequests();
        TestBackend.answer(H, "GetTripList", "{\"errorCode\":\"404\"}");
        v.findViewById(R.id.rb_carpool_2).performClick();
        list = TestBackend.awaitRequest("GetTripList");
        assertEquals("2", list.get("type"));
        assertEquals("1", list.get("CurrentIndex"));
        TestBackend.idleFor(300);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void aCargoListingShowsItsWeightAndNoCountInARecycledRow() throws Exception {
        TestBackend.answer(H, "GetTripList", "{\"errorCode\":\"200\",\"data\":[" + row("1", "7", "2", day(0)) + ","
                + row("2", "8", "3", day(0)).replace("}", ",\"weight_Car\":\"20\"}") + "]}");
        View v = open("{\"errorCode\":\"404\"}");
        TestBackend.awaitRequest("GetTripList");
        TestBackend.idleFor(300);
        GridView grid = v.findViewById(R.id.grid_carpool);
        View r = grid.getAdapter().getView(0, null, grid);
        assertEquals("3", text(r, R.id.tv_chengke_num));
        r = grid.getAdapter().getView(1, r, grid);
        assertEquals("20", text(r, R.id.tv_heavy_num));
        assertEquals("", text(r, R.id.tv_chengke_num));
    }

    @Test
    public void sortPopupAndPickedEndsReloadTheFirstPage() throws Exception {
        TestBackend.answer(H, "GetTripList", "{\"errorCode\":\"200\",\"data\":[" + row("1", "7", "1", day(0)) + "]}");
        View v = open("{\"errorCode\":\"404\"}");
        TestBackend.awaitRequest("getCarSortList");
        TestBackend.awaitRequest("GetTripList");
        TestBackend.idleFor(300);

        TestBackend.clearRequests();
        v.findViewById(R.id.tv_sort_type).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView sorts = pop.getContentView().findViewById(R.id.lsv_sort_type);
        sorts.performItemClick(null, 1, 1);
        assertEquals("3", TestBackend.awaitRequest("GetTripList").get("sortType"));
        TestBackend.idleFor(300);
        assertEquals("时间最近", ((TextView) v.findViewById(R.id.tv_sort_type)).getText().toString());

        TestBackend.clearRequests();
        pick(v, R.id.tv_start_point, "西单", 39.9, 116.37);
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(0, TestBackend.SERVER.requests.size());
        }
        pick(v, R.id.tv_end_point, "首都机场", 40.08, 116.6);
        Map<String, String> list = TestBackend.awaitRequest("GetTripList");
        assertEquals("116.37", list.get("begin_X"));
        assertEquals("39.9", list.get("begin_Y"));
        assertEquals("116.6", list.get("end_X"));
        assertEquals("40.08", list.get("end_Y"));
        assertEquals("0", list.get("sortType"));
        assertEquals("首都机场", ((TextView) v.findViewById(R.id.tv_end_point)).getText().toString());
    }

    private void pick(View v, int field, String name, double lat, double lng) {
        v.findViewById(field).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GDLocationActivity.class.getName(), started.getComponent().getClassName());
        PoiItem poi = new PoiItem("p", new LatLonPoint(lat, lng), name, "");
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("user_address", poi)
                .putExtra("choose_address", poi).putExtra("choose_address_details", "北京" + name));
    }

    @Test
    public void aDriversOpenTripShowsItsSeatsAndListsPassengersAroundIt() throws Exception {
        TestBackend.answer(H, "GetTripList", "{\"errorCode\":\"404\"}");
        View v = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"C9\",\"Member_Trip_Car_ID\":\"K9\",\"int_type\":\"2\",\"int_State\":\"0\","
                + "\"pubDate_Begin\":\"" + day(1) + " 18:40:00\",\"Place_End\":\"机场\",\"Number_People\":\"4\",\"Number_People_complete\":\"1\","
                + "\"Place_begin_X\":\"116.3\",\"Place_begin_Y\":\"39.9\",\"Place_End_X\":\"116.6\",\"Place_End_Y\":\"40.1\"}]}");
        Map<String, String> list = TestBackend.awaitRequest("GetTripList");
        assertEquals("1", list.get("type"));
        assertEquals("116.3", list.get("begin_X"));
        assertEquals("40.1", list.get("end_Y"));
        TestBackend.idleFor(300);
        assertEquals(View.VISIBLE, v.findViewById(R.id.linear_no_finish_order).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.linear_choose_address).getVisibility());
        assertEquals(host.getString(R.string.chezhaoren), ((TextView) v.findViewById(R.id.tv_carpool_type)).getText().toString());
        assertEquals("明天", ((TextView) v.findViewById(R.id.tv_start_day)).getText().toString());
        assertEquals("18:40", ((TextView) v.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("3", ((TextView) v.findViewById(R.id.tv_remain_num)).getText().toString());
        v.findViewById(R.id.linear_no_finish_order).performClick();
        assertEquals(MyTripListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCancelTextOnTheCurrentTripCancelsIt() throws Exception {
        TestBackend.answer(H, "GetTripList", "{\"errorCode\":\"404\"}");
        View v = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"C9\",\"int_type\":\"2\",\"int_State\":\"0\",\"pubDate_Begin\":\"" + day(1)
                + " 18:40:00\",\"Number_People\":\"4\",\"Number_People_complete\":\"1\"}]}");
        TestBackend.awaitRequest("GetTripList");
        TestBackend.idleFor(300);
        v.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("C9", TestBackend.awaitRequest("CancelMyCurrentTrip").get("ID"));
    }

    @Test
    public void theSortPopupOpensAgainAfterAPick() throws Exception {
        TestBackend.answer(H, "GetTripList", "{\"errorCode\":\"404\"}");
        View v = open("{\"errorCode\":\"404\"}");
        TestBackend.awaitRequest("getCarSortList");
        TestBackend.idleFor(300);
        v.findViewById(R.id.tv_sort_type).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView().findViewById(R.id.lsv_sort_type)).performItemClick(null, 1, 1);
        v.findViewById(R.id.tv_sort_type).performClick();
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotSame(pop, again);
        assertTrue(again.isShowing());
    }
}
