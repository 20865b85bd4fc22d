package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.shop.fragment.ShopOrderDFKFragment;
import com.mireren.pingquan.activity.shop.fragment.ShopOrderDSHFragment;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderListActivityTest {

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", "{\"errorCode\":\"404\"}");
        TestBackend.answer("MallOrderHandler.ashx", "OrderList", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void returningAfterPagingReloadsThePageWithoutRepeatingRows() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", "{\"errorCode\":\"200\"}");
        TestBackend.answer("MallOrderHandler.ashx", "OrderList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":501,"
                + "\"OrderNm_ID\":\"N501\",\"pubDate_发货提醒\":\"0\",\"合计数量\":\"2\",\"合计金额\":\"19.80\",\"合计运费\":\"0\",\"Products\":[]}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ActivityController<ShopOrderListActivity> c = Robolectric.buildActivity(ShopOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopOrderListActivity.class).putExtra("position", 0)).setup().visible();
        TestBackend.awaitRequest("OrderList", "OrderNm_state_ID", "10");
        TestBackend.idleFor(300);
        PullToRefreshListView list = null;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            list = f instanceof ShopOrderDFKFragment ? (PullToRefreshListView) f.getView().findViewById(R.id.rv_list) : list;
        }
        TestBackend.clearRequests();
        PullToRefreshBase.OnRefreshListener2<ListView> pull = ReflectionHelpers.getField(list, "mOnRefreshListener2");
        pull.onPullUpToRefresh(list);
        assertEquals("2", TestBackend.awaitRequest("OrderList", "OrderNm_state_ID", "10").get("CurrentIndex"));
        TestBackend.idleFor(300);
        assertEquals(2, list.getRefreshableView().getAdapter().getCount() - list.getRefreshableView().getHeaderViewsCount() - list.getRefreshableView().getFooterViewsCount());

        TestBackend.clearRequests();
        c.pause().resume();
        assertEquals("1", TestBackend.awaitRequest("OrderList", "OrderNm_state_ID", "10").get("CurrentIndex"));
        TestBackend.idleFor(300);
        assertEquals(1, list.getRefreshableView().getAdapter().getCount() - list.getRefreshableView().getHeaderViewsCount() - list.getRefreshableView().getFooterViewsCount());
    }

    @Test
    public void opensOnTheTabItsCallerNamesWithCountsAndThatTabsOrders() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", "{\"errorCode\":\"200\",\"UnPayed\":\"2\",\"Payed\":\"0\","
                + "\"Delivered\":\"\",\"Receipt\":\"1\",\"Evaluated\":\"x\"}");
        TestBackend.answer("MallOrderHandler.ashx", "OrderList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":501,"
                + "\"OrderNm_ID\":\"N501\",\"pubDate_发货提醒\":\"0\",\"合计数量\":\"2\",\"合计金额\":\"19.80\",\"合计运费\":\"0\",\"Products\":[]}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopOrderListActivity a = Robolectric.buildActivity(ShopOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopOrderListActivity.class).putExtra("position", 0))
                .setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetNums").get("Member_ID"));
        TestBackend.idleFor(300);
        ViewPager vp = a.findViewById(R.id.vp);
        assertEquals(0, vp.getCurrentItem());
        String[] titles = {"待付款(2)", "待发货", "待收货", "待评价(1)", "已完成", "退款"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], vp.getAdapter().getPageTitle(i).toString());
        }
        TestBackend.awaitRequest("OrderList", "OrderNm_state_ID", "10");
        TestBackend.idleFor(300);

        View tab = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            tab = f instanceof ShopOrderDFKFragment ? f.getView() : tab;
        }
        ListView rows = ((PullToRefreshListView) tab.findViewById(R.id.rv_list)).getRefreshableView();
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("订单编号：N501", ((TextView) row.findViewById(R.id.tv_order)).getText().toString());
        row.findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("orderID"));

        TestBackend.clearRequests();
        vp.setCurrentItem(5);
        TestBackend.awaitRequest("OrderList", "OrderNm_state_ID", "-1");
    }

    @Test
    public void tappingTheFirstRowOnTheToBeReceivedTabOpensTheFirstOrder() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", "{\"errorCode\":\"200\"}");
        TestBackend.answer("MallOrderHandler.ashx", "OrderList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":601,\"OrderNm_ID\":\"N601\",\"pubDate_发货提醒\":\"0\",\"Products\":[]},"
                + "{\"ID\":602,\"OrderNm_ID\":\"N602\",\"pubDate_发货提醒\":\"0\",\"Products\":[]}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ShopOrderListActivity a = Robolectric.buildActivity(ShopOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopOrderListActivity.class).putExtra("position", 2))
                .setup().get();
        TestBackend.awaitRequest("OrderList", "OrderNm_state_ID", "40");
        TestBackend.idleFor(300);
        View tab = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            tab = f instanceof ShopOrderDSHFragment ? f.getView() : tab;
        }
        ListView rows = ((PullToRefreshListView) tab.findViewById(R.id.rv_list)).getRefreshableView();
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("601", next.getStringExtra("orderID"));
    }

    /** Opens the screen with the given counts reply and returns its pager. */
    private static ViewPager tabsAfter(String nums) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", nums);
        ShopOrderListActivity a = Robolectric.buildActivity(ShopOrderListActivity.class).setup().get();
        TestBackend.awaitRequest("GetNums");
        TestBackend.idleFor(300);
        return a.findViewById(R.id.vp);
    }

    @Test
    public void aMissingCountLeavesThatTabPlain() throws Exception {
        ViewPager vp = tabsAfter("{\"errorCode\":\"200\",\"UnPayed\":\"2\",\"Payed\":\"0\"}");
        assertEquals("待付款(2)", vp.getAdapter().getPageTitle(0).toString());
        assertEquals("退款", vp.getAdapter().getPageTitle(5).toString());
    }

    @Test
    public void aRefusedCountReplyStillShowsThePlainTabs() throws Exception {
        assertEquals("待付款", tabsAfter("{\"errorCode\":\"404\"}").getAdapter().getPageTitle(0).toString());
    }
}
