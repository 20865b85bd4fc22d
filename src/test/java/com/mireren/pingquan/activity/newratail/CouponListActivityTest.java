package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    private static CouponListActivity open(String user) throws Exception {
        return open(user, "{\"errorCode\":\"200\",\"data\":[{\"Coupon_ID\":7,"
                + "\"CouponName\":\"满100减20\",\"site_title\":\"某某店\",\"CouponCount\":5,\"Account_ID\":9,"
                + "\"user_Group_ID\":1,\"CouponSaleMoney\":20.0}]}");
    }

    /** Opens the list with firstPage as the answer to the first GetCouponList. */
    private static CouponListActivity open(String user, String firstPage) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetChannelList",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"31\",\"Channel_Name\":\"美食\"}]}");
        TestBackend.answer("MallOrder.ashx", "GetCouponList", firstPage);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", user);
        CouponListActivity a = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        assertEquals("0", TestBackend.awaitRequest("GetCouponList").get("Channel_one"));
        TestBackend.awaitRequest("GetChannelList");
        TestBackend.idleFor(200);
        return a;
    }

    private static View row(CouponListActivity a) {
        RecyclerView list = a.findViewById(R.id.rv_coupon_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(0);
    }

    /** A GetCouponList answer with n coupons, numbered from first (Coupon_ID i, named 券i). */
    private static String coupons(int first, int n) {
        StringBuilder s = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = first; i < first + n; i++) {
            s.append(i > first ? "," : "").append("{\"Coupon_ID\":").append(i).append(",\"CouponName\":\"券").append(i)
                    .append("\",\"site_title\":\"某某店\",\"CouponCount\":5,\"Account_ID\":9,\"user_Group_ID\":1,\"CouponSaleMoney\":20.0}");
        }
        return s.append("]}").toString();
    }

    /** Lays the list out 1000 wide and height tall, as a screen of that size would. */
    private static void lay(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, height);
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void claimsACoupon() throws Exception {
        TestBackend.answer("MallOrder.ashx", "GetAccountCoupon", "{\"errorCode\":\"200\",\"data\":\"领取成功\"}");
        CouponListActivity a = open("42");
        View r = row(a);
        assertEquals("￥20.0", ((TextView) r.findViewById(R.id.tv_coupon_money)).getText().toString());
        assertEquals("5张", ((TextView) r.findViewById(R.id.tv_page_count)).getText().toString());
        r.findViewById(R.id.relativeLayout).performClick();
        Map<String, String> claim = TestBackend.awaitRequest("GetAccountCoupon");
        assertEquals("7", claim.get("Coupon_ID"));
        assertEquals("9", claim.get("Account_ID"));
        assertEquals("42", claim.get("Member_ID"));
        TestBackend.idleFor(200);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", ((TextView) r.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void guestsLogInAndCategoriesFilter() throws Exception {
        CouponListActivity a = open("");
        row(a).findViewById(R.id.relativeLayout).performClick();
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TabLayout tabs = a.findViewById(R.id.tl_layout);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        TestBackend.clearRequests();
        TestBackend.answer("MallOrder.ashx", "GetCouponList", "{\"errorCode\":\"400\"}");
        tabs.getTabAt(1).select();
        assertEquals("31", TestBackend.awaitRequest("GetCouponList").get("Channel_one"));
        TestBackend.idleFor(200);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void oneScrollAtTheBottomAsksForTheNextPageOnly() throws Exception {
        CouponListActivity a = open("42");
        TestBackend.clearRequests();
        RecyclerView list = (RecyclerView) row(a).getParent();
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        for (int s : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_IDLE}) {
            state.invoke(list, s);
        }
        assertEquals("2", TestBackend.awaitRequest("GetCouponList").get("CurrentIndex"));
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(1, TestBackend.SERVER.requests.size());
        }
    }

    @Test
    public void bottomScrollsAskOnePageAtATimeAndAfterTheLastPageAskForTheSamePageAgain() throws Exception {
        CouponListActivity a = open("42");
        TestBackend.answer("MallOrder.ashx", "GetCouponList", "{\"errorCode\":\"400\"}");
        TestBackend.clearRequests();
        RecyclerView list = (RecyclerView) row(a).getParent();
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        for (int s : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_IDLE,
                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_IDLE}) {
            state.invoke(list, s);
        }
        assertEquals("2", TestBackend.awaitRequest("GetCouponList").get("CurrentIndex"));
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(1, TestBackend.SERVER.requests.size());
        }
        assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());
        TestBackend.clearRequests();
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("2", TestBackend.awaitRequest("GetCouponList").get("CurrentIndex"));
    }

    @Test
    public void aNextPageLeavesTheListWhereTheUserScrolledTo() throws Exception {
        CouponListActivity a = open("42", coupons(1, 10));
        RecyclerView list = (RecyclerView) row(a).getParent();
        int height = 3 * list.getChildAt(0).getHeight();
        lay(list, height);
        list.scrollToPosition(9);
        lay(list, height);
        TestBackend.answer("MallOrder.ashx", "GetCouponList", coupons(11, 10));
        TestBackend.clearRequests();
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("2", TestBackend.awaitRequest("GetCouponList").get("CurrentIndex"));
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 20; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(20, list.getAdapter().getItemCount());
        lay(list, height);
        int top = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue("the list jumped back to row " + top, top >= 7);
    }

    @Test
    public void aClaimedCouponsRowReusedForOtherCouponsShowsThemUnclaimed() throws Exception {
        TestBackend.answer("MallOrder.ashx", "GetAccountCoupon", "{\"errorCode\":\"200\",\"data\":\"领取成功\"}");
        CouponListActivity a = open("42", coupons(1, 10));
        View first = row(a);
        first.findViewById(R.id.relativeLayout).performClick();
        assertEquals("1", TestBackend.awaitRequest("GetAccountCoupon").get("Coupon_ID"));
        for (int i = 0; i < 100 && !"已领取".equals(state(first)); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("已领取", state(first));
        RecyclerView list = (RecyclerView) first.getParent();
        int height = first.getHeight();
        lay(list, height);
        for (int i = 1; i < 10; i++) {
            list.scrollBy(0, height);
            lay(list, height);
            View shown = list.getChildAt(0);
            String name = ((TextView) shown.findViewById(R.id.tv_coupon_name)).getText().toString();
            assertEquals("券" + (i + 1), name);
            assertEquals(name + " shows", "领取", state(shown));
        }
        list.scrollToPosition(0);
        lay(list, height);
        assertEquals("已领取", state(list.getChildAt(0)));
    }
}
