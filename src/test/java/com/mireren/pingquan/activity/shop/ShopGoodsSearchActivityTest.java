package com.mireren.pingquan.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopGoodsSearchActivityTest {

    private ShopGoodsSearchActivity open(Intent intent) {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "goodsSearchHistory", "茶-米-茶");
        return Robolectric.buildActivity(ShopGoodsSearchActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ShopGoodsSearchActivity.class)).setup().get();
    }

    @Test
    public void aHistoryTagOrTypedWordSearchesAndAHitOpensTheProduct() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", ShopActivityTest.GOODS);
        ShopGoodsSearchActivity a = open(new Intent());
        ViewGroup tags = a.findViewById(R.id.flowLayout);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(1).performClick();
        assertEquals("米", TestBackend.awaitRequest("GetProducts").get("keyword"));
        TestBackend.idleFor(200);
        assertEquals(View.GONE, a.findViewById(R.id.rl_search).getVisibility());
        GridView goods = a.findViewById(R.id.grid_goods);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("id"));

        TestBackend.clearRequests();
        EditText et = a.findViewById(R.id.et_search);
        et.setText("面");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("面", TestBackend.awaitRequest("GetProducts").get("keyword"));
        assertEquals("面-茶-米-茶", SPUtils.getPrefString(a, "goodsSearchHistory", ""));
    }

    @Test
    public void aMerchantCategorySearchesItsMenusUntilTheChipIsCleared() throws Exception {
        ShopGoodsSearchActivity a = open(new Intent().putExtra("shopId", "9").putExtra("word", "绿茶")
                .putExtra("menu_one", "3").putExtra("menu_two", "4"));
        Map<String, String> sent = TestBackend.awaitRequest("GetProducts");
        assertEquals("9", sent.get("ID"));
        assertEquals("3", sent.get("Menu_one"));
        assertEquals("4", sent.get("Menu_two"));
        View chip = a.findViewById(R.id.tv_fenlei_name);
        assertEquals(View.GONE, a.findViewById(R.id.et_search).getVisibility());
        TestBackend.clearRequests();
        chip.performClick();
        sent = TestBackend.awaitRequest("GetProducts");
        assertEquals("", sent.get("Menu_one"));
        assertEquals("", sent.get("Menu_two"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_search).getVisibility());
    }

    @Test
    public void aMemberCategoryAsksForTheMembersGoods() throws Exception {
        open(new Intent().putExtra("memberid", "66").putExtra("menu_one", "3").putExtra("word", "绿茶"));
        Map<String, String> sent = TestBackend.awaitRequest("GetProducts_Member");
        assertEquals("66", sent.get("Member_ID"));
        assertEquals("3", sent.get("Menu_one"));
        assertEquals("42", sent.get("Member_ID_LoginIn"));
    }

    @Test
    public void aPullUpBeforeAnySearchShowsItsPageAndATagStartsAgainAtPageOne() throws Exception {
        TestBackend.answer("ShopMallHandler.ashx", "GetProducts", ShopActivityTest.GOODS);
        ShopGoodsSearchActivity a = open(new Intent());
        PullToRefreshScrollView scroll = a.findViewById(R.id.scroll_shop);
        PullToRefreshBase.OnRefreshListener2<ScrollView> pull = ReflectionHelpers.getField(scroll, "mOnRefreshListener2");
        pull.onPullUpToRefresh(scroll);
        assertEquals("2", TestBackend.awaitRequest("GetProducts").get("CurrentIndex"));
        TestBackend.idleFor(200);
        assertEquals(View.GONE, a.findViewById(R.id.rl_search).getVisibility());
        TestBackend.clearRequests();
        ((ViewGroup) a.findViewById(R.id.flowLayout)).getChildAt(1).performClick();
        assertEquals("1", TestBackend.awaitRequest("GetProducts", "keyword", "米").get("CurrentIndex"));
    }
}
