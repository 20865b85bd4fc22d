package com.mireren.pingquan.tecent_chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.base.BaseActivity;
import com.mireren.pingquan.tecent_chat.event.MessageEvent;
import com.mireren.pingquan.tecent_chat.model.Conversation;
import com.mireren.pingquan.tecent_chat.model.NomalConversation;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The user's one-to-one and group conversations, each with its last message; a tap opens the
 * chat. The list follows new messages while the screen is open.
 */
public class ConversationListActivity extends BaseActivity implements Observer {

    private final List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<Conversation> adapter;
    private View empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        findViewById(R.id.iv_conversation_back).setOnClickListener(v -> finish());
        empty = findViewById(R.id.tv_conversation_empty);
        ListView listView = (ListView) findViewById(R.id.lv_conversation);
        adapter = new ArrayAdapter<Conversation>(this, R.layout.item_conversation, R.id.tv_conversation_name, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(R.id.tv_conversation_name)).setText(getItem(position).getIdentify());
                ((TextView) view.findViewById(R.id.tv_conversation_msg)).setText(getItem(position).getLastMessageSummary());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> conversations.get(position).navToDetail(this));
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        conversations.clear();
        for (TIMConversation item : TIMManager.getInstance().getConversionList()) {
            if (item.getType() == TIMConversationType.C2C || item.getType() == TIMConversationType.Group) {
                conversations.add(new NomalConversation(item));
            }
        }
        adapter.notifyDataSetChanged();
        empty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void update(Observable o, Object arg) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        MessageEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
