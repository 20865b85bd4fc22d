/*
 * Builds feed rows from ZXDate.DataBean items, each showing a title, an optional rounded cover
 * image, an avatar, the author name, view and comment counts and a formatted publish date. A type
 * label comes from the int_type code, and an auditing badge appears unless bit_state is exactly
 * "True". Only the last row shows the view_temp spacer. A ViewHolder kept in the row's tag caches
 * the child views. Visibilities that depend on the item are set again on every bind, so recycled
 * rows carry nothing over.
 */
package com.mireren.pingquan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.GlideRoundTransform;

import java.util.ArrayList;

public class HomepageAdapterForAudit extends BaseAdapter {

    private final Context mContext;
    private final int mLayout;
    private final LayoutInflater mInflater;
    /**
     * Kept by reference, so the rows always reflect the caller's current list.
     */
    private final ArrayList<ZXDate.DataBean> mList;


    public HomepageAdapterForAudit(Context context, int layout, ArrayList<ZXDate.DataBean> list) {
        mContext = context;
        mLayout = layout;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }        //元素的个数

    @Override
    public Object getItem(int i) {             //元素的内容

        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {             //元素的ID
        // The id is the position, so it changes when items before it move.
        return i;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v;
        ViewHolder holder ;
        // The item is read up front because both the new-row and recycled-row paths bind it the
        // same way.
        final ZXDate.DataBean data = mList.get(position);
        // A holder, including the auditing badge, is built only when a row is inflated; recycled
        // rows reuse the one stored in their tag.
        if (view == null) {
            holder=new ViewHolder();
            v = mInflater.inflate(mLayout,  null);
            holder.tv_name=(TextView)v.findViewById(R.id.tv_name);
            holder.iv_bg=(ImageView)v.findViewById(R.id.iv_bg);
            holder.linear_img_head=v.findViewById(R.id.linear_img_head);
            holder.view_temp=v.findViewById(R.id.view_temp);
            holder.img_head=(CircleImageView)v.findViewById(R.id.img_head);
            holder.tv_a=(TextView)v.findViewById(R.id.tv_a);
            holder.tv_b=(TextView)v.findViewById(R.id.tv_b);
            holder.tv_c=(TextView)v.findViewById(R.id.tv_c);
            holder.tv_video_time=v.findViewById(R.id.tv_video_time);
            holder.tv_int_type=v.findViewById(R.id.tv_int_type);
            holder.tv_auditing=v.findViewById(R.id.tv_auditing);
            v.setTag(holder);
        } else {                                         //便于回收item
            holder=(ViewHolder) view.getTag();
            v = view;
        }

        // The spacer shows only under the last row; the else branch clears it on a recycled row
        // that was last before.
        if (position==mList.size()-1){
            holder.view_temp.setVisibility(View.VISIBLE);
        }else {
            holder.view_temp.setVisibility(View.GONE);
        }
        // The match is exact and case-sensitive, so "true" or "TRUE" still shows the auditing
        // badge.
        if (data.getBit_state().equals("True")){
            holder.tv_auditing.setVisibility(View.GONE);
        }else {
            holder.tv_auditing.setVisibility(View.VISIBLE);
        }
        final String picurl = data.getPicUrl();
        holder.tv_name.setText(data.getTitle());
        // An empty URL hides the image block; any other value shows it with corner radius 6.
        if(picurl.equals("")){
            holder.linear_img_head.setVisibility(View.GONE);
        }else {
            holder.linear_img_head.setVisibility(View.VISIBLE);
            // Example: "img.jpg&w=100" becomes "img.jpg" and then "img.jpg&width=480&height=360".
            String tempUrl = getVideoImg(picurl)+"&width=480&height=360";
            GlideUtils.transform(mContext,tempUrl,holder.iv_bg,new GlideRoundTransform(mContext,6));
        }
        GlideUtils.loadHead(mContext,data.getHeadimgurl(),holder.img_head);
        holder.tv_a.setText(data.getName());
        // With 12 views and 3 comments this reads "12" + liulan + "   ·   " + "3" + pinglun.
        holder.tv_b.setText(data.getInt_hist()+mContext.getResources().getString(R.string.liulan)+"   ·   "+data.getInt_Comments()+mContext.getResources().getString(R.string.pinglun));
        holder.tv_c.setText(TimeFormatUtils.getDate(mContext,data.getPubDate()));
        // Made visible on every bind because type "3" hides it, and the row may be recycled.
        holder.tv_c.setVisibility(View.VISIBLE);
        String otherParams = data.getOtherParameter();
        // The split result is used only in the log line below.
        String[] otherParams_attr = otherParams.split("\\|");
        holder.tv_video_time.setText("▷");
        Log.e("type类型", "11........" + otherParams_attr[0]);
        String int_type = data.getInt_type();
        // Hidden first so the ▷ play marker appears only for type "2".
        holder.tv_video_time.setVisibility(View.GONE);
        // Codes are exact strings: "2" gives the play marker, "1" gives no label, and "3", "5",
        // "6", "7", "8" and "10" each set their own label text, color and background.
        if (int_type.equals("2")){
            holder.tv_video_time.setVisibility(View.VISIBLE);
            holder.tv_int_type.setVisibility(View.GONE);
        }else if (int_type.equals("1")){
            holder.tv_int_type.setVisibility(View.GONE);
        }else if (int_type.equals("3")){
            // Advertisement rows also hide the publish date.
            holder.tv_int_type.setText(R.string.advertisement);
            holder.tv_int_type.setVisibility(View.VISIBLE);
            holder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_advertise));
            holder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_advertise));
            holder.tv_a.setText(data.getName());
            holder.tv_c.setVisibility(View.GONE);
        }else if(int_type.equals("5")){
            holder.tv_int_type.setText(R.string.huodong);
            holder.tv_int_type.setVisibility(View.VISIBLE);
            holder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_active));
            holder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_active));

        }else if (int_type.equals("6")){
            holder.tv_int_type.setText(R.string.toupiao);
            holder.tv_int_type.setVisibility(View.VISIBLE);
            holder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_vote));
            holder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_vote));

        }else if (int_type.equals("7")){
            holder.tv_int_type.setText(R.string.tuji);
            holder.tv_int_type.setVisibility(View.VISIBLE);
            holder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_pics));
            holder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_pics));

        }else if(int_type.equals("8")){
            holder.tv_int_type.setText(R.string.zhaopin);
            holder.tv_int_type.setVisibility(View.VISIBLE);
            holder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_recruit));
            holder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_recruit));

        }else if(int_type.equals("10")){
            holder.tv_int_type.setText(R.string.zhibo);
            holder.tv_int_type.setVisibility(View.VISIBLE);
            holder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_live));
            holder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_live));

        }else {
            // Any other code, such as "4", hides the label so a recycled row drops its old one.
            holder.tv_int_type.setVisibility(View.GONE);
        }
        return v;
    }

    private String getVideoImg(String picurl){
        String[] img = picurl.split("\\&");
        // Returns the text before the first '&', or the whole string if there is none.
        return img[0];
    }

    class ViewHolder{
        TextView tv_name;
        ImageView iv_bg;
        View linear_img_head;
        CircleImageView img_head;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_video_time;
        View view_temp;
        TextView tv_int_type;
        /**
         * The badge is shown or hidden from bit_state on every bind.
         */
        TextView tv_auditing;
    }
}
