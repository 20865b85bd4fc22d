package com.mireren.pingquan.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BindNewPhoneActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private BindNewPhoneActivity open(String answer) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(app, "USER_ID", "");
        TestBackend.answer("ThreeLoginHandler.ashx", "ThreePartNewMobileLogin", answer);
        TestBackend.answer("CommonHandler.ashx", "GetMemberParents", "{\"errorCode\":\"200\",\"data\":[]}");
        BindNewPhoneActivity a = Robolectric.buildActivity(BindNewPhoneActivity.class, new Intent(app, BindNewPhoneActivity.class)
                .putExtra("id", "9").putExtra("int_type", "2").putExtra("Login_ID", "wx-1").putExtra("NickName", "微信名")
                .putExtra("headimgurl", "w.png").putExtra("phone", "13800001234")).setup().get();
        ((EditText) a.findViewById(R.id.et_yzm)).setText("1234");
        ((EditText) a.findViewById(R.id.et_password)).setText("secret");
        a.findViewById(R.id.tv_register).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ThreePartNewMobileLogin");
        assertEquals("13800001234", sent.get("Mobile"));
        assertEquals("1234", sent.get("Code"));
        assertEquals("secret", sent.get("Password"));
        assertEquals("wx-1", sent.get("Login_ID"));
        return a;
    }

    @Test
    public void aNewAccountIsMadeForTheWeChatLoginAndLoggedIn() throws Exception {
        BindNewPhoneActivity a = open("{\"errorCode\":\"200\",\"data\":{\"Member_ID\":\"43\",\"NickName\":\"微信名\","
                + "\"Mobile\":\"13800001234\",\"headimgurl\":\"w.png\",\"bit_auth\":\"0\"}}");
        Intent next = null;
        for (int i = 0; i < 100 && (next = shadowOf(a).getNextStartedActivity()) == null; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("43", SPUtils.getPrefString(app, "USER_ID", ""));
        assertEquals("3", SPUtils.getPrefString(app, "rgcheck", ""));
    }

    @Test
    public void aNumberTypedWithSpacesGetsItsCodeSentToTheTrimmedNumber() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetCode", "{\"errorCode\":\"200\",\"data\":\"已发送\"}");
        BindNewPhoneActivity a = Robolectric.buildActivity(BindNewPhoneActivity.class, new Intent(app, BindNewPhoneActivity.class)
                .putExtra("id", "9").putExtra("int_type", "2").putExtra("Login_ID", "wx-1")).setup().get();
        ((EditText) a.findViewById(R.id.et_username)).setText(" 13800001234 ");
        a.findViewById(R.id.tv_get_yzm).performClick();
        assertEquals("13800001234", TestBackend.awaitRequest("GetCode").get("Mobile"));
    }

    @Test
    public void aWrongCodeShowsTheServersText() throws Exception {
        open("{\"errorCode\":\"500\",\"data\":\"验证码错误\"}");
        for (int i = 0; i < 100 && !"验证码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getPrefString(app, "USER_ID", ""));
    }
}
