/*
 * Turns a list of ZXDate.DataBean entries into feed rows, using the view type of each row to pick
 * one of four layouts and the Int_type string to set a colored label, its visibility and the extra
 * views. Praise, view, favorite and share counts above 9999 are shortened by round to one decimal
 * with a 万 or 亿 suffix. The refresh icon posts an Article_Refresh request for the row's article.
 * The img_ckjj icon opens an options dialog, but only when the stored USER_ID equals mUserId. That
 * dialog either starts a result screen or opens a second confirm dialog that posts Article_Del
 * and, on errorCode 200, removes the entry from the list the constructor stored and rebinds the
 * rows. Every dialog, preference read, toast and request goes through mContext, which setContext
 * can replace.
 */
package com.mireren.pingquan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ResumerListActivity;
import com.mireren.pingquan.activity.VoteResultActivity;
import com.mireren.pingquan.activity.brvah.SignUPResultActivity;
import com.mireren.pingquan.fragment.PersonalCenterFragment;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯列表
 *
 */

public class PersonalAdapter extends BaseMultiItemQuickAdapter<ZXDate.DataBean, BaseViewHolder> {

    /**
     * The same list reference the constructor hands to super; deleteZX clears it or removes
     * entries from it directly, then calls notifyDataSetChanged so the rows reflect the change.
     */
    private List<ZXDate.DataBean> data;
    /**
     * Compared with the USER_ID preference when img_ckjj is clicked; only a match opens the
     * options dialog.
     */
    private String mUserId;
    /**
     * Used twice on the delete path: appended to "USER_ID" to form the preference key read in
     * showDeletDialog, and sent as user_Group_ID by deleteZX.
     */
    private String mUserGroupId;

    /**
     * Maps view types to layouts: 0 is text only, 1 has one large image, 2 has three thumbnails
     * and 3 is the video layout. convert reads the type back with holder.getItemViewType and fills
     * only the view ids of that layout.
     */
    public PersonalAdapter(List<ZXDate.DataBean> data, String userId, String userGroupId) {
        super(data);
        this.mUserId = userId;
        this.mUserGroupId = userGroupId;
        this.data = data;
        addItemType(0, R.layout.item_pt);
        addItemType(3, R.layout.item_pt11);
        addItemType(1, R.layout.item_pt1);
        addItemType(2, R.layout.item_pt3);
    }

