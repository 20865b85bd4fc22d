package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Markers can't be checked: under Robolectric AMap's addMarker returns null. */
@RunWith(RobolectricTestRunner.class)
public class NewRetailMapActivityTest {

    private static NewRetailMapActivity open(int type) {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "accountposition", "-1");
        return Robolectric.buildActivity(NewRetailMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewRetailMapActivity.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void shopChannelsQueryTheMap() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetChannelList",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"31\",\"Channel_Name\":\"美食\"}]}");
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountList", "{\"errorCode\":\"200\",\"data\":[]}");
        NewRetailMapActivity a = open(0);
        TestBackend.awaitRequest("GetChannelList");
        TestBackend.idleFor(200);
        RecyclerView tabs = a.findViewById(R.id.rv_tab);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 2000, 200);
        assertEquals(2, tabs.getAdapter().getItemCount());
        TextView food = (TextView) tabs.getChildAt(1).findViewById(R.id.tv_channel_name);
        assertEquals("美食", food.getText().toString());
        food.performClick();
        assertEquals("31", TestBackend.awaitRequest("GetAccountList").get("Channel_one"));
        TestBackend.idleFor(200);
        assertEquals("没有找到您要的哦1", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void creatorMapLoadsCreatorChannels() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"5\",\"Channel_Name\":\"设计\"}]}");
        NewRetailMapActivity a = open(1);
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(200);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_tab)).getAdapter().getItemCount());
    }
}
