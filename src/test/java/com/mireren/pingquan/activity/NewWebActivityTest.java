package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** The report page that the share board's "jubao" button opens for an article or a member. */
@RunWith(RobolectricTestRunner.class)
public class NewWebActivityTest {

    @Test
    public void opensTheComplaintPageForTheReportedItem() {
        TestBackend.clearRequests(); // starts the stand-in before the screen reads Constants
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        NewWebActivity a = Robolectric.buildActivity(NewWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewWebActivity.class).putExtra("id", "901"))
                .setup().get();
        WebView web = a.findViewById(R.id.web);
        assertEquals(Constants.SERVER + "/IMHandle/MemberComplaint.aspx?Member_ID=42&Member_Friend_ID=901"
                + "&Member_Friend_Request_ID=(null)&Account_ID=" + Constants.ACCOUNT_ID, shadowOf(web).getLastLoadedUrl());
    }
}
