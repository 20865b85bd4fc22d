package com.mireren.pingquan.activity.fbactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.imageselector.ImageSelectorActivity;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * The atlas publisher (publish grid type 7) picks at most nine pictures from the album, copies each
 * to the device's storage, uploads them and publishes their addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseAtlasActivityTest {

    @After
    public void forgetThePublishAnswer() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "PublishArticleImages", "{\"errorCode\":\"404\"}");
    }

    private static ReleaseAtlasActivity open() throws Exception {
        TestBackend.clearRequests(); // starts the stand-in before the screen reads Constants
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[]}");
        return Robolectric.buildActivity(ReleaseAtlasActivity.class).setup().visible().get();
    }

    @Test
    public void albumReturnsAtMostTheNinePicturesAnAtlasHolds() throws Exception {
        ReleaseAtlasActivity a = open();
        a.findViewById(R.id.iv_take).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_album).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), open.getComponent().getClassName());

        ImageSelectorActivity album = Robolectric.buildActivity(ImageSelectorActivity.class, open).setup().get();
        Intent pick = shadowOf(album).getNextStartedActivity();
        assertEquals(true, pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/p0.jpg"));
        for (int i = 1; i < 12; i++) {
            clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/p" + i + ".jpg")));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(9, shadowOf(album).getResultIntent().getStringArrayListExtra("select_result").size());
        assertEquals("/sdcard/p8.jpg", shadowOf(album).getResultIntent().getStringArrayListExtra("select_result").get(8));
    }

    @Test
    public void publishingWithNoChannelIsRefused() throws Exception {
        ReleaseAtlasActivity a = open();
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(300);
        ((EditText) a.findViewById(R.id.pt)).setText("周末市集开张啦");
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals(a.getString(R.string.please_select_category), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the publisher with one channel, picks two album pictures, titles it, picks the channel and publishes. */
    private static ReleaseAtlasActivity publishTwoAlbumPictures(String publishAnswer) throws Exception {
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("atlas", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(f.getPath());
        }
        TestBackend.clearRequests();
        TestBackend.answer("LivePicHandler.ashx", "UpLoadpic", "{\"errorCode\":\"200\",\"data\":\"http://p/a.jpg\"}");
        TestBackend.answer("LiveZXHandler.ashx", "PublishArticleImages", publishAnswer);
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"5\","
                + "\"Channel_Name\":\"美图\",\"int_list_style\":\"7\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]}]}");
        ReleaseAtlasActivity a = Robolectric.buildActivity(ReleaseAtlasActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(300);
        a.findViewById(R.id.iv_take).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_album).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        RecyclerView shown = a.findViewById(R.id.rv_image);
        for (int i = 0; i < 100 && shown.getAdapter().getItemCount() < 2; i++) {
            TestBackend.idleFor(50);
        }
        ((EditText) a.findViewById(R.id.pt)).setText("周末市集开张啦");
        a.findViewById(R.id.ll_title).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView().findViewById(R.id.lv1)).performItemClick(null, 0, 0);
        a.findViewById(R.id.tv_fb).performClick();
        return a;
    }

    @Test
    public void publishesTwoAlbumPicturesAfterUploadingEach() throws Exception {
        ReleaseAtlasActivity a = publishTwoAlbumPictures("{\"errorCode\":\"200\",\"data\":\"发布成功\"}");
        Map<String, String> sent = TestBackend.awaitRequest("PublishArticleImages");
        synchronized (TestBackend.SERVER.requests) {
            assertEquals(2, TestBackend.SERVER.requests.stream().filter(r -> "UpLoadpic".equals(r.get("OP"))).count());
        }
        assertEquals("5", sent.get("Channel_ID"));
        assertEquals("周末市集开张啦", sent.get("Title"));
        assertEquals("http://p/a.jpg|http://p/a.jpg", sent.get("picArr"));
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            TestBackend.idleFor(50);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSecondPublishAfterAnUnreadableAnswerIsSent() throws Exception {
        ReleaseAtlasActivity a = publishTwoAlbumPictures("oops");
        TestBackend.awaitRequest("PublishArticleImages");
        TestBackend.idleFor(300);

        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "PublishArticleImages", "{\"errorCode\":\"200\",\"data\":\"发布成功\"}");
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals("http://p/a.jpg|http://p/a.jpg", TestBackend.awaitRequest("PublishArticleImages").get("picArr"));
    }
}
