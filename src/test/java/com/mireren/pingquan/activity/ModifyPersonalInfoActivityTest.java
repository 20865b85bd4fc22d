package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
public class ModifyPersonalInfoActivityTest {

    static <T extends Activity> T open(Class<T> c, Intent extras) {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        return Robolectric.buildActivity(c, extras.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    static void awaitFinish(Activity a) throws Exception {
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void theEditedNicknameIsSavedAndHandedBack() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_UpdateInfo", "{\"errorCode\":\"200\",\"data\":\"修改成功\"}");
        ModifyPersonalInfoActivity a = open(ModifyPersonalInfoActivity.class,
                new Intent().putExtra("action", 6).putExtra("content", "小明"));
        assertEquals("设置昵称", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        EditText content = a.findViewById(R.id.et_content);
        assertEquals("小明", content.getText().toString());
        content.setText("大明");
        a.findViewById(R.id.tv_finish).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Member_UpdateInfo");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("大明", sent.get("NickName"));
        awaitFinish(a);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("大明", shadowOf(a).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void eachActionSendsItsOwnFieldAndEmptyOrRefusedStays() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_UpdateInfo", "{\"errorCode\":\"500\",\"data\":\"失败\"}");
        ModifyPersonalInfoActivity a = open(ModifyPersonalInfoActivity.class,
                new Intent().putExtra("action", 4).putExtra("content", "").putExtra("user_id", "7"));
        a.findViewById(R.id.tv_finish).performClick();
        assertEquals("输入信息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("某公司");
        a.findViewById(R.id.tv_finish).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Member_UpdateInfo");
        assertEquals("7", sent.get("Member_ID"));
        assertEquals("某公司", sent.get("CompanyName"));
        for (int i = 0; i < 100 && !"失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        assertFalse(a.isFinishing());

        a = open(ModifyPersonalInfoActivity.class, new Intent().putExtra("action", 7));
        ((EditText) a.findViewById(R.id.et_content)).setText("13900005678");
        a.findViewById(R.id.tv_finish).performClick();
        assertEquals("13900005678", TestBackend.awaitRequest("ChangeInvite").get("Mobile"));
    }
}
