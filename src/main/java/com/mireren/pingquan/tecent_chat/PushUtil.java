/*
 * Posts system notifications for incoming chat messages when the chat screen is not in front. One
 * eager instance registers itself with MessageEvent in its constructor, and each TIMMessage handed
 * to update goes to PushNotify. PushNotify drops unwanted messages, then posts a member-info
 * request to look up the sender's nickname. The notification is built and posted only in that
 * request's success callback. The static mcontext holds whatever context the latest getInstance
 * call passed, and the static pushNum counts posted notifications for the badge until resetPushNum
 * clears it.
 */
package com.mireren.pingquan.tecent_chat;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.tecent_chat.event.MessageEvent;
import com.mireren.pingquan.utils.BadgeUtil;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.moudel.MemberInfo;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class PushUtil implements Observer {

    private static final String TAG = "PushUtil";

    /**
     * Created when the class is initialised, so the constructor's observer registration happens
     * only once, the first time the class is used.
     */
    private static PushUtil instance = new PushUtil();
    /**
     * Overwritten by every getInstance call. It is read later for the foreground check, the
     * locale, the network request and the badge.
     */
    private static Context mcontext;

    private PushUtil() {
        MessageEvent.getInstance().addObserver(this);
    }

    public static PushUtil getInstance(Context context){
        mcontext = context;
        return instance;
    }

    /**
     * Notification id. The checks before notify keep it in 2..100, so at most 99 notifications
     * stay separate before an id is reused and an older notification is replaced.
     */
    private int pushId = 1;
    /**
     * Incremented inside each builder branch that goes on to post, and shown both as the
     * notification number and as the badge count. Only resetPushNum brings it back to zero.
     */
    private static int pushNum;

    /**
     * Checks only the top task. It returns true when that task's top activity is not ChatActivity,
     * or when it is ChatActivity but the screen is off. It returns false when no task is reported,
     * or when ChatActivity is in front with the screen on.
     */
    public static boolean isApplicationBroughtToBackground(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()){
            if(tasks.get(0).topActivity.toString().contains("ChatActivity")){
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (!pm.isScreenOn()){
                    return true;
                }else return false;
            }
            return true;
        }else return false;
    }

    private void PushNotify(final TIMMessage message){
        // A null message, or the open chat screen with the screen on, ends here with no
        // notification.
        if (null == message || !isApplicationBroughtToBackground(mcontext)) return;
        TIMConversationType type = message.getConversation().getType();
        // Only group and one-to-one conversations can produce a notification; every other
        // conversation type falls through and nothing happens.
        if (type == TIMConversationType.Group
                || type == TIMConversationType.C2C){
            if (message.isSelf()) return;
            //消息被设置为不提醒时跳过
            TIMGroupReceiveMessageOpt opt = message.getRecvFlag();
            // Conversations set to receive without notifying are dropped here.
            if (opt == TIMGroupReceiveMessageOpt.ReceiveNotNotify){
                return;
            }
            // Typing indicators arrive as custom messages and must not raise a notification.
            if (MessageFactory.getMessage(message) instanceof CustomMessage){
                CustomMessage msg = (CustomMessage) MessageFactory.getMessage(message);
                //正在输入消息
                if (msg.getType() == CustomMessage.Type.TYPING) return;
            }
            final Message mMessage = MessageFactory.getMessage(message);
            // When the factory gives no wrapper for the message, this branch posts nothing.
            if (mMessage == null){
                if (MessageFactory.getMessage(message) instanceof CustomMessage){
                    CustomMessage msg = (CustomMessage) MessageFactory.getMessage(message);
                    if (msg != null) {
                        Log.e("TAGresponse",msg.getType()+"");
                    }
                }
            }else {
                // Request parameters for the sender lookup. The sender id has every "m_" removed,
                // so "m_123" is sent as "123".
                Map<String, String> map = new HashMap<>();
                map.put("OP", "Member_Info");
                map.put("Member_ID_LoginIn", "");
                map.put("Account_ID", Constants.ACCOUNT_ID);
                map.put("user_Group_ID", Constants.GROUPID);
                map.put("Member_ID", mMessage.getSender().replace("m_",""));
                // The language is "zh" only when the locale's country is CN; for example, zh_TW
                // sends "en".
                map.put("lang", "" + (mcontext.getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
                map.put("APPType", "android");
                map.put("PlantType", "0");
                // Everything below runs asynchronously in the callback. If the request fails,
                // onError posts nothing, and pushNum and pushId stay unchanged.
                new NetModelImpl().postNetValue(Constants.USER, map, new NetConnectionBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAGresponse",result+"");
                        MemberInfo info =new Gson().fromJson(result,MemberInfo.class);
                        // Any error code other than "200" posts nothing. The title is the nickname
                        // from the first entry in the returned data.
                        if(info.getErrorCode().equals("200")){
                            String title=info.getData().get(0).getNickName();
                            String digest = mMessage.getSummary();
                            Log.d(TAG, "recv msg " + digest);

                            //创建一个NotificationManager的引用
                            final NotificationManager notificationManager = (NotificationManager)
                                    MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                            //定义Notification的各种属性

                            NotificationCompat.Builder mBuilder;
                            // From Android O on, a notification must belong to a channel, so the
                            // builder is tied to channel "1" and that channel is registered before
                            // posting.
                            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O)
                            {
                                NotificationChannel notificationChannel=new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
                                notificationChannel.enableLights(true); //是否开启指示灯
                                notificationChannel.setLightColor(Color.GREEN); //指示灯颜色
                                notificationChannel.setShowBadge(true); //是否在桌面icon右上角展示小红点
                                mBuilder = new NotificationCompat.Builder(MyApplication.getInstance(), "1");
                                notificationManager.createNotificationChannel(notificationChannel);

                            }
                            else
                            {
                                mBuilder = new NotificationCompat.Builder(MyApplication.getInstance());
                            }
                            // Tapping the notification opens the conversation list. The flags make
                            // Android reuse an existing instance at the top of the stack instead
                            // of stacking a new one.
                            Intent iConversation = new Intent(MyApplication.getInstance(), ConversationListActivity.class);
                            iConversation.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);//关键的一步，设置启动模式
                            PendingIntent pConversation = PendingIntent.getActivity(MyApplication.getInstance(), 0, iConversation, 0);
                            // Location messages show the fixed text "[位置]" instead of the message
                            // summary.
                            if (MessageFactory.getMessage(message) instanceof LocationMessage){
                                mBuilder.setContentTitle(title)
                                        .setContentText("[位置]")
                                        .setContentIntent(pConversation)
                                        .setPriority(Notification.PRIORITY_MAX)
                                        .setNumber(++pushNum)
                                        .setTicker(title + ":[位置]")
                                        .setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL)
                                        .setSmallIcon(R.drawable.applogo);

                            }else if (MessageFactory.getMessage(message) instanceof CustomMessage){
                                // Element 0 is expected to be the custom element. Its bytes are
                                // decoded as UTF-8 JSON, which must hold an integer userAction.
                                TIMCustomElem ele = (TIMCustomElem) message.getElement(0);
                                try {
                                    String jsonStr = new String(ele.getData(), "UTF-8");
                                    JSONObject json = new JSONObject(jsonStr);
                                    //分享消息
                                    int userAction = json.getInt("userAction");
                                    switch (userAction){
                                        // Only actions 15 and 8 fill in the builder. Any other
                                        // action, or a parse failure, posts no notification.
                                        case 15:
                                        // Case 15 falls through to here, so both actions post the
                                        // same "[分享]" text.
                                        case CustomMessage.TYPE_SHARE_CONTENT:
                                            mBuilder.setContentTitle(title)
                                                    .setContentText("[分享]")
                                                    .setContentIntent(pConversation)
                                                    .setPriority(Notification.PRIORITY_MAX)
                                                    .setNumber(++pushNum)
                                                    .setTicker(title + ":[分享]")
                                                    .setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL)
                                                    .setSmallIcon(R.drawable.applogo);
                                          break;
                                        default:
                                            // Returning here skips the increment, so pushNum is
                                            // not raised for a notification that is never posted.
                                            return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Bad JSON, a missing userAction key or a failed cast also
                                    // ends with no notification.
                                    return;
                                }

                            }else {
                                // Every other message type uses the message summary as both the
                                // content text and the ticker text.
                                mBuilder.setContentTitle(title)
                                        .setContentText(digest)
                                        .setContentIntent(pConversation)
                                        .setPriority(Notification.PRIORITY_MAX)
                                        .setNumber(++pushNum)
                                        .setTicker(title + ":" + digest)
                                        .setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_ALL)
                                        .setSmallIcon(R.drawable.applogo);

                            }
                            //创建通知
                            Notification notification = mBuilder.build();
                            //设置为能自动消除的通知
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            // Worked example: a pushId of 100 is reset to 1 and then raised to 2,
                            // so the next id after 100 is 2.
                            if (pushId > 99){
                                pushId = 1;
                            }
                            pushId += 1;
                            notificationManager.notify(pushId, notification);
                            // The badge shows the running total, not the number of notifications
                            // still visible.
                            BadgeUtil.setBadgeCount(notification, mcontext, pushNum);


                        }

                    }

                    @Override
                    public void onError(String resultError) {

                    }
                }, mcontext);

            }
        }
    }

    /**
     * Only clears the counter, so the next notification shows 1. Notifications already posted stay
     * on screen.
     */
    public static void resetPushNum(){
        pushNum = 0;
    }

    /**
     * Cancels every notification this app has posted, but leaves pushNum and pushId as they are.
     */
    public void reset(){
        NotificationManager mNotificationManager = (NotificationManager)
                MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Updates from any other observable, and arguments that are not a TIMMessage, are ignored.
        if (o instanceof MessageEvent){
            if (arg instanceof TIMMessage){
                TIMMessage message = (TIMMessage) arg;
                if (message != null)
                PushNotify(message);
            }
        }

    }
}
