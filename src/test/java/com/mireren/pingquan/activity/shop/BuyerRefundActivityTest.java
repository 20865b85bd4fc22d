package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.ShopOrderDetailBean;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A refund for one product of a paid order, opened from ShopOrderDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class BuyerRefundActivityTest {

    private static BuyerRefundActivity open() {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopOrderDetailBean order = new Gson().fromJson("{\"ID\":\"501\",\"data\":[{\"products\":[{\"OrderNm_product_ID\":\"601\","
                + "\"销售价\":\"9.9\",\"Num\":\"2\"}]}]}", ShopOrderDetailBean.class);
        return Robolectric.buildActivity(BuyerRefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyerRefundActivity.class).putExtra("orderId", order.getID())
                        .putExtra("Shops", order.getData().get(0)).putExtra("products", order.getData().get(0).getProducts().get(0))
                        .putExtra("state", "0")).setup().get();
    }

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("CommonHandler.ashx", "get_shop_refund_reasons", "{\"errorCode\":\"404\"}");
        TestBackend.answer("ShopMallHandler.ashx", "OrderNmMallApplyRefund", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void refundNeedsAReasonThenSendsTheProductAndItsAmount() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "get_shop_refund_reasons", "{\"errorCode\":\"200\",\"data\":[\"不想要了\",\"发错货\"]}");
        TestBackend.answer("ShopMallHandler.ashx", "OrderNmMallApplyRefund", "{\"errorCode\":\"200\",\"data\":\"已提交\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopOrderDetailBean order = new Gson().fromJson("{\"ID\":\"501\",\"data\":[{\"site_title\":\"某某店\",\"Member_ID_admin\":\"9\","
                + "\"products\":[{\"OrderNm_product_ID\":\"601\",\"商品名称\":\"茶叶\",\"销售价\":\"9.9\",\"Num\":\"2\"}]}]}",
                ShopOrderDetailBean.class);
        BuyerRefundActivity a = Robolectric.buildActivity(BuyerRefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyerRefundActivity.class).putExtra("orderId", order.getID())
                        .putExtra("Shops", order.getData().get(0)).putExtra("products", order.getData().get(0).getProducts().get(0))
                        .putExtra("state", "0")).setup().get();
        assertEquals("¥ 19.8", ((TextView) a.findViewById(R.id.tv_fact_money)).getText().toString());
        TestBackend.awaitRequest("get_shop_refund_reasons");
        TestBackend.idleFor(200);

        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"OrderNmMallApplyRefund".equals(r.get("OP")));
            }
        }

        RecyclerView reasons = a.findViewById(R.id.recycler_refund_reason);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        ((CheckBox) reasons.getChildAt(1).findViewById(R.id.check)).setChecked(true);
        a.findViewById(R.id.tv_sure).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("OrderNmMallApplyRefund");
        assertEquals("501", sent.get("OrderNm_ID"));
        assertEquals("601", sent.get("OrderNm_product_IDs"));
        assertEquals("19.8", sent.get("RefundMoney"));
        assertEquals("0", sent.get("type"));
        assertTrue(sent.get("Remark").startsWith("发错货"));
        TestBackend.idleFor(200);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCheckedReasonAloneIsSentAsItIsOnEveryTry() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "get_shop_refund_reasons", "{\"errorCode\":\"200\",\"data\":[\"不想要了\",\"发错货\"]}");
        TestBackend.answer("ShopMallHandler.ashx", "OrderNmMallApplyRefund", "{\"errorCode\":\"404\",\"data\":\"提交失败\"}");
        BuyerRefundActivity a = open();
        TestBackend.awaitRequest("get_shop_refund_reasons");
        TestBackend.idleFor(200);
        RecyclerView reasons = a.findViewById(R.id.recycler_refund_reason);
        ((CheckBox) TestBackend.awaitItem(reasons, 1).findViewById(R.id.check)).setChecked(true);
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("发错货", TestBackend.awaitRequest("OrderNmMallApplyRefund").get("Remark"));
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("发错货", TestBackend.awaitRequest("OrderNmMallApplyRefund").get("Remark"));
    }

    @Test
    public void aReasonsErrorMessageLeavesTheListEmpty() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "get_shop_refund_reasons", "{\"errorCode\":\"404\",\"data\":\"暂无退款原因\"}");
        BuyerRefundActivity a = open();
        TestBackend.awaitRequest("get_shop_refund_reasons");
        TestBackend.idleFor(200);
        assertEquals(null, ((RecyclerView) a.findViewById(R.id.recycler_refund_reason)).getAdapter());
    }
}
