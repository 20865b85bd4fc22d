package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponCodeUseActivityTest {

    @Test
    public void typedCodeOpensTheResultScreenWithoutSpaces() {
        CouponCodeUseActivity a = Robolectric.buildActivity(CouponCodeUseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponCodeUseActivity.class)
                        .putExtra("Account_ID_Current", 7)).setup().get();
        EditText code = a.findViewById(R.id.et_coupon_code);
        code.setText("  ");
        a.findViewById(R.id.tv_coupon_code_ok).performClick();
        assertEquals("请输入券码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        code.setText("1234 5678 9012 3456");
        a.findViewById(R.id.tv_coupon_code_ok).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CapturResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1234567890123456", next.getStringExtra("result"));
        assertEquals(7, next.getIntExtra("Account_ID_Current", 0));
        assertTrue(a.isFinishing());
    }
}
