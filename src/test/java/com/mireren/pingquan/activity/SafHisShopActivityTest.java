package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.SafTailDetailsActivity;
import com.mireren.pingquan.fragment.BrandShopProductFragment;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A brand's shop opened from HisShopActivity with id: header, goods by order, and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class SafHisShopActivityTest {

    @Test
    public void showsTheShopItsNewestGoodsAndGoesHome() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("XzHandler.ashx", "GetAccountHead", "{\"errorCode\":\"200\",\"data\":{\"Object_ID\":5,"
                + "\"Object_Name\":\"花园茶叶\",\"Account_ID_Admin\":\"8\",\"IsAttention\":\"1\",\"PerPerson\":\"30\"}}");
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"3\",\"商品名称\":\"春茶\",\"销售价\":\"66\"}]}");
        SafHisShopActivity a = Robolectric.buildActivity(SafHisShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafHisShopActivity.class).putExtra("id", "5")).setup().visible().get();
        assertEquals("5", TestBackend.awaitRequest("GetAccountHead").get("shop_Account_ID"));
        TextView name = (TextView) a.findViewById(R.id.tv_shop_name);
        for (int i = 0; i < 40 && name.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("花园茶叶", name.getText().toString());
        assertEquals("已关注", ((TextView) a.findViewById(R.id.tv_attention)).getText().toString());

        TabLayout tab = (TabLayout) a.findViewById(R.id.tab);
        tab.getTabAt(2).select();
        Map<String, String> sent = null;
        for (int i = 0; i < 40 && sent == null; i++) {
            TestBackend.idleFor(50);
            synchronized (TestBackend.SERVER.requests) {
                for (Map<String, String> r : TestBackend.SERVER.requests) {
                    if ("1".equals(r.get("OrderbyType"))) {
                        sent = r;
                    }
                }
            }
        }
        assertEquals("GetProducts", sent.get("OP"));
        assertEquals("8", sent.get("ID"));
        TestBackend.idleFor(300);
        ViewPager vp = (ViewPager) a.findViewById(R.id.vp_content);
        RecyclerView goods = null;
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) {
                goods = (RecyclerView) vp.getChildAt(i).findViewById(R.id.rv_my_fans_list);
            }
        }
        assertEquals("春茶", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_shopname)).getText().toString());

        tab.getTabAt(0).select();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(SafTailDetailsActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("5", home.getStringExtra("id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aGuestTappingFollowBeforeTheHeaderLoadsIsSentToLogIn() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "");
        TestBackend.answer("XzHandler.ashx", "GetAccountHead", "{\"errorCode\":\"400\"}");
        SafHisShopActivity a = Robolectric.buildActivity(SafHisShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafHisShopActivity.class).putExtra("id", "5")).setup().visible().get();
        TestBackend.awaitRequest("GetAccountHead");
        TestBackend.idleFor(300);
        a.findViewById(R.id.tv_attention).performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndOfTheGoodsAddsTheNextPage() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetAccountHead", "{\"errorCode\":\"200\",\"data\":{\"Object_ID\":5,\"Account_ID_Admin\":\"8\",\"IsAttention\":\"0\"}}");
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"3\",\"商品名称\":\"春茶\"}]}");
        SafHisShopActivity a = Robolectric.buildActivity(SafHisShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafHisShopActivity.class).putExtra("id", "5")).setup().visible().get();
        TestBackend.awaitRequest("GetProducts", "OrderbyType", "0");
        RecyclerView goods = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BrandShopProductFragment && "0".equals(f.getArguments().getString("OrderbyType"))) {
                goods = (RecyclerView) f.getView().findViewById(R.id.rv_my_fans_list);
            }
        }
        TestBackend.awaitItem(goods, 0);
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"4\",\"商品名称\":\"秋茶\"}]}");
        goods.fling(0, 8000);
        goods.stopScroll();
        TestBackend.awaitRequest("GetProducts", "CurrentIndex", "2");
        assertEquals("秋茶", ((TextView) TestBackend.awaitItem(goods, 1).findViewById(R.id.tv_shopname)).getText().toString());
    }
}
