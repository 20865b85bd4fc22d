package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConcernSearchActivityTest {

    @Test
    public void findsMembersFollowsOneAndOpensItsPage() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "username", "小明");
        TestBackend.answer("UserHandler.ashx", "GetMemberList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":7,\"RealName\":\"小红\","
                + "\"job_business\":\"画画\",\"IsAttention\":0,\"bit_auth\":false,\"Class_Name\":\"\",\"headimgurl\":\"h.png\"}]}");
        TestBackend.answer("ConcernHandler.ashx", "AddAttention", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        ConcernSearchActivity a = Robolectric.buildActivity(ConcernSearchActivity.class).setup().get();
        TestBackend.awaitRequest("GetMemberList");
        TestBackend.clearRequests();
        ((EditText) a.findViewById(R.id.query)).setText("小红");
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("小红", TestBackend.awaitRequest("GetMemberList").get("KeyWord"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.recycler_concern_result)).getRefreshableView();
        for (int i = 0; i < 100 && list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            TestBackend.idleFor(50);
        }
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("小红", ((TextView) row.findViewById(R.id.tv_name_fabulous)).getText().toString());
        TextView concern = row.findViewById(R.id.tv_concern);
        assertEquals("+关注", concern.getText().toString());
        concern.performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AddAttention");
        assertEquals("7", sent.get("Member_ID_Friend"));
        assertEquals("小明", sent.get("Name"));
        for (int i = 0; i < 100 && !"已关注".contentEquals(concern.getText()); i++) {
            TestBackend.idleFor(50);
        }
        assertEquals("已关注", concern.getText().toString());
        row.findViewById(R.id.linear_list).performClick();
        assertEquals("7", shadowOf(a).getNextStartedActivity().getStringExtra("memberid"));
    }

    @Test
    public void pullingUpAsksForTheNextPage() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetMemberList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":7,\"RealName\":\"小红\","
                + "\"job_business\":\"画画\",\"IsAttention\":0,\"bit_auth\":false,\"Class_Name\":\"\",\"headimgurl\":\"h.png\"}]}");
        ConcernSearchActivity a = Robolectric.buildActivity(ConcernSearchActivity.class).setup().visible().get();
        PullToRefreshListView pull = a.findViewById(R.id.recycler_concern_result);
        ListView list = pull.getRefreshableView();
        for (int i = 0; i < 100 && list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            TestBackend.idleFor(50);
        }
        TestBackend.clearRequests();
        long t = SystemClock.uptimeMillis();
        // A finger drags up past the footer and lets go, as the list sees it.
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 350, 0));
        for (int[] e : new int[][] {{MotionEvent.ACTION_MOVE, 395}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            pull.onTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        TestBackend.awaitRequest("GetMemberList", "CurrentIndex", "2");
    }

    /** Opens the screen on a reply listing the one given member; returns that member's row. */
    private static View rowOf(String member) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("UserHandler.ashx", "GetMemberList", "{\"errorCode\":\"200\",\"data\":[" + member + "]}");
        TestBackend.answer("ConcernHandler.ashx", "AddAttention", "{\"errorCode\":\"200\",\"data\":\"ok\"}");
        ConcernSearchActivity a = Robolectric.buildActivity(ConcernSearchActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.recycler_concern_result)).getRefreshableView();
        for (int i = 0; i < 100 && list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
            TestBackend.idleFor(50);
        }
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void aVerifiedMemberSentWithoutClassNameIsListed() throws Exception {
        View row = rowOf("{\"ID\":8,\"RealName\":\"小刚\",\"IsAttention\":0,\"bit_auth\":true,\"icon\":\"v.png\"}");
        assertEquals("小刚", ((TextView) row.findViewById(R.id.tv_name_fabulous)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_class_name).getVisibility());
    }

    @Test
    public void twoQuickTapsOnFollowLeaveTheMemberFollowed() throws Exception {
        TextView concern = rowOf("{\"ID\":7,\"RealName\":\"小红\",\"IsAttention\":0,\"bit_auth\":false}").findViewById(R.id.tv_concern);
        concern.performClick();
        concern.performClick();
        for (int i = 0, sent = 0; i < 100 && sent < 2; i++) {
            TestBackend.idleFor(50);
            synchronized (TestBackend.SERVER.requests) {
                sent = 0;
                for (Map<String, String> r : TestBackend.SERVER.requests) {
                    sent += "AddAttention".equals(r.get("OP")) ? 1 : 0;
                }
            }
        }
        TestBackend.idleFor(300);
        assertEquals("已关注", concern.getText().toString());
    }
}
