/*
 * Fills each row of a BaseQuickAdapter list from a TailDetailsTabContentBean.Data in
 * grid_item_homepage: title, cover image, avatar, a views-and-comments line, date,
 * praise/read/share counters and a coloured type label. The counters and refresh icon are visible
 * only when the stored USER_ID equals the static PersonalCenterFragment.tempMemberId. A tap on the
 * icon posts an Article_Refresh request via NetModelImpl and toasts the reply's "data" string.
 * Every toggled view is set on both branches of each bind, so a recycled row shows only the
 * current item's state. mContext, which can be replaced through setContext, serves resources,
 * Glide loads, preferences and the network callback.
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
import com.mireren.pingquan.moudel.TailDetailsTabContentBean;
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

/**
 * 尾条详情
 */
public class HomepageAdapterForTailDetails extends BaseQuickAdapter<TailDetailsTabContentBean.Data,BaseViewHolder> {


    /**
     * Every row is inflated from R.layout.grid_item_homepage, and the list becomes the base
     * adapter's data, read back through getData().
     */
    public HomepageAdapterForTailDetails(List<TailDetailsTabContentBean.Data> list){
        super(R.layout.grid_item_homepage,list);
    }


    @Override
    protected void convert(BaseViewHolder helper, final TailDetailsTabContentBean.Data item) {

        // Compares the USER_ID preference, with an empty string as the default, to
        // PersonalCenterFragment.tempMemberId. Only a match shows linear_bottom, and a null
        // tempMemberId never matches.
        if(SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID","").equals(PersonalCenterFragment.tempMemberId))
        {
            helper.setVisible(R.id.linear_bottom,true);
        }else {
            helper.setVisible(R.id.linear_bottom,false);
        }
        // Replaces any listener left from a recycled row, so a click always refreshes this item's
        // ID. USER_ID is read at click time.
        helper.getView(R.id.img_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshZX(SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID",""),item.getID());
            }
        });
        helper.setText(R.id.tv_dz_num,item.getInt_Praise());
        helper.setText(R.id.tv_yd_num,item.getInt_hist());
        helper.setText(R.id.tv_fx_num,item.getInt_Share());
        // view_temp is visible only when getParentPosition(item) equals the last index of
        // getData(). With 3 items that index is 2; any other result hides it.
        if(getParentPosition(item)==getData().size()-1){
            helper.setVisible(R.id.view_temp,true);
        }else {
            helper.setVisible(R.id.view_temp,false);
        }


        String img = item.getPicUrl();
        helper.setText(R.id.tv_name,item.getTitle());
        // An empty PicUrl hides the image block, and a non-empty one shows it again.
        if (img.equals("")){
            helper.setVisible(R.id.linear_img_head,false);
        }
        else
        {
            helper.setVisible(R.id.linear_img_head,true);
            // Loads the part of PicUrl before the first '|' and then before the first '&', with
            // width 480 and height 360 appended. "p.png&s=2" becomes "p.png&width=480&height=360",
            // drawn with corner radius 6.
            GlideUtils.transform(mContext,getVideoImg(img)+"&width="+480+"&height="+360,
                    (ImageView)helper.getView(R.id.iv_bg),new GlideRoundTransform(mContext,6));

        }
        GlideUtils.loadHead(mContext,item.getHeadimgurl(),(CircleImageView)helper.getView(R.id.img_head));
        helper.setText(R.id.tv_a,item.getName());
        helper.setText(R.id.tv_b,item.getInt_hist()+mContext.getResources().getString(R.string.liulan)+"   ·   "+item.getInt_Comments()+mContext.getResources().getString(R.string.pinglun));
        helper.setText(R.id.tv_c,TimeFormatUtils.getDate(mContext,item.getPubDate()));
        helper.setVisible(R.id.tv_c,true);
        String otherPara = item.getOtherParameter();
        // '|' must be escaped because split takes a regex. An empty OtherParameter gives one empty
        // element, so e[0] exists for the log call.
        String e[] =otherPara.split("\\|");

        helper.setText(R.id.tv_video_time,"▷");


        Log.e("type类型","11........"+e[0]);
        String type = item.getInt_type();
        // Hidden first, so only type "2" makes the play marker visible.
        helper.setVisible(R.id.tv_video_time,false);
        // Int_type is matched as a string. Values with no branch, such as "4" or "9", fall to the
        // last else and hide the label.
        if(type.equals("2")){//视频
            helper.setVisible(R.id.tv_video_time,true);
            helper.setVisible(R.id.tv_int_type,false);
        }else if(type.equals("1")){//新闻
            helper.setVisible(R.id.tv_int_type,false);

        }else if(type.equals("3")){//广告
            // Each labelled branch sets text, visibility, colour and background as a set, so a
            // recycled label never keeps another type's look.
            helper.setText(R.id.tv_int_type, R.string.advertisement);
            helper.setVisible(R.id.tv_int_type,true);
            helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_advertise));
            helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_advertise);
            helper.setText(R.id.tv_a,item.getName());
            // Adverts hide the date; it is shown again for every row before the type switch.
            helper.setVisible(R.id.tv_c,false);

        }else if(type.equals("5")){//活动
            helper.setText(R.id.tv_int_type, R.string.huodong);
            helper.setVisible(R.id.tv_int_type,true);

            helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_active));
            helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_active);
        }else if(type.equals("6")){//投票
            helper.setText(R.id.tv_int_type, R.string.toupiao);
            helper.setVisible(R.id.tv_int_type,true);

            helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_vote));
            helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_vote);
        }else if(type.equals("7")){//图集
            helper.setText(R.id.tv_int_type, R.string.tuji);
            helper.setVisible(R.id.tv_int_type,true);

            helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_pics));
            helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_pics);
        }else if(type.equals("8")){//招聘
            helper.setText(R.id.tv_int_type, R.string.zhaopin);
            helper.setVisible(R.id.tv_int_type,true);

            helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_recruit));
            helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_recruit);
        }else if(type.equals("10")){//直播间
            helper.setText(R.id.tv_int_type, R.string.zhibo);
            helper.setVisible(R.id.tv_int_type,true);

            helper.setTextColor(R.id.tv_int_type,mContext.getResources().getColor(R.color.label_color_live));
            helper.setBackgroundRes(R.id.tv_int_type,R.drawable.shape_lable_live);
        }else {
            helper.setVisible(R.id.tv_int_type,false);
        }

    }
    public void setContext(Context context){
        mContext = context;
    }
    /**
     * Posts to Constants.LIVEZX with the keys exactly as written. lang is "zh" only for locale
     * country "CN"; "US", for example, sends "en".
     */
    private void refreshZX(String id, String articleId) {
        NetModelImpl net = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Article_Refresh");
        map.put("Articel_ID", ""+articleId);
        map.put("Member_ID", ""+id);
        map.put("user_Group_ID",Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("lang", mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ?"zh":"en"+"");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        net.postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", "" + result);
                try {
                    // Non-JSON input, or a reply without a "data" key, raises JSONException; it is
                    // printed and no toast is shown.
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
        },mContext);
    }

    /**
     * Returns the text before the first '|', cut again at the first '&'. A string with neither
     * character comes back unchanged, and convert never passes an empty one.
     */
    private String getVideoImg(String video) {
        String[] partially = video.split("\\|");
        return partially[0].split("&")[0];
    }

}
