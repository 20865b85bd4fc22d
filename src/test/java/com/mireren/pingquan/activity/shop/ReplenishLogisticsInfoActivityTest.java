package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReplenishLogisticsInfoActivityTest {

    private ReplenishLogisticsInfoActivity ship(Intent extras, String number, String fare) {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ReplenishLogisticsInfoActivity a = Robolectric.buildActivity(ReplenishLogisticsInfoActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), ReplenishLogisticsInfoActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.et_order_num)).setText(number);
        ((EditText) a.findViewById(R.id.et_money)).setText(fare);
        a.findViewById(R.id.tv_sure).performClick();
        return a;
    }

    @After
    public void resetCouriers() throws Exception {
        TestBackend.answer("CommonHandler.ashx", "GetKuaiDi", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void sellerShipsTheChosenGoods() throws Exception {
        TestBackend.answer("MallOrderHandler.ashx", "OrderNmLogistAdd", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        ReplenishLogisticsInfoActivity a = ship(new Intent().putExtra("ID", "88").putExtra("Product_ID", "3,5,"), "SF100", "12");
        Map<String, String> sent = TestBackend.awaitRequest("OrderNmLogistAdd");
        assertEquals("88", sent.get("OrderNm_ID"));
        assertEquals("3,5,", sent.get("productids"));
        assertEquals("SF100", sent.get("LogisticsNo"));
        assertEquals("12", sent.get("LogisticsMoney"));
        TestBackend.idleFor(200);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void buyerReturnShipmentCarriesTheRefundAndAMissingFareSendsNothing() throws Exception {
        TestBackend.answer("MallOrderHandler.ashx", "OrderNmReturngoodsLogistAdd", "{\"errorCode\":\"500\",\"data\":\"no\"}");
        Intent refund = new Intent().putExtra("ID", "88").putExtra("Product_ID", "3").putExtra("type", 1).putExtra("RefundID", "77");
        ship(new Intent(refund), "SF100", "");
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
        ReplenishLogisticsInfoActivity a = ship(refund, "SF100", "0");
        assertEquals("77", TestBackend.awaitRequest("OrderNmReturngoodsLogistAdd").get("RefundID"));
        TestBackend.idleFor(200);
        assertTrue(!a.isFinishing());
    }

    @Test
    public void anEmptyCourierListStillOpensThePicker() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "GetKuaiDi", "{\"errorCode\":\"200\",\"data\":[]}");
        ReplenishLogisticsInfoActivity a = Robolectric.buildActivity(ReplenishLogisticsInfoActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ReplenishLogisticsInfoActivity.class).putExtra("ID", "88")).setup().get();
        a.findViewById(R.id.tv_company_name).performClick();
        TestBackend.awaitRequest("GetKuaiDi");
        TestBackend.idleFor(300);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
