package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CreatorShopActivity opens it for a result with mUserId; a tapped channel returns its name. */
@RunWith(RobolectricTestRunner.class)
public class CreatorChannelListActivityTest {

    private CreatorChannelListActivity open() throws Exception {
        TestBackend.clearRequests();
        CreatorChannelListActivity a = Robolectric.buildActivity(CreatorChannelListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatorChannelListActivity.class).putExtra("mUserId", "42"))
                .setup().visible().get();
        assertEquals("42", TestBackend.awaitRequest("Get_Member_Shop_PageInit").get("Member_ID"));
        return a;
    }

    @Test
    public void showsTheShopChannelsAndReturnsTheTappedOne() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_PageInit",
                "{\"errorCode\":\"200\",\"data\":{\"Channle\":[{\"ID\":1,\"ClassName\":\"服装\"},{\"ID\":2,\"ClassName\":\"美食\"}]}}");
        CreatorChannelListActivity a = open();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv);
        for (int i = 0; i < 40 && rv.getChildCount() < 2; i++) {
            TestBackend.idleFor(50);
        }
        TextView second = (TextView) rv.getChildAt(1).findViewById(R.id.tv_item_fullname);
        assertEquals("美食", second.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.iv_loading).getVisibility());

        second.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("美食", shadowOf(a).getResultIntent().getStringExtra("ClassName"));
    }

    @Test
    public void anErrorAnswerStopsTheLoaderAndShowsNoChannels() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_PageInit", "{\"errorCode\":\"404\"}");
        CreatorChannelListActivity a = open();
        for (int i = 0; i < 40 && a.findViewById(R.id.iv_loading).getVisibility() != View.GONE; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(View.GONE, a.findViewById(R.id.iv_loading).getVisibility());
        assertNull(((RecyclerView) a.findViewById(R.id.rv)).getAdapter());
    }
}
