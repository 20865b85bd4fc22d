package com.mireren.pingquan.activity.shop.businessfragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** One tab of ManageGoodsActivity, opened with the arguments that screen gives it. */
@RunWith(RobolectricTestRunner.class)
public class ManageGoodsFragmentTest {

    private RecyclerView list;

    private View open() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"13\",\"商品名称\":\"茶叶\",\"销售价\":\"9.9\",\"int_sell\":\"2\"},"
                + "{\"ID\":\"3\",\"商品名称\":\"茶杯\",\"销售价\":\"5\",\"int_sell\":\"0\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ManageGoodsFragment f = new ManageGoodsFragment();
        Bundle args = new Bundle();
        args.putString("CatalogId", "5");
        args.putString("mAccountIdAdmin", "7");
        f.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Map<String, String> sent = TestBackend.awaitRequest("GetProducts");
        assertEquals("7", sent.get("ID"));
        assertEquals("5", sent.get("Menu_one"));
        assertEquals("1", sent.get("CurrentIndex"));
        TestBackend.idleFor(200);
        list = f.getView().findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return f.getView();
    }

    private static int sent(String op) {
        int n = 0;
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                n += op.equals(r.get("OP")) ? 1 : 0;
            }
        }
        return n;
    }

    private View row(int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(i);
    }

    @Test
    public void listsTheGoodsAndTakesOneDownOrPinsIt() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "ProductOnOff", "{\"errorCode\":\"200\",\"data\":\"下架成功\"}");
        TestBackend.answer("MallOrderHandler.ashx", "ProductOrderTop", "{\"errorCode\":\"200\",\"data\":\"置顶成功\"}");
        open();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("茶叶", ((TextView) row(0).findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("￥ 9.9", ((TextView) row(0).findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("已售：2", ((TextView) row(0).findViewById(R.id.tv_sale_num)).getText().toString());

        row(1).findViewById(R.id.tv_on_shelf).performClick();
        Map<String, String> off = TestBackend.awaitRequest("ProductOnOff");
        assertEquals("3", off.get("Product_IDs"));
        assertEquals("0", off.get("bit_On"));
        TestBackend.idleFor(300);
        assertEquals(2, sent("GetProducts"));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());

        row(1).findViewById(R.id.iv_top).performClick();
        assertEquals("3", TestBackend.awaitRequest("ProductOrderTop").get("Product_ID"));
    }

    @Test
    public void takeDownSendsTheTickedGoodsOnly() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "ProductOnOff", "{\"errorCode\":\"500\",\"data\":\"失败\"}");
        View v = open();
        v.findViewById(R.id.tv_xiajia).performClick();
        TestBackend.idleFor(200);
        assertEquals(0, sent("ProductOnOff"));
        row(0).findViewById(R.id.iv_checked).performClick();
        row(1).findViewById(R.id.iv_checked).performClick();
        row(1).findViewById(R.id.iv_checked).performClick();
        v.findViewById(R.id.tv_xiajia).performClick();
        assertEquals("13,", TestBackend.awaitRequest("ProductOnOff").get("Product_IDs"));
    }

    @Test
    public void aRowTakeDownKeepsTheTickedGoodsApart() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "ProductOnOff", "{\"errorCode\":\"500\",\"data\":\"失败\"}");
        View v = open();
        row(1).findViewById(R.id.tv_on_shelf).performClick();
        assertEquals("3", TestBackend.awaitRequest("ProductOnOff").get("Product_IDs"));
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        row(0).findViewById(R.id.iv_checked).performClick();
        v.findViewById(R.id.tv_xiajia).performClick();
        assertEquals("13,", TestBackend.awaitRequest("ProductOnOff").get("Product_IDs"));
    }

    @Test
    public void aReloadDropsTheOldSelectionAndAnEmptyFirstPageShowsEmpty() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "ProductOnOff", "{\"errorCode\":\"200\",\"data\":\"下架成功\"}");
        View v = open();
        row(0).findViewById(R.id.iv_checked).performClick();
        v.findViewById(R.id.tv_xiajia).performClick();
        TestBackend.awaitRequest("ProductOnOff");
        TestBackend.idleFor(300);
        v.findViewById(R.id.tv_xiajia).performClick();
        TestBackend.idleFor(200);
        assertEquals(1, sent("ProductOnOff"));

        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.clearRequests();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(v.findViewById(R.id.refresh), "mListener").onRefresh();
        TestBackend.awaitRequest("GetProducts");
        TestBackend.idleFor(300);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_empty).getVisibility());
    }
}
