/*
 * Binds article entries to one of four card layouts in a multi-type list and lets the user ask the
 * server to refresh an article. The constructor maps each view type key to a layout. The base
 * adapter then calls convert for each row. convert first fills the counters and the refresh button
 * that all layouts share. It then takes a per-type branch that sets the title, author,
 * comment-or-view text, publish date, images cut from a pipe-separated picture string, and a
 * colored label chosen from the item's Int_type code. Tapping the refresh icon calls refreshZX,
 * which posts a request and shows the server's reply as a toast. The context in mContext is used
 * by all binding and by the network callback.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.TailDetailsTabContentBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalAdapterForTailDetails extends BaseMultiItemQuickAdapter<TailDetailsTabContentBean.Data, BaseViewHolder> {

    /**
     * Each addItemType call maps one view type key to one layout, so the order of the calls does
     * not matter. The keys 0, 1, 2 and 3 must match the item types the Data objects report. Key 3
     * uses item_pt11 (single cover taken through getVideoImg), and key 2 uses item_pt3 (up to
     * three thumbnails).
     */
    public PersonalAdapterForTailDetails(List data) {
        super(data);
        addItemType(0, R.layout.item_pt);
        addItemType(3, R.layout.item_pt11);
        addItemType(1, R.layout.item_pt1);
        addItemType(2, R.layout.item_pt3);
    }
    //更换布局选择
    @Override
    protected void convert(final BaseViewHolder helper, final TailDetailsTabContentBean.Data item) {
        // The bottom bar is hidden on every bind, whatever the view type.
        helper.setVisible(R.id.linear_bottom,false);
        // A new listener is set on every bind, so a recycled holder's button captures the item it
        // currently shows. The item parameter is final so the anonymous class can read it.
        helper.getView(R.id.img_refresh).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The user ID is read from preferences at tap time, not at bind time, so a login
                // after binding is picked up. With no stored ID, the default empty string is sent
                // as Member_ID.
                refreshZX(SPUtils.getPrefString(mContext.getApplicationContext(),"USER_ID",""),item.getID());

            }
        });
        helper.setText(R.id.tv_dz_num,item.getInt_Praise());
        helper.setText(R.id.tv_yd_num,item.getInt_hist());
        helper.setText(R.id.tv_fx_num,item.getInt_Share());
        // tv_b and tv_c are made visible again because a holder reused from an advertisement row
        // (tv_c GONE) or a live row (tv_b GONE) would otherwise keep them hidden on an ordinary
        // row.
        helper.getView(R.id.tv_b).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_c).setVisibility(View.VISIBLE);
        // getItemViewType returns the key registered in the constructor. Each layout must contain
        // every view id its branch touches, plus the shared ids set above.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.tv_a, item.getName());
                // A comment count of exactly "0" shows the view count followed by the liulan
                // string; any other value shows the comment count followed by the pinglun string.
                // For example, comments "0" and views "15" give "15" plus the liulan text, while
                // comments "4" gives "4" plus the pinglun text. The comparison needs a non-null
                // string.
                String int_Comments = item.getInt_Comments();
                if (int_Comments.equals("0")) {
                    helper.setText(R.id.tv_b, item.getInt_hist() + mContext.getString(R.string.liulan));
                } else {
                    helper.setText(R.id.tv_b, int_Comments + mContext.getString(R.string.pinglun));
                }
                //将时间的 - 换成/
                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                String int_type0 = item.getInt_type();
                // Int_type is compared as a string. Each listed code sets the label's text, color
                // and background shape, and any other code hides the label.
                if (int_type0.equals("3")) {
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
                    // Advertisement rows hide the publish date in tv_c. tv_a is set to the name
                    // again, the same value it already holds.
                    helper.setText(R.id.tv_a, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                } else if(int_type0.equals("5")){//活动
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_int_type, R.string.huodong);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
                } else if(int_type0.equals("6")){//投票
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_vote);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                } else if(int_type0.equals("7")){//图集
                    helper.setText(R.id.tv_int_type, R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                } else if(int_type0.equals("8")){//招聘
                    helper.setText(R.id.tv_int_type, R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
                } else if (int_type0.equals("10")) {//直播
                    helper.setText(R.id.tv_int_type, R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
                    //OtherParameter 超过10位时不显示时长
                    if(item.getOtherParameter().length()>10){
                        helper.setVisible(R.id.tv_video_time, false);
                    }else {
                        int videoTime11 = 0;
                        if (!item.getOtherParameter().equals("")){
                            videoTime11=(Integer.valueOf(item.getOtherParameter()));
                        }
                        // Minutes and seconds each get a leading zero when below 10. For example,
                        // 125 gives 125/60 = 2 and 125%60 = 5, which becomes "02:05". Minutes are
                        // not capped, so 3725 gives "62:05".
                        String a =  ((videoTime11/60)<10 ?  "0"+(videoTime11/60) : (videoTime11/60) )+ ":" + ((videoTime11%60)<10 ?  "0"+(videoTime11%60) : (videoTime11%60) );
                        // When a live duration is shown, the comment/view text in tv_b gives way
                        // to it.
                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷"+a);
                    }
                } else {
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }
                break;
            case 1:
                // picUrl holds one or more image addresses separated by "|", and the escaped pipe
                // is needed because split takes a regex. Only the first address is used, cut
                // before its first "&", with a 1100x550 size query appended. For example,
                // "A&k=1|B" becomes "A&width=1100&height=550". An empty picUrl still splits into
                // one empty element, so index 0 exists.
                String             picUrl           = item.getPicUrl();
                String[]           split11          = picUrl.split("\\|");
                helper.setText(R.id.tv_name, item.getTitle());
                GlideUtils.loadPic(mContext, split11[0].split("&")[0] + "&width=1100&height=550", (ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_a, item.getName());
                String int_Comments1 = item.getInt_Comments();
                if (int_Comments1.equals("0")) {
                    helper.setText(R.id.tv_b, item.getInt_hist() + mContext.getString(R.string.liulan));
                } else {
                    helper.setText(R.id.tv_b, int_Comments1 + mContext.getString(R.string.pinglun));
                }
                //将时间的 - 换成/
                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                String int_type = item.getInt_type();
                // In this layout, code "2" shows the first "|" part of OtherParameter unchanged as
                // the duration and hides the label. For example, "03:20|x" shows "▷03:20".
                // OtherParameter is not reformatted as seconds here.
                if (int_type.equals("2")) {
                    helper.setVisible(R.id.tv_video_time, true);
                    String[] split = item.getOtherParameter().split("\\|");
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    helper.setText(R.id.tv_video_time, "▷"+split[0]);
                } else if (int_type.equals("3")) {
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                }else if(int_type.equals("5")){//活动
                    helper.setText(R.id.tv_int_type, R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
                } else if(int_type.equals("6")){//投票
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_vote);
                } else if(int_type.equals("7")){//图集
                    helper.setText(R.id.tv_int_type, R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                } else if(int_type.equals("8")){//招聘
                    helper.setText(R.id.tv_int_type, R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
                }else if (int_type.equals("10")) {//直播
                    helper.setText(R.id.tv_int_type, R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
                    //OtherParameter 超过10位时不显示时长
                    if(item.getOtherParameter().length()>10){
                        helper.setVisible(R.id.tv_video_time, false);
                    }else{
                        // videoTime is a long that holds the parsed Integer. The formatting
                        // matches the type-0 branch: 59 seconds gives "00:59".
                        long videoTime = 0;
                        if (!item.getOtherParameter().equals("")){
                            videoTime=(Integer.valueOf(item.getOtherParameter()));
                        }
                        String a =  ((videoTime/60)<10 ?  "0"+(videoTime/60) : (videoTime/60) )+ ":" + ((videoTime%60)<10 ?  "0"+(videoTime%60) : (videoTime%60) );
                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷"+a);
                    }
                } else {
                    // In this layout, codes not listed hide both the duration and the label.
                    helper.setVisible(R.id.tv_video_time, false);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }
                break;
            case 2:
                String picUrl1 = item.getPicUrl();
                // The picture string is split on "|" once, and the number of parts decides how
                // many thumbnails load.
                String[] split1 = picUrl1.split("\\|");
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.tv_a, item.getName());
                int_Comments = item.getInt_Comments();
                if (int_Comments.equals("0")) {
                    helper.setText(R.id.tv_b, item.getInt_hist() + mContext.getString(R.string.liulan));
                } else {
                    helper.setText(R.id.tv_b, int_Comments + mContext.getString(R.string.pinglun));
                }
                //将时间的 - 换成/
                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                // With three or more parts, the first three fill iv_bg1 to iv_bg3 and any extra
                // parts are ignored. Each part keeps only its text before the first "&", then gets
                // a 550x360 size query.
                if (split1.length >= 3) {
                    GlideUtils.loadPic(mContext, split1[0].split("&")[0] + "&width=550&height=360", (ImageView) helper.getView(R.id.iv_bg1));
                    GlideUtils.loadPic(mContext, split1[1].split("&")[0] + "&width=550&height=360", (ImageView) helper.getView(R.id.iv_bg2));
                    GlideUtils.loadPic(mContext, split1[2].split("&")[0] + "&width=550&height=360", (ImageView) helper.getView(R.id.iv_bg3));
                } else {
                    // split1 has at least one element even for an empty string, so index 0 is safe
                    // to read. With two parts, iv_bg1 and iv_bg2 load and iv_bg3 is not requested.
                    // With one part, only iv_bg1 loads.
                    GlideUtils.loadPic(mContext, split1[0].split("&")[0] + "&width=550&height=360", (ImageView) helper.getView(R.id.iv_bg1));
                    if (split1.length >= 2) {
                        GlideUtils.loadPic(mContext, split1[1].split("&")[0] + "&width=550&height=360", (ImageView) helper.getView(R.id.iv_bg2));
                    }
                }

                String int_type1 = item.getInt_type();
                if (int_type1.equals("3")) {
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                } else if(int_type1.equals("5")){//活动
                    helper.setText(R.id.tv_int_type, R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
                } else if(int_type1.equals("6")){//投票
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_vote);
                } else if(int_type1.equals("7")){//图集
                    helper.setText(R.id.tv_int_type, R.string.tuji);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_pics));
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                } else if(int_type1.equals("8")){//招聘
                    helper.setText(R.id.tv_int_type, R.string.zhaopin);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
                } else if (int_type1.equals("10")) {//直播
                    helper.setText(R.id.tv_int_type, R.string.zhibo);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
                    //OtherParameter 超过10位时不显示时长
                    if(item.getOtherParameter().length()>10){
                        helper.setVisible(R.id.tv_video_time, false);
                    }else{
                        long videoTime = 0;
                        if (!item.getOtherParameter().equals("")){
                            videoTime=(Integer.valueOf(item.getOtherParameter()));
                        }
                        String a =  ((videoTime/60)<10 ?  "0"+(videoTime/60) : (videoTime/60) )+ ":" + ((videoTime%60)<10 ?  "0"+(videoTime%60) : (videoTime%60) );
                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷"+a);
                    }
                } else {
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }
                break;
            case 3:
                String picUrl111 = item.getPicUrl();
                helper.setText(R.id.tv_name, item.getTitle());
                // getVideoImg trims the first address to its text before "&", then the 530x320
                // size query is appended.
                GlideUtils.loadPic(mContext, getVideoImg(picUrl111) + "&width=530&height=320", (ImageView) helper.getView(R.id.iv_bg));
                helper.setText(R.id.tv_a, item.getName());
                int_Comments = item.getInt_Comments();
                if (int_Comments.equals("0")) {
                    helper.setText(R.id.tv_b, item.getInt_hist() + mContext.getString(R.string.liulan));
                } else {
                    helper.setText(R.id.tv_b, int_Comments + mContext.getString(R.string.pinglun));
                }
                //将时间的 - 换成/
                helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));
                // The raw first "|" part of OtherParameter is written as the duration before
                // Int_type is checked. The branches below then decide whether it stays visible or
                // is replaced.
                String s = item.getOtherParameter();
                String[] split2 = s.split("\\|");
                helper.setText(R.id.tv_video_time, "▷"+split2[0]);
                // Logs the raw duration part at error level on every bind of this layout.
                Log.e("type类型", "11........" + split2[0]);
                String int_type11 = item.getInt_type();
                // Code "2" shows the raw duration and hides the label, while code "1" hides both
                // the label and the duration.
                if (int_type11.equals("2")) {
                    helper.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                } else if (int_type11.equals("1")) {
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    helper.getView(R.id.tv_video_time).setVisibility(View.GONE);
                } else if (int_type11.equals("3")) {
                    helper.setText(R.id.tv_int_type, R.string.advertisement);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_advertise));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
                    helper.setText(R.id.tv_a, item.getName());
                    helper.getView(R.id.tv_c).setVisibility(View.GONE);
                } else if(int_type11.equals("5")){//活动
                    helper.setText(R.id.tv_int_type, R.string.huodong);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_active));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
                } else if(int_type11.equals("6")){//投票
                    helper.setText(R.id.tv_int_type, R.string.toupiao);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_vote));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_vote);
                } else if(int_type11.equals("7")){//图集
                    helper.setText(R.id.tv_int_type, R.string.tuji);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_pics));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
                } else if(int_type11.equals("8")){//招聘
                    helper.setText(R.id.tv_int_type, R.string.zhaopin);
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_recruit));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
                } else if (int_type11.equals("10")) {//直播
                    // For live entries, IsLive equal to "1" selects the zhibo string and any other
                    // value selects huifang. IsLive must be non-null.
                    if(item.getIsLive().equals("1")){
                        helper.setText(R.id.tv_int_type, R.string.zhibo);
                    }else{
                        helper.setText(R.id.tv_int_type, R.string.huifang);
                    }
                    helper.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_live));
                    helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
                    //OtherParameter 超过10位时不显示时长
                    if(item.getOtherParameter().length()>10){
                        helper.setVisible(R.id.tv_video_time, false);
                    }else{
                        long videoTime = 0;
                        if (!item.getOtherParameter().equals("")){
                            videoTime=(Integer.valueOf(item.getOtherParameter()));
                        }
                        String a =  ((videoTime/60)<10 ?  "0"+(videoTime/60) : (videoTime/60) )+ ":" + ((videoTime%60)<10 ?  "0"+(videoTime%60) : (videoTime%60) );
                        helper.getView(R.id.tv_b).setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_video_time, true);
                        helper.setText(R.id.tv_video_time, "▷"+a);
                    }
                } else {
                    helper.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Posts an Article_Refresh request for one article. accid is sent as Member_ID and id as
     * Articel_ID. Both are concatenated onto "", so a null argument is sent as the text "null".
     * The result reaches the user only as a toast.
     */
    private void refreshZX(String accid, String id) {
        final NetModelImpl     model = new NetModelImpl();
        // The raw Map carries string keys and values; postNetValue receives it unchanged along
        // with the endpoint.
        final Map map = new HashMap<>();
        map.put("OP", "Article_Refresh");
        map.put("Articel_ID", ""+id);
        map.put("Member_ID", ""+accid);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        // The language comes from the device locale's country, not its language. Country "CN"
        // sends "zh" and every other country sends "en", so a zh_TW locale (country "TW") sends
        // "en".
        map.put("lang", "" + (mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        // The callback runs when the request finishes and reads mContext at that moment. Any
        // context set through setContext in the meantime is the one used for the toast.
        model.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("tag", "" + s);
                JSONObject jsonObject = null;
                try {
                    // The reply must be a JSON object with a "data" field. Invalid JSON or a
                    // missing key throws JSONException, which is caught and printed, so no toast
                    // appears.
                    jsonObject = new JSONObject(s);
                    ToastUtils.showToast(mContext, "" + jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Network errors are only logged, and the user sees nothing.
                Log.e("tag", "" + error);
            }
        }, mContext);

    }

    /**
     * Replaces mContext. convert reads it for strings, colors and image loading, and refreshZX
     * reads it for the locale, the network call and the toast. Call it before binding or tapping
     * if the adapter should use a different context.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    //取第一张图片地址，去掉第一个&及之后的参数
    private String getVideoImg(String url) {
        // Takes the first "|" part and keeps its text before the first "&". For example, "A&k=1|B"
        // gives "A". An empty url returns an empty string, because split yields one empty element
        // at each step.
        String[] split = url.split("\\|");
        String[] split1 = split[0].split("&");
        return split1[0];
    }
}
