/*
 * Supplies rows for a ListView of search results. It is a plain BaseAdapter that inflates a
 * caller-chosen layout, caches each row's views in a ViewHolder stored as the view's tag, and
 * fills them from a ZXDate.DataBean list held by reference. On every getView it reads the current
 * keyword from MySearchResultActivity.keyWord and paints each occurrence in the title red. The
 * rest of the row shows a cover image, avatar, views-and-comments line, date and a coloured type
 * label chosen by Int_type. Every toggled view is set on both branches, so recycled rows follow
 * their current item. The adapter has no click handling and makes no network calls.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.mireren.pingquan.v2.activity.MySearchResultActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索
 */
public class HomepageAdapterForSearch extends BaseAdapter {

    /**
     * Used to create the inflater, to load resources for labels, and as the Glide context.
     */
    private final Context mContext;
    /**
     * Kept by reference, not copied, so getCount and getView read whatever the caller's list holds
     * at that moment.
     */
    private final ArrayList<ZXDate.DataBean> mList;
    /**
     * Layout resource inflated for every new row; it must contain all the ids looked up in
     * getView.
     */
    private final int mLayout;
    private final LayoutInflater mInflater;
    /**
     * Read only for its keyWord field, on each row bind.
     */
    private final MySearchResultActivity mActivity;

