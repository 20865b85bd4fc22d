package com.mireren.pingquan.app;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startWithStoredUserPostsLoginCallbackAndKeepsTheDeviceId() throws Exception {
        TestBackend.answer("Handler.ashx", "loginCallback", "{\"errorCode\":\"200\"}");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        SPUtils.setPrefString(app, "USER_ID", "42");

        app.onCreate();

        Map<String, String> sent = TestBackend.awaitRequest("loginCallback");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("device-1", sent.get("WeChatID_Token"));
        for (int i = 0; i < 100 && SPUtils.getPrefString(app, "UUID", "").isEmpty(); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("device-1", SPUtils.getPrefString(app, "UUID", ""));
    }
}
