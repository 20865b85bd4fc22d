package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.enterpriseactivity.ApplyEnterPriseMoneyActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private PersonalInfoActivity open() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(app, "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "Get_Member_Info", "{\"errorCode\":\"200\",\"data\":[{\"nickName\":\"小明\","
                + "\"Mobile\":\"13800001234\",\"sex\":2,\"bit_auth\":\"0\",\"int_auth_status\":2,\"job_business\":\"做设计\","
                + "\"Tel\":\"0571\",\"weiXin\":\"wx1\",\"Email\":\"a@b.c\",\"headimgurl\":\"h.png\",\"Class_Name\":\"\"}]}");
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("Get_Member_Info").get("Member_ID"));
        TextView nick = a.findViewById(R.id.tv_nickname);
        for (int i = 0; i < 100 && nick.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        return a;
    }

    @Test
    public void showsTheProfileAndOpensEachEditWithItsValue() throws Exception {
        SPUtils.setPrefInt(app, "GetNickNameDays", 0);
        PersonalInfoActivity a = open();
        assertEquals("小明", ((TextView) a.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("账号： 13800001234", ((TextView) a.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("女", ((TextView) a.findViewById(R.id.tv_gender)).getText().toString());
        assertEquals("已认证", ((TextView) a.findViewById(R.id.tv_authentication_state)).getText().toString());
        assertEquals("wx1", ((TextView) a.findViewById(R.id.tv_wechat)).getText().toString());
        a.findViewById(R.id.linear_nickname).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ModifyPersonalInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(6, i.getIntExtra("action", 0));
        assertEquals("小明", i.getStringExtra("content"));
        a.findViewById(R.id.linear_gender).performClick();
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("gender"));
        a.findViewById(R.id.linear_sign).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(ModifyPersonalSignActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("做设计", i.getStringExtra("content"));
        a.findViewById(R.id.linear_numberbind).performClick();
        assertEquals(ZhangHaoBindActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nicknameCooldownBlocksTheEditAndClearCacheEmptiesTheCache() throws Exception {
        PersonalInfoActivity a = open();
        SPUtils.setPrefInt(app, "GetNickNameDays", 3);
        a.findViewById(R.id.linear_nickname).performClick();
        assertEquals("请在3天后再修改", ShadowToast.getTextOfLatestToast());
        File junk = new File(app.getCacheDir(), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[2048]);
        a.findViewById(R.id.linear_clearcache).performClick();
        assertFalse(junk.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已为您清除"));
    }

    @Test
    public void theCameraOptionHandsTheCameraAContentUriToWrite() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonalInfoActivity a = open();
        a.findViewById(R.id.img_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_camera).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
        Uri out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        assertEquals("com.mireren.pingquan.fileprovider", out.getAuthority());
    }

    @Test
    public void logoutForgetsTheMemberAndRestartsTheMainScreen() throws Exception {
        TestBackend.answer("Handler.ashx", "LogOut", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        PersonalInfoActivity a = open();
        a.findViewById(R.id.tv_logout).performClick();
        assertEquals("42", TestBackend.awaitRequest("LogOut").get("Member_ID"));
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("", SPUtils.getPrefString(app, "USER_ID", ""));
        assertEquals("1", SPUtils.getPrefString(app, "mainactivity", ""));
        assertEquals(NewMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void authenticationOpensTheChoiceTheFeeOrTheResultByState() throws Exception {
        PersonalInfoActivity a = open();
        TestBackend.answer("UserHandler.ashx", "GetAuthenticationState_v2", "{\"errorCode\":\"404\"}");
        a.findViewById(R.id.linear_authentication).performClick();
        assertEquals(AuthenticateAccountActivity.class.getName(), awaitNext(a).getComponent().getClassName());
        TestBackend.answer("UserHandler.ashx", "GetAuthenticationState_v2", "{\"errorCode\":\"200\",\"data\":[{"
                + "\"int_auth_status\":0,\"authID\":5,\"int_type_news\":2,\"AmountName\":\"会费\",\"Function_Amount\":20}]}");
        a.findViewById(R.id.linear_authentication).performClick();
        Intent i = awaitNext(a);
        assertEquals(ApplyEnterPriseMoneyActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("5", i.getStringExtra("authid"));
        assertEquals(20.0, i.getDoubleExtra("Amount", 0), 0);
        TestBackend.answer("UserHandler.ashx", "GetAuthenticationState_v2", "{\"errorCode\":\"200\",\"data\":[{\"int_auth_status\":1}]}");
        a.findViewById(R.id.linear_authentication).performClick();
        assertEquals(AccountAuthenticationResultActivity.class.getName(), awaitNext(a).getComponent().getClassName());
    }

    private static Intent awaitNext(PersonalInfoActivity a) throws Exception {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            TestBackend.idleFor(50);
        }
        throw new AssertionError("nothing opened");
    }
}
