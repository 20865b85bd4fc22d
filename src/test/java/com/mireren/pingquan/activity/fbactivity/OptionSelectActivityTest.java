package com.mireren.pingquan.activity.fbactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The vote option screens that ReleaseActionActivity opens for result (request codes 1, 2, 3). */
@RunWith(RobolectricTestRunner.class)
public class OptionSelectActivityTest {

    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().visible().get();
    }

    private static void fill(Activity a, String title, String... options) {
        ((EditText) a.findViewById(R.id.et_option_one)).setText(title);
        GridView grid = a.findViewById(R.id.lv_option_radio);
        for (int i = 0; i < options.length; i++) {
            if (i >= grid.getChildCount()) {
                a.findViewById(R.id.img_add_item).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                grid.measure(0, 0);
                grid.layout(0, 0, 480, 2000);
            }
            ((EditText) grid.getChildAt(i).findViewById(R.id.et_item_option)).setText(options[i]);
        }
    }

    @Test
    public void singleChoiceReturnsTheTypedTitleAndEmptyTitleReturnsNothing() {
        OptionSelectOneActivity a = open(OptionSelectOneActivity.class);
        ((EditText) a.findViewById(R.id.et_option_one)).setText("去哪吃饭");
        a.findViewById(R.id.iv_option_comform).performClick();
        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("1", s.getResultIntent().getStringExtra("data_type"));
        assertEquals("去哪吃饭", s.getResultIntent().getStringExtra("data_return"));

        OptionSelectOneActivity empty = open(OptionSelectOneActivity.class);
        empty.findViewById(R.id.iv_option_comform).performClick();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }

    @Test
    public void multiChoiceJoinsTheFilledOptionsSkippingBlankOnes() {
        OptionSelectTwoActivityV2 a = open(OptionSelectTwoActivityV2.class);
        fill(a, "周末去哪", "爬山", "", "看电影", "逛街");
        a.findViewById(R.id.iv_option_comform).performClick();
        ShadowActivity s = shadowOf(a);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("2", s.getResultIntent().getStringExtra("data_type"));
        assertEquals("周末去哪", s.getResultIntent().getStringExtra("data_return"));
        assertEquals("爬山、看电影、逛街|", s.getResultIntent().getStringExtra("data_return_two"));
    }

    @Test
    public void thirdKindNeedsATitleAndTwoOptions() {
        OptionSelectThreeActivityV3 a = open(OptionSelectThreeActivityV3.class);
        fill(a, "", "红", "蓝");
        a.findViewById(R.id.iv_option_comform).performClick();
        assertEquals(a.getString(R.string.please_add_title), ShadowToast.getTextOfLatestToast());
        fill(a, "选颜色", "红", "");
        a.findViewById(R.id.iv_option_comform).performClick();
        assertEquals(a.getString(R.string.at_least_two_options), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        fill(a, "选颜色", "红", "", "蓝");
        a.findViewById(R.id.iv_option_comform).performClick();
        ShadowActivity s = shadowOf(a);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("3", s.getResultIntent().getStringExtra("data_type"));
        assertEquals("红、蓝|", s.getResultIntent().getStringExtra("data_return_three"));
    }
}
