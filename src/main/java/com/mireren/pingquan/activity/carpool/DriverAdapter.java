/*
 * Binds a list of TongXingBean.Data trip entries to rows for MyTripListActivity. For each row it
 * picks the labels, car details and action button from the entry's int_type, and from either the
 * entry's own Int_State or the activity's shared mIntState. During binding, the action button gets
 * an integer tag. The click listener installed by setListeners reads that tag to open a details
 * screen, post a SetTripState request, show a toast, or do nothing. Cancelling goes through a
 * confirmation dialog and a CancelMyTripRelation post, and success removes the entry from the
 * list. The adapter reads mTripId, mIntState and mTvTongxing and calls refreshList on the
 * activity, so it needs that activity to be alive.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DriverAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Layout resource inflated for every row; it must contain every id looked up in getView, or
     * the later setText and setVisibility calls fail on a null view.
     */
    private final int mLayout;
    /**
     * Kept by reference, not copied: cancelTrip removes from this list, and getView and
     * toDetailsActivity write "0" into empty seat counts, so anyone else holding the list sees
     * those changes.
     */
    private final ArrayList<TongXingBean.Data> mList;
    /**
     * Supplies mTripId and mIntState, which all rows read, plus mTvTongxing and refreshList, used
     * after network success.
     */
    private final MyTripListActivity mActivity;

    public DriverAdapter(int layout, Context context, ArrayList<TongXingBean.Data> list, MyTripListActivity activity) {
        this.mLayout = layout;
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
        mActivity = activity;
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
        // The position doubles as the id, so ids of later rows shift down by one whenever
        // cancelTrip removes an entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A null convertView means no recycled row is available, so the layout is inflated and
        // every child view is looked up once and cached in a ViewHolder.
        if (convertView == null) {
            view = mInflater.inflate(mLayout, null);
            viewHolder = new ViewHolder();
            viewHolder.imgHead = (CircleImageView) view.findViewById(R.id.img_head);
            viewHolder.imgVip = (ImageView) view.findViewById(R.id.img_vip);
            viewHolder.linearName = (AutoLinearLayout) view.findViewById(R.id.linear_name);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.imgGender = (ImageView) view.findViewById(R.id.img_gender);
            viewHolder.linearStar = (AutoLinearLayout) view.findViewById(R.id.linear_star);
            viewHolder.ratingComment = (RatingBar) view.findViewById(R.id.rating_comment);
            viewHolder.tvStarNum = (TextView) view.findViewById(R.id.tv_star_num);
            viewHolder.tvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
            viewHolder.tvCarModel = (TextView) view.findViewById(R.id.tv_car_model);
            viewHolder.tvCarNumber = (TextView) view.findViewById(R.id.tv_car_number);
            viewHolder.tvStartDay = (TextView) view.findViewById(R.id.tv_start_day);
            viewHolder.tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
            viewHolder.imgChengke = (ImageView) view.findViewById(R.id.img_chengke);
            viewHolder.tvChengke = (TextView) view.findViewById(R.id.tv_chengke);
            viewHolder.tvChengkeNum = (TextView) view.findViewById(R.id.tv_chengke_num);
            viewHolder.tvHeavy = (TextView) view.findViewById(R.id.tv_heavy);
            viewHolder.tvHeavyNum = (TextView) view.findViewById(R.id.tv_heavy_num);
            viewHolder.tvStartPoint = (TextView) view.findViewById(R.id.tv_start_point);
            viewHolder.tvEndPoint = (TextView) view.findViewById(R.id.tv_end_point);
            viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.tvLabel = (TextView) view.findViewById(R.id.tv_label);
            viewHolder.imgPhone = (ImageView) view.findViewById(R.id.img_phone);
            viewHolder.imgAudio = (ImageView) view.findViewById(R.id.img_audio);
            viewHolder.imgMsg = (ImageView) view.findViewById(R.id.img_msg);
            viewHolder.tvCancleTrip = (TextView) view.findViewById(R.id.tv_cancle_trip);
            viewHolder.linearBeCompany = (AutoLinearLayout) view.findViewById(R.id.linear_be_company);
            viewHolder.imgBeCompany = (ImageView) view.findViewById(R.id.img_be_company);
            viewHolder.tvBeCompany = (TextView) view.findViewById(R.id.tv_be_company);
            // Storing the holder as the tag lets a recycled row skip the findViewById calls in the
            // else branch below.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Final so the anonymous listeners created later in setListeners could capture it; every
        // getter used below must return non-null, because equals and length are called on the
        // results directly.
        final TongXingBean.Data data = mList.get(position);
        viewHolder.tvName.setText(data.getName());
        GlideUtils.loadHead(mContext, data.getHeadimgurl(), viewHolder.imgHead);

        viewHolder.tvStartPoint.setText(data.getPlace_begin());
        viewHolder.tvEndPoint.setText(data.getPlace_End());

        // Sex "1" shows the male icon and "2" the female icon; any other value, including empty,
        // hides the icon.
        if (data.getSex().equals("1")) {
            viewHolder.imgGender.setVisibility(View.VISIBLE);
            viewHolder.imgGender.setImageResource(R.drawable.gender_male);
        } else if (data.getSex().equals("2")) {
            viewHolder.imgGender.setVisibility(View.VISIBLE);
            viewHolder.imgGender.setImageResource(R.drawable.gender_female);
        } else {
            viewHolder.imgGender.setVisibility(View.GONE);
        }

        // bit_auth为1时,V认证图标显示，为0时 V认证图标不显示
        if (data.getBit_auth().equals("1")) {
            viewHolder.imgVip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgVip.setVisibility(View.GONE);
        }

        // An empty score shows zero stars and no number; otherwise the text must parse as a float
        // or Float.valueOf throws. For example "4.5" gives setStar(4.5f) and "4.5", while "4" is
        // shown as "4.0" because a float is concatenated.
        if (!data.getF_Score().equals("")) {
            float floatValue = Float.valueOf(data.getF_Score());
            viewHolder.ratingComment.setStar(floatValue);
            viewHolder.tvStarNum.setText(floatValue + "");
        } else {
            viewHolder.ratingComment.setStar(0f);
            viewHolder.tvStarNum.setText("");
        }

        // Shows the total order count and the cancel count from the two Int_Article fields, joined
        // with a bar.
        viewHolder.tvOrderNum.setText("累计" + data.getInt_Article_count_11() + "单  |  " + "取消" + data.getInt_Article_count_cancel_11() + "次");


        // The price is first written with the currency suffix and then overwritten only when the
        // text is exactly "0" or "0.00"; a value such as "0.0" keeps the suffix form.
        viewHolder.tvPrice.setText(data.getPrice() + "元");
        if (data.getPrice().equals("0") || data.getPrice().equals("0.00")) {
            viewHolder.tvPrice.setText("面议");
        }

        // An empty start time clears the day and time views.
        if (data.getPubDate_Begin().length() > 0) {
            // Dashes become slashes before formatting. The day is the text before the first space
            // and the time is the second whitespace-separated token, so a formatted result with no
            // whitespace makes the [1] index throw.
            String day = TimeFormatUtilsPinChe.getDate(mContext, data.getPubDate_Begin().replace("-", "/")).split(" ")[0];
            String time = TimeFormatUtilsPinChe.getDate(mContext, data.getPubDate_Begin().replace("-", "/")).split("\\s")[1];
            viewHolder.tvStartDay.setText(day);
            viewHolder.tvStartTime.setText(time + "");
        } else {
            viewHolder.tvStartDay.setText("");
            viewHolder.tvStartTime.setText("");
        }
        String tag = data.getInt_type();
        // Types "1" and "3" hide the car model and number, while "2" and "4" show colour, brand,
        // style and plate. Any other int_type matches no case and leaves these views as the
        // recycled row last had them.
        switch (tag) {
            case "1":
                // 乘客
                viewHolder.tvChengke.setText("乘客");
                viewHolder.tvChengkeNum.setText(data.getNumber_People());
                viewHolder.imgChengke.setVisibility(View.VISIBLE);
                viewHolder.tvHeavy.setVisibility(View.GONE);
                viewHolder.tvHeavyNum.setVisibility(View.GONE);

                viewHolder.tvLabel.setText(R.string.renzhaoche);
                viewHolder.imgBeCompany.setImageResource(R.drawable.sure_to_company);

                // For type "1", the entry's own state selects the action: 11 or 14 gives tag 1, 16
                // gives tag 4, 17 gives tag 5, and 19 or 20 gives tag 6. On click, tags 1, 4 and 5
                // open the details screen through setTripState, and tag 6 shows a toast.
                if (data.getInt_State().equals("11") || data.getInt_State().equals("14")) {
                    //显示 去接TA
                    viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                    viewHolder.tvBeCompany.setText("去接TA");
                    viewHolder.imgBeCompany.setVisibility(View.GONE);
                    viewHolder.tvBeCompany.setTag(1);
                    viewHolder.tvCancleTrip.setVisibility(View.VISIBLE);
                } else if (data.getInt_State().equals("16")) {
                    //显示 去送TA
                    viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                    viewHolder.tvCancleTrip.setVisibility(View.GONE);
                    viewHolder.tvBeCompany.setText("去送TA");
                    viewHolder.imgBeCompany.setVisibility(View.GONE);
                    viewHolder.tvBeCompany.setTag(4);
                    viewHolder.tvCancleTrip.setVisibility(View.VISIBLE);
                } else if (data.getInt_State().equals("17")) {
                    //显示 乘客已送达
                    viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                    viewHolder.tvBeCompany.setText("乘客已送达");
                    viewHolder.imgBeCompany.setVisibility(View.GONE);
                    viewHolder.tvBeCompany.setTag(5);
                    viewHolder.tvCancleTrip.setVisibility(View.VISIBLE);
                } else if (data.getInt_State().equals("19") || data.getInt_State().equals("20")) {
                    // 显示完成
                    viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                    viewHolder.imgBeCompany.setVisibility(View.GONE);
                    viewHolder.tvBeCompany.setText("已完成");
                    viewHolder.tvBeCompany.setTag(6);
                    viewHolder.tvCancleTrip.setVisibility(View.GONE);
                } else {
                    viewHolder.imgBeCompany.setVisibility(View.VISIBLE);
                    viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_0);
                    viewHolder.tvBeCompany.setText("确认接TA出行");
                    viewHolder.tvCancleTrip.setVisibility(View.GONE);
                }

                viewHolder.tvCarModel.setVisibility(View.GONE);
                viewHolder.tvCarNumber.setVisibility(View.GONE);
                break;
            case "2":
                // 余座
                viewHolder.tvChengke.setText("余座");
                // Empty seat counts are replaced with "0" on the entry itself, so the subtraction
                // never parses an empty string. For example, 4 seats with 1 taken shows 3; a
                // non-numeric count still throws NumberFormatException.
                if (data.getNumber_People_complete().equals("")) {
                    data.setNumber_People_complete("0");
                }
                if (data.getNumber_People().equals("")) {
                    data.setNumber_People("0");
                }
                int i = Integer.valueOf(data.getNumber_People()) - Integer.valueOf(data.getNumber_People_complete());
                viewHolder.tvChengkeNum.setText(i + "");
                viewHolder.imgChengke.setVisibility(View.VISIBLE);
                viewHolder.tvHeavy.setVisibility(View.GONE);
                viewHolder.tvHeavyNum.setVisibility(View.GONE);
                viewHolder.tvLabel.setText(R.string.chezhaoren);
                viewHolder.imgBeCompany.setImageResource(R.drawable.pick_up_me);
                viewHolder.tvBeCompany.setText("请TA接我");

                viewHolder.tvCarModel.setVisibility(View.VISIBLE);
                viewHolder.tvCarModel.setText(data.getCar_Color() + " · " + data.getCar_Brand() + " · " + data.getCar_style());
                viewHolder.tvCarNumber.setVisibility(View.VISIBLE);
                viewHolder.tvCarNumber.setText(data.getCar_Number());

                viewHolder.imgPhone.setVisibility(View.GONE);
                // For type "2", the state comes from the activity's mIntState rather than the
                // entry, so every type-2 row in the list shows the same button state; a value
                // matching no case leaves the phone icon hidden.
                switch (mActivity.mIntState) {
                    case "0":
                        viewHolder.imgPhone.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        break;
                    // State 16 shows the phone icon, hides the button and falls through, so it
                    // ends with the same tag 7 and hidden button as state 17.
                    case "16":
                        viewHolder.imgPhone.setVisibility(View.VISIBLE);
                        viewHolder.linearBeCompany.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        // falls through to the "17" settings
                    case "17":
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_2);
                        viewHolder.tvBeCompany.setTextColor(mContext.getResources().getColor(R.color.black));
                        viewHolder.imgBeCompany.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setText("确认到达");
                        viewHolder.linearBeCompany.setVisibility(View.GONE);
                        // Tag 7 is handled by an empty case, so a click with this tag does
                        // nothing.
                        viewHolder.tvBeCompany.setTag(7);
                        viewHolder.imgPhone.setVisibility(View.VISIBLE);
                        break;
                    case "18":
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                        viewHolder.imgBeCompany.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setText("确认到达");
                        // Tag 8 makes the click post state 19 through setTripState1 and open the
                        // comment screen.
                        viewHolder.tvBeCompany.setTag(8);
                        viewHolder.imgPhone.setVisibility(View.VISIBLE);
                        break;
                    case "19":
                        // 订单已完成
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                        viewHolder.imgBeCompany.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.GONE);
                        viewHolder.tvBeCompany.setText("已完成");
                        // Tag 6 makes the click show a toast instead of changing any state.
                        viewHolder.tvBeCompany.setTag(6);
                        viewHolder.imgPhone.setVisibility(View.VISIBLE);
                        break;
                    case "11":
                        viewHolder.linearBeCompany.setVisibility(View.GONE);
                        viewHolder.tvCancleTrip.setVisibility(View.VISIBLE);
                        viewHolder.imgPhone.setVisibility(View.GONE);
                        break;
                    case "14":
                        //显示确认上车
                        viewHolder.linearBeCompany.setVisibility(View.VISIBLE);
                        viewHolder.linearBeCompany.setBackgroundResource(R.drawable.shape_sure_to_company_1);
                        viewHolder.tvBeCompany.setText("确认上车");
                        // Tag 2 makes the click call setTripState with the activity's mTripId
                        // rather than the entry's ID.
                        viewHolder.tvBeCompany.setTag(2);
                        viewHolder.imgPhone.setVisibility(View.VISIBLE);
                        viewHolder.tvCancleTrip.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "3":
                // 货物类别
                viewHolder.tvChengke.setText("货物类别");
                viewHolder.imgChengke.setVisibility(View.GONE);
                viewHolder.tvHeavy.setVisibility(View.VISIBLE);
                viewHolder.tvHeavyNum.setVisibility(View.VISIBLE);
                // Cargo rows hide the passenger icon and count and show the weight field instead.
                viewHolder.tvHeavyNum.setText(data.getWeight_Car());
                viewHolder.tvChengkeNum.setText("");
                viewHolder.tvLabel.setText(R.string.huozhaoche);
                viewHolder.imgBeCompany.setImageResource(R.drawable.help_transport);
                viewHolder.tvBeCompany.setText("帮TA拉货");

                viewHolder.tvCarModel.setVisibility(View.GONE);
                viewHolder.tvCarNumber.setVisibility(View.GONE);
                break;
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
                viewHolder.tvCarNumber.setVisibility(View.VISIBLE);
                viewHolder.tvCarNumber.setText(data.getCar_Number());
                break;
        }

        // Listeners are attached again on every bind, replacing the previous ones, so each click
        // handler uses this row's current position and holder.
        setListeners(position, viewHolder);
        return view;
    }

    private void setListeners(final int position, final ViewHolder viewHolder) {
        viewHolder.imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member id is passed as a string extra; the head image and the name open the
                // same personal details screen.
                mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class).putExtra("memberid", "" + mList.get(position).getMember_ID()));
            }
        });
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PersonalDetailsActivity.class).putExtra("memberid", "" + mList.get(position).getMember_ID()));
            }
        });

        viewHolder.tvBeCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag is treated as 0, which reaches the default branch and opens the
                // details screen.
                if (viewHolder.tvBeCompany.getTag() == null) {
                    viewHolder.tvBeCompany.setTag(0);
                }
                // The tag is an Integer set in getView, and the cast unboxes it; a non-Integer tag
                // would throw ClassCastException.
                switch ((int) viewHolder.tvBeCompany.getTag()) {
                    case 1:
                        // 去接TA
                        setTripState(mList.get(position).getID(), "1", "14", mList.get(position).getMember_ID());
                        break;
                    case 2:
                        // 确认上车
                        setTripState(mActivity.mTripId, "1", "16", mList.get(position).getMember_ID());
                        break;
                    case 3:
                        setTripState(mActivity.mTripId, "1", "19", mList.get(position).getMember_ID());
                        break;
                    case 4:
                        // 去送TA
                        setTripState(mList.get(position).getID(), "1", "17", mList.get(position).getMember_ID());
                        break;
                    case 5:
                        // 乘客已送达
                        setTripState(mList.get(position).getID(), "1", "18", mList.get(position).getMember_ID());
                        break;
                    case 6:
                        ToastUtils.showToast(mContext, "请车主先确认乘客已到达目的地");
                        break;
                    case 8:
                        // 确认已到达，再去评价
                        setTripState1(mActivity.mTripId, "1", "19", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
                        mContext.startActivity(new Intent(mContext.getApplicationContext(), CarPoolCommentActivity.class).putExtra("MemberTripId", mActivity.mTripId).putExtra("intType", "1"));
                        break;
                    case 7:
                        break;
                    default:
                        toDetailsActivity(position);
                        break;
                }
            }
        });

        viewHolder.imgAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored IM password shows a toast asking the user to log in again;
                // otherwise the one-to-one chat with the row's member is opened.
                if (SPUtils.getPrefString(mContext.getApplicationContext(), "IMPassword", "").equals("")) {
                    ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.chengxin) + "连接失败，请重新登录");
                } else {
                    toAudioCall(mList.get(position).getMember_ID(), mList.get(position).getHeadimgurl());
                }
            }
        });

        viewHolder.imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSendMessage(mList.get(position).getMember_ID());
            }
        });
        viewHolder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read when clicked, so the call uses the entry currently at this
                // position.
                String mobile = mList.get(position).getMobile();
                toCallPhone(mobile);
            }
        });
        viewHolder.tvCancleTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "1" and "3" cancel by the entry's own ID; other types fall back to the
                // activity's mTripId.
                String tripId = mActivity.mTripId;
                if (mList.get(position).getInt_type().equals("1") || mList.get(position).getInt_type().equals("3")) {
                    tripId = mList.get(position).getID();
                }

                showCancelDialog(position, tripId);
            }
        });
    }

    /**
     * Shows a yes/no dialog built from the dialog_update layout, with its hint text replaced; only
     * the confirm button goes on to cancelTrip.
     */
    private void showCancelDialog(int position, String tripId) {
        final Dialog dialog = new Dialog(mContext);
        Window window = dialog.getWindow();
        // The no-title feature has to be requested before content is set on the window, because
        // Android rejects requestWindowFeature once the content exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View tvConfirm = window.findViewById(R.id.tv_confirm);
        View tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvHint = (TextView) window.findViewById(R.id.tv_hint);
        tvHint.setText("确定不让该司机送吗？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts, so it closes even if the
                // network call fails.
                cancelTrip(position, tripId);
            }
        });
        dialog.show();
    }

    /**
     * Opens CarForPeopleActivity with the member id as the only extra. For types other than "1"
     * and "3", empty seat counts on the entry are first set to "0".
     */
    private void toDetailsActivity(int position) {
        Intent intent = new Intent(mContext, CarForPeopleActivity.class);
        if (mList.get(position).getInt_type().equals("1") || mList.get(position).getInt_type().equals("3")) {
            //人找车
        } else {
            //车找人
            if (mList.get(position).getNumber_People().equals("")) {
                mList.get(position).setNumber_People("0");
            }
            if (mList.get(position).getNumber_People_complete().equals("")) {
                mList.get(position).setNumber_People_complete("0");
            }
            int number = Integer.valueOf(mList.get(position).getNumber_People());
            int number_complete = Integer.valueOf(mList.get(position).getNumber_People_complete());

        }
        intent.putExtra("UserId", "" + mList.get(position).getMember_ID());
        mContext.startActivity(intent);
    }

    private void setTripState(String ID, String int_Type, String int_state, String memberID) {
        // Starts the details screen for memberID and sends no request; the trip ID, type and state
        // arguments do not affect what happens.
        mContext.startActivity(new Intent(mContext, CarForPeopleActivity.class).putExtra("UserId", "" + memberID));
    }


    /**
     * Posts a SetTripState request for the given trip, type and state. Only errorCode "200"
     * triggers the activity's refreshList; other codes, failures and unparsable replies are just
     * logged.
     */
    private void setTripState1(String ID, String int_Type, String int_state, String memberID) {
        final NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "SetTripState");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("ID", ID);
        map.put("Member_ID", memberID);
        map.put("int_type", int_Type);
        map.put("int_State", int_state);
        // Only a locale country of "CN" sends "zh"; any other country, such as "TW" or "US", sends
        // "en".
        String language = mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        map.put("lang", "" + language);
        netModel.postNetValue(Constants.CAR_POOL, map,
                new NetConnectionBack() {

                    @Override
                    public void onSuccess(String response) {
                        Log.e("setTripState", "" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when errorCode is missing, and the
                            // catch below then skips the refresh.
                            if (jsonObject.getString("errorCode")
                                    .equals("200")) {
                                mActivity.refreshList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("setTripState", "" + error);
                    }
                }, mContext);
    }

    private void toCallPhone(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. The new-task flag lets the context start it even when it is not an activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty number is only logged and no dialer opens; a null number would already have
        // failed in the string concatenation above...
        if (mobile.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
        } else {
            mContext.startActivity(intent);
        }
    }

    private void toSendMessage(String userId) {
        // Chat peers are addressed as "m_" followed by the member id, in a one-to-one
        // conversation.
        ChatActivity.navToChat(mContext, "m_" + userId, TIMConversationType.C2C);
    }

    private void toAudioCall(String friend, String headImageUrl) {
        // Opens the same one-to-one text chat as toSendMessage for the given member.
        ChatActivity.navToChat(mContext, "m_" + friend, TIMConversationType.C2C);
    }

    private void cancelTrip(final int position, String ID) {
        // The entry is read here, while the position still matches it, for the success callback to
        // use.
        final TongXingBean.Data item = mList.get(position);
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "CancelMyTripRelation");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("ID", ID + "");
        // Member_ID is the logged-in user from preferences, defaulting to empty, while
        // Member_Cancel_ID is the member on the cancelled row.
        params.put("Member_ID",
                SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID",
                        ""));
        params.put("Member_Cancel_ID", mList.get(position).getMember_ID());
        params.put("int_type", mList.get(position).getInt_type() + "");
        String language = mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", language + "");
        // APPType and PlantType are fixed values sent with every cancel request.
        params.put("APPType", "android");
        params.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.CAR_POOL, params,
                new NetConnectionBack() {

                    @Override
                    public void onSuccess(String response) {
                        Log.e("tag", "" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("errorCode").equals("200")) {
                                // The element captured when the request was sent is removed,
                                // wherever it now sits in the list.
                                mList.remove(item);
                                notifyDataSetChanged();
                                // After a successful cancel, the activity's mTvTongxing view is
                                // hidden.
                                mActivity.mTvTongxing.setVisibility(View.GONE);
                            }
                            // The server's "data" text is shown as a toast whether or not the
                            // cancel succeeded; if the field is missing, the JSONException is
                            // caught and only printed.
                            ToastUtils.showToast(mContext, jsonObject.getString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("tag", "" + error);
                    }
                }, mContext);
    }

    /**
     * Caches the row's child views once at inflation and is reached through the row view's tag on
     * later binds.
     */
    class ViewHolder {
        private CircleImageView imgHead;
        private ImageView imgVip;
        private AutoLinearLayout linearName;
        private TextView tvName;
        private ImageView imgGender;
        private AutoLinearLayout linearStar;
        private RatingBar ratingComment;
        private TextView tvStarNum;

        private TextView tvOrderNum;
        private TextView tvCarModel;
        private TextView tvCarNumber;

        private TextView tvStartDay;
        private TextView tvStartTime;
        private ImageView imgChengke;
        private TextView tvChengke;
        private TextView tvChengkeNum;
        private TextView tvHeavy;
        private TextView tvHeavyNum;
        private TextView tvStartPoint;
        private TextView tvEndPoint;

        private TextView tvPrice;
        private TextView tvLabel;
        private ImageView imgPhone;
        private ImageView imgAudio;
        private ImageView imgMsg;
        private TextView tvCancleTrip;
        private AutoLinearLayout linearBeCompany;
        private ImageView imgBeCompany;
        private TextView tvBeCompany;
    }
}
