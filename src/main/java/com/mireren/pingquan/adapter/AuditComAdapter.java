package com.mireren.pingquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.AuditComBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 待审核评论列表：评论人、时间、内容、所属文章标题和审核状态
 */
public class AuditComAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<AuditComBean.Data> mList;
    private final LayoutInflater mInflater;

    public AuditComAdapter(Context context, ArrayList<AuditComBean.Data> list) {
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
            convertView = mInflater.inflate(R.layout.listview_item_audit_com, null);
            holder = new ViewHolder();
            holder.imgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvAuditing = (TextView) convertView.findViewById(R.id.tv_auditing);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AuditComBean.Data data = mList.get(position);
        GlideUtils.loadHead(mContext, data.getHeadimgurl(), holder.imgHead);
        holder.tvName.setText(data.getName());
        holder.tvDate.setText(TimeFormatUtils.getDate(mContext, data.getPubDate()));
        holder.tvContent.setText(data.getCommentsContent());
        holder.tvTitle.setText(data.getTitle());
        // As in the article audit list, only "True" counts as approved.
        holder.tvAuditing.setVisibility("True".equals(data.getBit_state()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class ViewHolder {
        CircleImageView imgHead;
        TextView tvName;
        TextView tvDate;
        TextView tvContent;
        TextView tvTitle;
        TextView tvAuditing;
    }
}
