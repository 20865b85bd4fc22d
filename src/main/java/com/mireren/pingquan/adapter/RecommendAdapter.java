/*
 * Binds ZXDate.DataBean feed items to one of four layouts chosen by each item's view type. Type 0
 * loads no picture, type 1 loads one wide picture, type 2 loads two or three pictures, and type 3
 * loads one picture through getVideoImg. Every branch fills the title, the name, a count line and
 * the formatted publish date. It then styles the tv_int_type label from the item's Int_type
 * string, using nearly the same table in each branch. Picture URLs come from PicUrl, a
 * '|'-separated list; each entry is cut at its first '&' and fixed width and height parameters are
 * appended before the URL goes to GlideUtils.loadPic.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;

import java.util.List;

/**
 * The item type passed to convert comes from each data item through the library's multi-item
 * support, so each item must report 0, 1, 2 or 3 to get one of the layouts registered below.
 */
public class RecommendAdapter extends BaseMultiItemQuickAdapter<ZXDate.DataBean,BaseViewHolder> {

    /**
     * Maps view types to layouts: 0 to item_pt, 1 to item_pt1, 2 to item_pt3 and 3 to item_pt11.
     * The order of registration does not matter, because each call maps its own key.
     */
    public RecommendAdapter(List data) {
        super(data);
        addItemType(0,R.layout.item_pt);
        addItemType(3,R.layout.item_pt11);
        addItemType(1,R.layout.item_pt1);
        addItemType(2,R.layout.item_pt3);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZXDate.DataBean item) {
        String[] picUrl;
        // Rows are recycled, and advertisement items (Int_type "3") hide tv_c, so tv_c is made
        // visible again before every bind. Every layout therefore needs a view with id tv_c.
        helper.getView(R.id.tv_c).setVisibility(View.VISIBLE);
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.tv_name,item.getTitle());
                helper.setText(R.id.tv_a,item.getName());
                // Int_Comments must be non-null because equals is called on it. The line shows the
                // comment count with the pinglun string, or the hist count with the liulan string
                // when comments is exactly "0". Example: "12" gives "12" plus pinglun, while "0"
                // with hist "340" gives "340" plus liulan.
                String comments = item.getInt_Comments();
                if (comments.equals("0")){
                    helper.setText(R.id.tv_b,item.getInt_hist() + mContext.getString(R.string.liulan));
                }else {
                    helper.setText(R.id.tv_b,comments + mContext.getString(R.string.pinglun));
                }
                // The publish date string goes through TimeFormatUtils.getDate with the current
                // context before it is shown.
                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext,item.getPubDate()));
                String type =item.getInt_type();
                // Label table: "3" shows advertisement and hides the date; "5", "6", "7", "8" and
                // "10" each set their own string, text color and background shape. Any other
                // value, including "2", hides the label, so no old label from a recycled row stays
                // visible.
                if (type.equals("3")){
                    helper.setText(R.id.tv_int_type,R.string.advertisement);//广告标签显示
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a,item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                }else if (type.equals("5")){
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_int_type,R.string.huodong);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
                }else if (type.equals("6")){
                    helper.setText(R.id.tv_int_type,R.string.toupiao);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_vote);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                }else if (type.equals("7")){
                    helper.setText(R.id.tv_int_type,R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                }else if (type.equals("8")){
                    helper.setText(R.id.tv_int_type,R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
                }else if (type.equals("10")){
                    helper.setText(R.id.tv_int_type,R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
                }else {
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }
                break;
            case 1:
                // String.split takes a regular expression, so the bar is escaped; an unescaped |
                // would match the empty string and split between every character.
                picUrl = item.getPicUrl().split("\\|");
                helper.setText(R.id.tv_name,item.getTitle());
                // Only the text before the first '&' of the first URL is kept, then fixed sizes
                // are added. Example: "p.jpg?id=4&width=200" becomes
                // "p.jpg?id=4&width=1100&height=550".
                GlideUtils.loadPic(mContext, picUrl[0].split("&")[0] + "&width=1100&height=550",(ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_a,item.getName());
                String comments1 = item.getInt_Comments();
                if (comments1.equals("0")){
                    helper.setText(R.id.tv_b,item.getInt_hist() + mContext.getString(R.string.liulan));
                }else {
                    helper.setText(R.id.tv_b,comments1 + mContext.getString(R.string.pinglun));
                }
                helper.setText(R.id.tv_c,TimeFormatUtils.getDate(mContext,item.getPubDate()));
                String type2 =item.getInt_type();
                // The time view is hidden first and shown only for Int_type "2", so recycled rows
                // never keep an old duration.
                helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                if (type2.equals("2")){
                    helper.setVisible(R.id.tv_video_time, true);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    // For "2" the label is hidden and the time shows "▷" plus the first '|' field
                    // of OtherParameter, e.g. "03:25|x" becomes "▷03:25". OtherParameter must be
                    // non-null here.
                    helper.setText(R.id.tv_video_time, "▷" +item.getOtherParameter().split("\\|")[0]);
                }else if (type2.equals("3")){ //广告标签
                    helper.setText(R.id.tv_int_type,R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a,item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                }else if (type2.equals("5")){
                    helper.setText(R.id.tv_int_type,R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
                }else if (type2.equals("6")){
                    helper.setText(R.id.tv_int_type,R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_vote);
                }else if (type2.equals("7")){
                    helper.setText(R.id.tv_int_type,R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                }else if (type2.equals("8")){
                    helper.setText(R.id.tv_int_type,R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
                }else if (type2.equals("10")){
                    helper.setText(R.id.tv_int_type,R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
                }else{
                    // Any unlisted type hides both the time and the label.
                    helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }
                break;
            case 2:
                // Same parsing as type 1. The count of '|' entries decides how many of the three
                // image views get a picture.
                picUrl = item.getPicUrl().split("\\|");
                helper.setText(R.id.tv_name,item.getTitle());
                helper.setText(R.id.tv_a,item.getName());
                String comments2 = item.getInt_Comments();
                if (comments2.equals("0")){
                    helper.setText(R.id.tv_b,item.getInt_hist() + mContext.getString(R.string.liulan));
                }else {
                    helper.setText(R.id.tv_b,comments2 + mContext.getString(R.string.pinglun));
                }
                helper.setText(R.id.tv_c,TimeFormatUtils.getDate(mContext,item.getPubDate()));
                // With three or more entries, the first three pictures are loaded at 550 by 360.
                if (picUrl.length >=3){//有三张图
                    GlideUtils.loadPic(mContext, picUrl[0].split("&")[0]+ "&width=550&height=360",(ImageView) helper.getView(R.id.iv_bg1));
                    GlideUtils.loadPic(mContext, picUrl[1].split("&")[0] + "&width=550&height=360",(ImageView) helper.getView(R.id.iv_bg2));
                    GlideUtils.loadPic(mContext, picUrl[2].split("&")[0]+ "&width=550&height=360",(ImageView) helper.getView(R.id.iv_bg3));
                }
                // These two loads run on every bind, so PicUrl must contain at least two '|'
                // entries for type 2 items, or picUrl[1] is out of range.
                GlideUtils.loadPic(mContext, picUrl[0].split("&")[0]+ "&width=550&height=360",(ImageView) helper.getView(R.id.iv_bg1));
                GlideUtils.loadPic(mContext, picUrl[1].split("&")[0] + "&width=550&height=360",(ImageView) helper.getView(R.id.iv_bg2));
                String type3 =item.getInt_type();
                // Same label table as type 0: "3" also hides the date, and other unlisted values
                // hide the label.
                if (type3.equals("3")){//广告标签
                    helper.setText(R.id.tv_int_type,R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a,item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                }else if (type3.equals("5")){
                    helper.setText(R.id.tv_int_type,R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
                }else if (type3.equals("6")){
                    helper.setText(R.id.tv_int_type,R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_vote);
                }else if (type3.equals("7")){
                    helper.setText(R.id.tv_int_type,R.string.tuji);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_pics));
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                }else if (type3.equals("8")){
                    helper.setText(R.id.tv_int_type,R.string.zhaopin);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
                }else if (type3.equals("10")){
                    helper.setText(R.id.tv_int_type,R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
                }else {
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);

                }
                break;
            case 3:
                // getVideoImg cuts this first entry at its first '&'; string[0] holds no '|', so
                // its own '|' split changes nothing.
                String[] string = item.getPicUrl().split("\\|");
                helper.setText(R.id.tv_name,item.getTitle());
                // The video cover is requested at 530 by 320, a different size from the type 1 and
                // type 2 pictures.
                GlideUtils.loadPic(mContext,getVideoImg(string[0]) +"&width=530&height=320",(ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_a,item.getName());
                String comments3 = item.getInt_Comments();
                if (comments3.equals("0")){
                    helper.setText(R.id.tv_b,item.getInt_hist() + mContext.getString(R.string.liulan));
                }else {
                    helper.setText(R.id.tv_b,comments3 + mContext.getString(R.string.pinglun));
                }
                helper.setText(R.id.tv_c,TimeFormatUtils.getDate(mContext,item.getPubDate()));
                // OtherParameter must be non-null and is always parsed here; its first field is
                // written to the time view even when that view is hidden just after.
                String[] s = item.getOtherParameter().split("\\|");
                helper.setText(R.id.tv_video_time,"▷" +s[0]);
                // Logs the parsed first field at error level under a fixed tag on every bind of a
                // type 3 row.
                Log.e("type类型","11........" + s[0]);
                String type4 = item.getInt_type();
                // Hidden by default. Only Int_type "2" shows the duration and hides the label,
                // while "1" hides both.
                helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                if (type4.equals("2")){
                    helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }else if (type4.equals("1")){
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                } else if (type4.equals("3")){
                    helper.setText(R.id.tv_int_type,R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a,item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                }else if (type4.equals("5")){
                    helper.setText(R.id.tv_int_type,R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
                }else if (type4.equals("6")){
                    helper.setText(R.id.tv_int_type,R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_vote);
                }else if (type4.equals("7")){
                    helper.setText(R.id.tv_int_type,R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                }else if (type4.equals("8")){
                    helper.setText(R.id.tv_int_type,R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
                }else if (type4.equals("10")){
                    helper.setText(R.id.tv_int_type,R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
                }else {
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);

                }
                break;
        }
    }
    /**
     * Replaces the context used for getString, getResources and the Glide loads in convert.
     */
    public void setContext(Context context){
        this.mContext = context;
    }

    /**
     * Returns the part of the first '|' entry before its first '&'. Example:
     * "v.jpg?id=9&w=1|b.jpg" gives "v.jpg?id=9". Input without '&' comes back whole.
     */
    private String getVideoImg(String string){
        String[] string1 = string.split("\\|");
        String[] string2 = string1[0].split("&");
        return string2[0];
    }
}
