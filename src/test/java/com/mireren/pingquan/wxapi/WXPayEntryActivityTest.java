package com.mireren.pingquan.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.activity.shop.ShopOrderListActivity;
import com.mireren.pingquan.utils.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** WeChat hands its payment result to onResp; the event posted depends on the wxType the paying screen stored. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(AnyEventType e) {
        events.add(e.getmMsg());
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    private WXPayEntryActivity pay(String wxType, int errCode) {
        events.clear();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "wxType", wxType);
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp r = new PayResp();
        r.errCode = errCode;
        a.onResp(r);
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void successPostsTheEventOfThePayingScreen() {
        String[][] cases = {{"gpapply", "paySuccessGp"}, {"shoporderapply", "paySuccessshopOrder"},
                {"shopapply", "paySuccessShopCar"}, {"wenzhangdashang", "paySuccessAreward"},
                {"renzhengzhifu", "paySuccessEnterprise"}, {"", "paySuccess"}};
        for (String[] c : cases) {
            pay(c[0], 0);
            assertEquals(Collections.singletonList(c[1]), events);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cancelOpensTheOrderListOnlyForTheCartAndFailurePostsNothing() {
        Intent next = shadowOf(pay("shopapply", -2)).getNextStartedActivity();
        assertEquals(ShopOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("position", -1));
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay("gpapply", -2)).getNextStartedActivity());
        pay("shopapply", -1);
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
    }
}
