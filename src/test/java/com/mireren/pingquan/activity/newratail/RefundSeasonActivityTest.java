package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RefundSeasonActivityTest {

    @Test
    public void chosenReasonsAreSentAndRefundedOrdersOpen() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "OrderNmApplyRefund", "{\"errorCode\":\"200\",\"data\":\"已提交退款\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        RefundSeasonActivity a = Robolectric.buildActivity(RefundSeasonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundSeasonActivity.class).putExtra("ID", "77")
                        .putExtra("OrderName", "双人套餐").putExtra("OrderEndTime", "2026-12-31")
                        .putExtra("O2oName", "123456789012").putExtra("OrderMoney", "99.00")).setup().get();
        assertEquals("1234 5678 9012", ((TextView) a.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("有效期至： 2026-12-31", ((TextView) a.findViewById(R.id.tv_end_time)).getText().toString());
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请至少选择一项退款原因", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.check_1).performClick();
        a.findViewById(R.id.check_3).performClick();
        a.findViewById(R.id.check_8).performClick();
        a.findViewById(R.id.check_1).performClick();
        a.findViewById(R.id.check_8).performClick();
        a.findViewById(R.id.check_2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.btn_submit).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("OrderNmApplyRefund");
        assertEquals("77", sent.get("ID"));
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("后悔了，不想要了,计划有变，没时间消费", sent.get("Remark"));
        TestBackend.idleFor(200);
        assertEquals("已提交退款", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(110, next.getIntExtra("orderNm_state_ID", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedRefundStaysOnTheForm() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "OrderNmApplyRefund", "{\"errorCode\":\"500\",\"data\":\"已过退款期\"}");
        RefundSeasonActivity a = Robolectric.buildActivity(RefundSeasonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundSeasonActivity.class).putExtra("ID", "77")).setup().get();
        a.findViewById(R.id.check_8).performClick();
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("其他", TestBackend.awaitRequest("OrderNmApplyRefund").get("Remark"));
        TestBackend.idleFor(200);
        assertEquals("已过退款期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
