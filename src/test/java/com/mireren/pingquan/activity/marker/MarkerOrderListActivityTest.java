package com.mireren.pingquan.activity.marker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.marker.fragment.MarkerOrderALLFragment;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The shop's orders by state; position 3 is the finished orders (state 50). */
@RunWith(RobolectricTestRunner.class)
public class MarkerOrderListActivityTest {

    private static final String ONE_ORDER = "{\"errorCode\":\"200\",\"data\":[{\"ID\":77,\"OrderNm_ID\":\"N2024\",\"Products\":[]}]}";
    private static final String OTHER_ORDER = "{\"errorCode\":\"200\",\"data\":[{\"ID\":78,\"OrderNm_ID\":\"N2025\",\"Products\":[]}]}";

    private ActivityController<MarkerOrderListActivity> controller;
    private PullToRefreshListView list;

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_SaleOrderNmList", "{\"errorCode\":\"404\"}");
    }

    /** Opens the finished orders (state 50) with one order on page 1. */
    private void openFinishedPage() throws Exception {
        list = (PullToRefreshListView) openFinished(ONE_ORDER).findViewById(R.id.rv_list);
    }

    /** Pulls the list up, as a finger does at its end, and waits for the page request it sends. */
    private Map<String, String> pullUp() throws Exception {
        TestBackend.clearRequests();
        PullToRefreshBase.OnRefreshListener2<ListView> l = ReflectionHelpers.getField(list, "mOnRefreshListener2");
        l.onPullUpToRefresh(list);
        Map<String, String> sent = TestBackend.awaitRequest("Get_SaleOrderNmList", "OrderNm_state_ID", "50");
        TestBackend.idleFor(300);
        return sent;
    }

    @Test
    public void returningAfterPagingReloadsThePageWithoutRepeatingRows() throws Exception {
        openFinishedPage();
        TestBackend.answer("WxHandle.ashx", "Get_SaleOrderNmList", OTHER_ORDER);
        assertEquals("2", pullUp().get("CurrentIndex"));
        assertEquals(2, list.getRefreshableView().getAdapter().getCount() - list.getRefreshableView().getHeaderViewsCount() - list.getRefreshableView().getFooterViewsCount());

        TestBackend.clearRequests();
        controller.pause().resume();
        assertEquals("1", TestBackend.awaitRequest("Get_SaleOrderNmList", "OrderNm_state_ID", "50").get("CurrentIndex"));
        TestBackend.idleFor(300);
        assertEquals(1, list.getRefreshableView().getAdapter().getCount() - list.getRefreshableView().getHeaderViewsCount() - list.getRefreshableView().getFooterViewsCount());
    }

    @Test
    public void aPullUpAfterAnEmptyPageAsksForThatPageAgain() throws Exception {
        openFinishedPage();
        TestBackend.answer("WxHandle.ashx", "Get_SaleOrderNmList", "{\"errorCode\":\"404\"}");
        assertEquals("2", pullUp().get("CurrentIndex"));
        TestBackend.answer("WxHandle.ashx", "Get_SaleOrderNmList", OTHER_ORDER);
        assertEquals("2", pullUp().get("CurrentIndex"));
    }

    private View openFinished(String answer) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("WxHandle.ashx", "Get_SaleOrderNmList", answer);
        controller = Robolectric.buildActivity(MarkerOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarkerOrderListActivity.class).putExtra("position", 3)).setup().visible();
        Map<String, String> sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            TestBackend.idleFor(50);
            synchronized (TestBackend.SERVER.requests) {
                for (Map<String, String> r : TestBackend.SERVER.requests) {
                    if ("50".equals(r.get("OrderNm_state_ID"))) {
                        sent = r;
                    }
                }
            }
        }
        assertEquals("Get_SaleOrderNmList", sent.get("OP"));
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(300);
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MarkerOrderALLFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no finished-orders page");
    }

    @Test
    public void showsTheFinishedOrdersAndOpensOne() throws Exception {
        View page = openFinished("{\"errorCode\":\"200\",\"data\":[{\"ID\":77,\"OrderNm_ID\":\"N2024\",\"合计数量\":\"2\",\"合计金额\":\"30.00\",\"Products\":[]}]}");
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.rv_list)).getRefreshableView();
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("订单编号：N2024", ((TextView) row.findViewById(R.id.tv_order)).getText().toString());
        TestBackend.tap(row.findViewById(R.id.tv_order));
        TestBackend.idleFor(50);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarkerOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("orderID"));
    }

    @Test
    public void noOrdersShowsTheEmptyView() throws Exception {
        View page = openFinished("{\"errorCode\":\"404\"}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_empty).getVisibility());
    }
}
