package com.mireren.pingquan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.ConcernSearchActivity;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TalentFragmentTest {

    @Test
    public void listsMembersByKindAndSearches() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetAuthType", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"5\",\"Class_Name\":\"企业\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("UserHandler.ashx", "GetMemberList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":77,\"RealName\":\"张三\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TalentFragment f = new TalentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertEquals("42", TestBackend.awaitRequest("GetMemberList").get("Member_ID"));
        TestBackend.idleFor(300);
        TabLayout kinds = f.getView().findViewById(R.id.tab_top);
        assertEquals("赛福号", kinds.getTabAt(0).getText().toString());
        assertEquals("企业", kinds.getTabAt(1).getText().toString());
        ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.recycler_concern_result)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetMemberList", "{\"errorCode\":\"404\"}");
        kinds.getTabAt(1).select();
        assertEquals("5", TestBackend.awaitRequest("GetMemberList").get("Channel_One"));
        TestBackend.idleFor(300);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.tv_empty).getVisibility());

        f.getView().findViewById(R.id.iv_seaech).performClick();
        assertEquals(ConcernSearchActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static TalentFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TalentFragment f = new TalentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void membersStillLoadWhenTheChannelListFails() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("UserHandler.ashx", "GetAuthType", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("UserHandler.ashx", "GetMemberList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":77,\"RealName\":\"张三\"}]}");
        String online = Constants.LIVEZX;
        Constants.LIVEZX = "http://127.0.0.1:1/ajax/LiveZXHandler.ashx";
        try {
            open();
            TestBackend.awaitRequest("GetMemberList");
        } finally {
            Constants.LIVEZX = online;
        }
    }

    @Test
    public void reInitialisingKeepsOneSetOfKinds() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetAuthType", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"5\",\"Class_Name\":\"企业\"}]}");
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":[]}");
        TalentFragment f = open();
        TestBackend.idleFor(300);
        f.onEventMainThread(new AnyEventType("6", 6, 6));
        TestBackend.idleFor(300);
        assertEquals(2, ((TabLayout) f.getView().findViewById(R.id.tab_top)).getTabCount());
    }
}
