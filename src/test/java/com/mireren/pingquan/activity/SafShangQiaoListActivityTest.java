package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opened from a country with mCountryId: its shops by letter; a shop opens its details. */
@RunWith(RobolectricTestRunner.class)
public class SafShangQiaoListActivityTest {

    @Test
    public void listsTheCountrysShopsUnderTheirLettersAndOpensOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "Getuser_Group_Type", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"1\"}]}");
        TestBackend.answer("WxHandle.ashx", "Get_shopList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"site_title\":\"王记\",\"int_Order_ABC\":\"W\"},{\"ID\":\"6\",\"site_title\":\"旺铺\",\"int_Order_ABC\":\"W\"},"
                + "{\"ID\":\"7\",\"site_title\":\"鑫源\",\"int_Order_ABC\":\"X\"}]}");
        SafShangQiaoListActivity a = Robolectric.buildActivity(SafShangQiaoListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SafShangQiaoListActivity.class).putExtra("mCountryId", "86")).setup().visible().get();
        assertEquals("86", TestBackend.awaitRequest("Get_shopList").get("Country_ID"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv);
        for (int i = 0; i < 40 && rv.getChildCount() < 3; i++) {
            TestBackend.idleFor(50);
        }
        int[] letter = {View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 3; i++) {
            assertEquals(letter[i], rv.getChildAt(i).findViewById(R.id.linear_zimu).getVisibility());
        }
        assertEquals("旺铺", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_item_name)).getText().toString());

        rv.getChildAt(1).findViewById(R.id.lin_click).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TailDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("id"));
    }

    @Test
    public void touchingTheIndexAfterAFailedListDoesNothing() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "Getuser_Group_Type", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"1\"}]}");
        TestBackend.answer("WxHandle.ashx", "Get_shopList", "{\"errorCode\":\"400\"}");
        SafShangQiaoListActivity a = Robolectric.buildActivity(SafShangQiaoListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SafShangQiaoListActivity.class).putExtra("mCountryId", "86")).setup().visible().get();
        TestBackend.awaitRequest("Get_shopList");
        TestBackend.idleFor(300);
        a.findViewById(R.id.slidebar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 1, 0));
        assertEquals("A", ((TextView) a.findViewById(R.id.tv_word)).getText().toString());
    }
}
