package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** The mall home, opened from the classification screen with or without a channel "current". */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    static final String GOODS = "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"31\",\"商品名称\":\"毛巾\",\"销售价\":\"5\",\"int_sell\":\"2\"}]}";

    private ShopActivity open(Intent intent, String user) throws Exception {
        return open(intent, user, GOODS);
    }

    private ShopActivity open(Intent intent, String user, String goods) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetShopChannel", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"Catalog_Name\":\"服饰\"},{\"ID\":\"8\",\"Catalog_Name\":\"食品\"}]}");
        TestBackend.answer("ShopMallHandler.ashx", "GetShopHomeBanner", "{\"errorCode\":\"200\",\"data1\":[],"
                + "\"data2\":[{\"Channel_Name\":\"订单\",\"parent_ID\":\"41549\"}]}");
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", goods);
        TestBackend.answer("MallOrder.ashx", "MyBuyCarCount", "{\"errorCode\":\"200\",\"data\":\"150\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", user);
        ShopActivity a = Robolectric.buildActivity(ShopActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ShopActivity.class)).setup().get();
        assertEquals("0", TestBackend.awaitRequest("GetShopChannel").get("parent_ID"));
        TestBackend.awaitRequest("MyBuyCarCount");
        TestBackend.idleFor(300);
        return a;
    }

    private static View current(ShopActivity a) {
        ViewPager vp = a.findViewById(R.id.viewpager);
        Fragment f = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        return f.getView();
    }

    @Test
    public void channelTabsOpenAtCurrentShowTheCartCountAndTheSubCatalogOpensTheSecondLevel() throws Exception {
        ShopActivity a = open(new Intent().putExtra("current", "8"), "42");
        TabLayout tabs = a.findViewById(R.id.toolbar);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("食品", tabs.getTabAt(2).getText().toString());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("99", ((TextView) a.findViewById(R.id.iv_red_huanxin)).getText().toString());

        View page = current(a);
        GridView sub = page.findViewById(R.id.grid_tab);
        sub.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("catalogId"));
        assertEquals("食品", next.getStringExtra("catalogName"));
        assertEquals("5", next.getStringExtra("Catalog_two"));
        GridView goods = page.findViewById(R.id.grid_goods);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.rl_item).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("id"));

        a.findViewById(R.id.iv_chengxin).performClick();
        assertEquals(ShopCarctivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.iv_search).performClick();
        assertEquals(ShopGoodsSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeTabShowsGoodsAndItsEntriesAndTheCartAsksAGuestToLogIn() throws Exception {
        ShopActivity a = open(new Intent(), "");
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        View page = current(a);
        GridView goods = page.findViewById(R.id.grid_goods);
        assertEquals(1, goods.getAdapter().getCount());
        GridView entries = page.findViewById(R.id.grid_tab);
        entries.performItemClick(null, 0, 0);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SPUtils.setPrefString(a, "USER_ID", "42");
        entries.performItemClick(null, 0, 0);
        assertEquals(ShopOrderListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SPUtils.setPrefString(a, "USER_ID", "");
        a.findViewById(R.id.iv_chengxin).performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullUpAfterAnEmptyFirstPageAndASubCatalogTapShowsTheChannelsNextPage() throws Exception {
        ShopActivity a = open(new Intent().putExtra("current", "8"), "42", "{\"errorCode\":\"200\",\"data\":[]}");
        View page = current(a);
        ((GridView) page.findViewById(R.id.grid_tab)).performItemClick(null, 0, 0);
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", GOODS);
        PullToRefreshScrollView sc = page.findViewById(R.id.scroll_shop);
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ScrollView>) f.get(sc)).onPullUpToRefresh(sc);
        Map<String, String> sent = TestBackend.awaitRequest("GetProducts", "CurrentIndex", "2");
        assertEquals("8", sent.get("Catalog_one"));
        assertEquals("", sent.get("Catalog_two"));
        TestBackend.idleFor(300);
        assertEquals(1, ((GridView) page.findViewById(R.id.grid_goods)).getAdapter().getCount());
    }
}
