package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import java.util.Map;

/** A customer opened from My customers with user_id: the profile, its editors, a call and a chat. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsActivityTest {

    private CustomerDetailsActivity open() {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        return Robolectric.buildActivity(CustomerDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class).putExtra("user_id", "77")).setup().visible().get();
    }

    @Test
    public void showsTheCustomerAndEditsCallsOrChats() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Get_Member_Info", "{\"errorCode\":\"200\",\"data\":[{\"nickName\":\"老王\",\"sex\":2,"
                + "\"Mobile\":\"13800000000\",\"CompanyName\":\"王记\",\"job_business\":\"餐饮\"}]}");
        CustomerDetailsActivity a = open();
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

    @Test
    public void tappingAFieldBeforeTheProfileLoadedOpensNoEditor() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Get_Member_Info", "{\"errorCode\":\"404\"}");
        CustomerDetailsActivity a = open();
        TestBackend.awaitRequest("Get_Member_Info");
        TestBackend.idleFor(200);
        a.findViewById(R.id.tv_gender).performClick();
        a.findViewById(R.id.tv_company_name).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAsTheCustomersHead() throws Exception {
        CustomerDetailsActivity a = open();
        Robolectric.setupContentProvider(NewCustomerActivityTest.Album.class, "album");
        a.findViewById(R.id.img_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_album).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://album/1")));
        Map<String, String> sent = TestBackend.awaitRequest("ModifiyLoadpic");
        assertEquals("Handler.ashx", sent.get("handler"));
        assertEquals("77", sent.get("Member_ID"));
        assertTrue(sent.get("imgFile").startsWith("file:"));
    }
}
