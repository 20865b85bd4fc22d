package com.mireren.pingquan.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.utils.SPUtils;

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
public class BindOldPhoneActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void forgetTheAnswers() throws Exception {
        TestBackend.answer("ThreeLoginHandler.ashx", "ThreePartOldMobileLogin", "{\"errorCode\":\"404\"}");
        TestBackend.answer("CommonHandler.ashx", "GetMemberParents", "{\"errorCode\":\"404\"}");
    }

    private BindOldPhoneActivity bind(String answer) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ThreeLoginHandler.ashx", "ThreePartOldMobileLogin", answer);
        BindOldPhoneActivity a = Robolectric.buildActivity(BindOldPhoneActivity.class, new Intent(app, BindOldPhoneActivity.class)
                .putExtra("id", "9").putExtra("int_type", "2").putExtra("Login_ID", "wx-1").putExtra("NickName", "微信名")
                .putExtra("headimgurl", "w.png").putExtra("phone", "13800001234")).setup().get();
        ((EditText) a.findViewById(R.id.et_password)).setText("secret");
        a.findViewById(R.id.tv_next).performClick();
        TestBackend.awaitRequest("ThreePartOldMobileLogin");
        return a;
    }

    @Test
    public void aRefusedBindClosesTheLoadingDialogAndSaysSo() throws Exception {
        BindOldPhoneActivity a = bind("{\"errorCode\":\"500\"}");
        String refused = a.getString(R.string.yonghumingmimacuowu);
        for (int i = 0; i < 100 && !refused.equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnreadableCompanyListStillOpensTheMainScreen() throws Exception {
        TestBackend.answer("CommonHandler.ashx", "GetMemberParents", "oops");
        BindOldPhoneActivity a = bind("{\"errorCode\":\"200\",\"data\":{\"Member_ID\":\"42\",\"NickName\":\"小明\","
                + "\"Mobile\":\"13800001234\",\"headimgurl\":\"h.png\",\"bit_auth\":\"0\"}}");
        TestBackend.awaitRequest("GetMemberParents");
        Intent next = null;
        for (int i = 0; i < 100 && (next = shadowOf(a).getNextStartedActivity()) == null; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theWeChatLoginIsBoundToTheExistingAccountWhichIsLoggedIn() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(app, "USER_ID", "");
        TestBackend.answer("ThreeLoginHandler.ashx", "ThreePartOldMobileLogin", "{\"errorCode\":\"200\",\"data\":{"
                + "\"Member_ID\":\"42\",\"NickName\":\"小明\",\"Mobile\":\"13800001234\",\"headimgurl\":\"h.png\",\"bit_auth\":\"0\",\"parent_ID\":\"3\"}}");
        TestBackend.answer("CommonHandler.ashx", "GetMemberParents",
                "{\"errorCode\":\"200\",\"data\":[{\"user_Group_ID\":\"5\",\"Member_ID\":\"77\",\"parent_ID\":\"3\"}]}");
        BindOldPhoneActivity a = Robolectric.buildActivity(BindOldPhoneActivity.class, new Intent(app, BindOldPhoneActivity.class)
                .putExtra("id", "9").putExtra("int_type", "2").putExtra("Login_ID", "wx-1").putExtra("NickName", "微信名")
                .putExtra("headimgurl", "w.png").putExtra("phone", "13800001234")).setup().get();
        assertEquals("13800001234", ((EditText) a.findViewById(R.id.et_username)).getText().toString());
        ((EditText) a.findViewById(R.id.et_password)).setText("secret");
        a.findViewById(R.id.tv_next).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ThreePartOldMobileLogin");
        assertEquals("13800001234", sent.get("Mobile"));
        assertEquals("secret", sent.get("Password"));
        assertEquals("wx-1", sent.get("Login_ID"));
        assertEquals("9", sent.get("ThreePartID"));
        assertEquals("42", TestBackend.awaitRequest("GetMemberParents").get("Member_ID"));
        Intent next = null;
        for (int i = 0; i < 100 && (next = shadowOf(a).getNextStartedActivity()) == null; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", SPUtils.getPrefString(app, "USER_ID", ""));
        assertEquals("77", SPUtils.getPrefString(app, "USER_ID5", ""));
    }
}
