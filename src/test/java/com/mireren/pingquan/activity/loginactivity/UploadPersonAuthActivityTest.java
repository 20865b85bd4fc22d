package com.mireren.pingquan.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadPersonAuthActivityTest {

    private static UploadPersonAuthActivity open(String state) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "username", "小明");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Channel_Name\":\"美食\",\"ID\":\"7\",\"bit_Master_Show\":\"1\",\"ChannelTwo\":[]}]}");
        return Robolectric.buildActivity(UploadPersonAuthActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UploadPersonAuthActivity.class).putExtra("AmountName", "会费").putExtra("Amount", 20.0)
                .putExtra("Amount_deposit", 50.0).putExtra("authid", "3").putExtra("int_type", "2").putExtra("state", state)).setup().get();
    }

    @Test
    public void showsTheFeesAndSubmitNeedsACategory() throws Exception {
        UploadPersonAuthActivity a = open("0");
        assertEquals("会费", ((TextView) a.findViewById(R.id.tv_huifei_name)).getText().toString());
        assertEquals("70.0", ((TextView) a.findViewById(R.id.tv_feiyong_zongji)).getText().toString());
        assertEquals("小明", ((TextView) a.findViewById(R.id.et_name)).getText().toString());
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(200);
        TestBackend.tap(a.findViewById(R.id.tv_channel));
        TestBackend.idleFor(50);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv1)).performItemClick(null, 0, 0);
        assertEquals("美食", ((TextView) a.findViewById(R.id.tv_channel)).getText().toString());
    }

    @Test
    public void aResubmissionIsFilledFromTheRecord() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo_v2", "{\"errorCode\":\"200\",\"data\":[{"
                + "\"Channel_one_name\":\"美食\",\"CaiJi_Channel_one\":\"7\",\"Channel_two_name\":\"\",\"RealName\":\"张三\","
                + "\"CertifiedImage\":\"\",\"AmountName\":\"会费\",\"Amount\":\"0\",\"Amount_deposit\":\"\",\"authID\":\"3\",\"int_type_news\":\"2\"}]}");
        UploadPersonAuthActivity a = open("1");
        assertEquals("42", TestBackend.awaitRequest("GetMember_AuthInfo_v2").get("Member_ID"));
        TextView channel = a.findViewById(R.id.tv_channel);
        for (int i = 0; i < 100 && channel.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("美食", channel.getText().toString());
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_authenticate_entity)).getText().toString());
        assertEquals("免费", ((TextView) a.findViewById(R.id.tv_huifei)).getText().toString());
        assertEquals("0.0", ((TextView) a.findViewById(R.id.tv_feiyong_zongji)).getText().toString());
    }
}
