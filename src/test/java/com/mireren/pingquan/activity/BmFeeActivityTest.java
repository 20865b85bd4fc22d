package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.fbactivity.ReleaseActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sign-up fee editor that ReleaseActionActivity opens with its current fees under "bmFeeInfo". */
@RunWith(RobolectricTestRunner.class)
public class BmFeeActivityTest {

    @Test
    public void editsTheGivenFeesAndReturnsThemEncoded() {
        BmFeeActivity a = Robolectric.buildActivity(BmFeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BmFeeActivity.class)
                        .putExtra(BmFeeActivity.BM_FEE_INFO, "成人:50、20|儿童:0、10"))
                .setup().visible().get();
        GridView grid = a.findViewById(R.id.grid_fee_option);
        a.findViewById(R.id.tv_add_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        assertEquals(3, grid.getChildCount());
        assertEquals("儿童", ((EditText) grid.getChildAt(1).findViewById(R.id.et_fee_name)).getText().toString());

        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals(a.getString(R.string.bm_fee_hint_0) + 3 + a.getString(R.string.bm_fee_hint_1),
                ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) grid.getChildAt(2).findViewById(R.id.et_fee_name)).setText("老人");
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("成人:50、20|儿童:0、10|老人:0、0",
                shadowOf(a).getResultIntent().getStringExtra(ReleaseActionActivity.BM_FEE_RESULT));
    }
}
