package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MyCitiesActivityTest {

    private static MyCitiesActivity open(String json) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("CommonHandler.ashx", "GetMemberCity", json);
        MyCitiesActivity a = Robolectric.buildActivity(MyCitiesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyCitiesActivity.class).putExtra("userId", "7").putExtra("nickname", "小红").putExtra("head_img", "h.png")).setup().get();
        assertEquals("7", TestBackend.awaitRequest("GetMemberCity").get("Member_ID"));
        assertEquals("小红", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        return a;
    }

    @Test
    public void listsTheMembersCitiesAndOpensItsPageInOne() throws Exception {
        MyCitiesActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"70\",\"Account_ID\":\"21\",\"user_Group_ID\":\"11\","
                + "\"FullName\":\"杭州同城\",\"bit_auth\":\"0\",\"int_Member_Article\":\"5\",\"user_group_account_count\":\"2\"}]}");
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview_cities)).getRefreshableView();
        int at = list.getHeaderViewsCount();
        for (int i = 0; i < 100 && list.getAdapter().getCount() <= at + list.getFooterViewsCount(); i++) {
            TestBackend.idleFor(50);
        }
        View row = list.getAdapter().getView(at, null, list);
        assertEquals("杭州同城", ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
        list.performItemClick(row, at, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("70", i.getStringExtra("memberid"));
        assertEquals("21", i.getStringExtra("AccountID"));
        assertEquals("11", i.getStringExtra("UserGroupId"));
    }

    @Test
    public void noCitiesShowsTheEmptyState() throws Exception {
        MyCitiesActivity a = open("{\"errorCode\":\"404\"}");
        View empty = a.findViewById(R.id.tv_nomodata);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullingUpAsksForTheNextPage() throws Exception {
        MyCitiesActivity a = open("{\"errorCode\":\"200\",\"data\":[{\"ID\":\"70\",\"Account_ID\":\"21\",\"user_Group_ID\":\"11\","
                + "\"FullName\":\"杭州同城\",\"bit_auth\":\"0\",\"int_Member_Article\":\"5\",\"user_group_account_count\":\"2\"}]}");
        TestBackend.idleFor(200);
        PullToRefreshListView list = a.findViewById(R.id.listview_cities);
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list)).onPullUpToRefresh(list);
        TestBackend.awaitRequest("GetMemberCity", "CurrentIndex", "2");
    }
}
