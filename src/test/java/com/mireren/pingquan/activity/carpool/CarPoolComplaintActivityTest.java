package com.mireren.pingquan.activity.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CarPoolComplaintActivityTest {

    @Test
    public void complaintWithAPresetPhraseIsPostedAsEvaluationTypeOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CarPoolHandler.ashx", "Set_Trip_Evaluation", "{\"errorCode\":\"200\",\"data\":\"投诉成功\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPoolComplaintActivity.class).putExtra("tripId", "T7");
        CarPoolComplaintActivity a = Robolectric.buildActivity(CarPoolComplaintActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_complain_content)).setText("司机");
        a.findViewById(R.id.tv_content1).performClick();
        String expected = "司机" + ((android.widget.TextView) a.findViewById(R.id.tv_content1)).getText();
        assertEquals(expected, ((EditText) a.findViewById(R.id.et_complain_content)).getText().toString());
        a.findViewById(R.id.linear_complain_commit).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Set_Trip_Evaluation");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("T7", sent.get("Member_Trip_ID"));
        assertEquals("1", sent.get("int_type"));
        assertEquals("0", sent.get("int_Score"));
        assertEquals(expected, sent.get("ContentEvaluation"));
        assertEquals("", sent.get("Image"));
        TestBackend.idleFor(200);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSecondTapWhileSubmittingSendsNoSecondComplaint() throws Exception {
        TestBackend.answer("CarPoolHandler.ashx", "Set_Trip_Evaluation", "{\"errorCode\":\"200\",\"data\":\"投诉成功\"}");
        CarPoolComplaintActivity a = Robolectric.buildActivity(CarPoolComplaintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarPoolComplaintActivity.class).putExtra("tripId", "T8")).setup().get();
        TestBackend.clearRequests();
        a.findViewById(R.id.linear_complain_commit).performClick();
        a.findViewById(R.id.linear_complain_commit).performClick();
        TestBackend.awaitRequest("Set_Trip_Evaluation");
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(1, TestBackend.SERVER.requests.size());
        }
    }
}
