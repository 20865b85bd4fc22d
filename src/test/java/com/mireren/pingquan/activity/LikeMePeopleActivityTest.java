package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LikeMePeopleActivityTest {

    private static LikeMePeopleActivity open(String userId) {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        return Robolectric.buildActivity(LikeMePeopleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LikeMePeopleActivity.class).putExtra("USER_ID", userId).putExtra("Member_ID_Parent", "3")).setup().get();
    }

    @Test
    public void myOwnPageListsWhoLikesMeAndOpensTheirPage() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetMemberLikes", "{\"errorCode\":\"200\",\"data\":[{\"Member_ID\":7,"
                + "\"RealName\":\"小红\",\"int_hist\":4,\"headimgurl\":\"h.png\",\"job_business\":\"画画\"}]}");
        LikeMePeopleActivity a = open("42");
        assertEquals(2, ((TabLayout) a.findViewById(R.id.tab_like_me)).getTabCount());
        assertEquals("42", TestBackend.awaitRequest("GetMemberLikes", "SearchType", "0").get("Member_ID"));
        ViewPager vp = a.findViewById(R.id.vp);
        View row = TestBackend.awaitItem((RecyclerView) vp.getChildAt(0).findViewById(R.id.recycler_people_like), 0);
        assertEquals("小红", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());
        row.findViewById(R.id.linear_parent).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("7", i.getStringExtra("memberid"));
    }

    @Test
    public void anotherMembersPageShowsOnlyWhoLikesThem() throws Exception {
        TestBackend.answer("UserHandler.ashx", "GetMemberLikes", "{\"errorCode\":\"404\"}");
        LikeMePeopleActivity a = open("7");
        assertEquals(View.GONE, a.findViewById(R.id.tab_like_me).getVisibility());
        assertEquals("喜欢TA的", ((TextView) a.findViewById(R.id.tv_transparent)).getText().toString());
        assertEquals("7", TestBackend.awaitRequest("GetMemberLikes").get("Member_ID"));
        View empty = ((ViewPager) a.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.rl_empty);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            TestBackend.idleFor(50);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
