package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.newratail.CreatorMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The sellers of a product, opened by CreatorListActivity.start from the product detail. */
@RunWith(RobolectricTestRunner.class)
public class CreatorListActivityTest {
    private static final String ROW = ",\"Address\":\"\",\"bit_auth\":\"1\",\"distance\":\"1km\",\"job_business\":\"卖茶\"";

    @Test
    public void listsTheProductsSellersAndOpensTheirMap() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("WxHandle.ashx", "Get_Product_MemberList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"RealName\":\"甲\"" + ROW + "},{\"ID\":\"6\",\"RealName\":\"乙\"" + ROW + "}]}");
        Activity caller = Robolectric.setupActivity(Activity.class);
        CreatorListActivity.start(caller, "", "0", "77", "该商品的销售");
        CreatorListActivity a = Robolectric.buildActivity(CreatorListActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        assertEquals("该商品的销售", ((TextView) a.findViewById(R.id.tv_my_list_title)).getText().toString());
        a.onRefresh();
        Map<String, String> sent = TestBackend.awaitRequest("Get_Product_MemberList");
        assertEquals("77", sent.get("ProID"));
        assertEquals("0", sent.get("type"));
        assertNull(sent.get("ID"));
        TestBackend.idleFor(200);
        assertEquals(2, ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.rv_my_fans_list)).getAdapter()).getData().size());

        a.findViewById(R.id.iv_location).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreatorMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void aFullFirstPageLoadsTheNextAndKeepsPullToRefresh() throws Exception {
        String row = "{\"ID\":\"5\",\"RealName\":\"甲\"" + ROW + "}";
        TestBackend.clearRequests();
        TestBackend.answer("WxHandle.ashx", "Get_Product_MemberList", "{\"errorCode\":\"200\",\"data\":["
                + row + "," + row + "," + row + "," + row + "," + row + "," + row + "]}");
        Activity caller = Robolectric.setupActivity(Activity.class);
        CreatorListActivity.start(caller, "", "0", "77", "该商品的销售");
        CreatorListActivity a = Robolectric.buildActivity(CreatorListActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        a.onRefresh();
        TestBackend.awaitRequest("Get_Product_MemberList");
        TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_my_fans_list), 6);
        TestBackend.answer("WxHandle.ashx", "Get_Product_MemberList", "{\"errorCode\":\"200\",\"data\":[" + row + "]}");
        TestBackend.awaitRequest("Get_Product_MemberList", "CurrentIndex", "2");
        TestBackend.idleFor(300);
        assertTrue(((SwipeRefreshLayout) a.findViewById(R.id.sr_my_fans)).isEnabled());
    }
}
