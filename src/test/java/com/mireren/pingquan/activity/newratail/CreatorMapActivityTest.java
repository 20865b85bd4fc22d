package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Map;

/** The sellers' map, opened from the product's seller list (CreatorListActivity). */
@RunWith(RobolectricTestRunner.class)
public class CreatorMapActivityTest {
    private static final String ROW = ",\"Address\":\"\",\"bit_auth\":\"1\",\"distance\":\"1km\",\"job_business\":\"卖茶\"}";

    @Test
    public void aFixListsTheSellersAroundIt() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("WxHandle.ashx", "Get_Product_MemberList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"RealName\":\"甲\",\"Address_X\":\"114.31\",\"Address_Y\":\"30.51\"" + ROW + ","
                + "{\"ID\":\"6\",\"RealName\":\"乙\",\"Address_X\":\"114.32\",\"Address_Y\":\"30.52\"" + ROW + "]}");
        CreatorMapActivity a = Robolectric.buildActivity(CreatorMapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreatorMapActivity.class).putExtra("type", 1).putExtra("id", "77").putExtra("account_id_admin", "")).setup().get();
        NewRetailMapActivityTest.gpsFix(30.5, 114.3);
        Map<String, String> sent = TestBackend.awaitRequest("Get_Product_MemberList");
        assertEquals(114.3, Double.parseDouble(sent.get("x")), 0.01);
        assertEquals(30.5, Double.parseDouble(sent.get("y")), 0.01);
        View seller = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 0);
        assertEquals("甲", ((TextView) seller.findViewById(R.id.tv_name)).getText().toString());
    }

    @After
    public void serverDefault() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Product_MemberList", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void aSellerWithoutCoordinatesIsStillListed() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("WxHandle.ashx", "Get_Product_MemberList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"RealName\":\"甲\",\"Address_X\":\"\",\"Address_Y\":\"\"" + ROW + "]}");
        CreatorMapActivity a = Robolectric.buildActivity(CreatorMapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreatorMapActivity.class).putExtra("type", 1).putExtra("id", "77").putExtra("account_id_admin", "")).setup().get();
        NewRetailMapActivityTest.gpsFix(30.5, 114.3);
        TestBackend.awaitRequest("Get_Product_MemberList");
        View seller = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 0);
        assertEquals("甲", ((TextView) seller.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void oneDragAtTheEndOfTheListAsksForTheNextPageOnce() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("WxHandle.ashx", "Get_Product_MemberList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"RealName\":\"甲\",\"Address_X\":\"114.31\",\"Address_Y\":\"30.51\"" + ROW + "]}");
        CreatorMapActivity a = Robolectric.buildActivity(CreatorMapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreatorMapActivity.class).putExtra("type", 1).putExtra("id", "77").putExtra("account_id_admin", "")).setup().get();
        NewRetailMapActivityTest.gpsFix(30.5, 114.3);
        RecyclerView list = a.findViewById(R.id.rv);
        TestBackend.awaitItem(list, 0);
        TestBackend.clearRequests();
        Method state = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        TestBackend.awaitRequest("Get_Product_MemberList", "CurrentIndex", "2");
        TestBackend.idleFor(300);
        int pages = 0;
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                pages += "Get_Product_MemberList".equals(r.get("OP")) ? 1 : 0;
            }
        }
        assertEquals(1, pages);
    }
}
