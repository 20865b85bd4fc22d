package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;

import java.util.Map;

/** A seller answers a refund or return request, opened from the refund list with orderID (the refund's ID). */
@RunWith(RobolectricTestRunner.class)
public class ReturnRequestActivityTest {

    private ReturnRequestActivity open(String billState, String intState) throws Exception {
        return open(billState, intState, "\"退款备注\":\"坏了<br/>不要了\",");
    }

    private ReturnRequestActivity open(String billState, String intState, String remark) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetOrderInfoShopOwner_Refund", "{\"errorCode\":\"200\",\"ID\":\"700\","
                + "\"OrderID\":\"A9\",\"申请退款金额\":\"30\",\"订单_总额_已付\":\"35\"," + remark + "\"pay_type\":\"19\","
                + "\"Product_Library_Billint_state\":\"" + billState + "\",\"data\":[{\"NickName\":\"李四\",\"shop_tel\":\"139\","
                + "\"shop_address\":\"上海路2号\",\"products\":[{\"int_state\":\"" + intState + "\"}]}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ReturnRequestActivity a = Robolectric.buildActivity(ReturnRequestActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ReturnRequestActivity.class).putExtra("orderID", "88")).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetOrderInfoShopOwner_Refund");
        assertEquals("88", sent.get("ID"));
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(200);
        return a;
    }

    private static String text(ReturnRequestActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aReturnIsApprovedWithTheShopAddressAndARefundIsRejected() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "OrderNmMallAuditReturnGoods", "{\"errorCode\":\"200\",\"data\":\"已同意\"}");
        ReturnRequestActivity a = open("10", "-3");
        assertEquals("¥30", text(a, R.id.tv_request_money));
        assertEquals("坏了\n不要了", text(a, R.id.tv_request_reason));
        assertEquals("同意退货申请", text(a, R.id.tv_approval_refund));
        a.findViewById(R.id.tv_approval_refund).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("OrderNmMallAuditReturnGoods");
        assertEquals("88", sent.get("ID"));
        assertEquals("0", sent.get("type"));
        assertEquals("上海路2号", sent.get("Address"));
        assertEquals("139", sent.get("Mobile"));
        assertEquals("李四", sent.get("Name"));
        TestBackend.idleFor(200);
        assertTrue(a.isFinishing());

        TestBackend.answer("ShopMallHandler.ashx", "OrderNmMallAuditRefund", "{\"errorCode\":\"500\",\"data\":\"失败\"}");
        a = open("10", "-1");
        assertEquals("驳回退款申请", text(a, R.id.tv_reject_refund));
        a.findViewById(R.id.tv_reject_refund).performClick();
        sent = TestBackend.awaitRequest("OrderNmMallAuditRefund");
        assertEquals("1", sent.get("type"));
        TestBackend.idleFor(200);
        assertTrue(!a.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1000dp") // a tall screen, so the row lies inside the window
    public void theShopAddressRowTakesATapAndOpensTheAddressEditor() throws Exception {
        ReturnRequestActivity a = open("10", "-3");
        TestBackend.tap(a.findViewById(R.id.linear_address));
        TestBackend.idleFor(50);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopAddAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("上海路2号", next.getStringExtra("address"));
    }

    @Test
    public void returnedGoodsAreReceivedAndRefundedOrTheirParcelTracked() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "OrderNmMallReceiptReturnGoods", "{\"errorCode\":\"200\",\"data\":\"已退款\"}");
        ReturnRequestActivity a = open("40", "-5");
        assertEquals("查看物流详情", text(a, R.id.tv_reject_refund));
        a.findViewById(R.id.tv_reject_refund).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RefuntPackageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("700", next.getStringExtra("orderID"));
        assertEquals("88", next.getStringExtra("RefundID"));
        a.findViewById(R.id.tv_approval_refund).performClick();
        assertEquals("88", TestBackend.awaitRequest("OrderNmMallReceiptReturnGoods").get("ID"));
        TestBackend.idleFor(200);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRequestWithoutRemarkOrPhoneLoadsAndDialsNothing() throws Exception {
        ReturnRequestActivity a = open("10", "-1", "");
        assertEquals("同意退款申请", text(a, R.id.tv_approval_refund));
        assertEquals("", text(a, R.id.tv_request_reason));
        a.findViewById(R.id.img_mobile).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void returnedGoodsOfARefundRequestKeepTheReceiptButtons() throws Exception {
        ReturnRequestActivity a = open("40", "-1");
        assertEquals("确认收货并退款", text(a, R.id.tv_approval_refund));
        assertEquals("查看物流详情", text(a, R.id.tv_reject_refund));
    }
}
