package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class PayDoneActivityTest {

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "GetOrderInfo", "{\"errorCode\":\"404\"}");
    }

    private static String text(PayDoneActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePaidOrderAndOpensUnusedOrders() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetOrderInfo", "{\"errorCode\":\"200\",\"data\":[{\"订单_总额_已付\":\"88.00\","
                + "\"商品名称\":\"双人套餐\",\"Num\":\"2\",\"积分\":\"88\",\"o2o_Qrcode\":\"\",\"o2o_Num\":\"1234567890123456\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        PayDoneActivity a = Robolectric.buildActivity(PayDoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayDoneActivity.class).putExtra("ID", "501")).setup().get();
        assertEquals("501", TestBackend.awaitRequest("GetOrderInfo").get("OrderNm_ID"));
        TestBackend.idleFor(200);
        assertEquals(View.VISIBLE, a.findViewById(R.id.scorll).getVisibility());
        assertEquals("￥88.00", text(a, R.id.tv_pay_money));
        assertEquals("双人套餐*2", text(a, R.id.tv_order));
        assertEquals("1234 5678 9012 3456", text(a, R.id.tv_order_num));
        a.findViewById(R.id.tv_my_order_check).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20, next.getIntExtra("orderNm_state_ID", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aShortOrderNumberIsShownAsItIs() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetOrderInfo", "{\"errorCode\":\"200\",\"data\":[{\"订单_总额_已付\":\"88.00\","
                + "\"商品名称\":\"双人套餐\",\"Num\":\"2\",\"积分\":\"88\",\"o2o_Qrcode\":\"\",\"o2o_Num\":\"12345678\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        PayDoneActivity a = Robolectric.buildActivity(PayDoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayDoneActivity.class).putExtra("ID", "501")).setup().get();
        TestBackend.awaitRequest("GetOrderInfo");
        TestBackend.idleFor(200);
        assertEquals("12345678", text(a, R.id.tv_order_num));
    }
}
