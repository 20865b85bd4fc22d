package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.moudel.CitySwitchListBean;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An industry portal's page, opened from the industry list with the portal as "bean". */
@RunWith(RobolectricTestRunner.class)
public class IndustryDetailsActivityTest {

    @Test
    public void showsThePortalAndEnteringSwitchesToIt() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "GetUser_GroupInfo", "{\"errorCode\":\"200\",\"data\":[{\"id\":\"1\","
                + "\"account_id\":\"1\",\"domain_api\":\"" + Constants.SERVER + "\",\"fullname\":\"餐饮联盟\","
                + "\"Slogan\":\"吃遍全城\",\"APP_Desc\":\"<p>介绍</p>\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        CitySwitchListBean.DataBean portal = new Gson().fromJson(
                "{\"ID\":\"4\",\"City_Name\":\"餐饮\",\"Logo_App\":\"\"}", CitySwitchListBean.DataBean.class);
        IndustryDetailsActivity a = Robolectric.buildActivity(IndustryDetailsActivity.class,
                new Intent(app, IndustryDetailsActivity.class).putExtra("bean", portal)).setup().get();
        assertEquals("4", TestBackend.awaitRequest("GetUser_GroupInfo").get("ID"));
        TextView name = a.findViewById(R.id.tv_name);
        for (int i = 0; i < 40 && name.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("餐饮联盟", name.getText().toString());
        assertEquals("吃遍全城", ((TextView) a.findViewById(R.id.tv_slogan)).getText().toString());

        a.findViewById(R.id.tv_enter).performClick();
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            TestBackend.idleFor(50);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("餐饮", SPUtils.getPrefString(app, "cityname", ""));
        CitySwitchListBean recent = new InputUtil<CitySwitchListBean>().readObjectFromLocal(app, "hangyechangyong.out");
        assertEquals("餐饮", recent.getData().get(0).getCity_Name());
    }

    @Test
    public void onlyLookingAtAPortalKeepsTheCurrentCity() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "GetUser_GroupInfo", "{\"errorCode\":\"200\",\"data\":[{\"id\":\"9\","
                + "\"account_id\":\"9\",\"domain_api\":\"" + Constants.SERVER + "\",\"fullname\":\"餐饮联盟\","
                + "\"APP_Desc\":\"<p>介绍</p>\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.setPrefString(app, "cityname", "杭州");
        CitySwitchListBean.DataBean portal = new Gson().fromJson(
                "{\"ID\":\"4\",\"City_Name\":\"餐饮\",\"Logo_App\":\"\"}", CitySwitchListBean.DataBean.class);
        IndustryDetailsActivity a = Robolectric.buildActivity(IndustryDetailsActivity.class,
                new Intent(app, IndustryDetailsActivity.class).putExtra("bean", portal)).setup().get();
        TextView name = a.findViewById(R.id.tv_name);
        for (int i = 0; i < 40 && name.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("餐饮联盟", name.getText().toString());
        assertEquals("杭州", SPUtils.getPrefString(app, "cityname", ""));
    }
}
