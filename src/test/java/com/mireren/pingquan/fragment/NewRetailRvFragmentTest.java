package com.mireren.pingquan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.newratail.CouponListActivity;
import com.mireren.pingquan.activity.newratail.GpListActivity;
import com.mireren.pingquan.activity.newratail.NewRetailSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewRetailRvFragmentTest {

    private static View row(View root, int list, int i) {
        RecyclerView rv = root.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.getChildAt(i);
    }

    @Test
    public void retailTabOpensChannelsDealsCouponsAndRecommendations() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountPageInit", "{\"ChannleData\":[{\"ID\":31,\"Channel_Name\":\"美食\"}],"
                + "\"FunctionData\":[{\"parent_ID\":1233,\"Channel_Name\":\"团购\"},{\"parent_ID\":1236,\"Channel_Name\":\"领券\"}],"
                + "\"ArticleData\":[],\"AdvertData\":[],\"BannerData\":[]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewRetailRvFragment f = new NewRetailRvFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestBackend.awaitRequest("GetAccountPageInit");
        TestBackend.idleFor(300);
        View root = f.getView();
        View channel = row(root, R.id.rv_top, 0);
        assertEquals("美食", ((TextView) channel.findViewById(R.id.tv_name)).getText().toString());
        channel.findViewById(R.id.item_top).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewRetailSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("channelid"));
        assertEquals("美食", next.getStringExtra("channelname"));
        row(root, R.id.rv_three, 0).findViewById(R.id.rl_item_function).performClick();
        next = shadowOf(host).getNextStartedActivity();
        assertEquals(GpListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("团购", next.getStringExtra("name"));
        row(root, R.id.rv_three, 1).findViewById(R.id.rl_item_function).performClick();
        assertEquals(CouponListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        TabLayout tabs = root.findViewById(R.id.tab_tui_jian);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        assertEquals("40", TestBackend.awaitRequest("GetProducts").get("pageSize"));
    }

    @Test
    public void theProductTabShowsFreshProductsWhenOpenedAgain() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountPageInit", "{\"ChannleData\":[],\"FunctionData\":[],"
                + "\"ArticleData\":[],\"AdvertData\":[],\"BannerData\":[]}");
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"3\",\"商品名称\":\"春茶\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewRetailRvFragment f = new NewRetailRvFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestBackend.awaitRequest("GetAccountPageInit");
        TestBackend.idleFor(300);
        TabLayout tabs = f.getView().findViewById(R.id.tab_tui_jian);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        TestBackend.awaitRequest("GetProducts");
        TestBackend.idleFor(300);
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"4\",\"商品名称\":\"秋茶\"}]}");
        TestBackend.clearRequests();
        tabs.getTabAt(0).select();
        TestBackend.awaitRequest("GetAccountList");
        TestBackend.idleFor(300);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        TestBackend.awaitRequest("GetProducts");
        TestBackend.idleFor(300);
        assertEquals("秋茶", ((TextView) row(f.getView(), R.id.rv_content, 0).findViewById(R.id.tv_shopname)).getText().toString());
    }
}
