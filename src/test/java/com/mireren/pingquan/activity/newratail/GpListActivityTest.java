package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GpListActivityTest {

    @Test
    public void listsDealsByCategoryAndOpensOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetChannelList",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"31\",\"Channel_Name\":\"美食\"}]}");
        TestBackend.answer("MallOrder.ashx", "GetGroupBuyList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"55\","
                + "\"Account_ID\":\"9\",\"site_title\":\"某某店\",\"商品名称\":\"双人套餐\",\"销售价\":\"30\",\"市场价\":\"50\",\"int_sell\":\"8\"}]}");
        GpListActivity a = Robolectric.buildActivity(GpListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GpListActivity.class).putExtra("name", "团购")).setup().get();
        assertEquals("团购", ((TextView) a.findViewById(R.id.tv_transparent)).getText().toString());
        assertEquals("0", TestBackend.awaitRequest("GetGroupBuyList").get("Channel_one"));
        TestBackend.idleFor(300);
        RecyclerView list = a.findViewById(R.id.rv_coupon_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        View row = list.getChildAt(0);
        assertEquals("双人套餐", ((TextView) row.findViewById(R.id.tv_gp_name)).getText().toString());
        assertEquals("已售8", ((TextView) row.findViewById(R.id.tv_yishou)).getText().toString());
        row.findViewById(R.id.rl_item_gp).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPurchaseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("ID"));
        assertEquals("9", next.getStringExtra("Account_ID_Current"));

        TestBackend.clearRequests();
        TestBackend.answer("MallOrder.ashx", "GetGroupBuyList", "{\"errorCode\":\"404\"}");
        ((TabLayout) a.findViewById(R.id.tl_layout)).getTabAt(1).select();
        assertEquals("31", TestBackend.awaitRequest("GetGroupBuyList").get("Channel_one"));
        TestBackend.idleFor(200);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void oneSwipeAtTheEndAsksForTheNextPageOnce() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetChannelList", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("MallOrder.ashx", "GetGroupBuyList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"55\","
                + "\"Account_ID\":\"9\",\"site_title\":\"某某店\",\"商品名称\":\"双人套餐\",\"销售价\":\"30\",\"市场价\":\"50\",\"int_sell\":\"8\"}]}");
        GpListActivity a = Robolectric.buildActivity(GpListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GpListActivity.class).putExtra("name", "团购")).setup().get();
        TestBackend.awaitRequest("GetGroupBuyList");
        TestBackend.idleFor(300);
        TestBackend.clearRequests();
        RecyclerView list = a.findViewById(R.id.rv_coupon_list);
        list.scrollBy(0, 5000);
        Method state = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        state.setAccessible(true);
        for (int s : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_IDLE}) {
            state.invoke(list, s);
        }
        TestBackend.awaitRequest("GetGroupBuyList", "CurrentIndex", "2");
        TestBackend.idleFor(300);
        int pages = 0;
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                pages += "GetGroupBuyList".equals(r.get("OP")) ? 1 : 0;
            }
        }
        assertEquals(1, pages);
    }
}
