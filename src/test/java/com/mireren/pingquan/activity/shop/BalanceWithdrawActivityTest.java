package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.WithdrawAccountBean;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BalanceWithdrawActivityTest {
    private static final String CARD = "{\"errorCode\":\"200\",\"data\":[{\"ID\":7,\"BankName\":\"工商银行\",\"CardNo\":\"6222001\",\"UserName\":\"张三\"}]}";

    private BalanceWithdrawActivity open(String accounts) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "GetWithDrawList", accounts);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "phonevalue", "13800001234");
        BalanceWithdrawActivity a = Robolectric.buildActivity(BalanceWithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BalanceWithdrawActivity.class)
                        .putExtra("balance", "1,234.50")).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetWithDrawList").get("Member_ID"));
        TestBackend.idleFor(200);
        return a;
    }

    private static void assertNoWithdrawSent() throws InterruptedException {
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"TixianApply".equals(r.get("OP")));
            }
        }
    }

    @Test
    public void withdrawSendsCodeAndAmountToTheFirstAccountThenShowsTheRequest() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetQrCode", "{\"errorCode\":\"200\"}");
        TestBackend.answer("ShopMallHandler.ashx", "TixianApply", "{\"errorCode\":\"200\",\"data\":\"申请成功\",\"ID\":\"55\"}");
        BalanceWithdrawActivity a = open(CARD);
        assertEquals("6222001(张三)", ((TextView) a.findViewById(R.id.tv_account_name)).getText().toString());
        assertEquals("可提现余额 ¥ 1234.50", ((TextView) a.findViewById(R.id.tv_can_withdraw_balance)).getText().toString());

        a.findViewById(R.id.tv_re_message_code).performClick();
        assertEquals("13800001234", TestBackend.awaitRequest("GetQrCode").get("Mobile"));
        TestBackend.idleFor(200);
        assertEquals("已向尾号1234的手机发送验证码", ((TextView) a.findViewById(R.id.tv_have_sent_code)).getText().toString());

        a.findViewById(R.id.tv_withdraw_all).performClick();
        ((EditText) a.findViewById(R.id.et_input_message_code)).setText("6789");
        a.findViewById(R.id.tv_sure_withdraw).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("TixianApply");
        assertEquals("1234.50", sent.get("JinE"));
        assertEquals("6789", sent.get("verifyMobile"));
        assertEquals("7", sent.get("BankAccount_ID"));
        assertEquals("13800001234", sent.get("Mobile"));
        TestBackend.idleFor(200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TiXianDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void amountAboveTheBalanceSendsNothing() throws Exception {
        BalanceWithdrawActivity a = open(CARD);
        ((EditText) a.findViewById(R.id.et_input_message_code)).setText("6789");
        ((EditText) a.findViewById(R.id.et_input_withdraw)).setText("1234.51");
        a.findViewById(R.id.tv_sure_withdraw).performClick();
        assertNoWithdrawSent();
    }

    @Test
    public void noAccountOpensAddCardWithTheBalance() throws Exception {
        BalanceWithdrawActivity a = open("{\"errorCode\":\"404\"}");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1234.50", next.getStringExtra("from"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cardChosenInMyCardReplacesTheAccount() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "TixianApply", "{\"errorCode\":\"500\",\"data\":\"验证码错误\"}");
        BalanceWithdrawActivity a = open(CARD);
        TestBackend.tap(a.findViewById(R.id.tv_account_name));
        TestBackend.idleFor(50);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCardActivity.class.getName(), pick.getComponent().getClassName());
        WithdrawAccountBean bean = new Gson().fromJson(
                "{\"data\":[{\"ID\":9,\"BankName\":\"支付宝\",\"CardNo\":\"a@b.cn\",\"UserName\":\"李四\"}]}",
                WithdrawAccountBean.class);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("bean", bean.getData().get(0)));
        assertEquals("a@b.cn(李四)", ((TextView) a.findViewById(R.id.tv_account_name)).getText().toString());
        ((EditText) a.findViewById(R.id.et_input_message_code)).setText("1");
        ((EditText) a.findViewById(R.id.et_input_withdraw)).setText("10");
        a.findViewById(R.id.tv_sure_withdraw).performClick();
        assertEquals("9", TestBackend.awaitRequest("TixianApply").get("BankAccount_ID"));
        TestBackend.idleFor(200);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @After
    public void resetAnswers() throws Exception {
        TestBackend.answer("MallOrderHandler.ashx", "GetWithDrawList", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void aLoneDecimalPointKeepsTheScreenOpenAndSendsNothing() throws Exception {
        BalanceWithdrawActivity a = open(CARD);
        ((EditText) a.findViewById(R.id.et_input_message_code)).setText("6789");
        ((EditText) a.findViewById(R.id.et_input_withdraw)).setText(".");
        a.findViewById(R.id.tv_sure_withdraw).performClick();
        assertNoWithdrawSent();
        assertTrue(!a.isFinishing());
    }

    @Test
    public void theAmountAloneSendsNothingUntilTheCodeIsTyped() throws Exception {
        BalanceWithdrawActivity a = open(CARD);
        ((EditText) a.findViewById(R.id.et_input_withdraw)).setText("10");
        a.findViewById(R.id.tv_sure_withdraw).performClick();
        assertNoWithdrawSent();
        ((EditText) a.findViewById(R.id.et_input_message_code)).setText("6789");
        a.findViewById(R.id.tv_sure_withdraw).performClick();
        assertEquals("10", TestBackend.awaitRequest("TixianApply").get("JinE"));
    }

    @Test
    public void anAccountListWithoutErrorCodeClosesWithAMessage() throws Exception {
        BalanceWithdrawActivity a = open("{\"data\":[]}");
        assertEquals("获取提现账户失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
