/*
 * Wraps an instant-messaging custom element whose payload is a JSON object. One constructor builds
 * an outgoing typing or share message; the other decodes a received message through parse, which
 * sets type and data, plus sender for call records. getSummary and showMessage both branch on that
 * type, so they rely on parse having run. For call records, showMessage hands off to chatType,
 * which draws the audio or video icon and label. A tap on it calls sendAudioAndVideo, which opens
 * CallActivity and sends an invite whose offline push settings come from setSelfSound.
 * Shared-content bubbles route taps to a detail screen chosen by shareMsgType.
 */
package com.mireren.pingquan.tecent_chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.newratail.GroupPurchaseDetailActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.activity.shop.HisShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.tecent_chat.event.MessageEvent;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;
import com.tencent.TIMOfflinePushSettings;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message field and the clearView, getBubbleView, showStatus and isSelf helpers used below are
 * not declared here, so they come from Message.
 */
public class CustomMessage extends Message {

    /**
     * 聊天类型(自定义类型)
     */
    public static final int TYPE_AUDIO_TEXT = -1, TYPE_AUDIO_CHAT_128 = 128,
            TYPE_AUDIO_CHAT_131 = 131,
            TYPE_AUDIO_CHAT_132 = 132,
            TYPE_AUDIO_CHAT_133 = 133,
            TYPE_AUDIO_CHAT_134 = 134,
            TYPE_AUDIO_CHAT_135 = 135,
            TYPE_AUDIO_CHAT_137 = 137,
            TYPE_AUDIO_CHAT_138 = 138, TYPE_SHARE_CONTENT = 8;

    /**
     * 华为手机系统命名空间
     */
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    /**
     * setSelfSound looks for these three build.prop keys; if any one of them is present, it also
     * configures the global C2C remind sound.
     */
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    /**
     * 消息类型
     */
    public enum Type {
        /**
         * parse maps each numeric user action onto one of these. INVALID is what remains when the
         * bytes or JSON cannot be read, or when a typing or share message carries the end marker.
         */
        TYPING, //正在输入
        INVALID, SHARE_CONTENT,//第三方分享过来的消息
        AUDIO_CHAT_128,//音频视频通话
        AUDIO_CHAT_131,//音频视频通话已挂断
        AUDIO_CHAT_132,//音频视频通话，无人接听
        AUDIO_CHAT_133,//音频视频通话，已拒接
        AUDIO_CHAT_134,//音频视频通话，通话结束
        AUDIO_CHAT_135,//音频视频通话，电话占线
        AUDIO_CHAT_137,
    }

    private String TAG = getClass().getSimpleName();
    /**
     * Set by parse or setType. The Type constructor never assigns it, so it stays null for
     * messages built that way.
     */
    private Type type;
    /**
     * Holds the actionParam text for typing and share messages. For call records it holds CallType
     * as a decimal string, where the code comments give "1" for voice and "2" for video.
     */
    private String data;
    private String desc;
    /**
     * User action code 14 marks typing; the same value is written when building a message and
     * matched when parsing one.
     */
    private final int TYPE_TYPING = 14;
    /**
     * Filled from the Sender key only when parse sees a call code; otherwise it keeps the empty
     * string.
     */
    private String sender = "";

