package com.mireren.pingquan.activity.enterpriseactivity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowBigImageActivityTest {

    @Test
    public void showsTheSampleAndATapCloses() {
        ShowBigImageActivity a = Robolectric.buildActivity(ShowBigImageActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ShowBigImageActivity.class).putExtra("sampleNum", "4")).setup().get();
        a.findViewById(R.id.img_scan).performClick();
        assertTrue(a.isFinishing());
    }
}
