package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creators of a talent channel (ChannelOne, name), one page per sub-channel after "全部". */
@RunWith(RobolectricTestRunner.class)
public class SafClassificationCreatorActivityTest {

    private SafClassificationCreatorActivity open(String channelTwos) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListIfonetwo",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"11\",\"ChannelTwo\":[" + channelTwos + "]}]}");
        TestBackend.answer("ThreeLoginHandler.ashx", "GetMemberList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":77,\"RealName\":\"小李设计\",\"IsAttention\":1}]}");
        SafClassificationCreatorActivity a = Robolectric.buildActivity(SafClassificationCreatorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafClassificationCreatorActivity.class)
                        .putExtra("ChannelOne", "11").putExtra("name", "设计师")).setup().visible().get();
        assertEquals("11", TestBackend.awaitRequest("GetChannelListIfonetwo").get("ChannelOne"));
        assertEquals("11", TestBackend.awaitRequest("GetMemberList", "Channel_Two", "0").get("Channel_One"));
        return a;
    }

    @Test
    public void listsTheChannelsCreatorsUnderAllAndOpensOne() throws Exception {
        SafClassificationCreatorActivity a = open("{\"ID\":\"12\",\"Channel_Name\":\"平面\"}");
        assertEquals("设计师", ((TextView) a.findViewById(R.id.tv_titleName)).getText().toString());
        TabLayout tab = (TabLayout) a.findViewById(R.id.tab);
        assertEquals("全部", tab.getTabAt(0).getText().toString());
        assertEquals("平面", tab.getTabAt(1).getText().toString());
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_enterprise);
        for (int i = 0; i < 40 && (rv.getChildCount() == 0 || rv.getChildAt(0).findViewById(R.id.rl_layout) == null); i++) {
            TestBackend.idleFor(50);
        }
        View row = rv.getChildAt(0);
        assertEquals("小李设计", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已关注", ((TextView) row.findViewById(R.id.tv_attention)).getText().toString());
        row.findViewById(R.id.rl_layout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("memberid"));
    }

    @Test
    public void aChannelWithoutSubChannelsHasOnePageAndNoTabs() throws Exception {
        SafClassificationCreatorActivity a = open("");
        assertEquals(View.GONE, a.findViewById(R.id.tab).getVisibility());
    }

    @Test
    public void aChannelWithNoDataStillShowsOnePage() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListIfonetwo", "{\"errorCode\":\"200\",\"data\":[]}");
        SafClassificationCreatorActivity a = Robolectric.buildActivity(SafClassificationCreatorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafClassificationCreatorActivity.class)
                        .putExtra("ChannelOne", "11").putExtra("name", "设计师")).setup().visible().get();
        TestBackend.awaitRequest("GetChannelListIfonetwo");
        assertEquals("0", TestBackend.awaitRequest("GetMemberList").get("Channel_Two"));
        assertEquals(View.GONE, a.findViewById(R.id.tab).getVisibility());
    }
}
