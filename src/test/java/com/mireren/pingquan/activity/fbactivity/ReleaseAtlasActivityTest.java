package com.mireren.pingquan.activity.fbactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The atlas publisher (publish grid type 7) picks at most nine pictures from the album. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseAtlasActivityTest {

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
}
