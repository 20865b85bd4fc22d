package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The parcels of an order, opened from the seller's order detail with orderID. */
@RunWith(RobolectricTestRunner.class)
public class PackageDetailActivityTest {
    static final String PARCELS = "{\"errorCode\":\"200\",\"收货人_姓名\":\"张三\",\"收货人_详细地址\":\"北京路1号\","
            + "\"收货人_手机号码\":\"%s\",\"订单_店铺_备注\":\"快点\",\"data\":[%s]}";

    @Test
    public void aTabPerParcelAndTheBuyerCanBeDialled() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "OrderNmPackage", String.format(PARCELS, "138",
                "{\"LogisId\":\"SF1\",\"LogisCode\":\"shunfeng\",\"LogisName\":\"顺丰\",\"products\":[]},"
                        + "{\"LogisId\":\"YT2\",\"LogisCode\":\"yuantong\",\"LogisName\":\"圆通\",\"products\":[]}"));
        PackageDetailActivity a = Robolectric.buildActivity(PackageDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("orderID", "700")).setup().get();
        assertEquals("700", TestBackend.awaitRequest("OrderNmPackage").get("OrderNm_ID"));
        TestBackend.idleFor(300);
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_gsp_name)).getText().toString());
        assertEquals("买家留言:快点", ((TextView) a.findViewById(R.id.tv_remark)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("包裹2", tabs.getTabAt(1).getText().toString());
        ViewPager vp = a.findViewById(R.id.vp);
        Fragment second = (Fragment) vp.getAdapter().instantiateItem(vp, 1);
        assertEquals("YT2", second.getArguments().getString("logisId"));
        assertEquals("圆通", second.getArguments().getString("LogisName"));
        a.findViewById(R.id.iv_mobile).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:138", dial.getDataString());
    }

    @Test
    public void noPhoneMeansNoCall() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "OrderNmPackage", String.format(PARCELS, "", ""));
        PackageDetailActivity a = Robolectric.buildActivity(PackageDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("orderID", "700")).setup().get();
        TestBackend.awaitRequest("OrderNmPackage");
        TestBackend.idleFor(300);
        assertEquals(android.view.View.GONE, a.findViewById(R.id.tab).getVisibility());
        a.findViewById(R.id.iv_mobile).performClick();
        assertEquals("获取用户手机号失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aParcelWithoutCodesAndNoPhoneFieldAreShownAndTheCallRefused() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("ShopMallHandler.ashx", "OrderNmPackage", "{\"errorCode\":\"200\",\"收货人_姓名\":\"张三\","
                + "\"收货人_详细地址\":\"北京路1号\",\"订单_店铺_备注\":\"\",\"data\":[{\"products\":[]}]}");
        PackageDetailActivity a = Robolectric.buildActivity(PackageDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("orderID", "700")).setup().get();
        TestBackend.awaitRequest("OrderNmPackage");
        TestBackend.idleFor(300);
        assertEquals(1, ((TabLayout) a.findViewById(R.id.tab)).getTabCount());
        a.findViewById(R.id.iv_mobile).performClick();
        assertEquals("获取用户手机号失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
