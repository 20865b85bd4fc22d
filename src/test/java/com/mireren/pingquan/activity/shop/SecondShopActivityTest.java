package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Second-level goods, opened from a ShopTabFragment sub-catalog with catalogId, catalogName, Catalog_two. */
@RunWith(RobolectricTestRunner.class)
public class SecondShopActivityTest {

    @Test
    public void opensOnThePickedSubCatalogAndListsItsGoods() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetShopChannel", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"Catalog_Name\":\"零食\"},{\"ID\":\"6\",\"Catalog_Name\":\"饮料\"}]}");
        TestBackend.answer("ShopMallHandler.ashx", "GetShopHomeBanner", "{\"errorCode\":\"200\",\"data1\":[],\"data2\":[]}");
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", ShopActivityTest.GOODS);
        SecondShopActivity a = Robolectric.buildActivity(SecondShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SecondShopActivity.class).putExtra("catalogId", "8").putExtra("catalogName", "食品").putExtra("Catalog_two", "6"))
                .setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetShopChannel");
        assertEquals("8", sent.get("parent_ID"));
        assertEquals("0", sent.get("bit_more"));
        TestBackend.awaitRequest("GetProducts");
        TestBackend.idleFor(300);
        assertEquals("食品", ((TextView) a.findViewById(R.id.tv_fullname)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.toolbar);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        ViewPager vp = a.findViewById(R.id.viewpager);
        assertEquals(2, vp.getCurrentItem());
        Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, 2);
        assertEquals("6", page.getArguments().getString("catalog_two"));
        GridView goods = page.getView().findViewById(R.id.grid_goods);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("id"));
    }

    /** Banner ticker threads now alive that are not among the given ones. */
    private static Set<Thread> bannerTickersBesides(Set<Thread> old) {
        Set<Thread> running = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && t.getClass().getName().endsWith("SecondShopFragment$MyThread") && !old.contains(t)) {
                running.add(t);
            }
        }
        return running;
    }

    @Test
    public void pullingDownTwiceLeavesOneBannerTickerRunning() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "GetShopChannel", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"6\",\"Catalog_Name\":\"饮料\"}]}");
        TestBackend.answer("ShopMallHandler.ashx", "GetShopHomeBanner", "{\"errorCode\":\"200\",\"data2\":[],\"data1\":["
                + "{\"imgurl\":\"/b/1.jpg\",\"linkurl\":\"\",\"ID\":\"1\"},{\"imgurl\":\"/b/2.jpg\",\"linkurl\":\"\",\"ID\":\"2\"}]}");
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", ShopActivityTest.GOODS);
        ActivityController<SecondShopActivity> shop = Robolectric.buildActivity(SecondShopActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), SecondShopActivity.class).putExtra("catalogId", "8").putExtra("catalogName", "食品").putExtra("Catalog_two", "6"))
                .setup();
        TestBackend.awaitRequest("GetProducts");
        TestBackend.idleFor(300);
        ViewPager vp = shop.get().findViewById(R.id.viewpager);
        PullToRefreshScrollView sc = ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView().findViewById(R.id.scroll_shop);
        PullToRefreshBase.OnRefreshListener2<ScrollView> pull = ReflectionHelpers.getField(sc, "mOnRefreshListener2");
        Set<Thread> before = bannerTickersBesides(new HashSet<Thread>());
        for (int n = 1; n <= 2; n++) {
            TestBackend.clearRequests();
            pull.onPullDownToRefresh(sc);
            TestBackend.awaitRequest("GetShopHomeBanner");
            for (int i = 0; i < 100 && bannerTickersBesides(before).size() < n; i++) {
                TestBackend.idleFor(20);
            }
        }
        // The first ticker wakes within 5 s of the second refresh; only the newest one may go on.
        for (int i = 0; i < 70 && bannerTickersBesides(before).size() > 1; i++) {
            TestBackend.idleFor(100);
        }
        int running = bannerTickersBesides(before).size();
        shop.destroy();
        assertEquals(1, running);
    }

    @Test
    public void goodsOfANextPageShowAfterAnEmptyFirstPage() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetShopChannel", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"6\",\"Catalog_Name\":\"饮料\"}]}");
        TestBackend.answer("ShopMallHandler.ashx", "GetShopHomeBanner", "{\"errorCode\":\"200\",\"data1\":[],\"data2\":[]}");
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"200\",\"data\":[]}");
        SecondShopActivity a = Robolectric.buildActivity(SecondShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SecondShopActivity.class).putExtra("catalogId", "8").putExtra("catalogName", "食品").putExtra("Catalog_two", "6"))
                .setup().get();
        TestBackend.awaitRequest("GetProducts");
        TestBackend.idleFor(300);
        ViewPager vp = a.findViewById(R.id.viewpager);
        View page = ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
        PullToRefreshScrollView sc = page.findViewById(R.id.scroll_shop);
        PullToRefreshBase.OnRefreshListener2<ScrollView> pull = ReflectionHelpers.getField(sc, "mOnRefreshListener2");
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", ShopActivityTest.GOODS);
        pull.onPullUpToRefresh(sc);
        TestBackend.awaitRequest("GetProducts", "CurrentIndex", "2");
        GridView goods = page.findViewById(R.id.grid_goods);
        for (int i = 0; i < 40 && goods.getAdapter() == null; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(1, goods.getAdapter().getCount());
    }
}
