package com.mireren.pingquan.activity.fbactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.widget.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The event publisher (publish grid type 5): its start time comes from the three-wheel picker. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseActionActivityTest {

    private static void pickNext(PickerView wheel) {
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 10 - 1.5f * Math.max(1, wheel.getHeight() / 5f), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 0, 0));
    }

    private static ReleaseActionActivity open(String channels) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[" + channels + "]}");
        ReleaseActionActivity a = Robolectric.buildActivity(ReleaseActionActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void publishingWithNoChannelIsRefused() throws Exception {
        ReleaseActionActivity a = open("");
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals(a.getString(R.string.please_select_category), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEventWithNoPlaceIsRefused() throws Exception {
        ReleaseActionActivity a = open("{\"ID\":\"5\",\"Channel_Name\":\"活动\",\"int_list_style\":\"5\","
                + "\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]}");
        ((EditText) a.findViewById(R.id.pt)).setText("周末市集开张啦");
        ((EditText) a.findViewById(R.id.et)).setText("欢迎来玩");
        ((EditText) a.findViewById(R.id.et_starttime)).setText("2030/01/01 10:00:00");
        ((EditText) a.findViewById(R.id.et_endtime)).setText("2030/01/01 12:00:00");
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals(a.getString(R.string.please_active_place), ShadowToast.getTextOfLatestToast());
    }

    private static void addTextField(ReleaseActionActivity a, String label) {
        a.findViewById(R.id.tv_add_xuanxiang).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_option_one).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data_type", "1").putExtra("data_return", label));
    }

    @Test
    public void aDeletedSignUpFieldIsNotPublished() throws Exception {
        ReleaseActionActivity a = open("{\"ID\":\"5\",\"Channel_Name\":\"活动\",\"int_list_style\":\"5\","
                + "\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]}");
        addTextField(a, "姓名");
        addTextField(a, "电话");
        TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_add_option), 0).performLongClick();
        ((EditText) a.findViewById(R.id.pt)).setText("周末市集开张啦");
        ((EditText) a.findViewById(R.id.et)).setText("欢迎来玩");
        ((EditText) a.findViewById(R.id.et_starttime)).setText("2030/01/01 10:00:00");
        ((EditText) a.findViewById(R.id.et_endtime)).setText("2030/01/01 12:00:00");
        ((TextView) a.findViewById(R.id.tv_get_location)).setText("城东公园");
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals("text:电话", TestBackend.awaitRequest("PublishArticleApply").get("otherParameter"));
    }

    @Test
    public void todayLimitsTheTimeWheelsToWhatIsStillAheadAndConfirmWritesThePick() {
        TestBackend.clearRequests(); // starts the stand-in before the screen reads Constants
        ReleaseActionActivity a = Robolectric.buildActivity(ReleaseActionActivity.class).setup().visible().get();
        a.findViewById(R.id.et_starttime).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PickerView date = pop.findViewById(R.id.picker_date);
        PickerView hour = pop.findViewById(R.id.picker_time);
        PickerView minute = pop.findViewById(R.id.picker_minute);
        Calendar now = Calendar.getInstance();
        String firstMinuteToday = "";
        for (int m = 20; m < 60 && firstMinuteToday.isEmpty(); m += 5) {
            firstMinuteToday = m >= now.get(Calendar.MINUTE) ? "" + m : "";
        }
        String firstHourToday = String.format("%02d", now.get(Calendar.HOUR_OF_DAY));
        if (firstMinuteToday.isEmpty()) { // no minute of this hour is left, so today starts at the next hour
            firstHourToday = now.get(Calendar.HOUR_OF_DAY) == 23 ? "" : String.format("%02d", now.get(Calendar.HOUR_OF_DAY) + 1);
            firstMinuteToday = "20";
        }
        assertEquals(firstHourToday, hour.getText());
        assertEquals(firstMinuteToday, minute.getText());

        pickNext(date);
        assertEquals("00", hour.getText());
        assertEquals("20", minute.getText());
        pickNext(hour);
        pickNext(minute);
        pop.findViewById(R.id.tv_confirm).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(tomorrow.getTime()).substring(4) + " 01:25:00",
                ((EditText) a.findViewById(R.id.et_starttime)).getText().toString().substring(4));

        a.findViewById(R.id.et_starttime).performClick();
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PickerView date2 = again.findViewById(R.id.picker_date);
        pickNext(date2);
        for (int i = 0; i < 30; i++) {
            pickNext(date2);
        }
        assertEquals(firstHourToday, ((PickerView) again.findViewById(R.id.picker_time)).getText());
        assertEquals(firstMinuteToday, ((PickerView) again.findViewById(R.id.picker_minute)).getText());
    }
}
