package com.mireren.pingquan.activity.marker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.marker.fragment.MarkerOrderALLFragment;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The shop's orders by state; position 3 is the finished orders (state 50). */
@RunWith(RobolectricTestRunner.class)
public class MarkerOrderListActivityTest {

    private View openFinished(String answer) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("WxHandle.ashx", "Get_SaleOrderNmList", answer);
        MarkerOrderListActivity a = Robolectric.buildActivity(MarkerOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarkerOrderListActivity.class).putExtra("position", 3)).setup().visible().get();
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
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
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
