package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/** BrandApplicationListActivity opens it through start(ctx, acid): apply to a brand or revoke. */
@RunWith(RobolectricTestRunner.class)
public class BrandApplicationActivityTest {

    private BrandApplicationActivity open(String state) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("WxHandle.ashx", "GetAccountApplyInfo", "{\"errorCode\":\"200\",\"data\":{\"int_state\":\"" + state
                + "\",\"remark\":\"老客户\",\"AccountInfo\":[{\"ID\":7,\"site_title\":\"花园茶叶\",\"Slogan\":\"好茶\",\"shop_Introduction\":\"百年老店\"}],"
                + "\"ApplyList\":[{\"ID\":1,\"RealName\":\"张三\"}]}}");
        Activity list = Robolectric.setupActivity(Activity.class);
        BrandApplicationActivity.start(list, "7");
        Intent started = shadowOf(list).getNextStartedActivity();
        BrandApplicationActivity a = Robolectric.buildActivity(BrandApplicationActivity.class, started).setup().visible().get();
        assertEquals("7", TestBackend.awaitRequest("GetAccountApplyInfo").get("acid"));
        TextView name = (TextView) a.findViewById(R.id.tv_item_name);
        for (int i = 0; i < 40 && name.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        return a;
    }

    @Test
    public void showsTheBrandAndSubmitsTheApplicationWithTheRemark() throws Exception {
        TestBackend.answer("WxHandle.ashx", "ApplyCK", "{\"errorCode\":\"200\",\"data\":\"申请成功\"}");
        BrandApplicationActivity a = open("9");
        assertEquals("花园茶叶", ((TextView) a.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("百年老店", ((TextView) a.findViewById(R.id.tv_brand_des)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_cancle_submit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_re_submit).getVisibility());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_zhengwei)).getAdapter().getItemCount());
        EditText remark = (EditText) a.findViewById(R.id.et_beizhu);
        assertEquals("老客户", remark.getText().toString());

        remark.setText("想代理");
        a.findViewById(R.id.tv_submit).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("ApplyCK");
        assertEquals("7", sent.get("acid"));
        assertEquals("想代理", sent.get("Remark"));
        assertEquals("42", sent.get("Member_ID"));
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            TestBackend.idleFor(50);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(BrandHasAppliedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("USER_ID"));
        assertEquals(1, next.getIntExtra("currentItem", 0));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPendingApplicationCannotBeResentAndIsRevokedAfterConfirming() throws Exception {
        TestBackend.answer("WxHandle.ashx", "RevokeApplyCK", "{\"errorCode\":\"200\",\"data\":\"已取消\"}");
        BrandApplicationActivity a = open("0");
        TextView submit = (TextView) a.findViewById(R.id.tv_submit);
        assertEquals("申请中……", submit.getText().toString());
        submit.performClick();
        TextView cancel = (TextView) a.findViewById(R.id.tv_cancle_submit);
        assertEquals("取消申请", cancel.getText().toString());

        cancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("7", TestBackend.awaitRequest("RevokeApplyCK").get("acid"));
        for (int i = 0; i < 40 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(a.isFinishing());
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"ApplyCK".equals(r.get("OP")));
            }
        }
    }

    @Test
    public void aRejectedApplicationOffersResubmittingAndDeleting() throws Exception {
        BrandApplicationActivity a = open("2");
        assertEquals("申请被驳回", ((TextView) a.findViewById(R.id.tv_submit)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_re_submit).getVisibility());
        TextView cancel = (TextView) a.findViewById(R.id.tv_cancle_submit);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals("删除申请", cancel.getText().toString());
    }

    @Test
    public void aSentApplicationIsNotSentTwice() throws Exception {
        TestBackend.answer("WxHandle.ashx", "ApplyCK", "{\"errorCode\":\"200\",\"data\":\"申请成功\"}");
        BrandApplicationActivity a = open("9");
        a.findViewById(R.id.tv_submit).performClick();
        TestBackend.awaitRequest("ApplyCK");
        for (int i = 0; i < 40 && !"申请成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.clearRequests();
        a.findViewById(R.id.tv_submit).performClick();
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                assertTrue(!"ApplyCK".equals(r.get("OP")));
            }
        }
    }
}
