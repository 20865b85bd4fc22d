package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The seller's orders, opened from MeFragment with no extras. */
@RunWith(RobolectricTestRunner.class)
public class BusinessOrderProcessingActivityTest {

    @After
    public void resetCounts() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void tabsCarryTheSellersCountsAndEachAsksForItsState() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", "{\"errorCode\":\"200\",\"Payed\":\"4\",\"Delivered\":\"0\","
                + "\"Evaluated\":\"\",\"UnPayed\":\"1\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        BusinessOrderProcessingActivity a = Robolectric.buildActivity(BusinessOrderProcessingActivity.class).setup().get();
        Map<String, String> nums = TestBackend.awaitRequest("GetNums");
        assertEquals("3", nums.get("int_type"));
        assertEquals("42", nums.get("Member_ID"));
        TestBackend.idleFor(300);
        ViewPager vp = a.findViewById(R.id.vp);
        String[] titles = {"未发货(4)", "已发货", "已完成", "退款申请", "未付款(1)"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], vp.getAdapter().getPageTitle(i).toString());
        }
        TestBackend.awaitRequest("OrderListManage", "OrderNm_state_ID", "30");
        TestBackend.clearRequests();
        vp.setCurrentItem(3);
        TestBackend.awaitRequest("OrderListManage", "OrderNm_state_ID", "-1");
    }

    @Test
    public void aMissingCountLeavesThatTabPlain() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "GetNums", "{\"errorCode\":\"200\",\"Payed\":\"4\",\"Delivered\":\"2\","
                + "\"Evaluated\":\"0\"}");
        BusinessOrderProcessingActivity a = Robolectric.buildActivity(BusinessOrderProcessingActivity.class).setup().get();
        TestBackend.awaitRequest("GetNums");
        TestBackend.idleFor(300);
        ViewPager vp = a.findViewById(R.id.vp);
        assertEquals("已发货(2)", vp.getAdapter().getPageTitle(1).toString());
        assertEquals("未付款", vp.getAdapter().getPageTitle(4).toString());
    }
}
