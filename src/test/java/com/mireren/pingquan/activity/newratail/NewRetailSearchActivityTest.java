package com.mireren.pingquan.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewRetailSearchActivityTest {

    @After
    public void resetShopAnswer() throws Exception {
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountList", "{\"errorCode\":\"404\"}");
    }

    @Test
    public void searchesShopsOfTheChannelAndOpensOne() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetChannelList",
                "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"32\",\"Channel_Name\":\"火锅\"}]}");
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"9\","
                + "\"site_title\":\"某某店\",\"distance\":\"300m\",\"des1\":\"\",\"des2\":\"\",\"CostPerPerson\":\"50\",\"int_score\":\"4\"}]}");
        NewRetailSearchActivity a = Robolectric.buildActivity(NewRetailSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewRetailSearchActivity.class)
                        .putExtra("channelid", "31").putExtra("channelname", "美食")).setup().get();
        a.findViewById(R.id.iv_search).performClick();
        assertEquals("请输入商家名称或者地点", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_search)).setText("汉街");
        a.findViewById(R.id.iv_search).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("GetAccountList");
        assertEquals("汉街", sent.get("KeyWord"));
        assertEquals("31", sent.get("Channel_one"));
        TestBackend.idleFor(200);
        RecyclerView list = a.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        View row = list.getChildAt(0);
        assertEquals("某某店", ((TextView) row.findViewById(R.id.tv_account_name)).getText().toString());
        row.findViewById(R.id.rl_item_account).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TailDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEmptyNextPageKeepsTheShopsListed() throws Exception {
        TestBackend.clearRequests();
        TestBackend.answer("NewNeatailHandler.ashx", "GetChannelList", "{\"errorCode\":\"200\",\"data\":[]}");
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountList", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"9\","
                + "\"site_title\":\"某某店\",\"distance\":\"300m\",\"des1\":\"\",\"des2\":\"\",\"CostPerPerson\":\"50\",\"int_score\":\"4\"}]}");
        NewRetailSearchActivity a = Robolectric.buildActivity(NewRetailSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewRetailSearchActivity.class)
                        .putExtra("channelid", "31").putExtra("channelname", "美食")).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("汉街");
        a.findViewById(R.id.iv_search).performClick();
        TestBackend.awaitRequest("GetAccountList");
        TestBackend.idleFor(200);
        TestBackend.answer("NewNeatailHandler.ashx", "GetAccountList", "{\"errorCode\":\"200\",\"data\":[]}");
        PullToRefreshBase<ScrollView> refresh = a.findViewById(R.id.refresh);
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ScrollView>) f.get(refresh)).onPullUpToRefresh(refresh);
        TestBackend.awaitRequest("GetAccountList", "CurrentIndex", "2");
        TestBackend.idleFor(200);
        RecyclerView list = a.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        TestBackend.clearRequests();
        ((PullToRefreshBase.OnRefreshListener2<ScrollView>) f.get(refresh)).onPullUpToRefresh(refresh);
        assertEquals("2", TestBackend.awaitRequest("GetAccountList").get("CurrentIndex"));
    }
}
