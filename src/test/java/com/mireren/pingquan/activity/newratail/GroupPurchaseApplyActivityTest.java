package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import tencent.tls.tools.MD5;

@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseApplyActivityTest {

    private static final String H = "NewNeatailHandler.ashx";

    private static GroupPurchaseApplyActivity open(String payTypes) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetAccountProductPayStyle", payTypes);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        GroupPurchaseApplyActivity a = Robolectric.buildActivity(GroupPurchaseApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupPurchaseApplyActivity.class).putExtra("ID", "55")
                        .putExtra("Account_ID_Current", "9").putExtra("name", "双人套餐").putExtra("price", "30")
                        .putExtra("Account_ID", "9").putExtra("user_Group_ID", "1")).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetAccountProductPayStyle");
        assertEquals("55", sent.get("Product_ID"));
        assertEquals("9", sent.get("Account_ID_Current"));
        TestBackend.idleFor(200);
        RecyclerView types = a.findViewById(R.id.rv_apply_type);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        return a;
    }

    private static String text(GroupPurchaseApplyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void placesTheOrderAndPaysFromTheBalance() throws Exception {
        TestBackend.answer(H, "OrderNmAdd", "{\"errorCode\":\"200\",\"data\":\"901\"}");
        TestBackend.answer("MallHandler.ashx", "BalancePay", "{\"errorCode\":\"200\",\"data\":\"支付成功\"}");
        GroupPurchaseApplyActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"System_Class_ID\":\"23\",\"payName\":\"余额\",\"Balance\":\"100\"}]}");
        assertEquals("双人套餐", text(a, R.id.tv_gp_name));
        assertEquals("确认支付 ￥30", text(a, R.id.tv_apply));
        a.findViewById(R.id.tv_add).performClick();
        assertEquals("￥ 60.0", text(a, R.id.tv_gp_heji));
        assertEquals("确认支付 ￥60.00", text(a, R.id.tv_apply));
        a.findViewById(R.id.tv_apply).performClick();
        Map<String, String> order = TestBackend.awaitRequest("OrderNmAdd");
        assertEquals("55", order.get("Product_ID"));
        assertEquals("2", order.get("Num"));
        assertEquals("23", order.get("pay_type"));
        assertEquals("", order.get("o2o_Account_CouponUsed_ID"));
        TestBackend.idleFor(200);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_password)).setText("123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        Map<String, String> pay = TestBackend.awaitRequest("BalancePay");
        assertEquals("901", pay.get("OrderNm_ID"));
        assertEquals(MD5.toMD5("123456"), pay.get("P"));
        TestBackend.idleFor(200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("orderNm_state_ID", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void couponLowersThePriceAndARejectedCouponIsDropped() throws Exception {
        TestBackend.answer(H, "OrderNmAdd", "{\"errorCode\":\"503\",\"data\":\"优惠券不可用\"}");
        GroupPurchaseApplyActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"System_Class_ID\":\"19\",\"payName\":\"支付宝\",\"Balance\":\"0\"}]}");
        a.findViewById(R.id.tv_jian).performClick();
        assertEquals("确认支付 ￥30", text(a, R.id.tv_apply));
        a.findViewById(R.id.rl_use_coupon).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(CouponUseActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("num", 0));
        assertEquals("55", pick.getStringExtra("Product_ID"));
        assertEquals("9", pick.getStringExtra("Account_ID"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", "11").putExtra("money", "20.0"));
        assertEquals("确认支付 ￥10.00", text(a, R.id.tv_apply));
        assertEquals("-￥20.00", text(a, R.id.tv_gp_youhui));
        a.findViewById(R.id.tv_apply).performClick();
        assertEquals("11", TestBackend.awaitRequest("OrderNmAdd").get("o2o_Account_CouponUsed_ID"));
        TestBackend.idleFor(200);
        assertEquals("-￥ 0.00", text(a, R.id.tv_gp_youhui));

        a = open("{\"errorCode\":\"404\"}");
        a.findViewById(R.id.tv_apply).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }
}
