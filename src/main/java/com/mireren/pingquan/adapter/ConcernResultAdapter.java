/*
 * A ListView adapter that shows searched members, each row with a follow toggle. getView binds a
 * row through a cached ViewHolder and hides the toggle when the constructor flag is false or the
 * row is the logged-in user. A toggle click sends AddAttention or DelAttention to
 * Constants.CONCERN, choosing by the entry's isAttention value. With no stored user, it opens the
 * login screen instead. A 200 reply updates isAttention in the caller's list, restyles the button
 * and rebinds all rows. A row click opens that member's personal details.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.ConcernSearchBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConcernResultAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, not a copy. Follow states are written back into it, and
     * the caller must call notifyDataSetChanged after changing it.
     */
    private final ArrayList<ConcernSearchBean.Data> mList;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Sets whether follow buttons appear at all. The current user's own row hides the button
     * regardless.
     */
    private final boolean mIsVisible;

    public ConcernResultAdapter(Context context, ArrayList<ConcernSearchBean.Data> resultList, boolean isVisible) {
        mContext = context;
        mList = resultList;
        mInflater = LayoutInflater.from(context);
        mIsVisible = isVisible;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Entries are not exposed through getItem or getItemId. Row data is reachable only through the
     * list given to the constructor.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ConcernResultAdapter.ViewHolder holder;
        // A row view is inflated and its child views are looked up only once, then kept in the
        // tag. The holder is reused when the ListView passes the row back as convertView.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.recycler_item_concern_result, null);
            holder = new ConcernResultAdapter.ViewHolder();
            holder.ivHeadImage = (ImageView) convertView.findViewById(R.id.iv_head_image);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name_fabulous);
            holder.tvPersonIntro = (TextView) convertView.findViewById(R.id.tv_person_intro);
            holder.tvMsgNum = (TextView) convertView.findViewById(R.id.tv_msg_num);
            holder.tvRemarkName = (TextView) convertView.findViewById(R.id.tv_remark_name);
            holder.imgVip = (ImageView) convertView.findViewById(R.id.img_vip);
            holder.tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.tvConcern = (TextView) convertView.findViewById(R.id.tv_concern);
            holder.layout = convertView.findViewById(R.id.linear_list);
            convertView.setTag(holder);
            // AutoUtils scales only freshly inflated rows; recycled rows were scaled when first
            // created.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ConcernResultAdapter.ViewHolder) convertView.getTag();
        }
        // A new listener is attached on every bind so it captures this call's position, not one
        // from an earlier use of the recycled view.
        holder.layout.setOnClickListener(new View.OnClickListener() {   // item 的点击事件
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(new Intent(mContext, PersonalDetailsActivity.class));
                intent.putExtra("memberid", mList.get(position).getID() + "");
                mContext.startActivity(intent);
            }
        });
        final ConcernSearchBean.Data tempBean = mList.get(position);
        GlideUtils.loadHead(mContext, tempBean.getHeadimgurl(), holder.ivHeadImage);
        holder.tvName.setText(tempBean.getRealName());
        // Both null and empty job text hide the intro line instead of showing a blank one.
        if (tempBean.getJob_business() == null || tempBean.getJob_business().equals("")) {
            holder.tvPersonIntro.setVisibility(View.GONE);
        } else {
            holder.tvPersonIntro.setVisibility(View.VISIBLE);
            holder.tvPersonIntro.setText(tempBean.getJob_business() + "");
        }
        holder.tvConcern.setVisibility(View.VISIBLE);
        Log.e("att", tempBean.getRealName() + "\t" + tempBean.getIsAttention());
        if (mIsVisible) {
            holder.tvConcern.setVisibility(View.VISIBLE);
            // A value above zero shows the followed text in gray on btn_shapeff1. Zero shows the
            // follow text in the title colour on btn_shapeee.
            if (tempBean.getIsAttention() > 0) {
                holder.tvConcern.setText(mContext.getResources().getText(R.string.yiguanzhu));
                holder.tvConcern.setTextColor(mContext.getResources().getColor(R.color.gray));
                holder.tvConcern.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_shapeff1));
            } else {
                holder.tvConcern.setText(mContext.getResources().getText(R.string.jiaguanzhu));
                holder.tvConcern.setTextColor(mContext.getResources().getColor(R.color.titlebackground));
                holder.tvConcern.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_shapeee));
            }
        } else {
            holder.tvConcern.setVisibility(View.GONE);
        }

        // A user cannot follow themselves, so the button is hidden on their own row. Any other row
        // shows it only when mIsVisible is true.
        if (("" + tempBean.getID()).equals(SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""))) {
            holder.tvConcern.setVisibility(View.GONE);
        } else {
            holder.tvConcern.setVisibility(mIsVisible ? View.VISIBLE : View.GONE);
        }
        // 认证类型和创客分类
        if (tempBean.getBit_auth()) {
            holder.imgVip.setVisibility(View.VISIBLE);
            // The badge image is loaded from the member's own icon URL, so it can differ between
            // verified members.
            GlideUtils.loadPic(mContext, tempBean.getIcon(), holder.imgVip);

            // A null or empty class name hides the label.
            if (tempBean.getClass_Name() != null && !tempBean.getClass_Name().equals("")) {
                Log.e("TAG", tempBean.getClass_Name());
                holder.tvClassName.setText(tempBean.getClass_Name());
                holder.tvClassName.setVisibility(View.VISIBLE);
            } else {
                holder.tvClassName.setVisibility(View.GONE);
            }
        } else {
            holder.imgVip.setVisibility(View.GONE);
            holder.tvClassName.setVisibility(View.GONE);
        }
        // 点击关注
        final ConcernResultAdapter.ViewHolder finalHolder = holder;
        // This listener reads the list entry at click time, so a change saved by an earlier
        // successful click is seen by the next one.
        holder.tvConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> parms = new HashMap<String, String>();
                // adding is true only when isAttention is exactly 0. For example, a value of 2
                // shows the followed style, a click sends DelAttention, and success stores 0.
                final boolean adding = mList.get(position).getIsAttention() == 0;
                if (adding) {
                    // Name, taken from the stored username, is sent only when adding a follow.
                    parms.put("Name", SPUtils.getPrefString(mContext.getApplicationContext(), "username", ""));
                    parms.put("OP", "AddAttention");
                } else {
                    parms.put("OP", "DelAttention");
                }
                // tempBean is the same entry as mList.get(position), captured at bind time.
                parms.put("Member_ID_Friend", "" + tempBean.getID());
                parms.put("user_Group_ID", Constants.GROUPID);
                parms.put("Account_ID", Constants.ACCOUNT_ID);
                parms.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
                parms.put("lang", "" + (mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
                parms.put("APPType", "android");
                parms.put("PlantType", "0");
                // With no stored USER_ID, nothing is sent. The mainactivity preference is set to
                // "1" and the login screen opens, and the parameters built above go unused.
                if (SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mContext, "mainactivity", "1");
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                } else {
                    OkHttpUtils
                            .post()
                            .url(Constants.CONCERN)
                            .params(parms)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    // Network errors are only logged. The entry and the button
                                    // keep their previous state.
                                    Log.e("tag", "" + e.toString());
                                }

                                @Override
                                public void onResponse(String s) {
                                    try {
                                        // A reply that parses but is not 200 leaves the list and
                                        // button unchanged and shows nothing to the user.
                                        JSONObject object = new JSONObject(s);
                                        // On success the local follow count is set to what the
                                        // sent OP asked for and the button is restyled at once.
                                        // finalHolder may belong to another position by then, so
                                        // notifyDataSetChanged rebinds every row from the list.
                                        if (object.getString("errorCode").equals("200")) {
                                            if (!adding) {
                                                mList.get(position).setIsAttention(0);
                                                finalHolder.tvConcern.setText(mContext.getResources().getText(R.string.jiaguanzhu));
                                                finalHolder.tvConcern.setTextColor(mContext.getResources().getColor(R.color.titlebackground));
                                                finalHolder.tvConcern.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_shapeee));
                                            } else {
                                                mList.get(position).setIsAttention(1);
                                                finalHolder.tvConcern.setText(mContext.getResources().getText(R.string.yiguanzhu));
                                                finalHolder.tvConcern.setTextColor(mContext.getResources().getColor(R.color.gray));
                                                finalHolder.tvConcern.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_shapeff1));
                                            }
                                            notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView ivHeadImage;
        private TextView tvName;
        private TextView tvRemarkName;
        private TextView tvPersonIntro;
        private TextView tvMsgNum;
        private ImageView imgVip;
        private TextView tvClassName;
        private TextView tvConcern;
        private View layout;
    }
}
