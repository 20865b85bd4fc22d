package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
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
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SafCreatorDetailsActivityTest {

    private static final String ARTICLES = "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"1\",\"Title\":\"开业\",\"Name\":\"店主\","
            + "\"int_Comments\":\"0\",\"int_hist\":\"3\",\"int_Praise\":\"0\",\"int_Share\":\"0\",\"pubDate\":\"2026-01-02 10:00:00\","
            + "\"int_type\":\"1\",\"otherParameter\":\"\",\"PicUrl\":\"\",\"bit_show_pic\":\"False\"}]}";
    private static final String NEWS = "{\"ChannleID\":\"5\",\"ChannleName\":\"资讯\",\"ChannleItem\":[{\"ID\":1}]}";

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("XzHandler.ashx", "GetMakersMoreInfo_sf", "{\"errorCode\":\"404\"}");
        TestBackend.answer("LiveZXHandler.ashx", "GetMyArticleList", "{\"errorCode\":\"404\"}");
    }

    /** Opens creator 77 whose more-info reply has the given sections; returns it once that reply is shown. */
    private static SafCreatorDetailsActivity open(String sections) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetMakersInfo_sf", "{\"errorCode\":\"200\",\"data\":{\"Object_Name\":\"某某店\","
                + "\"Object_ID\":9,\"Account_ID_Admin\":\"77\",\"Products\":[],\"Accounts\":[],\"TelData\":[]}}");
        TestBackend.answer("XzHandler.ashx", "GetMakersMoreInfo_sf", "{\"errorCode\":\"200\",\"data\":[" + sections + "]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SafCreatorDetailsActivity a = Robolectric.buildActivity(SafCreatorDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafCreatorDetailsActivity.class).putExtra("id", "77")).setup().get();
        TestBackend.awaitRequest("GetMakersMoreInfo_sf");
        TestBackend.idleFor(300);
        return a;
    }

    /** Drags the section list up by a finger held still before lifting, so it ends at rest without a fling. */
    private static void drag(RecyclerView rv) throws Exception {
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 300}};
        for (int i = 0; i < moves.length; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, moves[i][0], 100, moves[i][1], 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 100, 300, 0));
        TestBackend.idleFor(300);
    }

    private static long articleRequests() {
        synchronized (TestBackend.SERVER.requests) {
            return TestBackend.SERVER.requests.stream().filter(r -> "GetMyArticleList".equals(r.get("OP"))).count();
        }
    }

    @Test
    public void aNewProductsSectionWithTwoItemsListsThem() throws Exception {
        SafCreatorDetailsActivity a = open("{\"ChannleID\":\"1\",\"ChannleName\":\"新品\",\"ChannleItem\":["
                + "{\"ID\":1,\"商品名称\":\"茶\",\"价格_type\":\"2\",\"销售价\":\"9\"},{\"ID\":2,\"商品名称\":\"壶\",\"价格_type\":\"2\",\"销售价\":\"30\"}]}");
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.recycler_account_more_info), 0);
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recycler_content)).getAdapter().getItemCount());
    }

    @Test
    public void aDragToTheEndAsksForTheNextNewsPageOnce() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "GetMyArticleList", ARTICLES);
        SafCreatorDetailsActivity a = open(NEWS);
        RecyclerView rv = a.findViewById(R.id.recycler_account_more_info);
        TestBackend.awaitItem(rv, 0);
        assertEquals("1", TestBackend.awaitRequest("GetMyArticleList").get("CurrentIndex"));
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        drag(rv);
        assertEquals("2", TestBackend.awaitRequest("GetMyArticleList").get("CurrentIndex"));
        TestBackend.idleFor(200);
        assertEquals(1, articleRequests());
    }

    @Test
    public void rebindingTheNewsSectionKeepsTheLoadedPages() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "GetMyArticleList", ARTICLES);
        SafCreatorDetailsActivity a = open(NEWS);
        RecyclerView rv = a.findViewById(R.id.recycler_account_more_info);
        TestBackend.awaitItem(rv, 0);
        TestBackend.awaitRequest("GetMyArticleList");
        TestBackend.idleFor(200);
        drag(rv);
        TestBackend.awaitRequest("GetMyArticleList", "CurrentIndex", "2");
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        rv.getAdapter().notifyItemChanged(0);
        View row = TestBackend.awaitItem(rv, 0);
        TestBackend.idleFor(300);
        assertEquals(0, articleRequests());
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.recycler_content)).getAdapter().getItemCount());
    }

    @Test
    public void aDragToTheEndWithoutANewsSectionAsksForNothing() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "GetMyArticleList", ARTICLES);
        SafCreatorDetailsActivity a = open("{\"ChannleID\":\"3\",\"ChannleName\":\"捡货\",\"ChannleItem\":[{\"ID\":1,\"商品名称\":\"茶\"}]}");
        RecyclerView rv = a.findViewById(R.id.recycler_account_more_info);
        TestBackend.awaitItem(rv, 0);
        TestBackend.clearRequests();
        drag(rv);
        TestBackend.idleFor(300);
        assertEquals(0, articleRequests());
    }

    @Test
    public void showsTheCreatorAndNavigatesToIt() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetMakersInfo_sf", "{\"errorCode\":\"200\",\"data\":{\"Object_Name\":\"某某店\","
                + "\"Address\":\"珞喻路1号\",\"x\":\"114.3\",\"y\":\"30.5\",\"Slogan\":\"\",\"Description\":\"\",\"Object_ID\":9,"
                + "\"Account_ID_Admin\":\"77\",\"ChannelList\":[],\"MemberList\":[],\"NewsList\":[],\"Products\":[],"
                + "\"Accounts\":[],\"TelData\":[]}}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SafCreatorDetailsActivity a = Robolectric.buildActivity(SafCreatorDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafCreatorDetailsActivity.class)
                        .putExtra("id", "77")).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetMakersInfo_sf");
        assertEquals("77", sent.get("Member_ID"));
        TestBackend.idleFor(300);
        assertEquals("某某店", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("珞喻路1号", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        a.findViewById(R.id.linear_address).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GDNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("114.3", next.getStringExtra(GDNavigationActivity.ADDRESS_X));
        assertEquals("30.5", next.getStringExtra(GDNavigationActivity.ADDRESS_Y));
    }

    @Test
    public void twoBannersLeaveNoBlankPageBesideTheShownOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetMakersInfo_sf", "{\"errorCode\":\"200\",\"data\":{\"Object_Name\":\"某某店\","
                + "\"BackgroudLogo\":\"a.png|b.png\",\"Object_ID\":9,\"Products\":[],\"Accounts\":[]}}");
        ActivityController<SafCreatorDetailsActivity> c = Robolectric.buildActivity(SafCreatorDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafCreatorDetailsActivity.class).putExtra("id", "77")).setup();
        TestBackend.awaitRequest("GetMakersInfo_sf");
        TestBackend.idleFor(300);
        ViewPager vp = c.get().findViewById(R.id.vp_lbt);
        vp.setCurrentItem(1, false);
        vp.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        vp.layout(0, 0, 1000, 400);
        Set<Integer> lefts = new HashSet<>();
        for (int i = 0; i < vp.getChildCount(); i++) {
            lefts.add(vp.getChildAt(i).getLeft());
        }
        c.destroy();
        // The shown page and the one on each side each have a picture in their own place.
        assertEquals(3, lefts.size());
    }
}
