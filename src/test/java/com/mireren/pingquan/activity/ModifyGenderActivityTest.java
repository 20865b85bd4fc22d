package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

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
public class ModifyGenderActivityTest {

    private static ModifyGenderActivity open(Intent extras) {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        return Robolectric.buildActivity(ModifyGenderActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), ModifyGenderActivity.class)).setup().get();
    }

    private static Map<String, String> pick(ModifyGenderActivity a, int position) throws Exception {
        ListView list = a.findViewById(R.id.recycle_gender);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return TestBackend.awaitRequest("Member_UpdateInfo");
    }

    @Test
    public void pickingAGenderSavesItsCodeForTheOwnOrTheCustomersProfile() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_UpdateInfo", "{\"errorCode\":\"200\",\"data\":\"修改成功\"}");
        ModifyGenderActivity a = open(new Intent().putExtra("gender", "2"));
        Map<String, String> sent = pick(a, 2);
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("0", sent.get("sex"));
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(a.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        sent = pick(open(new Intent().putExtra("gender", "0").putExtra("user_id", "7")), 1);
        assertEquals("7", sent.get("Member_ID"));
        assertEquals("2", sent.get("sex"));
    }
}
