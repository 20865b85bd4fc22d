package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.SafClassificationCreatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SafSaifuClassificationActivityTest {

    private static View layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(0);
    }

    @Test
    public void listsTheCategoriesItWasGivenAndOpensOne() {
        SafSaifuClassificationActivity a = Robolectric.buildActivity(SafSaifuClassificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafSaifuClassificationActivity.class).putExtra("GetnumberNoInfo_sf",
                        "{\"data\":[{\"GetChanneOnelList\":[{\"ID\":31,\"Channel_Name\":\"美食\","
                                + "\"ChannelTwo\":[{\"ID\":311,\"Channel_Name\":\"火锅\"}]}]}]}")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View row = layout(a.findViewById(R.id.recycler_faxian_pinpai));
        assertEquals("美食", ((TextView) row.findViewById(R.id.tv_1_classification)).getText().toString());
        View sub = layout(row.findViewById(R.id.recycler_2_classification));
        sub.findViewById(R.id.tv_2_classification).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SafClassificationCreatorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("ChannelOne"));
        assertEquals("311", next.getStringExtra("ChannelTwo"));
        row.findViewById(R.id.item_parent).performClick();
        assertEquals("0", shadowOf(a).getNextStartedActivity().getStringExtra("ChannelTwo"));
    }
}
