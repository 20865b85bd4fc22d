package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.fragment.MeFragment;
import com.mireren.pingquan.fragment.NewRetailRvFragment;
import com.mireren.pingquan.fragment.TalentFragment;
import com.mireren.pingquan.fragment.TopLineFragment;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.widget.AutoDrawLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    private static final String NO_UPDATE =
            "{\"errorCode\":\"404\",\"data\":{\"type\":\"-1\",\"version\":\"1.0\",\"url\":\"\",\"Template_ID_app\":\"57\"}}";

    private NewMainActivity open(String checkVersion) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "CheckVersion", checkVersion);
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"101\","
                + "\"Channel_Name\":\"本地\",\"type\":\"0\",\"int_list_style\":\"0\",\"bit_show_Index\":\"1\","
                + "\"bit_Master_Show\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]}]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleRecommendList", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetArticleList", "{\"errorCode\":\"200\",\"data\":[]}");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestBackend.awaitRequest("CheckVersion");
        TestBackend.idleFor(300);
        return main;
    }

    private static Fragment shown(NewMainActivity main, int tab) {
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getId() == R.id.fl_main) {
                assertNull(visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void opensOnTheHeadlinesTabAndEachTabShowsItsFragment() throws Exception {
        NewMainActivity main = open(NO_UPDATE);
        assertTrue(shown(main, R.id.tab_task) instanceof TopLineFragment);
        assertTrue(shown(main, R.id.tab_populationmanagement) instanceof NewRetailRvFragment);
        assertTrue(shown(main, R.id.tab_vehicleacquisition) instanceof TalentFragment);
        assertTrue(shown(main, R.id.tab_basegroup) instanceof MeFragment);
        assertTrue(shown(main, R.id.tab_task) instanceof TopLineFragment);
    }

    @Test
    public void anUpdateAnswerShowsTheUpdateDialogAndNoUpdateShowsNone() throws Exception {
        open(NO_UPDATE);
        assertNull(ShadowDialog.getLatestDialog());

        open("{\"errorCode\":\"404\",\"data\":{\"type\":\"0\",\"version\":\"2.0\","
                + "\"url\":\"http://127.0.0.1:1/a.apk\",\"Template_ID_app\":\"58\"}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检测到新版本，建议您更新到最新版本。",
                ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("58", SPUtils.getPrefString(RuntimeEnvironment.getApplication(), "HOMEPAGE_LAYOUT", ""));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withNotificationsOffItAsksToTurnThemOnAtMostOnceInSevenDays() throws Exception {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        open(NO_UPDATE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您已禁止接收通知消息，是否立即开启？",
                ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        dialog.dismiss();
        ShadowDialog.reset();
        open(NO_UPDATE);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theAuthStateAnswerLabelsTheSideMenuEntry() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetAuthenticationState_v2",
                "{\"errorCode\":\"200\",\"data\":[{\"int_auth_status\":2,\"authID\":5}]}");
        NewMainActivity main = open(NO_UPDATE);
        Map<String, String> sent = TestBackend.awaitRequest("GetAuthenticationState_v2");
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(300);
        assertEquals("已认证", ((TextView) main.findViewById(R.id.tv_renzheng)).getText().toString());

        TestBackend.answer("UserHandler.ashx", "GetAuthenticationState_v2", "{\"errorCode\":\"404\"}");
        main = open(NO_UPDATE);
        TestBackend.awaitRequest("GetAuthenticationState_v2");
        TestBackend.idleFor(300);
        assertEquals("认证", ((TextView) main.findViewById(R.id.tv_renzheng)).getText().toString());
    }

    @Test
    public void openingTheDrawerLoadsTheSideMenuAndItsRowsOpenTheirPages() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("CommonHandler.ashx", "GetSidebarInfo", "{\"errorCode\":\"200\",\"data\":[{"
                + "\"ID\":\"42\",\"nickName\":\"小王\",\"job_business\":\"记者\",\"headimgurl\":\"\","
                + "\"AttentionCount\":\"3\",\"FunsCount\":\"7\",\"bit_auth\":\"0\",\"Class_Name\":\"\",\"icon\":\"\","
                + "\"Menus\":[{\"ID\":\"1\",\"Channel_Name\":\"帮助\",\"Channel_icon\":\"\",\"URL_GoTo\":\"http://h/help\",\"type\":\"1\"},"
                + "{\"ID\":\"2\",\"Channel_Name\":\"本地\",\"Channel_icon\":\"\",\"URL_GoTo\":\"\",\"type\":\"0\"}]}]}");
        NewMainActivity main = open(NO_UPDATE);
        TestBackend.clearRequests();
        AutoDrawLayout drawer = main.findViewById(R.id.drawlayout);
        drawer.openDrawer(Gravity.END, false);

        Map<String, String> sent = TestBackend.awaitRequest("GetSidebarInfo");
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(300);
        assertEquals("小王", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("7", ((TextView) main.findViewById(R.id.tv_fens_num)).getText().toString());
        RecyclerView rows = main.findViewById(R.id.icon_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 2000);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("帮助", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.linear_trends).performClick();
        android.content.Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopGoodsWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h/help", web.getStringExtra("GOODS_SHOP_URL"));

        rows.getChildAt(1).findViewById(R.id.linear_trends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals("本地", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void withAnEmptyAuthStateTheAuthRowOpensTheAuthenticationFlow() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetAuthenticationState_v2", "{\"errorCode\":\"200\",\"data\":[]}");
        NewMainActivity main = open(NO_UPDATE);
        TestBackend.awaitRequest("GetAuthenticationState_v2");
        TestBackend.idleFor(300);
        main.findViewById(R.id.linear_renzheng).performClick();
        assertEquals(AuthenticateAccountActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedMainScreenStillShowsOneTabAtATime() throws Exception {
        open(NO_UPDATE);
        ActivityController<NewMainActivity> c = Robolectric.buildActivity(NewMainActivity.class).setup();
        TestBackend.idleFor(300);
        NewMainActivity main = c.recreate().get();
        TestBackend.idleFor(300);
        assertTrue(shown(main, R.id.tab_basegroup) instanceof MeFragment);
        assertTrue(shown(main, R.id.tab_task) instanceof TopLineFragment);
    }

    @Test
    public void restoredAfterAConflictItGoesToLoginAndClosesCleanly() throws Exception {
        Bundle saved = new Bundle();
        saved.putBoolean("isConflict", true);
        ActivityController<NewMainActivity> c = Robolectric.buildActivity(NewMainActivity.class).create(saved);
        assertTrue(c.get().isFinishing());
        c.destroy();
    }
}
