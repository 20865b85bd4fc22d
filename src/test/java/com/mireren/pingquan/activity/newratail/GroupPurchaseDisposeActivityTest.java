package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop's group-buying orders by state, opened with no extras. */
@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseDisposeActivityTest {

    @After
    public void resetCounts() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void aMissingCountLeavesThatTabPlain() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", "{\"errorCode\":\"200\",\"UnPayed\":\"2\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        GroupPurchaseDisposeActivity a = Robolectric.buildActivity(GroupPurchaseDisposeActivity.class).setup().get();
        TestBackend.awaitRequest("GetNums");
        TestBackend.idleFor(300);
        TabLayout tabs = a.findViewById(R.id.tl_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("未付款(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("退款申请", tabs.getTabAt(3).getText().toString());
    }
}
