/*
 * Binds each contact row for a list of phone contacts to the server's member records. convert
 * fills in the name, avatar and row click, then picks one of three right-button states from the
 * item's registered and followed flags: unfollow, follow, or invite by SMS. Each button click
 * builds a form-encoded POST with the caller's stored USER_ID and a language flag, or opens the
 * login screen when no USER_ID is stored. A successful follow or unfollow flips the item's follow
 * flag and refreshes the list, so the next bind shows the opposite button. One progress dialog,
 * created on first use, covers every pending request.
 */
package com.mireren.pingquan.activity.brvah.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.TongXunLuBean;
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

/**
 * Rows are inflated from item_tong_xun_lu. All buttons read the signed-in user's id from SPUtils
 * key "USER_ID", where an empty string means nobody is logged in.
 */
public class TongXunLuAdapter extends BaseQuickAdapter<TongXunLuBean.Data, BaseViewHolder> {

    /**
     * Used for resources, toasts, starting activities and the progress dialog, so it must be a
     * context that can show a dialog.
     */
    private Context context;

    /**
     * Overwritten on every bind and read only within the same convert call.
     */
    private ImageView ivHeadImage;

    /**
     * Passes the row layout and backing list to BaseQuickAdapter and keeps the context for the
     * calls above.
     */
    public TongXunLuAdapter(List<TongXunLuBean.Data> list, Context context) {
        super(R.layout.item_tong_xun_lu, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TongXunLuBean.Data item) {
        // Binds one row; called for every visible item and again after each notifyDataSetChanged,
        // so each view state set here must be set on both branches.
        ivHeadImage = helper.getView(R.id.iv_head_image);
        // With a non-empty nickname the row shows it plus a second line with the contact label and
        // phone-book name. Otherwise the phone-book name moves into the name view and the second
        // line is hidden, so recycled rows never keep a stale intro.
        if(item.getNickName()!=null&&!item.getNickName().equals("")){
            helper.setVisible(R.id.tv_name_fabulous,true);
            helper.setText(R.id.tv_name_fabulous, item.getNickName());
            helper.setVisible(R.id.tv_person_intro,true);
            helper.setText(R.id.tv_person_intro, "联系人:"+item.getTelNickName());
        } else {
            helper.setVisible(R.id.tv_name_fabulous,true);
            helper.setVisible(R.id.tv_person_intro,false);
            helper.setText(R.id.tv_name_fabulous, "联系人:"+item.getTelNickName());
        }
        // getImg shortens any query after the first "&" so the avatar is requested at 100x100.
        GlideUtils.loadHead(mContext, getImg(item.getHeadimgurl()), ivHeadImage);

        // The listener is replaced on every bind, so it always uses the current item. Rows of
        // unregistered contacts ignore taps.
        helper.getView(R.id.linear_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberid is sent as a String built from the member id, so the receiving screen
                // must read a String extra.
                if (item.getBit_reg()) {
                    Intent intent = new Intent(new Intent(mContext, PersonalDetailsActivity.class));
                    intent.putExtra("memberid", "" + item.getMember_ID_reg());
                    context.startActivity(intent);
                }
            }
        });

