package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
public class ShopCouponCodeUseActivityTest {

    private ShopCouponCodeUseActivity open(String answer) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrder.ashx", "UseCoupon", answer);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopCouponCodeUseActivity a = Robolectric.buildActivity(ShopCouponCodeUseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopCouponCodeUseActivity.class)
                        .putExtra("Account_ID_Current", 3)).setup().get();
        ((EditText) a.findViewById(R.id.et_coupon_code)).setText("1234 5678 9012 3456");
        a.findViewById(R.id.tv_coupon_code_ok).performClick();
        return a;
    }

    @Test
    public void redeemedCodeOpensItsResult() throws Exception {
        ShopCouponCodeUseActivity a = open("{\"errorCode\":\"200\",\"data\":\"使用成功\"}");
        Map<String, String> sent = TestBackend.awaitRequest("UseCoupon");
        assertEquals("1234 5678 9012 3456", sent.get("CouponSN"));
        assertEquals("3", sent.get("acid"));
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopCapturResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1234 5678 9012 3456", next.getStringExtra("result"));
        assertEquals(3, next.getIntExtra("Account_ID_Current", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedCodeShowsTheServerText() throws Exception {
        ShopCouponCodeUseActivity a = open("{\"errorCode\":\"500\",\"data\":\"券码无效\"}");
        TestBackend.awaitRequest("UseCoupon");
        TestBackend.idleFor(200);
        assertEquals("券码无效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
