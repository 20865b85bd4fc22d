/*
 * Binds a list of carpool entries to rows of a grid: getView inflates the constructor's layout
 * when no recycled row is given, caches its child views in a ViewHolder stored as the row's tag,
 * and fills them from the CarpoolListBean.Data at that position. The adapter keeps the caller's
 * list by reference, so getCount and getItem follow that list, and getView itself writes "0" into
 * empty seat counts of type "2" entries. The parent must be a NoScrollGridView, and while it
 * reports isOnMeasure, rows come back without data. Taps on a row's avatar or name open
 * PersonalDetailsActivity with the entry's member id.
 */
package com.mireren.pingquan.activity.carpool;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.TimeFormatUtilsPinChe;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 适配器
 */
class CarpoolAdapter extends BaseAdapter {
    /**
     * Layout resource id inflated for each new row in getView; its views must carry every id
     * looked up there.
     */
    private final int mLayout;
    private final Context mContext;
    /**
     * Held by reference, not copied: the caller's list is what getCount, getItem and getView read,
     * and getView may write into its entries.
     */
    private final ArrayList<CarpoolListBean.Data> mList;
    private final LayoutInflater mInflater;//创建视图容器

    /**
     * The inflater comes from the same context later used to load avatars and to start
     * PersonalDetailsActivity.
     */
    public CarpoolAdapter(int mLayout, Context mContext, ArrayList<CarpoolListBean.Data> mList) {
        this.mLayout = mLayout;
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The count follows the shared list's current size, so entries the caller adds or removes
        // change it directly.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so an entry's id changes whenever it moves within the
        // list.
        return position;
    }

