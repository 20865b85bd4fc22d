/*
 * A RecyclerView row holder that shows one sign-up entry: avatar, nickname, formatted time, real
 * name, phone number and a nested list of extra parameters. onInitializeView finds the widgets and
 * wires three buttons (dial, SMS, in-app chat). setData fills the widgets and stores phoneNum and
 * memberId, which those buttons read when clicked. setContext has to run before setData, because
 * setData and the click handlers use context. The inner adapter reads the holder's strings array,
 * which setData replaces on each bind.
 */
package com.mireren.pingquan.activity.fbactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.mireren.pingquan.R;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.tencent.TIMConversationType;

import mabeijianxi.camera.util.Log;

public class SignUpHolder extends BaseViewHolder<SignUpBean.DataBean> {
    ImageView ivSignUpHead;
    TextView tvSignUpNikename;
    TextView tvSignUpTime;
    TextView tvSignUpRealname;
    TextView tvSignUpPhonenum;
    TextView tvCallHim;
    TextView tvSendPhoneMsg;
    TextView tvSendHxMsg;
    RecyclerView rvOtherParams;
    /**
     * Starts empty, so the inner adapter reports zero rows until the first setData call.
     */
    String[] strings = new String[]{};
    private MyRecyclerAdapter myRecyclerAdapter;
    private Context context;
    private String phoneNum;
    LinearLayoutManager linearManager;
    private String memberId;

    public SignUpHolder(View itemView) {
        super(itemView);
    }

    /**
     * Always inflates sign_up_layout, whatever value res carries.
     */
    public SignUpHolder(ViewGroup parent, int res) {
        super(parent, R.layout.sign_up_layout);
    }

    /**
     * Must be called before setData: context.getString there throws NullPointerException while
     * context is still null.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("CheckResult")
    public void setData(SignUpBean.DataBean data) {
        super.setData(data);
        GlideUtils.loadHead(context, data.getHeadimgurl(), ivSignUpHead);
        GlideUtils.loadHead(context, data.getHeadimgurl(), ivSignUpHead);
        tvSignUpNikename.setText(data.getNickName());
        // Every dash in the published date is replaced with a slash before TimeFormatUtils.getDate
        // formats it relative to context.
        tvSignUpTime.setText(TimeFormatUtils.getDate(context, data.getPubDate().replace("-", "/")));
        tvSignUpRealname.setText(context.getString(R.string.name) + "：" + data.getRealName());
        tvSignUpPhonenum.setText(context.getString(R.string.phone_client) + data.getMobile());
        // 其他参数以 "|" 分隔，每项一行
        strings = data.getOtherParameter().split("\\|");
        // A new adapter is built on each bind so the list shows the freshly split array. For
        // example "a|b|c" gives three rows, while "a|b|" gives two because split drops trailing
        // empty strings.
        myRecyclerAdapter = new MyRecyclerAdapter();
        linearManager = new LinearLayoutManager(context);
        rvOtherParams.setLayoutManager(linearManager);
        rvOtherParams.setAdapter(myRecyclerAdapter);
        Log.d("数组", "" + strings.length);
        // String concatenation turns the mobile value into text, so a null value becomes the word
        // null in the tel: and smsto: URIs.
        phoneNum = data.getMobile() + "";//电话号
        memberId = data.getMember_ID();
        Log.d("数组", data.getMobile() + "");
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        ivSignUpHead = (ImageView) findViewById(R.id.iv_sign_up_head);
        tvSignUpNikename = (TextView) findViewById(R.id.tv_sign_up_nikename);
        tvSignUpTime = (TextView) findViewById(R.id.tv_sign_up_time);
        tvSignUpRealname = (TextView) findViewById(R.id.tv_sign_up_realname);
        tvSignUpPhonenum = (TextView) findViewById(R.id.tv_sign_up_phonenum);
        tvCallHim = (TextView) findViewById(R.id.tv_call_him);
        tvSendPhoneMsg = (TextView) findViewById(R.id.tv_send_phone_msg);
        tvSendHxMsg = (TextView) findViewById(R.id.tv_send_hx_msg);
        rvOtherParams = (RecyclerView) findViewById(R.id.rv_other_params);

        // 内部布局的点击监听事件
        tvCallHim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phoneNum is read at click time, so the button acts on whichever entry was bound
                // most recently.
                Log.d("电话", "" + phoneNum);
                call();
            }
        });
        tvSendPhoneMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("发消息", "" + phoneNum);
                sendMsg();
            }
        });
        tvSendHxMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a one-to-one (C2C) chat whose peer id is memberId with an "m_" prefix.
                ChatActivity.navToChat(context, "m_" + memberId, TIMConversationType.C2C);
            }
        });
    }

    private void call() {
        // ACTION_DIAL only opens the dialer with the number filled in, and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNum));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 发送短信
     */
    private void sendMsg() {
        // The smsto: scheme opens a messaging app with phoneNum already set as the recipient.
        Uri uri = Uri.parse("smsto:" + phoneNum);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

    @Override
    public void onItemViewClick(SignUpBean.DataBean data) {
        super.onItemViewClick(data);
        Log.d("点击..", "-->");
    }

    /**
     * Has no data of its own; it reads the enclosing holder's strings field directly.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyHolder> {


        @Override
        public MyRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.activity_item, parent, false);

            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyRecyclerAdapter.MyHolder holder, int position) {
            // Logs the whole array each time a single row is bound.
            for (int i = 0; i < strings.length; i++) {
                Log.d("hah", strings[i]);
            }
            // position runs from 0 to strings.length - 1 because getItemCount returns
            // strings.length.
            holder.tvOtherItem.setText(strings[position]);
        }


        @Override
        public int getItemCount() {
            return strings.length;
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView tvOtherItem;

            public MyHolder(View itemView) {
                super(itemView);
                // tv_text is the single text view in the activity_item layout that is inflated for
                // each parameter row.
                tvOtherItem = (TextView) itemView.findViewById(R.id.tv_text);
            }
        }
    }
}
