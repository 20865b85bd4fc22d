package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The brands a maker can apply to (from the retail tab): A–Z list and search; a brand opens its products. */
@RunWith(RobolectricTestRunner.class)
public class SafBrandApplicationListActivityTest {

    @Test
    public void listsTheBrandsFindsOneBySearchAndOpensItsProducts() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "Getuser_Group_Type", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"1\"}]}");
        TestBackend.answer("WxHandle.ashx", "Get_shopList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"site_title\":\"花园茶叶\",\"int_Order_ABC\":\"H\"},{\"ID\":\"6\",\"site_title\":\"山泉水\",\"int_Order_ABC\":\"S\"}]}");
        SafBrandApplicationListActivity a = Robolectric.buildActivity(SafBrandApplicationListActivity.class).setup().visible().get();
        TestBackend.awaitRequest("Get_shopList");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv);
        for (int i = 0; i < 40 && rv.findViewHolderForAdapterPosition(1) == null; i++) {
            TestBackend.idleFor(50);
        }
        View first = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("花园茶叶", ((TextView) first.findViewById(R.id.tv_item_name)).getText().toString());
        first.findViewById(R.id.lin_click).performClick();
        assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra("Shop_Account_ID"));

        ((EditText) a.findViewById(R.id.et_search)).setText("泉");
        RecyclerView found = (RecyclerView) a.findViewById(R.id.rv_search);
        TestBackend.idleFor(100);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getItemCount());
        found.getChildAt(0).findViewById(R.id.lin_click).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MakerApplyProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("Shop_Account_ID"));
    }

    @Test
    public void aFailedCatalogueStillHidesTheLoadingImage() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "Getuser_Group_Type", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"1\"}]}");
        TestBackend.answer("WxHandle.ashx", "Get_shopList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"5\",\"site_title\":\"花园茶叶\",\"int_Order_ABC\":\"H\"}]}");
        TestBackend.answer("XzHandler.ashx", "GetCountryAccount3EMcatalog", "{\"errorCode\":\"400\"}");
        SafBrandApplicationListActivity a = Robolectric.buildActivity(SafBrandApplicationListActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetCountryAccount3EMcatalog");
        TestBackend.idleFor(300);
        assertEquals(View.GONE, a.findViewById(R.id.iv_loading).getVisibility());
    }
}
