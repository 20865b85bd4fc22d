package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BalanceOfPaymentsActivityTest {

    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEntriesAndOpensAWithdrawal() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "AccountsDetailedList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Remarks\":\"订单收入\",\"pubdate\":\"2026-12-01\",\"value\":12.5,\"Cash_ID\":0},"
                + "{\"Remarks\":\"提现\",\"pubdate\":\"2026-12-02\",\"value\":-100.0,\"Cash_ID\":55,\"int_State\":2}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        BalanceOfPaymentsActivity a = Robolectric.buildActivity(BalanceOfPaymentsActivity.class).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("AccountsDetailedList");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("1", sent.get("CurrentIndex"));
        TestBackend.idleFor(200);
        RecyclerView list = a.findViewById(R.id.rv_list);
        View income = row(list, 0);
        View cash = row(list, 1);
        assertEquals("+ 12.5", text(income, R.id.tv_item_order_price));
        assertEquals(View.GONE, income.findViewById(R.id.tv_order_status).getVisibility());
        assertEquals("- 100.0", text(cash, R.id.tv_item_order_price));
        assertEquals("已驳回", text(cash, R.id.tv_order_status));

        TestBackend.tap(income.findViewById(R.id.tv_item_order));
        TestBackend.idleFor(50);
        assertNull(shadowOf(a).getNextStartedActivity());
        TestBackend.tap(cash.findViewById(R.id.tv_item_order));
        TestBackend.idleFor(50);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TiXianDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("id"));

        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "AccountsDetailedList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Remarks\":\"充值\",\"value\":5.0,\"Cash_ID\":0}]}");
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, 1));
        assertEquals("2", TestBackend.awaitRequest("AccountsDetailedList").get("CurrentIndex"));
        TestBackend.idleFor(200);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static BalanceOfPaymentsActivity openWithOneEntry() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "AccountsDetailedList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Remarks\":\"订单收入\",\"value\":12.5,\"Cash_ID\":0}]}");
        BalanceOfPaymentsActivity a = Robolectric.buildActivity(BalanceOfPaymentsActivity.class).setup().get();
        TestBackend.awaitRequest("AccountsDetailedList");
        TestBackend.idleFor(200);
        return a;
    }

    @Test
    public void oneDragAtTheBottomAppendsOnePage() throws Exception {
        BalanceOfPaymentsActivity a = openWithOneEntry();
        RecyclerView list = a.findViewById(R.id.rv_list);
        row(list, 0);
        TestBackend.clearRequests();
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, 1));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, 2));
        TestBackend.awaitRequest("AccountsDetailedList");
        TestBackend.idleFor(300);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void refreshToAnEmptyListClearsTheOldEntries() throws Exception {
        BalanceOfPaymentsActivity a = openWithOneEntry();
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "AccountsDetailedList", "{\"errorCode\":\"200\",\"data\":[]}");
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        assertEquals("1", TestBackend.awaitRequest("AccountsDetailedList").get("CurrentIndex"));
        TestBackend.idleFor(200);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
