package com.mireren.pingquan.activity.carpool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.widget.CircleImageView;

import java.util.ArrayList;

/**
 * Fellow passengers of the current trip: avatar and name per cell.
 */
class TongXingAdapter extends BaseAdapter {
    private final int mLayout;
    private final Context mContext;
    private final ArrayList<TongXingBean.Data> mList;

    public TongXingAdapter(int layout, Context context, ArrayList<TongXingBean.Data> list) {
        mLayout = layout;
        mContext = context;
        mList = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayout, null);
        }
        TongXingBean.Data data = mList.get(position);
        GlideUtils.loadHead(mContext, data.getHeadimgurl(), (CircleImageView) convertView.findViewById(R.id.img_head));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getName());
        return convertView;
    }
}
