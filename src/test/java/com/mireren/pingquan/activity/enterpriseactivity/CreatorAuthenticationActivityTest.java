package com.mireren.pingquan.activity.enterpriseactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.imageselector.ImageSelectorActivity;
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
public class CreatorAuthenticationActivityTest {

    private Interceptor offline;

    @After
    public void tearDown() throws Exception {
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(offline);
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo", "{\"errorCode\":\"404\"}");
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

    /** Opens a rejected form whose record holds these pictures, then ticks the protocol. */
    private static CreatorAuthenticationActivity openRejected(String pictures) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo", "{\"errorCode\":\"200\",\"data\":[{\"authID\":\"5\","
                + "\"int_type_news\":\"2\",\"RealName\":\"小明\",\"Card_ID\":\"110101\",\"CertifiedImage\":\"" + pictures + "\"}]}");
        TestBackend.answer("UserHandler.ashx", "Authentication", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        CreatorAuthenticationActivity a = open("fromAuth");
        TestBackend.awaitRequest("GetMember_AuthInfo");
        EditText name = a.findViewById(R.id.et_real_name);
        for (int i = 0; i < 100 && !"小明".equals(name.getText().toString()); i++) {
            TestBackend.idleFor(50);
        }
        ((EditText) a.findViewById(R.id.tv_authenticate_entity)).setText("某工作室");
        a.findViewById(R.id.cb_create_auth).performClick();
        return a;
    }

    private static void pickFromAlbum(CreatorAuthenticationActivity a, File picture) {
        a.findViewById(R.id.img_add_front_id).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_album).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
    }

    private static File picture() throws Exception {
        File f = File.createTempFile("front", ".png");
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

    private static CreatorAuthenticationActivity open(String fromAuth) throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[{\"Channel_Name\":\"隐藏\","
                + "\"ID\":\"1\",\"bit_Master_Show\":\"0\"},{\"Channel_Name\":\"美食\",\"ID\":\"7\",\"bit_Master_Show\":\"1\","
                + "\"ChannelTwo\":[{\"Channel_Name\":\"火锅\",\"ID\":\"71\"}]}]}");
        CreatorAuthenticationActivity a = Robolectric.buildActivity(CreatorAuthenticationActivity.class, new Intent(RuntimeEnvironment
                .getApplication(), CreatorAuthenticationActivity.class).putExtra("fromAuth", fromAuth).putExtra("class_Name", "创作者"))
                .setup().visible().get();
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(100);
        a.findViewById(R.id.rl_channel).performClick();
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView one = pop.findViewById(R.id.lv1), two = pop.findViewById(R.id.lv2);
        assertEquals(1, one.getAdapter().getCount());
        one.performItemClick(null, 0, 0);
        two.performItemClick(null, 0, 0);
        assertEquals("美食-火锅", ((TextView) a.findViewById(R.id.tv_channel)).getText().toString());
        return a;
    }

    @Test
    public void aRejectedAuthIsRefilledAndResentWithItsPhotosThenShowsTheAuthState() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo", "{\"errorCode\":\"200\",\"data\":[{\"authID\":\"5\",\"int_type_news\":\"2\","
                + "\"RealName\":\"小明\",\"Card_ID\":\"110101\",\"CertifiedImage\":\"f.jpg|b.jpg|h.jpg\",\"Class_Name\":\"创作者\"}]}");
        TestBackend.answer("UserHandler.ashx", "Authentication", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        CreatorAuthenticationActivity a = open("fromAuth");
        assertEquals("填写创作者认证信息", ((TextView) a.findViewById(R.id.tv_auth_title_name)).getText().toString());
        assertEquals("42", TestBackend.awaitRequest("GetMember_AuthInfo").get("member_ID"));
        assertEquals("小明", ((EditText) a.findViewById(R.id.et_real_name)).getText().toString());
        ((EditText) a.findViewById(R.id.tv_authenticate_entity)).setText("某工作室");
        a.findViewById(R.id.cb_create_auth).performClick();
        a.findViewById(R.id.tv_submit).performClick();
        Map<String, String> r = TestBackend.awaitRequest("Authentication");
        assertEquals("42", r.get("member_ID"));
        assertEquals("5", r.get("authid"));
        assertEquals("2", r.get("int_type_new"));
        assertEquals("小明", r.get("nickName"));
        assertEquals("110101", r.get("Card_ID"));
        assertEquals("某工作室", r.get("realName"));
        assertEquals("7", r.get("channel_one"));
        assertEquals("71", r.get("channel_two"));
        assertEquals("f.jpg|b.jpg|h.jpg", r.get("CertifiedImage"));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            TestBackend.idleFor(50);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(AuthInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFirstFormNeedsTheProtocolAndThreePhotosWhichComeFromTheAlbum() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "nikename", "小红");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "realname", "红工作室");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "cardid", "220202");
        CreatorAuthenticationActivity a = open(null);
        TestBackend.clearRequests();
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先阅读并同意认证协议", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.cb_create_auth).performClick();
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请添加证件照片", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(200);
        assertTrue(TestBackend.SERVER.requests.isEmpty());
        a.findViewById(R.id.img_add_front_id).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_album).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra(ImageSelectorActivity.MAX_SELECT_COUNT, 0));
    }

    @Test
    public void aResubmissionWhosePicturesDidNotLoadAsksForPicturesInsteadOfSpinning() throws Exception {
        CreatorAuthenticationActivity a = openRejected("");
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请添加证件照片", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAlbumFileThatIsNoPictureIsLeftOutAndTheResubmissionIsSent() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        CreatorAuthenticationActivity a = openRejected("f.jpg|b.jpg|h.jpg");
        File notAPicture = File.createTempFile("front", ".jpg");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        pickFromAlbum(a, notAPicture);
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("f.jpg|b.jpg|h.jpg", TestBackend.awaitRequest("Authentication").get("CertifiedImage"));
    }

    @Test
    public void aFailedPictureUploadClosesTheProgressDialog() throws Exception {
        CreatorAuthenticationActivity a = openRejected("f.jpg|b.jpg|h.jpg");
        pickFromAlbum(a, picture());
        goOffline("LivePicHandler.ashx");
        a.findViewById(R.id.tv_submit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitDialogClosed();
    }

    @Test
    public void aFailedSubmissionClosesTheProgressDialog() throws Exception {
        CreatorAuthenticationActivity a = openRejected("f.jpg|b.jpg|h.jpg");
        goOffline("UserHandler.ashx");
        a.findViewById(R.id.tv_submit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitDialogClosed();
        assertFalse(a.isFinishing());
    }
}
