package com.mireren.pingquan.tecent_chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationListActivityTest {

    @Test
    public void listsTheConversationsWithTheirLastMessageAndOpensOne() {
        TIMManager.getInstance().reset();
        ConversationListActivity a = Robolectric.setupActivity(ConversationListActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_conversation_empty).getVisibility());

        TIMConversation c = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "m_21");
        TIMValueCallBack<TIMMessage> sent = new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) {
            }

            public void onSuccess(TIMMessage msg) {
            }
        };
        c.sendMessage(new TextMessage("第一句").getMessage(), sent);
        c.sendMessage(new TextMessage("最后一句").getMessage(), sent);
        ListView list = a.findViewById(R.id.lv_conversation);
        assertEquals(View.GONE, a.findViewById(R.id.tv_conversation_empty).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("m_21", ((TextView) row.findViewById(R.id.tv_conversation_name)).getText().toString());
        assertEquals("最后一句", ((TextView) row.findViewById(R.id.tv_conversation_msg)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m_21", next.getStringExtra("identify"));
        assertEquals(TIMConversationType.C2C, next.getSerializableExtra("type"));
    }
}
