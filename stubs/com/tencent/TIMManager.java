// Stand-in for the Tencent IM SDK's manager: an in-memory messaging service whose conversations keep what is sent and pass it to the message listeners.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    /** Forgets every conversation and its messages: a fresh store, as after a new install. */
    public void reset() {
        conversations.clear();
    }

    public List<TIMConversation> getConversionList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (!c.messages.isEmpty()) {
                list.add(c);
            }
        }
        return list;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    void deliver(TIMMessage msg) {
        for (TIMMessageListener l : new ArrayList<>(listeners)) {
            if (l.onNewMessages(Collections.singletonList(msg))) {
                break;
            }
        }
    }

    public void logout(TIMCallBack callback) {
        callback.onSuccess();
    }

    public void setRefreshListener(TIMRefreshListener listener) {
    }

    public void setConnectionListener(TIMConnListener listener) {
    }

    public void setGroupAssistantListener(TIMGroupAssistantListener listener) {
    }

    public void setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
    }
}
