package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** The A–Z brand list (nothing opens it): a brand opens its application, "已申请" the applied brands. */
@RunWith(RobolectricTestRunner.class)
public class BrandApplicationListActivityTest {

    @Test
    public void opensABrandsApplicationOrTheAppliedBrands() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "PARENT_ID", "3");
        TestBackend.answer("CommonHandler.ashx", "Getuser_Group_Type", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"1\",\"int_Order_ABC\":\"H\"}]}");
        TestBackend.answer("WxHandle.ashx", "Get_shopList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"site_title\":\"花园茶叶\",\"int_Order_ABC\":\"H\"},{\"ID\":\"6\",\"site_title\":\"海鲜\",\"int_Order_ABC\":\"H\"}]}");
        BrandApplicationListActivity a = Robolectric.buildActivity(BrandApplicationListActivity.class).setup().visible().get();
        TestBackend.awaitRequest("Get_shopList");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv);
        for (int i = 0; i < 40 && rv.getChildCount() < 2; i++) {
            TestBackend.idleFor(50);
        }
        View second = rv.getChildAt(1);
        assertEquals("海鲜", ((TextView) second.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.linear_zimu).getVisibility());
        second.findViewById(R.id.lin_click).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BrandApplicationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("acid"));

        a.findViewById(R.id.tv_has_applied).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(BrandHasAppliedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("USER_ID"));
        assertEquals("3", next.getStringExtra("Member_ID_Parent"));
    }
}
