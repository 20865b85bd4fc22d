/*
 * Adapts a shared list of strings to editable rows, one edit box per entry, and writes every
 * keystroke straight back into that same list. The owner can therefore read the current entries
 * from its own list without asking the adapter. Rows are recycled through a ViewHold tag, and each
 * holder keeps the index of the entry it currently shows so that its one text listener updates the
 * right slot.
 */
package com.mireren.pingquan.activity.fbactivity;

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

public class MyListViewAdaper extends BaseAdapter{
    private  final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * This is the same list object the caller passed in; row edits mutate it directly, and its
     * size decides the row count.
     */
    private final ArrayList<String> mList;
    private final int mLayout;

    public MyListViewAdaper(Context context, ArrayList<String> mList, int grid_item_options_new) {
        this.mContext=context;
        this.mInflater=LayoutInflater.from(context);
        this.mList = mList;
        this.mLayout = grid_item_options_new;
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
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHold hold=null;
        if(convertView == null){
            convertView =  mInflater.inflate(mLayout, null);
            hold=new ViewHold(convertView);
            convertView.setTag(hold);
        }else {
            hold= (ViewHold) convertView.getTag();
        }

        // Must be updated before setText below: setText fires the holder's listener, which writes
        // into mList at this index, so a stale index from a recycled row would copy this text into
        // another entry.
        hold.position = position;

        // The hint numbers options from 1, so position 0 shows the option string followed by 1.
        hold.editText.setHint(mContext.getResources().getString(R.string.option) + (position + 1));
        hold.editText.setText(mList.get(position));


        return convertView;
    }




    class ViewHold{

        MyEditText editText;

        /**
         * Index into mList of the row this holder currently shows; it is changed on each bind and
         * read by the listener.
         */
        int position;

        public ViewHold(View view) {
            editText = (MyEditText) view.findViewById(R.id.et_item_option);
            //向编辑框添加文本监听器
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //获得编辑框内容，并赋给集合
                    mList.set(position,s.toString());
                }
            });
        }
    }
}
