package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechargeSuccsessActivityTest {

    @Test
    public void showsTheRechargeAndFinishCloses() {
        RechargeSuccsessActivity a = Robolectric.buildActivity(RechargeSuccsessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeSuccsessActivity.class)
                        .putExtra("account", "支付宝").putExtra("money", "50")).setup().get();
        assertEquals("支付宝", ((TextView) a.findViewById(R.id.tv_unm)).getText().toString());
        assertEquals("¥50", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
        a.findViewById(R.id.tv_finsh).performClick();
        assertTrue(a.isFinishing());
    }
}
