package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.GDNavigationActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SafTailDetailsActivityTest {

    private static final String ARTICLES = "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"1\",\"Title\":\"开业\",\"Name\":\"店主\","
            + "\"int_Comments\":\"0\",\"int_hist\":\"3\",\"int_Praise\":\"0\",\"int_Share\":\"0\",\"pubDate\":\"2026-01-02 10:00:00\","
            + "\"int_type\":\"1\",\"otherParameter\":\"\",\"PicUrl\":\"\",\"bit_show_pic\":\"False\"}]}";

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("XzHandler.ashx", "GetAccountMoreInfo_sf", "{\"errorCode\":\"404\"}");
        TestBackend.answer("LiveZXHandler.ashx", "GetAccountArticleList", "{\"errorCode\":\"404\"}");
    }

    /** Opens shop 9 whose more-info reply has the given sections; returns it once that reply is shown. */
    private static SafTailDetailsActivity open(String sections) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetAccountsInfo_sf", "{\"errorCode\":\"200\",\"data\":{\"Object_Name\":\"某某店\","
                + "\"Object_ID\":9,\"Account_ID_Admin\":\"77\",\"Products\":[],\"Accounts\":[],\"TelData\":[]}}");
        TestBackend.answer("XzHandler.ashx", "GetAccountMoreInfo_sf", "{\"errorCode\":\"200\",\"data\":[" + sections + "]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SafTailDetailsActivity a = Robolectric.buildActivity(SafTailDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafTailDetailsActivity.class).putExtra("id", "9")).setup().get();
        TestBackend.awaitRequest("GetAccountMoreInfo_sf");
        TestBackend.idleFor(300);
        return a;
    }

    /** Drags the section list up by a finger held still before lifting, so it ends at rest without a fling. */
    private static void drag(RecyclerView rv) throws Exception {
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 300}};
        for (int i = 0; i < moves.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, moves[i][0], 100, moves[i][1], 0);
            rv.dispatchTouchEvent(e);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 100, 300, 0));
        TestBackend.idleFor(300);
    }

    private static long articleRequests() {
        synchronized (TestBackend.SERVER.requests) {
            return TestBackend.SERVER.requests.stream().filter(r -> "GetAccountArticleList".equals(r.get("OP"))).count();
        }
    }

    private static final String NEWS = "{\"ChannleID\":\"5\",\"ChannleName\":\"资讯\",\"ChannleItem\":[{\"ID\":1}]}";

    @Test
    public void aNewProductsSectionWithTwoItemsListsThem() throws Exception {
        SafTailDetailsActivity a = open("{\"ChannleID\":\"1\",\"ChannleName\":\"新品\",\"ChannleItem\":["
                + "{\"ID\":1,\"商品名称\":\"茶\",\"价格_type\":\"2\",\"销售价\":\"9\"},{\"ID\":2,\"商品名称\":\"壶\",\"价格_type\":\"2\",\"销售价\":\"30\"}]}");
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.recycler_account_more_info), 0);
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recycler_content)).getAdapter().getItemCount());
    }

    @Test
    public void aDragToTheEndAsksForTheNextArticlePageOnce() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "GetAccountArticleList", ARTICLES);
        SafTailDetailsActivity a = open(NEWS);
        RecyclerView rv = a.findViewById(R.id.recycler_account_more_info);
        TestBackend.awaitItem(rv, 0);
        assertEquals("1", TestBackend.awaitRequest("GetAccountArticleList").get("CurrentIndex"));
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        drag(rv);
        assertEquals("2", TestBackend.awaitRequest("GetAccountArticleList").get("CurrentIndex"));
        TestBackend.idleFor(200);
        assertEquals(1, articleRequests());
    }

    @Test
    public void rebindingTheArticleSectionKeepsTheLoadedPages() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "GetAccountArticleList", ARTICLES);
        SafTailDetailsActivity a = open(NEWS);
        RecyclerView rv = a.findViewById(R.id.recycler_account_more_info);
        TestBackend.awaitItem(rv, 0);
        TestBackend.awaitRequest("GetAccountArticleList");
        TestBackend.idleFor(200);
        drag(rv);
        TestBackend.awaitRequest("GetAccountArticleList", "CurrentIndex", "2");
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        rv.getAdapter().notifyItemChanged(0);
        View row = TestBackend.awaitItem(rv, 0);
        TestBackend.idleFor(300);
        assertEquals(0, articleRequests());
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recycler_content)).getAdapter().getItemCount());
    }

    @Test
    public void aDragToTheEndWithoutAnArticleSectionAsksForNothing() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "GetAccountArticleList", ARTICLES);
        SafTailDetailsActivity a = open("{\"ChannleID\":\"3\",\"ChannleName\":\"捡货\",\"ChannleItem\":[{\"ID\":1,\"商品名称\":\"茶\"}]}");
        RecyclerView rv = a.findViewById(R.id.recycler_account_more_info);
        TestBackend.awaitItem(rv, 0);
        TestBackend.clearRequests();
        drag(rv);
        TestBackend.idleFor(300);
        assertEquals(0, articleRequests());
    }

    @Test
    public void claimingACouponCardSendsTheCouponsUserGroup() throws Exception {
        TestBackend.answer("MallOrder.ashx", "GetAccountCoupon", "{\"errorCode\":\"200\",\"data\":\"领取成功\"}");
        SafTailDetailsActivity a = open("{\"ChannleID\":\"2\",\"ChannleName\":\"限时优惠\",\"ChannleItem\":["
                + "{\"ID\":3,\"Coupon_ID\":5,\"Account_ID\":77,\"user_Group_ID\":12,\"CouponName\":\"满减\"}]}");
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.recycler_account_more_info), 0);
        TestBackend.awaitItem((RecyclerView) row.findViewById(R.id.recycler_content), 0).findViewById(R.id.item_parent).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("GetAccountCoupon");
        assertEquals("5", sent.get("Coupon_ID"));
        assertEquals("12", sent.get("user_Group_ID"));
    }

    @Test
    public void showsTheShopAndNavigatesToIt() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetAccountsInfo_sf", "{\"errorCode\":\"200\",\"data\":{\"Object_Name\":\"某某店\","
                + "\"Address\":\"珞喻路1号\",\"x\":\"114.3\",\"y\":\"30.5\",\"Ccname\":\"中国\",\"Description\":\"\",\"Object_ID\":9,"
                + "\"Account_ID_Admin\":\"77\",\"ChannelList\":[],\"MemberList\":[],\"NewsList\":[],\"Products\":[],"
                + "\"Accounts\":[],\"TelData\":[]}}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SafTailDetailsActivity a = Robolectric.buildActivity(SafTailDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafTailDetailsActivity.class)
                        .putExtra("id", "9").putExtra("isApply", true)).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetAccountsInfo_sf");
        assertEquals("9", sent.get("shop_Account_ID"));
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_bottom_0).getVisibility());
        assertEquals("某某店", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("珞喻路1号", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        a.findViewById(R.id.linear_address).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GDNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("114.3", next.getStringExtra(GDNavigationActivity.ADDRESS_X));
        assertEquals("30.5", next.getStringExtra(GDNavigationActivity.ADDRESS_Y));
    }
}
