package com.mireren.pingquan.activity.loginactivity;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadPersonAuthActivityTest {

    private static UploadPersonAuthActivity open(String state) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "username", "小明");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Channel_Name\":\"美食\",\"ID\":\"7\",\"bit_Master_Show\":\"1\",\"ChannelTwo\":[]}]}");
        return Robolectric.buildActivity(UploadPersonAuthActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UploadPersonAuthActivity.class).putExtra("AmountName", "会费").putExtra("Amount", 20.0)
                .putExtra("Amount_deposit", 50.0).putExtra("authid", "3").putExtra("int_type", "2").putExtra("state", state)).setup().get();
    }

    @Test
    public void showsTheFeesAndSubmitNeedsACategory() throws Exception {
        UploadPersonAuthActivity a = open("0");
        assertEquals("会费", ((TextView) a.findViewById(R.id.tv_huifei_name)).getText().toString());
        assertEquals("70.0", ((TextView) a.findViewById(R.id.tv_feiyong_zongji)).getText().toString());
        assertEquals("小明", ((TextView) a.findViewById(R.id.et_name)).getText().toString());
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(200);
        TestBackend.tap(a.findViewById(R.id.tv_channel));
        TestBackend.idleFor(50);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv1)).performItemClick(null, 0, 0);
        assertEquals("美食", ((TextView) a.findViewById(R.id.tv_channel)).getText().toString());
    }

    @Test
    public void aResubmissionIsFilledFromTheRecord() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo_v2", "{\"errorCode\":\"200\",\"data\":[{"
                + "\"Channel_one_name\":\"美食\",\"CaiJi_Channel_one\":\"7\",\"Channel_two_name\":\"\",\"RealName\":\"张三\","
                + "\"CertifiedImage\":\"\",\"AmountName\":\"会费\",\"Amount\":\"0\",\"Amount_deposit\":\"\",\"authID\":\"3\",\"int_type_news\":\"2\"}]}");
        UploadPersonAuthActivity a = open("1");
        assertEquals("42", TestBackend.awaitRequest("GetMember_AuthInfo_v2").get("Member_ID"));
        TextView channel = a.findViewById(R.id.tv_channel);
        for (int i = 0; i < 100 && channel.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("美食", channel.getText().toString());
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_authenticate_entity)).getText().toString());
        assertEquals("免费", ((TextView) a.findViewById(R.id.tv_huifei)).getText().toString());
        assertEquals("0.0", ((TextView) a.findViewById(R.id.tv_feiyong_zongji)).getText().toString());
    }

    private Interceptor offline;

    @After
    public void tearDown() throws Exception {
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(offline);
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo_v2", "{\"errorCode\":\"404\"}");
        TestBackend.answer("UserHandler.ashx", "Authentication_v2", "{\"errorCode\":\"404\"}");
        TestBackend.answer("LivePicHandler.ashx", "UpLoadpic", "{\"errorCode\":\"404\"}");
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

    /** Opens a first form, picks 美食-火锅 and fills the texts; the ID photos are still missing. */
    private static UploadPersonAuthActivity openFilled() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "username", "小明");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[{\"Channel_Name\":\"美食\","
                + "\"ID\":\"7\",\"bit_Master_Show\":\"1\",\"ChannelTwo\":[{\"Channel_Name\":\"火锅\",\"ID\":\"71\"}]}]}");
        TestBackend.answer("LivePicHandler.ashx", "UpLoadpic", "{\"errorCode\":\"200\",\"data\":\"http://p/id.jpg\"}");
        TestBackend.answer("UserHandler.ashx", "Authentication_v2", "{\"errorCode\":\"500\",\"data\":\"审核中\"}");
        UploadPersonAuthActivity a = Robolectric.buildActivity(UploadPersonAuthActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UploadPersonAuthActivity.class).putExtra("AmountName", "会费").putExtra("Amount", 20.0)
                .putExtra("Amount_deposit", 50.0).putExtra("authid", "3").putExtra("int_type", "2").putExtra("state", "0")).setup().get();
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(200);
        TestBackend.tap(a.findViewById(R.id.tv_channel));
        TestBackend.idleFor(50);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) pop.findViewById(R.id.lv1)).performItemClick(null, 0, 0);
        ((ListView) pop.findViewById(R.id.lv2)).performItemClick(null, 0, 0);
        assertEquals("美食-火锅", ((TextView) a.findViewById(R.id.tv_channel)).getText().toString());
        ((EditText) a.findViewById(R.id.tv_authenticate_entity)).setText("张三");
        ((EditText) a.findViewById(R.id.et_id_number)).setText("110101");
        return a;
    }

    private static void pick(UploadPersonAuthActivity a, int slot, File picture) {
        a.findViewById(slot).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_album).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
    }

    private static File picture() throws Exception {
        File f = File.createTempFile("idphoto", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void awaitDialogClosed() throws Exception {
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            TestBackend.idleFor(50);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks the three ID photos one after another, each once the one before has been uploaded. */
    private static void pickIdPhotos(UploadPersonAuthActivity a) throws Exception {
        for (int slot : new int[] {R.id.img_add_front_id, R.id.img_add_back_id, R.id.img_add_hand_id}) {
            pick(a, slot, picture());
            awaitDialogClosed();
        }
    }

    @Test
    public void aRecordAnswerWithoutDataLeavesTheFormOpen() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo_v2", "{\"errorCode\":\"404\"}");
        UploadPersonAuthActivity a = open("1");
        TestBackend.awaitRequest("GetMember_AuthInfo_v2");
        TestBackend.idleFor(300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aSavedSecondLevelCategoryIsResentWithItsFirstLevel() throws Exception {
        String pic = TestBackend.SERVER.address() + "/p.jpg";
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo_v2", "{\"errorCode\":\"200\",\"data\":[{"
                + "\"Channel_one_name\":\"美食\",\"CaiJi_Channel_one\":\"7\",\"Channel_two_name\":\"火锅\",\"CaiJi_Channel_two\":\"71\","
                + "\"RealName\":\"张三\",\"CertifiedImage\":\"" + pic + "|" + pic + "|" + pic + "\",\"AmountName\":\"会费\",\"Amount\":\"0\","
                + "\"Amount_deposit\":\"\",\"authID\":\"3\",\"int_type_news\":\"2\"}]}");
        TestBackend.answer("UserHandler.ashx", "Authentication_v2", "{\"errorCode\":\"500\",\"data\":\"审核中\"}");
        UploadPersonAuthActivity a = open("1");
        TestBackend.awaitRequest("GetMember_AuthInfo_v2");
        TextView channel = a.findViewById(R.id.tv_channel);
        for (int i = 0; i < 100 && channel.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("火锅", channel.getText().toString());
        ((EditText) a.findViewById(R.id.et_id_number)).setText("110101");
        a.findViewById(R.id.btn_submit).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Authentication_v2");
        assertEquals("7", sent.get("channel_one"));
        assertEquals("71", sent.get("channel_two"));
    }

    @Test
    public void aPickedSecondLevelCategoryIsSent() throws Exception {
        UploadPersonAuthActivity a = openFilled();
        pickIdPhotos(a);
        a.findViewById(R.id.btn_submit).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Authentication_v2");
        assertEquals("7", sent.get("channel_one"));
        assertEquals("71", sent.get("channel_two"));
        assertEquals("http://p/id.jpg|http://p/id.jpg|http://p/id.jpg", sent.get("CertifiedImage"));
    }

    @Test
    public void anAlbumFileThatIsNoPictureIsIgnored() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        UploadPersonAuthActivity a = open("0");
        File notAPicture = File.createTempFile("idphoto", ".jpg");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        pick(a, R.id.img_add_front_id, notAPicture);
        TestBackend.idleFor(200);
        assertFalse(a.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedPhotoUploadClosesTheProgressDialog() throws Exception {
        UploadPersonAuthActivity a = openFilled();
        goOffline("LivePicHandler.ashx");
        pick(a, R.id.img_add_front_id, picture());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitDialogClosed();
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSubmissionClosesTheProgressDialog() throws Exception {
        UploadPersonAuthActivity a = openFilled();
        pickIdPhotos(a);
        goOffline("UserHandler.ashx");
        a.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitDialogClosed();
        assertEquals("提交失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
