package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.CitySwitchListBean;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CitySwitchSAFActivityTest {

    @After
    public void backToGroupOne() {
        Constants.GROUPID = "1";
        Constants.ACCOUNT_ID = "1";
    }

    @Test
    public void eachGroupOpensItsDetailsOrIsEntered() throws Exception {
        CitySwitchingActivityTest.answerCities();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "");
        CitySwitchSAFActivity a = Robolectric.buildActivity(CitySwitchSAFActivity.class).setup().get();
        View beijing = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 1);
        beijing.findViewById(R.id.img_industry_bg).performClick();
        android.content.Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(IndustryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("北京", ((CitySwitchListBean.DataBean) details.getSerializableExtra("bean")).getCity_Name());
        beijing.findViewById(R.id.tv_enter).performClick();
        assertEquals("12", TestBackend.awaitRequest("GetUser_GroupInfo").get("ID"));
        CitySwitchingActivityTest.awaitFinish(a);
        assertEquals("北京", SPUtils.getPrefString(RuntimeEnvironment.getApplication(), "cityname", ""));
    }

    @Test
    public void aRefusedSwitchLetsTheCityBeTappedAgain() throws Exception {
        CitySwitchingActivityTest.answerCities();
        TestBackend.answer("CommonHandler.ashx", "GetUser_GroupInfo", "{\"errorCode\":\"500\"}");
        CitySwitchSAFActivity a = Robolectric.buildActivity(CitySwitchSAFActivity.class).setup().get();
        TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 1);
        ((EditText) a.findViewById(R.id.et_search)).setText("北");
        View beijing = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_search), 0).findViewById(R.id.lin_item);
        beijing.performClick();
        TestBackend.awaitRequest("GetUser_GroupInfo");
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.clearRequests();
        beijing.performClick();
        assertEquals("12", TestBackend.awaitRequest("GetUser_GroupInfo").get("ID"));
    }

    @Test
    public void anUnreadableGroupReplyIsReported() throws Exception {
        CitySwitchingActivityTest.answerCities();
        TestBackend.answer("CommonHandler.ashx", "GetUser_GroupInfo", "<html>busy</html>");
        CitySwitchSAFActivity a = Robolectric.buildActivity(CitySwitchSAFActivity.class).setup().get();
        TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv), 1).findViewById(R.id.tv_enter).performClick();
        TestBackend.awaitRequest("GetUser_GroupInfo");
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
    }
}
