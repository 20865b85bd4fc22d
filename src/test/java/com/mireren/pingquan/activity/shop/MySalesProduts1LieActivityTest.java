package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

/** The shop's goods in one column, by own class, with a select-all bar. */
@RunWith(RobolectricTestRunner.class)
public class MySalesProduts1LieActivityTest {

    private MySalesProduts1LieActivity a;
    private RecyclerView rv;

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"404\"}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", "{\"errorCode\":\"404\"}");
    }

    /** Opens the screen on its 全部 tab with count goods, IDs 1 to count. */
    private void open(int count) throws Exception {
        StringBuilder goods = new StringBuilder("{\"errorCode\":\"200\",\"data\":[");
        for (int i = 1; i <= count; i++) {
            goods.append(i > 1 ? "," : "").append("{\"ID\":\"").append(i).append("\",\"商品名称\":\"皂").append(i).append("\"}");
        }
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", goods.append("]}").toString());
        a = Robolectric.buildActivity(MySalesProduts1LieActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetProducts_Member");
        rv = (RecyclerView) a.findViewById(R.id.rv_my_fans_list);
        TestBackend.awaitItem(rv, count - 1);
    }

    @Test
    public void aFlingToTheEndAsksForOneMorePage() throws Exception {
        open(20);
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
        assertEquals(Arrays.asList("2"), pages);
    }

    @Test
    public void selectAllTicksEveryGoodWhenOnlyTheLastIsTicked() throws Exception {
        open(3);
        TestBackend.awaitItem(rv, 2).findViewById(R.id.img_select_all).performClick();
        ((View) ReflectionHelpers.getField(a, "mTvSelectAll")).performClick();
        assertEquals("3", ((TextView) ReflectionHelpers.getField(a, "mTvHasChosen")).getText().toString());
    }

    @Test
    public void theShopTileOpensTheListedShop() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"0\"}]}");
        a = Robolectric.buildActivity(MySalesProduts1LieActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MySalesProduts1LieActivity.class).putExtra("account_id_admin", "7")).setup().visible().get();
        rv = (RecyclerView) a.findViewById(R.id.rv_my_fans_list);
        TestBackend.awaitItem(rv, 0).findViewById(R.id.rl_item).performClick();
        assertEquals("7", shadowOf(a).getNextStartedActivity().getStringExtra("mAccountIdAdmin"));
    }
}
