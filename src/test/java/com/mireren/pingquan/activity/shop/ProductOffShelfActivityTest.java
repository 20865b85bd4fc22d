package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import java.util.List;

import java.util.Map;

/** Off-shelf goods of a shop (opened with mAccountIdAdmin): ticked goods go back on the shelf. */
@RunWith(RobolectricTestRunner.class)
public class ProductOffShelfActivityTest {

    private static final String TWO_GOODS = "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"1\",\"商品名称\":\"甲\"},{\"ID\":\"2\",\"商品名称\":\"乙\"}]}";

    private ProductOffShelfActivity a;
    private RecyclerView list;

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"404\"}");
        TestBackend.answer("ShopMallHandler.ashx", "ProductOnOff", "{\"errorCode\":\"404\"}");
    }

    private void open(String goods) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", goods);
        TestBackend.answer("ShopMallHandler.ashx", "ProductOnOff", "{\"errorCode\":\"200\",\"data\":\"上架成功\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        a = Robolectric.buildActivity(ProductOffShelfActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ProductOffShelfActivity.class).putExtra("mAccountIdAdmin", "9")).setup().visible().get();
        TestBackend.awaitRequest("GetProducts");
        list = a.findViewById(R.id.recycler_product);
        TestBackend.awaitItem(list, 1);
    }

    /** A fling on the list that ends at rest; returns the goods pages it asked for. */
    private List<String> fling() throws Exception {
        TestBackend.awaitItem(list, list.getAdapter().getItemCount() - 1);
        TestBackend.clearRequests();
        for (int state : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_IDLE}) {
            ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, state));
        }
        TestBackend.idleFor(500);
        List<String> pages = new ArrayList<>();
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                if ("GetProducts".equals(r.get("OP"))) {
                    pages.add(r.get("CurrentIndex"));
                }
            }
        }
        return pages;
    }

    @Test
    public void aFlingToTheEndAsksForOneMorePage() throws Exception {
        open(TWO_GOODS);
        assertEquals(java.util.Arrays.asList("2"), fling());
    }

    @Test
    public void aRejectedPageIsAskedAgainByTheNextFling() throws Exception {
        open(TWO_GOODS);
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"404\"}");
        assertEquals(java.util.Arrays.asList("2"), fling());
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", TWO_GOODS);
        assertEquals(java.util.Arrays.asList("2"), fling());
    }

    @Test
    public void afterAllGoodsGoBackOnTheShelfRefreshedGoodsAreNotTicked() throws Exception {
        open(TWO_GOODS);
        ((android.view.View) ReflectionHelpers.getField(a, "mImgSelectAll")).performClick();
        ((android.view.View) ReflectionHelpers.getField(a, "mTvOnShelf")).performClick();
        assertEquals("2,1", TestBackend.awaitRequest("ProductOnOff").get("Product_IDs"));
        TestBackend.idleFor(200);
        assertEquals(0, list.getAdapter().getItemCount());

        a.onRefresh();
        TestBackend.awaitItem(list, 1);
        TestBackend.clearRequests();
        ((android.view.View) ReflectionHelpers.getField(a, "mTvOnShelf")).performClick();
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.stream().noneMatch(r -> "ProductOnOff".equals(r.get("OP"))));
        }
    }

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
