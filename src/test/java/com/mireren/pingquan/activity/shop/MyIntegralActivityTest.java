package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest {

    @Test
    public void listsThePointsRecords() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetMemberIntegrals", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Remarks\":\"签到\",\"pubdate\":\"2026-12-01\",\"value\":5},"
                + "{\"Remarks\":\"兑换\",\"pubdate\":\"2026-12-02\",\"value\":-20}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        MyIntegralActivity a = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetMemberIntegrals").get("Member_ID"));
        TestBackend.idleFor(200);
        RecyclerView list = a.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        assertEquals(2, list.getAdapter().getItemCount());
        View gain = list.getChildAt(0);
        assertEquals("签到", ((TextView) gain.findViewById(R.id.tv_item_order)).getText().toString());
        assertEquals("+ 5", ((TextView) gain.findViewById(R.id.tv_item_order_price)).getText().toString());
        assertEquals("- 20.0", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item_order_price)).getText().toString());
    }
}
