package com.mireren.pingquan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.ContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

/** A channel tab of the home page (TopLineFragment's pages): its articles, each opening ContentActivity. */
@RunWith(RobolectricTestRunner.class)
public class XFragmentTest {

    @Test
    public void channelTabListsItsArticlesAndOpensTheTappedOne() throws Exception {
        TestBackend.clearRequests();
        StringBuilder rows = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = 0; i < 3; i++) {
            rows.append(i > 0 ? "," : "").append("{\"ID\":\"7").append(i).append("\",\"Title\":\"文章").append(i)
                    .append("\",\"PicUrl\":\"\",\"bit_show_pic\":\"False\",\"int_type\":\"1\",\"otherParameter\":\"0|0\",")
                    .append("\"pubDate\":\"2018/12/3 19:33:07\",\"int_hist\":\"1\",\"int_Comments\":\"0\",\"Name\":\"城市君\"}");
        }
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleList", rows + "]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        XFragment tab = new XFragment();
        Bundle args = new Bundle();
        args.putString("id", "3");
        args.putString("intListStyle", "0");
        args.putString("type", "1");
        args.putParcelableArrayList("two", new ArrayList<Parcelable>());
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        Map<String, String> asked = TestBackend.awaitRequest("GetArticleList");
        assertEquals("3", asked.get("Channel_one"));
        assertEquals("1", asked.get("type"));
        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.pl)).getRefreshableView();
        for (int i = 0; i < 40 && list.getCount() < list.getHeaderViewsCount() + 3; i++) {
            TestBackend.idleFor(50);
        }
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("71", next.getStringExtra("id"));
    }
}
