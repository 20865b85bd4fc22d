package com.mireren.pingquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists searched places by name and checks the selected one.
 */
public class SearchResultAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<PoiItem> mData = new ArrayList<>();
    private int mSelectedPosition;

    public SearchResultAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<PoiItem> data) {
        mData = data;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView tv = (CheckedTextView) convertView;
        tv.setText(mData.get(position).getTitle());
        tv.setChecked(position == mSelectedPosition);
        return convertView;
    }
}