    /**
     * 根据类型生成消息内容
     *
     * @param type 类型
     */
    public CustomMessage(Type type) {
        // Types other than TYPING and SHARE_CONTENT hit no case, so data stays empty and the
        // element carries zero bytes.
        message = new TIMMessage();
        String data = "";
        JSONObject jsonObject = new JSONObject();
        try {
            switch (type) {
                case TYPING:
                    // Both branches write the lowercase userAction key, which parse accepts
                    // alongside the capitalized form.
                    jsonObject.put("userAction", TYPE_TYPING);
                    jsonObject.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = jsonObject.toString();
                    break;
                case SHARE_CONTENT:
                    jsonObject.put("userAction", TYPE_SHARE_CONTENT);
                    jsonObject.put("actionParam", "EIMAMSG_InputStatus_Ing");
                    data = jsonObject.toString();
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON text becomes the raw bytes of the only element, so it lands at index 0, where
        // the TIMMessage constructor reads it back.
        elem.setData(data.getBytes());
        //其他参数默认
        message.addElement(elem);
    }

    /**
     * 获取消息
     *
     * @param message 收到的消息
     */
    public CustomMessage(TIMMessage message) {
        this.message = message;
        // Requires element 0 to be a TIMCustomElem; any other element type fails this cast with a
        // ClassCastException.
        parse(((TIMCustomElem) message.getElement(0)).getData());
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * 解析自定义消息
     *
     * @param data 自定义消息数据
     */
    private void parse(byte[] data) {
        // Resetting to INVALID first means bytes that fail UTF-8 decoding or JSON parsing leave
        // the message invalid.
        type = Type.INVALID;
        int UserAction_INT = 0;
        //自定义的json数据
        try {
            String str = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(str);
            // The raw text is searched for the capitalized key first. For example,
            // {"UserAction":131,...} reads 131; otherwise the lowercase key must exist, and if it
            // is missing a JSONException leaves the type INVALID.
            if (str.contains("UserAction")) {
                UserAction_INT = jsonObject.getInt("UserAction");
            } else {
                UserAction_INT = jsonObject.getInt("userAction");
            }
            switch (UserAction_INT) {
                case TYPE_TYPING:
                    type = Type.TYPING;
                    this.data = jsonObject.getString("actionParam");
                    if (this.data.equals("EIMAMSG_InputStatus_End")) {
                        // 收到对方结束typing的消息, 直接设为invalid
                        type = Type.INVALID;
                    }
                    break;
                case TYPE_SHARE_CONTENT:
                    type = Type.SHARE_CONTENT;
                    // Uses the same end-marker check as typing: a share whose actionParam equals
                    // the end string is demoted to INVALID.
                    this.data = jsonObject.getString("actionParam");
                    if (this.data.equals("EIMAMSG_InputStatus_End")) {
                        type = Type.INVALID;
                    }
                    break;
                case TYPE_AUDIO_CHAT_128:
                    type = Type.AUDIO_CHAT_128;
                    // CallType is read as an int and stored as text, so 2 becomes "2". A missing
                    // CallType or Sender throws only after type has already been set to the call
                    // value.
                    this.data = jsonObject.getInt("CallType") + "";//1语音聊天，2视频聊天
                    sender = jsonObject.getString("Sender") + "";
                    break;
                case TYPE_AUDIO_CHAT_131:
                    type = Type.AUDIO_CHAT_131;
                    this.data = jsonObject.getInt("CallType") + "";//1语音聊天，2视频聊天
                    sender = jsonObject.getString("Sender") + "";
                    break;
                case TYPE_AUDIO_CHAT_132:
                    type = Type.AUDIO_CHAT_132;
                    this.data = jsonObject.getInt("CallType") + "";//1语音聊天，2视频聊天
                    sender = jsonObject.getString("Sender") + "";
                    break;
                case TYPE_AUDIO_CHAT_133:
                    type = Type.AUDIO_CHAT_133;
                    this.data = jsonObject.getInt("CallType") + "";//1语音聊天，2视频聊天
                    sender = jsonObject.getString("Sender") + "";
                    break;
                case TYPE_AUDIO_CHAT_134:
                    type = Type.AUDIO_CHAT_134;
                    this.data = jsonObject.getInt("CallType") + "";//1语音聊天，2视频聊天
                    sender = jsonObject.getString("Sender") + "";
                    break;
                case TYPE_AUDIO_CHAT_135:
                    type = Type.AUDIO_CHAT_135;
                    this.data = jsonObject.getInt("CallType") + "";//1语音聊天，2视频聊天
                    sender = jsonObject.getString("Sender") + "";
                    break;
                case TYPE_AUDIO_CHAT_137:
                    type = Type.AUDIO_CHAT_137;
                    this.data = jsonObject.getInt("CallType") + "";//1语音聊天，2视频聊天
                    sender = jsonObject.getString("Sender") + "";
                    break;
                // Any other code, including the declared 138 constant, which has no case here, is
                // treated as typing.
                default:
                    type = Type.TYPING;
                    break;
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "parse json error");
        }
    }

    /**
     * 获取具体消息摘要
     *
     * @return 消息摘要
     */
    @Override
    public String getSummary() {
        // Call records map CallType "1" to the voice label and "2" to the video label. Any other
        // CallType breaks out of the switch and returns the empty string at the end.
        switch (type) {
            case SHARE_CONTENT:
                return "[分享]";
            case AUDIO_CHAT_128:
            case AUDIO_CHAT_131:
            case AUDIO_CHAT_132:
            case AUDIO_CHAT_133:
            case AUDIO_CHAT_134:
            case AUDIO_CHAT_135:
            case AUDIO_CHAT_137:
                if (data.equals("1")) {
                    /**
                     * 语音聊天
                     */
                    return "[语音电话]";
                } else if (data.equals("2")) {
                    return "[视频电话]";
                }
                break;
            default:
                return "";
        }
        return "";
    }

    /**
     * 显示在聊天界面上
     *
     * @param viewHolder 界面
     * @param context    上下文
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        /**
         * 聊天内容
         */
        TextView tv_content = new TextView(MyApplication.getInstance());
        /**
         * 语音/视频通话图标
         */
        ImageView img = new ImageView(MyApplication.getInstance());
        /**
         * 聊天字体大小及颜色
         */
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        Resources resources = MyApplication.getInstance().getResources(); //这个得到Resources对象
        int color;
        if (isSelf()) {
            color = resources.getColor(R.color.black);
        } else {
            color = resources.getColor(R.color.black);
        }
        tv_content.setTextColor(color);
        List<TIMElem> elems = new ArrayList<>();
        boolean canShow = false;
        // Copies every element into elems and notes whether at least one of them is a text
        // element.
        for (int i = 0; i < message.getElementCount(); ++i) {
            elems.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                canShow = true;
            }
        }
        SpannableStringBuilder spannableString = getString(elems, context);
        if (canShow == false) {
            spannableString.insert(0, " ");
        }
        try {
            // TYPING and INVALID have no case here, so tv_content stays empty and the length check
            // below keeps it out of the bubble.
            switch (type) {
                case SHARE_CONTENT:
                    // For shares, data must itself be a JSON object holding shareMsgContent and
                    // shareMsgType. If it is not, the JSONException is caught below and no label
                    // is shown.
                    JSONObject json = new JSONObject(data);
                    shareContentMessage(context, tv_content, json);
                    break;
                case AUDIO_CHAT_128:
                    chatType(viewHolder, context, tv_content, img, "");
                    break;
                case AUDIO_CHAT_131:
                    chatType(viewHolder, context, tv_content, img, ":已挂断");
                    break;
                case AUDIO_CHAT_132:
                    chatType(viewHolder, context, tv_content, img, ":无人接听");
                    break;
                case AUDIO_CHAT_133:
                    chatType(viewHolder, context, tv_content, img, ":已拒接");
                    break;
                case AUDIO_CHAT_134:
                    chatType(viewHolder, context, tv_content, img, ":通话结束");
                    break;
                case AUDIO_CHAT_135:
                    chatType(viewHolder, context, tv_content, img, ":电话占线");
                    break;
                case AUDIO_CHAT_137:
                    chatType(viewHolder, context, tv_content, img, "");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                v.showContextMenu();
                return true;
            }
        });
        // Only a non-empty label is attached. For call records, chatType has already added the
        // icon, so the icon comes before the text in the bubble.
        if (tv_content.getText().toString().length() > 0) {
            getBubbleView(viewHolder).addView(tv_content);
        }
        // The status view is updated for every type, including ones that add nothing to the
        // bubble.
        showStatus(viewHolder);
    }

