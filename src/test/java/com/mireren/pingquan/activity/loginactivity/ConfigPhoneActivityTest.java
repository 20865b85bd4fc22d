package com.mireren.pingquan.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfigPhoneActivityTest {

    private static ConfigPhoneActivity open(String checkCode) throws Exception {
        return open(checkCode, "13800001234");
    }

    private static ConfigPhoneActivity open(String checkCode, String typed) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ThreeLoginHandler.ashx", "ThreePartCheckMobile",
                "{\"errorCode\":\"" + checkCode + "\",\"data\":\"ok\"}");
        ConfigPhoneActivity a = Robolectric.buildActivity(ConfigPhoneActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ConfigPhoneActivity.class).putExtra("id", "9")
                .putExtra("int_type", "2").putExtra("Login_ID", "wx-1").putExtra("NickName", "小明")
                .putExtra("headimgurl", "h.png")).setup().get();
        ((EditText) a.findViewById(R.id.et_username)).setText(typed);
        a.findViewById(R.id.tv_next).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ThreePartCheckMobile");
        assertEquals("2", sent.get("int_type"));
        assertEquals("86", sent.get("QuHao"));
        assertEquals("wx-1", sent.get("Login_ID"));
        assertEquals("13800001234", sent.get("Mobile"));
        return a;
    }

    private static Intent awaitNext(ConfigPhoneActivity a, Class<?> next) throws Exception {
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(next.getName(), i.getComponent().getClassName());
        assertEquals("9", i.getStringExtra("id"));
        assertEquals("2", i.getStringExtra("int_type"));
        assertEquals("wx-1", i.getStringExtra("Login_ID"));
        assertEquals("小明", i.getStringExtra("NickName"));
        assertEquals("h.png", i.getStringExtra("headimgurl"));
        assertEquals("13800001234", i.getStringExtra("phone"));
        return i;
    }

    @Test
    public void aFreeNumberIsConfirmedCodedAndBoundAsNew() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetCode", "{\"errorCode\":\"200\",\"data\":\"已发送\"}");
        ConfigPhoneActivity a = open("200");
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            TestBackend.idleFor(50);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_ok).performClick();
        assertEquals("13800001234", TestBackend.awaitRequest("GetCode").get("Mobile"));
        awaitNext(a, BindNewPhoneActivity.class);
    }

    @Test
    public void aNumberTypedWithSpacesGetsItsCodeSentToTheTrimmedNumber() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetCode", "{\"errorCode\":\"200\",\"data\":\"已发送\"}");
        open("200", " 13800001234 ");
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            TestBackend.idleFor(50);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("13800001234", TestBackend.awaitRequest("GetCode").get("Mobile"));
    }

    @Test
    public void aKnownNumberGoesToBindOldPhone() throws Exception {
        awaitNext(open("404"), BindOldPhoneActivity.class);
    }
}
