package com.mireren.pingquan.activity.fbactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.PickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/** The job-post publisher (publish grid type 8). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseRecruitActivityTest {

    @After
    public void forgetTheSalaryAnswer() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "GetSalaryNature", "{\"errorCode\":\"404\"}");
    }

    /** Opens the publisher with one channel and the option lists, salaries as given, and fills every field but the salary. */
    private static ReleaseRecruitActivity openFilled(String salaries, String description) throws Exception {
        TestBackend.clearRequests();
        String h = "LiveZXHandler.ashx";
        TestBackend.answer(h, "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"7\",\"Channel_Name\":\"招聘\",\"int_list_style\":\"8\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]}]}");
        TestBackend.answer(h, "GetPositionNature", "{\"errorCode\":\"200\",\"data\":[\"全职\",\"兼职\"]}");
        TestBackend.answer(h, "GetSalaryNature", salaries);
        TestBackend.answer(h, "GetEducationalNature", "{\"errorCode\":\"200\",\"data\":[\"不限\",\"大专\",\"本科\"]}");
        TestBackend.answer(h, "GetWorkNature", "{\"errorCode\":\"200\",\"data\":[\"不限\",\"1-3年\"]}");
        TestBackend.answer(h, "GetJobHighlights", "{\"errorCode\":\"200\",\"data\":[\"包吃\",\"包住\",\"五险\"]}");
        TestBackend.answer(h, "PublishPostion", "{\"errorCode\":\"200\",\"data\":\"发布成功\"}");
        ReleaseRecruitActivity a = Robolectric.buildActivity(ReleaseRecruitActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetJobHighlights");
        TestBackend.awaitRequest("GetSalaryNature");
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(400);
        ((EditText) a.findViewById(R.id.et_pos_name)).setText("店员");
        ((ViewGroup) a.findViewById(R.id.flow_nature)).getChildAt(0).performClick();
        ((EditText) a.findViewById(R.id.et_position_class)).setText("销售");
        ((EditText) a.findViewById(R.id.et_work_place)).setText("城东");
        ((EditText) a.findViewById(R.id.et_num_limit)).setText("3");
        ((ViewGroup) a.findViewById(R.id.flow_feature)).getChildAt(0).performClick();
        a.findViewById(R.id.linear_deadline).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(0);
        ((EditText) a.findViewById(R.id.et_pos_description)).setText(description);
        return a;
    }

    @Test
    public void aTypedSalaryPublishesWhenTheSalaryListIsMissing() throws Exception {
        ReleaseRecruitActivity a = openFilled("{\"errorCode\":\"404\"}", "负责门店接待");
        ((EditText) a.findViewById(R.id.et_slef_salary)).setText("6000-9000");
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals("6000-9000", TestBackend.awaitRequest("PublishPostion").get("SalaryNature"));
    }

    @Test
    public void aDescriptionAsLongAsTheHintPublishes() throws Exception {
        ReleaseRecruitActivity a = openFilled("{\"errorCode\":\"200\",\"data\":[\"3000-5000\"]}", "负责门店收银员");
        assertEquals(a.getString(R.string.job_describe_hint).length(), "负责门店收银员".length());
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals("负责门店收银员", TestBackend.awaitRequest("PublishPostion").get("Description"));
    }

    @Test
    public void publishingWithNoChannelIsRefused() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[]}");
        ReleaseRecruitActivity a = Robolectric.buildActivity(ReleaseRecruitActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(300);
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals(a.getString(R.string.please_select_category), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishesTheJobPostWithThePickedOptions() throws Exception {
        TestBackend.clearRequests();
        String h = "LiveZXHandler.ashx";
        TestBackend.answer(h, "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"7\",\"Channel_Name\":\"招聘\",\"int_list_style\":\"8\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]}]}");
        TestBackend.answer(h, "GetPositionNature", "{\"errorCode\":\"200\",\"data\":[\"全职\",\"兼职\"]}");
        TestBackend.answer(h, "GetSalaryNature", "{\"errorCode\":\"200\",\"data\":[\"3000-5000\",\"5000-8000\"]}");
        TestBackend.answer(h, "GetEducationalNature", "{\"errorCode\":\"200\",\"data\":[\"不限\",\"大专\",\"本科\"]}");
        TestBackend.answer(h, "GetWorkNature", "{\"errorCode\":\"200\",\"data\":[\"不限\",\"1-3年\"]}");
        TestBackend.answer(h, "GetJobHighlights", "{\"errorCode\":\"200\",\"data\":[\"包吃\",\"包住\",\"五险\"]}");
        TestBackend.answer(h, "PublishPostion", "{\"errorCode\":\"200\",\"data\":\"发布成功\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ReleaseRecruitActivity a = Robolectric.buildActivity(ReleaseRecruitActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetJobHighlights");
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(400);
        assertEquals("招聘", ((TextView) a.findViewById(R.id.tv_fx1)).getText().toString());
        assertEquals("3000-5000", ((TextView) a.findViewById(R.id.tv_position_salary)).getText().toString());

        ((EditText) a.findViewById(R.id.et_pos_name)).setText("店员");
        ((ViewGroup) a.findViewById(R.id.flow_nature)).getChildAt(1).performClick();
        ((EditText) a.findViewById(R.id.et_position_class)).setText("销售");
        ((EditText) a.findViewById(R.id.et_work_place)).setText("城东");
        ((EditText) a.findViewById(R.id.et_num_limit)).setText("3");
        ViewGroup features = a.findViewById(R.id.flow_feature);
        features.getChildAt(2).performClick();
        features.getChildAt(0).performClick();

        a.findViewById(R.id.tv_edu_limit).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PickerView wheel = pop.findViewById(R.id.picker_edu_limit);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 10 - 1.5f * Math.max(1, wheel.getHeight() / 5f), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 0, 0));
        pop.findViewById(R.id.tv_select).performClick();
        assertEquals("大专", ((TextView) a.findViewById(R.id.tv_edu_limit)).getText().toString());

        a.findViewById(R.id.linear_deadline).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(0);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MONTH, 2);
        String deadline = new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()) + " 00:00";
        assertEquals(deadline, ((TextView) a.findViewById(R.id.tv_deadline)).getText().toString());

        a.findViewById(R.id.tv_fb).performClick();
        assertEquals(a.getString(R.string.please_position_describe), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_pos_description)).setText("负责门店接待");
        a.findViewById(R.id.tv_fb).performClick();

        Map<String, String> sent = TestBackend.awaitRequest("PublishPostion");
        assertEquals("7", sent.get("Channel_ID"));
        assertEquals("店员", sent.get("Title"));
        assertEquals("负责门店接待", sent.get("Description"));
        assertEquals("兼职", sent.get("PositionNature"));
        assertEquals("销售", sent.get("PostionType"));
        assertEquals("城东", sent.get("PostionAddress"));
        assertEquals("3", sent.get("PostionNumber"));
        assertEquals("大专", sent.get("EducationalNature"));
        assertEquals("不限", sent.get("WorkNature"));
        assertEquals("3000-5000", sent.get("SalaryNature"));
        assertEquals("五险、包吃", sent.get("JobHighlights"));
        assertEquals(deadline, sent.get("pubDate_AD_last"));
        assertEquals("", sent.get("picArr"));
        assertEquals("42", sent.get("Member_ID"));
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            TestBackend.idleFor(50);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("memberid"));
        assertEquals(a.getString(R.string.zhaopin), next.getStringExtra("item"));
        assertEquals("", SPUtils.getPrefString(a, "RECRUIT_TITLE", "x"));
    }
}
