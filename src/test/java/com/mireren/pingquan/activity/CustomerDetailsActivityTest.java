package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A customer opened from My customers with user_id: the profile, its editors, a call and a chat. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsActivityTest {

    @Test
    public void showsTheCustomerAndEditsCallsOrChats() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "Get_Member_Info", "{\"errorCode\":\"200\",\"data\":[{\"NickName\":\"老王\",\"sex\":2,"
                + "\"Mobile\":\"13800000000\",\"CompanyName\":\"王记\",\"job_business\":\"餐饮\"}]}");
        CustomerDetailsActivity a = Robolectric.buildActivity(CustomerDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class).putExtra("user_id", "77")).setup().visible().get();
        assertEquals("77", TestBackend.awaitRequest("Get_Member_Info").get("Member_ID"));
        TextView company = (TextView) a.findViewById(R.id.tv_company_name);
        for (int i = 0; i < 40 && company.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("王记", company.getText().toString());
        assertEquals("老王", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("女", ((TextView) a.findViewById(R.id.tv_gender)).getText().toString());

        company.performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(ModifyPersonalInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("王记", edit.getStringExtra("content"));
        assertEquals("77", edit.getStringExtra("user_id"));
        a.findViewById(R.id.img_phone).performClick();
        assertEquals("tel:13800000000", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.img_message).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("m_77", chat.getStringExtra("identify"));
    }
}
