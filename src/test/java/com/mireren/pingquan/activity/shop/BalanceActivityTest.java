package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    private BalanceActivity open() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "OrderBillingList", "{\"errorCode\":\"200\",\"Balance_Total\":\"1,234.50\",\"data\":["
                + "{\"OrderNm_ID\":5,\"OrderID\":\"A001\",\"int_type\":\"3\",\"订单_商品小计\":0.1},"
                + "{\"OrderNm_ID\":9,\"OrderID\":\"B002\",\"int_type\":\"6\",\"订单_商品小计\":0.2}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        BalanceActivity a = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("OrderBillingList").get("Member_ID"));
        TestBackend.idleFor(200);
        return a;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceAndOpensWithdrawRechargeAndDetails() throws Exception {
        BalanceActivity a = open();
        assertEquals("1,234.50", text(a.getWindow().getDecorView(), R.id.tv_withdrawals_balance));
        RecyclerView list = a.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("购物订单A001", text(list.getChildAt(0), R.id.tv_item_order));
        assertEquals("服务订单B002", text(list.getChildAt(1), R.id.tv_item_order));
        assertEquals("+ 0.2", text(list.getChildAt(1), R.id.tv_item_order_price));

        a.findViewById(R.id.tv_withdrawals).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BalanceWithdrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1,234.50", next.getStringExtra("balance"));
        a.findViewById(R.id.tv_recharge).performClick();
        assertEquals(ChargeBalanceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_balance_of_payments).performClick();
        assertEquals(BalanceOfPaymentsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settlesTheTickedOrdersAndNeedsOne() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "SplitOrder", "{\"errorCode\":\"200\",\"data\":\"结算成功\"}");
        BalanceActivity a = open();
        a.findViewById(R.id.tv_jiesuan).performClick();
        assertEquals("请选择需要结算的订单", ShadowToast.getTextOfLatestToast());

        ((CheckBox) a.findViewById(R.id.cb_all)).setChecked(true);
        assertEquals("￥ 0.30", text(a.getWindow().getDecorView(), R.id.tv_jiesuan_price));
        RecyclerView list = a.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(0).findViewById(R.id.iv_check_order).performClick();
        assertEquals("￥ 0.20", text(a.getWindow().getDecorView(), R.id.tv_jiesuan_price));
        a.findViewById(R.id.tv_jiesuan).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("SplitOrder");
        assertEquals("9,", sent.get("IDs"));
        TestBackend.idleFor(200);
        assertEquals("结算成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settleAfterAFailedLoadAsksForAnOrder() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "OrderBillingList", "{\"errorCode\":\"404\"}");
        BalanceActivity a = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        TestBackend.awaitRequest("OrderBillingList");
        TestBackend.idleFor(200);
        a.findViewById(R.id.tv_jiesuan).performClick();
        assertEquals("请选择需要结算的订单", ShadowToast.getTextOfLatestToast());
    }
}
