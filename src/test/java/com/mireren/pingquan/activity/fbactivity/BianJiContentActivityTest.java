package com.mireren.pingquan.activity.fbactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BianJiContentActivityTest {

    @Test
    public void editedTextGoesBackTrimmedWithThePictureItWasOpenedFor() {
        BianJiContentActivity a = Robolectric.buildActivity(BianJiContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BianJiContentActivity.class).putExtra("position", 3))
                .setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.tv_finsh).getVisibility());
        ((EditText) a.findViewById(R.id.et_content)).setText("  湖边的日落 ");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_finsh).getVisibility());
        a.findViewById(R.id.tv_finsh).performClick();

        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(200, s.getResultCode());
        assertEquals("湖边的日落", s.getResultIntent().getStringExtra("content"));
        assertEquals(3, s.getResultIntent().getIntExtra("position", -1));
    }
}
