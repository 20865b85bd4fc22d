package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The goods the member sells, two to a row, by own class. */
@RunWith(RobolectricTestRunner.class)
public class MySalesProdutsActivityTest {

    private RecyclerView rv;

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"404\"}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", "{\"errorCode\":\"404\"}");
    }

    /** Opens the screen on its 全部 tab with count goods per page. */
    private void open(int count) throws Exception {
        StringBuilder goods = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = 1; i <= count; i++) {
            goods.append(i > 1 ? "," : "").append("{\"ID\":\"").append(i).append("\",\"商品名称\":\"皂").append(i).append("\"}");
        }
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", goods.append("]}").toString());
        MySalesProdutsActivity a = Robolectric.buildActivity(MySalesProdutsActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetProducts_Member");
        rv = (RecyclerView) a.findViewById(R.id.rv_my_fans_list);
        TestBackend.awaitItem(rv, 0);
    }

    /** A fling on the list that ends at rest; returns the goods pages it asked for. */
    private List<String> fling() throws Exception {
        TestBackend.awaitItem(rv, rv.getAdapter().getItemCount() - 1);
        TestBackend.clearRequests();
        for (int state : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_IDLE}) {
            ReflectionHelpers.callInstanceMethod(rv, "setScrollState", ClassParameter.from(int.class, state));
        }
        TestBackend.idleFor(500);
        List<String> pages = new ArrayList<>();
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                pages.add(r.get("CurrentIndex"));
            }
        }
        return pages;
    }

    @Test
    public void aFlingToTheEndAsksForOneMorePage() throws Exception {
        open(4);
        assertEquals(Arrays.asList("2"), fling());
    }

    @Test
    public void theListKeepsItsPlaceWhenTheNextPageIsAdded() throws Exception {
        open(200);
        rv.scrollToPosition(199);
        fling();
        TestBackend.awaitItem(rv, 199);
        assertTrue(((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 100);
    }
}
