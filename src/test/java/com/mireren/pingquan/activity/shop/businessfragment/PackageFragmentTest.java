package com.mireren.pingquan.activity.shop.businessfragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.PackageDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** One parcel tab of PackageDetailActivity, opened with the arguments that screen gives it. */
@RunWith(RobolectricTestRunner.class)
public class PackageFragmentTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheParcelsGoodsAndItsTrace() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetWuLiu", "{\"data\":{\"data\":["
                + "{\"context\":\"派送中\",\"ftime\":\"2026-12-02 09:00\"},{\"context\":\"已揽收\",\"ftime\":\"2026-12-01 18:00\"}]}}");
        PackageDetailBean.DataBean parcel = new Gson().fromJson("{\"LogisId\":\"SF100\",\"LogisCode\":\"shunfeng\","
                + "\"LogisName\":\"顺丰\",\"products\":[{\"商品名称\":\"茶叶\",\"最低销售价\":\"9.9\",\"Num_发货\":\"2\"}]}",
                PackageDetailBean.DataBean.class);
        Bundle args = new Bundle();
        args.putString("logisId", parcel.getLogisId());
        args.putString("logisCode", parcel.getLogisCode());
        args.putString("LogisName", parcel.getLogisName());
        args.putSerializable("list", parcel.getProducts());
        PackageFragment f = new PackageFragment();
        f.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();

        Map<String, String> sent = TestBackend.awaitRequest("GetWuLiu");
        assertEquals("SF100", sent.get("LogisId"));
        assertEquals("shunfeng", sent.get("LogisCode"));
        TestBackend.idleFor(200);
        View v = f.getView();
        assertEquals("顺丰：SF100", text(v, R.id.tv_kauitiname));
        RecyclerView goods = v.findViewById(R.id.rv_products);
        RecyclerView trace = v.findViewById(R.id.rv_list);
        for (RecyclerView r : new RecyclerView[] {goods, trace}) {
            r.measure(0, 0);
            r.layout(0, 0, 1000, 3000);
        }
        assertEquals("茶叶", text(goods.getChildAt(0), R.id.tv_goods_name));
        assertEquals("￥ 9.9", text(goods.getChildAt(0), R.id.tv_goods_price));
        assertEquals("x 2", text(goods.getChildAt(0), R.id.tv_num));
        assertEquals(2, trace.getAdapter().getItemCount());
        assertEquals("派送中", text(trace.getChildAt(0), R.id.tv_wuliu));
        assertEquals("2026-12-01 18:00", text(trace.getChildAt(1), R.id.tv_wuliu_time));
    }
}
