/*
 * Binds a list of trip rows for MyTripListActivity, filling each row from a TripListBean.Data item
 * and choosing its action button by trip type (Int_type "1" to "4") and trip state. getView reuses
 * rows through ViewHolder and resets the action button. It then stores an integer action code in
 * the button's tag, and the click listener attached in setListeners reads that code back to decide
 * what a tap does. Most action codes open CarForPeopleActivity, while the chat, phone and cancel
 * taps go to ChatActivity, the dialer or a network request. The adapter shares state with the
 * owning activity: it reads mIntState and mTripId and, after a successful cancel, hides
 * mTvTongxing and calls refreshList.
 */
package com.mireren.pingquan.activity.carpool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtilsPinChe;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.RatingBar;
import com.tencent.TIMConversationType;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PassengerAdapter extends BaseAdapter {
    /**
     * Owning screen. Row binding reads its mIntState and mTripId, and cancelTrip calls back into
     * it after a successful cancel.
     */
    private final MyTripListActivity mActivity;
    private final Context mContext;
    private final ArrayList<TripListBean.Data> mList;
    /**
     * Layout resource id inflated for every new row; it must contain every view id looked up in
     * getView, since the holder fields are dereferenced during binding.
     */
    private final int mLayout;
    private final LayoutInflater mInflater;
    /**
     * Destination name, coordinates and avatar URL copied from the row tapped with action code 1
     * or 4; each such tap overwrites the previous values.
     */
    private String mAddressInfo = "";
    private String mAddressX = "";
    private String mAddressY = "";
    private String mStrUrl = "";

    public PassengerAdapter(int layout,Context context, ArrayList<TripListBean.Data> list, MyTripListActivity activity) {
        mLayout = layout;
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so an item's id shifts when an earlier row is removed
        // by cancelTrip.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once. The holder is cached in
        // the row's tag, so recycled rows skip the lookups and only rebind.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(mLayout, null);
            viewHolder.imgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
            viewHolder.imgVip = (ImageView) convertView.findViewById(R.id.img_vip);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.imgGender = (ImageView) convertView.findViewById(R.id.img_gender);
            viewHolder.linearStar = (AutoLinearLayout) convertView.findViewById(R.id.linear_star);
            viewHolder.ratingComment = (RatingBar) convertView.findViewById(R.id.rating_comment);
            viewHolder.tvStarNum = (TextView) convertView.findViewById(R.id.tv_star_num);
            viewHolder.tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
            viewHolder.tvCarModel = (TextView) convertView.findViewById(R.id.tv_car_model);
            viewHolder.tvStartDay = (TextView) convertView.findViewById(R.id.tv_start_day);
            viewHolder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
            viewHolder.imgChengke = (ImageView) convertView.findViewById(R.id.img_chengke);
            viewHolder.tvChengke = (TextView) convertView.findViewById(R.id.tv_chengke);
            viewHolder.tvChengkeNum = (TextView) convertView.findViewById(R.id.tv_chengke_num);
            viewHolder.tvHeavy = (TextView) convertView.findViewById(R.id.tv_heavy);
            viewHolder.tvHeavyNum = (TextView) convertView.findViewById(R.id.tv_heavy_num);
            viewHolder.tvStartPoint = (TextView) convertView.findViewById(R.id.tv_start_point);
            viewHolder.tvEndPoint = (TextView) convertView.findViewById(R.id.tv_end_point);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tvLabel = (TextView) convertView.findViewById(R.id.tv_label);
            viewHolder.imgPhone = (ImageView) convertView.findViewById(R.id.img_phone);
            viewHolder.imgAudio = (ImageView) convertView.findViewById(R.id.img_audio);
            viewHolder.imgMsg = (ImageView) convertView.findViewById(R.id.img_msg);
            viewHolder.tvCancleTrip = (TextView) convertView.findViewById(R.id.tv_cancle_trip);
            viewHolder.linearBeCompany = (AutoLinearLayout) convertView.findViewById(R.id.linear_be_company);
            viewHolder.imgBeCompany = (ImageView) convertView.findViewById(R.id.img_be_company);
            viewHolder.tvBeCompany = (TextView) convertView.findViewById(R.id.tv_be_company);
            // Captured right after inflation, before any binding recolours the text, so later
            // binds can restore the layout's own colour.
            viewHolder.defaultBeCompanyColor = viewHolder.tvBeCompany.getCurrentTextColor();

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        /*详细信息*/
        TripListBean.Data data = mList.get(position);
        viewHolder.tvName.setText(data.getName());
        // Avatar loading goes through GlideUtils.loadHead with the row's head image URL, so a
        // recycled row's image is replaced on each bind.
        GlideUtils.loadHead(mContext, data.getHeadimgurl(), viewHolder.imgHead);
        viewHolder.tvStartPoint.setText(data.getPlace_begin());
        viewHolder.tvEndPoint.setText(data.getPlace_End());
        // Sex "1" shows the male icon, "2" the female icon, and anything else hides the icon;
        // every branch sets visibility, so a recycled row never keeps the previous icon.
        if (data.getSex().equals("1")) {
            viewHolder.imgGender.setVisibility(View.VISIBLE);
            viewHolder.imgGender.setImageResource(R.drawable.gender_male);

        } else if (data.getSex().equals("2")) {
            viewHolder.imgGender.setVisibility(View.VISIBLE);
            viewHolder.imgGender.setImageResource(R.drawable.gender_female);
        } else {
            viewHolder.imgGender.setVisibility(View.GONE);
        }

        /*vip*/
        if (data.getBit_auth().equals("1")) {
            viewHolder.imgVip.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imgVip.setVisibility(View.GONE);
        }

        // An empty score clears the stars and number of the recycled view. A non-numeric score
        // throws in Float.valueOf.
        if (!data.getF_Score().equals("")) {
            float accStar = Float.valueOf(data.getF_Score());
            viewHolder.ratingComment.setStar(accStar);
            viewHolder.tvStarNum.setText(accStar + "");
        } else {
            viewHolder.ratingComment.setStar(0f);
            viewHolder.tvStarNum.setText("");
        }

        // Shows the cumulative and cancelled order counts, e.g. counts 12 and 1 give "累计12单  |
        // 取消1次".
        viewHolder.tvOrderNum.setText("累计" + data.getInt_Article_count_11() + "单  |  取消" + data.getInt_Article_count_cancel_11() + "次");

        // The price is first shown with the yuan suffix. Only the exact strings "0" and "0.00" are
        // then replaced by "面议", so "0.0" would still read "0.0元".
        viewHolder.tvPrice.setText(data.getPrice() + "元");
        if (data.getPrice().equals("0") || data.getPrice().equals("0.00")) {
            viewHolder.tvPrice.setText("面议");
        }

        //开始日期
        if (data.getPubDate_Begin().length() > 0) {
            String resultTime = TimeFormatUtilsPinChe.getDate(mContext, data.getPubDate_Begin().replace("-", "/"));
            String startDay = resultTime.split(" ")[0];
            String startTime = TimeFormatUtilsPinChe.getDate(mContext, data.getPubDate_Begin().replace("-", "/")).split("\\s")[1];
            viewHolder.tvStartDay.setText(startDay);
            viewHolder.tvStartTime.setText(startTime);
        } else {
            viewHolder.tvStartDay.setText("");
            viewHolder.tvStartTime.setText("");
        }
        /*设置listener*/
        setListeners(position, viewHolder);
        /*设置状态*/
        viewHolder.linearBeCompany.setVisibility(View.VISIBLE);
        viewHolder.imgPhone.setVisibility(View.VISIBLE);
        viewHolder.tvBeCompany.setTextColor(viewHolder.defaultBeCompanyColor);
        viewHolder.tvBeCompany.setTag(0);

        // Int_type selects the row kind, each with its own label string. "1" and "2" show seat
        // info, while "3" and "4" show the weight field instead. Any other value leaves the
        // type-specific views as the recycled row had them.
        switch (data.getInt_type()) {
            case "1":
                //单人拼车
                viewHolder.tvChengke.setText("乘客");
                viewHolder.tvChengkeNum.setText(data.getNumber_People());
                viewHolder.imgChengke.setVisibility(View.VISIBLE);
                viewHolder.tvHeavy.setVisibility(View.GONE);
                viewHolder.tvHeavyNum.setVisibility(View.GONE);
                viewHolder.tvLabel.setText(R.string.renzhaoche);


                //根据不同的状态进行设置
                viewHolder.imgBeCompany.setImageResource(R.drawable.sure_to_company);
                viewHolder.imgPhone.setVisibility(View.VISIBLE);
                // The row's own Int_State maps to the action code in the tag. "0" and unknown
                // states give code 0 (details), "11" gives code 1, "16" code 4, "17" code 5, and
                // "18" to "20" code 7, where a tap does nothing. "14" hides the action area and
                // shows the cancel button instead.
                switch (data.getInt_State()) {
                    case "0":
                        viewHolder.imgBeCompany.setVisibility(View.VISIBLE);
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_0);
                        viewHolder.tvBeCompany.setText("确认接TA出行");
                        viewHolder.tvBeCompany.setTag(0);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        viewHolder.imgPhone.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        break;
                    case "14":
                        viewHolder.linearBeCompany.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.VISIBLE);
                        break;
                    case "11":
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                        viewHolder.tvBeCompany.setText("去接TA");
                        viewHolder.linearBeCompany.setVisibility(View.VISIBLE);
                        viewHolder.imgBeCompany.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setTag(1);
                        viewHolder.tvCancleTrip.setVisibility(View.VISIBLE);
                        break;
                    case "16":
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                        viewHolder.tvBeCompany.setText("去送TA");
                        viewHolder.imgBeCompany.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setTag(4);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        break;
                    case "17":
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setText("乘客已送达");
                        viewHolder.imgBeCompany.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setTag(5);
                        break;
                    case "18":
                    case "19":
                    case "20":
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                        viewHolder.imgBeCompany.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setText("已完成");
                        viewHolder.tvBeCompany.setTag(7);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        break;
                    default:
                        viewHolder.imgBeCompany.setVisibility(View.VISIBLE);
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_0);
                        viewHolder.tvBeCompany.setText("确认接TA出行");
                        viewHolder.tvBeCompany.setTag(0);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        break;
                }
                // Type "1" rows carry no vehicle, so the car model line is hidden.
                viewHolder.tvCarModel.setVisibility(View.GONE);
                break;
            //多人拼车
            case "2":
                viewHolder.tvChengke.setText("余座");
                // Empty counts are written back to the item as "0", so the subtraction below and
                // later binds of the same item parse a number. For example, 4 seats with 1 taken
                // shows 3 remaining; non-numeric counts throw in Integer.valueOf.
                if (data.getNumber_People_complete().equals("")) {
                    data.setNumber_People_complete("0");
                }
                if (data.getNumber_People().equals("")) {
                    data.setNumber_People("0");
                }
                int surplusNum = Integer.valueOf(data.getNumber_People()) - Integer.valueOf(data.getNumber_People_complete());
                viewHolder.tvChengkeNum.setText(surplusNum + "");
                viewHolder.imgChengke.setVisibility(View.VISIBLE);
                viewHolder.tvHeavy.setVisibility(View.GONE);
                viewHolder.tvHeavyNum.setVisibility(View.GONE);
                viewHolder.tvLabel.setText(R.string.chezhaoren);
                viewHolder.imgBeCompany.setImageResource(R.drawable.pick_up_me);
                viewHolder.tvBeCompany.setText("请TA接我");
                viewHolder.tvBeCompany.setTag(0);
                viewHolder.tvCarModel.setVisibility(View.VISIBLE);
                // Vehicle description is joined as colour · brand · style.
                viewHolder.tvCarModel.setText(data.getCar_Color() + " · " + data.getCar_Brand() + " · " + data.getCar_style());
                /*查看状态，将其显示到里面*/
                switch (mActivity.mIntState) {
                    /*确认上车状态*/
                    case "14":
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                        viewHolder.imgBeCompany.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setText("确认上车");
                        viewHolder.tvBeCompany.setTag(2);
                        break;
                    case "16":
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_2);
                        viewHolder.imgBeCompany.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setText("确认到达");
                        // State 16 switches the text to black on a different background. Every
                        // row starts from the view's own colour, and state 18 sets white.
                        viewHolder.tvBeCompany.setTextColor(mContext.getResources().getColor(R.color.black));
                        viewHolder.tvBeCompany.setTag(6);
                        break;
                    case "18":
                        viewHolder.tvBeCompany.setTextColor(mContext.getResources().getColor(R.color.white));
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                        viewHolder.imgBeCompany.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setText("确认到达");
                        viewHolder.tvBeCompany.setTag(3);
                        break;
                    case "20":
                        break;
                    case "0":
                        viewHolder.imgPhone.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        break;
                    case "19":
                        break;
                    case "11":
                        viewHolder.linearBeCompany.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // Goods rows keep action code 0 from the reset, so tapping the action button opens the
            // details screen. The seat count text is cleared and the weight is shown instead.
            case "3":
                viewHolder.tvChengke.setText("货物类别");
                viewHolder.imgChengke.setVisibility(View.GONE);
                viewHolder.tvHeavy.setVisibility(View.VISIBLE);
                viewHolder.tvHeavyNum.setVisibility(View.VISIBLE);
                viewHolder.tvHeavyNum.setText(data.getWeight_Car());
                viewHolder.tvChengkeNum.setText("");
                viewHolder.tvLabel.setText(R.string.huozhaoche);
                viewHolder.imgBeCompany.setImageResource(R.drawable.help_transport);
                viewHolder.tvBeCompany.setText("帮TA拉货");
                viewHolder.tvCarModel.setVisibility(View.GONE);
                break;
            // Same binding as type "3", but with its own label and icon and with the vehicle
            // description shown.
            case "4":
                viewHolder.tvChengke.setText("载重");
                viewHolder.imgChengke.setVisibility(View.GONE);
                viewHolder.tvHeavy.setVisibility(View.VISIBLE);
                viewHolder.tvHeavyNum.setVisibility(View.VISIBLE);
                viewHolder.tvHeavyNum.setText(data.getWeight_Car());
                viewHolder.tvChengkeNum.setText("");
                viewHolder.tvLabel.setText(R.string.chezhaohuo);
                viewHolder.imgBeCompany.setImageResource(R.drawable.transport_goods);
                viewHolder.tvBeCompany.setText("请TA拉货");
                viewHolder.tvCarModel.setVisibility(View.VISIBLE);
                viewHolder.tvCarModel.setText(data.getCar_Color() + " · " + data.getCar_Brand() + " · " + data.getCar_style());
                break;
        }
        return convertView;

    }

    /**
     * Attaches the row's click handlers. Each handler reads mList at the captured position when
     * tapped, so it sees the item as it is at click time.
     */
    private void setListeners(final int position, final ViewHolder viewHolder) {
        /*点击头像  进入个人详情*/
        viewHolder.imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The member id is concatenated with "" so the extra is always stored as a String;
                // the name label below opens the same profile.
                mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class).putExtra("memberid", ""+mList.get(position).getMember_ID()));
            }
        });
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class).putExtra("memberid", ""+mList.get(position).getMember_ID()));
            }
        });
        /*底部的点击事件*/
        viewHolder.tvBeCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing tag is treated as code 0, which keeps the int cast below from failing
                // on null.
                if(viewHolder.tvBeCompany.getTag() == null){
                    viewHolder.tvBeCompany.setTag(0);
                }
                // Codes are the Integers stored by getView. Codes 1, 4 and 5 pass the row's own
                // ID, while 2 and 3 (type "2" rows) pass the activity's mTripId. The state
                // argument is the state the tap moves to, e.g. code 1 passes "14".
                switch ((int) viewHolder.tvBeCompany.getTag()) {
                    /*进入出行详情*/
                    case 0:
                        toDetailsActivity(position);
                        break;
                    /*去接TA(单人拼车)*/
                    case 1:
                        // Remembers the destination and avatar of the passenger being picked up
                        // before leaving for the details screen.
                        mAddressInfo = mList.get(position).getPlace_End();
                        mAddressX = mList.get(position).getPlace_End_X();
                        mAddressY = mList.get(position).getPlace_End_Y();
                        mStrUrl = mList.get(position).getHeadimgurl();

                        setTripState(mList.get(position).getID(), "1", "14", mList.get(position).getMember_ID(),mList.get(position).getMember_Trip_Invite_ID());
                        break;
                    /*确认上车 (多人拼车)*/
                    case 2:
                        setTripState(mActivity.mTripId, "1", "16", mList.get(position).getMember_ID(),mList.get(position).getMember_Trip_Invite_ID());
                        break;
                    /*确认到达 (多人拼车)*/
                    case 3:
                        setTripState(mActivity.mTripId, "1", "19", mList.get(position).getMember_ID(),mList.get(position).getMember_Trip_Invite_ID());
                        break;
                    /*去送TA(单人拼车)*/
                    case 4:
                        mAddressInfo = mList.get(position).getPlace_End();
                        mAddressX = mList.get(position).getPlace_End_X();
                        mAddressY = mList.get(position).getPlace_End_Y();
                        mStrUrl = mList.get(position).getHeadimgurl();
                        setTripState(mList.get(position).getID(), "1", "17", mList.get(position).getMember_ID(),mList.get(position).getMember_Trip_Invite_ID());
                        break;
                    /*乘客已送达*/
                    case 5:
                        setTripState(mList.get(position).getID(), "1", "18", mList.get(position).getMember_ID(),mList.get(position).getMember_Trip_Invite_ID());
                        break;
                    /*请车主先确认乘客已到达目的地*/
                    case 6:
                        ToastUtils.showToast(mContext, "请车主先确认乘客已到达目的地");
                        break;
                    case 7:
                        break;
                    default:
                        toDetailsActivity(position);
                        break;
                }

            }
        });
        /*语音，进入聊天*/
        viewHolder.imgAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The IM password kept in preferences must be non-empty before a chat is opened;
                // otherwise a toast reports the connection failure and asks the user to log in
                // again.
                if (SPUtils.getPrefString(mContext.getApplicationContext(), "IMPassword", "").equals("")) {
                    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.chengxin) + "连接失败，请重新登录");
                } else {
                    toAudioCall(mList.get(position).getMember_ID(), mList.get(position).getHeadimgurl());
                }
            }
        });
        /*发送消息*/
        viewHolder.imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSendMessage(mList.get(position).getMember_ID());

            }
        });
        viewHolder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The row's mobile number is read at tap time and handed to the dialer helper.
               String mobile = mList.get(position).getMobile();
               toCallPhone(mobile);
            }
        });
        /*取消出行*/
        viewHolder.tvCancleTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passengerTripId = "";
                // Types "1" and "3" cancel by the row's own trip ID; every other type uses the
                // activity's mTripId, the same split the action codes use.
                if (mList.get(position).getInt_type().equals("1") || mList.get(position).getInt_type().equals("3")) {
                    passengerTripId = mList.get(position).getID();
                }else {
                    passengerTripId = mActivity.mTripId;
                }
                showCancelDialog(position,passengerTripId);
            }
        });
    }

    /*取消关联确认框*/
    private void showCancelDialog(final int position,final String passengerTripId) {
        // Builds a confirm dialog without a title from the dialog_update layout.
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content is set. Only the confirm button calls cancelTrip, after dismissing
        // the dialog.
        final Dialog dialog = new Dialog(mContext);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View tvConfirm = window.findViewById(R.id.tv_confirm);
        View tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvHint = (TextView) window.findViewById(R.id.tv_hint);
        tvHint.setText("确定取消关联吗？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cancelTrip(position,passengerTripId);
            }
        });
        dialog.show();
    }

    /*进入出行详情*/
    private void toDetailsActivity(int position) {
        // Opens CarForPeopleActivity keyed by the row's member id as UserId and its invite id as
        // From, both forced to strings.
        Intent intent = new Intent(mContext, CarForPeopleActivity.class);
        intent.putExtra("UserId", mList.get(position).getMember_ID() + "");
        intent.putExtra("From", "" + mList.get(position).getMember_Trip_Invite_ID());
        mContext.startActivity(intent);
    }

    /*进入出行详情*/
    private void setTripState(final String id, final String type, final String state_now, final String user_id,String tripId) {
        // Opens the same screen as toDetailsActivity but from explicit arguments; the intent
        // carries only user_id as UserId and tripId as From.
        mContext.startActivity(new Intent(mContext, CarForPeopleActivity.class)
                .putExtra("UserId", "" + user_id)
                .putExtra("From",""+tripId));
    }

    /*打开拨号界面*/
    private void toCallPhone(String mobile) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        // FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context, and an empty number
        // only logs an error.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mobile.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
        } else {
            mContext.startActivity(intent);
        }
    }

    /*发送消息*/
    private void toSendMessage(String user_id) {
        // Chat identities are the member id with an "m_" prefix, opened as a one-to-one (C2C)
        // conversation.
        ChatActivity.navToChat(mContext,"m_"+user_id,TIMConversationType.C2C);
    }

    /*语音，进入聊天*/
    private void toAudioCall(String user_id, String strUrl) {
        // Opens the same one-to-one chat as toSendMessage for the member.
        ChatActivity.navToChat(mContext,"m_"+user_id,TIMConversationType.C2C);
    }

    /*设置时间*/
    private void setBeginTime(ViewHolder viewHolder, TripListBean.Data data) {
        // Formats a "date time" string into a short day and an hour:minute pair. The date part,
        // with dashes turned to slashes, keeps its second and third fields, and the time keeps its
        // first two colon fields, so seconds are dropped. An empty string leaves both views
        // untouched, and a string without a space or with fewer fields throws on an array index.
        String time = data.getPubDate_Begin();
        if (!time.equals("")) {
            String beginDate = time.split(" ")[0].replace("-", "/");
            Integer beginDay = Integer.valueOf(beginDate.split("/")[2]);
            String nowTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
            Integer nowDay = Integer.valueOf(nowTime.split("/")[2]);
            viewHolder.tvStartDay.setText(beginDate.split("/")[1] + "/" + beginDate.split("/")[2]);
            viewHolder.tvStartTime.setText(time.split(" ")[1].split("\\:")[0] + ":" + time.split(" ")[1].split("\\:")[1]);
        }
    }


    /*取消关联*/
    private void cancelTrip(final int position,String passengerTripId) {
        // Posts a CancelMyTripRelation request to the car-pool endpoint. ID is the trip chosen in
        // the cancel listener, Member_ID is the logged-in user from preferences and
        // Member_Cancel_ID is the row's member.
        Map<String, String> map = new HashMap<>();
        map.put("OP", "CancelMyTripRelation");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("ID", ""+passengerTripId);
        map.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        map.put("Member_Cancel_ID", mList.get(position).getMember_ID());
        map.put("int_type", "" + mList.get(position).getInt_type());

        // Only a locale country of "CN" sends "zh"; every other country sends "en".
        String lang = mContext.getResources().getConfiguration().locale.getCountry();
        if (lang.equals("CN")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        map.put("lang", "" + lang);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.CAR_POOL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result + "");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On errorCode "200" the row at the captured position is removed and the list
                    // redrawn, then the activity hides mTvTongxing and reloads through
                    // refreshList. The server's data message is toasted for every parsed reply,
                    // success or not. If a key is missing, the JSONException is caught and printed
                    // and no toast appears.
                    if (jsonObject.getString("errorCode").equals("200")) {
                        mList.remove(position);
                        notifyDataSetChanged();
                        mActivity.mTvTongxing.setVisibility(View.GONE);
                        mActivity.refreshList();
                    }
                    ToastUtils.showToast(mContext, jsonObject.getString("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String msg) {
                // Network failures are only logged; the row stays in the list.
                Log.e("tag", msg + "");
            }
        }, mContext);
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById; defaultBeCompanyColor holds
     * the action text's original colour for the per-bind reset.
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
        TextView tvPrice;
        TextView tvLabel;
        ImageView imgPhone;
        ImageView imgMsg;
        ImageView imgAudio;
        TextView tvCancleTrip;
        AutoLinearLayout linearBeCompany;
        ImageView imgBeCompany;
        TextView tvBeCompany;
        int defaultBeCompanyColor;
    }
}
