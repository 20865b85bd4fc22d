package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.shop.CreatorShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CreatorMienActivityTest {

    @Test
    public void showsCreatorsAndTheirChannels() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetMakersPageInit", "{\"errorCode\":\"200\",\"MakerData\":[{\"ID\":77,"
                + "\"RealName\":\"张三\"}],\"ChannleData\":[{\"ID\":5,\"Channel_Name\":\"设计\"}]}");
        CreatorMienActivity a = Robolectric.buildActivity(CreatorMienActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TestBackend.awaitRequest("GetMakersPageInit");
        TestBackend.idleFor(300);
        TabLayout tabs = a.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("设计", tabs.getTabAt(1).getText().toString());
        RecyclerView makers = a.findViewById(R.id.recycler_fenlei);
        makers.measure(0, 0);
        makers.layout(0, 0, 1000, 300);
        makers.getChildAt(0).findViewById(R.id.iv_top).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreatorShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("id"));
    }

    @Test
    public void pullToRefreshKeepsOneTabPerChannel() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetMakersPageInit", "{\"errorCode\":\"200\","
                + "\"ChannleData\":[{\"ID\":5,\"Channel_Name\":\"设计\"}]}");
        CreatorMienActivity a = Robolectric.buildActivity(CreatorMienActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TestBackend.awaitRequest("GetMakersPageInit");
        TestBackend.idleFor(300);
        TestBackend.clearRequests();
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_parent);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        TestBackend.awaitRequest("GetMakersPageInit");
        TestBackend.idleFor(300);
        TabLayout tabs = a.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("设计", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void twoBannersLeaveNoBlankPageBesideTheShownOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetMakersPageInit", "{\"errorCode\":\"200\",\"BackgroundData\":["
                + "{\"PicUrl\":\"a.png\",\"LinkUrl\":\"\"},{\"PicUrl\":\"b.png\",\"LinkUrl\":\"\"}]}");
        ActivityController<CreatorMienActivity> c = Robolectric.buildActivity(CreatorMienActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TestBackend.awaitRequest("GetMakersPageInit");
        TestBackend.idleFor(300);
        ViewPager vp = c.get().findViewById(R.id.vp_lbt);
        vp.setCurrentItem(1, false);
        vp.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        vp.layout(0, 0, 1000, 400);
        Set<Integer> lefts = new HashSet<>();
        for (int i = 0; i < vp.getChildCount(); i++) {
            lefts.add(vp.getChildAt(i).getLeft());
        }
        c.destroy();
        // The shown page and the one on each side each have a picture in their own place.
        assertEquals(3, lefts.size());
    }
}
