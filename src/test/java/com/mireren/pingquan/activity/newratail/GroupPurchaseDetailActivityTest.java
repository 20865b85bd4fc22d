package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseDetailActivityTest {

    private static GroupPurchaseDetailActivity open(String user, String end) throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetTuanGouInfo", "{\"errorCode\":\"200\",\"data\":[{\"团购名称\":\"双人套餐\","
                + "\"团购价\":\"30\",\"门店价\":\"50\",\"site_title\":\"某某店\",\"int_sell\":\"8\",\"o2o_Lable\":\"\",\"商品参数\":\"\","
                + "\"商品描述\":\"\",\"int_Comment\":\"0\",\"Account_ID\":\"9\",\"user_Group_ID\":\"1\",\"o2o_pubDate_End\":\"" + end + "\"}]}");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", user);
        GroupPurchaseDetailActivity a = Robolectric.buildActivity(GroupPurchaseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupPurchaseDetailActivity.class)
                        .putExtra("ID", "55").putExtra("Account_ID_Current", "9")).setup().get();
        Map<String, String> sent = TestBackend.awaitRequest("GetTuanGouInfo");
        assertEquals("55", sent.get("ID"));
        assertEquals("9", sent.get("Account_ID_Current"));
        TestBackend.idleFor(200);
        return a;
    }

    @After
    public void resetReviewAnswer() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "GetProductCommentList", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void showsTheDealAndOpensItsOrderForm() throws Exception {
        GroupPurchaseDetailActivity a = open("42", "2099/12/31 11:59:59");
        assertEquals("双人套餐", ((TextView) a.findViewById(R.id.tv_transparent)).getText().toString());
        assertEquals("门市价50", ((TextView) a.findViewById(R.id.tv_group_purchase_menprice_bottom)).getText().toString());
        a.findViewById(R.id.tv_apply).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPurchaseApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("ID"));
        assertEquals("9", next.getStringExtra("Account_ID_Current"));
        assertEquals("双人套餐", next.getStringExtra("name"));
        assertEquals("30", next.getStringExtra("price"));
        assertEquals("9", next.getStringExtra("Account_ID"));
        assertEquals("1", next.getStringExtra("user_Group_ID"));
    }

    @Test
    public void endedDealsAndGuestsCannotBuy() throws Exception {
        GroupPurchaseDetailActivity a = open("42", "2000/01/01 10:00:00");
        a.findViewById(R.id.tv_apply).performClick();
        assertEquals("当前服务已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        a = open("", "2099/12/31 11:59:59");
        a.findViewById(R.id.tv_apply).performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingPastTheLastReviewPageAsksNoMore() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "GetProductCommentList", "{\"errorCode\":\"200\",\"data\":[]}");
        GroupPurchaseDetailActivity a = open("42", "2099/12/31 11:59:59");
        TestBackend.awaitRequest("GetProductCommentList");
        TestBackend.idleFor(200);
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        for (int s : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_IDLE}) {
            state.invoke(a.findViewById(R.id.rv_content), s);
        }
        TestBackend.idleFor(500);
        int asked = 0;
        synchronized (TestBackend.SERVER.requests) {
            for (Map<String, String> r : TestBackend.SERVER.requests) {
                asked += "GetProductCommentList".equals(r.get("OP")) ? 1 : 0;
            }
        }
        assertEquals(1, asked);
    }
}
