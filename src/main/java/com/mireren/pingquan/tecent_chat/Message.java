package com.mireren.pingquan.tecent_chat;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.TIMMessage;

/**
 * One chat message as the chat shows it: the IM message it wraps, its one-line summary and its
 * bubble. Own messages sit on the right, the others' on the left.
 */
public abstract class Message {

    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    public abstract String getSummary();

    public void save() {
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public String getSender() {
        return message.getSender();
    }

    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        return isSelf() ? viewHolder.rightMessage : viewHolder.leftMessage;
    }

    public void clearView(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.leftMessage.removeAllViews();
        viewHolder.rightMessage.removeAllViews();
    }

    /**
     * Shows the sender's side of the row and hides the other.
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.leftPanel.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        viewHolder.rightPanel.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
    }
}
