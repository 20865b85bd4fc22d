package com.mireren.pingquan.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** One tab of a member's page, with the arguments PersonalDetailsActivity gives it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest {

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void onOnesOwnPageASignUpPostsMenuOffersItsResultsAndDeleteAsksFirst() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetMyArticleList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"9\","
                + "\"Title\":\"周末报名\",\"PicUrl\":\"\",\"int_type\":\"5\",\"bit_state\":\"True\",\"int_Praise\":\"0\","
                + "\"int_hist\":\"0\",\"int_Favorite\":\"0\",\"int_Share\":\"0\",\"pubDate\":\"2024-01-01 10:00:00\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment f = new PersonalCenterFragment();
        Bundle bd = new Bundle();
        bd.putString("args", "5");
        bd.putString("memberId", "42");
        bd.putString("AccountID", Constants.ACCOUNT_ID);
        bd.putString("UserGroupId", Constants.GROUPID);
        f.setArguments(bd);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestBackend.awaitRequest("GetMyArticleList");
        TestBackend.awaitItem((RecyclerView) f.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.img_ckjj).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_result).getVisibility());
        assertEquals("查看结果", text(menu, R.id.tv_result));
        assertEquals("删除", text(menu, R.id.tv_confirm));
        menu.findViewById(R.id.tv_confirm).performClick();
        assertEquals("确定删除吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_hint));
    }
}
