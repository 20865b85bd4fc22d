package com.mireren.pingquan.activity.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class CarAuthActivityTest {

    @Test
    public void anEmptyPlateIsRefusedAndTheTypedCarIsPostedAndCloses() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CarPoolHandler.ashx", "AddCar", "{\"errorCode\":\"200\",\"data\":\"提交成功\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        CarAuthActivity a = Robolectric.buildActivity(CarAuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarAuthActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.et_car_brand)).setText("大众");
        ((EditText) a.findViewById(R.id.et_car_style)).setText("朗逸");
        ((EditText) a.findViewById(R.id.et_car_color)).setText("白色");
        ((EditText) a.findViewById(R.id.et_car_people)).setText("5");
        a.findViewById(R.id.car_auth_commit).performClick();
        TestBackend.idleFor(200);
        assertEquals("请填写完整车辆信息", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.et_car_number)).setText("京A12345");
        a.findViewById(R.id.car_auth_commit).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AddCar");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("大众", sent.get("Car_Brand"));
        assertEquals("朗逸", sent.get("Car_style"));
        assertEquals("白色", sent.get("Car_Color"));
        assertEquals("京A12345", sent.get("Car_Number"));
        assertEquals("5", sent.get("Number_People"));
        TestBackend.idleFor(200);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aReplyThatIsNoJsonLeavesTheFormOpen() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CarPoolHandler.ashx", "AddCar", "<html>502 Bad Gateway</html>");
        CarAuthActivity a = Robolectric.buildActivity(CarAuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarAuthActivity.class)).setup().get();
        for (int id : new int[] {R.id.et_car_brand, R.id.et_car_style, R.id.et_car_color, R.id.et_car_people, R.id.et_car_number}) {
            ((EditText) a.findViewById(id)).setText("1");
        }
        a.findViewById(R.id.car_auth_commit).performClick();
        TestBackend.awaitRequest("AddCar");
        TestBackend.idleFor(200);
        assertFalse(a.isFinishing());
    }
}
