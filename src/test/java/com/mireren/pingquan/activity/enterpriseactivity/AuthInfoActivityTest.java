package com.mireren.pingquan.activity.enterpriseactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthInfoActivityTest {

    private AuthInfoActivity openRejectedUnpaid() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo", "{\"errorCode\":\"200\",\"data\":[{\"int_auth_status\":\"3\","
                + "\"int_type_news\":\"1\",\"Class_Name\":\"企业认证\",\"authRejectRemark\":\"执照过期\",\"Amount\":\"20\",\"Amount_Paid\":\"0\"}]}");
        AuthInfoActivity a = Robolectric.buildActivity(AuthInfoActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetMember_AuthInfo").get("member_ID"));
        TextView state = a.findViewById(R.id.tv_check_auth);
        for (int i = 0; i < 100 && state.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("审核已驳回", state.getText().toString());
        return a;
    }

    @Test
    public void aRejectedUnpaidAuthShowsWhyOffersPayingAndReopensTheForm() throws Exception {
        AuthInfoActivity a = openRejectedUnpaid();
        assertEquals("驳回原因：执照过期", ((TextView) a.findViewById(R.id.tv_check_auth_content)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_go_pay).getVisibility());
        a.findViewById(R.id.rl_shenhe).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(EnterpriseActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("fromAuth", i.getStringExtra("fromAuth"));
        assertEquals("企业认证", i.getStringExtra("class_Name"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePayPopupOffersNoBalanceEntry() throws Exception {
        AuthInfoActivity a = openRejectedUnpaid();
        a.findViewById(R.id.tv_go_pay).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, pop.findViewById(R.id.tv_pop_balance).getVisibility());
    }
}
