package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CitySwitchingActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Gives the city documents; the switch points at the same backend with group 11 of account 21. */
    static void answerCities() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "Getuser_Group_Type", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"1\",\"Name\":\"国内\"}]}");
        TestBackend.answer("CommonHandler.ashx", "Getuser_GroupList_Cache", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"11\",\"City_Name\":\"杭州\",\"FullName\":\"杭州同城\",\"City_Name_fristStr\":\"h\",\"bit_Hot\":\"1\"},"
                + "{\"ID\":\"12\",\"City_Name\":\"北京\",\"FullName\":\"北京同城\",\"City_Name_fristStr\":\"b\",\"bit_Hot\":\"0\"}]}");
        TestBackend.answer("CommonHandler.ashx", "GetUser_GroupInfo", "{\"errorCode\":\"200\",\"data\":[{\"id\":\"11\","
                + "\"account_id\":\"21\",\"domain_api\":\"" + Constants.SERVER + "\",\"logo\":\"l.png\",\"fullname\":\"杭州同城\"}]}");
    }

    static void awaitFinish(Activity a) throws Exception {
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(NewMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void backToGroupOne() {
        Constants.GROUPID = "1";
        Constants.ACCOUNT_ID = "1";
    }

    @Test
    public void pickingACitySwitchesToItsGroupAndKeepsItAsACommonCity() throws Exception {
        answerCities();
        SPUtils.setPrefString(app, "USER_ID", "");
        CitySwitchingActivity a = Robolectric.buildActivity(CitySwitchingActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        View beijing = TestBackend.awaitItem(rv, 2);
        assertEquals("北京", ((TextView) beijing.findViewById(R.id.tv_item_name)).getText().toString());

        View bar = a.findViewById(R.id.slidebar);
        bar.layout(0, 0, 40, 2600);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 150, 0));
        assertEquals("B", ((TextView) a.findViewById(R.id.tv_word)).getText().toString());

        ((EditText) a.findViewById(R.id.et_search)).setText("北");
        RecyclerView found = a.findViewById(R.id.rv_search);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getItemCount());

        beijing.findViewById(R.id.lin_click).performClick();
        assertEquals("12", TestBackend.awaitRequest("GetUser_GroupInfo").get("ID"));
        awaitFinish(a);
        assertEquals("北京", SPUtils.getPrefString(app, "cityname", ""));
        assertEquals("11", SPUtils.getPrefString(app, "GROUPID", ""));
        assertEquals("21", SPUtils.getPrefString(app, "ACCOUNT_ID", ""));
        assertEquals("21", Constants.ACCOUNT_ID);

        a = Robolectric.buildActivity(CitySwitchingActivity.class).setup().get();
        View header = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 0);
        RecyclerView common = header.findViewById(R.id.rv_commen_city);
        assertEquals(1, common.getAdapter().getItemCount());
    }

    @Test
    public void aMemberIsCopiedIntoTheNewGroup() throws Exception {
        answerCities();
        TestBackend.answer("CommonHandler.ashx", "GetMemberID", "{\"errorCode\":\"200\",\"data\":[{\"Member_ID\":\"88\","
                + "\"bit_auth\":\"0\",\"headimgurl\":\"h.png\",\"NickName\":\"小明\"}]}");
        SPUtils.setPrefString(app, "USER_ID", "42");
        CitySwitchingActivity a = Robolectric.buildActivity(CitySwitchingActivity.class).setup().get();
        TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 1).findViewById(R.id.lin_click).performClick();
        assertEquals("11", TestBackend.awaitRequest("GetMemberID").get("user_Group_ID"));
        awaitFinish(a);
        assertEquals("88", SPUtils.getPrefString(app, "USER_ID", ""));
        assertEquals("88", SPUtils.getPrefString(app, "USER_ID11", ""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void relocatingToNoGroupKeepsTheScreen() throws Exception {
        answerCities();
        TestBackend.answer("CommonHandler.ashx", "Getuser_GroupBy_xy", "{\"errorCode\":\"200\",\"data\":[]}");
        CitySwitchingActivity a = Robolectric.buildActivity(CitySwitchingActivity.class).setup().get();
        View header = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 0);
        assertEquals(View.GONE, header.findViewById(R.id.tv_item_fullname).getVisibility());
        header.findViewById(R.id.rl_locationcity).performClick();
        TestBackend.awaitRequest("Getuser_GroupBy_xy");
        TestBackend.idleFor(300);
        assertEquals("点击重新获取", ((TextView) header.findViewById(R.id.tv_locationcity_content)).getText().toString());
    }
}
