package com.mireren.pingquan.activity.marker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opened from an order row with orderID: the order's consignee, totals and shops. */
@RunWith(RobolectricTestRunner.class)
public class MarkerOrderDetailActivityTest {

    @Test
    public void showsTheOrderAndCallsItsShop() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("WxHandle.ashx", "Get_SaleOrderNmInfo", "{\"errorCode\":\"200\",\"OrderNm_state_ID\":\"50\","
                + "\"收货人_姓名\":\"李雷\",\"收货人_手机号码\":\"13900000000\",\"收货人_详细地址\":\"中山路1号\",\"OrderID\":\"N2024\","
                + "\"订单_店铺_备注\":\"\",\"订单_快递小计\":\"0.00\",\"订单_商品数量\":\"2\",\"订单_总额\":\"30.00\",\"pay_type\":\"552\","
                + "\"data\":[{\"Account_ID\":\"5\",\"site_title\":\"阿明工作室\",\"shop_tel\":\"0755-1234567\",\"products\":[]}]}");
        MarkerOrderDetailActivity a = Robolectric.buildActivity(MarkerOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarkerOrderDetailActivity.class).putExtra("orderID", "77")).setup().visible().get();
        assertEquals("77", TestBackend.awaitRequest("Get_SaleOrderNmInfo").get("OrderNm_ID"));
        TextView total = (TextView) a.findViewById(R.id.tv_total_money);
        for (int i = 0; i < 40 && total.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("￥30.00", total.getText().toString());
        assertEquals("李雷(13900000000)", ((TextView) a.findViewById(R.id.tv_gsp_name)).getText().toString());
        assertEquals("买家留言 : 无", ((TextView) a.findViewById(R.id.tv_remark)).getText().toString());

        RecyclerView shops = (RecyclerView) a.findViewById(R.id.recycle_order_detail);
        TestBackend.idleFor(100);
        shops.getChildAt(0).findViewById(R.id.iv_mobile).performClick();
        assertEquals("tel:0755-1234567", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
