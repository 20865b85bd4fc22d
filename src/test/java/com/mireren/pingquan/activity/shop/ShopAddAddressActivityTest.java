package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
public class ShopAddAddressActivityTest {

    private ShopAddAddressActivity open(Intent extras) {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        return Robolectric.buildActivity(ShopAddAddressActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), ShopAddAddressActivity.class)).setup().get();
    }

    private static void fill(ShopAddAddressActivity a, String name, String phone, String address) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_map_address)).setText(address);
    }

    @Test
    public void newAddressIsSavedAndABadPhoneSendsNothing() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "AddorModifyAddress", "{\"errorCode\":\"200\",\"data\":\"保存成功\"}");
        ShopAddAddressActivity a = open(new Intent().putExtra("state", "0"));
        fill(a, "张三", "1380000123", "文三路1号");
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写正确的收件人电话号码", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800001234");
        a.findViewById(R.id.tv_save).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AddorModifyAddress");
        assertEquals("", sent.get("ID"));
        assertEquals("张三", sent.get("收件人姓名"));
        assertEquals("13800001234", sent.get("收件人手机号码"));
        assertEquals("文三路1号", sent.get("收件人详细地址"));
        TestBackend.idleFor(200);
        assertTrue(a.isFinishing());
    }

    @Test
    public void editFromTheListSendsItsIdAndTheReturnContactComesBackWithoutARequest() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "AddorModifyAddress", "{\"errorCode\":\"200\",\"data\":\"保存成功\"}");
        ShopAddAddressActivity a = open(new Intent().putExtra("state", "1").putExtra("addressId", "11")
                .putExtra("name", "张三").putExtra("phone", "13800001234").putExtra("address", "浙江 杭州 文三路1号"));
        assertEquals("浙江 杭州 文三路1号", ((EditText) a.findViewById(R.id.et_map_address)).getText().toString());
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals("11", TestBackend.awaitRequest("AddorModifyAddress").get("ID"));

        a = open(new Intent().putExtra("state", "1").putExtra("addressId", "update")
                .putExtra("name", "某店").putExtra("phone", "13900005678").putExtra("address", "中山路2号"));
        ((EditText) a.findViewById(R.id.et_name)).setText("某某店");
        a.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("某某店", shadowOf(a).getResultIntent().getStringExtra("name"));
        assertEquals("13900005678", shadowOf(a).getResultIntent().getStringExtra("phone"));
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
    }
}
