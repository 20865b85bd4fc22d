package com.mireren.pingquan.tecent_chat.model;

import com.mireren.pingquan.tecent_chat.Message;
import com.mireren.pingquan.tecent_chat.MessageFactory;
import com.tencent.TIMConversation;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * A one-to-one or group conversation of the IM service.
 */
public class NomalConversation extends Conversation {

    private final TIMConversation conversation;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        identify = conversation.getPeer();
        type = conversation.getType();
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    @Override
    public String getLastMessageSummary() {
        final String[] summary = {""};
        conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                Message message = list.isEmpty() ? null : MessageFactory.getMessage(list.get(0));
                if (message != null) {
                    summary[0] = message.getSummary();
                }
            }
        });
        return summary[0];
    }
}
