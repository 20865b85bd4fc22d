package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Opened after applying (USER_ID, currentItem 1) and from the brand list: the applied brands. */
@RunWith(RobolectricTestRunner.class)
public class BrandHasAppliedActivityTest {

    private Activity open() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        Activity a = Robolectric.buildActivity(BrandHasAppliedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandHasAppliedActivity.class)
                        .putExtra("USER_ID", "42").putExtra("currentItem", 1)).setup().visible().get();
        Map<String, String> sent = TestBackend.awaitRequest("Get_ApplyAccounts");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("1", sent.get("int_state"));
        return a;
    }

    @Test
    public void listsTheAppliedBrandsOpensOneAndQuitsOneAfterConfirming() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_ApplyAccounts", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Account_ID\":\"7\",\"site_title\":\"花园茶叶\",\"int_state\":\"1\"},"
                + "{\"Account_ID\":\"8\",\"site_title\":\"山泉水\",\"int_state\":\"0\"}]}");
        TestBackend.answer("WxHandle.ashx", "QuitCK", "{\"errorCode\":\"200\",\"data\":\"已退出\"}");
        Activity a = open();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_people_like);
        for (int i = 0; i < 40 && rv.getChildCount() < 2; i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.answer("WxHandle.ashx", "Get_ApplyAccounts", "{\"errorCode\":\"404\"}");
        TestBackend.idleFor(300);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        Object quit = adapter.getData().get(0);
        View first = rv.getChildAt(0);
        assertEquals("花园茶叶", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("取消", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_close)).getText().toString());

        first.findViewById(R.id.linear_parent).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ManageCheckAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("memberid"));
        assertEquals("7", next.getStringExtra("Shop_Account_ID"));

        first.findViewById(R.id.tv_close).performClick();
        assertEquals("确认退出吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("7", TestBackend.awaitRequest("QuitCK").get("acid"));
        for (int i = 0; i < 40 && adapter.getData().contains(quit); i++) {
            TestBackend.idleFor(50);
        }
        assertFalse(adapter.getData().contains(quit));
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAppliedBrandsShowsTheEmptyView() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_ApplyAccounts", "{\"errorCode\":\"404\"}");
        Activity a = open();
        for (int i = 0; i < 40 && a.findViewById(R.id.rl_empty).getVisibility() != View.VISIBLE; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("无更多数据", ShadowToast.getTextOfLatestToast());
    }
}
