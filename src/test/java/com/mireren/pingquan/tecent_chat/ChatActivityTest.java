package com.mireren.pingquan.tecent_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.TestBackend;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.huanxin.ui.ModifyRemarksActivity;
import com.mireren.pingquan.huanxin.ui.MyGroupBuildActivity;
import com.mireren.pingquan.huanxin.ui.WebViewActivity;
import com.mireren.pingquan.tecent_chat.model.ShareBean;
import com.mireren.pingquan.utils.SPUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static ChatActivity open(Consumer<Activity> nav) {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "42");
        Activity caller = Robolectric.setupActivity(Activity.class);
        nav.accept(caller);
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static List<TIMMessage> stored(String peer) {
        final List<TIMMessage> out = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getMessage(100, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    public void onError(int code, String desc) {
                    }

                    public void onSuccess(List<TIMMessage> list) {
                        out.addAll(list);
                    }
                });
        return out;
    }

    private static TIMValueCallBack<TIMMessage> ignore() {
        return new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) {
            }

            public void onSuccess(TIMMessage msg) {
            }
        };
    }

    @Before
    public void forgetEarlierChats() {
        TIMManager.getInstance().reset();
    }

    @Test
    public void showsTheConversationTitlesItByThePartnerAndSendsText() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_Info",
                "{\"errorCode\":\"200\",\"data\":[{\"nickName\":\"小王\",\"headimgurl\":\"http://h/7.png\"}]}");
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "m_7").sendMessage(new TextMessage("早上好").getMessage(), ignore());
        TestBackend.clearRequests();
        ChatActivity a = open(c -> ChatActivity.navToChat(c, "m_7", TIMConversationType.C2C));
        assertEquals("7", TestBackend.awaitRequest("Member_Info").get("Member_ID"));
        TestBackend.idleFor(200);
        assertEquals("小王", ((TextView) a.findViewById(R.id.tv_chat_title)).getText().toString());
        assertEquals("m_7", SPUtils.getPrefString(RuntimeEnvironment.getApplication(), "chat_identify", ""));
        assertEquals("小王", SPUtils.getPrefString(RuntimeEnvironment.getApplication(), "chat_name", ""));
        assertEquals("http://h/7.png", SPUtils.getPrefString(RuntimeEnvironment.getApplication(), "chat_img", ""));
        ListView list = a.findViewById(R.id.lv_chat);
        assertEquals(1, list.getAdapter().getCount());

        EditText input = a.findViewById(R.id.et_chat_input);
        input.setText("你好[微笑]");
        a.findViewById(R.id.btn_chat_send).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("你好[微笑]", new TextMessage(stored("m_7").get(0)).getSummary());

        a.findViewById(R.id.btn_chat_send).performClick();
        assertEquals(2, stored("m_7").size());
    }

    @Test
    public void aShareGivenOnOpeningIsSentAndOpensWhatItSharesAndAnUnknownPartnerKeepsTheId() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_Info", "{\"errorCode\":\"404\"}");
        ShareBean share = new ShareBean();
        share.setShareMsgType("1");
        share.setShareMsgContent("好文章");
        share.setShareMsgID("55");
        ChatActivity a = open(c -> ChatActivity.navToChat(c, "m_8", TIMConversationType.C2C, share));
        TestBackend.awaitRequest("Member_Info");
        TestBackend.idleFor(200);
        assertEquals("m_8", ((TextView) a.findViewById(R.id.tv_chat_title)).getText().toString());
        List<TIMMessage> sent = stored("m_8");
        assertEquals(1, sent.size());
        assertEquals("[分享]", new CustomMessage(sent.get(0)).getSummary());
        ListView list = a.findViewById(R.id.lv_chat);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        TextView shown = (TextView) ((ViewGroup) row.findViewById(R.id.rightMessage)).getChildAt(0);
        assertEquals("好文章", shown.getText().toString());
        shown.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("id"));
    }

    @Test
    public void theMenuOpensThePartnerActionsAndClearsTheHistory() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_Info",
                "{\"errorCode\":\"200\",\"data\":[{\"nickName\":\"老李\",\"headimgurl\":\"\"}]}");
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "m_9")
                .sendMessage(new TextMessage("在吗").getMessage(), ignore());
        ChatActivity a = open(c -> ChatActivity.navToChat(c, "m_9", TIMConversationType.C2C));
        TestBackend.awaitRequest("Member_Info");
        TestBackend.idleFor(200);

        View menu = menu(a);
        menu.findViewById(R.id.modify_remarks).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ModifyRemarksActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("merber_friend_ID"));

        menu(a).findViewById(R.id.Initiate_group_chat).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyGroupBuildActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("currentMemberId"));
        assertEquals("老李", next.getStringExtra("currentMemberName"));

        menu(a).findViewById(R.id.Complaint).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TestBackend.clearRequests();
        TestBackend.answer("LiveHandler.ashx", "AddAttention", "{\"errorCode\":\"200\"}");
        menu(a).findViewById(R.id.add_follow).performClick();
        Map<String, String> sent = TestBackend.awaitRequest("AddAttention");
        assertEquals("42", sent.get("Member_ID"));
        assertEquals("9", sent.get("Member_ID_Friend"));

        menu(a).findViewById(R.id.clear).performClick();
        assertEquals(0, ((ListView) a.findViewById(R.id.lv_chat)).getAdapter().getCount());
        assertTrue(stored("m_9").isEmpty());
    }

    @Test
    public void tappingACallRecordCallsThePartnerBackTheSameWay() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_Info",
                "{\"errorCode\":\"200\",\"data\":[{\"nickName\":\"老周\",\"headimgurl\":\"http://h/10.png\"}]}");
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData("{\"userAction\":128,\"CallType\":1,\"Sender\":\"m_10\"}".getBytes());
        TIMMessage record = new TIMMessage();
        record.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "m_10").sendMessage(record, ignore());
        ChatActivity a = open(c -> ChatActivity.navToChat(c, "m_10", TIMConversationType.C2C));
        TestBackend.awaitRequest("Member_Info");
        TestBackend.idleFor(200);
        ListView list = a.findViewById(R.id.lv_chat);
        View row = list.getAdapter().getView(0, null, list);
        TextView call = (TextView) ((ViewGroup) row.findViewById(R.id.rightMessage)).getChildAt(1);
        assertEquals("语音电话", call.getText().toString());
        call.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("callId", -1));
        assertEquals(1, next.getIntExtra("callType", 0));
        assertEquals(Arrays.asList("m_10"), next.getStringArrayListExtra("CallNumbers"));
        assertEquals("老周", next.getStringExtra("nickName"));
        assertEquals("http://h/10.png", next.getStringExtra("faceUrl"));
    }

    @Test
    public void theVideoControlCallsThisChatsPartnerAfterAnotherChatOpenedAndSendsTheNotice() throws Exception {
        TestBackend.answer("UserHandler.ashx", "Member_Info",
                "{\"errorCode\":\"200\",\"data\":[{\"nickName\":\"小陈\",\"headimgurl\":\"http://h/302.png\"}]}");
        ChatActivity a = open(c -> ChatActivity.navToChat(c, "m_302", TIMConversationType.C2C));
        TestBackend.awaitRequest("Member_Info");
        TestBackend.idleFor(200);
        TestBackend.answer("UserHandler.ashx", "Member_Info",
                "{\"errorCode\":\"200\",\"data\":[{\"nickName\":\"老吴\",\"headimgurl\":\"http://h/303.png\"}]}");
        TestBackend.clearRequests();
        open(c -> ChatActivity.navToChat(c, "m_303", TIMConversationType.C2C));
        TestBackend.awaitRequest("Member_Info");
        TestBackend.idleFor(200);
        a.findViewById(R.id.iv_chat_video).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("callId", -1));
        assertEquals(2, next.getIntExtra("callType", 0));
        assertEquals(Arrays.asList("m_302"), next.getStringArrayListExtra("CallNumbers"));
        assertEquals("小陈", next.getStringExtra("nickName"));
        assertEquals("http://h/302.png", next.getStringExtra("faceUrl"));
        assertTrue(((TIMCustomElem) stored("m_302").get(0).getElement(0)).getDesc().endsWith("发起视频通话"));
    }

    private static View menu(ChatActivity a) {
        a.findViewById(R.id.iv_chat_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
