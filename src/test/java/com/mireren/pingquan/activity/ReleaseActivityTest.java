package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The article publisher that the publish grid opens (type 1). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {

    @Test
    public void publishesTheTextArticleInTheChosenSubChannel() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("LiveZXHandler.ashx", "GetChannelListJson", "{\"errorCode\":\"200\",\"data\":["
                + "{\"ID\":\"3\",\"Channel_Name\":\"本地新闻\",\"int_list_style\":\"1\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"1\","
                + "\"ChannelTwo\":[{\"ID\":\"31\",\"Channel_Name\":\"社会\"}]},"
                + "{\"ID\":\"4\",\"Channel_Name\":\"隐藏\",\"int_list_style\":\"1\",\"bit_show_Index\":\"1\",\"bit_pub_user\":\"0\",\"ChannelTwo\":[]}]}");
        TestBackend.answer("LiveZXHandler.ashx", "Article_Add", "{\"errorCode\":\"200\",\"data\":\"发布成功\"}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ReleaseActivity a = Robolectric.buildActivity(ReleaseActivity.class).setup().visible().get();
        TestBackend.awaitRequest("GetChannelListJson");
        TestBackend.idleFor(300);
        ((EditText) a.findViewById(R.id.pt)).setText("周末");
        ((EditText) a.findViewById(R.id.et)).setText("欢迎大家来逛");
        a.findViewById(R.id.tv_fb).performClick();
        assertEquals(a.getString(R.string.please_select_category), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.ll_title).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView first = pop.getContentView().findViewById(R.id.lv1);
        assertEquals(1, first.getAdapter().getCount());
        first.performItemClick(null, 0, 0);
        ((ListView) pop.getContentView().findViewById(R.id.lv2)).performItemClick(null, 0, 0);
        assertEquals("本地新闻-社会", ((TextView) a.findViewById(R.id.tv_fx1)).getText().toString());

        a.findViewById(R.id.tv_fb).performClick();
        assertEquals(a.getString(R.string.title_12_at_least), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.pt)).setText("周末市集开张啦");
        a.findViewById(R.id.tv_fb).performClick();

        Map<String, String> sent = TestBackend.awaitRequest("Article_Add");
        assertEquals("31", sent.get("Channel_ID"));
        assertEquals("周末市集开张啦", sent.get("Title"));
        assertEquals("欢迎大家来逛", sent.get("Description"));
        assertEquals("", sent.get("picArr"));
        assertEquals("42", sent.get("Member_ID"));
        assertNull(sent.get("Address"));
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            TestBackend.idleFor(50);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("memberid"));
        assertEquals("", SPUtils.getPrefString(a, "ARTICLE_TITLE", "x"));
    }

    @Test
    public void aMemberWithNoShopCanStillOpenThePublisher() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "Get_Member_Account", "{\"errorCode\":\"200\",\"data\":[]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        ReleaseActivity a = Robolectric.buildActivity(ReleaseActivity.class).setup().visible().get();
        TestBackend.awaitRequest("Get_Member_Account");
        TestBackend.idleFor(300);
        TestBackend.answer("NewNeatailHandler.ashx", "Get_Member_Account", "{\"errorCode\":\"404\"}");
        assertEquals(android.view.View.GONE, a.findViewById(R.id.rl_account_fl).getVisibility());
    }
}
