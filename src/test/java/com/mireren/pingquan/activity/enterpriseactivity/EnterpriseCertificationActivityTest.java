package com.mireren.pingquan.activity.enterpriseactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseCertificationActivityTest {

    @Test
    public void aResubmissionIsFilledFromTheRecordAndMissingPhotosStopIt() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo_v2", "{\"errorCode\":\"200\",\"data\":[{"
                + "\"NickName\":\"某品牌\",\"Channel_one_name\":\"餐饮\",\"CaiJi_Channel_one\":\"7\",\"job_business\":\"快餐\","
                + "\"CompanyName\":\"某公司\",\"RealName\":\"张三\",\"Card_ID\":\"330100\",\"Card_SN\":\"91330\","
                + "\"authurl\":\"e.html\",\"authID\":\"4\",\"int_type_news\":\"1\",\"CertifiedImage\":\"\"}]}");
        EnterpriseCertificationActivity a = Robolectric.buildActivity(EnterpriseCertificationActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), EnterpriseCertificationActivity.class).putExtra("AmountName", "年费")
                .putExtra("Amount", 20.0).putExtra("authid", "4").putExtra("int_type", "1").putExtra("state", "1")).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetMember_AuthInfo_v2").get("Member_ID"));
        EditText brand = a.findViewById(R.id.et_name_qiyename);
        for (int i = 0; i < 100 && brand.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("某品牌", brand.getText().toString());
        assertEquals("餐饮", ((TextView) a.findViewById(R.id.tv_fl)).getText().toString());
        assertEquals("张三", ((EditText) a.findViewById(R.id.et_renzhengfarenname)).getText().toString());
        assertEquals("91330", ((EditText) a.findViewById(R.id.tv_renzheng_yingyezhizhao)).getText().toString());
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择企业logo,营业执照,以及法人身份证照片", ShadowToast.getTextOfLatestToast());
        brand.setText("");
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写品牌名称", ShadowToast.getTextOfLatestToast());
    }
}
