package com.mireren.pingquan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.shop.BalanceActivity;
import com.mireren.pingquan.activity.shop.ManageGoodsActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The main screen's fourth tab, hosted the way NewMainActivity adds it (no arguments). */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private FragmentActivity host;

    private View open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment f = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String clickOpens(View v, int id) {
        v.findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutItsEntriesLeadToLogin() {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "");
        View v = open();
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_me_login).getVisibility());
        assertEquals(NewLoginActivity.class.getName(), clickOpens(v, R.id.tv_me_login));
        assertEquals(NewLoginActivity.class.getName(), clickOpens(v, R.id.tv_me_balance));
    }

    @Test
    public void loggedInItShowsTheMemberAndItsEntriesOpenTheirScreens() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "Member_Info", "{\"errorCode\":\"200\",\"data\":[{\"ID\":42,"
                + "\"nickName\":\"小王\",\"job_business\":\"记者\",\"headimgurl\":\"\",\"AttentionCount\":3,"
                + "\"FunsCount\":7,\"user_Balance_Total\":12.5,\"OrderUnHandleNum\":2}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        View v = open();
        Map<String, String> sent = TestBackend.awaitRequest("Member_Info");
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(300);

        assertEquals(View.GONE, v.findViewById(R.id.tv_me_login).getVisibility());
        assertEquals("小王", text(v, R.id.tv_me_name));
        assertEquals("3", text(v, R.id.tv_me_follow_num));
        assertEquals("7", text(v, R.id.tv_me_fans_num));
        assertEquals("我的余额  ¥12.5", text(v, R.id.tv_me_balance));
        assertEquals("待处理订单  2", text(v, R.id.tv_me_order));
        assertEquals(BalanceActivity.class.getName(), clickOpens(v, R.id.tv_me_balance));
        assertEquals(MyFansActivity.class.getName(), clickOpens(v, R.id.lin_me_fans));
    }

    @Test
    public void aShopAccountGetsTheShopEntriesAndAnyOtherTheApplyEntry() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "Get_Member_Account",
                "{\"errorCode\":\"200\",\"data\":[{\"Account_ID_admin\":77}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        View v = open();
        TestBackend.awaitRequest("Get_Member_Account", "Member_ID", "42");
        TestBackend.idleFor(300);
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_me_goods).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_me_shop_set).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tv_me_apply_shop).getVisibility());
        v.findViewById(R.id.tv_me_goods).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ManageGoodsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(77, started.getIntExtra("account_id_admin", 0));

        TestBackend.answer("NewNeatailHandler.ashx", "Get_Member_Account",
                "{\"errorCode\":\"200\",\"data\":[{\"Account_ID_admin\":0}]}");
        TestBackend.clearRequests();
        v = open();
        TestBackend.awaitRequest("Get_Member_Account");
        TestBackend.idleFor(300);
        assertEquals(View.GONE, v.findViewById(R.id.tv_me_goods).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_me_apply_shop).getVisibility());
    }
}
