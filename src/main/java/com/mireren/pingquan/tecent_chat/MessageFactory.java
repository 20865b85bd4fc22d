package com.mireren.pingquan.tecent_chat;

import com.tencent.TIMMessage;

/**
 * Wraps an IM message by the type of its first element; null for a type the chat cannot show.
 */
public class MessageFactory {

    public static Message getMessage(TIMMessage message) {
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                return new TextMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
