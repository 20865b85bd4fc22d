package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.enterpriseactivity.EnterpriseCertificationActivity;
import com.mireren.pingquan.activity.loginactivity.UploadPersonAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthenticateAccountActivityTest {

    @Test
    public void listsTheAuthTypesAndOpensTheFormOfTheChosenOne() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetAuthType_v2", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"3\",\"Class_Name\":\"个人认证\",\"int_type\":\"2\",\"Amount\":0,\"AmountName\":\"会费\",\"Amount_deposit\":50,\"authurl\":\"p.html\"},"
                + "{\"ID\":\"4\",\"Class_Name\":\"企业认证\",\"int_type\":\"1\",\"Amount\":20,\"AmountName\":\"年费\",\"Amount_deposit\":0}]}");
        AuthenticateAccountActivity a = Robolectric.buildActivity(AuthenticateAccountActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_authentication_list);
        View person = TestBackend.awaitItem(rv, 0);
        assertEquals("个人认证", ((TextView) person.findViewById(R.id.tv_auth_title)).getText().toString());
        assertEquals("￥50.0", ((TextView) person.findViewById(R.id.tv_cash_money)).getText().toString());
        assertEquals("免费", ((TextView) person.findViewById(R.id.tv_dues_money)).getText().toString());
        View company = TestBackend.awaitItem(rv, 1);
        assertEquals("无", ((TextView) company.findViewById(R.id.tv_cash_money)).getText().toString());
        assertEquals("￥20.0", ((TextView) company.findViewById(R.id.tv_dues_money)).getText().toString());

        person.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadPersonAuthActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("authid"));
        assertEquals("2", i.getStringExtra("int_type"));
        assertEquals("p.html", i.getStringExtra("Authurl"));
        assertEquals(50.0, i.getDoubleExtra("Amount_deposit", 0), 0);
        assertEquals("0", i.getStringExtra("state"));
        assertTrue(a.isFinishing());
        company.performClick();
        assertEquals(EnterpriseCertificationActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
