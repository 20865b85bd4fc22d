package com.mireren.pingquan.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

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
public class BindPhoneActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void forgetTheAnswer() throws Exception {
        TestBackend.answer("ThreeLoginHandler.ashx", "ThreePartOldMobileLogin", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void aRefusedBindClosesTheLoadingDialogAndSaysSo() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ThreeLoginHandler.ashx", "ThreePartOldMobileLogin", "{\"errorCode\":\"500\"}");
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class, new Intent(app, BindPhoneActivity.class)
                .putExtra("id", "9").putExtra("int_type", "2").putExtra("Login_ID", "wx-1")).setup().get();
        ((EditText) a.findViewById(R.id.et_username)).setText("13800001234");
        ((EditText) a.findViewById(R.id.et_password)).setText("secret");
        a.findViewById(R.id.tv_register).performClick();
        assertEquals("13800001234", TestBackend.awaitRequest("ThreePartOldMobileLogin").get("Mobile"));
        for (int i = 0; i < 100 && !"用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEnteredNumberGetsACodeAndTheBindSendsItForTheNewNumber() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetCode", "{\"errorCode\":\"200\",\"data\":\"已发送\"}");
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class, new Intent(app, BindPhoneActivity.class)
                .putExtra("id", "9").putExtra("int_type", "2").putExtra("Login_ID", "wx-1")).setup().get();
        ((EditText) a.findViewById(R.id.et_username)).setText("13900005678");
        a.findViewById(R.id.tv_get_yzm).performClick();
        TestBackend.awaitRequest("GetCode", "Mobile", "13900005678");
        for (int i = 0; i < 100 && !"已发送".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        ((EditText) a.findViewById(R.id.et_yzm)).setText("4321");
        ((EditText) a.findViewById(R.id.et_password)).setText("secret");
        a.findViewById(R.id.tv_register).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ThreePartNewMobileLogin");
        assertEquals("13900005678", sent.get("Mobile"));
        assertEquals("4321", sent.get("Code"));
    }
}
