package com.mireren.pingquan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.newratail.GroupPurchaseOrderDetailActivity;
import com.mireren.pingquan.fragment.TopLineFragment;
import com.mireren.pingquan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Test
    public void aPushOpensTheNewsWhoseItemsOpenTheirTargets() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        // the screen hides the home tab's red dot, which the main screen has made by then
        TopLineFragment.ivred = new View(RuntimeEnvironment.getApplication());
        TestBackend.answer("UserHandler.ashx", "GetMessageList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"SendType\":20,\"SendKey\":\"SendType:20;data:12\",\"title\":\"新文章\",\"SendContent\":\"有人评论了你\","
                + "\"pubdateSend\":\"2020-01-02 10:00:00\",\"imgUrl\":\"\"},"
                + "{\"SendType\":22,\"SendKey\":\"SendType:22;data:7\",\"title\":\"\",\"SendContent\":\"小红关注了你\","
                + "\"pubdateSend\":\"2020-01-02 10:00:00\",\"imgUrl\":\"\"}]}");
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MessageListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        assertEquals("42", TestBackend.awaitRequest("GetMessageList").get("Member_ID"));
        RecyclerView rv = a.findViewById(R.id.recycler_messages);
        View first = TestBackend.awaitItem(rv, 0);
        assertEquals("有人评论了你", ((TextView) first.findViewById(R.id.tv_msg_content)).getText().toString());
        assertEquals("2020-01-02", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        TestBackend.tap(first);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("12", i.getStringExtra("id"));
        TestBackend.tap(TestBackend.awaitItem(rv, 1));
        assertEquals("com.mireren.pingquan.activity.brvah.MyFansActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.img_back).performClick();
        assertEquals(NewMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goodsAndOrderMessagesOpenTheirPages() throws Exception {
        TestBackend.clearRequests();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        TopLineFragment.ivred = new View(RuntimeEnvironment.getApplication());
        TestBackend.answer("UserHandler.ashx", "GetMessageList", "{\"errorCode\":\"200\",\"data\":["
                + "{\"SendType\":25,\"SendKey\":\"SendType:25;data:3;url:http://shop.example/goods/3\",\"title\":\"\",\"SendContent\":\"新品\","
                + "\"pubdateSend\":\"2020-01-02 10:00:00\",\"imgUrl\":\"\"},"
                + "{\"SendType\":51,\"SendKey\":\"SendType:51;data:88\",\"title\":\"\",\"SendContent\":\"请付款\","
                + "\"pubdateSend\":\"2020-01-02 10:00:00\",\"imgUrl\":\"\"}]}");
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        TestBackend.awaitRequest("GetMessageList");
        RecyclerView rv = a.findViewById(R.id.recycler_messages);
        TestBackend.tap(TestBackend.awaitItem(rv, 0));
        assertEquals("http://shop.example/goods/3", shadowOf(a).getNextStartedActivity().getStringExtra("GOODS_SHOP_URL"));
        TestBackend.tap(TestBackend.awaitItem(rv, 1));
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPurchaseOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("88", order.getStringExtra("ID"));
    }
}
