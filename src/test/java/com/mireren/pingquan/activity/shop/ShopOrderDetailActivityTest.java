package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.ShopOrderDetailBean;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** An order opened from the order list with its orderID. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderDetailActivityTest {

    private ShopOrderDetailActivity open(String state) throws Exception {
        return open(state, "[]", "100");
    }

    private ShopOrderDetailActivity open(String state, String shops, String balance) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetOrderInfoUser", "{\"errorCode\":\"200\",\"ID\":\"501\",\"OrderID\":\"N501\","
                + "\"OrderNm_state_ID\":\"" + state + "\",\"pubDate_发货提醒\":\"0\",\"pay_type\":\"\",\"收货人_姓名\":\"张三\",\"收货人_手机号码\":\"13800001234\","
                + "\"订单_店铺_备注\":\"\",\"订单_快递小计\":\"0.00\",\"订单_商品数量\":\"1\",\"订单_总额\":\"50.00\",\"data\":" + shops + "}");
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":["
                + "{\"System_Class_ID\":\"23\",\"payName\":\"余额\",\"Balance\":\"" + balance + "\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopOrderDetailActivity a = Robolectric.buildActivity(ShopOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopOrderDetailActivity.class).putExtra("orderID", "501"))
                .setup().get();
        assertEquals("501", TestBackend.awaitRequest("GetOrderInfoUser").get("OrderNm_ID"));
        TestBackend.idleFor(400);
        return a;
    }

    @Test
    public void unpaidOrderIsPaidFromTheBalanceWithThePassword() throws Exception {
        TestBackend.answer("MallHandler.ashx", "BalancePay", "{\"errorCode\":\"200\",\"data\":\"支付成功\"}");
        ShopOrderDetailActivity a = open("10");
        assertEquals("等待付款...", ((TextView) a.findViewById(R.id.tv_order_state)).getText().toString());
        RecyclerView types = a.findViewById(R.id.rv_apply_type);
        for (int i = 0; i < 100 && types.getAdapter() == null; i++) {
            TestBackend.idleFor(50);
        }
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        assertEquals(1, types.getAdapter().getItemCount());
        a.findViewById(R.id.tv_pay_state).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_sure).performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_pay_state).performClick();
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_password)).setText("abc");
        d.findViewById(R.id.dialog_sure).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("BalancePay");
        assertEquals("501", sent.get("OrderNm_ID"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", sent.get("P"));
        TestBackend.idleFor(200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void unpaidOrderIsCancelledAfterItsDialog() throws Exception {
        ShopOrderDetailActivity a = open("10");
        a.findViewById(R.id.tv_order_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("501", TestBackend.awaitRequest("OrderNmDel").get("ID"));
    }

    @Test
    public void aBalanceShortOfTheTotalIsNotUsedToPay() throws Exception {
        ShopOrderDetailActivity a = open("10", "[]", "10");
        RecyclerView types = a.findViewById(R.id.rv_apply_type);
        for (int i = 0; i < 100 && types.getAdapter() == null; i++) {
            TestBackend.idleFor(50);
        }
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        a.findViewById(R.id.tv_pay_state).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedOrderIsDeletedAfterItsDialog() throws Exception {
        ShopOrderDetailActivity a = open("50");
        a.findViewById(R.id.tv_order_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("501", TestBackend.awaitRequest("OrderNmDel").get("ID"));
    }

    @Test
    public void eachShopsReturnOpensThatShopsProduct() throws Exception {
        String p = "{\"运费\":\"0.00\",\"Num_发货\":\"1\",\"Num_已退\":\"0\",\"IsEvaluated\":\"0\",\"Product_ID\":\"";
        ShopOrderDetailActivity a = open("50", "[{\"products\":[" + p + "1\"}]},{\"products\":[" + p + "2\"}]}]", "100");
        RecyclerView shops = a.findViewById(R.id.recycle_order_detail);
        shops.measure(0, 0);
        shops.layout(0, 0, 1000, 5000);
        RecyclerView first = shops.getChildAt(0).findViewById(R.id.recycler);
        first.getChildAt(0).findViewById(R.id.tv_package_state).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", ((ShopOrderDetailBean.Products) next.getSerializableExtra("products")).getProduct_ID());
    }

    @Test
    public void paidOrderRemindsTheSellerToShip() throws Exception {
        ShopOrderDetailActivity a = open("20");
        a.findViewById(R.id.tv_order_delete).performClick();
        assertEquals("501", TestBackend.awaitRequest("RemindLogist").get("OrderNm_ID"));
    }
}
