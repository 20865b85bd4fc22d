package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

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
}
