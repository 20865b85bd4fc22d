package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The brand home from the retail tab: brand classes, and per channel the ranked brands. */
@RunWith(RobolectricTestRunner.class)
public class PinPaiActivityTest {

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBrandsAndRanksAChannelsBrands() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetAccountsPageInit", "{\"errorCode\":\"200\",\"BackgroundData\":[{\"PicUrl\":\"\"}],"
                + "\"ChannleData\":[{\"ID\":3,\"Channel_Name\":\"茶\"}],\"AccountsData\":[{\"ID\":5,\"site_title\":\"花园茶叶\"}]}");
        TestBackend.answer("XzHandler.ashx", "GetAccountsList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Object_ID\":5,\"Object_Name\":\"花园茶叶\"},{\"Object_ID\":6,\"Object_Name\":\"山泉水\"}]}");
        PinPaiActivity a = Robolectric.buildActivity(PinPaiActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetAccountsPageInit");
        RecyclerView brands = (RecyclerView) a.findViewById(R.id.recycler_fenlei);
        for (int i = 0; i < 40 && brands.getChildCount() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("花园茶叶", text(brands, 0, R.id.tv_pinpai_Name));
        brands.getChildAt(0).findViewById(R.id.ll_layout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TailDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("id"));

        TabLayout tab = (TabLayout) a.findViewById(R.id.tab);
        assertEquals("推荐", tab.getTabAt(0).getText().toString());
        tab.getTabAt(1).select();
        TestBackend.idleFor(300);
        RecyclerView ranked = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && "3".equals(f.getArguments().getString("CatalogId"))) {
                ranked = (RecyclerView) f.getView().findViewById(R.id.rv_account);
            }
        }
        Map<String, String> sent = null;
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                if ("3".equals(r.get("Channel_one"))) {
                    sent = r;
                }
            }
        }
        assertEquals("GetAccountsList", sent.get("OP"));
        assertEquals("1st", text(ranked, 0, R.id.tv_rank) + text(ranked, 0, R.id.tv_rank_en));
        assertEquals("2nd", text(ranked, 1, R.id.tv_rank) + text(ranked, 1, R.id.tv_rank_en));
        ranked.getChildAt(1).findViewById(R.id.rl_bg).performClick();
        assertEquals("6", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void withNoBackgroundTheBrandsStillShow() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetAccountsPageInit", "{\"errorCode\":\"200\",\"BackgroundData\":[],"
                + "\"AccountsData\":[{\"ID\":5,\"site_title\":\"花园茶叶\"}]}");
        PinPaiActivity a = Robolectric.buildActivity(PinPaiActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetAccountsPageInit");
        RecyclerView brands = (RecyclerView) a.findViewById(R.id.recycler_fenlei);
        for (int i = 0; i < 40 && brands.getChildCount() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("花园茶叶", text(brands, 0, R.id.tv_pinpai_Name));
    }
}