        // 自己的条目不显示右侧按钮
        helper.setVisible(R.id.tv_right_button,
                !("" + item.getMember_ID_reg()).equals(SPUtils.getPrefString(context.getApplicationContext(), "USER_ID", "")));
        // Button state: registered and followed shows the unfollow button, registered and not
        // followed shows the follow button, and any unregistered contact gets the invite button
        // whatever its follow flag. Visibility was set above, so the user's own row is configured
        // but stays hidden.
        if (item.getBit_reg()) {
            if (item.getBit_follow()) {
                hasConcerned(helper, item);
            } else {
                hasNoConcerned(helper, item);
            }
        } else {
            inviteTongXunLu(helper, item);
        }

    }

    //邀约
    private void inviteTongXunLu(BaseViewHolder helper, final TongXunLuBean.Data item) {
        // Invite state: blue text on the invite background. The click asks the server for an
        // invitation text and the contact's number, then hands both to the SMS app.
        helper.setText(R.id.tv_right_button, "邀约");
        helper.setTextColor(R.id.tv_right_button, context.getResources().getColor(R.color.blue));
        helper.getView(R.id.tv_right_button).setBackground(context.getResources().getDrawable(R.drawable.shape_yao_yue));
        helper.getView(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("");
                Map<String, String> params = new HashMap<>();
                params.put("OP", "GetSendMessage");
                params.put("ID", item.getID() + "");
                params.put("user_Group_ID", Constants.GROUPID);
                params.put("Account_ID", Constants.ACCOUNT_ID);
                params.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
                String if_zh;
                // Only the country code is checked, so a Chinese-language locale for TW or HK
                // still sends "en".
                if (mContext.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                    if_zh = "zh";
                } else {
                    if_zh = "en";
                }
                params.put("lang", "" + if_zh);
                params.put("APPType", "android");
                params.put("PlantType", "0");
                // The progress dialog is already showing here, so the login branch dismisses it.
                if (SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "").equals("")) {
                    dismissProgressDialog();
                    //跳到登陆界面
                    SPUtils.setPrefString(mContext, "mainactivity", "1");
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));

                } else {
                    // GetSendMessage goes to Constants.USER, not to the follow endpoint used by
                    // the other two buttons.
                    OkHttpUtils.post().url(Constants.USER).params(params).build().execute(new StringCallback() {

                        @Override
                        public void onError(Request request, Exception e) {
                            dismissProgressDialog();
                            ToastUtils.showToast(context, "网络连接失败，请重试");
                            Log.e("tag", "" + e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            dismissProgressDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // errorCode is compared as a string, so a numeric 200 in the JSON
                                // still matches because getString converts it. Any other code
                                // shows the server's data text as the error message.
                                if (jsonObject.getString("errorCode").equals("200")) {

                                    // Spaces are stripped from Tel, for example "138 0000 0000"
                                    // becomes "13800000000", before it goes into the smsto: URI.
                                    // The data field becomes the message body.
                                    toShortMessage(jsonObject.getString("Tel").replace(" ", ""), jsonObject.getString("data"));

                                } else {
                                    ToastUtils.showToast(context, jsonObject.getString("data"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed JSON or a missing key is reported with the same toast
                                // as a network failure.
                                ToastUtils.showToast(context, "网络连接失败，请重试");
                            }
                        }

                    });
                }
            }
        });
    }

    //尚未关注对方
    private void hasNoConcerned(BaseViewHolder helper, final TongXunLuBean.Data item) {
        // Follow state: red "+关注" button. Sends AddAttention together with the stored username as
        // Name, which the unfollow request omits.
        helper.setText(R.id.tv_right_button, "+关注");
        helper.setTextColor(R.id.tv_right_button, context.getResources().getColor(R.color.red));
        helper.getView(R.id.tv_right_button).setBackground(context.getResources().getDrawable(R.drawable.shape_guan_zhu));
        helper.getView(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("");
                Map<String, String> params = new HashMap<>();
                params.put("OP", "AddAttention");
                params.put("Name", SPUtils.getPrefString(mContext.getApplicationContext(), "username", ""));
                params.put("Member_ID_Friend", "" + item.getMember_ID_reg());
                params.put("user_Group_ID", Constants.GROUPID);
                params.put("Account_ID", Constants.ACCOUNT_ID);
                params.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
                String if_zh;
                if (mContext.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                    if_zh = "zh";
                } else {
                    if_zh = "en";
                }
                params.put("lang", "" + if_zh);
                params.put("APPType", "android");
                params.put("PlantType", "0");
                // The dialog is shown and the parameters are built before this login check, so
                // this branch dismisses the dialog before starting the login screen. It also
                // stores "mainactivity"="1" first.
                if (SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "").equals("")) {
                    dismissProgressDialog();
                    //跳到登陆界面
                    SPUtils.setPrefString(mContext, "mainactivity", "1");
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));

                } else {
                    // Follow and unfollow both post to Constants.CONCERN; only the OP value tells
                    // them apart.
                    OkHttpUtils.post().url(Constants.CONCERN).params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // Failures here only log. Unlike the invite button, no toast is shown,
                            // and a non-200 reply leaves the button unchanged.
                            dismissProgressDialog();
                            Log.e("tag", "" + e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            dismissProgressDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("errorCode").equals("200")) {
                                    helper.setText(R.id.tv_right_button, "已关注");
                                    helper.setTextColor(R.id.tv_right_button, context.getResources().getColor(R.color.gray));
                                    helper.getView(R.id.tv_right_button).setBackground(context.getResources().getDrawable(R.drawable.shape_yi_guan_zhu));
                                    // The button is styled at once, but notifyDataSetChanged
                                    // rebinds every row. On the next convert the updated flag
                                    // sends this item to hasConcerned, which also swaps in the
                                    // unfollow click listener.
                                    item.setBit_follow(true);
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

    //已关注对方
    private void hasConcerned(BaseViewHolder helper, final TongXunLuBean.Data item) {
        // Unfollow state: gray "已关注" button whose click sends DelAttention for the same friend id.
        helper.setText(R.id.tv_right_button, "已关注");
        helper.setTextColor(R.id.tv_right_button, context.getResources().getColor(R.color.gray));
        helper.getView(R.id.tv_right_button).setBackground(context.getResources().getDrawable(R.drawable.shape_yi_guan_zhu));
        helper.getView(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("");
                Map<String, String> params = new HashMap<>();
                params.put("OP", "DelAttention");
                params.put("Member_ID_Friend", "" + item.getMember_ID_reg());
                params.put("user_Group_ID", Constants.GROUPID);
                params.put("Account_ID", Constants.ACCOUNT_ID);
                params.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
                String if_zh;
                if (mContext.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                    if_zh = "zh";
                } else {
                    if_zh = "en";
                }
                params.put("lang", "" + if_zh);
                params.put("APPType", "android");
                params.put("PlantType", "0");
                if (SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "").equals("")) {
                    dismissProgressDialog();
                    //跳到登陆界面
                    SPUtils.setPrefString(mContext, "mainactivity", "1");
                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));

                } else {
                    OkHttpUtils.post().url(Constants.CONCERN).params(params).build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            dismissProgressDialog();
                            Log.e("tag", "" + e.toString());
                        }

                        @Override
                        public void onResponse(String response) {

                            dismissProgressDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Mirror of the follow success path: on a 200 reply the flag is
                                // cleared and the rebind returns the row to hasNoConcerned.
                                if (jsonObject.getString("errorCode").equals("200")) {
                                    helper.setText(R.id.tv_right_button, "+关注");
                                    helper.setTextColor(R.id.tv_right_button, context.getResources().getColor(R.color.red));
                                    helper.getView(R.id.tv_right_button).setBackground(context.getResources().getDrawable(R.drawable.shape_guan_zhu));
                                    item.setBit_follow(false);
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
     * Cuts the URL at the first "&" and appends fixed size parameters. For example
     * "x.jpg?id=5&w=640" becomes "x.jpg?id=5&width=100&height=100". A URL without "&" is returned
     * unchanged.
     */
    private String getImg(String str) {
        String s;
        if (str.contains("&")) {
            String[] split = str.split("\\&");
            s = split[0] + "&width=100&height=100";
        } else {
            s = str;
        }
        return s;
    }


    /**
     * The smsto: intent is built first, but it is only started when the number is non-empty. An
     * empty number logs and toasts instead.
     */
    private void toShortMessage(String phonenum, String drgest_msg) {
        Uri uri = Uri.parse("smsto:" + phonenum);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", drgest_msg);
        // 如果电话号码能获取到，才能跳转到短信应用，否则不跳转
        if (phonenum != null && !phonenum.equals("")) {
            context.startActivity(intent);
        } else {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(context, "用户预留手机号无效");
        }
    }

    /**
     * Created lazily and reused for every request of this adapter. It is never set back to null.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The style, message and cancel rules are reapplied on every show. Back can cancel the dialog,
     * but a tap outside cannot; the request keeps running either way.
     */
    private void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }

        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * 取消提示对话框
     */
    private void dismissProgressDialog() {
        // This is a no-op when no dialog was ever created, so it is safe to call on every callback
        // path.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}
