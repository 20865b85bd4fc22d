package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CouponUseActivityTest {

    private static CouponUseActivity open() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrder.ashx", "GetAccountCouponUsed", "{\"errorCode\":\"200\",\"data\":["
                + "{\"id\":11,\"CouponName\":\"满100减20\",\"site_title\":\"某某店\",\"CouponInstructions\":\"周末可用|限堂食\","
                + "\"Valid_begindate\":\"2026-12-01\",\"Valid_enddate\":\"2026-12-31\",\"CouponSaleMoney\":20.0,\"int_state\":0},"
                + "{\"id\":12,\"CouponName\":\"满50减5\",\"CouponInstructions\":\"\",\"CouponSaleMoney\":5.0,\"int_state\":1}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        CouponUseActivity a = Robolectric.buildActivity(CouponUseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponUseActivity.class).putExtra("num", 2)
                        .putExtra("Product_ID", "55").putExtra("user_Group_ID", "1").putExtra("Account_ID", "9"))
                .setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetAccountCouponUsed");
        assertEquals("2", sent.get("Num"));
        assertEquals("55", sent.get("Product_ID"));
        assertEquals("9", sent.get("Account_ID"));
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(200);
        return a;
    }

    private static View row(CouponUseActivity a, int i) {
        RecyclerView list = a.findViewById(R.id.rv_group_buying);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(i);
    }

    @Test
    public void pickingAUsableCouponReturnsItsIdAndMoney() throws Exception {
        CouponUseActivity a = open();
        View r = row(a, 0);
        assertEquals("满100减20", ((TextView) r.findViewById(R.id.tv_coupon_use_biaozhun)).getText().toString());
        assertEquals("限堂食", ((TextView) r.findViewById(R.id.tv_des2)).getText().toString());
        row(a, 1).performClick();
        assertEquals("该优惠券不可使用", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        r.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("11", shadowOf(a).getResultIntent().getStringExtra("id"));
        assertEquals("20.0", shadowOf(a).getResultIntent().getStringExtra("money"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingWithoutAPickReturnsNoCoupon() throws Exception {
        CouponUseActivity a = open();
        a.findViewById(R.id.img_back_trans).performClick();
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("id"));
        assertEquals("0.00", shadowOf(a).getResultIntent().getStringExtra("money"));
        assertTrue(a.isFinishing());
    }

    @After
    public void serverDefault() throws Exception {
        TestBackend.answer("MallOrder.ashx", "GetAccountCouponUsed", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void aRefreshThatFindsNoCouponsShowsTheEmptyView() throws Exception {
        CouponUseActivity a = open();
        TestBackend.answer("MallOrder.ashx", "GetAccountCouponUsed", "{\"errorCode\":\"404\"}");
        TestBackend.clearRequests();
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh_widget);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        TestBackend.awaitRequest("GetAccountCouponUsed", "CurrentIndex", "1");
        TestBackend.idleFor(200);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_group_buying)).getAdapter().getItemCount());
    }

    @Test
    public void oneDragAtTheEndAsksForOnePage() throws Exception {
        CouponUseActivity a = open();
        TestBackend.clearRequests();
        RecyclerView list = a.findViewById(R.id.rv_group_buying);
        Method state = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        state.setAccessible(true);
        list.scrollBy(0, 5000);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        TestBackend.awaitRequest("GetAccountCouponUsed", "CurrentIndex", "2");
        TestBackend.idleFor(300);
        int pages = 0;
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                pages += "GetAccountCouponUsed".equals(r.get("OP")) ? 1 : 0;
            }
        }
        assertEquals(1, pages);
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
