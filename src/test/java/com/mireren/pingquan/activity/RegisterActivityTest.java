package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static RegisterActivity open() {
        TestBackend.clearRequests();
        return Robolectric.buildActivity(RegisterActivity.class, new android.content.Intent(
                RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("phone", "13800001234")).setup().get();
    }

    private static void fill(RegisterActivity a, String code, String pw, String pw2) {
        ((EditText) a.findViewById(R.id.et_yzm)).setText(code);
        ((EditText) a.findViewById(R.id.et_password)).setText(pw);
        ((EditText) a.findViewById(R.id.et_passwordyanzheng)).setText(pw2);
        a.findViewById(R.id.tv_register).performClick();
    }

    private static void awaitToast(String text) throws Exception {
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeThenRegisterHandsNumberAndPasswordBackToLogin() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetCode", "{\"errorCode\":\"200\",\"data\":\"已发送\"}");
        TestBackend.answer("UserHandler.ashx", "Register", "{\"errorCode\":200,\"data\":{\"Member_ID\":\"42\"}}");
        RegisterActivity a = open();
        assertEquals("13800001234", ((EditText) a.findViewById(R.id.et_username)).getText().toString());
        a.findViewById(R.id.tv_get_yzm).performClick();
        Map<String, String> code = TestBackend.awaitRequest("GetCode");
        assertEquals("13800001234", code.get("Mobile"));
        assertEquals("1", code.get("sendType"));
        assertEquals("86", code.get("QuHao"));
        awaitToast("已发送");
        fill(a, "1234", "pw", "pw");
        Map<String, String> reg = TestBackend.awaitRequest("Register");
        assertEquals("13800001234", reg.get("Mobile"));
        assertEquals("1234", reg.get("verifyMobile"));
        assertEquals("pw", reg.get("password"));
        awaitToast("注册成功");
        assertTrue(a.isFinishing());
        assertEquals(NewLoginActivity.REGISTER_SUCCESS, shadowOf(a).getResultCode());
        assertEquals("13800001234", shadowOf(a).getResultIntent().getStringExtra("username"));
        assertEquals("pw", shadowOf(a).getResultIntent().getStringExtra("password"));
    }

    @Test
    public void mismatchedOrEmptyFieldsSendNothingAndARefusalShowsItsText() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Register", "{\"errorCode\":\"500\",\"data\":\"验证码错误\"}");
        RegisterActivity a = open();
        fill(a, "1234", "pw", "px");
        assertEquals("两次输入的密码必须一致", ShadowToast.getTextOfLatestToast());
        fill(a, "", "pw", "pw");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        fill(a, "1234", "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"Register".equals(r.get("OP")));
            }
        }
        fill(a, "9999", "pw", "pw");
        TestBackend.awaitRequest("Register");
        awaitToast("验证码错误");
        assertTrue(!a.isFinishing());
    }

    @Test
    public void anEmptyAreaCodeAnswerLeavesTheScreenUsable() throws Exception {
        TestBackend.answer("ThreeLoginHandler.ashx", "LoadAccount_Country", "");
        RegisterActivity a = open();
        TestBackend.awaitRequest("LoadAccount_Country");
        TestBackend.idleFor(300);
        TestBackend.answer("ThreeLoginHandler.ashx", "LoadAccount_Country", "{\"errorCode\":\"404\"}");
        assertTrue(!a.isFinishing());
    }
}