    /**
     * @param value  需要进行格式化的值
     * @param newScale 精确到小数点后几位
     */
    public static double round(double value, int newScale) {
        // Zero is accepted and rounds to a whole number; any negative scale throws before a
        // BigDecimal is built.
        if (newScale < 0)
            throw new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
        // The value goes through Double.toString so rounding works on the short decimal text
        // instead of the exact binary expansion. For example, round(2.675, 2) gives 2.68 this way,
        // while new BigDecimal(2.675) holds 2.67499999... and would round down to 2.67.
        BigDecimal b = new BigDecimal(Double.toString(value));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at newScale with HALF_UP is only a rounding step. For example, 12345 /
        // 10000 = 1.2345 becomes 1.2, and 15500 / 10000 = 1.55 becomes 1.6.
        return b.divide(one, newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ZXDate.DataBean item) {
        // The footer bar with the action icons is shown only when the stored USER_ID equals the
        // static PersonalCenterFragment.tempMemberId. A missing preference reads as "", so it then
        // matches only an empty tempMemberId.
        String temMemberId = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
        if (temMemberId.equals(PersonalCenterFragment.tempMemberId)) {
            holder.setVisible(R.id.linear_bottom, true);
        } else {
            holder.setVisible(R.id.linear_bottom, false);
        }
        // The member id is read again when the icon is clicked rather than captured at bind time,
        // so the request uses whatever USER_ID holds at that moment.
        holder.getView(R.id.img_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String memberId = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
                String id = item.getID();
                refreshZX(memberId, id);
            }
        });
        // The four blocks that follow share one rule. A value of 9999 or less keeps its original
        // string. Anything larger is divided by 10000 and suffixed 万, then overwritten with the 亿
        // form if it exceeds 99999999. For example, 150000000 first becomes "15000.0万" and is then
        // replaced by "1.5亿".
        try {
            Double dzNum = Double.valueOf(item.getInt_Praise());
            if (dzNum > 9999) {
                holder.setText(R.id.tv_dz_num, round(dzNum / 10000, 1) + "万");
            } else {
                holder.setText(R.id.tv_dz_num, item.getInt_Praise());
            }
            if (dzNum > 99999999) {
                holder.setText(R.id.tv_dz_num, round(dzNum / 100000000, 1) + "亿");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // Same rule for the view count. For example, "123456" becomes 12.3456, which rounds to
            // "12.3万".
            Double ydNum = Double.valueOf(item.getInt_hist());
            if (ydNum > 9999) {
                holder.setText(R.id.tv_yd_num, round(ydNum / 10000, 1) + "万");
            } else {
                holder.setText(R.id.tv_yd_num, item.getInt_hist());
            }
            if (ydNum > 99999999) {
                holder.setText(R.id.tv_yd_num, round(ydNum / 100000000, 1) + "亿");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // Same rule for the favorite count shown in tv_sc_num.
            Double scNum = Double.valueOf(item.getInt_Favorite());
            if (scNum > 9999) {
                holder.setText(R.id.tv_sc_num, round(scNum / 10000, 1) + "万");
            } else {
                holder.setText(R.id.tv_sc_num, item.getInt_Favorite());
            }
            if (scNum > 99999999) {
                holder.setText(R.id.tv_sc_num, round(scNum / 100000000, 1) + "亿");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // Same rule for the share count shown in tv_fx_num.
            Double fxNum = Double.valueOf(item.getInt_Share());
            if (fxNum > 9999) {
                holder.setText(R.id.tv_fx_num, round(fxNum / 10000, 1) + "万");
            } else {
                holder.setText(R.id.tv_fx_num, item.getInt_Share());
            }
            if (fxNum > 99999999) {
                holder.setText(R.id.tv_fx_num, round(fxNum / 100000000, 1) + "亿");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // Only the exact string "False" shows the auditing badge. Any other Bit_state hides it, so
        // showDialog's "True" and "1" values both count as not auditing here.
        if (item.getBit_state().equals("False")) {
            holder.setVisible(R.id.tv_auditing, true);
        } else {
            holder.setVisible(R.id.tv_auditing, false);
        }
        //查看结果
        holder.getView(R.id.img_ckjj).setOnClickListener(new View.OnClickListener() {
            // The owner check runs at click time against mUserId from the constructor. For any
            // other user, the click does nothing.
            @Override
            public void onClick(View v) {
                //得到tempMemberId
                String tempMemberId = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
                //当前条目栏目的创建人是否是当前用户
                if (tempMemberId.equals(mUserId)) {
                    showDialog(item);
                }
            }
        });
        // Rows are recycled, and the ad and live branches below hide tv_b or tv_c. Making both
        // visible first keeps a reused row from inheriting that hidden state.
        holder.getView(R.id.tv_b).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_c).setVisibility(View.VISIBLE);
        // The row's view type, not Int_type, picks the layout branch. Int_type then only changes
        // labels and visibility inside it.
        switch (holder.getItemViewType()) {

            // Text-only layout: no image is loaded here. The title, author, view count with its
            // suffix string and the formatted publish time are set before the type label.
            case 0:  //image

                //标题
                holder.setText(R.id.tv_name, item.getTitle());
                //名字
                holder.setText(R.id.tv_a, item.getName());
                //浏览量
                holder.setText(R.id.tv_b, item.getInt_hist() + mContext.getString(R.string.liulan));
                //动态时间
                holder.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                // Each recognized Int_type sets the label text, color and background, and decides
                // whether img_ckjj shows. In this branch, types 5, 6 and 8 show it, while 3, 7 and
                // 10 hide it.
                String type = item.getInt_type();
                // Ads also hide the publish time (tv_c) and set the author name again.
                if (type.equals("3")) {//广告
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setText(R.id.tv_int_type, R.string.advertisement);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                    holder.setText(R.id.tv_a, item.getName());
                    holder.getView(R.id.tv_c).setVisibility(View.GONE);
                } else if (type.equals("5")) {//活动
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_int_type, R.string.huodong);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                } else if (type.equals("6")) {//投票
                    holder.setText(R.id.tv_int_type, R.string.toupiao);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                } else if (type.equals("7")) {//图集
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);

                    holder.setText(R.id.tv_int_type, R.string.tuji);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                } else if (type.equals("8")) {  //招聘
                    holder.setText(R.id.tv_int_type, R.string.zhaopin);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                } else if (type.equals("10")) {//直播item
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setText(R.id.tv_int_type, R.string.zhibo);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);

                    // An OtherParameter longer than 10 characters hides the duration. Anything
                    // shorter is read as a whole number of seconds.
                    if (item.getOtherParameter().length() > 10) {
                        holder.setVisible(R.id.tv_video_time, false);
                    } else {
                        //直播时间
                        int intTime = item.getOtherParameter().equals("") ? 0 : Integer.valueOf(item.getOtherParameter());
                        // The seconds are turned into minutes:seconds, padding each part below 10
                        // with a zero. For example, 125 gives "02:05", 3725 gives "62:05" because
                        // minutes are not carried into hours, and an empty value gives "00:00".
                        String time = (intTime / 60 < 10 ? "0" + intTime / 60 : intTime / 60) + ":" + (intTime % 60 < 10 ? "0" + intTime % 60 : intTime % 60);
                        // When a live time is shown, it takes the place of the view count, which
                        // is hidden.
                        holder.getView(R.id.tv_b).setVisibility(View.GONE);
                        holder.setVisible(R.id.tv_video_time, true);
                        holder.setText(R.id.tv_video_time, "▷" + time);
                    }

                } else {
                    // Any other Int_type, including "1" and "2", shows neither the label nor
                    // img_ckjj.
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }


                break;
            // Single large image. The first '|' segment of PicUrl is cut at its first '&', then
            // fixed width and height parameters are appended. For example, "p.jpg?id=7&w=1|q.jpg"
            // loads "p.jpg?id=7&width=1100&height=550".
            case 1:  //image1
                //图片等
                String picUrl = item.getPicUrl();
                String pics[] = picUrl.split("\\|");
                //标题
                holder.setText(R.id.tv_name, item.getTitle());
                GlideUtils.loadPic(mContext, pics[0].split("&")[0] + "&width=1100&height=550", (ImageView) holder.getView(R.id.iv_bg));

                //名字
                holder.setText(R.id.tv_a, item.getName());
                //浏览量
                holder.setText(R.id.tv_b, item.getInt_hist() + mContext.getString(R.string.liulan));
                //动态时间
                holder.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                String type1 = item.getInt_type();
                // In this layout, type "2" shows no label and instead writes the first '|' part of
                // OtherParameter as the duration text, unparsed.
                if (type1.equals("2")) {//视频
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setVisible(R.id.tv_video_time, true);
                    holder.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    String adeGin = item.getOtherParameter();
                    String ad[] = adeGin.split("\\|");
                    holder.setText(R.id.tv_video_time, "▷" + ad[0]);

                } else if (type1.equals("3")) {//广告
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setText(R.id.tv_int_type, R.string.advertisement);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                    holder.setText(R.id.tv_a, item.getName());
                    holder.getView(R.id.tv_c).setVisibility(View.GONE);
                } else if (type1.equals("5")) {//活动
                    holder.setText(R.id.tv_int_type, R.string.huodong);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                } else if (type1.equals("6")) {//投票
                    holder.setText(R.id.tv_int_type, R.string.toupiao);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                } else if (type1.equals("7")) {//图集
                    holder.setText(R.id.tv_int_type, R.string.tuji);
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                } else if (type1.equals("8")) {  //招聘
                    holder.setText(R.id.tv_int_type, R.string.zhaopin);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                } else if (type1.equals("10")) {//直播item
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setText(R.id.tv_int_type, R.string.zhibo);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                    if (item.getOtherParameter().length() > 10) {
                        holder.setVisible(R.id.tv_video_time, false);
                    } else {
                        //直播时间
                        long intTime = item.getOtherParameter().equals("") ? 0 : Integer.valueOf(item.getOtherParameter());
                        String time = (intTime / 60 < 10 ? "0" + intTime / 60 : intTime / 60) + ":" + (intTime % 60 < 10 ? "0" + intTime % 60 : intTime % 60);
                        holder.getView(R.id.tv_b).setVisibility(View.GONE);
                        holder.setVisible(R.id.tv_video_time, true);
                        holder.setText(R.id.tv_video_time, "▷" + time);
                    }

                } else {
                    // Unlike the text layout, the fallback here also hides tv_video_time, so a
                    // recycled row does not keep a duration from a video or live entry.
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setVisible(R.id.tv_video_time, false);
                    holder.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }

                break;

            // Three-thumbnail layout. Each picture is the part of a '|' segment before its first
            // '&', with a 550x360 size appended.
            case 2://image2


                String picUrl2 = item.getPicUrl();
                String pics2[] = picUrl2.split("\\|");


                //标题
                holder.setText(R.id.tv_name, item.getTitle());
                //名字
                holder.setText(R.id.tv_a, item.getName());
                //浏览量
                holder.setText(R.id.tv_b, item.getInt_hist() + mContext.getString(R.string.liulan));
                //动态时间
                holder.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                // With three or more segments, all three thumbnails load. The calls below then
                // load the first (and, if present, the second) again, so with fewer than three
                // segments iv_bg3 is not set by this method.
                if (pics2.length >= 3) {
                    GlideUtils.loadPic(mContext, pics2[0].split("&")[0] + "&width=550&height=360", (ImageView) holder.getView(R.id.iv_bg1));
                    GlideUtils.loadPic(mContext, pics2[1].split("&")[0] + "&width=550&height=360", (ImageView) holder.getView(R.id.iv_bg2));
                    GlideUtils.loadPic(mContext, pics2[2].split("&")[0] + "&width=550&height=360", (ImageView) holder.getView(R.id.iv_bg3));
                }
                GlideUtils.loadPic(mContext, pics2[0].split("&")[0] + "&width=550&height=360", (ImageView) holder.getView(R.id.iv_bg1));
                if (pics2.length > 1) {
                    GlideUtils.loadPic(mContext, pics2[1].split("&")[0] + "&width=550&height=360", (ImageView) holder.getView(R.id.iv_bg2));
                }


                // Same label mapping as the other layouts, with types 5, 6 and 8 showing img_ckjj.
                // Type "2" has no case here and falls into the else branch.
                String type2 = item.getInt_type();
                if (type2.equals("3")) {//广告
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setText(R.id.tv_int_type, R.string.advertisement);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                    holder.setText(R.id.tv_a, item.getName());
                    holder.getView(R.id.tv_c).setVisibility(View.GONE);
                } else if (type2.equals("5")) {//活动
                    holder.setText(R.id.tv_int_type, R.string.huodong);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                } else if (type2.equals("6")) {//投票
                    holder.setText(R.id.tv_int_type, R.string.toupiao);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                } else if (type2.equals("7")) {//图集
                    holder.setText(R.id.tv_int_type, R.string.tuji);
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                } else if (type2.equals("8")) {  //招聘
                    holder.setText(R.id.tv_int_type, R.string.zhaopin);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                } else if (type2.equals("10")) {//直播
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setText(R.id.tv_int_type, R.string.zhibo);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                    // Live entries use the same length rule and seconds formatting as the other
                    // layouts. For example, "600" shows as "▷10:00".
                    if (item.getOtherParameter().length() > 10) {
                        holder.setVisible(R.id.tv_video_time, false);
                    }else {
                        long intTime = item.getOtherParameter().equals("") ? 0 : Integer.valueOf(item.getOtherParameter());
                        String time = (intTime / 60 < 10 ? "0" + intTime / 60 : intTime / 60) + ":" + (intTime % 60 < 10 ? "0" + intTime % 60 : intTime % 60);
                        holder.getView(R.id.tv_b).setVisibility(View.GONE);
                        holder.setVisible(R.id.tv_video_time, true);
                        holder.setText(R.id.tv_video_time, "▷" + time);
                    }

                } else {
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }
                break;

            // Video layout. The cover comes from getVideoImg with a 530x320 size appended.
            case 3://video---item


                String videoPicUrl = item.getPicUrl();
                GlideUtils.loadPic(mContext, getVideoImg(videoPicUrl) + "&width=530&height=320", (ImageView) holder.getView(R.id.iv_bg));

                //标题
                holder.setText(R.id.tv_name, item.getTitle());
                //名字
                holder.setText(R.id.tv_a, item.getName());
                //浏览量
                holder.setText(R.id.tv_b, item.getInt_hist() + mContext.getString(R.string.liulan));
                //动态时间
                holder.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate().replace("-", "/")));

