package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChargeBalanceActivityTest {

    private ChargeBalanceActivity open() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":["
                + "{\"System_Class_ID\":\"19\",\"payName\":\"支付宝\"},{\"System_Class_ID\":\"23\",\"payName\":\"余额\"},"
                + "{\"System_Class_ID\":\"246\",\"payName\":\"微信\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ChargeBalanceActivity a = Robolectric.buildActivity(ChargeBalanceActivity.class).setup().get();
        TestBackend.awaitRequest("GetAccountProductPayStyle");
        TestBackend.idleFor(200);
        ((EditText) a.findViewById(R.id.et_input_charge)).setText("50");
        return a;
    }

    @Test
    public void rechargeSendsTheAmountAndTheChosenPayTypeButNotBalance() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "ChongZhi", "{\"errorCode\":\"500\",\"data\":\"暂停充值\"}");
        ChargeBalanceActivity a = open();
        RecyclerView types = a.findViewById(R.id.recycler_pay_type);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        assertEquals(2, types.getAdapter().getItemCount());
        types.getChildAt(1).performClick();
        a.findViewById(R.id.tv_sure).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ChongZhi");
        assertEquals("50", sent.get("Amounts"));
        assertEquals("246", sent.get("PayType"));
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(200);
        assertEquals("暂停充值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayResult9000OpensTheSuccessPageOthersStay() throws Exception {
        ChargeBalanceActivity a = open();
        a.mHandler.obtainMessage(1002, "resultStatus={6001};memo={用户取消};result={}").sendToTarget();
        TestBackend.idleFor(50);
        assertNull(shadowOf(a).getNextStartedActivity());
        a.mHandler.obtainMessage(1002, "resultStatus={9000};memo={};result={ok}").sendToTarget();
        TestBackend.idleFor(50);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeSuccsessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付宝", next.getStringExtra("account"));
        assertEquals("50", next.getStringExtra("money"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void weChatPaySuccessEventCloses() throws Exception {
        ChargeBalanceActivity a = open();
        EventBus.getDefault().post(new AnyEventType("paySuccess"));
        TestBackend.idleFor(50);
        assertEquals("微信充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "ChongZhi", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void aRefusedRechargeClosesTheProgressDialog() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "ChongZhi", "{\"errorCode\":\"500\",\"data\":\"暂停充值\"}");
        ChargeBalanceActivity a = open();
        a.findViewById(R.id.tv_sure).performClick();
        TestBackend.awaitRequest("ChongZhi");
        TestBackend.idleFor(200);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paySuccessDuringTheCodeCountdownStillCloses() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "phonevalue", "13800001234");
        ChargeBalanceActivity a = open();
        a.findViewById(R.id.tv_re_message_code).performClick();
        EventBus.getDefault().post(new AnyEventType("paySuccess"));
        TestBackend.idleFor(50);
        assertTrue(ShadowToast.showedToast("微信充值成功"));
        assertTrue(a.isFinishing());
    }
}
