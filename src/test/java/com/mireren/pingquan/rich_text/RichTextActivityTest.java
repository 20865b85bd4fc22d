package com.mireren.pingquan.rich_text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.imageselector.ImageSelectorActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RichTextActivityTest {

    @Test
    public void showsTheStoredIntroductionAndSavesTheEditedOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "Member_Info",
                "{\"errorCode\":\"200\",\"data\":[{\"introduce\":\"<p>本地老字号餐馆</p>\"}]}");
        TestBackend.answer("UserHandler.ashx", "Member_UpdateInfo", "{\"errorCode\":\"200\",\"data\":\"保存成功\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        RichTextActivity a = Robolectric.buildActivity(RichTextActivity.class).setup().get();
        assertEquals("42", TestBackend.awaitRequest("Member_Info").get("Member_ID"));
        ViewGroup blocks = (ViewGroup) ((ViewGroup) a.findViewById(R.id.et_new_content)).getChildAt(0);
        EditText text = null;
        for (int i = 0; i < 40 && text == null; i++) {
            TestBackend.idleFor(50);
            if (blocks.getChildCount() > 1) {
                text = (EditText) blocks.getChildAt(blocks.getChildCount() - 1);
            }
        }
        assertEquals("本地老字号餐馆", text.getText().toString());

        text.append("，欢迎光临");
        a.findViewById(R.id.action_new_save).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("Member_UpdateInfo");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("<p>本地老字号餐馆，欢迎光临</p>", sent.get("introduce"));
        for (int i = 0; i < 40 && !a.isFinishing(); i++) {
            TestBackend.idleFor(50);
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void showsAStoredPictureBetweenItsParagraphsAndSavesItsUrl() throws Exception {
        String url = TestBackend.SERVER.address() + "/upload/shop.jpg";
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "Member_Info", "{\"errorCode\":\"200\",\"data\":[{\"introduce\":"
                + "\"<p>店面</p><img src=\\\"" + url + "\\\" /><p>欢迎</p>\"}]}");
        TestBackend.answer("UserHandler.ashx", "Member_UpdateInfo", "{\"errorCode\":\"200\",\"data\":\"保存成功\"}");
        RichTextActivity a = Robolectric.buildActivity(RichTextActivity.class).setup().get();
        TestBackend.awaitRequest("Member_Info");
        ViewGroup blocks = (ViewGroup) ((ViewGroup) a.findViewById(R.id.et_new_content)).getChildAt(0);
        for (int i = 0; i < 40 && blocks.getChildCount() < 4; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("店面", ((EditText) blocks.getChildAt(1)).getText().toString());
        assertTrue(blocks.getChildAt(2) instanceof ImageView);
        assertEquals("欢迎", ((EditText) blocks.getChildAt(3)).getText().toString());

        a.findViewById(R.id.action_new_save).performClick();
        String sent = TestBackend.awaitRequest("Member_UpdateInfo").get("introduce");
        assertTrue(sent, sent.startsWith("<p>店面</p><img src=\"" + url + "\"") && sent.endsWith("<p>欢迎</p>"));
    }

    @Test
    public void albumPicksOnePictureForTheEditor() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_Info", "{\"errorCode\":\"404\"}");
        RichTextActivity a = Robolectric.buildActivity(RichTextActivity.class).setup().visible().get();
        a.findViewById(R.id.action_insert_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_album).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), open.getComponent().getClassName());

        ImageSelectorActivity album = Robolectric.buildActivity(ImageSelectorActivity.class, open).setup().get();
        Intent pick = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/a.jpg"));
        clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.jpg")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(new ArrayList<>(Arrays.asList("/sdcard/a.jpg")),
                shadowOf(album).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void aPickedFileThatIsNoPictureIsLeftOut() throws Exception {
        // as on a device, a file that holds no picture decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File f = File.createTempFile("pick", ".jpg");
        try (FileWriter w = new FileWriter(f)) {
            w.write("not a picture");
        }
        TestBackend.answer("UserHandler.ashx", "Member_Info", "{\"errorCode\":\"404\"}");
        RichTextActivity a = Robolectric.buildActivity(RichTextActivity.class).setup().visible().get();
        TestBackend.idleFor(200);
        ViewGroup blocks = (ViewGroup) ((ViewGroup) a.findViewById(R.id.et_new_content)).getChildAt(0);
        int shown = blocks.getChildCount();
        a.findViewById(R.id.action_insert_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_album).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        TestBackend.idleFor(200);
        assertEquals(shown, blocks.getChildCount());
    }

    private static ViewGroup loaded(String introduce, int blocks) throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_Info", "{\"errorCode\":\"200\",\"data\":[{\"introduce\":\"" + introduce + "\"}]}");
        RichTextActivity a = Robolectric.buildActivity(RichTextActivity.class).setup().get();
        ViewGroup shown = (ViewGroup) ((ViewGroup) a.findViewById(R.id.et_new_content)).getChildAt(0);
        for (int i = 0; i < 40 && shown.getChildCount() < blocks; i++) {
            TestBackend.idleFor(50);
        }
        return shown;
    }

    @Test
    public void showsAShortStoredIntroduction() throws Exception {
        assertEquals("你好", ((EditText) loaded("<p>你好</p>", 2).getChildAt(1)).getText().toString());
    }

    @Test
    public void showsTheTextAfterALeadingPicture() throws Exception {
        String url = TestBackend.SERVER.address() + "/upload/shop.jpg";
        ViewGroup shown = loaded("<img src=\\\"" + url + "\\\" /><p>欢迎</p>", 3);
        assertEquals("欢迎", ((EditText) shown.getChildAt(shown.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void aPasteLeavesTheCursorAfterThePastedText() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_Info", "{\"errorCode\":\"404\"}");
        RichTextActivity a = Robolectric.buildActivity(RichTextActivity.class).setup().visible().get();
        TestBackend.idleFor(200);
        EditText text = (EditText) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.et_new_content)).getChildAt(0)).getChildAt(0);
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "XY"));
        text.setText("hello");
        text.requestFocus();
        text.setSelection(2);
        text.onTextContextMenuItem(android.R.id.paste);
        assertEquals("heXYllo", text.getText().toString());
        assertEquals(4, text.getSelectionStart());
        // a selection dragged backwards, from 5 back to 1
        text.setSelection(5, 1);
        text.onTextContextMenuItem(android.R.id.paste);
        assertEquals("hXYlo", text.getText().toString());
        assertEquals(3, text.getSelectionStart());
    }
}
