/*
 * Builds a dropdown menu for a chat with one other member by inflating a layout and wiring its
 * seven buttons in the constructor. The buttons open another screen with the member's details as
 * extras, post a follow or blacklist request through OkHttpUtils, or ask the DiaoYong callback to
 * clear the history. Most of them then dismiss the popup. showPopupWindow shows the popup under an
 * anchor view, or hides it if it is already showing.
 */
package com.mireren.pingquan.huanxin.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.MyCitiesActivity;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.huanxin.inter.DiaoYong;
import com.mireren.pingquan.huanxin.ui.ModifyRemarksActivity;
import com.mireren.pingquan.huanxin.ui.MyGroupBuildActivity;
import com.mireren.pingquan.huanxin.ui.WebViewActivity;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

public class PopWindowChatFragment extends PopupWindow {

    /**
     * Holds the inflated menu layout, whose child views get their click listeners in the
     * constructor.
     */
    private View conentView;

    /**
     * Every listener closes over these final parameters, so the member id, name and image URL stay
     * fixed for the popup's lifetime. The context must be an Activity because its window manager
     * supplies the screen size.
     */
    public PopWindowChatFragment(final Activity context, final String memberId, final String name, final String hisImgeUrl, final DiaoYong diaoyong) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_window_chatfragment, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        // The popup width is half the display width minus 65 pixels; for example, a
        // 1080-pixel-wide display gives 1080 / 2 - 65 = 475.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(w / 2 - 65);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with setFocusable and the background drawable set below, this lets a touch
        // outside the popup or the back key close it.
        this.setOutsideTouchable(true);
        this.update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        conentView.findViewById(R.id.his_dynamic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals("1")) {
                    Intent intentMyInfo = new Intent(new Intent(context, MyCitiesActivity.class));
                    intentMyInfo.putExtra("userId", memberId);
                    intentMyInfo.putExtra("nickname", name);
                    intentMyInfo.putExtra("head_img", hisImgeUrl);
                    context.startActivity(intentMyInfo);
                    dismiss();
                } else {
                    // Only the member id is passed here, under the key "memberid".
                    Intent intentMyInfo = new Intent(new Intent(context, PersonalDetailsActivity.class));
                    intentMyInfo.putExtra("memberid", memberId);
                    context.startActivity(intentMyInfo);
                    dismiss();
                }


            }
        });
        conentView.findViewById(R.id.modify_remarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("修改备注", "");
                Intent intentModify = new Intent(new Intent(context, ModifyRemarksActivity.class));
                // The extra key is spelled "merber_friend_ID", and the receiving screen has to
                // read that exact key.
                intentModify.putExtra("merber_friend_ID", memberId);
                context.startActivity(intentModify);
                dismiss();
            }
        });
        conentView.findViewById(R.id.add_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts to Constants.LIVEURL. The current user's id and name come from shared
                // preferences with an empty-string default, so if nothing is stored, empty values
                // are sent instead of an error. lang is "zh" only when the locale country is
                // exactly "CN"; for example, a zh_TW locale sends "en".
                OkHttpUtils.post().addParams("OP", "AddAttention")
                        .addParams("user_Group_ID", Constants.GROUPID)
                        .addParams("Account_ID", Constants.ACCOUNT_ID)
                        .addParams("Member_ID", SPUtils.getPrefString(context, "USER_ID", ""))
                        .addParams("Member_ID_Friend", memberId)
                        .addParams("Name", SPUtils.getPrefString(context, "username", ""))
                        .addParams("lang", "" + (context.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                        .addParams("APPType", "android").addParams("PlantType", "0").url(Constants.LIVEURL).build()
                        .execute(new StatusCallBack() {
                            @Override
                            public void onResponse(Status status) {
                                // The popup closes only when the follow request gets a response;
                                // on error it stays open and a message is shown.
                                dismiss();
                                // 关注
                                Toast.makeText(context, context.getString(R.string.focus_on_success), Toast.LENGTH_SHORT).show();
                            }

                            // A failed follow shows a short message.
                            @Override
                            public void onError(Request request, Exception e) {
                                Toast.makeText(context, "Request failed", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        conentView.findViewById(R.id.Initiate_group_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this member to the group-building screen under "currentMemberId" and
                // "currentMemberName".
                context.startActivity(new Intent(context, MyGroupBuildActivity.class).putExtra("currentMemberId", memberId).putExtra("currentMemberName", name));
                dismiss();
            }
        });
        conentView.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing is left to the callback given to the constructor; this class holds no
                // chat data of its own.
                diaoyong.clearHistory();
                dismiss();
            }
        });
        conentView.findViewById(R.id.add_black_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("黑名单", memberId + "");
                Log.e("黑名单", SPUtils.getPrefString(context, "USER_ID", "") + "");
                // Unlike the follow request, this posts to Constants.URL, and
                // Member_Friend_Request_ID is always "0".
                OkHttpUtils.post().addParams("OP", "BlacklistFriend")
                        .addParams("user_Group_ID", Constants.GROUPID)
                        .addParams("Account_ID", Constants.ACCOUNT_ID)
                        .addParams("Member_ID", SPUtils.getPrefString(context, "USER_ID", ""))
                        .addParams("Member_Friend_ID", memberId)
                        .addParams("Member_Friend_Request_ID", "0")
                        .addParams("lang", "" + (context.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"))
                        .addParams("APPType", "android").addParams("PlantType", "0").url(Constants.URL).build()
                        .execute(new StatusCallBack() {

                            @Override
                            public void onResponse(Status status) {
                                dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.Move_into_the_blacklist_new), Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onError(Request request, Exception e) {
                                Toast.makeText(context, "Request failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                // Closes the popup as soon as the request is queued, without waiting for the
                // response.
                dismiss();

            }


        });
        conentView.findViewById(R.id.Complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the web page screen with no extras, so the member id is not passed on.
                context.startActivity(new Intent(context, WebViewActivity.class));
                dismiss();
            }
        });
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: calling it while the popup is showing closes the popup instead of
        // showing it again.
        if (!this.isShowing()) {
            // Anchors the popup below parent with no horizontal shift and 50 pixels up, so it
            // overlaps the bottom of the anchor.
            this.showAsDropDown(parent, 0, -50);
        } else {
            this.dismiss();
        }
    }
}
