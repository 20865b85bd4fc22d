package com.mireren.pingquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.VotePeopleBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 参与投票人员列表：头像、姓名和职业
 */
public class VotePeopleAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<VotePeopleBean.Data> mList;
    private final LayoutInflater mInflater;

    public VotePeopleAdapter(Context context, ArrayList<VotePeopleBean.Data> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_item_vote_people, null);
            holder = new ViewHolder();
            holder.imgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvJob = (TextView) convertView.findViewById(R.id.tv_job);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VotePeopleBean.Data data = mList.get(position);
        GlideUtils.loadHead(mContext, data.getHeadimgurl(), holder.imgHead);
        holder.tvName.setText(data.getRealName());
        holder.tvJob.setText(data.getJob_business());
        return convertView;
    }

    class ViewHolder {
        CircleImageView imgHead;
        TextView tvName;
        TextView tvJob;
    }
}
