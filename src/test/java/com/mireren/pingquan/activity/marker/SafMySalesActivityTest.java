package com.mireren.pingquan.activity.marker;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods the maker sells, by own class or, once "已授权" is chosen, by authorizing brand. */
@RunWith(RobolectricTestRunner.class)
public class SafMySalesActivityTest {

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
