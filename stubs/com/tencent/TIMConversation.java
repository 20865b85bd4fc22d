// Stand-in for the Tencent IM SDK's conversation: keeps in memory the messages sent in it.
package com.tencent;

import com.tencent.ilivesdk.core.ILiveLoginManager;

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
        msg.sender = ILiveLoginManager.getInstance().getMyUserId();
        messages.add(msg);
        callback.onSuccess(msg);
        TIMManager.getInstance().deliver(msg);
    }

    public void deleteLocalMessage(TIMCallBack callback) {
        messages.clear();
        callback.onSuccess();
    }

    /** The in-memory service holds only messages sent from this device, so none is unread. */
    public long getUnreadMessageNum() {
        return 0;
    }

    /** Up to count stored messages older than last (all when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        int end = last == null ? messages.size() : Math.max(messages.indexOf(last), 0);
        List<TIMMessage> page = new ArrayList<>(messages.subList(Math.max(end - count, 0), end));
        Collections.reverse(page);
        callback.onSuccess(page);
    }
}
