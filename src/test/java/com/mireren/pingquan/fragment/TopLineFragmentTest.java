package com.mireren.pingquan.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's first tab ("头条"), hosted the way NewMainActivity adds it. */
@RunWith(RobolectricTestRunner.class)
public class TopLineFragmentTest {

    private static ViewPager open() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopLineFragment f = new TopLineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestBackend.idleFor(500);
        return f.getView().findViewById(R.id.viewpager);
    }

    private static String titles(ViewPager pager) {
        PagerAdapter a = pager.getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) {
            s.append(a.getPageTitle(i)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void theServersChannelsBecomeTabsAndTheCachedOnesShowOffline() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleRecommendList", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleList", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"101\",\"Channel_Name\":\"本地\",\"type\":\"0\",\"int_list_style\":\"0\",\"bit_show_Index\":\"1\","
                + "\"bit_Master_Show\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]},"
                + "{\"ID\":\"102\",\"Channel_Name\":\"隐藏\",\"type\":\"0\",\"int_list_style\":\"0\",\"bit_show_Index\":\"0\","
                + "\"bit_Master_Show\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]},"
                + "{\"ID\":\"103\",\"Channel_Name\":\"文旅\",\"type\":\"0\",\"int_list_style\":\"0\",\"bit_show_Index\":\"1\","
                + "\"bit_Master_Show\":\"1\",\"bit_pub_user\":\"0\",\"ChannelTwo\":[]}]}");
        ViewPager pager = open();
        TestBackend.awaitRequest("GetChannelListJson");
        assertEquals("推荐 首页 最新 本地 文旅", titles(pager));
        assertEquals(1, pager.getCurrentItem());

        String online = Constants.LIVEZX;
        Constants.LIVEZX = "http://127.0.0.1:1/ajax/LiveZXHandler.ashx";
        try {
            assertEquals("推荐 首页 最新 本地 文旅", titles(open()));
        } finally {
            Constants.LIVEZX = online;
        }
    }

    @Test
    public void offlineWithoutACachedMenuOffersARetry() throws Exception {
        String online = Constants.LIVEZX;
        Constants.LIVEZX = "http://127.0.0.1:1/ajax/LiveZXHandler.ashx";
        try {
            assertEquals(View.VISIBLE, open().getRootView().findViewById(R.id.rl_empty).getVisibility());
        } finally {
            Constants.LIVEZX = online;
        }
    }
}
