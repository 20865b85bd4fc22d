package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.BusinessOrderDetailBean;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A seller refunds one product, opened from the order detail with ID, Member_ID, type and Product. */
@RunWith(RobolectricTestRunner.class)
public class CommodityRefundActivityTest {

    @After
    public void resetReasons() throws Exception {
        TestBackend.answer("CommonHandler.ashx", "get_shop_refund_reasons", "{\"errorCode\":\"404\"}");
    }

    /** Opens the refund form of order 700's product p1 at 15 each, num of them. */
    private static CommodityRefundActivity open(String num) {
        BusinessOrderDetailBean.Products p = new Gson().fromJson("{\"OrderNm_product_ID\":\"p1\",\"销售价\":\"15\",\"Num\":\"" + num + "\"}",
                BusinessOrderDetailBean.Products.class);
        return Robolectric.buildActivity(CommodityRefundActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommodityRefundActivity.class).putExtra("ID", "700").putExtra("Member_ID", "66").putExtra("type", "0")
                .putExtra("Product", p)).setup().get();
    }

    @Test
    public void refundNeedsAReasonThenSendsTheProductAndItsTotal() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "get_shop_refund_reasons", "{\"errorCode\":\"200\",\"data\":[\"不想卖\",\"缺货\"]}");
        TestBackend.answer("ShopMallHandler.ashx", "OrderNmMallRefund", "{\"errorCode\":\"200\",\"data\":\"退款成功\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        CommodityRefundActivity a = open("2");
        assertEquals("66", TestBackend.awaitRequest("Get_Member_Info").get("Member_ID"));
        TestBackend.awaitRequest("get_shop_refund_reasons");
        assertEquals("¥30.0", ((TextView) a.findViewById(R.id.tv_refund_money)).getText().toString());
        RecyclerView reasons = a.findViewById(R.id.recycler_refund_reason);
        TestBackend.awaitItem(reasons, 1);

        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        TestBackend.awaitItem(reasons, 1).performClick();
        a.findViewById(R.id.tv_sure).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("OrderNmMallRefund");
        assertEquals("0", sent.get("type"));
        assertEquals("700", sent.get("OrderNm_ID"));
        assertEquals("p1", sent.get("OrderNm_product_IDs"));
        assertEquals("30.0", sent.get("RefundMoney"));
        assertEquals("缺货", sent.get("Remark"));
        TestBackend.idleFor(200);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aReasonsErrorMessageLeavesTheListEmpty() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "get_shop_refund_reasons", "{\"errorCode\":\"404\",\"data\":\"暂无退款原因\"}");
        CommodityRefundActivity a = open("2");
        TestBackend.awaitRequest("get_shop_refund_reasons");
        TestBackend.idleFor(200);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_refund_reason)).getAdapter().getItemCount());
    }

    @Test
    public void aReasonsReplyWithoutReasonsLeavesTheFormOpen() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "get_shop_refund_reasons", "{\"errorCode\":\"404\"}");
        CommodityRefundActivity a = open("1");
        TestBackend.awaitRequest("get_shop_refund_reasons");
        TestBackend.idleFor(300);
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
    }
}
