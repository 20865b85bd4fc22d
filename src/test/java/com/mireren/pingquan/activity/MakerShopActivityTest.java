package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.fragment.SAFMakerAccountFragment;
import com.mireren.pingquan.fragment.SAFMakerClassFragment;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** A maker's shop opened with its id: header, products tab, follow, call and chat. */
@RunWith(RobolectricTestRunner.class)
public class MakerShopActivityTest {

    private MakerShopActivity open(String tel) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("XzHandler.ashx", "GetMakerHead", "{\"errorCode\":\"200\",\"data\":{\"Object_ID\":9,"
                + "\"Object_Name\":\"阿明工作室\",\"Account_ID_Admin\":\"5\",\"IsAttention\":\"0\",\"PerPerson\":\"12\",\"Tel\":\"" + tel + "\"}}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"3\",\"商品名称\":\"手工皂\",\"销售价\":\"88\"}]}");
        MakerShopActivity a = Robolectric.buildActivity(MakerShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MakerShopActivity.class).putExtra("id", "9")).setup().visible().get();
        assertEquals("9", TestBackend.awaitRequest("GetMakerHead").get("Member_ID"));
        TextView name = (TextView) a.findViewById(R.id.tv_shop_name);
        for (int i = 0; i < 40 && name.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        return a;
    }

    @Test
    public void showsTheShopAndItsProductsAndFollowsIt() throws Exception {
        TestBackend.answer("ConcernHandler.ashx", "AddAttention", "{\"errorCode\":\"200\"}");
        MakerShopActivity a = open("13800000000");
        assertEquals("阿明工作室", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("12粉丝", ((TextView) a.findViewById(R.id.tv_fans)).getText().toString());
        Map<String, String> products = TestBackend.awaitRequest("GetProducts_Member", "type", "0");
        assertEquals("9", products.get("Member_ID"));
        assertEquals("5", products.get("ID"));
        assertEquals("0", products.get("Menu_one"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_my_fans_list);
        for (int i = 0; i < 40 && rv.getChildCount() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("手工皂", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_shopname)).getText().toString());
        assertEquals("￥ 88", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

        TextView follow = (TextView) a.findViewById(R.id.tv_attention);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AddAttention");
        assertEquals("9", sent.get("Member_ID_Friend"));
        assertEquals("42", sent.get("Member_ID"));
        for (int i = 0; i < 40 && !"已关注".contentEquals(follow.getText()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void callsAValidNumberOnlyAndChatsWithTheMaker() throws Exception {
        MakerShopActivity a = open("0755-1234567");
        a.findViewById(R.id.linear_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-1234567", dial.getDataString());
        a.findViewById(R.id.linear_contact).performClick();
        assertEquals("m_9", shadowOf(a).getNextStartedActivity().getStringExtra("identify"));

        a = open("12345");
        a.findViewById(R.id.linear_phone).performClick();
        assertEquals("用户预留的号码无效。", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // The pages' own requests are still out; their replies land here, not in the next test.
        TestBackend.idleFor(500);
    }

    private static TabLayout tabsOf(MakerShopActivity a, Class<?> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return (TabLayout) f.getView().findViewById(R.id.tab);
            }
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void theBrandAndClassTabsFilterTheMakersProducts() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_ApplyAccounts", "{\"errorCode\":\"200\",\"data\":[{\"Account_ID\":\"7\",\"site_title\":\"花园茶叶\"}]}");
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"200\",\"data\":[{\"ID\":4,\"ClassName\":\"茶具\"}]}");
        MakerShopActivity a = open("13800000000");
        assertEquals("9", TestBackend.awaitRequest("Get_ApplyAccounts").get("Member_ID"));
        assertEquals("9", TestBackend.awaitRequest("Get_Member_Shop_Class").get("Member_ID"));
        TestBackend.idleFor(300);
        TabLayout brands = tabsOf(a, SAFMakerAccountFragment.class);
        assertEquals("全部", brands.getTabAt(0).getText().toString());
        brands.getTabAt(1).select();
        assertEquals("9", TestBackend.awaitRequest("GetProducts_Member", "ID", "7").get("Member_ID"));
        TabLayout classes = tabsOf(a, SAFMakerClassFragment.class);
        assertEquals("茶具", classes.getTabAt(1).getText().toString());
        classes.getTabAt(1).select();
        assertEquals("2", TestBackend.awaitRequest("GetProducts_Member", "Menu_one", "4").get("type"));
    }

    @Test
    public void pullingTheClassPageDownReloadsItsProducts() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"200\",\"data\":[{\"ID\":4,\"ClassName\":\"茶具\"}]}");
        MakerShopActivity a = open("13800000000");
        TestBackend.awaitRequest("Get_Member_Shop_Class");
        TestBackend.idleFor(300);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((View) tabsOf(a, SAFMakerClassFragment.class).getParent()).findViewById(R.id.sr_my_fans);
        TestBackend.clearRequests();
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        assertEquals("9", TestBackend.awaitRequest("GetProducts_Member", "type", "2").get("Member_ID"));
    }
}
