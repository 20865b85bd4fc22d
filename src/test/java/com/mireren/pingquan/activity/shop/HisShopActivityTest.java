package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A shop's own page, opened from a product or a store with mAccountIdAdmin. */
@RunWith(RobolectricTestRunner.class)
public class HisShopActivityTest {

    @After
    public void resetShop() throws Exception {
        TestBackend.answer("MallOrderHandler.ashx", "MallProductIndex", "{\"errorCode\":\"404\"}");
    }

    private HisShopActivity open(String user) throws Exception {
        return open(user, ShopActivityTest.GOODS);
    }

    private HisShopActivity open(String user, String goods) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "MallProductIndex", "{\"errorCode\":\"200\",\"data\":{\"BuyCar\":\"2\","
                + "\"ShopInfo\":[{\"ID\":9,\"site_title\":\"茶铺\",\"shop_Introduction\":\"好茶\"}],"
                + "\"MemberInfo\":[{\"ID\":66,\"nickName\":\"老王\",\"IsAttention\":0}],\"ProductMenu\":[{\"ID\":3,\"Menu_name\":\"绿茶\"}]}}");
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", goods);
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", user);
        HisShopActivity a = Robolectric.buildActivity(HisShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HisShopActivity.class).putExtra("mAccountIdAdmin", "9")).setup().get();
        assertEquals("9", TestBackend.awaitRequest("MallProductIndex").get("ID"));
        TestBackend.awaitRequest("GetProducts");
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void showsTheShopAndItsMenusGoodsLeadToTheProductAndTheCart() throws Exception {
        HisShopActivity a = open("42");
        assertEquals("茶铺", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("去购物车结算(2)", ((TextView) a.findViewById(R.id.tv_phone_consult)).getText().toString());
        ViewPager vp = a.findViewById(R.id.vp_content);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals("绿茶", vp.getAdapter().getPageTitle(1).toString());
        Fragment all = (Fragment) vp.getAdapter().instantiateItem(vp, 0);
        RecyclerView goods = all.getView().findViewById(R.id.recycler_view);
        View row = TestBackend.awaitItem(goods, 0);
        TestBackend.tap(row.findViewById(R.id.tv_shopname));
        TestBackend.idleFor(50);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("id"));
        TestBackend.clearRequests();
        row.findViewById(R.id.iv_purshe).performClick();
        assertEquals("31", TestBackend.awaitRequest("MallProModel").get("ProID"));

        a.findViewById(R.id.tv_phone_consult).performClick();
        assertEquals(ShopCarctivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestBackend.answer("ConcernHandler.ashx", "AddAttention", "{\"errorCode\":\"200\",\"data\":\"关注成功\"}");
        a.findViewById(R.id.iv_addflow).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AddAttention");
        assertEquals("66", sent.get("Member_ID_Friend"));
        assertEquals("42", sent.get("Member_ID"));
    }

    @Test
    public void thePlaceholderTileOpensThisSameShop() throws Exception {
        HisShopActivity a = open("42", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"0\",\"商品名称\":\"更多\",\"销售价\":\"0\",\"int_sell\":\"0\"}]}");
        ViewPager vp = a.findViewById(R.id.vp_content);
        Fragment all = (Fragment) vp.getAdapter().instantiateItem(vp, 0);
        View tile = TestBackend.awaitItem((RecyclerView) all.getView().findViewById(R.id.recycler_view), 0);
        tile.findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HisShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("mAccountIdAdmin"));
    }

    @Test
    public void aGuestIsAskedToLogInToFollow() throws Exception {
        HisShopActivity a = open("");
        TestBackend.clearRequests();
        a.findViewById(R.id.iv_addflow).performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopWithoutAPhoneNumberSaysSoWhenThePhoneIsTapped() throws Exception {
        HisShopActivity a = open("42");
        a.findViewById(R.id.img_phone).performClick();
        assertEquals("获取用户手机号失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutShopOrMemberInfoTheNameFamilyAndDescriptionTapsDoNothing() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("MallOrderHandler.ashx", "MallProductIndex", "{\"errorCode\":\"200\",\"data\":{\"BuyCar\":\"0\","
                + "\"ShopInfo\":[],\"MemberInfo\":[],\"ProductMenu\":[]}}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        HisShopActivity a = Robolectric.buildActivity(HisShopActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HisShopActivity.class).putExtra("mAccountIdAdmin", "9")).setup().get();
        TestBackend.awaitRequest("MallProductIndex");
        TestBackend.idleFor(300);
        a.findViewById(R.id.tv_user_name).performClick();
        a.findViewById(R.id.iv_hisfamily).performClick();
        a.findViewById(R.id.tv_description).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
