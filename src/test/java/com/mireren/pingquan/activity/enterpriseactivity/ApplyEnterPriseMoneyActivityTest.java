package com.mireren.pingquan.activity.enterpriseactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.AccountAuthenticationResultActivity;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyEnterPriseMoneyActivityTest {

    @Test
    public void showsTheTotalAsksForAWeChatPaymentAndShowsTheResultOncePaid() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetAccountAuthPayStyle", "{\"errorCode\":\"200\",\"data\":["
                + "{\"System_Class_ID\":\"552\",\"payName\":\"微信支付\"},{\"System_Class_ID\":\"19\",\"payName\":\"支付宝\"}]}");
        TestBackend.answer("UserHandler.ashx", "GetMemberAuthWxPay_v2", "{\"errorCode\":\"500\",\"data\":\"订单已关闭\"}");
        ApplyEnterPriseMoneyActivity a = Robolectric.buildActivity(ApplyEnterPriseMoneyActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ApplyEnterPriseMoneyActivity.class).putExtra("AmountName", "会费")
                .putExtra("Amount", 20.0).putExtra("Amount_deposit", 50.0).putExtra("authid", "5").putExtra("int_type", "2")).setup().get();
        assertEquals("￥ 70.0", ((TextView) a.findViewById(R.id.tv_feiyongzongji)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.rv_apply_type);
        assertEquals("微信支付", ((TextView) TestBackend.awaitItem(rv, 0).findViewById(R.id.tv_apply_name)).getText().toString());
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("42", TestBackend.awaitRequest("GetMemberAuthWxPay_v2").get("Member_ID"));
        for (int i = 0; i < 100 && !"订单已关闭".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("订单已关闭", ShadowToast.getTextOfLatestToast());

        EventBus.getDefault().post(new AnyEventType("paySuccessEnterprise"));
        assertEquals(AccountAuthenticationResultActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