    public HomepageAdapterForSearch(Context mContext,int layout, ArrayList<ZXDate.DataBean> dataBeen, MySearchResultActivity activity) {
        this.mContext = mContext;
        this.mLayout = layout;
        this.mList = dataBeen;
        mInflater = LayoutInflater.from(mContext);
        this.mActivity = activity;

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
        // The id is simply the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZXDate.DataBean item  = mList.get(position);
        ViewHolder viewHolder = null;
        // A new row is inflated and its views looked up once, then the holder is stored in the
        // tag. A recycled row gets its holder back from the tag and skips the lookups.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(mLayout,null);
            viewHolder.tv_name       = (TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.iv_bg         = (ImageView)convertView.findViewById(R.id.iv_bg);
            viewHolder.linear_img_head    = convertView.findViewById(R.id.linear_img_head);
            viewHolder.view_temp     = convertView.findViewById(R.id.view_temp);
            viewHolder.img_head      = (CircleImageView)convertView.findViewById(R.id.img_head);
            viewHolder.tv_a          = (TextView)convertView.findViewById(R.id.tv_a);
            viewHolder.tv_b          = (TextView)convertView.findViewById(R.id.tv_b);
            viewHolder.tv_c          = (TextView)convertView.findViewById(R.id.tv_c);
            viewHolder.tv_video_time = (TextView)convertView.findViewById(R.id.tv_video_time);
            viewHolder.tv_int_type   = (TextView)convertView.findViewById(R.id.tv_int_type);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // view_temp appears only on the last row; with 10 results, only position 9 shows it.
        if(position==mList.size()-1){
            viewHolder.view_temp.setVisibility(View.VISIBLE);
        }else {
            viewHolder.view_temp.setVisibility(View.GONE);
        }

        String img = item.getPicUrl();
        // Read on every bind, so rows bound after the keyword changes highlight the new one.
        String keywd = mActivity.keyWord;

        // highlight the search keyword in the title
        SpannableString spannableString = new SpannableString(item.getTitle());
        // Pattern.quote makes the keyword literal, so characters such as "." or "(" match only
        // themselves. Concatenating with "" turns a null keyword into the text "null". An empty
        // keyword produces only zero-length matches, so nothing is coloured.
        Pattern p = Pattern.compile(Pattern.quote(""+keywd));
        Matcher m = p.matcher(spannableString);
        // Colours every non-overlapping, case-sensitive occurrence. The keyword "ab" in "abab"
        // colours characters 0–2 and 2–4.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.tv_name.setText(spannableString);
        // The image block is hidden for an empty PicUrl and shown again otherwise, so a reused row
        // follows its current item.
        if (img.equals("")) {
            viewHolder.linear_img_head.setVisibility(View.GONE);
        }
        else {
            viewHolder.linear_img_head.setVisibility(View.VISIBLE);
            // Only the first picture of a '|' list is loaded, cut at its first '&'.
            GlideUtils.transform(mContext, getVideoImg(img) + "&width=480&height=360",
                    viewHolder.iv_bg, new GlideRoundTransform(mContext, 6));
        }

        GlideUtils.loadHead(mContext, item.getHeadimgurl(), viewHolder.img_head);
        viewHolder.tv_a.setText(item.getName());
        viewHolder.tv_b.setText(item.getInt_hist() + mContext.getResources().getString(R.string.liulan) + "   ·   " + item.getInt_Comments() + mContext.getResources().getString(R.string.pinglun));
        viewHolder.tv_c.setText(TimeFormatUtils.getDate(mContext,item.getPubDate()));
        // Shown on every bind, because the advert branch hides it and the row may be reused.
        viewHolder.tv_c.setVisibility(View.VISIBLE);

        String otherPara = item.getOtherParameter();
        // '|' is escaped because split takes a regex. Only e[0] is used, and only for the log
        // line.
        String e[] =otherPara.split("\\|");

        viewHolder.tv_video_time.setText("▷");


        Log.e("type类型","11........"+e[0]);
        String type = item.getInt_type();
        // The play marker is hidden first, so only type "2" shows it.
        viewHolder.tv_video_time.setVisibility(View.GONE);
        // Types are compared as strings. Values with no branch, such as "4" or "9", fall to the
        // final else and hide the label.
        if(type.equals("2")){//视频
            viewHolder.tv_video_time.setVisibility(View.VISIBLE);
            viewHolder.tv_int_type.setVisibility(View.GONE);
        }else if(type.equals("1")){//新闻
            viewHolder.tv_int_type.setVisibility(View.GONE);

        }else if(type.equals("3")){//广告
            // Labelled branches set text, visibility, colour and a freshly loaded background
            // drawable together, so a reused label never mixes two types.
            viewHolder.tv_int_type.setText(R.string.advertisement);
            viewHolder.tv_int_type.setVisibility(View.VISIBLE);
            viewHolder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_advertise));
            viewHolder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_advertise));
            viewHolder.tv_a.setText(item.getName());
            viewHolder.tv_c.setVisibility(View.GONE);

        }else if(type.equals("5")){//活动
            viewHolder.tv_int_type.setText(R.string.huodong);
            viewHolder.tv_int_type.setVisibility(View.VISIBLE);

            viewHolder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_active));
            viewHolder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_active));
        }else if(type.equals("6")){//投票
            viewHolder.tv_int_type.setText(R.string.toupiao);
            viewHolder.tv_int_type.setVisibility(View.VISIBLE);

            viewHolder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_vote));
            viewHolder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_vote));
        }else if(type.equals("7")){//图集
            viewHolder.tv_int_type.setText(R.string.tuji);
            viewHolder.tv_int_type.setVisibility(View.VISIBLE);

            viewHolder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_pics));
            viewHolder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_pics));
        }else if(type.equals("8")){//招聘
            viewHolder.tv_int_type.setText(R.string.zhaopin);
            viewHolder.tv_int_type.setVisibility(View.VISIBLE);

            viewHolder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_recruit));
            viewHolder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_recruit));
        }else if(type.equals("10")){//直播间
            viewHolder.tv_int_type.setText(R.string.zhibo);
            viewHolder.tv_int_type.setVisibility(View.VISIBLE);

            viewHolder.tv_int_type.setTextColor(mContext.getResources().getColor(R.color.label_color_live));
            viewHolder.tv_int_type.setBackground(mContext.getResources().getDrawable(R.drawable.shape_lable_live));
        }
        else {
            viewHolder.tv_int_type.setVisibility(View.GONE);
        }
        // Returns either the newly inflated row or the recycled one, now filled with this
        // position's item.
        return convertView;

    }

    /**
     * Example: "a.jpg&x=1|b.jpg" gives "a.jpg"; input without '|' or '&' is returned as is.
     */
    private String getVideoImg(String video) {
        String[] partially = video.split("\\|");
        return partially[0].split("&")[0];
    }
    /**
     * Holds the views found once per inflated row. linear_img_head and view_temp are plain Views
     * because only their visibility changes.
     */
    class ViewHolder{
        TextView tv_name;
        ImageView iv_bg;
        View linear_img_head;
        View view_temp;
        CircleImageView img_head;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_video_time;
        TextView tv_int_type;

    }
}
