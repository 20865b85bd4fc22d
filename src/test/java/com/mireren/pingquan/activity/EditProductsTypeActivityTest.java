package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.mireren.pingquan.Constants;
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

/** Completing the profile (nothing opens it): the stored name and introduction are saved. */
@RunWith(RobolectricTestRunner.class)
public class EditProductsTypeActivityTest {

    private EditProductsTypeActivity open(boolean defaultHead, int nameLockedDays) {
        TestBackend.clearRequests();
        String head = defaultHead ? Constants.SERVER + "/images/no-img_mid_.jpg" : "http://img.example/h.png";
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.setPrefString(app, "USER_ID", "42");
        SPUtils.setPrefString(app, "username", "小王");
        SPUtils.setPrefString(app, "job_business", "卖茶");
        SPUtils.setPrefString(app, "headimgurl", head);
        SPUtils.setPrefInt(app, "GetNickNameDays", nameLockedDays);
        return Robolectric.buildActivity(EditProductsTypeActivity.class).setup().get();
    }

    @Test
    public void savesTheEditedNameAndIntroductionAndCloses() throws Exception {
        TestBackend.answer("UserHandler.ashx", "ModMemberInfo", "{\"errorCode\":\"200\",\"data\":\"\"}");
        EditProductsTypeActivity a = open(false, 0);
        EditText intro = (EditText) a.findViewById(R.id.et_content);
        assertEquals("卖茶", intro.getText().toString());
        intro.setText("卖好茶");
        a.findViewById(R.id.tv_finish).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ModMemberInfo");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("小王", sent.get("NickName"));
        assertEquals("卖好茶", sent.get("job_business"));
        for (int i = 0; i < 40 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void theDefaultHeadSendsNothingAndALockedNameCannotBeEdited() throws Exception {
        EditProductsTypeActivity a = open(true, 3);
        assertEquals("请在3天后再修改", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.et_name).isFocusable());
        a.findViewById(R.id.tv_finish).performClick();
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
    }
}
