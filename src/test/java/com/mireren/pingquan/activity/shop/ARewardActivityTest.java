package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Tipping an article, opened from ContentActivity with the article id. */
@RunWith(RobolectricTestRunner.class)
public class ARewardActivityTest {

    private ARewardActivity open() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":["
                + "{\"System_Class_ID\":\"19\",\"payName\":\"支付宝\"},{\"System_Class_ID\":\"23\",\"payName\":\"余额\"},"
                + "{\"System_Class_ID\":\"246\",\"payName\":\"微信\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ARewardActivity a = Robolectric.buildActivity(ARewardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ARewardActivity.class).putExtra("id", "321")).setup().get();
        TestBackend.awaitRequest("GetAccountProductPayStyle");
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void tipByWeChatSendsTheArticleAmountAndPayTypeThenHandsOver() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "Reward", "{\"errorCode\":\"200\",\"data\":{\"partnerid\":\"p\","
                + "\"prepayid\":\"wx1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        ARewardActivity a = open();
        RecyclerView types = a.findViewById(R.id.rv_apply_type);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        assertEquals(2, types.getAdapter().getItemCount());
        ((CheckBox) types.getChildAt(1).findViewById(R.id.cb_apply)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_money)).setText("6.6");
        a.findViewById(R.id.tv_liji_dashang).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Reward");
        assertEquals("321", sent.get("Article_ID"));
        assertEquals("6.6", sent.get("Amounts"));
        assertEquals("246", sent.get("PayType"));
        TestBackend.idleFor(200);
        assertEquals("wenzhangdashang", SPUtils.getPrefString(a, "wxType", ""));
        EventBus.getDefault().post(new AnyEventType("paySuccessAreward"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void alipayResultOnly9000Thanks() throws Exception {
        ARewardActivity a = open();
        Handler h = ReflectionHelpers.getField(a, "mHandler");
        ShadowToast.reset();
        h.obtainMessage(1002, "resultStatus={6001};memo={};result={}").sendToTarget();
        TestBackend.idleFor(50);
        assertNull(ShadowToast.getTextOfLatestToast());
        h.obtainMessage(1002, "resultStatus={4000};memo={};result={}").sendToTarget();
        TestBackend.idleFor(50);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        h.obtainMessage(1002, "resultStatus={9000};memo={};result={ok}").sendToTarget();
        TestBackend.idleFor(50);
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void amountTagsKeepOneSelectedAndNoneBlocksTheTip() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "Reward", "{\"errorCode\":\"500\",\"data\":\"x\"}");
        ARewardActivity a = open();
        RecyclerView types = a.findViewById(R.id.rv_apply_type);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        ViewGroup tags = a.findViewById(R.id.flowLayout);
        assertTrue(tags.getChildAt(0).isSelected());
        tags.getChildAt(0).performClick();
        assertTrue(!tags.getChildAt(0).isSelected());
        a.findViewById(R.id.tv_liji_dashang).performClick();
        assertEquals("请选择打赏金额", ShadowToast.getTextOfLatestToast());
        tags.getChildAt(3).performClick();
        tags.getChildAt(2).performClick();
        assertTrue(tags.getChildAt(2).isSelected() && !tags.getChildAt(3).isSelected());
        a.findViewById(R.id.tv_liji_dashang).performClick();
        assertEquals("5", TestBackend.awaitRequest("Reward").get("Amounts"));
    }

    @Test
    public void twoBalanceEntriesInARowAreBothLeftOut() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountProductPayStyle", "{\"errorCode\":\"200\",\"data\":["
                + "{\"System_Class_ID\":\"19\",\"payName\":\"支付宝\"},{\"System_Class_ID\":\"23\",\"payName\":\"余额\"},"
                + "{\"System_Class_ID\":\"23\",\"payName\":\"余额\"},{\"System_Class_ID\":\"246\",\"payName\":\"微信\"}]}");
        TestBackend.clearRequests();
        ARewardActivity a = Robolectric.buildActivity(ARewardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ARewardActivity.class).putExtra("id", "321")).setup().get();
        TestBackend.awaitRequest("GetAccountProductPayStyle");
        TestBackend.idleFor(300);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_apply_type)).getAdapter().getItemCount());
    }
}
