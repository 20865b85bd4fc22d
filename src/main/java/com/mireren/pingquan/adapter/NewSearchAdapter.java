/*
 * Renders search result items in four row layouts, chosen by each ZXDate.DataBean's item type and
 * registered in the constructor as types 0 to 3. For every type, convert fills the title, the
 * name, a count line and a formatted pub date. It then loads no image, one image or up to three
 * images, building each URL from a '|'-separated PicUrl segment cut at its first '&' with a fixed
 * width and height appended. A separate int_type string then picks a coloured label and may hide
 * or replace other fields. convert reads mContext, which setContext can replace, for strings,
 * colours and image loading.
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
 * Each bean's item type selects both the registered layout and the convert branch used for its
 * row.
 */
public class NewSearchAdapter  extends BaseMultiItemQuickAdapter<ZXDate.DataBean, BaseViewHolder> {

    /**
     * The initial items arrive as a raw List, and the adapter treats them as ZXDate.DataBean. Only
     * item types 0 to 3 have a layout registered here.
     */
    public NewSearchAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_pt);//无图只显示文字
        // Type 3 uses item_pt11; its convert branch builds one cover image and a duration line
        // from OtherParameter.
        addItemType(3,R.layout.item_pt11);
        addItemType(1,R.layout.item_pt1);//上下大图
        addItemType(2,R.layout.item_pt3);//3张小图
    }

    @Override
    protected void convert(BaseViewHolder helper, ZXDate.DataBean item) {
        // This reset comes before the switch because int_type "3" hides tv_c, and a reused holder
        // would otherwise keep it hidden for the next item.
        helper.getView(R.id.tv_c).setVisibility(View.VISIBLE);
        // The branch follows the holder's view type, which matches the layout registered for that
        // item type, so each case only touches views of one layout.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.tv_a, item.getName());
                // When Int_Comments is exactly "0", the count line shows int_hist plus the liulan
                // string. Otherwise it shows the Int_Comments value plus the pinglun string, e.g.
                // "12" gives "12" followed by pinglun.
                String int_Comments = item.getInt_Comments();
                //字符相等
                if (int_Comments.equals("0")) {
                    helper.setText(R.id.tv_b, item.getInt_hist() +mContext.getString(R.string.liulan));
                } else {
                    helper.setText(R.id.tv_b, int_Comments +mContext.getString(R.string.pinglun));
                }

                // TimeFormatUtils.getDate turns PubDate into the text shown in tv_c, using
                // mContext.
                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate()));
                // int_type picks the label: "3" advertisement, "5" huodong, "6" toupiao, "7" tuji,
                // "8" zhaopin and "10" zhibo, each with its own colour and background shape. Any
                // other value hides tv_int_type.
                String int_type = item.getInt_type();
                if (int_type.equals("3")){
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    // Colours are looked up through mContext at every bind, so the context must be
                    // set before the first convert.
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
                    // For "3", the name replaces the count line and the date is hidden, so these
                    // rows show neither a count nor a time.
                    helper.setText(R.id.tv_b, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                }else if ((int_type.equals("5"))){
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_int_type,R.string.huodong);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                }else if (int_type.equals("6")) {
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                }else if (int_type.equals("7")){
                    helper.setText(R.id.tv_int_type,R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                }else if (int_type.equals("8")){
                    helper.setText(R.id.tv_int_type,R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                }else if (int_type.equals("10")){
                    helper.setText(R.id.tv_int_type,R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                }else {
                    // Hiding the label here clears one left by a previously bound item in a reused
                    // holder.
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }
                break;
            case 1:
                String picUrls = item.getPicUrl();
                // PicUrl may list several images separated by '|'; this layout uses only the
                // first.
                String[] split = picUrls.split("\\|");
                helper.setText(R.id.tv_name, item.getTitle());
                // The first segment is kept up to its first '&', then 1100x550 is requested. E.g.
                // "p.jpg?id=7&w=1|q.jpg" becomes "p.jpg?id=7&width=1100&height=550".
                String imagUrl = split[0].split("&")[0] + "&width=1100&height=550";
                // The cast assumes item_pt1 declares iv_bg as an ImageView.
                GlideUtils.loadPic(mContext, imagUrl, (ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_a, item.getName());
                String int_Comments1 = item.getInt_Comments();
                //字符相等
                if (int_Comments1.equals("0")) {
                    helper.setText(R.id.tv_b,item.getInt_hist() + mContext.getString(R.string.liulan) );
                } else {
                    helper.setText(R.id.tv_b,int_Comments1  + mContext.getString(R.string.pinglun) );
                }

                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate()));
                // int_type is compared as a string with equals, so a value such as "02" matches no
                // branch and ends in the hidden-label case.
                String int_type1 = item.getInt_type();
                // The duration view is hidden first so that only int_type "2" shows it.
                helper.setVisible(R.id.tv_video_time, false);
                if (int_type1.equals("2")) {
                    helper.setVisible(R.id.tv_video_time, true);
                    // For "2", no label is shown. The duration is the first '|' segment of
                    // OtherParameter after a play mark, e.g. "03:20|x" gives "▷03:20".
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    String s = item.getOtherParameter();
                    String[] split1 = s.split("\\|");
                    helper.setText(R.id.tv_video_time, "▷" + split1[0]);
                }else if (int_type1.equals("3")) {
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                    // As in type 0, "3" swaps the count line for the name and hides the date.
                    helper.setText(R.id.tv_b, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                }else if ((int_type1.equals("5"))){
                    helper.setText(R.id.tv_int_type,R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                }else if (int_type1.equals("6")) {
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                }else if (int_type1.equals("7")){
                    helper.setText(R.id.tv_int_type, R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                }else if (int_type1.equals("8")){
                    helper.setText(R.id.tv_int_type, R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
                }else if (int_type1.equals("10")){
                    helper.setText(R.id.tv_int_type, R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
                }else {
                    // The else branch hides tv_video_time again, matching the reset above, for
                    // int_type values that have no label.
                    helper.setVisible(R.id.tv_video_time, false);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }
                break;
            case 2:
                String picUrls2 = item.getPicUrl();
                // Up to three image URLs come from the '|' segments of PicUrl, each cut at its
                // first '&' and sized 550x360.
                String[] split2 = picUrls2.split("\\|");
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.tv_a, item.getName());
                String int_Comments2 = item.getInt_Comments();
                //字符相等
                if (int_Comments2.equals("0")) {
                    helper.setText(R.id.tv_b,item.getInt_hist() +  mContext.getString(R.string.liulan) );
                } else {
                    helper.setText(R.id.tv_b, int_Comments2  + mContext.getString(R.string.pinglun));
                }

                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate()));
                // With three or more segments, all three image views are loaded and any further
                // segments are ignored.
                if (split2.length >= 3) {
                    String imageurl10 = split2[0].split("&")[0] + "&width=550&height=360";
                    GlideUtils.loadPic(mContext, imageurl10, (ImageView) helper.getView(R.id.iv_bg1));

                    String imageurl11 = split2[1].split("&")[0] + "&width=550&height=360";
                    GlideUtils.loadPic(mContext, imageurl11, (ImageView) helper.getView(R.id.iv_bg2));
                    String imageurl12 = split2[2].split("&")[0] + "&width=550&height=360";
                    GlideUtils.loadPic(mContext, imageurl12, (ImageView) helper.getView(R.id.iv_bg3));
                }
                // iv_bg1 is loaded again outside the length check, so a single segment still fills
                // it. With exactly two segments, iv_bg1 and iv_bg2 are loaded and iv_bg3 is not
                // set in this call.
                String imagrurl1 = split2[0].split("&")[0] + "&width=550&height=360";
                GlideUtils.loadPic(mContext, imagrurl1, (ImageView) helper.getView(R.id.iv_bg1));
                // iv_bg2 is loaded when there are at least two segments, which covers the
                // two-image case.
                if (split2.length >= 2) {
                    String imagrurl2 = split2[1].split("&")[0] + "&width=550&height=360";
                    GlideUtils.loadPic(mContext, imagrurl2, (ImageView) helper.getView(R.id.iv_bg2));
                }
                // The same label rules as the other types apply here. This branch does not touch
                // tv_video_time.
                String int_type2 = item.getInt_type();
                if (int_type2.equals("3")) {
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_b, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                }else if ((int_type2.equals("5"))){
                    helper.setText(R.id.tv_int_type,R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
                }else if (int_type2.equals("6")) {
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                }else if (int_type2.equals("7")){
                    helper.setText(R.id.tv_int_type,R.string.tuji);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                }else if (int_type2.equals("8")){
                    helper.setText(R.id.tv_int_type,R.string.zhaopin);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                }else if (int_type2.equals("10")){
                    helper.setText(R.id.tv_int_type,R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                }else {
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }


                break;
            case 3:
                // Type 3 takes its image through getVideoImg rather than splitting inline; the
                // result is the same first-segment cut.
                String picUrl = item.getPicUrl();
                helper.setText(R.id.tv_name, item.getTitle());
                // getVideoImg supplies the first segment up to its first '&', and a 530x320 size
                // is appended.
                String imageUrl = getVideoImg(picUrl) + "&width=530&height=320";
                GlideUtils.loadPic(mContext, imageUrl, (ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_a, item.getName());
                String int_Comments3 = item.getInt_Comments();
                //字符相等
                if (int_Comments3.equals("0")) {
                    helper.setText(R.id.tv_b, item.getInt_hist() + mContext.getString(R.string.liulan));
                } else {
                    helper.setText(R.id.tv_b,int_Comments3 + mContext.getString(R.string.pinglun));
                }

                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate()));
                String s = item.getOtherParameter();
                // OtherParameter is split on '|', and its first part becomes the duration text for
                // every int_type.
                String[] split4 = s.split("\\|");
                helper.setText(R.id.tv_video_time, "▷" + split4[0]);
                // Logs the duration text at error level on every bind of this type.
                Log.e("type类型", "11........" + split4[0]);
                String int_type3 = item.getInt_type();
                // "2" shows the duration and no label, while "1" hides both. Other values leave
                // tv_video_time's visibility as it was, and their label follows the usual rules.
                if (int_type3.equals("2")) {
                    helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                } else if (int_type3.equals("1")) {
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                }else if (int_type3.equals("3")) {
                    helper.setText(R.id.tv_int_type,R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                    // For "3", the name replaces the count line and the date is hidden, even
                    // though the duration text was already set above.
                    helper.setText(R.id.tv_b, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                }else if ((int_type3.equals("5"))){
                    helper.setText(R.id.tv_int_type,R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
                }else if (int_type3.equals("6")) {
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                }else if (int_type3.equals("7")){
                    helper.setText(R.id.tv_int_type, R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                }else if (int_type3.equals("8")){
                    helper.setText(R.id.tv_int_type, R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
                }else if (int_type3.equals("10")){
                    helper.setText(R.id.tv_int_type, R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
                }else {
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }

                break;
        }
    }


    /**
     * Replaces the context that convert uses for strings, colours, date formatting and Glide
     * loads. It takes effect at the next bind.
     */
    public void setContext(Context context){
        mContext=context;
    }

    /**
     * Returns the first '|' segment of picUrl cut at its first '&'; e.g. "v.jpg?k=1&s=2|w.jpg"
     * gives "v.jpg?k=1". A segment without '&' is returned whole.
     */
    private String getVideoImg(String picUrl) {
        String[] split = picUrl.split("\\|");
        String strImg = split[0].split("&")[0];
        return strImg;
    }
}
