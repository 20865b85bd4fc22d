package com.mireren.pingquan.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mireren.pingquan.R;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.tencent.TIMConversationType;

/**
 * Two contact buttons for a member: one opens a chat with the member's chat identity, the other
 * opens the dialer with the member's phone number.
 */
public class ContactWayView extends LinearLayout {
    private String mIdentify;
    private String mPhoneNum;

    public ContactWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_contact_way, this);
        findViewById(R.id.tv_contact_chat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.navToChat(getContext(), mIdentify, TIMConversationType.C2C);
            }
        });
        findViewById(R.id.tv_contact_phone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum)));
            }
        });
    }

    public void setmIdentify(String identify) {
        mIdentify = identify;
    }

    public void setmPhoneNum(String phoneNum) {
        mPhoneNum = phoneNum;
    }
}
