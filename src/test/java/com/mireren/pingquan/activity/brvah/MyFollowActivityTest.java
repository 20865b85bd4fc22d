package com.mireren.pingquan.activity.brvah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.ConcernSearchActivity;
import com.mireren.pingquan.tecent_chat.ConversationListActivity;
import com.mireren.pingquan.tecent_chat.model.ShareBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {

    private static MyFollowActivity open(Intent extras) throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TestBackend.answer("Handler.ashx", "Attentions", MyFansActivityTest.TWO);
        MyFollowActivity a = Robolectric.buildActivity(MyFollowActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), MyFollowActivity.class)).setup().get();
        assertEquals("42", TestBackend.awaitRequest("Attentions").get("Member_ID"));
        return a;
    }

    @Test
    public void searchesTheFollowsOpensOneAndAddsFriends() throws Exception {
        MyFollowActivity a = open(new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_my_fans_list);
        TestBackend.awaitItem(rv, 1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("8", i.getStringExtra("memberid"));

        TestBackend.clearRequests();
        EditText query = a.findViewById(R.id.query);
        query.setText("小");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("小", TestBackend.awaitRequest("Attentions").get("KeyWord"));

        a.findViewById(R.id.tv_add).performClick();
        assertEquals(ConcernSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopIsSharedToTheCheckedFollows() throws Exception {
        MyFollowActivity a = open(new Intent().putExtra("id", "5").putExtra("content_title", "某店").putExtra("type", "5"));
        RecyclerView rv = a.findViewById(R.id.rv_my_fans_list);
        TestBackend.awaitItem(rv, 0).performClick();
        assertEquals(View.VISIBLE, TestBackend.awaitItem(rv, 0).findViewById(R.id.img_checked).getVisibility());
        a.findViewById(R.id.tv_sure).performClick();
        assertEquals(ConversationListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void fromAChatATapHandsBackTheMembersCard() throws Exception {
        MyFollowActivity a = open(new Intent().putExtra("from", "ChatActivity"));
        TestBackend.awaitItem((RecyclerView) a.findViewById(R.id.rv_my_fans_list), 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ShareBean card = (ShareBean) shadowOf(a).getResultIntent().getSerializableExtra("tempBean");
        assertEquals("2", card.getShareMsgType());
        assertEquals("8", card.getShareMsgID());
    }

    @Test
    public void aSearchWithFewerRowsAfterCheckingALaterOneShowsThemUnchecked() throws Exception {
        MyFollowActivity a = open(new Intent().putExtra("id", "5").putExtra("content_title", "某店").putExtra("type", "5"));
        RecyclerView rv = a.findViewById(R.id.rv_my_fans_list);
        TestBackend.awaitItem(rv, 1).performClick();
        TestBackend.answer("Handler.ashx", "Attentions", "{\"errorCode\":\"200\",\"data\":[{\"Member_ID\":\"8\",\"headimgurl\":\"h.png\","
                + "\"RealName\":\"小刚\",\"bit_auth\":\"1\",\"Class_Name\":\"达人\"}]}");
        EditText query = a.findViewById(R.id.query);
        query.setText("刚");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View row = TestBackend.awaitItem(rv, 0);
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() > 2; i++) {
            row = TestBackend.awaitItem(rv, 0);
        }
        assertEquals("小刚", ((TextView) row.findViewById(R.id.tv_name_fabulous)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.img_checked).getVisibility());
    }
}
