package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.widget.EasyFlipView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyCouponListActivityTest {

    private static MyCouponListActivity open(String list) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrder.ashx", "GetMyCoupon", list);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        MyCouponListActivity a = Robolectric.buildActivity(MyCouponListActivity.class).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetMyCoupon");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("1", sent.get("CurrentIndex"));
        TestBackend.idleFor(200);
        return a;
    }

    @After
    public void resetCouponAnswers() throws Exception {
        TestBackend.answer("MallOrder.ashx", "GetMyCoupon", "{\"errorCode\":\"404\"}");
        TestBackend.answer("MallOrderHandler.ashx", "CouponDetail", "{\"errorCode\":\"404\"}");
    }

    private static final String ONE_COUPON = "{\"errorCode\":\"200\",\"data\":[{\"id\":31,\"CouponName\":\"满50减5\","
            + "\"site_title\":\"某某店\",\"fullname\":\"平台\",\"Valid_begindate\":\"2026-12-01\","
            + "\"Valid_enddate\":\"2026-12-31\",\"CouponInstructions\":\"周末可用\",\"CouponSaleMoney\":5.0}]}";

    private static View row(MyCouponListActivity a, int i) {
        RecyclerView list = a.findViewById(R.id.rl_coupon_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsCouponsAndATapShowsTheCode() throws Exception {
        TestBackend.answer("MallOrderHandler.ashx", "CouponDetail", "{\"errorCode\":\"200\",\"data\":"
                + "{\"SN\":\"SN-001\",\"SNCode\":\"\",\"CouponSaleMoney\":5.0,\"CouponName\":\"满50减5\"}}");
        MyCouponListActivity a = open(ONE_COUPON);
        assertEquals(View.GONE, a.findViewById(R.id.rl_empty).getVisibility());
        View r = row(a, 0);
        assertEquals("某某店", text(r, R.id.tv_fullname));
        assertEquals(" 至 2026-12-31", text(r, R.id.tv_valid_endtime));
        assertEquals("5.0", text(r, R.id.tv_coupon_sale_money));
        r.performClick();
        assertEquals("31", TestBackend.awaitRequest("CouponDetail").get("CouponID"));
        TestBackend.idleFor(200);
        r = row(a, 0);
        assertFalse(((EasyFlipView) r.findViewById(R.id.easyFlipView2)).isFrontSide());
        assertEquals("SN-001", text(r, R.id.tv_quanma));
        assertEquals("满50减5", text(r, R.id.tv_couponname_back));
    }

    @Test
    public void noCouponsShowsTheEmptyView() throws Exception {
        MyCouponListActivity a = open("{\"errorCode\":\"404\"}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void anEmptyReplyLeavesTheScreenUsable() throws Exception {
        MyCouponListActivity a = open("");
        assertEquals(View.GONE, a.findViewById(R.id.img_dialog).getVisibility());
    }

    @Test
    public void aDetailReplyWithoutDataStopsTheSpinner() throws Exception {
        TestBackend.answer("MallOrderHandler.ashx", "CouponDetail", "{\"errorCode\":\"404\",\"message\":\"无此券\"}");
        MyCouponListActivity a = open(ONE_COUPON);
        row(a, 0).performClick();
        TestBackend.awaitRequest("CouponDetail");
        TestBackend.idleFor(200);
        assertEquals(View.GONE, a.findViewById(R.id.img_dialog).getVisibility());
        assertEquals("", SPUtils.getPrefString(a, "31", ""));
    }

    @Test
    public void oneScrollAtTheBottomAsksForTheNextPageOnly() throws Exception {
        MyCouponListActivity a = open(ONE_COUPON);
        TestBackend.clearRequests();
        RecyclerView list = (RecyclerView) row(a, 0).getParent();
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        for (int s : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_IDLE}) {
            state.invoke(list, s);
        }
        assertEquals("2", TestBackend.awaitRequest("GetMyCoupon").get("CurrentIndex"));
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(1, TestBackend.SERVER.requests.size());
        }
    }
}
