package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The parcel a buyer sent back, opened from the return request with orderID and RefundID. */
@RunWith(RobolectricTestRunner.class)
public class RefuntPackageDetailActivityTest {

    @Test
    public void showsTheReturnedParcel() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "BackOrderNmPackage", String.format(PackageDetailActivityTest.PARCELS, "138",
                "{\"LogisId\":\"SF1\",\"LogisCode\":\"shunfeng\",\"LogisName\":\"顺丰\",\"products\":[]}"));
        RefuntPackageDetailActivity a = Robolectric.buildActivity(RefuntPackageDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), RefuntPackageDetailActivity.class).putExtra("orderID", "700")
                .putExtra("RefundID", "88")).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("BackOrderNmPackage");
        assertEquals("700", sent.get("OrderNm_ID"));
        assertEquals("88", sent.get("RefundID"));
        TestBackend.idleFor(300);
        assertEquals("北京路1号", ((TextView) a.findViewById(R.id.tv_gsaddress_content)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.tab);
        assertEquals(1, tabs.getTabCount());
        assertEquals("包裹1", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void aParcelWithoutCodesAndNoPhoneFieldAreShownAndTheCallRefused() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "BackOrderNmPackage", "{\"errorCode\":\"200\",\"收货人_姓名\":\"张三\","
                + "\"收货人_详细地址\":\"北京路1号\",\"订单_店铺_备注\":\"\",\"data\":[{\"products\":[]}]}");
        RefuntPackageDetailActivity a = Robolectric.buildActivity(RefuntPackageDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), RefuntPackageDetailActivity.class).putExtra("orderID", "700")
                .putExtra("RefundID", "88")).setup().get();
        TestBackend.awaitRequest("BackOrderNmPackage");
        TestBackend.idleFor(300);
        assertEquals(1, ((TabLayout) a.findViewById(R.id.tab)).getTabCount());
        a.findViewById(R.id.iv_mobile).performClick();
        assertEquals("获取用户手机号失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
