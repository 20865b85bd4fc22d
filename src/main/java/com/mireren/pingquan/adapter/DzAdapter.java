package com.mireren.pingquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.widget.CircleImageView;

import java.util.ArrayList;

/**
 * Shows one round head image per url, for the people who liked, voted or signed up.
 */
public class DzAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<String> mList;
    private final LayoutInflater mInflater;
    private final int mLayout;

    public DzAdapter(Context context, ArrayList<String> list, int layout) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        mLayout = layout;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(mLayout, null);
        }
        CircleImageView imgHeader = (CircleImageView) view.findViewById(R.id.img_dz_header);
        GlideUtils.loadHead(mContext, mList.get(i), imgHeader);
        return view;
    }
}
