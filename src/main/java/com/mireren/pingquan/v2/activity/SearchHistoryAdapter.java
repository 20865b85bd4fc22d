/*
 * Adapts a list of SearchData to a list view, with one item_search_history row per entry showing
 * its content text. Each row's tag holds a view holder so recycled rows skip the lookup.
 */
package com.mireren.pingquan.v2.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireren.pingquan.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<SearchData> lstHistory;
    public SearchHistoryAdapter(Context mContext, List<SearchData> lstHistory) {
        this.mContext = mContext;
        this.lstHistory = lstHistory;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        if (lstHistory == null) {
            return 0;
        }
        return lstHistory.size();
    }

    @Override
    public Object getItem(int position) {
        if (lstHistory == null) {
            // Returns the Integer 0 instead of null when there is no list.
            return 0;
        } else {
            return lstHistory.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are simply positions, so they change when entries shift.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // Inflates and caches the text view only for a new row. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history,parent,false);
            mHolder.tvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        SearchData data = lstHistory.get(position);
        mHolder.tvContent.setText(data.getContent());

        return convertView;
    }

    private class ViewHolder {
        TextView tvContent;
    }
}
