/*
 * Runs the app's main screen: four tab fragments share one container and are switched by a bottom
 * RadioGroup, and a right-side drawer shows the profile, the authentication state and a menu sent
 * by the server. onCreate runs a fixed sequence: a redirect check on restore, view binding, IM and
 * call SDK setup, fragment creation, an update check, listeners, restoring the saved tab, then
 * push and badge requests. Later steps use fields set by earlier ones. Network replies update
 * views and SPUtils preferences, and an EventBus subscriber lets other code open or close the
 * drawer and trigger badge refreshes. A forced-offline event from the IM SDKs ends in a logout
 * dialog that leads to the login screen.
 */
package com.mireren.pingquan.activity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.enterpriseactivity.ApplyEnterPriseMoneyActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.adapter.RightMenuRvAdapter;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.fragment.MeFragment;
import com.mireren.pingquan.fragment.NewRetailRvFragment;
import com.mireren.pingquan.fragment.SAFNewRetailFragment;
import com.mireren.pingquan.fragment.SAFTalentFragment;
import com.mireren.pingquan.fragment.TalentFragment;
import com.mireren.pingquan.fragment.TopLineFragment;
import com.mireren.pingquan.moudel.AuthenticationStateBean;
import com.mireren.pingquan.moudel.CityBean;
import com.mireren.pingquan.moudel.NetJumpBean;
import com.mireren.pingquan.moudel.RightMenuBean;
import com.mireren.pingquan.moudel.UserGroupAccountBean;
import com.mireren.pingquan.tecent_chat.PushUtil;
import com.mireren.pingquan.tecent_chat.TLSConfiguration;
import com.mireren.pingquan.tecent_chat.TakeCallActivity;
import com.mireren.pingquan.tecent_chat.event.FriendshipEvent;
import com.mireren.pingquan.tecent_chat.event.GroupEvent;
import com.mireren.pingquan.tecent_chat.model.Conversation;
import com.mireren.pingquan.tecent_chat.model.NomalConversation;
import com.mireren.pingquan.tecent_chat.model.UserInfo;
import com.mireren.pingquan.utils.AppForegroundStateManager;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.NotificationsUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.AutoDrawLayout;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.PublishGridDialog;
import com.mireren.pingquan.widget.jcplayer.JCVideoPlayer;
import com.huawei.android.pushagent.PushManager;
import com.squareup.okhttp.Request;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMConversation;
import com.tencent.TIMFriendGroup;
import com.tencent.TIMFriendshipProxyListener;
import com.tencent.TIMFriendshipProxyStatus;
import com.tencent.TIMGroupAssistantListener;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMRefreshListener;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMUser;
import com.tencent.TIMUserProfile;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallNotification;
import com.tencent.callsdk.ILVCallNotificationListener;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.qalsdk.QALSDKManager;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the notification-prompt buttons. It is the TIMCallBack that
 * receives the result of TIMManager.logout(this), the TIMMessageListener that drives the unread
 * badge, and the listener for the three call-SDK interfaces. The message listener is added in
 * onResume and removed in onStop. The incoming-call listener is added in initTencentYun and
 * removed in onDestroy.
 */
public class NewMainActivity extends com.mireren.pingquan.base.BaseActivity implements View.OnClickListener, TIMCallBack, TIMMessageListener, ILVIncomingListener, ILVCallListener, ILVCallNotificationListener {


    private FrameLayout flMain;
    private RadioGroup rgMain;
    private AutoDrawLayout drawlayout;
    /**
     * Opened in initData, where the four fragments are added, and committed at the end of the
     * show/hide setup in initListener. It is not used after that commit; switchFragment opens its
     * own transactions.
     */
    private FragmentTransaction fragmentTransaction;
    private TopLineFragment topLineFragment;
    private MeFragment meFragment;
    /**
     * Starts true and is set false once the notification prompt is built in onCreate. onCreate
     * runs once per instance, so the check there always sees it as true.
     */
    private boolean noSetted = true;

    /**
     * Static handle to the live instance. It is set in onCreate after the restore redirects, and
     * onDestroy clears it only if it still points to that instance, so destroying an older
     * instance does not null a newer one.
     */
    public static NewMainActivity mainActivity;
    private ImageView iv_red_message;//消息中心的红点
    /**
     * True only while the fourth tab (tab_basegroup) is selected. onNewMessages then does not show
     * a positive unread count.
     */
    private boolean isChecked;
    private TextView tv_message_num;
    private PublishGridDialog pgDialog;
    private RadioButton tabBasegroup;
    private AutoRelativeLayout rightMenu;
    private String versionName;
    private RecyclerView iconRv;
    private Fragment newRetailRvFragment;
    private AutoRelativeLayout topImg;
    private RadioButton tabPopulationmanagement;
    private RadioButton tabVehicleacquisition;
    private RadioButton tabTask;
    private ImageView ivCenten;
    /**
     * Preference key for a flag. Every path that opens the login screen from here writes "1" under
     * it, and onCreate resets it to an empty string on every start.
     */
    private String tag = "mainactivity";
    /**
     * Tab fragments in tab order. Indexes 0 to 3 match the RadioGroup cases in initListener and
     * the tags main_tab_0 to main_tab_3 used in initData.
     */
    private List<Fragment> fragments;
    private Fragment talentFragment;
    private String intPares;
    private String groupid;
    private String account;
    private String name;
    private String vodUrl;
    private String member;
    private String au;
    private String auh;
    private String Urlapp;
    private String time;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver broadcastReceiver;
    private CircleImageView ivUserHeader;
    private ImageView imgVip;
    private TextView tvClassName;
    private TextView tvUserName;
    private AutoRelativeLayout relaWeidenglu;
    private TextView tvDescription;
    private TextView tvFlow;
    private TextView tvFlowNum;
    private TextView tvFens;
    private TextView tvFensNum;
    private TextView tvRigiest;
    private TextView tvLogin;
    private AutoLinearLayout linOne;
    private AutoLinearLayout linearTrends;
    private ImageView ivRed;
    private AutoLinearLayout linearRenzheng;
    private TextView tvRenzheng;
    private AutoLinearLayout linSet;
    private AutoLinearLayout linFankui;
    /**
     * Last authentication reply parsed with errorCode "200" in getAuthState. A later "404" reply
     * changes the label but leaves this value as it was, and the authentication entry click in the
     * drawer acts on it.
     */
    private AuthenticationStateBean authState;
    private String bit_auth;
    private String int_auth_status;
    private String id;
    private AutoRelativeLayout relativeHeadIcon;
    /**
     * Set true once the logout dialog is shown. After that, onResume skips updateUnreadLabel, and
     * onSaveInstanceState stores the flag so a recreated instance goes straight to login.
     */
    public boolean isConflict = false;
    /**
     * Saved under "account_removed" and checked in onCreate the same way as isConflict.
     */
    private boolean isCurrentAccountRemoved = false;
    /**
     * Non-null from the first showExceptionDialog call until its OK button is pressed. The stored
     * user and parent ids are cleared only while it is still null, so repeated conflict events
     * clear them once.
     */
    private AlertDialog.Builder exceptionBuilder;
    private AlertDialog exceptionDialog;
    private AMapLocationClient mlocationClient;
    /**
     * Coordinates from the last location callback, kept as decimal strings and sent as y
     * (latitude) and x (longitude) by Getuser_GroupBy_xy.
     */
    private String mLatitude, mLongitude;
    private AMapLocationClientOption mLocationOption;
    private Handler mHandler;

    /**
     * Built in onCreate only when the notification check fails. Both of its buttons route to this
     * activity's onClick, which dismisses it.
     */
    private Dialog mDialog;//提示开启通知的弹窗
    /**
     * Seven days in milliseconds. 24*60*60*1000 is 86,400,000, which still fits in an int, and the
     * final 7L widens the product to long, giving 604,800,000.
     */
    private long MIN_DELAY_TIME = 24 * 60 * 60 * 1000 * 7L;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        StatusBarCompat.transparencyBar(this);

