package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SAFLiveActivityTest {

    private static SAFLiveActivity open(String json) throws Exception {
        TestBackend.answer("XzHandler.ashx", "GetArticleVoideoList", json);
        TestBackend.clearRequests();
        SAFLiveActivity a = Robolectric.setupActivity(SAFLiveActivity.class);
        assertEquals("1", TestBackend.awaitRequest("GetArticleVoideoList").get("CurrentIndex"));
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void showsThePostsWithTheirProductsAndATapOpensThePost() throws Exception {
        SAFLiveActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":91,\"title\":\"周末市集\",\"int_hist\":12,"
                + "\"int_type\":1,\"authID\":\"\",\"bit_auth\":\"\",\"site_title\":\"小店\","
                + "\"Products\":[{\"ID\":4,\"价格_type\":2,\"商品名称\":\"苹果\",\"销售价\":9}]}]}");
        assertEquals(View.GONE, a.findViewById(R.id.rl_empty).getVisibility());
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_live), 0);
        assertEquals(" 周末市集", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("12人观看", ((TextView) row.findViewById(R.id.tv_scan_num)).getText().toString());
        assertEquals("直播", ((TextView) row.findViewById(R.id.tv_is_live)).getText().toString());
        RecyclerView strip = row.findViewById(R.id.rv_account);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("小店", ((TextView) TestBackend.awaitItem(strip, 0).findViewById(R.id.tv_more_shop_title)).getText().toString());
        View product = TestBackend.awaitItem(strip, 1);
        assertEquals("苹果", ((TextView) product.findViewById(R.id.tv_more_shop_title)).getText().toString());
        assertEquals("￥9", ((TextView) product.findViewById(R.id.tv_more_shop_money)).getText().toString());

        row.findViewById(R.id.ll_linear).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("91", next.getStringExtra("id"));
    }

    @Test
    public void aShopWithNoProductsShowsTheShopAndTheRowsAfterIt() throws Exception {
        SAFLiveActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":91,\"title\":\"周末市集\",\"authID\":\"\","
                + "\"bit_auth\":\"\",\"site_title\":\"小店\",\"Products\":[]},{\"ID\":92,\"title\":\"夜市\",\"authID\":\"\","
                + "\"bit_auth\":\"\",\"site_title\":\"大店\",\"Products\":[]}]}");
        RecyclerView list = a.findViewById(R.id.rv_live);
        RecyclerView strip = TestBackend.awaitItem(list, 0).findViewById(R.id.rv_account);
        assertEquals("小店", ((TextView) TestBackend.awaitItem(strip, 0).findViewById(R.id.tv_one_shop_title)).getText().toString());
        assertEquals(" 夜市", ((TextView) TestBackend.awaitItem(list, 1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void nothingOnTheFirstPageShowsTheEmptyState() throws Exception {
        SAFLiveActivity a = open("{\"errorCode\":\"400\"}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void oneFlingAtTheBottomLoadsOnlyTheNextPage() throws Exception {
        SAFLiveActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":91,\"title\":\"周末市集\",\"authID\":\"\","
                + "\"bit_auth\":\"\",\"site_title\":\"小店\",\"Products\":[]}]}");
        RecyclerView list = a.findViewById(R.id.rv_live);
        TestBackend.awaitItem(list, 0);
        list.fling(0, 8000);
        list.stopScroll();
        TestBackend.awaitRequest("GetArticleVoideoList", "CurrentIndex", "2");
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.stream().noneMatch(r -> "3".equals(r.get("CurrentIndex"))));
        }
    }
}
