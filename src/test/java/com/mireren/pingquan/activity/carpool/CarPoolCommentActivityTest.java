package com.mireren.pingquan.activity.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CarPoolCommentActivityTest {

    @Test
    public void passengerRatesTheDriverWithTheTouchedStarsAndCanComplain() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CarPoolHandler.ashx", "GetMyTripMembers", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"P1\",\"Member_ID\":\"8\",\"int_type\":\"1\",\"Name\":\"小李\",\"bit_auth\":\"0\",\"sex\":\"2\",\"f_Score\":\"\"},"
                + "{\"ID\":\"C1\",\"Member_ID\":\"7\",\"int_type\":\"2\",\"Name\":\"王师傅\",\"bit_auth\":\"1\",\"sex\":\"1\",\"f_Score\":\"4.5\","
                + "\"Car_Brand\":\"大众\",\"Car_Number\":\"京A1\",\"price\":\"30\",\"int_Article_count_11\":\"12\"}]}");
        TestBackend.answer("CarPoolHandler.ashx", "Set_Trip_Evaluation", "{\"errorCode\":\"200\",\"data\":\"1\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPoolCommentActivity.class)
                .putExtra("MemberTripId", "T5").putExtra("intType", "1");
        CarPoolCommentActivity a = Robolectric.buildActivity(CarPoolCommentActivity.class, intent).setup().get();
        assertEquals("T5", TestBackend.awaitRequest("GetMyTripMembers").get("Member_Trip_ID"));
        TestBackend.idleFor(200);
        assertEquals("王师傅", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("4.5", ((TextView) a.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("大众", ((TextView) a.findViewById(R.id.tv_renzheng)).getText().toString());

        a.findViewById(R.id.tv_comment).performClick();
        View stars = a.findViewById(R.id.rating_comment_pj);
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 50, 0));
        ((EditText) a.findViewById(R.id.et_commen_content)).setText("准时");
        a.findViewById(R.id.btn_tijiao).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Set_Trip_Evaluation");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("C1", sent.get("Member_Trip_ID"));
        assertEquals("0", sent.get("int_type"));
        assertEquals("3", sent.get("int_Score"));
        assertEquals("准时", sent.get("ContentEvaluation"));
        TestBackend.idleFor(200);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_commen_complete).getVisibility());
        assertEquals("3.0", ((TextView) a.findViewById(R.id.tv_complete_start)).getText().toString());
        assertFalse(a.findViewById(R.id.tv_comment).isClickable());

        a.findViewById(R.id.tv_tousu).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarPoolComplaintActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C1", next.getStringExtra("tripId"));
    }

    @Test
    public void driverRatesThePassengersAndAnUntouchedBarSendsFive() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CarPoolHandler.ashx", "GetMyTripMembers", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"C1\",\"Member_ID\":\"7\",\"int_type\":\"2\",\"Name\":\"王师傅\",\"bit_auth\":\"0\",\"sex\":\"1\",\"f_Score\":\"\"},"
                + "{\"ID\":\"P1\",\"Member_ID\":\"8\",\"int_type\":\"1\",\"Name\":\"小李\",\"bit_auth\":\"0\",\"sex\":\"2\",\"f_Score\":\"\"},"
                + "{\"ID\":\"P2\",\"Member_ID\":\"9\",\"int_type\":\"1\",\"Name\":\"小张\",\"bit_auth\":\"0\",\"sex\":\"0\",\"f_Score\":\"\"}]}");
        TestBackend.answer("CarPoolHandler.ashx", "Set_Trip_Evaluation", "{\"errorCode\":\"200\",\"data\":\"1\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPoolCommentActivity.class)
                .putExtra("MemberTripId", "C1").putExtra("intType", "2");
        CarPoolCommentActivity a = Robolectric.buildActivity(CarPoolCommentActivity.class, intent).setup().get();
        TestBackend.awaitRequest("GetMyTripMembers");
        TestBackend.idleFor(200);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_top_passagers).getVisibility());
        assertEquals(2, ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_passagers)).getAdapter().getItemCount());
        assertEquals("小李", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        a.findViewById(R.id.tv_comment).performClick();
        a.findViewById(R.id.btn_tijiao).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Set_Trip_Evaluation");
        assertEquals("P1", sent.get("Member_Trip_ID"));
        assertEquals("5", sent.get("int_Score"));
    }

    @Test
    public void pickingAPlainPassengerAfterAVipOneHidesTheBadgeAndShowsTheGender() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CarPoolHandler.ashx", "GetMyTripMembers", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"P1\",\"Member_ID\":\"8\",\"int_type\":\"1\",\"Name\":\"小李\",\"bit_auth\":\"1\",\"sex\":\"0\",\"f_Score\":\"\"},"
                + "{\"ID\":\"P2\",\"Member_ID\":\"9\",\"int_type\":\"1\",\"Name\":\"小张\",\"bit_auth\":\"0\",\"sex\":\"1\",\"f_Score\":\"\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPoolCommentActivity.class)
                .putExtra("MemberTripId", "C1").putExtra("intType", "2");
        CarPoolCommentActivity a = Robolectric.buildActivity(CarPoolCommentActivity.class, intent).setup().get();
        TestBackend.awaitRequest("GetMyTripMembers");
        TestBackend.idleFor(200);
        TestBackend.tap(TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.recycler_passagers), 1));
        TestBackend.idleFor(100);
        assertEquals("小张", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.img_vip).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_sex).getVisibility());
    }
}
