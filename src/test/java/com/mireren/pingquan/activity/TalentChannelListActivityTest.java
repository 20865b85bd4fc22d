package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** TalentFragment opens it for request 241 with Channel_One; it lists that channel's sub-channels. */
@RunWith(RobolectricTestRunner.class)
public class TalentChannelListActivityTest {

    private TalentChannelListActivity open(String channelOne) {
        TalentChannelListActivity a = Robolectric.buildActivity(TalentChannelListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TalentChannelListActivity.class).putExtra("Channel_One", channelOne))
                .setup().visible().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void listsTheSubChannelsOfTheGivenChannelAndReturnsTheTappedOne() {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "talent", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"1\",\"Channel_Name\":\"设计\",\"ChannelTwo\":[{\"ID\":\"11\",\"Channel_Name\":\"平面\"}]},"
                + "{\"ID\":\"2\",\"Channel_Name\":\"摄影\",\"ChannelTwo\":[{\"ID\":\"21\",\"Channel_Name\":\"婚纱\"},{\"ID\":\"22\",\"Channel_Name\":\"人像\"}]}]}");
        TalentChannelListActivity a = open("2");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        TextView second = (TextView) rv.getChildAt(1).findViewById(R.id.tv_item_fullname);
        assertEquals("人像", second.getText().toString());

        second.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("人像", shadowOf(a).getResultIntent().getStringExtra("ClassName"));
    }

    @Test
    public void noCachedChannelsOrAnUnknownChannelListsNothing() {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "talent", "");
        assertEquals(0, ((RecyclerView) open("2").findViewById(R.id.rv)).getAdapter().getItemCount());
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "talent",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"1\",\"Channel_Name\":\"设计\",\"ChannelTwo\":[{\"ID\":\"11\",\"Channel_Name\":\"平面\"}]}]}");
        assertEquals(0, ((RecyclerView) open("9").findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
