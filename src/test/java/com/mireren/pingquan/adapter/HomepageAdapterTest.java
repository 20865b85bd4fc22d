package com.mireren.pingquan.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ZXDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** The feed rows (XFragment, MyScActivity) show each article's publish time through TimeFormatUtils. */
@RunWith(RobolectricTestRunner.class)
public class HomepageAdapterTest {

    @Test
    public void publishTimeIsShownRelativeForAWeekThenAsTheDay() {
        long now = System.currentTimeMillis();
        long[] ago = {10_000L, 5 * 60_000L + 5_000, 3 * 3_600_000L + 5_000, 2 * 86_400_000L + 5_000, 9 * 86_400_000L};
        String[] shown = {"刚刚", "5分钟前", "3小时前", "2天前",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - ago[4]))};
        ArrayList<ZXDate.DataBean> list = new ArrayList<>();
        for (long t : ago) {
            String date = new SimpleDateFormat("yyyy/M/d HH:mm:ss").format(new Date(now - t));
            list.add(new Gson().fromJson("{\"Title\":\"t\",\"PicUrl\":\"\",\"otherParameter\":\"0|0\",\"int_type\":\"1\",\"pubDate\":\""
                    + date + "\"}", ZXDate.DataBean.class));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomepageAdapter adapter = new HomepageAdapter(host, R.layout.grid_item_homepage, list);
        for (int i = 0; i < ago.length; i++) {
            TextView time = adapter.getView(i, null, null).findViewById(R.id.tv_c);
            assertEquals(shown[i], time.getText().toString());
        }
    }
}
