package com.mireren.pingquan.activity.enterpriseactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.EditText;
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
public class EnterpriseCertificationActivityTest {

    private Interceptor offline;

    @After
    public void tearDown() throws Exception {
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(offline);
        TestBackend.answer("LivePicHandler.ashx", "UpLoadpic", "{\"errorCode\":\"404\"}");
        TestBackend.answer("Handler.ashx", "ModifiyLoadpic", "{\"errorCode\":\"404\"}");
    }

    private static void answerChannels() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"Channel_Name\":\"餐饮\",\"ID\":\"7\",\"bit_Master_Show\":\"1\",\"ChannelTwo\":[]}]}");
    }

    private static EnterpriseCertificationActivity openNew() throws Exception {
        answerChannels();
        return Robolectric.buildActivity(EnterpriseCertificationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EnterpriseCertificationActivity.class).putExtra("AmountName", "年费").putExtra("Amount", 20.0).putExtra("authid", "4")
                .putExtra("int_type", "1").putExtra("state", "0")).setup().get();
    }

    /** Picks a new picture from the album for the slot behind this view. */
    private static void pick(EnterpriseCertificationActivity a, int view) throws Exception {
        File f = File.createTempFile("slot", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(a, view, f);
    }

    private static void pick(EnterpriseCertificationActivity a, int view, File f) {
        a.findViewById(view).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_album).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
    }

    private static int uploads() {
        synchronized (TestBackend.SERVER.requests) {
            return (int) TestBackend.SERVER.requests.stream().filter(r -> "UpLoadpic".equals(r.get("OP"))).count();
        }
    }

    private static boolean aDialogShows() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNewLogoSendsTheOtherPicturesAgainWithoutStuckDialogsOrTakingTheirPlace() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LivePicHandler.ashx", "UpLoadpic", "{\"errorCode\":\"200\",\"data\":\"http://p/s.jpg\"}");
        TestBackend.answer("Handler.ashx", "ModifiyLoadpic", "{\"errorCode\":\"200\",\"data\":\"http://p/logo.jpg\"}");
        EnterpriseCertificationActivity a = openNew();
        pick(a, R.id.iv_yingyezhizhao);
        for (int i = 0; i < 100 && (uploads() < 1 || aDialogShows()); i++) {
            TestBackend.idleFor(50);
        }
        pick(a, R.id.iv_idcard);
        for (int i = 0; i < 100 && (uploads() < 2 || aDialogShows()); i++) {
            TestBackend.idleFor(50);
        }
        pick(a, R.id.iv_logo);
        Drawable logo = ((ImageView) a.findViewById(R.id.iv_logo)).getDrawable();
        TestBackend.awaitRequest("ModifiyLoadpic");
        for (int i = 0; i < 100 && (uploads() < 4 || aDialogShows()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(4, uploads());
        assertFalse(aDialogShows());
        assertSame(logo, ((ImageView) a.findViewById(R.id.iv_logo)).getDrawable());
    }

    @Test
    public void aLogoUploadThatFailsBeforeAnySubmitKeepsTheForm() throws Exception {
        EnterpriseCertificationActivity a = openNew();
        offline = chain -> {
            if (chain.request().urlString().contains("/Handler.ashx")) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        };
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(offline);
        pick(a, R.id.iv_logo);
        TestBackend.idleFor(500);
        TestBackend.idleFor(500);
        assertFalse(a.isFinishing());
    }

    @Test
    public void aResubmissionIsFilledFromTheRecordAndMissingPhotosStopIt() throws Exception {
        TestBackend.clearRequests();
        answerChannels();
        TestBackend.answer("UserHandler.ashx", "GetMember_AuthInfo_v2", "{\"errorCode\":\"200\",\"data\":[{"
                + "\"NickName\":\"某品牌\",\"Channel_one_name\":\"餐饮\",\"CaiJi_Channel_one\":\"7\",\"job_business\":\"快餐\","
                + "\"CompanyName\":\"某公司\",\"RealName\":\"张三\",\"Card_ID\":\"330100\",\"Card_SN\":\"91330\","
                + "\"authurl\":\"e.html\",\"authID\":\"4\",\"int_type_news\":\"1\",\"CertifiedImage\":\"\"}]}");
        EnterpriseCertificationActivity a = Robolectric.buildActivity(EnterpriseCertificationActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), EnterpriseCertificationActivity.class).putExtra("AmountName", "年费")
                .putExtra("Amount", 20.0).putExtra("authid", "4").putExtra("int_type", "1").putExtra("state", "1")).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetMember_AuthInfo_v2").get("Member_ID"));
        EditText brand = a.findViewById(R.id.et_name_qiyename);
        for (int i = 0; i < 100 && brand.getText().length() == 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("某品牌", brand.getText().toString());
        assertEquals("餐饮", ((TextView) a.findViewById(R.id.tv_fl)).getText().toString());
        assertEquals("张三", ((EditText) a.findViewById(R.id.et_renzhengfarenname)).getText().toString());
        assertEquals("91330", ((EditText) a.findViewById(R.id.tv_renzheng_yingyezhizhao)).getText().toString());
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择企业logo,营业执照,以及法人身份证照片", ShadowToast.getTextOfLatestToast());
        brand.setText("");
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写品牌名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlbumFileThatIsNoPictureIsIgnored() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        EnterpriseCertificationActivity a = openNew();
        File notAPicture = File.createTempFile("slot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        pick(a, R.id.iv_yingyezhizhao, notAPicture);
        TestBackend.idleFor(200);
        assertFalse(aDialogShows());
        assertFalse(a.isFinishing());
    }
}
