package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.loginactivity.UploadPersonAuthActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountAuthenticationResultActivityTest {

    @Test
    public void aRejectionShowsItsReasonAndReopensTheFormWithTheRecord() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetAuthenticationState_v2", "{\"errorCode\":\"200\",\"data\":[{"
                + "\"int_auth_status\":3,\"authRejectRemark\":\"照片不清\",\"int_type_news\":2,\"authID\":5,"
                + "\"AmountName\":\"会费\",\"Function_Amount\":20,\"Function_Amount_deposit\":0,\"authurl\":\"p.html\"}]}");
        AccountAuthenticationResultActivity a = Robolectric.buildActivity(AccountAuthenticationResultActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetAuthenticationState_v2").get("Member_ID"));
        View remark = a.findViewById(R.id.rl_remark_info);
        for (int i = 0; i < 100 && remark.getVisibility() != View.VISIBLE; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("驳回原因:照片不清", ((TextView) a.findViewById(R.id.tv_relase)).getText().toString());
        remark.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadPersonAuthActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("5", i.getStringExtra("authid"));
        assertEquals("2", i.getStringExtra("int_type"));
        assertEquals(20.0, i.getDoubleExtra("Amount", 0), 0);
        assertEquals("1", i.getStringExtra("state"));
        assertTrue(a.isFinishing());
    }
}
