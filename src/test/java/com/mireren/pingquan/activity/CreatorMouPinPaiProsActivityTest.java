package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A creator's products of one brand, opened from the creator's page with Shop_Account_ID and memberid. */
@RunWith(RobolectricTestRunner.class)
public class CreatorMouPinPaiProsActivityTest {

    private CreatorMouPinPaiProsActivity open(String shop) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        return Robolectric.buildActivity(CreatorMouPinPaiProsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreatorMouPinPaiProsActivity.class).putExtra("Shop_Account_ID", shop).putExtra("memberid", "9")).setup().visible().get();
    }

    @Test
    public void showsTheBrandAndTheCreatorsProductsOfIt() throws Exception {
        TestBackend.answer("XzHandler.ashx", "GetAccount_List", "{\"errorCode\":\"200\",\"data\":[{\"site_title\":\"花园茶叶\","
                + "\"TypenumInfo\":[{\"name\":\"已授权\",\"num\":4}]}]}");
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"31\",\"商品名称\":\"手工皂\",\"价格_type\":\"2\",\"销售价\":\"9.50\"}]}");
        CreatorMouPinPaiProsActivity a = open("5");
        Map<String, String> sent = TestBackend.awaitRequest("GetProducts_Member");
        assertEquals("9", sent.get("Member_ID"));
        assertEquals("5", sent.get("ID"));
        assertEquals("2", sent.get("type"));
        assertEquals("5", TestBackend.awaitRequest("GetAccount_List").get("Shop_Account_ID"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_products);
        for (int i = 0; i < 40 && rv.getChildCount() == 0; i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.idleFor(100);
        assertEquals("花园茶叶", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("手工皂", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥9.50", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void tappingPhoneChatOrKnowMoreWithoutTheBrandDoesNothing() throws Exception {
        TestBackend.answer("XzHandler.ashx", "GetAccount_List", "<html>502 Bad Gateway</html>");
        CreatorMouPinPaiProsActivity a = open("5");
        TestBackend.awaitRequest("GetAccount_List");
        TestBackend.idleFor(200);
        a.findViewById(R.id.linear_phone).performClick();
        a.findViewById(R.id.linear_contact).performClick();
        a.findViewById(R.id.tv_know_more).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void selectingTheSecondTabAsksForThatTabsState() throws Exception {
        TestBackend.answer("WxHandle.ashx", "GetProducts_Member", "{\"errorCode\":\"404\",\"data\":[]}");
        CreatorMouPinPaiProsActivity a = open("5");
        assertEquals("3", TestBackend.awaitRequest("GetProducts_Member").get("int_state"));
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        assertEquals("1", TestBackend.awaitRequest("GetProducts_Member", "int_state", "0").get("CurrentIndex"));
    }

    @Test
    public void shopZeroAsksForAllBrands() throws Exception {
        open("0");
        assertFalse(TestBackend.awaitRequest("GetProducts_Member").containsKey("ID"));
    }
}
