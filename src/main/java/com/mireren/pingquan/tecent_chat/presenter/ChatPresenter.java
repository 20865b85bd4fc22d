package com.mireren.pingquan.tecent_chat.presenter;

import android.util.Log;

import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.tecent_chat.event.MessageEvent;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The chat's link to its IM conversation: loads the stored messages, sends, clears them, and
 * hands the conversation's new messages to the chat screen.
 */
public class ChatPresenter implements Observer {

    private static final int PAGE = 20;
    private final ChatActivity view;
    private final TIMConversation conversation;

    public ChatPresenter(ChatActivity view, String identify, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    public void start() {
        MessageEvent.getInstance().addObserver(this);
        conversation.getMessage(PAGE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("ChatPresenter", "getMessage " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    view.showMessage(list.get(i));
                }
            }
        });
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    public void sendMessage(TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("ChatPresenter", "sendMessage " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                view.showMessage(msg);
            }
        });
    }

    public void clearHistory() {
        conversation.deleteLocalMessage(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("ChatPresenter", "deleteLocalMessage " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                view.clearMessages();
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TIMMessage) {
            TIMConversation c = ((TIMMessage) arg).getConversation();
            if (c != null && c.getType() == conversation.getType() && c.getPeer().equals(conversation.getPeer())) {
                view.showMessage((TIMMessage) arg);
            }
        }
    }
}
