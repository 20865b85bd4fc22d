package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopCapturResultActivityTest {

    private ShopCapturResultActivity open(int state) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrder.ashx", "CouponDetail", "{\"errorCode\":\"200\",\"data\":{\"int_state\":" + state
                + ",\"site_title\":\"某某店\",\"CouponName\":\"满100减10\",\"CouponMoney\":10.0,"
                + "\"Valid_begindate\":\"2026-12-01\",\"Valid_enddate\":\"2026-12-31\"}}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopCapturResultActivity a = Robolectric.buildActivity(ShopCapturResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopCapturResultActivity.class)
                        .putExtra("result", "SN001").putExtra("Account_ID_Current", 3)).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("CouponDetail");
        assertEquals("SN001", sent.get("CouponSN"));
        assertEquals("3", sent.get("acid"));
        TestBackend.idleFor(200);
        return a;
    }

    private static String text(ShopCapturResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unusedCouponIsShownAndRedeemed() throws Exception {
        TestBackend.answer("MallOrder.ashx", "UseCoupon", "{\"errorCode\":\"200\",\"data\":\"核销成功\"}");
        ShopCapturResultActivity a = open(0);
        assertEquals("某某店", text(a, R.id.tv_fullname));
        assertEquals("满100减10", text(a, R.id.tv_couponname));
        assertEquals("2026-12-01至 ", text(a, R.id.tv_valid_begintime));
        assertEquals("确认使用", text(a, R.id.tv_sure));
        assertEquals(View.GONE, a.findViewById(R.id.tv_close).getVisibility());
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("SN001", TestBackend.awaitRequest("UseCoupon").get("CouponSN"));
        TestBackend.idleFor(200);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("继续销券", text(a, R.id.tv_sure));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_close).getVisibility());
    }

    @Test
    public void usedCouponOnlyCloses() throws Exception {
        ShopCapturResultActivity a = open(1);
        assertEquals("继续销券", text(a, R.id.tv_sure));
        a.findViewById(R.id.tv_sure).performClick();
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"UseCoupon".equals(r.get("OP")));
            }
        }
        assertTrue(a.isFinishing());
    }
}
