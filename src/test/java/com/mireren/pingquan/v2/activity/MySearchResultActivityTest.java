package com.mireren.pingquan.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MySearchResultActivityTest {

    @Test
    public void showsTheArticlesFoundForTheKeywordAndOpensOne() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "HOMEPAGE_LAYOUT", "57");
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"12\","
                + "\"Title\":\"好喝的奶茶\",\"Name\":\"小红\",\"PicUrl\":\"\",\"int_Comments\":\"3\",\"int_hist\":\"9\","
                + "\"pubDate\":\"2020-01-02 10:00:00\",\"int_type\":\"1\"}]}");
        MySearchResultActivity a = Robolectric.buildActivity(MySearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MySearchResultActivity.class).putExtra("keyword", "奶茶")).setup().get();
        assertEquals("奶茶", ((EditText) a.findViewById(R.id.et_search_result)).getText().toString());
        assertEquals("奶茶", TestBackend.awaitRequest("GetArticleList").get("KeyWord"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview_search_result)).getRefreshableView();
        int at = list.getHeaderViewsCount();
        for (int i = 0; i < 100 && list.getAdapter().getCount() <= at + list.getFooterViewsCount(); i++) {
            TestBackend.idleFor(50);
        }
        View row = list.getAdapter().getView(at, null, list);
        assertEquals("好喝的奶茶", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        list.performItemClick(row, at, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("12", i.getStringExtra("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNextPageAfterAFailedSearchIsAskedForAgain() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "HOMEPAGE_LAYOUT", "57");
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleList", "服务器错误");
        MySearchResultActivity a = Robolectric.buildActivity(MySearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MySearchResultActivity.class).putExtra("keyword", "奶茶")).setup().get();
        TestBackend.awaitRequest("GetArticleList");
        TestBackend.idleFor(200);
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleList", "{\"errorCode\":\"200\",\"data\":[]}");
        PullToRefreshListView refresh = a.findViewById(R.id.listview_search_result);
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> pull = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(refresh);
        TestBackend.clearRequests();
        pull.onPullUpToRefresh(refresh);
        TestBackend.awaitRequest("GetArticleList", "CurrentIndex", "2");
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        pull.onPullUpToRefresh(refresh);
        TestBackend.awaitRequest("GetArticleList", "CurrentIndex", "2");
    }

    @Test
    public void aRowWithSeveralPicturesShowsTheFirstOne() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "HOMEPAGE_LAYOUT", "58");
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"12\","
                + "\"Title\":\"奶茶图集\",\"Name\":\"小红\",\"PicUrl\":\"http://p/a.jpg|http://p/b.jpg\",\"int_Comments\":\"3\","
                + "\"int_hist\":\"9\",\"pubDate\":\"2020-01-02 10:00:00\",\"int_type\":\"7\",\"otherParameter\":\"0|0\",\"bit_show_pic\":\"False\"}]}");
        MySearchResultActivity a = Robolectric.buildActivity(MySearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MySearchResultActivity.class).putExtra("keyword", "奶茶")).setup().get();
        TestBackend.awaitRequest("GetArticleList");
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview_search_result)).getRefreshableView();
        int at = list.getHeaderViewsCount();
        for (int i = 0; i < 100 && list.getAdapter().getCount() <= at + list.getFooterViewsCount(); i++) {
            TestBackend.idleFor(50);
        }
        View picture = list.getAdapter().getView(at, null, list).findViewById(R.id.iv_bg);
        // Glide keeps the request it started for a view in the view's tag.
        assertEquals("http://p/a.jpg&width=480&height=360", ReflectionHelpers.getField(picture.getTag(), "model"));
    }
}
