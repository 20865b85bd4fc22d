package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModifyPersonalSignActivityTest {

    @Test
    public void theSignatureIsSavedStoredAndHandedBack() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_UpdateInfo", "{\"errorCode\":\"200\",\"data\":\"修改成功\"}");
        ModifyPersonalSignActivity a = ModifyPersonalInfoActivityTest.open(ModifyPersonalSignActivity.class,
                new Intent().putExtra("action", PersonalInfoActivity.SIGN).putExtra("content", "做设计"));
        EditText content = a.findViewById(R.id.et_content);
        assertEquals("做设计", content.getText().toString());
        content.setText("做产品");
        a.findViewById(R.id.tv_finish).performClick();
        assertEquals("做产品", TestBackend.awaitRequest("Member_UpdateInfo").get("job_business"));
        ModifyPersonalInfoActivityTest.awaitFinish(a);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("做产品", shadowOf(a).getResultIntent().getStringExtra("content"));
        assertEquals("做产品", SPUtils.getPrefString(RuntimeEnvironment.getApplication(), "job_business", ""));
    }
}
