package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.Code;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void thePictureCodeGuardsFindKeyForTheGivenPhone() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "FindKey", "{\"errorCode\":\"200\",\"data\":\"新密码已发送\"}");
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("phone", "1380000123")).setup().get();
        EditText code = a.findViewById(R.id.et_yzm);
        code.setText(Code.getInstance().getCode());
        a.findViewById(R.id.tv_find_pass).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_username)).setText("13800001234");
        code.setText("x");
        a.findViewById(R.id.tv_find_pass).performClick();
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
        a.findViewById(R.id.img_yzm).performClick();
        code.setText(Code.getInstance().getCode());
        a.findViewById(R.id.tv_find_pass).performClick();
        assertEquals("13800001234", TestBackend.awaitRequest("FindKey").get("Mobile"));
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(a.isFinishing());
        assertEquals("新密码已发送", ShadowToast.getTextOfLatestToast());
    }
}
