package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Off-shelf goods of a shop (opened with mAccountIdAdmin): ticked goods go back on the shelf. */
@RunWith(RobolectricTestRunner.class)
public class ProductOffShelfActivityTest {

    @Test
    public void puttingTheTickedGoodsBackOnTheShelfSendsOnlyThoseStillTicked() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"1\",\"商品名称\":\"甲\"},{\"ID\":\"11\",\"商品名称\":\"乙\"},{\"ID\":\"111\",\"商品名称\":\"丙\"}]}");
        TestBackend.answer("ShopMallHandler.ashx", "ProductOnOff", "{\"errorCode\":\"200\",\"data\":\"上架成功\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ProductOffShelfActivity a = Robolectric.buildActivity(ProductOffShelfActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ProductOffShelfActivity.class).putExtra("mAccountIdAdmin", "9")).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetProducts");
        assertEquals("9", sent.get("ID"));
        assertEquals("-1", sent.get("type"));
        RecyclerView list = a.findViewById(R.id.recycler_product);
        TestBackend.awaitItem(list, 2);

        ((android.view.View) ReflectionHelpers.getField(a, "mTvOnShelf")).performClick();
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.stream().noneMatch(r -> "ProductOnOff".equals(r.get("OP"))));
        }
        for (int i : new int[] {1, 0, 2}) {
            TestBackend.awaitItem(list, i).findViewById(R.id.iv_checked).performClick();
        }
        TestBackend.awaitItem(list, 0).findViewById(R.id.iv_checked).performClick();
        TestBackend.awaitItem(list, 2).findViewById(R.id.iv_checked).performClick();
        assertEquals("11,", ReflectionHelpers.getField(a, "checkID"));
        ((android.view.View) ReflectionHelpers.getField(a, "mTvOnShelf")).performClick();
        assertEquals("11", TestBackend.awaitRequest("ProductOnOff").get("Product_IDs"));
        TestBackend.idleFor(200);
        assertEquals(2, list.getAdapter().getItemCount());

        TestBackend.clearRequests();
        TestBackend.awaitItem(list, 1).findViewById(R.id.tv_on_shelf).performClick();
        assertEquals("111", TestBackend.awaitRequest("ProductOnOff").get("Product_IDs"));
    }
}
