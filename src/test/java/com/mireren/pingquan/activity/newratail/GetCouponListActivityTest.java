package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.MyCitiesActivity;
import com.mireren.pingquan.fragment.CouponUseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GetCouponListActivityTest {

    @Test
    public void listsWhoClaimedAndWhoUsedTheCoupon() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrder.ashx", "GetGroupMemberList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":77,"
                + "\"Name\":\"张三\",\"headimgurl\":\"\",\"pubdate_last\":\"2026-12-01 10:00:00\",\"UseType\":\"2\"}]}");
        GetCouponListActivity a = Robolectric.buildActivity(GetCouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetCouponListActivity.class).putExtra("couponName", "满100减20")
                        .putExtra("Coupon_ID", 7).putExtra("account_id_admin", 9)).setup().get();
        assertEquals("满100减20", ((TextView) a.findViewById(R.id.tv_coupon_name)).getText().toString());
        TestBackend.awaitRequest("GetGroupMemberList");
        TestBackend.idleFor(300);
        Map<String, Map<String, String>> byType = new HashMap<>();
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                if ("GetGroupMemberList".equals(r.get("OP"))) {
                    byType.put(r.get("Type"), r);
                }
            }
        }
        assertEquals("7", byType.get("0").get("Coupon_ID"));
        assertEquals("9", byType.get("1").get("Account_ID"));

        Map<Integer, View> rows = new HashMap<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CouponUseFragment)) {
                continue;
            }
            RecyclerView list = f.getView().findViewById(R.id.rl_coupon_list);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            rows.put(f.getArguments().getInt("type"), list.getChildAt(0));
        }
        View claimed = rows.get(0);
        assertEquals("张三", ((TextView) claimed.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2026-12-01", ((TextView) claimed.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.GONE, claimed.findViewById(R.id.tv_type).getVisibility());
        TextView used = rows.get(1).findViewById(R.id.tv_type);
        assertEquals(View.VISIBLE, used.getVisibility());
        assertEquals("商城订单", used.getText().toString());
        claimed.findViewById(R.id.linearLayout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCitiesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("userId"));
    }
}