    /**
     * position is final because both click listeners capture it; they read mList.get(position)
     * when tapped, so a tap uses whatever entry sits at that position at tap time.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and all its
        // child views are looked up once; a recycled row brings its holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            //实例化一个布局文件
            convertView = mInflater.inflate(mLayout, null);
            holder.imgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
            holder.imgVip = (ImageView) convertView.findViewById(R.id.img_vip);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.imgGender = (ImageView) convertView.findViewById(R.id.img_gender);
            holder.linearStar = (AutoLinearLayout) convertView.findViewById(R.id.linear_star);
            holder.ratingComment = (RatingBar) convertView.findViewById(R.id.rating_comment);
            holder.tvStarNum = (TextView) convertView.findViewById(R.id.tv_star_num);
            holder.tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.tvCarModel = (TextView) convertView.findViewById(R.id.tv_car_model);
            holder.tvStartDay = (TextView) convertView.findViewById(R.id.tv_start_day);
            holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
            holder.imgChengke = (ImageView) convertView.findViewById(R.id.img_chengke);
            holder.tvChengke = (TextView) convertView.findViewById(R.id.tv_chengke);
            holder.tvChengkeNum = (TextView) convertView.findViewById(R.id.tv_chengke_num);
            holder.tvHeavy = (TextView) convertView.findViewById(R.id.tv_heavy);
            holder.tvHeavyNum = (TextView) convertView.findViewById(R.id.tv_heavy_num);
            holder.tvStartPoint = (TextView) convertView.findViewById(R.id.tv_start_point);
            holder.tvEndPoint = (TextView) convertView.findViewById(R.id.tv_end_point);
            holder.tvLabel = (TextView) convertView.findViewById(R.id.tv_label);
            holder.imgBeCompany = (ImageView) convertView.findViewById(R.id.img_be_company);
            holder.tvBeCompany = (TextView) convertView.findViewById(R.id.tv_be_company);
            // The tag is set before the row can be reused, which is what lets the else branch cast
            // getTag() to ViewHolder.
            convertView.setTag(holder);
            //自适应控件大小
            AutoUtils.auto(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast means a parent of any other type throws ClassCastException; during a measure
        // pass the row returns before data binding and listener setup, so a recycled row keeps its
        // previous contents.
        if(((NoScrollGridView)parent).isOnMeasure)
            return convertView;
        final CarpoolListBean.Data data = mList.get(position);
        holder.tvName.setText(data.getName());
        GlideUtils.loadHead(mContext, data.getHeadimgurl(), holder.imgHead);
        holder.tvStartPoint.setText(data.getPlace_begin());
        holder.tvEndPoint.setText(data.getPlace_End());

        // "1" shows the male icon, "2" the female icon, and any other value such as "0" hides it;
        // every branch sets visibility so a recycled row keeps no earlier icon.
        if (data.getSex().equals("1")) {
            holder.imgGender.setVisibility(View.VISIBLE);
            holder.imgGender.setImageResource(R.drawable.gender_male);
        } else if (data.getSex().equals("2")) {
            holder.imgGender.setVisibility(View.VISIBLE);
            holder.imgGender.setImageResource(R.drawable.gender_female);
        } else {
            holder.imgGender.setVisibility(View.GONE);
        }

        // Only the exact text "1" shows the badge; "0", "" or any other value hides it.
        if (data.getBit_auth().equals("1")) {
            holder.imgVip.setVisibility(View.VISIBLE);
        } else {
            holder.imgVip.setVisibility(View.GONE);
        }
        // An empty score clears the stars and the score text. For example, "4.5" sets 4.5 stars
        // and the text "4.5".
        if (!data.getF_Score().equals("")) {
            float num = Float.valueOf(data.getF_Score());
            holder.ratingComment.setStar(num);
            // Appending "" prints the float's Java form, so a score of "4" is shown as "4.0".
            holder.tvStarNum.setText(num + "");
        } else {
            holder.ratingComment.setStar(0f);
            holder.tvStarNum.setText("");
        }
        // Both counts are shown as received, e.g. "12" and "1" give 累计12单  |  取消1次.
        holder.tvOrderNum.setText("累计" + data.getInt_Article_count_11() + "单  |  取消" + data.getInt_Article_count_cancel_11() + "次");
        // Any exception from formatting or splitting is only logged. Both views are cleared first,
        // so no earlier row's text remains in them.
        holder.tvStartDay.setText("");
        holder.tvStartTime.setText("");
        try {
            // An empty start time skips formatting and leaves both views cleared from above.
            if (data.getPubDate_Begin().length() > 0) {
                //时间戳转时间
                String[] timeztring = TimeFormatUtilsPinChe.getDate(mContext, data.getPubDate_Begin().replace("-", "/")).split(" ");
                String[] timestr = TimeFormatUtilsPinChe.getDate(mContext, data.getPubDate_Begin().replace("-", "/")).split("\\s");
                holder.tvStartDay.setText(timeztring[0]);
                holder.tvStartTime.setText(timestr[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both listeners send the member id as the "memberid" extra, turned into text by
        // concatenation, so a null id arrives as "null".
        holder.imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class).putExtra("memberid", "" + mList.get(position).getMember_ID()));
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class).putExtra("memberid", "" + mList.get(position).getMember_ID()));
            }
        });
        // A String switch matches with equals, so only exact "1" to "4" select a case; any other
        // value leaves these views as the recycled row last set them, and a null int_type throws
        // NullPointerException.
        switch (data.getInt_type()) {
            case "1": // 1 人找车
                holder.tvChengke.setText("乘客");
                holder.tvChengkeNum.setText(data.getNumber_People());
                holder.imgChengke.setVisibility(View.VISIBLE);
                holder.tvHeavy.setVisibility(View.GONE);
                holder.tvHeavyNum.setVisibility(View.GONE);
                holder.tvLabel.setText(R.string.renzhaoche);
                holder.imgBeCompany.setImageResource(R.drawable.sure_to_company);
                holder.tvBeCompany.setText("接TA同行");
                holder.tvCarModel.setVisibility(View.GONE);
                break;
            case "2": // 2 车找人
                holder.tvChengke.setText("余座");
                // Empty counts are written back into the entry as "0", so the shared list changes
                // and later binds of this entry read "0".
                if (data.getNumber_People_complete().equals("")) {
                    data.setNumber_People_complete("0");
                }
                if (data.getNumber_People().equals("")) {
                    data.setNumber_People("0");
                }
                // Free seats are total minus taken: Number_People "4" and Number_People_complete
                // "1" show 3.
                int num = Integer.valueOf(data.getNumber_People()) - Integer.valueOf(data.getNumber_People_complete());
                holder.tvChengkeNum.setText(num + "");
                holder.imgChengke.setVisibility(View.VISIBLE);
                holder.tvHeavy.setVisibility(View.GONE);
                holder.tvHeavyNum.setVisibility(View.GONE);
                holder.tvLabel.setText(R.string.chezhaoren);
                holder.imgBeCompany.setImageResource(R.drawable.pick_up_me);
                holder.tvBeCompany.setText("请TA接我");
                holder.tvCarModel.setVisibility(View.VISIBLE);
                // Colour, brand and style are joined with " · "; a null part appears as "null".
                holder.tvCarModel.setText(data.getCar_Color() +  " · " + data.getCar_Brand() + " · " + data.getCar_style());
                break;
            case "3": // 3 货找车
                holder.tvChengke.setText("货物类别");
                holder.imgChengke.setVisibility(View.GONE);
                holder.tvHeavy.setVisibility(View.VISIBLE);
                holder.tvHeavyNum.setVisibility(View.VISIBLE);
                // Types "3" and "4" show weight_Car in the heavy views and clear tvChengkeNum, so
                // a count from a recycled type "1" or "2" row does not remain.
                holder.tvHeavyNum.setText(data.getWeight_Car());
                holder.tvChengkeNum.setText("");
                holder.tvLabel.setText(R.string.huozhaoche);
                holder.imgBeCompany.setImageResource(R.drawable.help_transport);
                holder.tvBeCompany.setText("帮TA拉货");
                holder.tvCarModel.setVisibility(View.GONE);
                break;
            case "4": // 4 车找货
                holder.tvChengke.setText("载重");
                holder.imgChengke.setVisibility(View.GONE);
                holder.tvHeavy.setVisibility(View.VISIBLE);
                holder.tvHeavyNum.setVisibility(View.VISIBLE);
                holder.tvHeavyNum.setText(data.getWeight_Car());
                holder.tvChengkeNum.setText("");
                holder.tvLabel.setText(R.string.chezhaohuo);
                holder.imgBeCompany.setImageResource(R.drawable.transport_goods);
                holder.tvBeCompany.setText("请TA拉货");
                holder.tvCarModel.setVisibility(View.VISIBLE);
                holder.tvCarModel.setText(data.getCar_Color() + " · " + data.getCar_Brand() + " · " + data.getCar_style());
                break;
        }

        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is inflated; it is an inner
     * class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        CircleImageView imgHead;
        ImageView imgVip;
        TextView tvName;
        ImageView imgGender;
        AutoLinearLayout linearStar;
        RatingBar ratingComment;
        TextView tvStarNum;
        TextView tvOrderNum;
        TextView tvCarModel;
        TextView tvStartDay;
        TextView tvStartTime;
        ImageView imgChengke;
        TextView tvChengke;
        TextView tvChengkeNum;
        TextView tvHeavy;
        TextView tvHeavyNum;
        TextView tvStartPoint;
        TextView tvEndPoint;
        TextView tvLabel;
        ImageView imgBeCompany;
        TextView tvBeCompany;

    }
}
