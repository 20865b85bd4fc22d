package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** "My collections" from the Me tab: the collected articles; goods open as a web page, others as content. */
@RunWith(RobolectricTestRunner.class)
public class MyScActivityTest {

    @Test
    public void listsTheCollectionsAndOpensEachKindWhereItBelongs() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetMyCollectArticleList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"8\",\"Title\":\"茶叶礼盒\",\"PicUrl\":\"\",\"int_Comments\":\"0\",\"int_hist\":\"5\",\"pubDate\":\"2024-05-01 10:00:00\",\"int_type\":\"3\",\"Url_app\":\"http://shop.example/8\"},"
                + "{\"ID\":\"9\",\"Title\":\"春茶上市\",\"PicUrl\":\"\",\"int_Comments\":\"2\",\"pubDate\":\"2024-05-01 10:00:00\",\"int_type\":\"1\"}]}");
        MyScActivity a = Robolectric.buildActivity(MyScActivity.class).setup().visible().get();
        assertEquals("42", TestBackend.awaitRequest("GetMyCollectArticleList").get("Member_ID"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview_sc_list)).getRefreshableView();
        for (int i = 0; i < 40 && list.getChildCount() < 3; i++) {
            TestBackend.idleFor(50);
        }
        View goods = list.getChildAt(1);
        assertEquals("茶叶礼盒", ((TextView) goods.findViewById(R.id.tv_name)).getText().toString());

        list.performItemClick(goods, 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopGoodsWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("AD_ARTICLE_ID"));
        assertEquals("茶叶礼盒", next.getStringExtra("WEB_TITLE"));
        assertEquals("http://shop.example/8", next.getStringExtra("GOODS_SHOP_URL"));
        list.performItemClick(list.getChildAt(2), 2, 0);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullingUpAsksForTheNextPage() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetMyCollectArticleList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"9\",\"Title\":\"春茶上市\",\"PicUrl\":\"\",\"int_Comments\":\"2\",\"pubDate\":\"2024-05-01 10:00:00\",\"int_type\":\"1\"}]}");
        MyScActivity a = Robolectric.buildActivity(MyScActivity.class).setup().visible().get();
        assertEquals("1", TestBackend.awaitRequest("GetMyCollectArticleList").get("CurrentIndex"));
        TestBackend.idleFor(200);
        PullToRefreshListView list = a.findViewById(R.id.listview_sc_list);
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list)).onPullUpToRefresh(list);
        TestBackend.awaitRequest("GetMyCollectArticleList", "CurrentIndex", "2");
    }
}
