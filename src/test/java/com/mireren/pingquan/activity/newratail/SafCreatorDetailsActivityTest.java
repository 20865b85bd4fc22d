package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.GDNavigationActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SafCreatorDetailsActivityTest {

    @Test
    public void showsTheCreatorAndNavigatesToIt() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetMakersInfo_sf", "{\"errorCode\":\"200\",\"data\":{\"Object_Name\":\"某某店\","
                + "\"Address\":\"珞喻路1号\",\"x\":\"114.3\",\"y\":\"30.5\",\"Slogan\":\"\",\"Description\":\"\",\"Object_ID\":9,"
                + "\"Account_ID_Admin\":\"77\",\"ChannelList\":[],\"MemberList\":[],\"NewsList\":[],\"Products\":[],"
                + "\"Accounts\":[],\"TelData\":[]}}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SafCreatorDetailsActivity a = Robolectric.buildActivity(SafCreatorDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafCreatorDetailsActivity.class)
                        .putExtra("id", "77")).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetMakersInfo_sf");
        assertEquals("77", sent.get("Member_ID"));
        TestBackend.idleFor(300);
        assertEquals("某某店", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("珞喻路1号", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        a.findViewById(R.id.linear_address).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GDNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("114.3", next.getStringExtra(GDNavigationActivity.ADDRESS_X));
        assertEquals("30.5", next.getStringExtra(GDNavigationActivity.ADDRESS_Y));
    }
}
