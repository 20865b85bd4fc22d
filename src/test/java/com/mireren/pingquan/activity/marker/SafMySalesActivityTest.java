package com.mireren.pingquan.activity.marker;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;

/** The goods the maker sells, by own class or, once "已授权" is chosen, by authorizing brand. */
@RunWith(RobolectricTestRunner.class)
public class SafMySalesActivityTest {

    private SafMySalesActivity a;
    private RecyclerView rv;

    @After
    public void resetAnswers() throws Exception {
        for (String op : new String[] {"Get_Member_Shop_Class", "Get_ApplyAccounts", "GetProducts_Member"}) {
            TestBackend.answer("WxHandle.ashx", op, "{\"errorCode\":\"404\"}");
        }
    }

    /** Opens the screen with one class and the given goods answer, and waits for the first goods load. */
    private void open(String goods) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"200\",\"data\":[{\"ID\":4,\"ClassName\":\"茶具\"}]}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", goods);
        a = Robolectric.buildActivity(SafMySalesActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetProducts_Member");
        TestBackend.idleFor(300);
        rv = (RecyclerView) a.findViewById(R.id.rv_my_fans_list);
    }

    /** A drag on the list that comes to rest again; returns the goods page it asked for, or null. */
    private String dragAndRest() throws Exception {
        TestBackend.awaitItem(rv, rv.getAdapter().getItemCount() - 1);
        TestBackend.clearRequests();
        for (int state : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_IDLE}) {
            ReflectionHelpers.callInstanceMethod(rv, "setScrollState", ClassParameter.from(int.class, state));
        }
        TestBackend.idleFor(500);
        String page = null;
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                if ("GetProducts_Member".equals(r.get("OP"))) {
                    assertEquals(null, page);
                    page = r.get("CurrentIndex");
                }
            }
        }
        return page;
    }

    @Test
    public void eachDragAtTheEndLoadsTheNextPageUpToTheLast() throws Exception {
        open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"3\",\"商品名称\":\"手工皂\",\"PageCount\":\"3\"}]}");
        assertEquals("2", dragAndRest());
        assertEquals("3", dragAndRest());
        assertEquals(null, dragAndRest());
    }

    @Test
    public void aRejectedPageIsAskedAgainByTheNextDrag() throws Exception {
        String goods = "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"3\",\"商品名称\":\"手工皂\",\"PageCount\":\"3\"}]}";
        open(goods);
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", "{\"errorCode\":\"404\"}");
        assertEquals("2", dragAndRest());
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", goods);
        assertEquals("2", dragAndRest());
    }

    @Test
    public void theBrandTabsAreAskedFromTheirFirstPageAfterPaging() throws Exception {
        open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"3\",\"商品名称\":\"手工皂\",\"PageCount\":\"3\"}]}");
        dragAndRest();
        ((RadioButton) a.findViewById(R.id.rb_yi_shouquan)).setChecked(true);
        assertEquals("1", TestBackend.awaitRequest("Get_ApplyAccounts").get("CurrentIndex"));
    }

    @Test
    public void selectAllTicksEveryGoodWhenOnlyTheLastIsTicked() throws Exception {
        open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"3\",\"PageCount\":\"1\"},{\"ID\":\"5\"},{\"ID\":\"7\"}]}");
        TestBackend.awaitItem(rv, 2).findViewById(R.id.img_select_all).performClick();
        a.findViewById(R.id.tv_select_all).performClick();
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_has_chosen)).getText().toString());
    }

    @Test
    public void selectAllBeforeAnyGoodsHaveLoadedDoesNothing() throws Exception {
        open("{\"errorCode\":\"404\"}");
        a.findViewById(R.id.img_select_all).performClick();
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_has_chosen)).getText().toString());
    }

    @Test
    public void goodsDrawnInTheShopTilesRowShowTheirNames() throws Exception {
        StringBuilder goods = new StringBuilder("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"0\",\"PageCount\":\"1\"}");
        for (int i = 1; i < 60; i++) {
            goods.append(",{\"ID\":\"").append(i).append("\",\"商品名称\":\"皂").append(i).append("\"}");
        }
        open(goods.append("]}").toString());
        TestBackend.awaitItem(rv, 0);
        rv.scrollToPosition(59);
        TestBackend.awaitItem(rv, 59);
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertEquals(View.VISIBLE, rv.getChildAt(i).findViewById(R.id.tv_shopname).getVisibility());
        }
    }

    @Test
    public void showsTheSoldGoodsByClassAndThenByBrand() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"200\",\"data\":[{\"ID\":4,\"ClassName\":\"茶具\"}]}");
        TestBackend.answer("WxHandle.ashx", "Get_ApplyAccounts", "{\"errorCode\":\"200\",\"data\":[{\"Account_ID\":\"7\",\"site_title\":\"花园茶叶\"}]}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"3\",\"商品名称\":\"手工皂\",\"销售价\":\"9\",\"PageCount\":\"1\"}]}");
        SafMySalesActivity a = Robolectric.buildActivity(SafMySalesActivity.class).setup().visible().get();
        assertEquals("42", TestBackend.awaitRequest("Get_Member_Shop_Class").get("Member_ID"));
        assertEquals("3", TestBackend.awaitRequest("GetProducts_Member").get("type"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_my_fans_list);
        for (int i = 0; i < 40 && rv.getChildCount() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("手工皂", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_shopname)).getText().toString());
        TabLayout tab = (TabLayout) a.findViewById(R.id.tab);
        assertEquals("茶具", tab.getTabAt(1).getText().toString());

        ((RadioButton) a.findViewById(R.id.rb_yi_shouquan)).setChecked(true);
        assertEquals("1", TestBackend.awaitRequest("Get_ApplyAccounts").get("int_state"));
        TestBackend.idleFor(300);
        assertEquals("花园茶叶", tab.getTabAt(1).getText().toString());
    }
}
