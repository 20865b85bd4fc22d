package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SendMeVideoActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static SendMeVideoActivity open() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"5\",\"Channel_Name\":\"直播\",\"int_list_style\":\"10\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]},"
                + "{\"ID\":\"6\",\"Channel_Name\":\"视频\",\"int_list_style\":\"2\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]}]}");
        TestBackend.clearRequests();
        SendMeVideoActivity a = Robolectric.setupActivity(SendMeVideoActivity.class);
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(300);
        return a;
    }

    private void record(SendMeVideoActivity a) throws Exception {
        File video = dir.newFile("v.mp4");
        File shot = dir.newFile("v.jpg");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Files.write(shot.toPath(), new byte[]{4, 5});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        a.findViewById(R.id.iv_take).performClick();
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        sheet.getChildAt(1).performClick();
        Intent recorder = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(recorder, Activity.RESULT_OK, new Intent()
                .putExtra("video_uri", video.getPath()).putExtra("video_screenshot", shot.getPath()));
    }

    @Test
    public void aRecordedVideoIsUploadedAndPublishedInTheVideoChannel() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "UploadVideo", "{\"errorCode\":\"200\",\"data\":[{\"url\":\"http://v/1.mp4\"}]}");
        TestBackend.answer("LivePicHandler.ashx", "UpLoadpic", "{\"errorCode\":\"200\",\"data\":\"http://p/1.jpg\"}");
        TestBackend.answer("LiveZXHandler.ashx", "PublishVideo", "{\"errorCode\":\"200\"}");
        SendMeVideoActivity a = open();
        assertEquals("视频", ((TextView) a.findViewById(R.id.tv_fx1)).getText().toString());
        record(a);
        ((EditText) a.findViewById(R.id.pt)).setText("周末市集一日游");
        ((EditText) a.findViewById(R.id.et)).setText("很热闹");
        a.findViewById(R.id.tv_fb).performClick();

        assertEquals("42", TestBackend.awaitRequest("UploadVideo").get("Member_ID"));
        assertEquals("42", TestBackend.awaitRequest("UpLoadpic").get("Member_ID"));
        Map<String, String> sent = TestBackend.awaitRequest("PublishVideo");
        assertEquals("6", sent.get("Channel_ID"));
        assertEquals("周末市集一日游", sent.get("Title"));
        assertEquals("很热闹", sent.get("Description"));
        assertEquals("http://v/1.mp4", sent.get("vodUrl"));
        assertEquals("http://p/1.jpg", sent.get("picArr"));
        assertEquals("01:05|0|0", sent.get("otherParameter"));
        TestBackend.idleFor(300);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("memberid"));
        assertEquals("", SPUtils.getPrefString(a, "SEND_VIDEO_TITLE", "x"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aShortTitleOrNoVideoSendsNothing() throws Exception {
        SendMeVideoActivity a = open();
        ((EditText) a.findViewById(R.id.pt)).setText("短");
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals("标题至少6个字", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.pt)).setText("周末市集一日游");
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(300);
        synchronized (TestBackend.SERVER.requests) {
            assertTrue(TestBackend.SERVER.requests.stream().noneMatch(r -> "UploadVideo".equals(r.get("OP"))));
        }
    }

    @Test
    public void aRefusedUploadClosesTheWaitDialogAndSaysSo() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "UploadVideo", "{\"errorCode\":\"500\"}");
        SendMeVideoActivity a = open();
        record(a);
        ((EditText) a.findViewById(R.id.pt)).setText("周末市集一日游");
        a.findViewById(R.id.tv_fb).performClick();
        TestBackend.awaitRequest("UploadVideo");
        TestBackend.idleFor(300);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("视频发布失败", ShadowToast.getTextOfLatestToast());
    }
}
