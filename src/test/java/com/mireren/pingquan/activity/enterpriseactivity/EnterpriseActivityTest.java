package com.mireren.pingquan.activity.enterpriseactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;
import com.squareup.okhttp.Interceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseActivityTest {

    private Interceptor offline;

    @After
    public void tearDown() {
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(offline);
    }

    /** Makes every later request to this handler fail as a dropped connection would. */
    private void goOffline(final String handler) {
        offline = chain -> {
            if (chain.request().urlString().contains(handler)) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        };
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(offline);
    }

    /** Opens a rejected form and fills what it lacks, up to the protocol tick. */
    private static EnterpriseActivity openFilled() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo", "{\"errorCode\":\"200\",\"data\":[{\"int_auth_status\":\"3\","
                + "\"int_type_news\":\"1\",\"authID\":\"4\",\"RealName\":\"某公司\",\"Card_ID\":\"91330\",\"CertifiedImage\":\"\","
                + "\"Amount\":\"20\",\"Amount_Paid\":\"0\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Channel_Name\":\"美食\",\"ID\":\"7\",\"bit_Master_Show\":\"1\",\"ChannelTwo\":[]}]}");
        EnterpriseActivity a = Robolectric.buildActivity(EnterpriseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EnterpriseActivity.class).putExtra("fromAuth", "fromAuth").putExtra("class_Name", "企业")).setup().get();
        TestBackend.awaitRequest("GetMember_AuthInfo");
        TestBackend.awaitRequest("GetChannelListJson");
        EditText company = a.findViewById(R.id.tv_enterprise_company);
        for (int i = 0; i < 100 && company.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        for (int i = 0; i < 100 && ReflectionHelpers.getField(a, "chBean") == null; i++) {
            TestBackend.idleFor(50);
        }
        a.findViewById(R.id.rl_channel).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv1))
                .performItemClick(null, 0, 0);
        ((EditText) a.findViewById(R.id.tv_enterprise_entity)).setText("某公司");
        ((EditText) a.findViewById(R.id.tv_enterprise_fuzeren)).setText("张三");
        a.findViewById(R.id.cb_enterprise_auth).performClick();
        return a;
    }

    private static void awaitDialogClosed() throws Exception {
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            TestBackend.idleFor(50);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedPictureUploadClosesTheProgressDialog() throws Exception {
        EnterpriseActivity a = openFilled();
        File f = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.findViewById(R.id.iv_add_enterprise).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_album).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        goOffline("LivePicHandler.ashx");
        a.findViewById(R.id.tv_enterprise_commit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitDialogClosed();
    }

    @Test
    public void aFailedSubmissionClosesTheProgressDialog() throws Exception {
        EnterpriseActivity a = openFilled();
        goOffline("UserHandler.ashx");
        a.findViewById(R.id.tv_enterprise_commit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitDialogClosed();
    }

    @Test
    public void aRejectedFormIsRefilledNeedsACategoryAndShowsTheSample() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo", "{\"errorCode\":\"200\",\"data\":[{\"int_auth_status\":\"3\","
                + "\"int_type_news\":\"1\",\"authID\":\"4\",\"RealName\":\"某公司\",\"Card_ID\":\"91330\",\"CertifiedImage\":\"\","
                + "\"Amount\":\"20\",\"Amount_Paid\":\"0\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Channel_Name\":\"美食\",\"ID\":\"7\",\"bit_Master_Show\":\"1\",\"ChannelTwo\":[{\"Channel_Name\":\"火锅\",\"ID\":\"71\"}]}]}");
        TestBackend.answer("UserHandler.ashx", "Authentication", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        EnterpriseActivity a = Robolectric.buildActivity(EnterpriseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EnterpriseActivity.class).putExtra("fromAuth", "fromAuth").putExtra("class_Name", "企业")).setup().get();
        assertEquals("填写企业认证信息", ((TextView) a.findViewById(R.id.tv_enter_auth_title)).getText().toString());
        assertEquals("42", TestBackend.awaitRequest("GetMember_AuthInfo").get("member_ID"));
        EditText company = a.findViewById(R.id.tv_enterprise_company);
        for (int i = 0; i < 100 && company.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("某公司", company.getText().toString());
        assertEquals("91330", ((EditText) a.findViewById(R.id.tv_enterprise_card_id)).getText().toString());
        a.findViewById(R.id.tv_enterprise_commit).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_enterprise_sample).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("4", i.getStringExtra("sampleNum"));

        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(100);
        a.findViewById(R.id.rl_channel).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) pop.findViewById(R.id.lv1)).performItemClick(null, 0, 0);
        ((ListView) pop.findViewById(R.id.lv2)).performItemClick(null, 0, 0);
        ((EditText) a.findViewById(R.id.tv_enterprise_entity)).setText("某公司");
        ((EditText) a.findViewById(R.id.tv_enterprise_fuzeren)).setText("张三");
        a.findViewById(R.id.cb_enterprise_auth).performClick();
        a.findViewById(R.id.tv_enterprise_commit).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Authentication");
        assertEquals("7", sent.get("channel_one"));
        assertEquals("71", sent.get("channel_two"));
    }
}
