/*
 * Fills each row of a BaseQuickAdapter list from a ZXDate.DataBean in the grid_item_homepage
 * layout: title, cover image, author avatar, a views-and-comments line, the date, and a coloured
 * type label. The counters and the refresh icon in linear_bottom appear only when the stored
 * USER_ID equals the static PersonalCenterFragment.tempMemberId, a value shared with that
 * fragment. A tap on the refresh icon posts an Article_Refresh request through NetModelImpl and
 * shows the reply's "data" field as a toast. Each bind sets every toggled view on both branches,
 * because rows are recycled and would otherwise keep the previous item's state. setContext can
 * replace mContext, which convert, the click handler and the network callback all read.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.fragment.PersonalCenterFragment;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.GlideRoundTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomepageAdapterForPersonal extends BaseQuickAdapter<ZXDate.DataBean, BaseViewHolder> {

    /**
     * Every row uses R.layout.grid_item_homepage, and the list is passed to the base adapter,
     * which exposes it as getData().
     */
    public HomepageAdapterForPersonal(List<ZXDate.DataBean> list) {
        super(R.layout.grid_item_homepage, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, final ZXDate.DataBean item) {
        // Reads the USER_ID preference, with an empty string as the default, and compares it to
        // PersonalCenterFragment.tempMemberId. Only a match shows linear_bottom; a null
        // tempMemberId never matches.
        if (SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "").equals(PersonalCenterFragment.tempMemberId)) {
            helper.setVisible(R.id.linear_bottom, true);
        } else {
            helper.setVisible(R.id.linear_bottom, false);
        }
        // A new listener replaces the old one on each bind, so a recycled row's icon always
        // refreshes the item bound last. USER_ID is read again at click time, not at bind time.
        helper.getView(R.id.img_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshZX(SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""), item.getID());
            }
        });
        helper.setText(R.id.tv_dz_num, item.getInt_Praise());
        helper.setText(R.id.tv_yd_num, item.getInt_hist());
        helper.setText(R.id.tv_sc_num, item.getInt_Favorite());
        helper.setText(R.id.tv_fx_num, item.getInt_Share());
        // Only the exact string "False" shows the auditing marker. Any other value, including
        // "false", hides it.
        if (item.getBit_state().equals("False"))//未审核
        {
            helper.setVisible(R.id.tv_auditing, true);
        } else {
            helper.setVisible(R.id.tv_auditing, false);
        }

        // view_temp is shown only when getParentPosition(item) returns the last index of
        // getData(). With 5 items that index is 4; any other result, including a negative one,
        // hides it.
        if (getParentPosition(item) == getData().size() - 1) {
            helper.setVisible(R.id.view_temp, true);
        } else {
            helper.setVisible(R.id.view_temp, false);
        }
        String img = item.getPicUrl();
        helper.setText(R.id.tv_name, item.getTitle());
        // An empty PicUrl hides the whole image block; otherwise it is made visible again, so a
        // recycled row shows the image when the next item has one.
        if (img.equals("")) {
            helper.setVisible(R.id.linear_img_head, false);
        }
        else {
            helper.setVisible(R.id.linear_img_head, true);
            // The URL is the first '|' part of PicUrl, cut at its first '&', with size parameters
            // appended. For example, "a.jpg&x=1|b.jpg" loads "a.jpg&width=480&height=360" with
            // corner radius 6.
            GlideUtils.transform(mContext, getVideoImg(img) + "&width=480&height=360",
                    (ImageView) helper.getView(R.id.iv_bg), new GlideRoundTransform(mContext, 6));

        }
        GlideUtils.loadHead(mContext, item.getHeadimgurl(), (CircleImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.tv_a, item.getName());
        // Builds the line as view count plus a localized suffix, a spaced middle dot, then comment
        // count plus its suffix.
        helper.setText(R.id.tv_b, item.getInt_hist() + mContext.getResources().getString(R.string.liulan) + "   ·   " + item.getInt_Comments() + mContext.getResources().getString(R.string.pinglun));
        helper.setText(R.id.tv_c, TimeFormatUtils.getDate(mContext, item.getPubDate()));
        helper.setVisible(R.id.tv_c, true);
        String otherPara = item.getOtherParameter();
        // The '|' is escaped because split takes a regex. An empty OtherParameter still yields one
        // empty element, so e[0] exists for the log line below.
        String e[] = otherPara.split("\\|");

        helper.setText(R.id.tv_video_time, "▷");


        Log.e("type类型", "11........" + e[0]);
        String type = item.getInt_type();
        // The play marker is hidden first, so only type "2" turns it on.
        helper.setVisible(R.id.tv_video_time, false);
        // Types are compared as strings. Values with no branch, such as "4" or "9", reach the
        // final else and hide the label.
        if (type.equals("2")) {//视频
            helper.setVisible(R.id.tv_video_time, true);
            helper.setVisible(R.id.tv_int_type, false);
        } else if (type.equals("1")) {//新闻
            helper.setVisible(R.id.tv_int_type, false);

        } else if (type.equals("3")) {//广告
            // Each labelled branch sets text, visibility, colour and background together, so a
            // recycled label never keeps another type's colours.
            helper.setText(R.id.tv_int_type, R.string.advertisement);
            helper.setVisible(R.id.tv_int_type, true);
            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_advertise));
            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_advertise);
            // Type "3" hides the date; it is shown again above on every bind, so a recycled row
            // does not keep the date hidden for a later item.
            helper.setText(R.id.tv_a, item.getName());
            helper.setVisible(R.id.tv_c, false);

        } else if (type.equals("5")) {//活动
            helper.setText(R.id.tv_int_type, R.string.huodong);
            helper.setVisible(R.id.tv_int_type, true);

            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_active));
            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_active);
        } else if (type.equals("6")) {//投票
            helper.setText(R.id.tv_int_type, R.string.toupiao);
            helper.setVisible(R.id.tv_int_type, true);

            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_vote));
            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_vote);
        } else if (type.equals("7")) {//图集
            helper.setText(R.id.tv_int_type, R.string.tuji);
            helper.setVisible(R.id.tv_int_type, true);

            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_pics));
            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_pics);
        } else if (type.equals("8")) {//招聘
            helper.setText(R.id.tv_int_type, R.string.zhaopin);
            helper.setVisible(R.id.tv_int_type, true);

            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_recruit));
            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_recruit);
        } else if (type.equals("10")) {//直播间
            helper.setText(R.id.tv_int_type, R.string.zhibo);
            helper.setVisible(R.id.tv_int_type, true);

            helper.setTextColor(R.id.tv_int_type, mContext.getResources().getColor(R.color.label_color_live));
            helper.setBackgroundRes(R.id.tv_int_type, R.drawable.shape_lable_live);
        } else {
            helper.setVisible(R.id.tv_int_type, false);
        }


    }

    /**
     * The keys are sent exactly as written, and the request goes to Constants.LIVEZX with the
     * stored group and account ids.
     */
    private void refreshZX(String id, String articleId) {
        NetModelImpl net = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Article_Refresh");
        map.put("Articel_ID", "" + articleId);
        map.put("Member_ID", "" + id);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        // lang is "zh" only when the locale's country is "CN"; "TW" or "US", for example, both
        // send "en".
        map.put("lang", mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        net.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", "" + result);

                try {
                    // A reply that is not a JSON object, or that has no "data" key, throws
                    // JSONException; the trace is printed and no toast appears.
                    JSONObject object = new JSONObject(result);
                    ToastUtils.showToast(mContext, ""+object.getString("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("tag", "" + msg);

            }
        }, mContext);
    }

    /**
     * Replaces the context inherited from BaseQuickAdapter. Binds and callbacks made after this
     * call use the new one.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Keeps the text before the first '|', then the text before the first '&'. Input with neither
     * is returned unchanged. convert never passes an empty string, because it checks for one
     * first.
     */
    private String getVideoImg(String video) {
        String[] partially = video.split("\\|");
        return partially[0].split("&")[0];
    }
}
