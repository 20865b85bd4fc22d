package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.shop.ShopActivity;
import com.mireren.pingquan.activity.shop.ShopGoodsSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SafShopClassificationActivityTest {

    private static final String CATALOG = "{\"errorCode\":\"200\",\"data\":[{\"ID\":31,\"Catalog_Name\":\"美食\"}]}";

    private static SafShopClassificationActivity open(Intent extras, String op) throws Exception {
        TestBackend.clearRequests();
        SafShopClassificationActivity a = Robolectric.buildActivity(SafShopClassificationActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), SafShopClassificationActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TestBackend.awaitRequest(op);
        TestBackend.idleFor(200);
        return a;
    }

    private static View row(SafShopClassificationActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler_faxian_pinpai);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(0);
    }

    @Test
    public void aShopsCategoriesSearchItsGoods() throws Exception {
        TestBackend.answer("MallOrderHandler.ashx", "AccountsProductChannelAll", CATALOG);
        SafShopClassificationActivity a = open(new Intent().putExtra("Account_ID_admin", "77").putExtra("object_id", "9"),
                "AccountsProductChannelAll");
        assertEquals("9", TestBackend.awaitRequest("AccountsProductChannelAll").get("Account_ID_admin"));
        View r = row(a);
        assertEquals("美食", ((TextView) r.findViewById(R.id.tv_1_classification)).getText().toString());
        r.findViewById(R.id.item_parent).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopGoodsSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("shopId"));
        assertEquals("31", next.getStringExtra("menu_one"));
        assertEquals("美食", next.getStringExtra("word"));
    }

    @Test
    public void aMembersOwnClassesOrTheMallsCategories() throws Exception {
        TestBackend.answer("WxHandle.ashx", "Get_Member_Shop_Class", "{\"errorCode\":\"200\",\"data\":[{\"ID\":5,\"ClassName\":\"手作\"}]}");
        SafShopClassificationActivity a = open(new Intent().putExtra("memberid", "77"), "Get_Member_Shop_Class");
        assertEquals("77", TestBackend.awaitRequest("Get_Member_Shop_Class").get("Member_ID"));
        View r = row(a);
        assertEquals("手作", ((TextView) r.findViewById(R.id.tv_1_classification)).getText().toString());
        r.findViewById(R.id.item_parent).performClick();
        assertEquals("77", shadowOf(a).getNextStartedActivity().getStringExtra("memberid"));

        TestBackend.answer("ShopMallHandler.ashx", "GetShopChannelAll", CATALOG);
        a = open(new Intent(), "GetShopChannelAll");
        row(a).findViewById(R.id.item_parent).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("current"));
    }
}
