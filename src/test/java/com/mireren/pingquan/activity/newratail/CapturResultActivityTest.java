package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CapturResultActivityTest {

    private static final String H = "NewNeatailHandler.ashx";

    private CapturResultActivity open(String order) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer(H, "GetOrderInfoByNum", order);
        CapturResultActivity a = Robolectric.buildActivity(CapturResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CapturResultActivity.class)
                        .putExtra("result", "1234567890123456").putExtra("Account_ID_Current", 7)).setup().get();
        assertEquals("1234567890123456", TestBackend.awaitRequest("GetOrderInfoByNum").get("o2o_Num"));
        TestBackend.idleFor(200);
        return a;
    }

    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定使用吗？", ((TextView) d.findViewById(R.id.tv_hint)).getText().toString());
        d.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void foundOrderIsShownGroupedAndRedeemed() throws Exception {
        TestBackend.answer(H, "UseTuangou", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        CapturResultActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"商品名称\":\"双人套餐\",\"Num\":\"2\","
                + "\"o2o_Num\":\"8888777766665555\",\"o2o_Qrcode\":\"\"}]}");
        assertEquals("双人套餐 * 2", ((TextView) a.findViewById(R.id.tv_account_name)).getText().toString());
        assertEquals("8888 7777 6666 5555", ((TextView) a.findViewById(R.id.tv_coupon_code)).getText().toString());
        a.findViewById(R.id.tv_coupon_code_ok).performClick();
        confirm();
        Map<String, String> use = TestBackend.awaitRequest("UseTuangou");
        assertEquals("8888777766665555", use.get("o2o_Num"));
        assertEquals("7", use.get("Account_ID_Current"));
        TestBackend.idleFor(200);
        assertEquals(UseDonectivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownCodeSendsNothingAndRefusalIsShown() throws Exception {
        CapturResultActivity a = open("{\"errorCode\":\"404\",\"data\":[]}");
        assertEquals("数据查询有误", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_coupon_code_ok).performClick();
        confirm();
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"UseTuangou".equals(r.get("OP")));
            }
        }

        TestBackend.answer(H, "UseTuangou", "{\"errorCode\":\"500\",\"data\":\"该券已使用\"}");
        a = open("{\"errorCode\":\"200\",\"data\":[{\"商品名称\":\"套餐\",\"Num\":\"1\",\"o2o_Num\":\"1111222233334444\",\"o2o_Qrcode\":\"\"}]}");
        a.findViewById(R.id.tv_coupon_code_ok).performClick();
        confirm();
        TestBackend.awaitRequest("UseTuangou");
        TestBackend.idleFor(200);
        assertEquals("该券已使用", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void aShortCodeIsShownAsItIs() throws Exception {
        CapturResultActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"商品名称\":\"套餐\",\"Num\":\"1\","
                + "\"o2o_Num\":\"12345678\",\"o2o_Qrcode\":\"\"}]}");
        assertEquals("12345678", ((TextView) a.findViewById(R.id.tv_coupon_code)).getText().toString());
    }
}