        // Clears the login flag on each start. The restore branches below and several drawer click
        // handlers set it back to "1" just before opening the login screen.
        SPUtils.setPrefString(getApplicationContext(), tag, "");
        //在android 6.0及以上请求忽略电池优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            String name = getPackageName();
            boolean ignoring = powerManager.isIgnoringBatteryOptimizations(name);
            // Asks only when the app is not yet exempt. It opens the system request with a
            // package: URI for this app, and any failure to start that screen is swallowed so
            // startup goes on.
            if (!ignoring) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + name));
                    startActivity(intent);
                } catch (Exception ignored) {

                }
            }
        }

        //从保存的状态恢复时，账号已被移除或冲突则跳转登录
        if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
            // These flags come from onSaveInstanceState, so an instance that had shown the logout
            // dialog goes straight to login after recreation. Returning before setContentView
            // means no views are bound, EventBus is not registered and the broadcast fields stay
            // null for this instance.
            SPUtils.setPrefString(this, tag, "1");
            startActivity(new Intent(this, NewLoginActivity.class));
            Log.e("newmainactivity", "newmainactivity");
            finish();
            return;
        } else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            SPUtils.setPrefString(this, tag, "1");
            startActivity(new Intent(this, NewLoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_new_main);
        // Registered here and unregistered in onDestroy. onEventMainThread is the subscriber
        // method.
        EventBus.getDefault().register(this);//注册eventbus
        MyApplication.getInstance().mActivityList.add(this);
        mainActivity = this;
        // initView has to run first because initData's follow-up in initListener, getAuthState,
        // initConcernNum and showView all use the view fields it binds.
        initView();
        /*
         * 腾讯云初始化
         */
        initTencentYun();
        // Opens the transaction that initListener later commits, so initData must stay ahead of
        // initListener.
        initData();

        String isshow = SPUtils.getPrefString(getApplicationContext(), "isshowcityswitch", "");
        String isshowc = SPUtils.getPrefString(getApplicationContext(), "isshowcityswitchcity", "");

        if ("0".equals("1") && isshow.equals("1") && isshowc.equals("1") && "1".equals("1")) {
            appStart();
        }

        // The version check runs only while the "isshowcheckverson" preference is empty. Nothing
        // in this class writes that key.
        String isshowcheckvson = SPUtils.getPrefString(getApplicationContext(), "isshowcheckverson", "");
        if (isshowcheckvson.equals("")) {
            checkVersion();
        }

        requestPermissions();
        init();
        // initListener installs the tab listener and commits the first show/hide transaction.
        // rgMain.check below must come after it so that the restored tab reaches switchFragment
        // through that listener.
        initListener();
        // Restores the last tab from "rgcheck". "2" selects the second tab, "3" selects the
        // fourth, and any other value, including the default "1", selects the first. exit and the
        // logout dialog reset it to "1".
        String rgcheck = SPUtils.getPrefString(this, "rgcheck", "1");

        if (rgcheck.equals("2")) {
            rgMain.check(R.id.tab_populationmanagement);
        } else if (rgcheck.equals("3")) {
            rgMain.check(R.id.tab_basegroup);
        } else {
            rgMain.check(R.id.tab_task);
        }
        // Listens for local contact and group change broadcasts until onDestroy unregisters the
        // receiver.
        registerBroadcastReceiver();
        //初始化极光推送
        initJPush();
        initConcernNum(); //初始化新闻动态的红色提醒点
        getAuthState();

        // noSetted is still true here, so the prompt is built exactly when
        // NotificationsUtils.isNotificationEnabled() returns false. Its two buttons use this
        // activity as their click listener.
        if (!(NotificationsUtils.isNotificationEnabled() && noSetted)) {//不启用得情况
            noSetted = false;
            Log.e("", "");
            mDialog = new Dialog(this);
            Window window = mDialog.getWindow();
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setContentView(R.layout.dialog_update);
            TextView tv_hint = (TextView) window.findViewById(R.id.tv_hint);
            tv_hint.setText("您已禁止接收通知消息，是否立即开启？");
            View tv_confirm = window.findViewById(R.id.tv_confirm);
            View tv_cancel = window.findViewById(R.id.tv_cancel);
            tv_confirm.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);

            // Shows the prompt at most once in any seven-day window. With no stored time, the
            // default 0 makes the gap the whole current epoch time, which is far above the limit,
            // so the prompt shows and the time is saved. A start two days later gives 172,800,000
            // ms, which is below 604,800,000, so the prompt stays hidden.
            if (!isSevenDayClick(SPUtils.getPrefLong(getApplicationContext(), "TIME_7_DAYS", 0))) {
                mDialog.show();
                long currentTime = System.currentTimeMillis();
                SPUtils.setSettingLong(getApplicationContext(), "TIME_7_DAYS", currentTime);
            }

        } else {
            Log.e("", "");
        }
        // jumpContentActivity may start a detail screen on top of this one. showView then sets the
        // drawer header from the stored user id, and clearNotification removes this app's
        // notifications.
        jumpContentActivity();
        showView();
        clearNotification();
    }

    /**
     * Returns true when fewer than MIN_DELAY_TIME milliseconds have passed since lastClickTime. A
     * clock set back below the stored time gives a negative gap, which also counts as inside the
     * window.
     */
    boolean isSevenDayClick(long lastClickTime) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;//两次点击的时间差
        return timeD < MIN_DELAY_TIME;
    }

    /**
     * 清除通知
     */
    private void clearNotification() {
        // cancelAll removes every notification this app posted through NotificationManager. The
        // MiPush call then clears the ones its SDK shows.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        //小米消息清除方法
        MiPushClient.clearNotification(getApplicationContext());
    }

    /**
     * 获取实名认证状态
     */
    private void getAuthState() {
        // Fetches the authentication state for the drawer label. It is called from onCreate, on
        // every drawer opening and on the event that opens the drawer, so the label is reloaded
        // each time the drawer appears.
        PackageManager packageManager = getPackageManager();

        // getPackageName()是你当前类的包名，0代表是获取版本信息
        versionName = "1.0";
        // Falls back to "1.0" if the package lookup fails. The full versionName is sent here,
        // unlike checkVersion, which cuts it at the first underscore.
        try {
            versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> param = new HashMap<>();
        param.put("OP", "GetAuthenticationState_v2");
        param.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("APPType", "android");
        param.put("PlantType", "0");
        param.put("version", versionName);
        Log.e("Authentication=params", param + "");
        netModel.postNetValue(Constants.USER, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("Authentication", response + "");

                    // Maps int_auth_status of the first data item: 0 to "待支付", 1 to "申请中", 2 to
                    // "已认证", 3 to "已驳回". Other values leave the label unchanged. authState is
                    // assigned before the item is read, so an empty data list still replaces
                    // authState; the exception from get(0) is then swallowed by the catch below.
                    if (jsonObject.getString("errorCode").equals("200")) {
                        authState = new Gson().fromJson(response, AuthenticationStateBean.class);
                        if (authState.getData().get(0).getInt_auth_status() == 0) {
                            tvRenzheng.setText("待支付");
                        } else if (authState.getData().get(0).getInt_auth_status() == 1) {
                            tvRenzheng.setText("申请中");
                        } else if (authState.getData().get(0).getInt_auth_status() == 2) {
                            tvRenzheng.setText("已认证");
                        } else if (authState.getData().get(0).getInt_auth_status() == 3) {
                            tvRenzheng.setText("已驳回");
                        }
                    } else if (jsonObject.getString("errorCode").equals("404")) {
                        tvRenzheng.setText("认证");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(String errorMsg) {
                Log.e("TAGresponse", errorMsg + "");
            }
        }, this);
    }

    /**
     * 获取关注动态数量，控制新闻动态红点
     */
    private void initConcernNum() {

        // Asks for the count of followed news to decide on the red dot of the message tab.
        // Failures are only logged.
        Log.d("我的", "" + SPUtils.getPrefString(NewMainActivity.this, "USER_ID", ""));

        Map<String, String> params = new HashMap<>();
        params.put("op", "GetAttentionNewsCount");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        // 当前手机的语言环境
        String lag = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", lag + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");


        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.USER)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("tag", e.toString() + "");

                    }

                    @Override
                    public void onResponse(String json) {
                        Log.e("tag", json);
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.getString("errorCode").equals("200")) {
                                // Reads NewsCount of the first data item. A missing field or an
                                // empty array throws JSONException, which is caught. The dot is
                                // only hidden here, for an empty or "0" count; any other count
                                // leaves its visibility as it was.
                                JSONObject object1 = object.getJSONArray("data").getJSONObject(0);

                                if (object1.getString("NewsCount").equals("")
                                        || object1.getString("NewsCount").equals("0")) {
                                    iv_red_message.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Switches the drawer header between the signed-out look (register and login links) and the
     * signed-in look (fans, follows, description), depending on whether USER_ID is empty.
     * showNetView applies the signed-in look again when the server reports a non-"0" ID.
     */
    private void showView() {
        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
            tvFens.setVisibility(View.GONE);
            tvFensNum.setVisibility(View.GONE);
            tvFlow.setVisibility(View.GONE);
            tvFlowNum.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
            tvRigiest.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
        } else {
            tvFens.setVisibility(View.VISIBLE);
            tvFensNum.setVisibility(View.VISIBLE);
            tvFlow.setVisibility(View.VISIBLE);
            tvFlowNum.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);
            tvRigiest.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
        }
    }

    /**
     * 网页推送跳转进来的页面
     */
    private void jumpContentActivity() {
        // Reads a payload stored under "response". An empty string means there is nothing to open.
        // The JSON is parsed as a NetJumpBean, and only errorCode "200" opens
        // PersonalDetailsActivity for its first data item.
        String response = SPUtils.getPrefString(NewMainActivity.this, "response", "");
        if (!response.equals("")) {
            try {
                NetJumpBean netJumpBean = new Gson().fromJson(response, NetJumpBean.class);
                if (netJumpBean.getErrorCode().equals("200")) {
                    Urlapp = netJumpBean.getData().get(0).getUrl();
                    intPares = netJumpBean.getData().get(0).getInt_Praise() + "";
                    groupid = Constants.GROUPID;
                    account = Constants.ACCOUNT_ID;
                    Log.e("TAG", groupid + "/" + account);
                    name = netJumpBean.getData().get(0).getName();
                    vodUrl = netJumpBean.getData().get(0).getVodUrl();
                    member = netJumpBean.getData().get(0).getMember_ID();
                    au = netJumpBean.getData().get(0).getName();
                    auh = netJumpBean.getData().get(0).getHeadimgurl();
                    time = netJumpBean.getData().get(0).getPubDate();
                    Intent intent = new Intent(NewMainActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("id", netJumpBean.getData().get(0).getID());
                    Log.e("TAG", "id" + netJumpBean.getData().get(0).getID());
                    intent.putExtra("Url_app", Urlapp);
                    // The "au" extra carries the item's Name, the same value copied into both name
                    // and au above.
                    intent.putExtra("au", name);
                    intent.putExtra("int_type", SPUtils.getPrefString(this, "inttype", ""));
                    intent.putExtra("member", member);
                    intent.putExtra("auh", auh);
                    startActivity(intent);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 初始化极光推送
     */
    private void initJPush() {
        // Uses ANDROID_ID both as the JPush alias and as the one tag in the set, so a push can
        // target this device either way. The callback only logs the result code, the alias and the
        // tags.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Set<String> set = new HashSet<>();
        set.add(deviceId);

        JPushInterface.setAliasAndTags(getApplicationContext(), deviceId, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("注册回调", "\n" + "i-->" + i + "\ns-->" + s + "\nset-->" + set);
            }
        });
    }

    /**
     * 注册广播
     */
    private void registerBroadcastReceiver() {
        Log.d("开始注册广播", "");

        // Uses the app-local broadcast bus, so only broadcasts sent through LocalBroadcastManager
        // in this process arrive. Both actions trigger the same refresh of the two badges.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("TAGresponse", "---------------main----------1----------->");
                updateUnreadLabel();
                updateUnreadAddressLable();

                Log.d("环信", "广播");
                String action = intent.getAction();
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * update unread message count
     */
    public void updateUnreadAddressLable() {
        // Runs the pending-request count on the UI thread. The returned value is not used by this
        // method.
        runOnUiThread(new Runnable() {
            public void run() {
                getUnreadAddressCountTotal();
            }
        });

    }


    /**
     * 获取未处理的请求
     *
     * @return
     */
    public int getUnreadAddressCountTotal() {
        int unreadAddressCountTotal = 0;
        return unreadAddressCountTotal;
    }

    /**
     * update the total unread count
     */
    public void updateUnreadLabel() {
        // Called from the broadcast receiver, refreshUIWithMessage and onResume. It hides the
        // count badge, and onNewMessages shows it again when unread messages exist.
        int count = 0;
        Log.e("TAGresponse", "unreadLabel-**->" + count);
        tv_message_num.setVisibility(View.GONE);
    }


    /**
     * Creates the publish dialog on the first tap and reuses it afterwards. onStop dismisses it
     * and drops the reference, so the first tap after returning builds a new one.
     */
    private void init() {
        ivCenten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pgDialog == null) {
                    pgDialog = new PublishGridDialog(NewMainActivity.this);
                }
                pgDialog.show();

            }
        });
    }

    /**
     * 检查更新版本
     */
    private void checkVersion() {
        // Asks the server whether a newer build exists. A reply with update data can open the
        // update dialog, and startUpdate downloads and installs the package.
        PackageManager packageManager = getPackageManager();

        // getPackageName()是你当前类的包名，0代表是获取版本信息
        String versionName = "1.0";
        try {
            versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("OP", "CheckVersion");

        if ("0".equals("1")) {
            params.put("user_Group_ID", Constants.GROUPID_BIG);
            params.put("Account_ID", Constants.ACCOUNT_ID_BIG);
        } else {
            params.put("user_Group_ID", Constants.GROUPID);
            params.put("Account_ID", Constants.ACCOUNT_ID);
        }
        params.put("APPType", "android");
        // Sends only the part before the first underscore: a versionName of "2.4.0_test" sends
        // "2.4.0", and a name without an underscore is sent whole.
        params.put("version", versionName.split("_")[0]);
        // 当前手机的语言环境
        String lag = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", lag + "");
        // Putting APPType again just overwrites the same value in the HashMap.
        params.put("APPType", "android");
        params.put("PlantType", "0");

        OkHttpUtils
                .post()
                .url(Constants.CHECK_VERSION)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        Log.e("CheckVer", "");

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("CheckVersion", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // In this exchange, errorCode "404" is the case that carries update
                            // data. It stores Template_ID_app under HOMEPAGE_LAYOUT even when no
                            // update is offered. A missing field throws JSONException and skips
                            // everything after it.
                            if (jsonObject.getString("errorCode").equals("404")) {
                                JSONObject jsonObjectdata = jsonObject.getJSONObject("data");
                                String type = jsonObjectdata.getString("type");
                                String version = jsonObjectdata.getString("version");
                                String url = jsonObjectdata.getString("url");

                                Log.e("Template_ID_app", jsonObjectdata.getString("Template_ID_app") + "");
                                SPUtils.setPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", jsonObjectdata.getString("Template_ID_app") + "");
                                //"type":"-1"不更新   “1”强制更新  “0”非强制更新
                                if (!type.equals("-1")) {
                                    // Only "1" forces the update. Any value other than "-1" and
                                    // "1", such as "0", gives the optional dialog.
                                    boolean isTypeTrue = type.equals("1");
                                    updateApp(isTypeTrue, url);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Shows the shared update layout, which cannot be closed with back or an outside touch.
     * Confirm always closes it and starts the download. In the forced case, cancel only shows a
     * toast and keeps the dialog open, so downloading is the only way on.
     */
    private void updateApp(boolean isTypeTrue, final String urlUpdate) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View tv_confirm = window.findViewById(R.id.tv_confirm);
        View tv_cancel = window.findViewById(R.id.tv_cancel);
        TextView tv_hint = (TextView) window.findViewById(R.id.tv_hint);
        tv_hint.setText("检测到新版本，建议您更新到最新版本。");
        dialog.show();

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startUpdate(urlUpdate);//开始更新
            }
        });

        if (isTypeTrue) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(NewMainActivity.this, "为了更好的用户体验，建议您更新到最新版本。");
                }
            });
        } else {//非强制更新
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }


    /**
     * Blocks the screen with a non-cancelable horizontal progress dialog while FileCallBack
     * downloads the package into the "upgrade_apk" folder of the app's external files dir. The
     * file is named after the app_name string plus ".apk". The dialog closes on both error and
     * success.
     */
    private void startUpdate(String url) {

        final ProgressDialog progressDialog = new ProgressDialog(NewMainActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        String path = getExternalFilesDir("upgrade_apk") + "";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, getString(R.string.app_name) + ".apk") {
                    @Override
                    public void inProgress(float progress) {
                        // Progress arrives as a fraction between 0 and 1; 0.375 becomes 37 after
                        // scaling by 100 and truncating.
                        progressDialog.setProgress((int) (100 * progress));

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        progressDialog.dismiss();
                        ToastUtils.showToast(NewMainActivity.this, "更新失败，请检查网络连接。");

                    }

                    @Override
                    public void onResponse(File response) {
                        progressDialog.dismiss();
                        Log.e("TAG", "onResponse :" + response.getAbsolutePath());
                        Log.e("OpenFile", response.getName());

                        // The package is offered for installation only if hasSameSigner accepts
                        // it. Otherwise the file is deleted and the same network-failure toast is
                        // shown, so no separate signature message appears.
                        if (!hasSameSigner(response)) {
                            response.delete();
                            ToastUtils.showToast(NewMainActivity.this, "更新失败，请检查网络连接。");
                            return;
                        }

                        Intent intent = new Intent();
                        //执行动作
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //7.0以上通过FileProvider提供安装包
                        if (Build.VERSION.SDK_INT > 23) {
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", response);
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                        }

                        // Starts the installer only if some activity resolves the intent. If none
                        // does, the file stays on disk and nothing is shown.
                        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
                        if (list.size() > 0) {
                            startActivity(intent);
                        }

                    }
                });
    }

    /**
     * Accepts the archive only if it parses, has at least one signature, carries this app's
     * package name, and has the same signature set as the installed app. Both arrays go into
     * HashSets, so order and repeats do not matter: installed {A} and archive {A, A} match, but
     * {A} and {A, B} do not.
     */
    private boolean hasSameSigner(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            Signature[] installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return installed != null && installed.length > 0
                    && new HashSet<>(Arrays.asList(installed)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Creates the location client once; while mlocationClient is non-null, later calls do nothing.
     * In one-shot high-accuracy mode the listener gets a single result per start, and onDestroy
     * releases the client.
     */
    private void appStart() {

        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The coordinates are stored before the error check, so a failed fix still
                    // overwrites them. The city lookup runs only when the error code is 0 and the
                    // error info is exactly "success".
                    mLatitude = aMapLocation.getLatitude() + "";
                    mLongitude = aMapLocation.getLongitude() + "";
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功后根据经纬度获取城市信息
                        if (aMapLocation.getErrorInfo().equals("success")) {
                            Getuser_GroupBy_xy();
                        }
                    }
                }
            });

            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }

    }

    /**
     * 根据经纬度获取城市信息
     */
    private void Getuser_GroupBy_xy() {

        // Looks up the city for the last fix and offers to switch to it. The request goes to
        // Constants.CHECK_VERSION with the OP field selecting the operation, as in the other
        // requests here. Errors are dropped silently.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> param = new HashMap<>();
        param.put("OP", "Getuser_GroupBy_xy");
        param.put("x", mLongitude);
        param.put("y", mLatitude);
        param.put("int_City_type", "1");
        // 当前手机的语言环境
        String lag = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        param.put("lang", lag + "");
        netModel.postNetValue(Constants.CHECK_VERSION, param, new NetConnectionBack() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            final CityBean cityBean = new Gson().fromJson(response, CityBean.class);
                            if (cityBean != null && cityBean.getErrorCode().equals("200")) {


                                // The dialog appears only when the detected city name differs from
                                // the saved "cityname". A name that was never saved reads as the
                                // empty default, which differs from any non-empty city name, so
                                // the first detection prompts.
                                if (!cityBean.getData().get(0).getCity_name()
                                        .equals(SPUtils.getPrefString(getApplicationContext()
                                                , "cityname", ""))) {
                                    // Cannot be closed with back or an outside touch. It closes
                                    // through the cancel area, through the other-city link (which
                                    // then opens CitySwitchingActivity), or through a successful
                                    // GetUser_GroupInfo after the switch button is tapped.
                                    final Dialog dialog = new Dialog(NewMainActivity.this);
                                    Window window = dialog.getWindow();
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    window.setContentView(R.layout.dialog_updatecity);
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
                                    AutoLinearLayout lin_hint = (AutoLinearLayout) window.findViewById(R.id.lin_hint);
                                    TextView tv_cityname = (TextView) window.findViewById(R.id.tv_cityname);

                                    AutoRelativeLayout lin_switch = (AutoRelativeLayout) window.findViewById(R.id.lin_switch);

                                    AutoRelativeLayout rl_cancle = (AutoRelativeLayout) window.findViewById(R.id.rl_cancle);
                                    TextView tv_cancer = (TextView) window.findViewById(R.id.tv_cancer);
                                    TextView tv_switch = (TextView) window.findViewById(R.id.tv_switch);

                                    AutoLinearLayout lin_switch_other = (AutoLinearLayout) window.findViewById(R.id.lin_switch_other);
                                    ImageView iv_citydown = (ImageView) window.findViewById(R.id.iv_citydown);
                                    dialog.show();
                                    tv_cityname.setText(cityBean.getData().get(0).getCity_name());
                                    tv_switch.setText(getResources().getText(R.string.switchto) + cityBean.getData().get(0).getCity_name());
                                    rl_cancle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();

                                        }
                                    });
                                    lin_switch_other.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();

                                            startActivity(new Intent(NewMainActivity.this, CitySwitchingActivity.class));
                                        }
                                    });
                                    tv_switch.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Passes the dialog along so it is closed only after
                                            // the switch succeeds. A failed or non-"200" reply
                                            // leaves it open for another try.
                                            GetUser_GroupInfo(cityBean.getData().get(0).getCity_name(), cityBean.getData().get(0).getId(), dialog);

                                        }
                                    });


                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                }, this

        );

    }

    /**
     * Switches the active city group. On a "200" reply it saves the city name, account id, group
     * id, logo, API base URL and full name, then updates the matching static fields of Constants
     * so later requests in this run use the new group.
     */
    private void GetUser_GroupInfo(final String cityname, String cityId, final Dialog dialog) {


        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> param = new HashMap<>();
        param.put("OP", "GetUser_GroupInfo");
        param.put("ID", cityId);
        // 当前手机的语言环境
        String lag = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        param.put("lang", lag + "");
        netModel.postNetValue(Constants.CHECK_VERSION, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    final UserGroupAccountBean userGroupAccountBean = new Gson().fromJson(response, UserGroupAccountBean.class);
                    if (userGroupAccountBean != null && userGroupAccountBean.getErrorCode().equals("200")) {

                        SPUtils.setPrefString(getApplicationContext(), "cityname", cityname);
                        SPUtils.setPrefString(getApplicationContext(), "ACCOUNT_ID", userGroupAccountBean.getData().get(0).getAccount_id());
                        SPUtils.setPrefString(getApplicationContext(), "GROUPID", userGroupAccountBean.getData().get(0).getId());
                        SPUtils.setPrefString(getApplicationContext(), "logoimg", userGroupAccountBean.getData().get(0).getLogo());
                        // A "/" is appended to the domain both here and for Constants.BASE_URL, so
                        // the feedback link adds its path directly: a domain D becomes
                        // "D/IMHandle/MemberSuggest.aspx".
                        SPUtils.setPrefString(getApplicationContext(), "baseurl", userGroupAccountBean.getData().get(0).getDomain_api() + "/");
                        SPUtils.setPrefString(getApplicationContext(), "fullname", userGroupAccountBean.getData().get(0).getFullname());

                        Constants.GROUPID = userGroupAccountBean.getData().get(0).getId();
                        Constants.ACCOUNT_ID = userGroupAccountBean.getData().get(0).getAccount_id();
                        Constants.BASE_URL = userGroupAccountBean.getData().get(0).getDomain_api() + "/";
                        new Constants(Constants.BASE_URL);
                        // Signed-out users get the refresh event at once. Signed-in users first
                        // fetch their member id for the new group in getMemberID, which posts the
                        // same event after saving it. The event ("6", 6, 6) matches none of the
                        // skip cases in onEventMainThread and ends in the badge refresh.
                        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                            EventBus.getDefault().post(new AnyEventType("6", 6, 6));
                        } else {
                            getMemberID();
                        }
                        dialog.dismiss();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("TAGresponse", errorMsg);
            }
        }, this);


    }

    /**
     * 获取Member_ID
     */
    private void getMemberID() {
        // Resolves the member id under the group just selected, using the stored PARENT_ID. It
        // runs only from GetUser_GroupInfo, after Constants.GROUPID and ACCOUNT_ID are updated.
        // Errors and non-"200" replies are only logged.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberID");
        params.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", "") + "");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // 当前手机的语言环境
        String lag = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", lag + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("tag", response + "");
                try {
                    JSONObject object = new JSONObject(response);

                    if (object.getString("errorCode").equals("200")) {
                        JSONObject obj = object.getJSONArray("data").getJSONObject(0);

                        // Saves the new Member_ID twice: under "USER_ID" plus the current group id
                        // (for group "12", the key "USER_ID12"), and under the plain "USER_ID"
                        // that every other request in this activity reads.
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID" + Constants.GROUPID,
                                obj.getString("Member_ID"));
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID",
                                obj.getString("Member_ID"));
                        EventBus.getDefault().post(new AnyEventType("6", 6, 6));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("tag", errorMsg + "");
            }
        }, this);
    }

    /**
     * 初始化数据,初始化Fragment
     */
    private void initData() {
        //1.获取Fragment管理者对象
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Left open here; initListener shows the first fragment, hides the others and commits it.
        fragmentTransaction = fragmentManager.beginTransaction();
        //移除重建时恢复的旧Fragment，避免与新添加的重叠
        for (int i = 0; i < 4; i++) {
            Fragment restored = fragmentManager.findFragmentByTag("main_tab_" + i);
            if (restored != null) {
                fragmentTransaction.remove(restored);
            }
        }
        //2.获取Fragment
        fragments = new ArrayList<>();
        topLineFragment = new TopLineFragment();
        //地方商圈
        if ("0".equals("1") && "1".equals("0")) {
            newRetailRvFragment = new SAFNewRetailFragment();
            talentFragment = new SAFTalentFragment();

        } else {
            newRetailRvFragment = new NewRetailRvFragment();
            talentFragment = new TalentFragment();
        }
        meFragment = new MeFragment();

        // List order sets the tab index used by switchFragment: 0 is top line, 1 is retail, 2 is
        // talent, 3 is me.
        fragments.add(topLineFragment);
        fragments.add(newRetailRvFragment);
        fragments.add(talentFragment);
        fragments.add(meFragment);

        //3.将Fragment添加到Fragment管理者中
        fragmentTransaction.add(R.id.fl_main, topLineFragment, "main_tab_0");
        fragmentTransaction.add(R.id.fl_main, newRetailRvFragment, "main_tab_1");
        fragmentTransaction.add(R.id.fl_main, talentFragment, "main_tab_2");
        fragmentTransaction.add(R.id.fl_main, meFragment, "main_tab_3");

    }

    private void initListener() {
        //设置底部选项卡切换监听器
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the first tab unlocks the right drawer; the others lock it closed.
                // isChecked is true only on the fourth tab, which is why onNewMessages stops
                // showing the count there.
                switch (checkedId) {
                    case R.id.tab_task:
                        isChecked = false;
                        //解锁抽屉
                        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        switchFragment(0);
                        break;

                    case R.id.tab_populationmanagement:
                        isChecked = false;
                        //锁定抽屉为关闭
                        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        switchFragment(1);
                        // Posted for other subscribers. onEventMainThread itself lists "drawup"
                        // among the messages that cause no refresh.
                        EventBus.getDefault().post(new AnyEventType("drawup"));
                        break;

                    case R.id.tab_vehicleacquisition:
                        isChecked = false;
                        //锁定抽屉为关闭
                        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        switchFragment(2);
                        break;

                    case R.id.tab_basegroup:
                        isChecked = true;
                        //锁定抽屉为关闭
                        drawlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        switchFragment(3);
                        // onEventMainThread explicitly skips the event ("6", 6, 9) in its refresh
                        // branch. The red dot and the count badge are hidden whenever this tab is
                        // picked.
                        EventBus.getDefault().post(new AnyEventType("6", 6, 9));
                        iv_red_message.setVisibility(View.GONE);
                        tv_message_num.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
                // Every tab change stops all video players. Any exception from that is ignored so
                // the switch still completes.
                try {
                    JCVideoPlayer.releaseAllVideos();
                } catch (Exception e) {

                }
            }
        });
        // Sets the first state: the first fragment visible, the others hidden, committed together
        // with the adds from initData. The rgMain.check in onCreate then runs switchFragment on
        // top of this.
        fragmentTransaction.show(topLineFragment);

        //隐藏
        fragmentTransaction.hide(newRetailRvFragment);
        fragmentTransaction.hide(talentFragment);
        fragmentTransaction.hide(meFragment);

        //5.提交事务
        fragmentTransaction.commit();

        tvRigiest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转注册页面
                startActivity(new Intent(NewMainActivity.this, RegisterActivity.class));
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转登陆页面
                startActivity(new Intent(NewMainActivity.this, NewLoginActivity.class));
            }
        });

        linearTrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each drawer entry that needs an account checks for an empty USER_ID. If it is
                // empty, the entry sets the tag flag and opens login instead of its own screen.
                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(getApplicationContext(), tag, "1");
                    startActivity(new Intent(NewMainActivity.this, NewLoginActivity.class));
                } else {
                    //最新动态
                    startActivity(new Intent(NewMainActivity.this, MessageListActivity.class));
                    // Hides the trends red dot when the list is opened. onEventMainThread shows it
                    // again on a "1" message.
                    ivRed.setVisibility(View.GONE);
                }

            }
        });

        linSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(getApplicationContext(), tag, "1");
                    startActivity(new Intent(NewMainActivity.this, NewLoginActivity.class));
                } else {
                    startActivity(new Intent(NewMainActivity.this, PersonalInfoActivity.class));
                }
            }
        });

        linearRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转认证界面
                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(getApplicationContext(), tag, "1");
                    startActivity(new Intent(NewMainActivity.this, NewLoginActivity.class));
                } else {
                    // With no usable authentication reply, a new application starts. Status 0 goes
                    // on to payment, using the amounts and ids from that reply. Any other status
                    // opens the result screen with the whole first data item.
                    if (authState == null || authState.getData() == null || authState.getData().isEmpty()) {
                        Intent intent = new Intent(NewMainActivity.this, AuthenticateAccountActivity.class);
                        startActivity(intent);
                    } else {
                        if (authState.getData().get(0).getInt_auth_status() == 0) {
                            Intent intent = new Intent(NewMainActivity.this, ApplyEnterPriseMoneyActivity.class);

                            intent.putExtra("AmountName", authState.getData().get(0).getAmountName());
                            intent.putExtra("Amount", authState.getData().get(0).getFunction_Amount());
                            intent.putExtra("Amount_deposit", authState.getData().get(0).getFunction_Amount_deposit());
                            intent.putExtra("authid", authState.getData().get(0).getAuthID());
                            intent.putExtra("int_type", authState.getData().get(0).getInt_type_news());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(NewMainActivity.this, AccountAuthenticationResultActivity.class);
                            intent.putExtra("authState", (Serializable) authState.getData().get(0));
                            startActivity(intent);
                        }


                    }
                }
            }

        });

        linFankui.setOnClickListener(new View.OnClickListener() {//用户反馈
            @Override
            public void onClick(View v) {
                // Query values are appended as they are. For example, Member_ID "105", group "7",
                // account "3" and release "9" give
                // MemberSuggest.aspx?Member_ID=105&user_Group_ID=7&Account_ID=3&report_Device=9.
                String feedbackUrl = Constants.BASE_URL + "IMHandle/MemberSuggest.aspx";
                feedbackUrl = feedbackUrl + "?Member_ID=" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
                feedbackUrl = feedbackUrl + "&user_Group_ID=" + Constants.GROUPID;
                feedbackUrl = feedbackUrl + "&Account_ID=" + Constants.ACCOUNT_ID;
                //系统版本
                String systemVersion = getSystemVersion();
                Log.e("TAGresponse", systemVersion);

                feedbackUrl = feedbackUrl + "&report_Device=" + systemVersion;

                Intent intent = new Intent(NewMainActivity.this, ShopGoodsWebActivity.class);
                intent.putExtra("GOODS_SHOP_URL", feedbackUrl);
                intent.putExtra("WEB_TITLE", "");
                intent.putExtra("AD_ARTICLE_ID", "");
                startActivity(intent);

            }
        });


        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header opens the user's own detail page, with USER_ID passed as
                // "memberid". When signed out, it goes to login.
                if (SPUtils.getPrefString(NewMainActivity.this.getApplicationContext()
                        , "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(getApplicationContext(), tag, "1");
                    startActivity(new Intent(NewMainActivity.this, NewLoginActivity.class));
                } else {
                    Intent intent = new Intent(NewMainActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", SPUtils.getPrefString(getApplicationContext()
                            , "USER_ID", ""));
                    startActivity(intent);
                }

            }
        });
        drawlayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {


            }

            // Every opening of the drawer reloads the side menu and the authentication label, so
            // both reflect changes made while it was closed.
            @Override
            public void onDrawerOpened(View drawerView) {
                //获取侧滑数据
                getRightMenuData();
                getAuthState();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    /**
     * Returns the Android release string, such as "9" or "12", not the API level.
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取侧滑菜单数据
     */
    private void getRightMenuData() {
        // Requests the drawer data. Only a "200" reply reaches showNetView; errors are dropped and
        // the drawer stays as it was.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> param = new HashMap<>();
        param.put("OP", "GetSidebarInfo");
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        // 当前手机的语言环境
        String lag = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        param.put("lang", lag + "");
        param.put("APPType", "android");
        param.put("PlantType", "0");
        netModel.postNetValue(Constants.CHECK_VERSION, param, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", "response" + response);
                try {
                    RightMenuBean rightMenuBean = new Gson().fromJson(response, RightMenuBean.class);
                    if (rightMenuBean.getErrorCode().equals("200")) {
                        showNetView(rightMenuBean);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        }, this);

    }

    /**
     * Reads only the first data item. An ID other than "0" counts as signed in and fills the
     * header. An ID of "0" leaves the header as showView set it, but still rebuilds the menu list
     * below.
     */
    private void showNetView(RightMenuBean rightMenuBean) {
        RightMenuBean.DataBean dataBean = rightMenuBean.getData().get(0);

        if (!rightMenuBean.getData().get(0).getID().equals("0")) {//已登录
            tvRigiest.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            tvFens.setVisibility(View.VISIBLE);
            tvFensNum.setVisibility(View.VISIBLE);
            tvFlow.setVisibility(View.VISIBLE);
            tvFlowNum.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);

            tvUserName.setText(dataBean.getNickName());
            tvFensNum.setText(dataBean.getFunsCount());
            tvFlowNum.setText(dataBean.getAttentionCount());

            // An empty job description keeps whatever description text was there before.
            if (!dataBean.getJob_business().equals("")) {
                tvDescription.setText(dataBean.getJob_business());
            }

            GlideUtils.loadHead(this, dataBean.getHeadimgurl(), ivUserHeader);
            bit_auth = dataBean.getBit_auth();
            int_auth_status = dataBean.getBit_auth();
            id = dataBean.getID();
            // bit_auth "1" shows the VIP icon loaded from the item's icon URL, plus the class name
            // when it is non-empty. Any other value only hides the icon.
            if (dataBean.getBit_auth().equals("1")) {
                imgVip.setVisibility(View.VISIBLE);

                GlideUtils.loadPic(NewMainActivity.this,
                        dataBean.getIcon(), imgVip);
                String className = dataBean.getClass_Name();
                if (!className.equals("")) {
                    tvClassName.setVisibility(View.VISIBLE);
                    tvClassName.setText(className);
                }
            } else {
                imgVip.setVisibility(View.GONE);
            }
        }
        List<RightMenuBean.DataBean.MenusBean> menus = dataBean.getMenus();
        // A new layout manager and adapter are set only for a non-empty menu list. An empty list
        // keeps the previous adapter.
        if (menus.size() > 0) {
            iconRv.setLayoutManager(new LinearLayoutManager(this));
            iconRv.setAdapter(new RightMenuRvAdapter(getApplicationContext(), menus));
        }
    }

    /**
     * Shows the fragment at position and hides every other one in a single fade transaction. A
     * position outside 0 to 3 hides all four.
     */
    public void switchFragment(int position) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                beginTransaction.show(fragments.get(position));
            } else {
                beginTransaction.hide(fragments.get(i));
            }
        }
        beginTransaction.commit();
    }


    //初始化View
    private void initView() {
        // Binds every view field used later. All of them come from activity_new_main, so this must
        // follow setContentView.
        drawlayout = (AutoDrawLayout) findViewById(R.id.drawlayout);
        flMain = (FrameLayout) findViewById(R.id.fl_main);
        rgMain = (RadioGroup) findViewById(R.id.rg_main);
        tabTask = (RadioButton) findViewById(R.id.tab_task);
        tabPopulationmanagement = (RadioButton) findViewById(R.id.tab_populationmanagement);
        ivCenten = (ImageView) findViewById(R.id.iv_centen);
        tabVehicleacquisition = (RadioButton) findViewById(R.id.tab_vehicleacquisition);
        tabBasegroup = (RadioButton) findViewById(R.id.tab_basegroup);
        rightMenu = (AutoRelativeLayout) findViewById(R.id.right_menu);
        topImg = (AutoRelativeLayout) findViewById(R.id.top_img);
        ivUserHeader = (CircleImageView) findViewById(R.id.iv_user_header);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        tvClassName = (TextView) findViewById(R.id.tv_class_name);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        relaWeidenglu = (AutoRelativeLayout) findViewById(R.id.rela_weidenglu);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        tvFlow = (TextView) findViewById(R.id.tv_flow);
        tvFlowNum = (TextView) findViewById(R.id.tv_flow_num);
        tvFens = (TextView) findViewById(R.id.tv_fens);
        tvFensNum = (TextView) findViewById(R.id.tv_fens_num);
        tvRigiest = (TextView) findViewById(R.id.tv_rigiest);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        linOne = (AutoLinearLayout) findViewById(R.id.lin_one);
        linearTrends = (AutoLinearLayout) findViewById(R.id.linear_trends);
        ivRed = (ImageView) findViewById(R.id.iv_red);
        linearRenzheng = (AutoLinearLayout) findViewById(R.id.linear_renzheng);
        tvRenzheng = (TextView) findViewById(R.id.tv_renzheng);
        iconRv = (RecyclerView) findViewById(R.id.icon_rv);
        linSet = (AutoLinearLayout) findViewById(R.id.lin_set);
        linFankui = (AutoLinearLayout) findViewById(R.id.lin_fankui);
        iv_red_message = (ImageView) findViewById(R.id.iv_red_message);
        tv_message_num = (TextView) findViewById(R.id.tv_message_num);
        relativeHeadIcon = (AutoRelativeLayout) findViewById(R.id.relative_head_icon);
    }

    /**
     * Handles only the two buttons of the notification prompt built in onCreate. The other dialogs
     * here set their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                mDialog.dismiss();
                break;
            case R.id.tv_confirm:
                mDialog.dismiss();

                Intent intent = new Intent();
                // From Android 5.0 on, the app notification settings screen is opened with the
                // package and uid extras. On 4.4 the app details screen is opened instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                }

                startActivity(intent);
                break;

        }
    }

    /**
     * Recomputes the total over all C2C and group conversations instead of counting the messages
     * in list. For example, 3 unread in one chat and 2 in a group shows "5". On the fourth tab a
     * positive total is not shown, but a zero total always hides the badge.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        long unReadMessages = 0;
        List<Conversation> conversationList = new LinkedList<>();

        // Other conversation types, such as system ones, are skipped by the switch and do not
        // count.
        List<TIMConversation> conversations = TIMManager.getInstance().getConversionList();
        for (TIMConversation item : conversations) {
            switch (item.getType()) {
                case C2C:
                case Group:
                    conversationList.add(new NomalConversation(item));
                    break;
                default:
                    break;
            }
        }
        for (int i = 0; i < conversationList.size(); i++) {
            unReadMessages += (conversationList.get(i)).getUnreadNum();
        }

        if (unReadMessages > 0) {
            if (!isChecked) {
                tv_message_num.setText(String.valueOf(unReadMessages));
                tv_message_num.setVisibility(View.VISIBLE);
            }
        } else {
            tv_message_num.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * fragment之间的数据交互
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType anyEventType) {
        // The first two checks run independently of the chain below: "1" shows the trends dot, and
        // an empty message with open 0 closes the drawer. The chain then opens the drawer for open
        // 1, ignores the listed messages and ("6", 6, 9), and refreshes the badge for anything
        // else.
        String mMsg = anyEventType.getmMsg();
        if (mMsg.equals("1")) {
            ivRed.setVisibility(View.VISIBLE);
        }
        // onResume posts ("", position, 0), so opening from a news item closes the drawer. Since
        // "" is not in the ignore list, that event also reaches refreshUIWithMessage.
        if (mMsg.equals("") && anyEventType.getOpen()==0) {
            drawlayout.closeDrawer(rightMenu);
        }


        if (anyEventType.getmMsg().equals("huanxin")) {
            anyEventType.isRed();
        }
        // Any message with open 1 opens the drawer and reloads the authentication label; none of
        // the later branches run then.
        if (anyEventType.getOpen() == 1) {
            drawlayout.openDrawer(rightMenu);
            getAuthState();
        } else if (anyEventType.getmMsg().equals("huanxin") || anyEventType.getmMsg().equals("jiguang") ||
                anyEventType.getmMsg().equals("drawup")
                ||anyEventType.getmMsg().equals("paySuccess")
                ||anyEventType.getmMsg().equals("paySuccessGp")
                ||anyEventType.getmMsg().equals("paySuccessShopCar")
                ||anyEventType.getmMsg().equals("paySuccessAreward")
                ||anyEventType.getmMsg().equals("paySuccessEnterprise")) {
            //这些消息不刷新
        } else if (anyEventType.getmMsg().equals("6") && anyEventType.getMposition() == 6 && anyEventType.getOpen() == 9) {
            //切换到第四个选项卡时不刷新
        } else {

            // Shows the event's current position as a toast when it is present. A non-numeric
            // value throws NumberFormatException, which is caught, and the refresh still runs.
            try {
                if(anyEventType.getCurrentPos()!=null){
                    Toast.makeText(this,Integer.valueOf(anyEventType.getCurrentPos())+"",Toast.LENGTH_SHORT).show();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            refreshUIWithMessage();
        }
    }

    /**
     * Activity.runOnUiThread runs the task at once when called on the UI thread, as from the
     * main-thread subscriber. From another thread it posts the task to the UI thread.
     */
    private void refreshUIWithMessage() {
        Log.e("TAGresponse", "---------------main------------2--------->");
        runOnUiThread(new Runnable() {
            public void run() {
                // 刷新bottom bar消息未读数
                updateUnreadLabel();
            }
        });
    }

    @Override
    protected void onResume() {
        // The message listener is added on every resume and removed in onStop, so the badge
        // follows new messages only between those two calls.
        MobclickAgent.onResume(this);
        AppForegroundStateManager.getInstance().onActivityVisible(this);
        super.onResume();
        if (!isConflict && !isCurrentAccountRemoved) {
            updateUnreadLabel();
        }
        TIMManager.getInstance().addMessageListener(this);

        try {//我的新闻动态点击进来的
            // Reads a "position" string extra. When it is missing, Integer.valueOf(null) throws
            // NumberFormatException, the catch absorbs it, and no event is posted. With "2" it
            // posts ("", 2, 0), which closes the drawer.
            String postion = getIntent().getStringExtra("position");
            EventBus.getDefault().post(new AnyEventType("", Integer.valueOf(postion), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back at the top of onCreate; either flag being set sends a recreated instance
        // straight to login.
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", isCurrentAccountRemoved);
        super.onSaveInstanceState(outState);
    }

    /**
     * Time of the last back press that showed the exit hint; 0 until the first press.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super here and always goes through exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 两秒内连续点击2下返回键执行退出
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void exit() {
        // Leaving takes two presses. Presses at 0 ms and 1,500 ms finish the activity. Presses at
        // 0 ms and 2,500 ms only show the hint again and restart the 2,000 ms window. The
        // finishing press also resets the saved tab to the first one.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showToast(this, getString(R.string.click_again_to_finish));
            exitTime = System.currentTimeMillis();
        } else {
            //清除tabID
            SPUtils.setPrefString(this, "rgcheck", "1");

            finish();
        }
    }

    /**
     * Logs out of both IM logins, then shows a non-cancelable dialog whose message depends on
     * exceptionType. Its only button resets the tag flag and the saved tab, opens login in a
     * cleared task and finishes this activity. Any exception while building the dialog is
     * swallowed.
     */
    private void showExceptionDialog(String exceptionType) {
        // Passes this activity as the TIMCallBack, so the logout result arrives at onError or
        // onSuccess below.
        TIMManager.getInstance().logout(this);
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e("TAGresponse", "Logout");

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
        String st = getResources().getString(R.string.Logoff_notification);
        try {
            // clear up global variables
            if (exceptionBuilder == null){
                SPUtils.setPrefString(getApplicationContext(), "USER_ID", "");
                SPUtils.setPrefString(getApplicationContext(), "PARENT_ID", "");
            }
            exceptionBuilder = new AlertDialog.Builder(this);

            exceptionBuilder.setTitle(st);
            exceptionBuilder.setMessage(getExceptionMessageId(exceptionType));
            exceptionBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exceptionBuilder = null;
                    SPUtils.setPrefString(NewMainActivity.this, tag, "1");
                    SPUtils.setPrefString(NewMainActivity.this, "rgcheck", "1");
                    Intent intent = new Intent(NewMainActivity.this, NewLoginActivity.class);
                    // Clearing the task removes this and the other activities in it, so back
                    // cannot return to the signed-out main screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            exceptionBuilder.setCancelable(false);
            exceptionDialog = exceptionBuilder.create();
            exceptionDialog.show();
            // Set after the dialog is shown. It stops onResume from refreshing the badge and is
            // saved for restore.
            isConflict = true;
        } catch (Exception e) {
        }
    }

    /**
     * The callers here pass only "conflict". "account_removed" and "user_forbidden" have their own
     * messages, and any other value falls back to the network-error string.
     */
    private int getExceptionMessageId(String exceptionType) {
        if (exceptionType.equals("conflict")) {
            return R.string.connect_conflict;
        } else if (exceptionType.equals("account_removed")) {
            return R.string.em_user_remove;
        } else if (exceptionType.equals("user_forbidden")) {
            return R.string.user_forbidden;
        }
        return R.string.Network_error;
    }

    @Override
    protected void onStop() {
        // Removed before super.onStop, pairing with addMessageListener in onResume.
        TIMManager.getInstance().removeMessageListener(this);
        super.onStop();

        if (pgDialog != null) {
            pgDialog.dismiss();
            pgDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // This dismisses the conflict dialog that was shown, if any.
        if (exceptionDialog != null) {
            // Dismissing before super.onDestroy keeps a dialog still attached to this window from
            // being reported as leaked.
            exceptionDialog.dismiss();
        }
        super.onDestroy();
        if (mainActivity == this) {
            mainActivity = null;
        }

        unregisterBroadcastReceiver();

        EventBus.getDefault().unregister(this);//取消注册
        ILVCallManager.getInstance().removeIncomingListener(this);
        ILVCallManager.getInstance().removeCallListener(this);
        // The location client exists only if appStart ran; here it is released.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }


    /**
     * Pairs with registerBroadcastReceiver and is called from onDestroy.
     */
    private void unregisterBroadcastReceiver() {
        // The early-return path in onCreate leaves both fields null, so there is nothing to
        // unregister then.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 腾讯云初始化
     */
    private void initTencentYun() {
        //消息刷新监听器
        TIMManager.getInstance().setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefresh() {
                //消息同步完成
                Log.e("TAGresponse", "onRefresh");
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> list) {
            }
        });
        //连接状态监听器
        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.e("TAGresponse", "onConnected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.e("TAGresponse", "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Log.e("TAGresponse", "onWifiNeedAuth");
            }
        });
        //群组助手监听器
        TIMManager.getInstance().setGroupAssistantListener(new TIMGroupAssistantListener() {
            @Override
            public void onMemberJoin(String groupId, List<TIMGroupMemberInfo> memberInfos) {

            }

            @Override
            public void onMemberQuit(String groupId, List<String> members) {

            }

            @Override
            public void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> memberInfos) {

            }

            @Override
            public void onGroupAdd(TIMGroupCacheInfo groupCacheInfo) {

            }

            @Override
            public void onGroupDelete(String groupId) {

            }

            @Override
            public void onGroupUpdate(TIMGroupCacheInfo groupCacheInfo) {
            }
        });
        //好友关系代理监听器
        TIMManager.getInstance().setFriendshipProxyListener(new TIMFriendshipProxyListener() {
            @Override
            public void OnAddFriends(List<TIMUserProfile> list) {

            }

            @Override
            public void OnDelFriends(List<String> list) {

            }

            @Override
            public void OnFriendProfileUpdate(List<TIMUserProfile> list) {

            }

            @Override
            public void OnAddFriendReqs(List<TIMSNSChangeInfo> list) {
            }

            @Override
            public void OnAddFriendGroups(List<TIMFriendGroup> list) {
            }

            @Override
            public void OnDelFriendGroups(List<String> list) {
            }

            @Override
            public void OnFriendGroupUpdate(List<TIMFriendGroup> list) {

            }

            @Override
            public void OnProxyStatusChange(TIMFriendshipProxyStatus timFriendshipProxyStatus) {

            }
        });

        //通话SDK初始化
        ILVCallManager.getInstance().init(new ILVCallConfig()
                .setNotificationListener(this)              //设置通话通知监听器
                .setAutoBusy(true)               //设置busy为true时，sdk可以在接电话时，自动拒绝其它电话
        );
        // QALSDK is set up with TLSConfiguration.SDK_APPID narrowed to int and environment 0. The
        // call SDK has already been configured above with this activity as notification listener
        // and auto-busy on, and the incoming-call listener and loginTencent follow.
        QALSDKManager.getInstance().init(getApplicationContext(), (int) TLSConfiguration.SDK_APPID);
        QALSDKManager.getInstance().setEnv(0);

        //来电监听器
        ILVCallManager.getInstance().addIncomingListener(this);
        //腾讯云登陆
        loginTencent();

    }

    /**
     * Receives the result of TIMManager.logout from showExceptionDialog, the only call in this
     * class that passes this activity as a TIMCallBack. Code 6208 opens the conflict dialog again;
     * any other code is only logged.
     */
    @Override
    public void onError(int code, String desc) {

        Log.e("TAGresponse", "TIMonError");
        if (code == 6208) {
            //离线状态下被其他终端踢下线
            showExceptionDialog("conflict");
        }

    }

    /**
     * On a successful logout, as wired above, this sets up PushUtil and registers vendor push the
     * same way the iLive login success does. MiPush is registered only when the manufacturer
     * string is "Xiaomi" and shouldMiInit passes; a Huawei push token is requested when it is
     * "HUAWEI".
     */
    @Override
    public void onSuccess() {
        Log.e("TAGresponse", "TIMonSuccess");
        PushUtil.getInstance(this);
        String MANUFACTURER = android.os.Build.MANUFACTURER;
        if (MANUFACTURER.equals("Xiaomi")) {//小米
            if (shouldMiInit()) {
                MiPushClient.registerPush(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            }
        } else if (MANUFACTURER.equals("HUAWEI")) {//华为
            Log.e("TAGresponse", "HUAWEI");
            PushManager.requestToken(this);
        }
    }

    /**
     * Returns true only when the list of running processes holds this pid with the package name as
     * its process name, that is, the app's main process. A secondary process such as
     * "package:push" returns false, so MiPush is registered from the main process only.
     */
    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 登录腾讯云
     */
    private void loginTencent() {

        //通讯管理(IM)模块登录腾讯云
        final TIMUser user = new TIMUser();
        if ("0".equals("1")) {
            user.setIdentifier("m_" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        } else {
            // The IM identifier is "m_" plus the stored USER_ID; "105" gives "m_105". An empty
            // USER_ID still yields "m_".
            user.setIdentifier("m_" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        }

        // Without a stored IMPasswordTX signature, nothing is logged in and no force-offline
        // listener is set. Otherwise the chat singletons get the identifier and signature first,
        // then the iLive login runs and the force-offline listener is installed.
        final String userSig = SPUtils.getPrefString(getApplicationContext(), "IMPasswordTX", "");
        Log.e("TAGresponse", "IMPasswordTX");
        if (!userSig.equals("")) {
            FriendshipEvent.getInstance().init();
            GroupEvent.getInstance().init();
            UserInfo.getInstance().setId(user.getIdentifier());
            UserInfo.getInstance().setUserSig(userSig);

            //互动直播模块登录
            ILiveLoginManager.getInstance().iLiveLogin(user.getIdentifier(), userSig, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.e("TAGresponse", "TIMonSuccess");
                    PushUtil.getInstance(NewMainActivity.this);
                    String MANUFACTURER = android.os.Build.MANUFACTURER;
                    if (MANUFACTURER.equals("Xiaomi")) {//小米
                        if (shouldMiInit()) {
                            Log.e("TAGresponse", "Xiaomi");
                            MiPushClient.registerPush(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                        }
                    } else if (MANUFACTURER.equals("HUAWEI")) {//华为
                        Log.e("TAGresponse", "HUAWEI");
                        PushManager.requestToken(NewMainActivity.this);
                    }
                    Log.e("TAGresponse", "onSuccess" + ILiveLoginManager.getInstance().getMyUserId());

                }

                @Override
                public void onError(String module, int errno, String errmsg) {
                    Log.e("TAGresponse", "onError" + errmsg + "module" + module + "errCode" + errno);

                }
            });
            //互动直播模块的监听器
            ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
                @Override
                public void onForceOffline(int error, String message) {
                    //被其他终端踢下线
                    showExceptionDialog("conflict");
                }
            });
        }

    }

    /**
     * The call-state and notification callbacks from here to onRecvNotification only log.
     */
    @Override
    public void onCallEstablish(int callType) {
        Log.e("TAGresponse", "onCallEstablish");
    }

    @Override
    public void onCallEnd(int callType, int endResult, String endInfo) {
        Log.e("TAGresponse", "onCallEnd");
    }

    @Override
    public void onException(int errCode, int callType, String errInfo) {
        Log.e("TAGresponse", "onException" + errInfo);
    }

    @Override
    public void onRecvNotification(int callType, ILVCallNotification notification) {
        Log.e("TAGresponse", "onRecvNotification" + notification.toString());
    }

    /**
     * 有人给自己打电话，30秒内的来电进入接听界面
     *
     * @param callId     通话ID
     * @param callType   通话类型
     * @param inviteInfo 来电信息
     */
    @Override
    public void onNewIncomingCall(int callId, int callType, ILVIncomingNotification inviteInfo) {
        // Works out how old the invite is. The current time is formatted to whole seconds, parsed
        // back to epoch milliseconds by dateToStamp and divided by 1000, then the invite timestamp
        // is subtracted, so the comparison is in seconds. An invite 25 s old gives 25 and opens
        // TakeCallActivity; one 31 s old is ignored. A negative gap, from an invite stamped ahead
        // of this clock, also passes.
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String date = sdf.format(new Date());

        try {
            long timeStamp = Long.valueOf(dateToStamp(date)) / 1000 - inviteInfo.getTimeStamp();
            Log.e("TAGresponse", "onNewIncomingCall" + callId + "-" + callType + "timeStamp" + timeStamp);
            if (timeStamp <= 30) {
                //进入接听界面
                Intent intent = new Intent(this, TakeCallActivity.class);
                intent.putExtra("callId", callId);
                intent.putExtra("callType", callType);
                intent.putExtra("hostid", inviteInfo.getSponsorId());
                startActivity(intent);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //转时间戳
    public static String dateToStamp(String strTime) throws ParseException {
        // Parses in the device's default time zone and returns epoch milliseconds as a string. The
        // pattern has no fraction of a second, so the result is a multiple of 1000. Input that
        // does not match the pattern throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(strTime);
        long ts = date.getTime();
        return String.valueOf(ts);
    }


    /**
     * 获取权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
    }


}
