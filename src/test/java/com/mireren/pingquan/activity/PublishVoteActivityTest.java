package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/** The vote publisher (publish grid type 6). */
@RunWith(RobolectricTestRunner.class)
public class PublishVoteActivityTest {

    private static void option(GridView grid, int row, String text) {
        ((EditText) grid.getChildAt(row).findViewById(R.id.et_item_option)).setText(text);
    }

    @Test
    public void publishesTheVoteWithItsFilledOptionsAndPickedType() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"9\",\"Channel_Name\":\"投票\",\"int_list_style\":\"6\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]}]}");
        TestBackend.answer("LiveZXHandler.ashx", "PublishArticleVote", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        PublishVoteActivity a = Robolectric.buildActivity(PublishVoteActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(300);
        assertEquals("投票", ((TextView) a.findViewById(R.id.tv_select_type)).getText().toString());
        ((EditText) a.findViewById(R.id.et_title)).setText("周末去哪里玩呢");
        ((EditText) a.findViewById(R.id.et_content)).setText("大家投一票");
        a.findViewById(R.id.img_add_item).performClick();
        TestBackend.idleFor(0);
        GridView grid = a.findViewById(R.id.grid_option);
        assertEquals(4, grid.getChildCount());
        option(grid, 0, "公园");
        option(grid, 2, "海边");

        a.findViewById(R.id.tv_vote_type).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PickerView wheel = pop.findViewById(R.id.picker_option);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 10 - 2.2f * Math.max(1, wheel.getHeight() / 5f), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 0, 0));
        pop.findViewById(R.id.tv_confirm).performClick();
        assertEquals("投票类型：最多选3项", ((TextView) a.findViewById(R.id.tv_vote_type)).getText().toString());

        a.findViewById(R.id.tv_publish).performClick();
        assertEquals(a.getString(R.string.please_deadline), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_deadline).performClick();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(0);
        a.findViewById(R.id.tv_publish).performClick();

        Map<String, String> sent = TestBackend.awaitRequest("PublishArticleVote");
        assertEquals("9", sent.get("Channel_ID"));
        assertEquals("周末去哪里玩呢", sent.get("Title"));
        assertEquals("大家投一票", sent.get("Description"));
        assertEquals("公园|海边", sent.get("Article_vote"));
        assertEquals("3", sent.get("vote_type"));
        assertEquals("1", sent.get("vote_bit_Registered"));
        assertEquals(now + ":00", sent.get("pubDate_AD_last"));
        assertEquals("42", sent.get("Member_ID"));
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            TestBackend.idleFor(50);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.getString(R.string.toupiao), next.getStringExtra("item"));
        assertEquals("", SPUtils.getPrefString(a, "RELEASE_VOTE_TITLE", "x"));
    }

    @Test
    public void aPickedAlbumPictureIsShrunkToFitTheScreen() throws Exception {
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PublishVoteActivity a = Robolectric.buildActivity(PublishVoteActivity.class).setup().visible().get();
        a.findViewById(R.id.img_add_pic).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_album).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Bitmap shown = (Bitmap) ((GridView) a.findViewById(R.id.grid_pic)).getAdapter().getItem(0);
        assertEquals(400, shown.getWidth());
        assertEquals(800, shown.getHeight());
    }

    @Test
    public void aPickedFileThatIsNoPictureIsLeftOut() throws Exception {
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"9\",\"Channel_Name\":\"投票\",\"int_list_style\":\"6\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\",\"ChannelTwo\":[]}]}");
        // as on a device, a file that holds no picture decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File f = File.createTempFile("pick", ".jpg");
        try (FileWriter w = new FileWriter(f)) {
            w.write("not a picture");
        }
        PublishVoteActivity a = Robolectric.buildActivity(PublishVoteActivity.class).setup().visible().get();
        GridView grid = a.findViewById(R.id.grid_pic);
        int shown = grid.getAdapter().getCount();
        a.findViewById(R.id.img_add_pic).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_album).performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(f.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(shown, grid.getAdapter().getCount());
    }
}
