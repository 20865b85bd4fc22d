package com.mireren.pingquan.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySignUpActivityTest {

    private static String row(String article, String last) {
        return "{\"ID\":\"1\",\"Article_ID\":\"" + article + "\",\"Member_ID\":\"7\",\"NickName\":\"王红\",\"RealName\":\"小红\","
                + "\"Mobile\":\"13800001234\",\"otherParameter\":\"\",\"pubDate\":\"2020-01-02 10:00:00\",\"Title\":\"读书会\","
                + "\"pubDate_AD_begin\":\"2020-01-05 10:00:00\",\"pubDate_AD_last\":\"" + last + "\",\"CostsMoney\":\"20\",\"isFinished\":\"0\"}";
    }

    @Test
    public void listsMySignUpsMarksTheEndedOnesAndOpensTheEvent() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("LiveZXHandler.ashx", "GetMyApply", "{\"errorCode\":\"200\",\"data\":["
                + row("12", "2099-01-06 10:00:00") + "," + row("13", "2020-01-06 10:00:00") + "]}");
        MySignUpActivity a = Robolectric.buildActivity(MySignUpActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetMyApply").get("Member_ID"));
        RecyclerView rv = a.findViewById(R.id.rv_my_sign_up_list);
        View open = TestBackend.awaitItem(rv, 0);
        assertEquals("读书会", ((TextView) open.findViewById(R.id.tv_my_signup_act_name)).getText().toString());
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_go_pay).getVisibility());
        View ended = TestBackend.awaitItem(rv, 1);
        assertEquals(View.VISIBLE, ended.findViewById(R.id.tv_yijieshu).getVisibility());
        assertEquals(View.GONE, ended.findViewById(R.id.tv_go_pay).getVisibility());
        open.findViewById(R.id.linear_signup_item).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("12", i.getStringExtra("id"));
    }

    @Test
    public void aRefreshAfterAnEmptyFirstAnswerLoadsTheList() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("LiveZXHandler.ashx", "GetMyApply", "{\"errorCode\":\"404\"}");
        MySignUpActivity a = Robolectric.buildActivity(MySignUpActivity.class).setup().get();
        View none = a.findViewById(R.id.tv_nomodata);
        for (int i = 0; i < 100 && none.getVisibility() != View.VISIBLE; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(View.VISIBLE, none.getVisibility());
        TestBackend.answer("LiveZXHandler.ashx", "GetMyApply", "{\"errorCode\":\"200\",\"data\":["
                + row("12", "2099-01-06 10:00:00") + "]}");
        a.onRefresh();
        View open = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_my_sign_up_list), 0);
        assertEquals("读书会", ((TextView) open.findViewById(R.id.tv_my_signup_act_name)).getText().toString());
        assertEquals(View.GONE, none.getVisibility());
    }
}