    private void chatType(ChatAdapter.ViewHolder viewHolder, Context context, TextView tv_content, ImageView img, String s) {
        // Any CallType other than "1", including "2", is drawn as a video call.
        if (data.equals("1")) {
            /**
             * 语音聊天
             */
            img.setImageResource(R.drawable.rectangle_audio);
            tv_content.setText("语音电话"+s);
        } else {
            img.setImageResource(R.drawable.rectangle_video);
            tv_content.setText("视频电话"+s);
        }
        getBubbleView(viewHolder).addView(img);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The label gets an 80-pixel left margin so that it sits beside the icon added just above
        // rather than on top of it.
        lp.leftMargin = 80;
        tv_content.setLayoutParams(lp);
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a call record places a new call with the same CallType the record
                // carried.
                sendAudioAndVideo(context, data);
            }
        });
    }

    /**
     * Starts CallActivity first and then sends a separate invite message. The callee id comes from
     * the chat_identify preference and is used both for the CallNumbers extra and for the target
     * conversation.
     */
    void sendAudioAndVideo(final Context context, final String sendString) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(SPUtils.getPrefString(context.getApplicationContext(), "chat_identify", ""));//被邀请人
        Intent intent = new Intent();
        intent.setClass(context, CallActivity.class);
        //主播id
        intent.putExtra("hostid", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("callId", 0);
        //1：语音， 2：视频
        intent.putExtra("callType", Integer.valueOf(sendString));
        //呼叫者的信息
        intent.putExtra("nickName", SPUtils.getPrefString(context.getApplicationContext(), "chat_name", "")); //呼叫者昵称
        intent.putExtra("faceUrl", SPUtils.getPrefString(context.getApplicationContext(), "chat_img", ""));
        intent.putStringArrayListExtra("CallNumbers", ids);
        context.startActivity(intent);
        try {
            TIMMessage msg = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            JSONObject elemJson = new JSONObject();
            JSONObject actionParamJson = new JSONObject();
            // The payload is a fixed placeholder with shareMsgType -1 and an empty userAction.
            // When received, parse fails to read an int from that empty string and the message
            // becomes INVALID.
            actionParamJson.put("shareMsgType", "-1");
            actionParamJson.put("shareMsgContent", "");
            actionParamJson.put("shareMsgID", "");
            elemJson.put("userAction", "");
            elemJson.put("actionParam", "" + actionParamJson.toString());
            elem.setData((elemJson.toString()).getBytes());
            // The readable text goes in the element description. For example, a username
            // preference of abc with sendString "2" gives "abc发起视频通话".
            if (sendString.equals("2")) {
                elem.setDesc(SPUtils.getPrefString(context.getApplicationContext(), "username", "") + "发起视频通话");
            } else {
                elem.setDesc(SPUtils.getPrefString(context.getApplicationContext(), "username", "") + "发起语音通话");
            }

            // A non-zero result from addElement means failure. The call screen is already open by
            // this point, but no invite is sent.
            if (msg.addElement(elem) != 0) {
                Log.d(TAG, "addElement failed");
                return;
            }
            // Push settings are attached to msg before sendMessage, so the offline notification
            // uses them.
            setSelfSound(context, msg);
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, SPUtils.getPrefString(context.getApplicationContext(), "chat_identify", "")).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    Log.e("", "code--->" + i + "===desc-->" + s);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    // Listeners are notified twice: once with msg right after sendMessage returns,
                    // and again with null when the send succeeds.
                    MessageEvent.getInstance().onNewMessage(null);
                }
            });
            MessageEvent.getInstance().onNewMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads build.prop under Environment.getRootDirectory. If any EMUI key is found, it also
     * enables global offline push with a custom C2C sound. The per-message settings further down
     * apply on every device, and a missing or unreadable file only skips the global part.
     */
    private void setSelfSound(Context context, TIMMessage msg) {
        try {
            Properties prop = new Properties();
            FileInputStream stream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            try {
                prop.load(stream);
            } finally {
                // The finally block closes the stream even when load throws, and the IOException
                // still reaches the catch below.
                stream.close();
            }
            if (null != prop.getProperty(KEY_EMUI_API_LEVEL, null)
                    || null != prop.getProperty(KEY_EMUI_VERSION, null)
                    || null != prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null)
                    ) {
                /**
                 * 首先默认通知声音
                 */
                TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                settings.setEnabled(true);
                // The sound is addressed as an android.resource URI with a raw numeric id, the
                // same one the per-message Android sound uses below.
                settings.setC2cMsgRemindSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131558401"));
                TIMManager.getInstance().configOfflinePushSettings(settings);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // These settings travel with this one message, in contrast to the device-wide
        // configuration above.
        TIMMessageOfflinePushSettings gSettings=new TIMMessageOfflinePushSettings();
        gSettings.setEnabled(true);
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new TIMMessageOfflinePushSettings.AndroidSettings();
        /**
         * 安卓推送
         */
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        androidSettings.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131558401"));
        Log.e("qwert", Uri.parse("android.resource://" + context.getPackageName() + "/2131558401")+"");
        gSettings.setAndroidSettings(androidSettings);

        //IOS推送设置
        TIMMessageOfflinePushSettings.IOSSettings iosSettings = new TIMMessageOfflinePushSettings.IOSSettings();
        /**
         * IOS
         *
         */
        iosSettings.setBadgeEnabled(true);
        // The iOS side names a sound file rather than a URI, and it also turns on badge counting.
        iosSettings.setSound("calling.wav"); //设置声音
        gSettings.setIosSettings(iosSettings);
        msg.setOfflinePushSettings(gSettings);
    }

    /**
     * 分享内容消息显示类型
     *
     * @param context     上下文
     * @param tv_content  内容控件
     * @param shareObject 分享内容
     * @throws JSONException 解析失败
     */
    private void shareContentMessage(final Context context, TextView tv_content, final JSONObject shareObject) throws JSONException {
        // A missing shareMsgContent throws JSONException out to showMessage, which catches it and
        // shows no label.
        tv_content.setText(shareObject.getString("shareMsgContent"));
        tv_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The JSON is re-read on every tap. A missing shareMsgType or shareMsgID is
                // caught, and that tap does nothing.
                try {
                    Intent gotoDetail = new Intent();
                    String extraKey = "";
                    // Types 1 to 6 are routed to their detail screens. Type 4 starts its own
                    // activity, so gotoDetail stays without a target for it.
                    switch (shareObject.getString("shareMsgType")) {
                        case "1":
                            /**
                             * 分享内容文章
                             */
                            gotoDetail.setClass(context, ContentActivity.class);
                            // Each screen gets its own extra key for the same shareMsgID: id for
                            // types 1 and 3, memberid for 2, mAccountIdAdmin for 5 and ID for 6.
                            extraKey = "id";
                            gotoDetail.putExtra(extraKey, shareObject.getString("shareMsgID"));
                            break;
                        case "2":
                            /**
                             * 个人详情
                             */
                            gotoDetail.setClass(context, PersonalDetailsActivity.class);
                            extraKey = "memberid";
                            gotoDetail.putExtra(extraKey, shareObject.getString("shareMsgID"));
                            break;
                        case "3":
                            /**
                             * 尾货详情
                             */
                            gotoDetail.setClass(context, TailDetailsActivity.class);
                            extraKey = "id";
                            gotoDetail.putExtra(extraKey, shareObject.getString("shareMsgID"));
                            break;
                        case "4":
                            /**
                             * 店铺详情
                             */
                            ShopDetailActivity.start(context, "" + shareObject.getString("shareMsgID"),null);
                            break;
                        case "5":
                            /**
                             * 他人店铺
                             */
                            gotoDetail.setClass(context, HisShopActivity.class);
                            extraKey = "mAccountIdAdmin";
                            gotoDetail.putExtra(extraKey, shareObject.getString("shareMsgID"));
                            break;
                        case "6":
                            /**
                             * 团购详情
                             */
                            gotoDetail.setClass(context, GroupPurchaseDetailActivity.class);
                            extraKey = "ID";
                            gotoDetail.putExtra(extraKey, shareObject.getString("shareMsgID"));
                            break;
                    }
                    // For type 4 or an unlisted shareMsgType, gotoDetail has no component and is
                    // not started.
                    if (gotoDetail.getComponent() != null) {
                        context.startActivity(gotoDetail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 构造图文混编
     */
    public static SpannableStringBuilder getString(List<TIMElem> elems, Context context) {
        // Walks the elements in order. Text is appended as-is, each face element becomes its index
        // digits covered by an image span, and other element types are skipped.
        SpannableStringBuilder ss = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); i++) {
            TIMElem elem = elems.get(i);
            TIMElemType type = elem.getType();
            if (type == TIMElemType.Text) {
                //处理文本
                TIMTextElem textElem = (TIMTextElem) elem;
                ss.append(textElem.getText());
            } else if (type == TIMElemType.Face) {
                //处理表情
                TIMFaceElem faceElem = (TIMFaceElem) elem;
                int start = ss.length();
                //构建表情SpannableString
                try {
                    // Face index n loads the asset emoticon/n.gif. A missing asset throws
                    // IOException, so that face is left out of the result.
                    InputStream is = context.getAssets().open(String.format("emoticon/%d.gif", ((TIMFaceElem) elem).getIndex()));
                    if (is != null) {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Matrix m = new Matrix();
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        // Scales the decoded bitmap by two in each axis, so a 24 by 24 image
                        // becomes 48 by 48.
                        m.postScale(2, 2); // 长和宽放大缩小的比例
                        //生成放大后的图片
                        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
                        ImageSpan span = new ImageSpan(context, resizeBmp, ImageSpan.ALIGN_BASELINE);
                        // The index digits serve as placeholder text under the image. The span
                        // runs from start to start plus the digit count, so index 12 covers two
                        // characters.
                        ss.append(String.valueOf(faceElem.getIndex()));
                        int end = start + getNumLength(faceElem.getIndex());
                        ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        is.close();
                    }
                } catch (IOException e) {
                    // 表情资源不存在时跳过
                }
            }
        }
        return ss;
    }

    /**
     * Counts the characters of num in decimal, so 105 gives 3 and a negative value also counts its
     * minus sign, making -4 give 2.
     */
    private static int getNumLength(int num) {
        return String.valueOf(num).length();
    }


    /**
     * 转换为存储格式
     */
    @Override
    public void save() {
    }
}
