package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;
import com.qiniu.pili.droid.streaming.StreamingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SWCameraStreamingActivityTest {

    @Test
    public void streamsShowsCommentsAndTellsTheServerItStartedAndEnded() throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("LiveZXHandler.ashx", "GetComments",
                "{\"errorCode\":\"200\",\"data\":[{\"RealName\":\"小张\",\"CommentsContent\":\"来了\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "ArticleLvbState_v2", "{\"errorCode\":\"200\"}");
        TestBackend.answer("LiveZXHandler.ashx", "ArticleLvbEnd_v2", "{\"errorCode\":\"200\"}");
        TestBackend.clearRequests();
        SWCameraStreamingActivity a = Robolectric.buildActivity(SWCameraStreamingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SWCameraStreamingActivity.class)
                        .putExtra("img", "http://p/c.jpg").putExtra("des", "").putExtra("name", "周末市集直播")
                        .putExtra("memberid", "lvb9").putExtra("rtmp", "rtmp://push/9|http://play/9").putExtra("id", "91")
                        .putExtra("shareurl", "http://s/91").putExtra("lvb_id", "lvb9")).setup().get();
        assertEquals("直播间号：lvb9", ((TextView) a.findViewById(R.id.tv_mem)).getText().toString());
        assertEquals("91", TestBackend.awaitRequest("GetComments").get("Articel_ID"));
        TestBackend.idleFor(300);
        View row = TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_pl), 0);
        assertEquals("小张：", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("来了", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        a.onStateChanged(StreamingState.CONNECTING, null);
        Map<String, String> started = TestBackend.awaitRequest("ArticleLvbState_v2");
        assertEquals("91", started.get("Articel_ID"));
        assertEquals("42", started.get("Member_ID"));

        a.findViewById(R.id.iv_exit).performClick();
        Map<String, String> ended = TestBackend.awaitRequest("ArticleLvbEnd_v2");
        assertEquals("91", ended.get("Article_ID"));
        assertEquals("42", ended.get("Member_ID"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aMalformedPushUrlClosesTheScreen() throws Exception {
        SWCameraStreamingActivity a = Robolectric.buildActivity(SWCameraStreamingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SWCameraStreamingActivity.class)
                        .putExtra("des", "").putExtra("memberid", "lvb9").putExtra("rtmp", "rtmp://push/周末 市集|http://play/9")
                        .putExtra("id", "91")).create().get();
        assertTrue(a.isFinishing());
    }
}
