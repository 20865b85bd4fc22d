/*
 * A RecyclerView adapter that lists shop accounts the user has applied to, showing each shop's
 * logo, slogan and title. The close button's label and visibility come from the item's state.
 * Tapping it opens a confirm dialog that sends one of two requests: QuitCK for state "1" or
 * RevokeApplyCK for state "0". A successful reply removes the item from the adapter's data.
 * Tapping the row itself opens the account management screen for that shop.
 */
package com.mireren.pingquan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ManageCheckAccountActivity;
import com.mireren.pingquan.moudel.AppliedShopBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.Map;

import mabeijianxi.camera.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandHasAppliedAdapter extends BaseQuickAdapter<AppliedShopBean.Data, BaseViewHolder> {

    public BrandHasAppliedAdapter(Context mContext, int layoutResId) {
        // mContext is the field inherited from BaseQuickAdapter. It is set here because convert,
        // the dialog and both requests read it to load images, read preferences and start
        // activities.
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppliedShopBean.Data item) {
        GlideUtils.loadPic(mContext, item.getSite_Logo(), (ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.tv_description, item.getSlogan() + "");
        helper.setText(R.id.tv_name, item.getSite_title());

        // "0" can be cancelled, "1" can be quit, "2" has no action
        switch (item.getInt_state()){
            // The label is written on every bind because holders are reused, and a holder may
            // carry the other state's text from an earlier row.
            case "0":
                helper.setVisible(R.id.tv_close, true);
                helper.setText(R.id.tv_close, "取消");
                break;
            case "1":
                helper.setVisible(R.id.tv_close, true);
                helper.setText(R.id.tv_close, "退出");
                break;
            case "2":
                helper.setVisible(R.id.tv_close, false);
                break;
        }
        // Any visible close button leads to the dialog. Which request runs is decided there from
        // the item's state, not here.
        helper.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeletDialog(item);
            }
        });
        helper.setOnClickListener(R.id.linear_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberid is the stored USER_ID preference, which is an empty string when no user
                // is stored. Shop_Account_ID is this item's own account id.
                mContext.startActivity(new Intent(mContext, ManageCheckAccountActivity.class)
                        .putExtra("memberid", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "") + "")
                        .putExtra("Shop_Account_ID", item.getAccount_ID() + ""));
            }
        });
    }

    private void quitCK(final AppliedShopBean.Data data) {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> parms = new HashMap<>();

        // The parameters match revokeApplyCK apart from OP. acid is the item's account, while
        // Account_ID and user_Group_ID come from Constants and name the app's own account and
        // group.
        parms.put("OP", "QuitCK");
        parms.put("acid", data.getAccount_ID() + "");
        parms.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        parms.put("user_Group_ID", Constants.GROUPID);
        parms.put("Account_ID", Constants.ACCOUNT_ID);
        // lang is "zh" only when the locale country is exactly CN. For example, zh_TW has country
        // TW and sends "en".
        parms.put("lang", "" + (mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        parms.put("APPType", "android");
        parms.put("PlantType", "0");

        model.postNetValue(Constants.WxHandle, parms, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("RevokeApplyCK", "onSuccess\n" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only errorCode "200" removes the row. The data field is toasted for any
                    // reply that parses, so a server's failure message also reaches the user. A
                    // reply missing either key throws JSONException, which is only printed.
                    if (object.getString("errorCode").equals("200")) {
                        // The captured item is removed by reference, not by position, so the right
                        // row goes even if the list shifted while the request was pending.
                        getData().remove(data);
                        notifyDataSetChanged();
                    }
                    ToastUtils.showToast(mContext, object.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Network failures are only logged; the row stays and no message is shown.
                Log.e("RevokeApplyCK", "onError\n" + error);
            }
        },mContext);
    }

    /**
     * Withdraws a pending application for state "0". The request and reply handling are the same
     * as quitCK apart from OP.
     */
    private void revokeApplyCK(final AppliedShopBean.Data data) {
        NetModelImpl model = new NetModelImpl();
        Map<String, String> parms = new HashMap<>();

        parms.put("OP", "RevokeApplyCK");
        parms.put("acid", data.getAccount_ID() + "");
        parms.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        parms.put("user_Group_ID", Constants.GROUPID);
        parms.put("Account_ID", Constants.ACCOUNT_ID);
        parms.put("lang", "" + (mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        parms.put("APPType", "android");
        parms.put("PlantType", "0");

        model.postNetValue(Constants.WxHandle, parms, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("RevokeApplyCK", "onSuccess\n" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        getData().remove(data);
                        notifyDataSetChanged();
                    }
                    ToastUtils.showToast(mContext, object.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("RevokeApplyCK", "onError\n" + error);
            }
        },mContext);
    }

    private void showDeletDialog(final AppliedShopBean.Data data) {
        final Dialog dialog = new Dialog(mContext);
        Window window = dialog.getWindow();
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        TextView hint = (TextView) window.findViewById(R.id.tv_hint);
        // Only states "1" and "0" set the hint. The close button is hidden for "2", so any other
        // state keeps whatever text dialog_update defines.
        switch (data.getInt_state()){
            case "1":
                hint.setText("确认退出吗？");
                break;
            case "0":
                hint.setText("确认取消吗？");
                break;
        }

        View confirm = window.findViewById(R.id.tv_confirm);
        View cancel = window.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so it closes whatever the
                // network outcome. The state is read again at click time to choose quitCK or
                // revokeApplyCK.
                dialog.dismiss();
                switch (data.getInt_state()){
                    case "1":
                        quitCK(data);
                        break;
                    case "0":
                        revokeApplyCK(data);
                        break;
                }
            }
        });
        dialog.show();
    }
}
