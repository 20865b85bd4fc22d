/*
 * Binds résumé entries from a list handed in at construction into recycler_item_resumer rows: the
 * head image, member name, contact name, phone, remark and publish time. Three buttons per row go
 * to three private helpers. One opens the phone dialer with the displayed number, and two open a
 * one-to-one chat through ChatActivity. All loading and launching uses the Context stored in the
 * inherited mContext.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ResumerBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

public class ResumerAdapter extends BaseQuickAdapter<ResumerBean.DataBean, BaseViewHolder> {

    public ResumerAdapter(Context mContext, ArrayList<ResumerBean.DataBean> datas) {
        // The list is handed straight to BaseQuickAdapter as the initial data, so the caller's
        // list backs the rows.
        super(R.layout.recycler_item_resumer, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResumerBean.DataBean item) {
        ImageView iv_sign_up_head = helper.getView(R.id.iv_sign_up_head);
        GlideUtils.loadHead(mContext, item.getHeadimgurl(), iv_sign_up_head);
        helper.setText(R.id.tv_name, item.getMember_RealName());
        helper.setText(R.id.tv_name_me, item.getRealName());
        helper.setText(R.id.tv_phone_me, item.getMobile());
        helper.setText(R.id.tv_remake_me, item.getRemark());
        helper.setText(R.id.tv_time, item.getPubDate());
        //拨打电话
        View tv_call_him = helper.getView(R.id.tv_call_him);
        //发送语音消息
        View tv_send_phone_msg = helper.getView(R.id.tv_send_phone_msg);
        //发送消息
        View tv_send_hx_msg = helper.getView(R.id.tv_send_hx_msg);
        tv_call_him.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialer gets getMobile, the same number shown in tv_phone_me.
                toCallPhone(item.getMobile());

            }
        });
        tv_send_phone_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAudioCall(item);
            }
        });

        tv_send_hx_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSendMessage(item);

            }
        });
    }

    /**
     * An empty number only logs and shows a toast. Any other value starts ACTION_DIAL with a
     * "tel:" URI, which fills in the dialer without calling. NEW_TASK allows the start from a
     * non-Activity Context.
     */
    private void toCallPhone(String member_mobile) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + member_mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (member_mobile.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(mContext, "获取用户手机号失败");
        } else {
            mContext.startActivity(intent);
        }
    }

    //发送语音消息
    private void toAudioCall(ResumerBean.DataBean item) {
        // The chat peer id is "m_" followed by the member id as text, for example 7 gives "m_7",
        // opened as a C2C conversation.
        String toAudioId;
        if ("0".equals("1")) {
            toAudioId = "" + item.getMember_ID_Parent();
        } else {
            toAudioId = "" + item.getMember_ID();
        }
        ChatActivity.navToChat(mContext, "m_" + toAudioId, TIMConversationType.C2C);



    }

    //发送文字消息
    private void toSendMessage(ResumerBean.DataBean item) {
        // Same id rule as toAudioCall, so both buttons lead to the same single-user chat.
        String toChatId ;
        if ("0".equals("1")) {
            toChatId = "" + item.getMember_ID_Parent();
        } else {
            toChatId = "" + item.getMember_ID();
        }
        ChatActivity.navToChat(mContext, "m_" + toChatId, TIMConversationType.C2C);
    }
}
