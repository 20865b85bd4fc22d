package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Opened from an applied brand's row (memberid, Shop_Account_ID): authorize, reject or revoke products. */
@RunWith(RobolectricTestRunner.class)
public class ManageCheckAccountActivityTest {

    private ManageCheckAccountActivity a;
    private RecyclerView rv;

    private void open(String products) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("XzHandler.ashx", "GetProductMember_list", "{\"errorCode\":\"200\",\"data\":[{\"NickName\":\"阿明\","
                + "\"TypenumInfo\":[{\"name\":\"申请中\",\"num\":2}]}]}");
        TestBackend.answer("XzHandler.ashx", "GetProduct_list", products);
        TestBackend.answer("XzHandler.ashx", "ManagerCheckAcccount", "{\"errorCode\":\"200\",\"data\":\"操作成功\"}");
        a = Robolectric.buildActivity(ManageCheckAccountActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ManageCheckAccountActivity.class).putExtra("memberid", "9").putExtra("Shop_Account_ID", "5")).setup().visible().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetProduct_list");
        assertEquals("9", sent.get("Member_ID"));
        assertEquals("5", sent.get("Shop_Account_ID"));
        assertEquals("0", sent.get("int_state"));
        rv = (RecyclerView) a.findViewById(R.id.rv_products);
        for (int i = 0; i < 40 && rv.getChildCount() == 0; i++) {
            TestBackend.idleFor(50);
        }
    }

    private Map<String, String> awaitCheck() throws Exception {
        Map<String, String> sent = TestBackend.awaitRequest("ManagerCheckAcccount");
        TestBackend.idleFor(200);
        TestBackend.clearRequests();
        return sent;
    }

    @Test
    public void authorizesOneApplicationAndRejectsAnotherWithARemark() throws Exception {
        open("{\"errorCode\":\"200\",\"data\":[{\"product_ID\":31,\"商品名称\":\"手工皂\",\"int_state\":0},"
                + "{\"product_ID\":32,\"商品名称\":\"香薰\",\"int_state\":0}]}");
        assertEquals("阿明", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_apply)).getText().toString());
        assertEquals("手工皂", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        rv.getChildAt(0).findViewById(R.id.tv_shouquan).performClick();
        Map<String, String> sent = awaitCheck();
        assertEquals("31", sent.get("Product_ID"));
        assertEquals("1", sent.get("int_state"));
        assertEquals("42", sent.get("Member_ID_Check"));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_apply)).getText().toString());
        assertEquals(1, rv.getAdapter().getItemCount());

        rv.getChildAt(0).findViewById(R.id.tv_reject).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_hint)).setText("资质不全");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        sent = awaitCheck();
        assertEquals("32", sent.get("Product_ID"));
        assertEquals("2", sent.get("int_state"));
        assertEquals("资质不全", sent.get("Remark"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_apply).getVisibility());
    }

    @Test
    public void revokesAnAuthorizedProductAfterConfirming() throws Exception {
        open("{\"errorCode\":\"200\",\"data\":[{\"product_ID\":33,\"商品名称\":\"茶具\",\"int_state\":1}]}");
        TestBackend.clearRequests();
        TabLayout tab = (TabLayout) a.findViewById(R.id.tab);
        tab.getTabAt(1).select();
        assertEquals("1", TestBackend.awaitRequest("GetProduct_list").get("int_state"));
        for (int i = 0; i < 40 && rv.getChildCount() == 0; i++) {
            TestBackend.idleFor(50);
        }
        TextView revoke = (TextView) rv.getChildAt(0).findViewById(R.id.tv_shouquan);
        assertEquals("撤销授权", revoke.getText().toString());
        revoke.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Map<String, String> sent = awaitCheck();
        assertEquals("33", sent.get("Product_ID"));
        assertEquals("2", sent.get("int_state"));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void twoQuickGrantsRemoveBothRows() throws Exception {
        open("{\"errorCode\":\"200\",\"data\":[{\"product_ID\":31,\"商品名称\":\"手工皂\",\"int_state\":0},"
                + "{\"product_ID\":32,\"商品名称\":\"香薰\",\"int_state\":0}]}");
        rv.getChildAt(0).findViewById(R.id.tv_shouquan).performClick();
        Thread.sleep(500); // the first answer is in, not yet handled, when the second row is tapped
        rv.getChildAt(1).findViewById(R.id.tv_shouquan).performClick();
        TestBackend.awaitRequest("ManagerCheckAcccount", "Product_ID", "32");
        TestBackend.idleFor(300);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.tv_apply).getVisibility());
    }

    @Test
    public void theCallButtonWithoutAProfileSaysTheNumberIsInvalid() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("XzHandler.ashx", "GetProductMember_list", "{\"errorCode\":\"404\"}");
        a = Robolectric.buildActivity(ManageCheckAccountActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ManageCheckAccountActivity.class).putExtra("memberid", "9").putExtra("Shop_Account_ID", "5")).setup().get();
        TestBackend.awaitRequest("GetProductMember_list");
        TestBackend.idleFor(200);
        a.findViewById(R.id.linear_phone).performClick();
        assertEquals("用户预留的号码无效。", ShadowToast.getTextOfLatestToast());
    }
}
