package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertTrue;

import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UseDonectivityTest {

    @Test
    public void okClosesTheDoneScreen() {
        UseDonectivity a = Robolectric.buildActivity(UseDonectivity.class).setup().get();
        a.findViewById(R.id.tv_coupon_code_ok).performClick();
        assertTrue(a.isFinishing());
    }
}
