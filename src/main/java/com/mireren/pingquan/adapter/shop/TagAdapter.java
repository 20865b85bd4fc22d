/*
 * Adapts a list of tags for a flow layout, inflating a fresh row per position and showing text for
 * String items. The background colour depends on the TextView's text-selectable flag. An optional
 * listener receives a clicked view together with the int position taken from that view's tag. Data
 * enters through onlyAddAll or clearAndAddAll, and both notify observers.
 */
package com.mireren.pingquan.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.widget.flowlayout.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    /**
     * Stays null until setOnItemClickListener is called; until then onClick does nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private final Context mContext;
    private final List<T> mDataList;
    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<T>();
    }
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_select_typet,null);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        T t = mDataList.get(position);
        // The background is black when the inflated TextView reports selectable text, otherwise
        // light grey #e2e2e2.
        if (tvType.isTextSelectable()){
            tvType.setBackgroundColor(Color.BLACK);
        }else {
            tvType.setBackgroundColor(Color.parseColor("#e2e2e2"));
        }
        if (t instanceof String) {
            String s = (String) t;
            tvType.setText(s);
        }
        return view;
    }

    /**
     * The view passed in must carry an Integer tag holding its position, because the tag is
     * unboxed into the listener's int argument.
     */
    public void onClick(View v) {
        if (this.mOnItemClickListener != null) {
            this.mOnItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<T> datas) {
        // Clearing happens before the add, so the single notify in onlyAddAll reflects only the
        // new data.
        mDataList.clear();
        onlyAddAll(datas);
    }


    @Override
    public boolean isSelectedPosition(int position) {
        return position == 0;
    }


    /**
     * Callback that receives the clicked view and the position read from its tag.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
