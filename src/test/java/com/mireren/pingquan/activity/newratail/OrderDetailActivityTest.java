package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import tencent.tls.tools.MD5;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private static final String H = "NewNeatailHandler.ashx";

    private static OrderDetailActivity open(String state) throws Exception {
        return open(state, "19");
    }

    private static OrderDetailActivity open(String state, String payType) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetOrderInfo", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"501\",\"OrderID\":\"201901021234\","
                + "\"o2o_Num\":\"1234567890123456\",\"商品名称\":\"双人套餐\",\"o2o_pubDate_End\":\"2026-12-31\",\"pay_type\":\"" + payType + "\","
                + "\"OrderNm_state_ID\":\"" + state + "\",\"订单_总额\":\"88\",\"订单_总额_已付\":\"80\",\"PaidMoney\":\"80\","
                + "\"Product_ID\":\"55\",\"Account_ID_Current\":\"9\",\"OrderNm_product_ID\":\"66\",\"商品描述\":\"\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                        .putExtra("OrderNm_ID", "501").putExtra("account_id_current", 9)).setup().get();
        assertEquals("501", TestBackend.awaitRequest("GetOrderInfo").get("OrderNm_ID"));
        TestBackend.idleFor(200);
        return a;
    }

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer(H, "GetAliPayOrderInfo", "{\"errorCode\":\"404\"}");
        TestBackend.answer(H, "GetAccountProductPayStyle", "{\"errorCode\":\"404\"}");
    }

    private static String text(OrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unusedOrderShowsItsCodeAndAsksForARefund() throws Exception {
        OrderDetailActivity a = open("20");
        assertEquals("双人套餐", text(a, R.id.tv_goods_name));
        assertEquals("未消费", text(a, R.id.tv_state));
        assertEquals("1234 5678 9012 3456", text(a, R.id.tv_order_num));
        assertEquals("2019 0102 1234", text(a, R.id.tv_order_detail_num));
        assertEquals("支付宝支付", text(a, R.id.tv_pay_type));
        a.findViewById(R.id.btn_apply_refund).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundSeasonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("ID"));
        assertEquals("双人套餐", next.getStringExtra("OrderName"));
        assertEquals("2026-12-31", next.getStringExtra("OrderEndTime"));
        assertEquals("1234567890123456", next.getStringExtra("O2oName"));
        assertEquals("80", next.getStringExtra("OrderMoney"));
        a.findViewById(R.id.rl_shop).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPurchaseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("ID"));
        assertEquals("9", next.getStringExtra("Account_ID_Current"));
    }

    @Test
    public void eachStateHasItsButton() throws Exception {
        OrderDetailActivity a = open("40");
        assertEquals("已消费", text(a, R.id.tv_state));
        assertEquals("去评价", text(a, R.id.btn_apply_refund));
        a.findViewById(R.id.btn_apply_refund).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddGpCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("ShopId"));
        assertEquals("55", next.getStringExtra("Product_ID"));
        assertEquals("66", next.getStringExtra("OrderNm_product_ID"));

        a = open("110");
        assertEquals("退款中", text(a, R.id.tv_state));
        assertEquals(View.GONE, a.findViewById(R.id.btn_apply_refund).getVisibility());
        a = open("120");
        assertEquals("已退款", text(a, R.id.tv_state));
        assertEquals(View.GONE, a.findViewById(R.id.btn_apply_refund).getVisibility());
    }

    @Test
    public void unpaidOrderIsPaidFromTheBalanceOnlyWhenItCovers() throws Exception {
        TestBackend.answer(H, "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":[{\"System_Class_ID\":\"23\",\"Balance\":\"50\"}]}");
        OrderDetailActivity a = open("10");
        assertEquals("去支付", text(a, R.id.btn_apply_refund));
        assertEquals(View.GONE, a.findViewById(R.id.relative_detail).getVisibility());
        a.findViewById(R.id.btn_apply_refund).performClick();
        TextView balance = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_pop_balance);
        assertEquals("余额(50)", balance.getText().toString());
        balance.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        TestBackend.answer(H, "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":[{\"System_Class_ID\":\"23\",\"Balance\":\"100\"}]}");
        TestBackend.answer("MallHandler.ashx", "BalancePay", "{\"errorCode\":\"200\",\"data\":\"支付成功\"}");
        a = open("10");
        a.findViewById(R.id.btn_apply_refund).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_pop_balance).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_password)).setText("123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        Map<String, String> pay = TestBackend.awaitRequest("BalancePay");
        assertEquals("501", pay.get("OrderNm_ID"));
        assertEquals(MD5.toMD5("123456"), pay.get("P"));
        TestBackend.idleFor(200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theBalancePasswordDialogCancelsToTheOrderList() throws Exception {
        TestBackend.answer(H, "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":[{\"System_Class_ID\":\"23\",\"Balance\":\"100\"}]}");
        OrderDetailActivity a = open("10");
        a.findViewById(R.id.btn_apply_refund).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_pop_balance).performClick();
        TestBackend.idleFor(0);
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        TestBackend.idleFor(50);
        assertEquals(GroupPurchaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOrderWithoutAPayTypeStillAsksForARefund() throws Exception {
        OrderDetailActivity a = open("20", "");
        a.findViewById(R.id.btn_apply_refund).performClick();
        assertEquals(RefundSeasonActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyAlipayReplyTellsThePaymentFailed() throws Exception {
        TestBackend.answer(H, "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":[{\"System_Class_ID\":\"19\"}]}");
        TestBackend.answer(H, "GetAliPayOrderInfo", "");
        OrderDetailActivity a = open("10");
        a.findViewById(R.id.btn_apply_refund).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_pop_alipay).performClick();
        assertEquals("501", TestBackend.awaitRequest("GetAliPayOrderInfo").get("OrderNm_ID"));
        TestBackend.idleFor(200);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
