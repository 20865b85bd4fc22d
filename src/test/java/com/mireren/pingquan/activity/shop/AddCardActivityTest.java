package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    private AddCardActivity open(Intent intent) {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        return Robolectric.buildActivity(AddCardActivity.class, intent.setClass(RuntimeEnvironment.getApplication(),
                AddCardActivity.class)).setup().get();
    }

    private static void fill(AddCardActivity a, String name, String account, String code) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_input_message_code)).setText(code);
    }

    @Test
    public void bankCardFromWithdrawIsAddedAndGoesBackToWithdrawWithTheBalance() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "AddWithDrawAccountNo", "{\"errorCode\":\"200\",\"data\":\"添加成功\"}");
        AddCardActivity a = open(new Intent().putExtra("from", "1234.50"));
        View chooseBank = a.findViewById(R.id.linear_choose_bank);
        assertEquals(View.GONE, chooseBank.getVisibility());
        a.findViewById(R.id.rb_bank).performClick();
        assertEquals(View.VISIBLE, chooseBank.getVisibility());
        fill(a, "张三", "6222001", "6789");
        a.findViewById(R.id.tv_sure).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AddWithDrawAccountNo");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("张三", sent.get("UserName"));
        assertEquals("6222001", sent.get("CardNo"));
        assertEquals("银行", sent.get("BankName"));
        assertEquals("2", sent.get("int_type"));
        assertEquals("6789", sent.get("verifyMobile"));
        TestBackend.idleFor(200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BalanceWithdrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1234.50", next.getStringExtra("balance"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void alipayFromMyCardJustClosesAndARefusalStays() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "AddWithDrawAccountNo", "{\"errorCode\":\"500\",\"data\":\"验证码错误\"}");
        AddCardActivity a = open(new Intent());
        fill(a, "李四", "a@b.cn", "1");
        a.findViewById(R.id.tv_sure).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AddWithDrawAccountNo");
        assertEquals("支付宝", sent.get("BankName"));
        assertEquals("1", sent.get("int_type"));
        TestBackend.idleFor(200);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());

        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "AddWithDrawAccountNo", "{\"errorCode\":\"200\",\"data\":\"添加成功\"}");
        a.findViewById(R.id.tv_sure).performClick();
        TestBackend.awaitRequest("AddWithDrawAccountNo");
        TestBackend.idleFor(200);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        TestBackend.clearRequests();
        AddCardActivity a = open(new Intent());
        fill(a, "李四", "a@b.cn", "1");
        ((EditText) a.findViewById(R.id.et_account)).setText("");
        a.findViewById(R.id.tv_sure).performClick();
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
    }
}
