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
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

/** A channel tab of the home page (TopLineFragment's pages): its articles, each opening ContentActivity. */
@RunWith(RobolectricTestRunner.class)
public class XFragmentTest {

    private FragmentActivity host;

    private ListView open(String style, String rows) throws Exception {
        return open("3", style, "1", rows);
    }

    private ListView open(String id, String style, String type, String rows) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleList", rows);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        XFragment tab = new XFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("intListStyle", style);
        args.putString("type", type);
        args.putParcelableArrayList("two", new ArrayList<Parcelable>());
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.pl)).getRefreshableView();
    }

    @Test
    public void channelTabListsItsArticlesAndOpensTheTappedOne() throws Exception {
        StringBuilder rows = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = 0; i < 3; i++) {
            rows.append(i > 0 ? "," : "").append("{\"ID\":\"7").append(i).append("\",\"Title\":\"文章").append(i)
                    .append("\",\"PicUrl\":\"\",\"bit_show_pic\":\"False\",\"int_type\":\"1\",\"otherParameter\":\"0|0\",")
                    .append("\"pubDate\":\"2018/12/3 19:33:07\",\"int_hist\":\"1\",\"int_Comments\":\"0\",\"Name\":\"城市君\"}");
        }
        ListView list = open("0", rows + "]}");

        Map<String, String> asked = TestBackend.awaitRequest("GetArticleList");
        assertEquals("3", asked.get("Channel_one"));
        assertEquals("1", asked.get("type"));
        for (int i = 0; i < 40 && list.getCount() < list.getHeaderViewsCount() + 3; i++) {
            TestBackend.idleFor(50);
        }
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("71", next.getStringExtra("id"));
    }

    @Test
    public void videoTabFollowsTheAuthorOfARowNotYetFollowed() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ListView list = open("2", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"80\",\"Title\":\"视频\",\"PicUrl\":\"/v/a.jpg\","
                + "\"int_type\":\"2\",\"otherParameter\":\"01:20|0\",\"vodUrl\":\"/v/a.mp4\",\"int_hist\":\"3\",\"Member_ID\":\"55\"}]}");
        TestBackend.awaitRequest("GetArticleList");
        for (int i = 0; i < 40 && list.getChildCount() <= list.getHeaderViewsCount(); i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.tap(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.ll_icon_follow));
        assertEquals("55", TestBackend.awaitRequest("AddAttention").get("Member_ID_Friend"));
    }

    @Test
    public void withoutACarouselTheTappedRowOpens() throws Exception {
        ListView list = open("0", "0", "200", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"70\",\"Title\":\"文章\",\"PicUrl\":\"\","
                + "\"int_type\":\"1\",\"otherParameter\":\"0|0\",\"pubDate\":\"2018/12/3 19:33:07\",\"int_hist\":\"1\",\"Name\":\"城市君\"}]}");
        TestBackend.awaitRequest("GetArticleList");
        for (int i = 0; i < 40 && list.getCount() < list.getHeaderViewsCount() + 1; i++) {
            TestBackend.idleFor(50);
        }
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals("70", shadowOf(host).getNextStartedActivity().getStringExtra("id"));
    }
}
