package com.mireren.pingquan.activity.brvah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.CustomerDetailsActivity;
import com.mireren.pingquan.activity.NewCustomerActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyCustomerActivityTest {

    @Test
    public void returningToTheScreenListsTheCustomersAndOpensOne() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("Handler.ashx", "Customers", "{\"errorCode\":\"200\",\"data\":[{\"ID\":31,\"RealName\":\"李四\","
                + "\"job_business\":\"装修\",\"Address\":\"文三路\",\"distance\":\"1.2km\",\"Tel\":\"0571\",\"headimgurl\":\"h.png\"}]}");
        ActivityController<MyCustomerActivity> c = Robolectric.buildActivity(MyCustomerActivity.class).setup();
        MyCustomerActivity a = c.get();
        a.findViewById(R.id.tv_add).performClick();
        assertEquals(NewCustomerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().restart().start().resume();
        assertEquals("42", TestBackend.awaitRequest("Customers").get("Member_ID"));
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_my_fans_list), 0);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1.2km", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
        row.findViewById(R.id.linear_list).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("31", i.getStringExtra("user_id"));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("Handler.ashx", "Customers", "{\"errorCode\":\"404\"}");
        MyCustomerActivity a = Robolectric.buildActivity(MyCustomerActivity.class).setup().get();
        SwipeRefreshLayout spinner = a.findViewById(R.id.sr_my_fans);
        spinner.setRefreshing(true);
        a.onRefresh();
        TestBackend.awaitRequest("Customers");
        for (int i = 0; i < 100 && spinner.isRefreshing(); i++) {
            TestBackend.idleFor(50);
        }
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void scrollingToTheEndOfAFullFirstPageAsksForTheNextPage() throws Exception {
        RecyclerView list = openWithAFullPage();
        list.scrollToPosition(20);
        TestBackend.awaitItem(list, 20);
        TestBackend.awaitRequest("Customers", "CurrentIndex", "2");
    }

    @Test
    public void aShortNextPageEndsThePaging() throws Exception {
        RecyclerView list = openWithAFullPage();
        TestBackend.answer("Handler.ashx", "Customers", customers(5));
        list.scrollToPosition(20);
        TestBackend.awaitRequest("Customers", "CurrentIndex", "2");
        list.scrollToPosition(25);
        TestBackend.awaitItem(list, 25);
        TestBackend.idleFor(500);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertFalse("3".equals(r.get("CurrentIndex")));
            }
        }
    }

    /** Opens the screen with a full first page of 20 customers; returns the list once it shows them. */
    private static RecyclerView openWithAFullPage() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("Handler.ashx", "Customers", customers(20));
        MyCustomerActivity a = Robolectric.buildActivity(MyCustomerActivity.class).setup().get();
        a.onRefresh();
        RecyclerView list = a.findViewById(R.id.rv_my_fans_list);
        TestBackend.awaitItem(list, 0);
        return list;
    }

    private static String customers(int n) {
        StringBuilder rows = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = 0; i < n; i++) {
            rows.append(i > 0 ? "," : "").append("{\"ID\":").append(60 + i).append(",\"RealName\":\"客户").append(i).append("\"}");
        }
        return rows + "]}";
    }
}
