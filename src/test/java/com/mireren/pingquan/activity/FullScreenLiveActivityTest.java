package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;
import com.pili.pldroid.player.widget.PLVideoView;
import com.squareup.okhttp.Dispatcher;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FullScreenLiveActivityTest {

    private static FullScreenLiveActivity open(String state) throws Exception {
        return open(state, null);
    }

    /** Opens the room; a given factory may build views of the layout in place of the usual ones. */
    private static FullScreenLiveActivity open(String state, LayoutInflater.Factory2 views) throws Exception {
        return open(state, views, "{\"errorCode\":\"200\",\"data\":[{\"headimgurl\":\"http://h/9.png\"}]}");
    }

    /** Opens the room with session as the answer to SessionRequest. */
    private static FullScreenLiveActivity open(String state, LayoutInflater.Factory2 views, String session) throws Exception {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("Handler.ashx", "SessionRequest", session);
        TestBackend.answer("LiveHandler.ashx", "GetAttentionState", "{\"errorCode\":\"" + state + "\"}");
        TestBackend.clearRequests();
        ActivityController<FullScreenLiveActivity> c = Robolectric.buildActivity(FullScreenLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullScreenLiveActivity.class)
                        .putExtra("imga", "http://p/c.jpg").putExtra("des", "老地方").putExtra("name", "小王")
                        .putExtra("title", "周末市集直播").putExtra("memid", "lvb9").putExtra("push", "rtmp://play/9")
                        .putExtra("id", "91").putExtra("umeng", "http://s/91").putExtra("lvb_id", "lvb9"));
        if (views != null) {
            c.get().getLayoutInflater().setFactory2(views);
        }
        FullScreenLiveActivity a = c.setup().get();
        assertEquals("91", TestBackend.awaitRequest("SessionRequest").get("Member_ID_Friend"));
        assertEquals("42", TestBackend.awaitRequest("GetAttentionState").get("Member_ID"));
        TestBackend.idleFor(300);
        return a;
    }

    @Test
    public void watchingTheRoomFollowsAndUnfollows() throws Exception {
        TestBackend.answer("LiveHandler.ashx", "AddAttention", "{\"errorCode\":\"200\"}");
        TestBackend.answer("LiveHandler.ashx", "DelAttention", "{\"errorCode\":\"200\"}");
        FullScreenLiveActivity a = open("404");
        assertEquals("直播间号lvb9", ((TextView) a.findViewById(R.id.tv_mem)).getText().toString());
        TextView follow = a.findViewById(R.id.tv_gz);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AddAttention");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("91", sent.get("Member_ID_Friend"));
        TestBackend.idleFor(300);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        assertEquals("91", TestBackend.awaitRequest("DelAttention").get("Member_ID_Friend"));
        TestBackend.idleFor(300);
        assertEquals("关注", follow.getText().toString());
    }

    @Test
    public void anAlreadyFollowedRoomStartsFollowedAndARefusedUnfollowKeepsIt() throws Exception {
        TestBackend.answer("LiveHandler.ashx", "DelAttention", "{\"errorCode\":\"500\"}");
        FullScreenLiveActivity a = open("200");
        TextView follow = a.findViewById(R.id.tv_gz);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        TestBackend.awaitRequest("DelAttention");
        TestBackend.idleFor(300);
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void thePlayerIsGivenTheStreamOnTheMainThreadAndBackStopsIt() throws Exception {
        final List<String> paths = new ArrayList<>();
        FullScreenLiveActivity a = open("404", new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return !PLVideoView.class.getName().equals(name) ? null : new PLVideoView(context, attrs) {
                    @Override
                    public void setVideoPath(String path) {
                        paths.add(Looper.myLooper() == Looper.getMainLooper() ? path : "off the main thread: " + path);
                    }
                };
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return null;
            }
        });
        assertEquals(Collections.singletonList("rtmp://play/9"), paths);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSessionReplyWithoutMembersLeavesTheRoomOpen() throws Exception {
        FullScreenLiveActivity a = open("404", null, "{\"errorCode\":\"200\",\"data\":[]}");
        // Every reply's call leaves the shared dispatcher only after its answer is posted to the main thread.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
        for (int i = 0; i < 100 && calls.getRunningCallCount() > 0; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(0, calls.getRunningCallCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertEquals("关注", ((TextView) a.findViewById(R.id.tv_gz)).getText().toString());
    }
}
