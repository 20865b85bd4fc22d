/*
 * Receives push-service broadcasts and routes them by intent action. Registration and
 * custom-message broadcasts are only logged. A received notification posts an AnyEventType to the
 * default EventBus and may open the trip list. An opened notification launches a screen chosen
 * from its payload. Both routing paths parse the EXTRA_EXTRA string as a JSON object, switch on
 * its string field "SendType", and most branches pass the "data" field on as the target id; every
 * launch comes from a receiver context, so each Intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.mireren.pingquan.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.activity.AuditingActivity;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.LikeMePeopleActivity;
import com.mireren.pingquan.activity.MessageListActivity;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.activity.ResumerListActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.carpool.HistoryCarPoolActivity;
import com.mireren.pingquan.activity.carpool.MyTripListActivity;
import com.mireren.pingquan.activity.enterpriseactivity.AuthInfoActivity;
import com.mireren.pingquan.activity.newratail.GroupPurchaseOrderDetailActivity;
import com.mireren.pingquan.activity.shop.BusinessOrderDetailActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.activity.shop.ShopOrderDetailActivity;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "PushBroadcastReceiver";
    /**
     * Fetched once, on the first broadcast this instance handles, and kept for later calls on the
     * same instance.
     */
    private NotificationManager notificationManager;
    private String mChannelOneId;
    private boolean flagOne = true;
    private List<String> mCchannelTwo = new ArrayList<String>();
    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The extras are handed unchanged to the routing helpers, which read the JSON payload from
        // them.
        Bundle bundle = intent.getExtras();
        // The constant is the receiver of equals, so a broadcast with no action matches no branch
        // and does nothing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.e(TAG, "onReceive: JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "onReceive: 接收自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "onReceive: 通知");
            // Posted before the payload is parsed, so subscribers hear of every arriving
            // notification even when its JSON is malformed.
            EventBus.getDefault().post(new AnyEventType("jiguang", true));
            // On arrival only trip types 41 to 44 open a screen; all other SendType values are
            // left for the tap.
            toActivity1(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // A tap on the notification uses the full SendType table below.
            toActivity(context, bundle);
        }
    }


    /**
     * Each case reads the JSON fields it needs before it calls startActivity. A missing
     * "SendType", "data", "url" or "SubType" therefore throws JSONException, which the catch below
     * prints, and no screen starts.
     */
    private void toActivity(Context context, Bundle bundle) {
        String extras1 = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String data = "";

        try {
            JSONObject object = new JSONObject(extras1);
            Log.e(TAG, object.toString() + "\t" + extras1);
            // Values with no case, as well as "0", "50" and the default, start nothing. Types 20
            // and 21 share one target, as do 41 to 44, 45 and 46, and 51 to 54.
            switch (object.getString("SendType")) {
                case "20"://信息拉起详情
                case "21"://话题拉起话题详情
                    Intent intent = new Intent(context, ContentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Prefixing "" makes the extra a String, so ContentActivity receives the id as
                    // text.
                    intent.putExtra("id", "" + object.getString("data"));
                    context.startActivity(intent);
                    break;
                case "22"://聊天
                    Intent intent1 = new Intent(context, MyFansActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    data = "0";
                    if (data.equals("1")) {
                        intent1.putExtra("Account_ID", "" + object.getString("Account_ID"));
                        intent1.putExtra("user_Group_ID", "" + object.getString("user_Group_ID"));
                    }
                    context.startActivity(intent1);
                    break;
                case "25"://详情
                    String urlReceiver = object.getString("url");
                    String srUrl = "http://" + urlReceiver;
                    context.startActivity(new Intent(context, ShopGoodsWebActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("GOODS_SHOP_URL", "" + srUrl)
                            .putExtra("AD_ARTICLE_ID", "" + object.getString("data"))
                            .putExtra("WEB_TITLE", ""));
                    break;
                case "26"://审核
                    Intent intentauditing = new Intent(context, AuditingActivity.class);
                    intentauditing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    data = "0";
                    if (data.equals("1")) {
                        intentauditing.putExtra("Account_ID", "" + object.getString("Account_ID"));
                        intentauditing.putExtra("user_Group_ID", "" + object.getString("user_Group_ID"));
                    }
                    context.startActivity(intentauditing);
                    break;
                case "28"://企业所有者认证
                    Intent intentAuth = new Intent(context, AuthInfoActivity.class);
                    intentAuth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentAuth);
                    break;
                case "29"://简历
                    Intent intentResume = new Intent(context, ResumerListActivity.class);
                    intentResume.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentResume);
                    break;
                case "30"://喜欢
                    // The raw text is checked first so that a payload without a SubType key skips
                    // getString, which would otherwise throw.
                    if (extras1.contains("SubType")) {
                        // SubType "1" opens the list of people who liked the user, using the
                        // USER_ID from preferences. The break inside this block leaves the switch.
                        // Any other SubType falls through to the personal details page for the
                        // member id in "data".
                        if (object.getString("SubType").equals("1")) {
                            Intent intentlike = new Intent(context, LikeMePeopleActivity.class);
                            intentlike.putExtra("USER_ID", "" + SPUtils.getPrefString(context.getApplicationContext(), "USER_ID", ""));
                            intentlike.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentlike);
                            break;
                        }
                    }
                    Intent intent2 = new Intent(context, PersonalDetailsActivity.class);
                    intent2.putExtra("memberid", "" + object.getString("data"));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    break;
                case "40"://身份认证消息
                    // The flag is written before NewMainActivity is started, so the new activity
                    // can already read "rgcheck" as "1".
                    SPUtils.setPrefString(context, "rgcheck", "1");
                    Intent intentmain = new Intent(context, NewMainActivity.class);
                    intentmain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentmain);
                    break;
                case "41"://提醒你去发布或找顺风车
                case "42"://有人向你求顺风车
                case "43"://有人向你登记顺风车
                case "44"://有人为你安排了顺风车
                    // All four ride-sharing types lead to the same trip list, with no extras.
                    Intent intentRideSharing = new Intent(context, MyTripListActivity.class);
                    intentRideSharing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentRideSharing);
                    break;
                case "45"://有人向你发起合乘
                case "46"://有人向你回应合乘请求
                    Intent intentRideSharingCar = new Intent(context, HistoryCarPoolActivity.class);
                    intentRideSharingCar.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentRideSharingCar);
                    break;
                case "50"://企业商城token消息
                    break;
                case "51"://商家发货后提醒买家支付
                    // For types 51 to 54 the current account id comes from preferences as an int
                    // and is 0 when nothing is stored. The order id is taken from "data" under the
                    // key "ID".
                    int account_id2 = SPUtils.getPrefInt(context, "Account_ID_Current", 0);
                    Intent intent3 = new Intent(context, GroupPurchaseOrderDetailActivity.class);
                    intent3.putExtra("Account_ID_Current", account_id2);
                    intent3.putExtra("ID", object.getString("data"));
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent3);
                    break;
                case "52"://买家付款后提醒商家发货
                    int account_id3 = SPUtils.getPrefInt(context, "Account_ID_Current", 0);
                    Intent intent4 = new Intent(context, GroupPurchaseOrderDetailActivity.class);
                    intent4.putExtra("Account_ID_Current", account_id3);
                    intent4.putExtra("ID", object.getString("data"));
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent4);
                    break;
                case "53"://商家发货后提醒买家确认收货
                    int account_id6 = SPUtils.getPrefInt(context, "Account_ID_Current", 0);
                    Intent intent7 = new Intent(context, GroupPurchaseOrderDetailActivity.class);
                    intent7.putExtra("Account_ID_Current", account_id6);
                    intent7.putExtra("ID", object.getString("data"));
                    intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent7);
                    break;
                case "54"://买家确认收货后提醒商家评价
                    int account_id4 = SPUtils.getPrefInt(context, "Account_ID_Current", 0);
                    Intent intent5 = new Intent(context, GroupPurchaseOrderDetailActivity.class);
                    intent5.putExtra("Account_ID_Current", account_id4);
                    intent5.putExtra("ID", object.getString("data"));
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent5);
                    break;
                case "71":
                    // Type 71 opens the business-side order detail and type 72 opens the shop-side
                    // one. Both receive the order id from "data" under "orderID".
                    Intent in = new Intent(context, BusinessOrderDetailActivity.class);
                    in.putExtra("orderID", object.getString("data"));
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                    break;
                case "72":
                    Intent o = new Intent(context, ShopOrderDetailActivity.class);
                    o.putExtra("orderID", object.getString("data"));
                    o.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(o);
                    break;
                case "74":
                    // The intent is built inside ShopDetailActivity.start. The new-task flag is
                    // passed because the context belongs to a receiver, not an activity.
                    ShopDetailActivity.start(context, object.getString("data"), null, Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "-1":
                    Intent intentMessage = new Intent(context, MessageListActivity.class);
                    intentMessage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentMessage);
                    break;
                case "0":
                    break;
                default:
                    break;
            }


        } catch (JSONException e) {
            // JSON errors are only printed, so a bad payload ends the tap silently, with no screen
            // and no retry.
            e.printStackTrace();
        }
    }

    /**
     * This handles notifications as they arrive rather than when they are tapped. It parses the
     * payload the same way as toActivity but acts only on SendType 41 to 44, opening the trip list
     * at once. Other types, including ones toActivity handles, do nothing here because the switch
     * has no default.
     */
    private void toActivity1(Context context, Bundle bundle) {
        String extras1 = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject object = new JSONObject(extras1);
            Log.e(TAG, object.toString() + "\t" + extras1);
            switch (object.getString("SendType")) {
                case "41"://提醒你去发布或找顺风车
                case "42"://有人向你求顺风车
                case "43"://有人向你登记顺风车
                case "44"://有人为你安排了顺风车
                    Intent intentRideSharing = new Intent(context, MyTripListActivity.class);
                    intentRideSharing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentRideSharing);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理自定义传输消息的方法
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // It reads the title, message, notification type and content type from the bundle and only
        // logs them. Any missing extra appears in the log as the text "null", because string
        // concatenation renders null that way.
        String string = bundle.toString();
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String messages = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String notitype = bundle.getString(JPushInterface.EXTRA_NOTI_TYPE);
        String contenttype = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
        Log.e(TAG, "processCustomMessage: " + "title__" + title + "__message__" + messages + "__notitype__" + notitype + "__contenttype__" + contenttype);

    }


    /**
     * 处理透传过来自定义消息的方法
     */
    private void processCustomNotification(Context context, Bundle bundle) {
        // For SendType 20 or 21 it opens ContentActivity with "data" as the id. It then reads
        // "url" for every type. When "url" is missing, the JSONException is caught after any
        // ContentActivity launch has already happened.
        String string = bundle.toString();
        String extras1 = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject object = new JSONObject(extras1);
            Intent intent = new Intent();
            switch (object.getString("SendType")) {
                case "20":
                case "21":
                    intent.setClass(context, ContentActivity.class);
                    intent.putExtra("id", "" + object.getString("data"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "22":
                    break;
            }
            String url = object.getString("url");
            // Every backslash is removed, so an escaped url such as "a\/b" becomes "a/b".
            url = url.replace("\\", "");

            Log.e(TAG, "processCustomNotification: _______________" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try/catch, so the raw payload is logged even when parsing failed.
        Log.e(TAG, "processCustomNotifation: " + extras1);

    }

    /**
     * Returns the first token of the first "|"-separated entry, cut at the first "&". For example,
     * "p.jpg&w=2|q.jpg" gives "p.jpg", and input with neither separator comes back whole. The
     * argument must be non-null, because split is called on it directly.
     */
    private String getVideoImg(String imgs) {
        // The pipe is escaped because split takes a regular expression, and a bare | there would
        // mean alternation rather than a literal character.
        String[] split = imgs.split("\\|");

        String[] split1 = split[0].split("&");
        return split1[0];
    }
}
