// Stand-in for the Tencent IM SDK's conversation: keeps in memory the messages sent in it.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        msg.conversation = this;
        messages.add(msg);
        callback.onSuccess(msg);
        TIMManager.getInstance().deliver(msg);
    }

    /** Up to count stored messages older than last (all when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        int end = last == null ? messages.size() : Math.max(messages.indexOf(last), 0);
        List<TIMMessage> page = new ArrayList<>(messages.subList(Math.max(end - count, 0), end));
        Collections.reverse(page);
        callback.onSuccess(page);
    }
}
