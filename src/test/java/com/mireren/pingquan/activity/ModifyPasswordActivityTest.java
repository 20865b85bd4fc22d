package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    private static void fill(ModifyPasswordActivity a, String old, String pw, String pw2) {
        ((EditText) a.findViewById(R.id.et_old_pass)).setText(old);
        ((EditText) a.findViewById(R.id.et_new_pass)).setText(pw);
        ((EditText) a.findViewById(R.id.et_confirm_new)).setText(pw2);
        a.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void checksTheFieldsThenChangesThePassword() throws Exception {
        TestBackend.answer("UserHandler.ashx", "ChangePassword", "{\"errorCode\":\"200\",\"data\":\"修改成功\"}");
        ModifyPasswordActivity a = ModifyPersonalInfoActivityTest.open(ModifyPasswordActivity.class, new Intent());
        fill(a, "", "abcd", "abcd");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        fill(a, "old1", "abc", "abc");
        assertEquals("密码至少4位", ShadowToast.getTextOfLatestToast());
        fill(a, "old1", "abcd", "abce");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
        fill(a, "old1", "abcd", "abcd");
        Map<String, String> sent = TestBackend.awaitRequest("ChangePassword");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("old1", sent.get("oldPassword"));
        assertEquals("abcd", sent.get("newPassword"));
        ModifyPersonalInfoActivityTest.awaitFinish(a);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestClosesTheLoadingDialog() throws Exception {
        ModifyPasswordActivity a = ModifyPersonalInfoActivityTest.open(ModifyPasswordActivity.class, new Intent());
        String online = Constants.USER;
        Constants.USER = "http://127.0.0.1:1/ajax/UserHandler.ashx";
        try {
            fill(a, "old1", "abcd", "abcd");
            Dialog loading = ShadowDialog.getLatestDialog();
            for (int i = 0; i < 100 && loading.isShowing(); i++) {
                TestBackend.idleFor(50);
            }
            assertFalse(loading.isShowing());
        } finally {
            Constants.USER = online;
        }
    }
}
