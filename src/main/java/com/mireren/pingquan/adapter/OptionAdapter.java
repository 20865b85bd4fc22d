/*
 * Shows one editable field per string in the caller's list and writes each edit straight back into
 * that same list, so the caller reads the entered options from it. Each row's holder keeps the
 * position it is bound to, and its text watcher uses that position as the write target.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mireren.pingquan.R;
import com.mireren.pingquan.widget.MyEditText;

import java.util.ArrayList;

/**
 * 选项输入列表适配器，输入内容写回列表
 */
public class OptionAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * This is the same list object the caller passed in, not a copy; afterTextChanged writes into
     * it.
     */
    private final ArrayList<String> mList;
    private final int mLayout;

    public OptionAdapter(Context context,
                         ArrayList<String> list, int layout) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
        mLayout = layout;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        if (convertView == null) {
            // A new row gets a holder whose constructor attaches the text watcher once, so a
            // reused row never gains a second watcher.
            convertView = mInflater.inflate(mLayout, null);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Position is updated before setText because setText fires afterTextChanged. The watcher
        // then writes this row's own text back to this row instead of overwriting the position the
        // view showed before it was reused.
        viewHold.position = position;
        // The hint numbers options from one: position 0 shows the option string followed by 1.
        viewHold.et.setHint(mContext.getString(R.string.option) + (position + 1));
        viewHold.et.setText(mList.get(position));
        return convertView;
    }

    class ViewHold {
        MyEditText et;
        int position;

        public ViewHold(View convertView) {
            et = (MyEditText) convertView.findViewById(R.id.et_item_option);
            et.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mList.set(position, s.toString());
                }
            });
        }
    }

}
