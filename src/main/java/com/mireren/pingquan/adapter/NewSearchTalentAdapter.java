/*
 * Binds each person in a search result to a row with a head image, name, optional job line, an
 * auth badge with class label, and a follow button, and handles taps on the row and on that
 * button. A row tap opens the person's details screen with their ID. A button tap sends an
 * add-follow or remove-follow request to the CONCERN endpoint using the stored user ID, or opens
 * login when no user ID is stored. A successful reply flips the item's IsAttention field and
 * redraws the button, so the data item is the state shared between binding and the reply handler.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.ConcernSearchBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSearchTalentAdapter extends BaseMultiItemQuickAdapter<ConcernSearchBean.Data, BaseViewHolder> {
    private boolean mIsVisible = true;
    public NewSearchTalentAdapter(List<ConcernSearchBean.Data> datas) {
        super(datas);
        // Registers the result row layout under item type 0, the only type this adapter knows.
        addItemType(0, R.layout.recycler_item_concern_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConcernSearchBean.Data item) {
        GlideUtils.loadHead(mContext, item.getHeadimgurl(), (ImageView) helper.getView(R.id.iv_head_image));
        helper.setText(R.id.tv_name_fabulous, item.getRealName());
        // A null or empty job text hides the intro line instead of showing a blank one.
        if (item.getJob_business()!= null&&!item.getJob_business().equals("")){
            helper.setVisible(R.id.tv_person_intro,true);
            helper.setText(R.id.tv_person_intro,item.getJob_business()+"");
        }else {
            helper.setVisible(R.id.tv_person_intro,false);
        }
        helper.setVisible(R.id.tv_concern, true);
        Log.e("att",item.getRealName()+"\t"+item.getIsAttention());
        // The button style follows IsAttention: any value above zero shows the followed label in
        // gray, and zero or below shows the follow label in the title color.
        if (mIsVisible) {
            helper.setVisible(R.id.tv_concern,true);
            if (item.getIsAttention() > 0) {
                helper.setText(R.id.tv_concern, "已关注");
                helper.setTextColor(R.id.tv_concern, mContext.getResources().getColor(R.color.gray));
                helper.setBackgroundRes(R.id.tv_concern,R.drawable.btn_shapeff1);
            } else {
                helper.setText(R.id.tv_concern, "+关注");
                helper.setTextColor(R.id.tv_concern, mContext.getResources().getColor(R.color.titlebackground));
                helper.setBackgroundRes(R.id.tv_concern,R.drawable.btn_shapeee);
            }
        }else {
            helper.setVisible(R.id.tv_concern,false);
        }

        // This check runs last, so it decides the button's final visibility: hidden on the row
        // whose ID, as text, equals the stored USER_ID, and shown on every other row.
        if (((item.getID()+"").equals(SPUtils.getPrefString(mContext.getApplicationContext(),"USER_ID",""))))
            helper.setVisible(R.id.tv_concern,false);
        else
            helper.setVisible(R.id.tv_concern,true);
        // The badge and class label appear only for authenticated members, and the badge image is
        // loaded from the item's icon URL.
        if (!item.getBit_auth()) {
            helper.setVisible(R.id.img_vip, false);
            helper.setVisible(R.id.tv_class_name, false);
        } else{
            helper.setVisible(R.id.img_vip, true);
            GlideUtils.loadPic(mContext, item.getIcon(), (ImageView) helper.getView(R.id.img_vip));
            // A null or empty class name hides the label.
            if (item.getClass_Name() != null && !item.getClass_Name().equals("")) {
                helper.setText(R.id.tv_class_name, item.getClass_Name());
                helper.setVisible(R.id.tv_class_name, true);
            } else
                helper.setVisible(R.id.tv_class_name, false);
        }
        helper.setOnClickListener(R.id.linear_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen receives the member ID as a string under the memberid key.
                Intent intent=new Intent(new Intent(mContext,PersonalDetailsActivity.class));
                intent.putExtra("memberid", item.getID() + "");
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.tv_concern, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                // The request type is chosen from IsAttention at tap time: 0 sends AddAttention
                // along with the stored username, and any other value sends DelAttention. The flag
                // is final so the reply handler applies the result that matches the request it
                // sent.
                final boolean adding = item.getIsAttention() == 0;
                if (adding)
                {
                    params.put("Name", SPUtils.getPrefString(mContext.getApplicationContext(), "username", ""));
                    params.put("OP", "AddAttention");
                }
                else
                {
                    params.put("OP", "DelAttention");
                }
                    params.put("Member_ID_Friend", item.getID()+"");
                params.put("user_Group_ID", Constants.GROUPID);
                params.put("Account_ID", Constants.ACCOUNT_ID);
                    params.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
                // Country CN yields zh (the char 'z' joined to the string "h"), and any other
                // country yields en; for example, a US locale sends en.
                String lang = "" + (mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? 'z' + "h" : "en");
                params.put("lang", lang + "");
                params.put("APPType", "android");
                params.put("PlantType","0");
                    // Without a stored USER_ID, no request is sent and the login screen opens
                    // instead; the params built above are then dropped.
                    if (SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "").equals("")) {
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        OkHttpUtils.post().url(Constants.CONCERN).params(params).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // On network failure only a retry toast is shown; IsAttention and
                                // the button stay as they were.
                                ToastUtils.showToast(mContext,"请求失败，请重试");
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // Only errorCode 200 changes state. Any other code leaves the
                                    // item unchanged with no message, and a reply that is not JSON
                                    // or lacks errorCode ends in the catch below.
                                    if (object.getString("errorCode").equals("200")) {
                                        // The new state follows the OP that was sent, so each
                                        // reply sets the state its own request asked for.
                                        if (!adding) {
                                            item.setIsAttention(0);
                                            helper.setText(R.id.tv_concern, "+关注");
                                            helper.setTextColor(R.id.tv_concern, mContext.getResources().getColor(R.color.titlebackground));
                                            helper.setBackgroundRes(R.id.tv_concern,R.drawable.btn_shapeee);
                                            ToastUtils.showToast(mContext,"已取消关注");
                                        } else {
                                            item.setIsAttention(1);
                                            helper.setText(R.id.tv_concern, "已关注");
                                            helper.setTextColor(R.id.tv_concern, mContext.getResources().getColor(R.color.gray));
                                            helper.setBackgroundRes(R.id.tv_concern,R.drawable.btn_shapeff1);
                                            ToastUtils.showToast(mContext,"关注成功");
                                        }
                                        // Rebinding every row makes convert redraw each button
                                        // from the item fields just updated.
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
    }

    /**
     * Replaces the context used for resources, image loading, preferences and starting screens in
     * every later bind and tap.
     */
    public void setContext(Context context){
        mContext =context;
    }
}
