package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseOrderDetailActivityTest {

    private static GroupPurchaseOrderDetailActivity open(String mobile, String paid) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetOrderInfo", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"501\","
                + "\"OrderID\":\"201901021234\",\"商品名称\":\"双人套餐\",\"Num\":\"2\",\"OrderNm_state_ID\":\"20\",\"pay_type\":\"552\","
                + "\"订单_总额\":\"88\",\"订单_总额_已付\":\"80\",\"PaidMoney\":\"" + paid + "\",\"Mobile\":\"" + mobile + "\","
                + "\"RealName\":\"张三\",\"订单_店铺_备注\":\"少辣\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        GroupPurchaseOrderDetailActivity a = Robolectric.buildActivity(GroupPurchaseOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupPurchaseOrderDetailActivity.class)
                        .putExtra("ID", "501").putExtra("Account_ID_Current", 9)).setup().get();
        assertEquals("501", TestBackend.awaitRequest("GetOrderInfo").get("OrderNm_ID"));
        TestBackend.idleFor(200);
        return a;
    }

    @After
    public void resetOrderAnswer() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "GetOrderInfo", "{\"errorCode\":\"404\"}");
    }

    private static String text(GroupPurchaseOrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shopSeesTheOrderAndEditsItsRemark() throws Exception {
        GroupPurchaseOrderDetailActivity a = open("13800000000", "80");
        assertEquals("订单状态： 待处理", text(a, R.id.tv_state));
        assertEquals("付款时间", text(a, R.id.tv_order_date));
        assertEquals("微信支付", text(a, R.id.tv_pay_type));
        assertEquals("数量：2", text(a, R.id.tv_count));
        assertEquals("￥80", text(a, R.id.tv_pay_money));
        assertEquals("2019 0102 1234", text(a, R.id.tv_order_detail_num));
        a.findViewById(R.id.tv_remark).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ModifyOrderRemarkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("Account_ID_Current", 0));
        assertEquals("501", next.getStringExtra("ID"));
        assertEquals("少辣", next.getStringExtra("remark"));
        a.findViewById(R.id.rl_enter_code).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(CouponCodeUseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("Account_ID_Current", 0));
    }

    @Test
    public void aScannedCouponCodeOpensItsResult() throws Exception {
        GroupPurchaseOrderDetailActivity a = open("13800000000", "80");
        a.findViewById(R.id.rl_scan_code).performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("QJ2019");
        form.getChildAt(1).performClick();
        shadowOf(a).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CapturResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QJ2019", next.getStringExtra("result"));
        assertEquals(9, next.getIntExtra("Account_ID_Current", 0));
    }

    @Test
    public void callButtonIgnoresASecondTapWithinASecond() throws Exception {
        GroupPurchaseOrderDetailActivity a = open("13800000000", "-1");
        assertEquals("￥ 0.00", text(a, R.id.tv_pay_money));
        a.findViewById(R.id.iv_mobile).performClick();
        a.findViewById(R.id.iv_mobile).performClick();
        assertEquals("tel:13800000000", shadowOf(a).getNextStartedActivity().getDataString());
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.iv_mobile).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());

        a = open("", "80");
        a.findViewById(R.id.iv_mobile).performClick();
        assertEquals("获取用户手机号失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anErrorReplyOnReturnKeepsTheLoadedOrder() throws Exception {
        open("13800000000", "80");
        TestBackend.clearRequests();
        ActivityController<GroupPurchaseOrderDetailActivity> c = Robolectric.buildActivity(GroupPurchaseOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupPurchaseOrderDetailActivity.class)
                        .putExtra("ID", "501").putExtra("Account_ID_Current", 9)).setup();
        TestBackend.awaitRequest("GetOrderInfo");
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetOrderInfo", "{\"errorCode\":\"500\"}");
        c.pause().resume();
        TestBackend.awaitRequest("GetOrderInfo");
        TestBackend.idleFor(200);
        c.get().findViewById(R.id.tv_remark).performClick();
        assertEquals("少辣", shadowOf(c.get()).getNextStartedActivity().getStringExtra("remark"));
    }
}
