package com.mireren.pingquan.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.ImprovePersonalInfoActivity;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.activity.RegisterActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private NewLoginActivity open(String nick) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "Login", "{\"errorCode\":\"200\",\"data\":{\"Member_ID\":\"42\","
                + "\"NickName\":\"" + nick + "\",\"headimgurl\":\"h.png\",\"bit_auth\":\"1\",\"job_business\":\"3\","
                + "\"Mobile\":\"13800001234\",\"IM_PassWord\":\"im\",\"IM_PassWord_Tx\":\"tx\",\"GetNickNameDays\":7}}");
        TestBackend.answer("CommonHandler.ashx", "GetMemberParents",
                "{\"errorCode\":\"200\",\"data\":[{\"user_Group_ID\":\"5\",\"Member_ID\":\"77\"}]}");
        return Robolectric.buildActivity(NewLoginActivity.class).setup().get();
    }

    private static void fill(Activity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.et_username)).setText(phone);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.tv_login).performClick();
    }

    private void awaitFinish(Activity a) throws Exception {
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void passwordLoginStoresTheMemberAndRestartsTheMainScreen() throws Exception {
        SPUtils.setPrefString(app, "mainactivity", "1");
        NewLoginActivity a = open("小明");
        fill(a, "13800001234", "secret");
        Map<String, String> sent = TestBackend.awaitRequest("Login");
        assertEquals("UserHandler.ashx", sent.get("handler"));
        assertEquals("86", sent.get("QuHao"));
        assertEquals("13800001234", sent.get("Mobile"));
        assertEquals("secret", sent.get("Password"));
        awaitFinish(a);
        assertEquals("42", SPUtils.getPrefString(app, "USER_ID", ""));
        assertEquals("小明", SPUtils.getPrefString(app, "username", ""));
        assertEquals("h.png", SPUtils.getPrefString(app, "headimgurl", ""));
        assertEquals("1", SPUtils.getPrefString(app, "BIT_AUTH", ""));
        assertEquals("3", SPUtils.getPrefString(app, "job_business", ""));
        assertEquals("13800001234", SPUtils.getPrefString(app, "phonevalue", ""));
        assertEquals("im", SPUtils.getPrefString(app, "IMPassword", ""));
        assertEquals("tx", SPUtils.getPrefString(app, "IMPasswordTX", ""));
        assertEquals(7, SPUtils.getPrefInt(app, "GetNickNameDays", 0));
        assertEquals("3", SPUtils.getPrefString(app, "rgcheck", ""));
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("42", TestBackend.awaitRequest("GetMemberParents").get("Member_ID"));
        for (int i = 0; i < 100 && SPUtils.getPrefString(app, "USER_ID5", "").isEmpty(); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("77", SPUtils.getPrefString(app, "USER_ID5", ""));
    }

    @Test
    public void maskedNicknameOpensImprovePersonalInfoAndEmptyFieldsSendNothing() throws Exception {
        SPUtils.setPrefString(app, "mainactivity", "");
        NewLoginActivity a = open("138****1234");
        fill(a, "", "secret");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        fill(a, "13800001234", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"Login".equals(r.get("OP")));
            }
        }
        fill(a, "13800001234", "secret");
        awaitFinish(a);
        assertEquals(ImprovePersonalInfoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysAndWeChatFailsAtOnce() throws Exception {
        NewLoginActivity a = open("小明");
        TestBackend.answer("UserHandler.ashx", "Login", "{\"errorCode\":\"500\"}");
        fill(a, "13800001234", "bad");
        TestBackend.awaitRequest("Login");
        for (int i = 0; i < 100 && !"用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        a.findViewById(R.id.linear_wechat).performClick();
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerHandsPhoneOverAndItsResultFillsTheLogin() throws Exception {
        NewLoginActivity a = open("小明");
        ((EditText) a.findViewById(R.id.et_username)).setText("13800001234");
        a.findViewById(R.id.tv_register).performClick();
        Intent reg = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), reg.getComponent().getClassName());
        assertEquals("13800001234", reg.getStringExtra("phone"));
        shadowOf(a).receiveResult(reg, NewLoginActivity.REGISTER_SUCCESS,
                new Intent().putExtra("username", "13900005678").putExtra("password", "pw"));
        assertEquals("13900005678", ((EditText) a.findViewById(R.id.et_username)).getText().toString());
        assertEquals("pw", ((EditText) a.findViewById(R.id.et_password)).getText().toString());
        a.findViewById(R.id.tv_forget).performClick();
        assertEquals("13900005678", shadowOf(a).getNextStartedActivity().getStringExtra("phone"));
    }
}
