package com.mireren.pingquan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.newratail.SafShopClassificationActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SAFNewRetailFragmentTest {

    @After
    public void resetPageAnswer() throws Exception {
        TestBackend.answer("XzHandler.ashx", "GetPageInit", "{\"errorCode\":\"404\"}");
    }

    private static View row(View root, int list, int i) {
        RecyclerView rv = root.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv.getChildAt(i);
    }

    @Test
    public void listsBrandsByChannelAndOpensThem() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetIndexAccounts", "{\"errorCode\":\"200\",\"data\":[{\"ChannleName\":\"美食\","
                + "\"ChannleData\":[{\"Object_ID\":9,\"Object_Name\":\"某某店\",\"Slogan\":\"好吃\",\"Products\":[]}]}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SAFNewRetailFragment f = new SAFNewRetailFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TestBackend.awaitRequest("GetIndexAccounts");
        TestBackend.idleFor(300);
        View root = f.getView();
        assertEquals("美食", ((TabLayout) root.findViewById(R.id.tab_faxian_pinpai)).getTabAt(0).getText().toString());
        View brand = row(root, R.id.recycler_faxian_pinpai, 0);
        assertEquals("某某店", ((TextView) brand.findViewById(R.id.tv_name)).getText().toString());
        brand.findViewById(R.id.relative_tail_detail).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TailDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("id"));
        row(root, R.id.recycler_fenlei, 4).findViewById(R.id.ll_layout).performClick();
        assertEquals(SafShopClassificationActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshKeepsOneTabPerChannel() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetPageInit", "{\"errorCode\":\"200\","
                + "\"ChannleData\":[{\"ID\":5,\"Channel_Name\":\"美食\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SAFNewRetailFragment f = new SAFNewRetailFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TestBackend.awaitRequest("GetPageInit");
        TestBackend.idleFor(300);
        TestBackend.clearRequests();
        SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipe_parent);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestBackend.awaitRequest("GetPageInit");
        TestBackend.idleFor(300);
        TabLayout tabs = f.getView().findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("美食", tabs.getTabAt(1).getText().toString());
    }
}
