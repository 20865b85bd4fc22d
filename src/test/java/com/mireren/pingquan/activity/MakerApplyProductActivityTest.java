package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A brand's products for a maker to apply for (Shop_Account_ID from the brand list or product page). */
@RunWith(RobolectricTestRunner.class)
public class MakerApplyProductActivityTest {

    private Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MakerApplyProductActivity.class).putExtra("Shop_Account_ID", "5");
    }

    private MakerApplyProductActivity open(String check) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("XzHandler.ashx", "GetMakerApplyCheck", check);
        TestBackend.answer("XzHandler.ashx", "GetAccount_List", "{\"errorCode\":\"200\",\"data\":[{\"site_title\":\"花园茶叶\",\"TypenumInfo\":[{\"name\":\"待审核\",\"num\":0}]}]}");
        TestBackend.answer("XzHandler.ashx", "GetAccountProduct_List",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":31,\"商品名称\":\"手工皂\",\"价格_type\":2,\"销售价\":9.5,\"int_state\":3}]}");
        MakerApplyProductActivity a = Robolectric.buildActivity(MakerApplyProductActivity.class, intent()).setup().visible().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetAccountProduct_List");
        assertEquals("3", sent.get("int_state"));
        assertEquals("5", sent.get("Shop_Account_ID"));
        TestBackend.awaitRequest("GetMakerApplyCheck");
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void appliesForAProductOfTheBrand() throws Exception {
        TestBackend.answer("XzHandler.ashx", "MakerApplyAcccount", "{\"errorCode\":\"200\",\"data\":\"申请成功\"}");
        MakerApplyProductActivity a = open("{\"errorCode\":\"200\"}");
        assertEquals("花园茶叶", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_apply).getVisibility());
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_products);
        assertEquals("手工皂", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥9.5", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        rv.getChildAt(0).findViewById(R.id.tv_apply).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("MakerApplyAcccount");
        assertEquals("31", sent.get("Product_ID"));
        assertEquals("0", sent.get("int_state"));
        assertEquals("42", sent.get("Member_ID"));
        TestBackend.idleFor(300);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        TextView pending = (TextView) a.findViewById(R.id.tv_apply);
        assertEquals(View.VISIBLE, pending.getVisibility());
        assertEquals("1", pending.getText().toString());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedApplicationKeepsTheProductListed() throws Exception {
        TestBackend.answer("XzHandler.ashx", "MakerApplyAcccount", "{\"errorCode\":\"400\",\"data\":\"申请失败\"}");
        MakerApplyProductActivity a = open("{\"errorCode\":\"200\"}");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_products);
        rv.getChildAt(0).findViewById(R.id.tv_apply).performClick();
        TestBackend.awaitRequest("MakerApplyAcccount");
        TestBackend.idleFor(300);
        assertEquals("申请失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.tv_apply).getVisibility());
    }

    @Test
    public void theCallButtonOfABrandWithoutAPhoneSaysSo() throws Exception {
        MakerApplyProductActivity a = open("{\"errorCode\":\"200\"}");
        a.findViewById(R.id.linear_phone).performClick();
        assertEquals("用户预留的号码无效。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUncertifiedMakerIsSentToCertificationInsteadOfApplying() throws Exception {
        MakerApplyProductActivity a = open("{\"errorCode\":\"400\",\"data\":\"未认证\"}");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_products);
        rv.getChildAt(0).findViewById(R.id.tv_apply).performClick();
        assertEquals("您还未认证，请先去认证", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthenticateAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestBackend.idleFor(200);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertFalse("MakerApplyAcccount".equals(r.get("OP")));
            }
        }
    }

    @Test
    public void withoutLoginItOpensTheLoginAndCloses() {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "");
        MakerApplyProductActivity a = Robolectric.buildActivity(MakerApplyProductActivity.class, intent()).setup().get();
        assertEquals("com.mireren.pingquan.activity.loginactivity.NewLoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
