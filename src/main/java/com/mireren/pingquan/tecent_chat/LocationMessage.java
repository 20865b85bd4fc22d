package com.mireren.pingquan.tecent_chat;

import android.content.Context;
import android.widget.TextView;

/**
 * A shared position. The messaging service here carries no location elements, so MessageFactory
 * makes none.
 */
public class LocationMessage extends Message {

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        TextView tv = new TextView(context);
        tv.setText(getSummary());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return "[位置]";
    }
}
