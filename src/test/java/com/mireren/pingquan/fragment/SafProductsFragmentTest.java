package com.mireren.pingquan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafProductsFragmentTest {

    @Test
    public void listsTheCategorysGoodsAndOpensOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"88\","
                + "\"商品名称\":\"茶叶\",\"销售价\":\"99\",\"一句话描述\":\"明前\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SafProductsFragment f = new SafProductsFragment();
        Bundle args = new Bundle();
        args.putString("CatalogId", "31");
        args.putString("catalogName", "美食");
        f.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertEquals("31", TestBackend.awaitRequest("GetProducts").get("Catalog_one"));
        TestBackend.idleFor(300);
        RecyclerView goods = f.getView().findViewById(R.id.grid_goods);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 3000);
        View item = goods.getChildAt(0);
        assertEquals("茶叶", ((TextView) item.findViewById(R.id.tv_shopname)).getText().toString());
        assertEquals("￥ 99", ((TextView) item.findViewById(R.id.tv_price)).getText().toString());
        item.findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("id"));
    }
}
