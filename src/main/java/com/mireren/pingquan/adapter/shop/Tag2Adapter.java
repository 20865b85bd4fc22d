/*
 * Supplies text tags to a flow layout from a list it owns, building one view per position and
 * showing text only for String items. Callers fill it through onlyAddAll or clearAndAddAll, and
 * each of these notifies observers so the layout redraws. Position 0 is reported as the initially
 * selected tag.
 */
package com.mireren.pingquan.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.widget.flowlayout.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class Tag2Adapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<T> mDataList;

    public Tag2Adapter(Context context) {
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

        // A new view is inflated on every call and the recycled one is ignored, so no earlier
        // item's state carries over.
        view = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_select_typet,null);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        T t = mDataList.get(position);
        // Elements that are not Strings keep the layout's default text.
        if (t instanceof String) {
           String s = (String) t;
            tvType.setText(s);
        }

        return view;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears first, then reuses onlyAddAll, so one notify covers both steps.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position == 0;
    }
}
