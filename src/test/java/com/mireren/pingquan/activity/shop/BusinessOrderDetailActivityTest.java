package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** A seller's order, opened from the to-ship list with orderID: ship the ticked goods or refund one. */
@RunWith(RobolectricTestRunner.class)
public class BusinessOrderDetailActivityTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String product(String id, String shipped) {
        return "{\"OrderNm_product_ID\":\"" + id + "\",\"Num\":\"1\",\"Num_发货\":\"" + shipped + "\",\"int_state\":\"0\"}";
    }

    private BusinessOrderDetailActivity open(String secondShipped) throws Exception {
        return openOrder("{\"products\":[{\"OrderNm_product_ID\":\"p1\",\"Product_ID\":\"77\",\"Num\":\"1\","
                + "\"Num_发货\":\"0\",\"int_state\":\"0\"}," + product("p2", secondShipped) + "]}");
    }

    private BusinessOrderDetailActivity openOrder(String entries) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetOrderInfoShopOwner", "{\"errorCode\":\"200\",\"ID\":\"700\","
                + "\"OrderNm_state_ID\":\"20\",\"收货人_姓名\":\"张三\",\"收货人_手机号码\":\"138\",\"收货人_详细地址\":\" 北京路1号 \","
                + "\"订单_商品数量\":\"2\",\"订单_总额\":\"30\",\"订单_快递小计\":\"0.00\",\"订单_店铺_备注\":\"\",\"pay_type\":\"552\","
                + "\"Member_ID\":\"66\",\"data\":[" + entries + "]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        BusinessOrderDetailActivity a = Robolectric.buildActivity(BusinessOrderDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BusinessOrderDetailActivity.class).putExtra("orderID", "700")).setup().get();
        assertEquals("700", TestBackend.awaitRequest("GetOrderInfoShopOwner").get("OrderNm_ID"));
        return a;
    }

    private static RecyclerView goods(BusinessOrderDetailActivity a) throws Exception {
        return TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.recycle_order_detail), 0).findViewById(R.id.recycler);
    }

    @Test
    public void shipsTheTickedGoodsAndOffersRefundOrPackagePerRow() throws Exception {
        BusinessOrderDetailActivity a = open("1");
        RecyclerView goods = goods(a);
        View notShipped = TestBackend.awaitItem(goods, 0), shipped = TestBackend.awaitItem(goods, 1);
        View root = a.getWindow().getDecorView();
        assertEquals("张三(138)", text(root, R.id.tv_gsp_name));
        assertEquals("北京路1号", text(root, R.id.tv_gsaddress_content));
        assertEquals("免邮", text(root, R.id.tv_fare));
        assertEquals("微信", text(root, R.id.tv_pay_type));
        assertEquals("未发货", text(notShipped, R.id.tv_state));
        assertEquals("已发货", text(shipped, R.id.tv_state));

        a.findViewById(R.id.tv_send_goods).performClick();
        assertEquals("请选择立即发货商品", ShadowToast.getTextOfLatestToast());
        ((CheckBox) notShipped.findViewById(R.id.iv_check_goods)).setChecked(true);
        a.findViewById(R.id.tv_send_goods).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReplenishLogisticsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1|", next.getStringExtra("Product_ID"));
        assertEquals("700", next.getStringExtra("ID"));

        shipped.findViewById(R.id.tv_refund).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("700", next.getStringExtra("orderID"));
        notShipped.findViewById(R.id.tv_refund).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommodityRefundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("66", next.getStringExtra("Member_ID"));
        assertEquals("0", next.getStringExtra("type"));

        TestBackend.clearRequests();
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, null);
        TestBackend.awaitRequest("GetOrderInfoShopOwner");
    }

    @Test
    public void anUntickedProductIsNotShipped() throws Exception {
        BusinessOrderDetailActivity a = open("0");
        RecyclerView goods = goods(a);
        ((CheckBox) TestBackend.awaitItem(goods, 0).findViewById(R.id.iv_check_goods)).setChecked(true);
        CheckBox second = TestBackend.awaitItem(goods, 1).findViewById(R.id.iv_check_goods);
        second.setChecked(true);
        second.setChecked(false);
        a.findViewById(R.id.tv_send_goods).performClick();
        assertEquals("p1|", shadowOf(a).getNextStartedActivity().getStringExtra("Product_ID"));
    }

    @Test
    public void selectAllAfterOneTickShipsEachProductOnce() throws Exception {
        String products = product("p1", "0");
        for (int i = 2; i <= 7; i++) {
            products += "," + product("p" + i, "0");
        }
        BusinessOrderDetailActivity a = openOrder("{\"products\":[" + products + "]}");
        RecyclerView goods = goods(a);
        ((CheckBox) TestBackend.awaitItem(goods, 0).findViewById(R.id.iv_check_goods)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.cb_all)).setChecked(true);
        TestBackend.awaitItem(goods(a), 6);
        a.findViewById(R.id.tv_send_goods).performClick();
        assertEquals("p1|p2|p3|p4|p5|p6|p7|", shadowOf(a).getNextStartedActivity().getStringExtra("Product_ID"));
    }

    @Test
    public void selectAllShipsTheProductsOfEveryEntry() throws Exception {
        BusinessOrderDetailActivity a = openOrder("{\"products\":[" + product("p1", "0") + "]},{\"products\":["
                + product("p2", "0") + "]}");
        RecyclerView entries = a.findViewById(R.id.recycle_order_detail);
        TestBackend.awaitItem(TestBackend.awaitItem(entries, 1).<RecyclerView>findViewById(R.id.recycler), 0);
        ((CheckBox) a.findViewById(R.id.cb_all)).setChecked(true);
        TestBackend.awaitItem(TestBackend.awaitItem(entries, 1).<RecyclerView>findViewById(R.id.recycler), 0);
        a.findViewById(R.id.tv_send_goods).performClick();
        assertEquals("p1|p2|", shadowOf(a).getNextStartedActivity().getStringExtra("Product_ID"));
    }
}
