package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/** MyCustomerActivity opens it with no extras; confirm uploads the new member with a head picture. */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerActivityTest {

    public static class Album extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            try {
                c.addRow(new Object[]{File.createTempFile("head", ".jpg").getPath()});
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** An album whose picture has no file path, as newer systems and cloud providers give. */
    public static class PathlessAlbum extends Album {
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{null});
            return c;
        }
    }

    private NewCustomerActivity open() {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        return Robolectric.buildActivity(NewCustomerActivity.class).setup().visible().get();
    }

    private void pickHead(NewCustomerActivity a) {
        Robolectric.setupContentProvider(Album.class, "album");
        a.findViewById(R.id.img_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_album).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://album/1")));
    }

    private void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void confirmUploadsTheNewMemberWithTheHeadPictureAndCloses() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_Add", "{\"errorCode\":\"200\",\"data\":\"\"}");
        NewCustomerActivity a = open();
        pickHead(a);
        fill(a, R.id.et_nickname, "小王");
        fill(a, R.id.et_realname, "王五");
        ((RadioButton) a.findViewById(R.id.rb_male)).setChecked(true);
        fill(a, R.id.et_phone_num, "13800000000");
        fill(a, R.id.et_expert, "餐饮");
        fill(a, R.id.et_company_name, "王记");
        a.findViewById(R.id.tv_confirm).performClick();

        Map<String, String> sent = TestBackend.awaitRequest("Member_Add");
        assertEquals("UserHandler.ashx", sent.get("handler"));
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("小王", sent.get("NickName"));
        assertEquals("王五", sent.get("RealName"));
        assertEquals("1", sent.get("sex"));
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals("餐饮", sent.get("job_business"));
        assertEquals("王记", sent.get("CompanyName"));
        assertTrue(sent.get("imgFile").startsWith("file:"));
        for (int i = 0; i < 40 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(a.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingHeadOrRequiredFieldSendsNothing() throws Exception {
        NewCustomerActivity a = open();
        fill(a, R.id.et_nickname, "小王");
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

        pickHead(a);
        fill(a, R.id.et_realname, "王五");
        fill(a, R.id.et_phone_num, "13800000000");
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写擅长行业", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.isEmpty());
        }
    }

    @Test
    public void aPictureWithoutAPathIsRefusedWithAMessage() throws Exception {
        NewCustomerActivity a = open();
        Robolectric.setupContentProvider(PathlessAlbum.class, "pathless");
        a.findViewById(R.id.img_head).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_album).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pathless/1")));
        assertEquals("无法读取该图片", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
    }
}
