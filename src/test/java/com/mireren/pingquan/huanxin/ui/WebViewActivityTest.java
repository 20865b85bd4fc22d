package com.mireren.pingquan.huanxin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheComplaintPageOfTheMember() {
        String page = TestBackend.SERVER.address() + "/IMHandle/MemberComplaint.aspx?Member_ID=42&Account_ID=";
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        WebViewActivity a = Robolectric.setupActivity(WebViewActivity.class);
        WebView web = a.findViewById(R.id.wv_complaint);
        assertEquals(page + Constants.ACCOUNT_ID, shadowOf(web).getLastLoadedUrl());
    }
}
