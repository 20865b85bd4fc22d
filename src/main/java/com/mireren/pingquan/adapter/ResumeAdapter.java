/*
 * Binds résumé entries into rows of recycler_item_resume: the poster's head image and name, the
 * title, address, remark, contact name, phone and publish time. Each row sets up four click
 * targets. The head image opens PersonalDetailsActivity for the member, one button opens the phone
 * dialer, and two buttons open a one-to-one chat through ChatActivity. The Context given to the
 * constructor is kept in the inherited mContext, and every image load and activity launch here
 * goes through it.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ResumeBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.tencent.TIMConversationType;

public class ResumeAdapter extends BaseQuickAdapter<ResumeBean.DataBean, BaseViewHolder> {
    public ResumeAdapter(Context mContext) {
        super(R.layout.recycler_item_resume);

        // convert and the private helpers below load images and start activities through this
        // inherited field.
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, final ResumeBean.DataBean item) {
        //头像
        CircleImageView iv_sign_up_head = helper.getView(R.id.iv_sign_up_head);
        helper.setText(R.id.tv_name, item.getMember_RealName());
        helper.setText(R.id.tv_work_name, item.getTitle());

        GlideUtils.loadHead(mContext, item.getHeadimgurl(), iv_sign_up_head);
        iv_sign_up_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric member id is turned into text by appending "", so id 42 travels as
                // the string extra "memberid" = "42".
                mContext.startActivity(new Intent(mContext,
                        PersonalDetailsActivity.class).putExtra("memberid", item.getMember_ID() + ""));
            }
        });

        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_remake_me, item.getRemark());
        helper.setText(R.id.tv_name_me, item.getRealName());
        helper.setText(R.id.tv_phone_me, item.getMobile());
        helper.setText(R.id.tv_time, item.getPubdate());

        helper.getView(R.id.tv_send_hx_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSendMessage(item);
            }
        });
        helper.getView(R.id.tv_call_him).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialer gets getMember_Mobile, the poster's number, not getMobile, which is
                // what tv_phone_me displays.
                toCallPhone(item.getMember_Mobile());
            }
        });
        helper.getView(R.id.tv_send_phone_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAudioCall(item);
            }
        });
    }

    /**
     * The intent is built first but only started for a non-empty number. An empty string logs and
     * shows a toast instead. ACTION_DIAL opens the dialer with the number filled in and does not
     * place the call.
     */
    private void toCallPhone(String member_mobile) {

        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + member_mobile));
        // FLAG_ACTIVITY_NEW_TASK lets the dialer be started from a Context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (member_mobile.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(mContext, "获取用户手机号失败");
        } else {
            mContext.startActivity(intent);
        }


    }

    /**
     * The peer id is "m_" plus the member id as text, so member 42 becomes "m_42". That id opens a
     * C2C (single user) conversation.
     */
    private void toAudioCall(ResumeBean.DataBean item) {
        String toAudioId;
        if ("0".equals("1")) {
            toAudioId = "" + item.getMember_ID_Parent();
        } else {
            toAudioId = "" + item.getMember_ID();
        }
        ChatActivity.navToChat(mContext, "m_" + toAudioId, TIMConversationType.C2C);
    }

    /**
     * Builds the same "m_"-prefixed id as toAudioCall, so this button opens the same one-to-one
     * chat.
     */
    private void toSendMessage(ResumeBean.DataBean item) {
        String toChatId = "";
        if ("0".equals("1")) {
            toChatId = "" + item.getMember_ID_Parent();
        } else {
            toChatId = "" + item.getMember_ID();
        }
        ChatActivity.navToChat(mContext, "m_" + toChatId, TIMConversationType.C2C);
    }

}
