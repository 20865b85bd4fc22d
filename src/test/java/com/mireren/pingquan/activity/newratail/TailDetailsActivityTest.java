package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.GDNavigationActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.fragment.TailShopCommentsFragment;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TailDetailsActivityTest {

    private static TailDetailsActivity open(String web) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountInfo", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"9\","
                + "\"site_title\":\"某某店\",\"site_web_URL_GoTo\":\"" + web + "\",\"Member_ID\":\"77\",\"NickName\":\"店主\","
                + "\"IsAttention\":\"0\",\"int_score\":\"4.5\",\"CostPerPerson\":\"50\",\"shop_address\":\"珞喻路1号\","
                + "\"shop_tel\":\"13800000000\",\"shop_BusinessHours\":\"9:00-21:00\",\"shop_Introduction\":\"\","
                + "\"site_Logo_arr\":\"\",\"x\":\"114.3\",\"y\":\"30.5\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TailDetailsActivity a = Robolectric.buildActivity(TailDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TailDetailsActivity.class).putExtra("id", "9")).setup().get();
        assertEquals("9", TestBackend.awaitRequest("GetAccountInfo").get("ID"));
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void showsTheShopAndLeadsThere() throws Exception {
        TailDetailsActivity a = open("");
        assertEquals("某某店", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("珞喻路1号", ((TextView) a.findViewById(R.id.tv_shop_address)).getText().toString());
        a.findViewById(R.id.tv_shop_address).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GDNavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("114.3", next.getStringExtra(GDNavigationActivity.ADDRESS_X));
        assertEquals("30.5", next.getStringExtra(GDNavigationActivity.ADDRESS_Y));
        assertEquals("珞喻路1号", next.getStringExtra(GDNavigationActivity.ADDRESS_INFO));
        a.findViewById(R.id.tv_phone_consult).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddTailCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("ShopId"));
    }

    @Test
    public void aShopWithItsOwnSiteOpensIt() throws Exception {
        TailDetailsActivity a = open("http://shop.example/9");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopGoodsWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://shop.example/9", next.getStringExtra("GOODS_SHOP_URL"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aReplyToACommentWithoutAReplyCountCountsOne() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountChannelList", "{\"errorCode\":\"404\"}");
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountComments", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"5\","
                + "\"Member_ID\":\"8\",\"replyCount\":\"\",\"Image\":\"\",\"pubDate\":\"2018/12/3 19:33:07\",\"Praises\":[]}]}");
        TestBackend.answer("NewNeatailHandler.ashx", "AccountCommentAdd", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"6\","
                + "\"CommentsContent\":\"好\",\"RealName\":\"我\"}]}");
        TailDetailsActivity a = open("");
        TailShopCommentsFragment f = (TailShopCommentsFragment) a.getSupportFragmentManager().getFragments().get(0);
        f.mCommentsNum = "1";
        RecyclerView rv = f.getView().findViewById(R.id.recycler_comments);
        TestBackend.awaitItem(rv, 0).findViewById(R.id.img_pl).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nr)).setText("好");
        d.findViewById(R.id.btn_fb).performClick();
        TestBackend.awaitRequest("AccountCommentAdd");
        TestBackend.idleFor(300);
        assertEquals("1", ((TextView) TestBackend.awaitItem(rv, 0).findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void anEmptyArticleReplyLeavesTheShopOpen() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountChannelList", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetAccountArticleList", "");
        TailDetailsActivity a = open("");
        TestBackend.awaitRequest("GetAccountArticleList");
        TestBackend.idleFor(300);
        assertEquals("某某店", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountChannelList", "{\"errorCode\":\"404\"}");
        TestBackend.answer("LiveZXHandler.ashx", "GetAccountArticleList", "{\"errorCode\":\"404\"}");
    }
}
