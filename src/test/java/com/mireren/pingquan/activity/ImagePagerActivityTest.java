package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mireren.pingquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The picture viewer that the comment, article and publish screens open on a tapped picture. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void opensAtTheTappedPictureAndCountsAsItPages() {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            urls.add("/sdcard/pic/" + i + ".jpg");
        }
        Intent open = new Intent().putStringArrayListExtra("image_urls", urls).putExtra("image_index", 1);
        ImagePagerActivity a = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().visible().get();
        ViewPager pager = a.findViewById(R.id.pager);
        TextView indicator = a.findViewById(R.id.indicator);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/5", indicator.getText().toString());
        pager.setCurrentItem(4);
        assertEquals("5/5", indicator.getText().toString());
    }
}