                //视频时长
                String videoGin = item.getOtherParameter();
                // The duration is written from the first '|' part of OtherParameter before the
                // type check. The branches below then decide whether it stays visible: "2" shows
                // it, "1" hides it, and live entries may rewrite it.
                String gins[] = videoGin.split("\\|");
                holder.setText(R.id.tv_video_time, "▷" + gins[0]);

                Log.e("type类型", "11........" + gins[0]);

                String type4 = item.getInt_type();
                // Only in this layout is type "1" handled explicitly. It hides the label, img_ckjj
                // and the duration together.
                if (type4.equals("2")) {//视频
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_int_type).setVisibility(View.GONE);
                } else if (type4.equals("1")) {//文章
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.getView(R.id.tv_int_type).setVisibility(View.GONE);
                    holder.getView(R.id.tv_video_time).setVisibility(View.GONE);

                } else if (type4.equals("3")) {//广告
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setText(R.id.tv_int_type, R.string.advertisement);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
                    holder.setText(R.id.tv_a, item.getName());
                    holder.getView(R.id.tv_c).setVisibility(View.GONE);
                } else if (type4.equals("5")) {//活动
                    holder.setText(R.id.tv_int_type, R.string.huodong);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
                } else if (type4.equals("6")) {//投票
                    holder.setText(R.id.tv_int_type, R.string.toupiao);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
                } else if (type4.equals("7")) {//图集
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setText(R.id.tv_int_type, R.string.tuji);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
                } else if (type4.equals("8")) {  //招聘
                    holder.setText(R.id.tv_int_type, R.string.zhaopin);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_ckjj).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
                } else if (type4.equals("10")) {//直播
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.setText(R.id.tv_int_type, R.string.zhibo);
                    holder.getView(R.id.tv_int_type).setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
                    holder.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
                    // For live entries, the seconds-based time replaces the raw duration text set
                    // above, unless the parameter is longer than 10 characters.
                    if (item.getOtherParameter().length() > 10) {
                        holder.setVisible(R.id.tv_video_time, false);
                    }else {
                        long intTime = item.getOtherParameter().equals("") ? 0 : Integer.valueOf(item.getOtherParameter());
                        String time = (intTime / 60 < 10 ? "0" + intTime / 60 : intTime / 60) + ":" + (intTime % 60 < 10 ? "0" + intTime % 60 : intTime % 60);
                        holder.getView(R.id.tv_b).setVisibility(View.GONE);
                        holder.setVisible(R.id.tv_video_time, true);
                        holder.setText(R.id.tv_video_time, "▷" + time);
                    }

                } else {
                    holder.getView(R.id.img_ckjj).setVisibility(View.GONE);
                    holder.getView(R.id.tv_int_type).setVisibility(View.GONE);
                }

                break;

        }

    }

    /**
     * Sends a form POST through NetModelImpl with the article and member ids. Unlike deleteZX, it
     * sends Constants.GROUPID as user_Group_ID rather than mUserGroupId.
     */
    private void refreshZX(String memberId, String articleId) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> optionals = new HashMap<>();
        optionals.put("OP", "Article_Refresh");
        optionals.put("Articel_ID", articleId + "");
        optionals.put("Member_ID", memberId + "");
        optionals.put("user_Group_ID", Constants.GROUPID);
        optionals.put("Account_ID", Constants.ACCOUNT_ID);
        // Only a locale whose country code is "CN" sends "zh". For example, a zh_TW locale has
        // country "TW" and sends "en".
        String lang = mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        optionals.put("lang", "" + lang);
        optionals.put("APPType", "android");
        optionals.put("PlantType", "0");
        // On success, the "data" field of the JSON reply is shown as a toast. A reply without that
        // field or with invalid JSON only prints the stack trace, and errors are only logged.
        netModel.postNetValue(Constants.LIVEZX, optionals, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("tag", response + "");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastUtils.showToast(mContext, jsonObject.getString("data") + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                Log.e("tag", response + "");

            }
        }, mContext);
    }

    /**
     * Replaces the context used by every dialog, toast, preference read and request in this
     * adapter. A Dialog needs a context that can host a window, such as an Activity.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * 得到默认视频图
     */
    private String getVideoImg(String videoPicUrl) {
        // Keeps the part of the first '|' segment before its first '&'. For example,
        // "v.jpg?id=3&k=1|w.jpg" yields "v.jpg?id=3", and convert then appends the size
        // parameters.
        String picUrls[] = videoPicUrl.split("\\|");
        String firstImgs[] = picUrls[0].split("&");
        return firstImgs[0];
    }

    /**
     * Options dialog with three buttons: result, delete and cancel. Delete leads to
     * showDeletDialog, and result starts a screen chosen by Int_type.
     */
    private void showDialog(ZXDate.DataBean item) {
        final Dialog dialog = new Dialog(mContext);
        // The no-title feature has to be requested before setContentView. Android rejects window
        // feature requests made after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        final Window window = dialog.getWindow();
        View btnResult = window.findViewById(R.id.tv_result);
        View btnConfirm = window.findViewById(R.id.tv_confirm);
        View btnCancel = window.findViewById(R.id.tv_cancel);
        //查看报名结果
        final String intType = item.getInt_type();
        // The result button is shown only for types 5, 6 and 8 whose Bit_state is "True" or "1".
        // For every other combination it stays hidden, so its click handler cannot be reached.
        if (intType.equals("5") || intType.equals("6") || intType.equals("8")) {
            if (item.getBit_state().equals("True") || item.getBit_state().equals("1")) {//报名、投票、或招聘公开才能看到报名结果
                btnResult.setVisibility(View.VISIBLE);
            } else {
                btnResult.setVisibility(View.GONE);
            }
        } else {
            btnResult.setVisibility(View.GONE);
        }
        //查看结果
        btnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the new activity starts, so it is not left on
                // screen behind it.
                dialog.dismiss();
                // Each target reads the article id under its own key: "ArticleId" for sign-up
                // results, "articleId" for votes and "article_id" for the applicant list. Changing
                // a key here means changing the receiving activity too.
                switch (intType) {
                    case "5"://活动:查看报名结果
                        Intent intent = new Intent(mContext, SignUPResultActivity.class);
                        intent.putExtra("ArticleId", item.getID() + "");
                        mContext.startActivity(intent);
                        break;
                    case "6"://投票
                        Intent intent1 = new Intent(mContext, VoteResultActivity.class);
                        intent1.putExtra("articleId", "" + item.getID());
                        mContext.startActivity(intent1);
                        break;
                    case "8"://应聘
                        Intent intent2 = new Intent(mContext, ResumerListActivity.class);
                        intent2.putExtra("article_id", item.getID() + "");
                        mContext.startActivity(intent2);
                        break;

                }
            }
        });
        //点击删除
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Delete needs a second confirmation; this dialog closes first and the confirm
                // dialog opens in its place.
                showDeletDialog(item);
            }
        });
        //点击取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //删除条目
    private void showDeletDialog(final ZXDate.DataBean item) {
        final Dialog dialog = new Dialog(mContext);
        Window window = dialog.getWindow();
        // Here the feature is requested after getWindow but still before the window's content is
        // set, which is the order Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View btnConfirm = window.findViewById(R.id.tv_confirm);
        View btnCancel = window.findViewById(R.id.tv_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member id for deletion comes from the key "USER_ID" plus mUserGroupId, not
                // the plain "USER_ID" key that the owner and footer checks use. A missing value is
                // sent as "".
                String currentMemberId = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID" + mUserGroupId, "");
                dialog.dismiss();
                // For live entries (type "10"), confirming only closes the dialog and no request
                // is sent.
                if (!item.getInt_type().equals("10")) {//不是直播条目，可以删除
                    deleteZX(item, currentMemberId);
                }
            }
        });
        dialog.show();
    }

    //删除资讯
    private void deleteZX(final ZXDate.DataBean item, String memberId) {
        // Posts Article_Del directly through OkHttpUtils with the same lang, APPType and PlantType
        // fields as refreshZX. TAG is not declared in this class, so it comes from the base
        // adapter.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Article_Del");
        params.put("Articel_ID", "" + item.getID());
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", mUserGroupId);
        params.put("Member_ID", memberId);
        String lang = mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" + lang);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post()
                .url(Constants.LIVEZX)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String errorCode = jsonObj.getString("errorCode");
                            // Only errorCode "200" changes the list. Any other code just shows the
                            // server's "data" text as a toast.
                            if (errorCode.equals("200")) {
                                String data = jsonObj.getString("data");
                                ToastUtils.showToast(mContext, data);
                                // A single remaining entry is cleared outright. Otherwise the
                                // entry is removed by List.remove(Object), which matches through
                                // DataBean.equals, and the whole list is rebound with
                                // notifyDataSetChanged.
                                if (PersonalAdapter.this.data.size() == 1) {
                                    PersonalAdapter.this.data.clear();
                                    SPUtils.getPrefString(mContext.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                    notifyDataSetChanged();

                                } else {
                                    PersonalAdapter.this.data.remove(item);
                                    SPUtils.getPrefString(mContext.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                    PersonalAdapter.this.notifyDataSetChanged();
                                }
                            } else {
                                String data = jsonObj.getString("data");
                                ToastUtils.showToast(mContext, data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
