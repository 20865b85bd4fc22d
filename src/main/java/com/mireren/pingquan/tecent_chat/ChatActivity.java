package com.mireren.pingquan.tecent_chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.base.BaseActivity;
import com.mireren.pingquan.huanxin.inter.DiaoYong;
import com.mireren.pingquan.huanxin.widget.PopWindowChatFragment;
import com.mireren.pingquan.tecent_chat.model.ShareBean;
import com.mireren.pingquan.tecent_chat.presenter.ChatPresenter;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.moudel.MemberInfo;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat with one member ("m_" plus the member id) or one group: the conversation's messages,
 * a text input, and the menu of actions on the partner. A ShareBean given on opening is sent
 * right away as a share message.
 */
public class ChatActivity extends BaseActivity implements DiaoYong {

    private final List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private ChatPresenter presenter;
    private String identify;
    private TextView tvTitle;
    private String faceUrl = "";

    public static void navToChat(Context context, String identify, TIMConversationType type) {
        context.startActivity(intent(context, identify, type));
    }

    public static void navToChat(Context context, String identify, TIMConversationType type, ShareBean shareBean) {
        context.startActivity(intent(context, identify, type).putExtra("shareBean", shareBean));
    }

    /**
     * A group chat that the server has just created: groupId is its answer's data.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type, String groupId) {
        context.startActivity(intent(context, identify, type).putExtra("groupId", groupId));
    }

    private static Intent intent(Context context, String identify, TIMConversationType type) {
        return new Intent(context, ChatActivity.class).putExtra("identify", identify).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        identify = getIntent().getStringExtra("identify");
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra("type");
        String groupId = getIntent().getStringExtra("groupId");
        tvTitle = (TextView) findViewById(R.id.tv_chat_title);
        tvTitle.setText(identify);
        listView = (ListView) findViewById(R.id.lv_chat);
        adapter = new ChatAdapter(this, messageList);
        listView.setAdapter(adapter);
        final EditText input = (EditText) findViewById(R.id.et_chat_input);
        findViewById(R.id.iv_chat_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_chat_send).setOnClickListener(v -> {
            if (input.getText().length() > 0) {
                presenter.sendMessage(new TextMessage(input.getText().toString()).getMessage());
                input.setText("");
            }
        });
        findViewById(R.id.iv_chat_more).setOnClickListener(v -> new PopWindowChatFragment(this,
                identify.replace("m_", ""), tvTitle.getText().toString(), faceUrl, this).showPopupWindow(v));
        // The call screens that a call record opens call the partner kept here.
        SPUtils.setPrefString(getApplicationContext(), "chat_identify", identify);
        presenter = new ChatPresenter(this, groupId != null && !groupId.equals("") ? groupId : identify, type);
        presenter.start();
        ShareBean shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        if (shareBean != null) {
            sendShare(shareBean);
        }
        if (type == TIMConversationType.C2C) {
            loadPartner();
            // The calls place themselves the way a tap on a call record does: 1 voice, 2 video.
            findViewById(R.id.iv_chat_audio).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_chat_video).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_chat_audio).setOnClickListener(v -> call("1"));
            findViewById(R.id.iv_chat_video).setOnClickListener(v -> call("2"));
        }
    }

    /**
     * Keeps this chat's partner, title and face for the call screens, since another chat may have
     * stored its own since, then places the call.
     */
    private void call(String kind) {
        SPUtils.setPrefString(getApplicationContext(), "chat_identify", identify);
        SPUtils.setPrefString(getApplicationContext(), "chat_name", tvTitle.getText().toString());
        SPUtils.setPrefString(getApplicationContext(), "chat_img", faceUrl);
        new CustomMessage(CustomMessage.Type.INVALID).sendAudioAndVideo(this, kind);
    }

    /**
     * Adds a message of this conversation once; typing and unreadable custom messages are not
     * shown.
     */
    public void showMessage(TIMMessage timMessage) {
        for (Message m : messageList) {
            if (m.getMessage() == timMessage) {
                return;
            }
        }
        Message message = MessageFactory.getMessage(timMessage);
        if (message == null || message instanceof CustomMessage
                && (((CustomMessage) message).getType() == CustomMessage.Type.TYPING
                || ((CustomMessage) message).getType() == CustomMessage.Type.INVALID)) {
            return;
        }
        messageList.add(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    /**
     * Sends the share as the custom message of action 8 whose actionParam is the share's JSON.
     */
    private void sendShare(ShareBean shareBean) {
        try {
            JSONObject content = new JSONObject();
            content.put("shareMsgType", "" + shareBean.getShareMsgType());
            content.put("shareMsgContent", "" + shareBean.getShareMsgContent());
            content.put("shareMsgID", "" + shareBean.getShareMsgID());
            JSONObject json = new JSONObject();
            json.put("userAction", CustomMessage.TYPE_SHARE_CONTENT);
            json.put("actionParam", content.toString());
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(json.toString().getBytes());
            elem.setDesc(content.toString());
            TIMMessage msg = new TIMMessage();
            msg.addElement(elem);
            presenter.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the partner's nickname and head picture, for the title and for calls.
     */
    private void loadPartner() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Member_Info");
        map.put("Member_ID_LoginIn", "");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Member_ID", identify.replace("m_", ""));
        map.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                MemberInfo info = new Gson().fromJson(result, MemberInfo.class);
                if (info != null && "200".equals(info.getErrorCode()) && !info.getData().isEmpty()) {
                    faceUrl = info.getData().get(0).getHeadimgurl();
                    tvTitle.setText(info.getData().get(0).getNickName());
                    SPUtils.setPrefString(getApplicationContext(), "chat_name", info.getData().get(0).getNickName());
                    SPUtils.setPrefString(getApplicationContext(), "chat_img", faceUrl);
                }
            }

            @Override
            public void onError(String error) {
            }
        }, this);
    }

    @Override
    public void clearHistory() {
        presenter.clearHistory();
    }

    public void clearMessages() {
        messageList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }
}
