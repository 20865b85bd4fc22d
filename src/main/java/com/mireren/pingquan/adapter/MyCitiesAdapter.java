/*
 * Supplies a BaseAdapter over a list of MyCitiesBean.Data that the caller owns. It inflates the
 * given layout only when no recycled row is offered, and caches the row's child views in a
 * ViewHolder kept as the view's tag. getView fills each row's logo, name and two count fields. It
 * shows the class name and vip icon only when Bit_auth reads as true.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.MyCitiesBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class MyCitiesAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final int mLayout;
    /**
     * The list is held by reference, not copied. Changes the caller makes to it show up in
     * getCount and getView once the adapter is notified.
     */
    private final ArrayList<MyCitiesBean.Data> mList;
    private final Context mContext;

    public MyCitiesAdapter(Context context,int layout,ArrayList<MyCitiesBean.Data> list){
        mContext = context;
        mLayout = layout;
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
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            MyCitiesBean.Data data = mList.get(position);
            ViewHolder holder = null;
            if (convertView == null){
                // The layout is inflated with a null parent, so the inflater applies no layout
                // params from the root of mLayout.
                convertView = mInflater.inflate(mLayout,null);
                holder = new ViewHolder();
                holder.imgHead = convertView.findViewById(R.id.img_head);
                holder.tvAppName = convertView.findViewById(R.id.tv_app_name);
                holder.imgVip = convertView.findViewById(R.id.img_vip);
                holder.tvClassName = convertView.findViewById(R.id.tv_class_name);
                holder.tvContentNum = convertView.findViewById(R.id.tv_content_num);
                holder.tvShopNum = convertView.findViewById(R.id.tv_shop_num);
                holder.rl_item = convertView.findViewById(R.id.rl_item);
                // Storing the holder as the tag lets later calls that get this convertView skip
                // the findViewById lookups.
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            GlideUtils.loadPic(mContext,data.getSite_Logo(),holder.imgHead);
            holder.tvAppName.setText(data.getFullName());
        // Bit_auth counts as set only for "1", "True" or "true". Any other value hides both views,
        // which clears what a recycled row showed for an earlier item.
        if (data.getBit_auth().equals("1") || data.getBit_auth().equals("True") || data.getBit_auth().equals("true") ){
            holder.tvClassName.setVisibility(View.VISIBLE);
            holder.imgVip.setVisibility(View.VISIBLE);
            GlideUtils.loadPic(mContext,data.getIcon(),holder.imgVip);
            holder.tvClassName.setText(data.getClass_Name());
        }else {
            holder.tvClassName.setVisibility(View.GONE);
            holder.imgVip.setVisibility(View.GONE);
        }
           holder.tvContentNum.setText(data.getInt_Member_Article());
            holder.tvShopNum.setText(data.getUser_group_account_count());

        return convertView;
    }

    class ViewHolder{

        CircleImageView imgHead;
        TextView tvAppName;
        ImageView imgVip;
        TextView tvClassName;
        TextView tvContentNum;
        TextView tvShopNum;
        AutoRelativeLayout rl_item;

    }

}
