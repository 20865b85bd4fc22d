package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A buyer's refund, opened from the refund tab of the order list with orderID and OrderNm_state_ID. */
@RunWith(RobolectricTestRunner.class)
public class ShopRefundOrderDetailActivityTest {

    private ShopRefundOrderDetailActivity open(String state) throws Exception {
        return open(state, "\"退款备注\":\"坏了\",");
    }

    private ShopRefundOrderDetailActivity open(String state, String remark) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetOrderInfoUser_Refund", "{\"errorCode\":\"200\",\"ID\":\"700\",\"BillNo\":\"R1\","
                + "\"申请退款金额\":\"30\"," + remark + "\"pay_type\":\"19\",\"Product_Library_Billint_state\":\"" + state + "\","
                + "\"data\":[{\"products\":[{\"Product_ID\":\"77\",\"RefundID\":\"88\",\"remark_退货收货人信息\":\"李四 上海路2号\"}]}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopRefundOrderDetailActivity a = Robolectric.buildActivity(ShopRefundOrderDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ShopRefundOrderDetailActivity.class).putExtra("orderID", "88")
                .putExtra("OrderNm_state_ID", "-1")).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetOrderInfoUser_Refund");
        assertEquals("88", sent.get("ID"));
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(200);
        return a;
    }

    private static String text(ShopRefundOrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPendingRefundCanBeWithdrawnAfterConfirming() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "CancelOrderNmMallApplyRefund", "{\"errorCode\":\"200\",\"data\":\"已撤销\"}");
        ShopRefundOrderDetailActivity a = open("10");
        assertEquals("退款申请中", text(a, R.id.tv_order_state));
        assertEquals("￥ 30", text(a, R.id.tv_total_money));
        assertEquals("支付宝", text(a, R.id.tv_pay_type));
        a.findViewById(R.id.tv_pay_state).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否撤销申请", ((TextView) d.findViewById(R.id.tv_hint)).getText().toString());
        d.findViewById(R.id.tv_confirm).performClick();
        assertEquals("88", TestBackend.awaitRequest("CancelOrderNmMallApplyRefund").get("ID"));
        TestBackend.idleFor(200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("700", next.getStringExtra("orderID"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anApprovedReturnAsksForTheParcelThenTracksIt() throws Exception {
        ShopRefundOrderDetailActivity a = open("20");
        assertEquals("李四 上海路2号", text(a, R.id.tv_business_name));
        a.findViewById(R.id.tv_pay_state).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReplenishLogisticsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("700", next.getStringExtra("ID"));
        assertEquals("77", next.getStringExtra("Product_ID"));
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("88", next.getStringExtra("RefundID"));

        a = open("40");
        a.findViewById(R.id.tv_pay_state).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(RefuntPackageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("700", next.getStringExtra("orderID"));
        assertEquals("88", next.getStringExtra("RefundID"));
    }

    @Test
    public void aRefundWithoutRemarkStillShowsItsStateAndAction() throws Exception {
        ShopRefundOrderDetailActivity a = open("10", "");
        assertEquals("退款申请中", text(a, R.id.tv_order_state));
        assertEquals("撤销申请", text(a, R.id.tv_pay_state));
    }

    @Test
    public void aReplyWithoutTheBuyersPhoneRefusesTheCall() throws Exception {
        ShopRefundOrderDetailActivity a = open("10");
        a.findViewById(R.id.iv_mobile).performClick();
        assertEquals("获取用户手机号失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
