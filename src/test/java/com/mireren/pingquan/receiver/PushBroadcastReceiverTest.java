package com.mireren.pingquan.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.LikeMePeopleActivity;
import com.mireren.pingquan.activity.newratail.GroupPurchaseOrderDetailActivity;
import com.mireren.pingquan.activity.shop.ShopOrderDetailActivity;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(String payload, Class<?> screen) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, payload));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return next;
    }

    @Test
    public void anOpenedNotificationOpensTheScreenOfItsType() {
        SPUtils.setPrefString(app, "USER_ID", "42");
        assertEquals("77", open("{\"SendType\":\"20\",\"data\":\"77\"}", ContentActivity.class).getStringExtra("id"));
        assertEquals("42", open("{\"SendType\":\"30\",\"SubType\":\"1\",\"data\":\"9\"}", LikeMePeopleActivity.class)
                .getStringExtra("USER_ID"));
        assertEquals("9", open("{\"SendType\":30,\"data\":\"9\"}", PersonalDetailsActivity.class)
                .getStringExtra("memberid"));
        assertEquals("3", open("{\"SendType\":\"72\",\"data\":\"3\"}", ShopOrderDetailActivity.class)
                .getStringExtra("orderID"));
        assertEquals("5", open("{\"SendType\":\"51\",\"data\":\"5\"}", GroupPurchaseOrderDetailActivity.class)
                .getStringExtra("ID"));
    }
}
