package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The cart, opened with no extras: totals, settlement and payment from the balance. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarctivityTest {

    private ShopCarctivity open(String addresses) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "MyAddressList", addresses);
        TestBackend.answer("ShopMallHandler.ashx", "MyBuyCarList", "{\"errorCode\":\"200\",\"合计数量\":\"3\",\"合计金额\":\"29.9\","
                + "\"合计运费\":\"5\",\"data\":[{\"ID\":\"7\",\"site_title\":\"某某店\",\"products\":[]}]}");
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":["
                + "{\"System_Class_ID\":\"23\",\"payName\":\"余额\",\"Balance\":\"100\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopCarctivity a = Robolectric.buildActivity(ShopCarctivity.class).setup().get();
        TestBackend.awaitRequest("MyBuyCarList");
        TestBackend.awaitRequest("GetAccountProductPayStyle");
        RecyclerView types = a.findViewById(R.id.rv_apply_type);
        for (int i = 0; i < 100 && types.getAdapter() == null; i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.idleFor(200);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        return a;
    }

    private static String text(ShopCarctivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settlesTheCartAndPaysFromTheBalanceWithThePassword() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "SubmitOrder", "{\"errorCode\":\"200\",\"data\":\"9001\"}");
        TestBackend.answer("MallHandler.ashx", "BalancePay", "{\"errorCode\":\"200\",\"data\":\"支付成功\"}");
        ShopCarctivity a = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"10\",\"bit_默认\":\"0\",\"收件人姓名\":\"李四\"},"
                + "{\"ID\":\"11\",\"bit_默认\":\"1\",\"收件人姓名\":\"张三\",\"收件人手机号码\":\"13800001234\",\"收件人详细地址\":\"文三路1号\"}]}");
        assertEquals("共3件，实付：", text(a, R.id.tv_jianshu));
        assertEquals("¥ 34.90", text(a, R.id.tv_heji_price));
        assertEquals("（含运费：¥5）", text(a, R.id.tv_yunfei));
        assertEquals("张三(13800001234)", text(a, R.id.tv_gsp_name));
        a.findViewById(R.id.rv_apply_type).requestLayout(); // open() laid the pay types over the whole screen
        TestBackend.idleFor(0);
        TestBackend.tap(a.findViewById(R.id.tv_gsp_name));
        TestBackend.idleFor(50);
        assertEquals(ShopAddressManageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        ((EditText) a.findViewById(R.id.et_maijialiuyan)).setText("周末送");
        a.findViewById(R.id.tv_jiesuan).performClick();
        Map<String, String> order = TestBackend.awaitRequest("SubmitOrder");
        assertEquals("11", order.get("Address_ID"));
        assertEquals("23", order.get("PayType"));
        assertEquals("周末送", order.get("OrderRemark"));
        TestBackend.idleFor(200);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_password)).setText("abc");
        d.findViewById(R.id.dialog_sure).performClick();
        Map<String, String> pay = TestBackend.awaitRequest("BalancePay");
        assertEquals("9001", pay.get("OrderNm_ID"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", pay.get("P"));
        TestBackend.idleFor(200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1000dp") // a tall screen, so the row lies inside the window
    public void theCouponRowTakesATapAndAsksForGoodsFirst() throws Exception {
        ShopCarctivity a = open("{\"errorCode\":\"404\"}");
        TestBackend.tap(a.findViewById(R.id.rl_use_coupon));
        TestBackend.idleFor(50);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAddressSubmitsNothingAndAlipayResultsRouteToTheOrderList() throws Exception {
        ShopCarctivity a = open("{\"errorCode\":\"404\"}");
        a.findViewById(R.id.tv_jiesuan).performClick();
        assertEquals("必须选择一个收货地址", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"SubmitOrder".equals(r.get("OP")));
            }
        }
        Handler h = ReflectionHelpers.getField(a, "mHandler");
        h.obtainMessage(1002, "resultStatus={6001};memo={};result={}").sendToTarget();
        TestBackend.idleFor(50);
        assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("position", -1));
        h.obtainMessage(1002, "resultStatus={9000};memo={};result={ok}").sendToTarget();
        TestBackend.idleFor(50);
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("position", -1));
        assertEquals("¥ 0.0", text(a, R.id.tv_heji_price));
    }

    /** Reloads the cart with these shops; returns the list of shops. */
    private static RecyclerView cart(ShopCarctivity a, String shops) throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "MyBuyCarList", "{\"errorCode\":\"200\",\"合计数量\":\"1\",\"合计金额\":\"9\","
                + "\"合计运费\":\"0\",\"data\":[" + shops + "]}");
        TestBackend.clearRequests();
        a.MyBuyCarList();
        TestBackend.awaitRequest("MyBuyCarList");
        return a.findViewById(R.id.recycle_shop_car);
    }

    @Test
    public void eachShopBoxTogglesItsOwnShop() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "BuyCarSelectAll", "{\"errorCode\":\"200\",\"合计数量\":\"1\",\"合计金额\":\"9\",\"合计运费\":\"0\"}");
        ShopCarctivity a = open("{\"errorCode\":\"404\"}");
        RecyclerView shops = cart(a, "{\"ID\":\"7\",\"products\":[{\"ID\":\"1\",\"bit_select\":\"1\"}]},"
                + "{\"ID\":\"8\",\"products\":[{\"ID\":\"2\",\"bit_select\":\"0\"}]}");
        TestBackend.awaitItem(shops, 0).findViewById(R.id.iv_check_shop).performClick();
        assertEquals("0", TestBackend.awaitRequest("BuyCarSelectAll", "Account_ID_Current", "7").get("bit_select"));
        TestBackend.idleFor(200);
        TestBackend.awaitItem(shops, 1).findViewById(R.id.iv_check_shop).performClick();
        assertEquals("1", TestBackend.awaitRequest("BuyCarSelectAll", "Account_ID_Current", "8").get("bit_select"));
    }

    @Test
    public void aCouponIsTakenOffTheTotalLeftAfterAShopIsUnticked() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "BuyCarSelectAll", "{\"errorCode\":\"200\",\"合计数量\":\"1\",\"合计金额\":\"4\",\"合计运费\":\"0\"}");
        ShopCarctivity a = open("{\"errorCode\":\"404\"}");
        RecyclerView shops = cart(a, "{\"ID\":\"7\",\"site_title\":\"甲店\",\"products\":[{\"ID\":\"1\",\"bit_select\":\"1\"}]},"
                + "{\"ID\":\"8\",\"site_title\":\"乙店\",\"products\":[{\"ID\":\"2\",\"bit_select\":\"1\"}]}");
        TestBackend.awaitItem(shops, 1).findViewById(R.id.iv_check_shop).performClick();
        TestBackend.awaitRequest("BuyCarSelectAll", "Account_ID_Current", "8");
        TestBackend.idleFor(200);
        a.findViewById(R.id.rl_use_coupon).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("id", "3").putExtra("money", "1"));
        assertEquals(" ￥3.00", text(a, R.id.tv_heji_price));
    }

    @Test
    public void aClearedQuantityIsLeftAloneAndANewOneCountsTheFreight() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "UpdateNum", "{\"errorCode\":\"200\",\"合计数量\":\"3\",\"合计金额\":\"30\",\"合计运费\":\"5\"}");
        ShopCarctivity a = open("{\"errorCode\":\"404\"}");
        RecyclerView goods = TestBackend.awaitItem(cart(a, "{\"ID\":\"7\",\"products\":[{\"ID\":\"1\",\"Num\":\"2\",\"bit_select\":\"1\"}]}"), 0)
                .findViewById(R.id.rv_goods);
        android.view.View row = TestBackend.awaitItem(goods, 0);
        ((EditText) row.findViewById(R.id.et_gp_num)).setText("");
        row.findViewById(R.id.tv_add).performClick();
        row.findViewById(R.id.tv_jian).performClick();
        ((EditText) row.findViewById(R.id.et_gp_num)).setText("2");
        row.findViewById(R.id.tv_add).performClick();
        assertEquals("3", TestBackend.awaitRequest("UpdateNum").get("Num"));
        TestBackend.idleFor(200);
        assertEquals("¥ 35.00", text(a, R.id.tv_heji_price));
    }

    @Test
    public void aChangedQuantityStaysShownWhenTheRowsAreRebound() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "UpdateNum", "{\"errorCode\":\"200\",\"合计数量\":\"3\",\"合计金额\":\"30\",\"合计运费\":\"5\"}");
        TestBackend.answer("ShopMallHandler.ashx", "BuyCarSelect", "{\"errorCode\":\"200\",\"合计数量\":\"0\",\"合计金额\":\"0\",\"合计运费\":\"0\"}");
        ShopCarctivity a = open("{\"errorCode\":\"404\"}");
        RecyclerView shops = cart(a, "{\"ID\":\"7\",\"products\":[{\"ID\":\"1\",\"Num\":\"2\",\"bit_select\":\"1\"}]}");
        android.view.View row = TestBackend.awaitItem((RecyclerView) TestBackend.awaitItem(shops, 0).findViewById(R.id.rv_goods), 0);
        row.findViewById(R.id.tv_add).performClick();
        TestBackend.awaitRequest("UpdateNum");
        TestBackend.idleFor(200);
        row.findViewById(R.id.iv_check_goods).performClick();
        TestBackend.awaitRequest("BuyCarSelect");
        TestBackend.idleFor(200);
        row = TestBackend.awaitItem((RecyclerView) TestBackend.awaitItem(shops, 0).findViewById(R.id.rv_goods), 0);
        assertEquals("3", ((EditText) row.findViewById(R.id.et_gp_num)).getText().toString());
    }

    @Test
    public void aBalanceBelowTheTotalIsNotSubmitted() throws Exception {
        ShopCarctivity a = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"11\",\"bit_默认\":\"1\"}]}");
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":["
                + "{\"System_Class_ID\":\"23\",\"payName\":\"余额\",\"Balance\":\"10\"}]}");
        RecyclerView types = a.findViewById(R.id.rv_apply_type);
        Object shown = types.getAdapter();
        ReflectionHelpers.callInstanceMethod(a, "getApplyType");
        for (int i = 0; i < 100 && types.getAdapter() == shown; i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.awaitItem(types, 0);
        a.findViewById(R.id.tv_jiesuan).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(0, TestBackend.SERVER.requests.stream().filter(r -> "SubmitOrder".equals(r.get("OP"))).count());
        }
    }
}
