package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.CreatorChannelListActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A member's (creator's) shop, opened from live, creator pages and lists with the member id. */
@RunWith(RobolectricTestRunner.class)
public class CreatorShopActivityTest {

    @Test
    public void showsTheCreatorsGoodsAndTheFullChannelListPicksATab() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_PageInit", "{\"errorCode\":\"200\",\"data\":{\"MemberInfo\":"
                + "[{\"nickName\":\"小李\",\"Account_ID_admin\":5,\"job_business\":\"卖茶\",\"IsAttention\":0}],\"Channle\":[{\"ID\":10,\"ClassName\":\"c0\"},{\"ID\":11,\"ClassName\":\"c1\"},{\"ID\":12,\"ClassName\":\"c2\"},{\"ID\":13,\"ClassName\":\"c3\"},{\"ID\":14,\"ClassName\":\"c4\"},{\"ID\":15,\"ClassName\":\"c5\"},{\"ID\":16,\"ClassName\":\"c6\"},{\"ID\":17,\"ClassName\":\"c7\"},{\"ID\":18,\"ClassName\":\"c8\"},{\"ID\":19,\"ClassName\":\"c9\"}]}}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", ShopActivityTest.GOODS);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        CreatorShopActivity a = Robolectric.buildActivity(CreatorShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreatorShopActivity.class).putExtra("id", "66")).setup().get();
        assertEquals("66", TestBackend.awaitRequest("Get_Member_Shop_PageInit").get("Member_ID"));
        Map<String, String> goods = TestBackend.awaitRequest("GetProducts_Member", "Menu_one", "0");
        assertEquals("66", goods.get("Member_ID"));
        assertEquals("5", goods.get("ID"));
        assertEquals("0", goods.get("Menu_one"));
        TestBackend.idleFor(200);
        assertEquals("小李", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        ViewPager vp = a.findViewById(R.id.vp_content);
        assertEquals(11, vp.getAdapter().getCount());

        a.findViewById(R.id.iv_addtab).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreatorChannelListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("66", next.getStringExtra("mUserId"));
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("ClassName", "c7"));
        assertEquals(8, vp.getCurrentItem());
        a.findViewById(R.id.tv_phone_consult).performClick();
        assertEquals(ShopCarctivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.iv_share).performClick();
        TestBackend.idleFor(0);
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_fensi));
        TestBackend.idleFor(50);
        assertEquals(MyFansActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void resetShop() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_PageInit", "{\"errorCode\":\"404\"}");
    }

    private static CreatorShopActivity open(String memberInfo) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_PageInit", "{\"errorCode\":\"200\",\"data\":{\"MemberInfo\":["
                + memberInfo + "],\"Channle\":[]}}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", ShopActivityTest.GOODS);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        CreatorShopActivity a = Robolectric.buildActivity(CreatorShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreatorShopActivity.class).putExtra("id", "66")).setup().get();
        TestBackend.awaitRequest("Get_Member_Shop_PageInit");
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void theDescriptionDialogShowsTheLoadedDescription() throws Exception {
        CreatorShopActivity a = open("{\"ID\":66,\"nickName\":\"小李\",\"Account_ID_admin\":5,\"job_business\":\"卖茶\",\"IsAttention\":0}");
        a.findViewById(R.id.tv_description).performClick();
        assertEquals("卖茶", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void withoutMemberInfoTheNameFamilyAndDescriptionTapsDoNothing() throws Exception {
        CreatorShopActivity a = open("");
        a.findViewById(R.id.tv_user_name).performClick();
        a.findViewById(R.id.iv_hisfamily).performClick();
        a.findViewById(R.id.tv_description).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens the shop with the given goods and returns its first row. */
    private static View firstRow(String goods) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_PageInit", "{\"errorCode\":\"200\",\"data\":{\"MemberInfo\":"
                + "[{\"ID\":66,\"nickName\":\"小李\",\"Account_ID_admin\":5,\"IsAttention\":0}],\"Channle\":[]}}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", "{\"errorCode\":\"200\",\"data\":[" + goods + "]}");
        CreatorShopActivity a = Robolectric.buildActivity(CreatorShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreatorShopActivity.class).putExtra("id", "66")).setup().get();
        TestBackend.awaitRequest("GetProducts_Member");
        return TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.recycler_view), 0);
    }

    @Test
    public void theShopTileOffersNoCartButton() throws Exception {
        assertEquals(View.GONE, firstRow("{\"ID\":\"0\"}").findViewById(R.id.iv_purshe).getVisibility());
    }

    @Test
    public void theCartButtonsDialogShowsTheSalePrice() throws Exception {
        TestBackend.answer("MallOrder.ashx", "MallProModel", "{\"errorCode\":\"200\",\"data\":[]}");
        firstRow("{\"ID\":\"31\",\"销售价\":\"5\",\"市场价\":\"8\"}").findViewById(R.id.iv_purshe).performClick();
        TestBackend.awaitRequest("MallProModel");
        TestBackend.idleFor(200);
        assertEquals("￥5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
    }
}
