package com.mireren.pingquan.tecent_chat.model;

import android.content.Context;

import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.tencent.TIMConversationType;

/**
 * One conversation of the conversation list: its peer, unread count and last message.
 */
public abstract class Conversation {

    protected String identify;
    protected TIMConversationType type;

    public String getIdentify() {
        return identify;
    }

    public abstract long getUnreadNum();

    public abstract String getLastMessageSummary();

    public void navToDetail(Context context) {
        ChatActivity.navToChat(context, identify, type);
    }
}
