package com.mireren.pingquan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

    @Test
    public void aLiveRowRecycledForAnotherAuthorShowsFollowNotFollowed() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("LiveHandler.ashx", "AddAttention", "{\"errorCode\":\"200\"}");
        StringBuilder rows = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = 0; i < 8; i++) {
            rows.append(i > 0 ? "," : "").append("{\"ID\":\"9").append(i).append("\",\"Title\":\"直播").append(i)
                    .append("\",\"PicUrl\":\"\",\"int_type\":\"10\",\"IsLive\":\"1\",\"otherParameter\":\"\",\"int_hist\":\"1\",")
                    .append("\"int_Comments\":\"0\",\"Name\":\"主播").append(i).append("\",\"Member_ID\":\"5").append(i).append("\"}");
        }
        open("3", "10", "1", rows + "]}");
        ListView live = ((PullToRefreshListView) host.findViewById(R.id.list_live)).getRefreshableView();
        for (int i = 0; i < 40 && live.getChildCount() <= live.getHeaderViewsCount(); i++) {
            TestBackend.idleFor(50);
        }
        View row = live.getChildAt(live.getHeaderViewsCount());
        TextView label = row.findViewById(R.id.tv_live_follow);
        live.scrollListBy(row.getHeight() / 2); // bring its follow button into the window
        TestBackend.idleFor(20);
        TestBackend.tap(row.findViewById(R.id.ll_live_icon_follow));
        assertEquals("50", TestBackend.awaitRequest("AddAttention").get("Member_ID_Friend"));
        for (int i = 0; i < 40 && !"已关注".contentEquals(label.getText()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("已关注", label.getText().toString());
        // Scroll on until the followed row's view comes back bound to a later live.
        for (int i = 0; i < 40 && live.getPositionForView(row) <= live.getHeaderViewsCount(); i++) {
            live.scrollListBy(200);
            TestBackend.idleFor(20);
        }
        assertTrue(live.getPositionForView(row) > live.getHeaderViewsCount());
        assertEquals("关注", label.getText().toString());
    }
}
