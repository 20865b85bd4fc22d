package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest {

    @Test
    public void listsThePointsRecords() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetMemberIntegrals", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Remarks\":\"签到\",\"pubdate\":\"2026-12-01\",\"value\":5},"
                + "{\"Remarks\":\"兑换\",\"pubdate\":\"2026-12-02\",\"value\":-20}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        MyIntegralActivity a = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetMemberIntegrals").get("Member_ID"));
        TestBackend.idleFor(200);
        RecyclerView list = a.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        assertEquals(2, list.getAdapter().getItemCount());
        View gain = list.getChildAt(0);
        assertEquals("签到", ((TextView) gain.findViewById(R.id.tv_item_order)).getText().toString());
        assertEquals("+ 5", ((TextView) gain.findViewById(R.id.tv_item_order_price)).getText().toString());
        assertEquals("- 20.0", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item_order_price)).getText().toString());
    }

    private static MyIntegralActivity openWithOneRecord() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetMemberIntegrals", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Remarks\":\"签到\",\"pubdate\":\"2026-12-01\",\"value\":5}]}");
        MyIntegralActivity a = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        TestBackend.awaitRequest("GetMemberIntegrals");
        TestBackend.idleFor(200);
        RecyclerView list = a.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return a;
    }

    @Test
    public void oneDragAtTheBottomAppendsOnePage() throws Exception {
        MyIntegralActivity a = openWithOneRecord();
        RecyclerView list = a.findViewById(R.id.rv_list);
        TestBackend.clearRequests();
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, 1));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, 2));
        assertEquals("2", TestBackend.awaitRequest("GetMemberIntegrals").get("CurrentIndex"));
        TestBackend.idleFor(300);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void refreshToAnEmptyListClearsTheOldRecords() throws Exception {
        MyIntegralActivity a = openWithOneRecord();
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetMemberIntegrals", "{\"errorCode\":\"200\",\"data\":[]}");
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        assertEquals("1", TestBackend.awaitRequest("GetMemberIntegrals").get("CurrentIndex"));
        TestBackend.idleFor(200);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
