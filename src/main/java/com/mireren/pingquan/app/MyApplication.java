/*
 * Process-wide setup run when the application starts. It stores itself in static fields for global
 * access and gives the shared OkHttp client 30-second timeouts. It then initialises the streaming,
 * push, sharing and live SDKs and registers this device for push and with the server. The Android
 * ID read in onCreate is shared state that initJPush depends on, so it must be read before that
 * call. Tencent offline-push handling is attached only in the main process.
 */
package com.mireren.pingquan.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MyApplication extends Application {
    private String TAG = "MyApplication.class";
    /**
     * Set in onCreate; getInstance returns null before that runs.
     */
    private static MyApplication instance;
    /**
     * The same object as instance, exposed as a plain Context.
     */
    public static Context applicationContext;

    /**
     * Holds Settings.Secure.ANDROID_ID, which serves as push alias, push tag and the token sent to
     * the server.
     */
    private String m_szAndroidID;
    /**
     * Created empty in onCreate.
     */
    public List<Activity> mActivityList;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        applicationContext = this;
        instance = this;
        mActivityList = new ArrayList<>();
        StreamingEnv.init(getApplicationContext());
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // 30000 ms is 30 seconds for connect, write and read. The client is shared through
        // OkHttpUtils, so every later request made through it uses these limits.
        client.setConnectTimeout(30000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(30000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(30000, TimeUnit.MILLISECONDS);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        UMShareAPI.get(this);
        StreamingEnv.init(this);

        // Share platform keys are registered here, before any share screen can be opened.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        Config.DEBUG = true;

        //生成设备唯一码
        m_szAndroidID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Must come after m_szAndroidID is read, because initJPush uses it as alias, tag and
        // token.
        initJPush();

        // sdkAppId and accountType of the Tencent iLive application
        ILiveSDK.getInstance().initSdk(getApplicationContext(), 0, 0);

        initTencentPush();

    }
    private void initTencentPush() {
        // Application.onCreate runs in every process of the app, so this guard attaches the
        // offline-push listener only once, in the main process.
        if(MsfSdkUtils.isMainProcess(this)){
            Log.e("收到离线消息","main process");

            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    Log.e("收到离线消息","recv offline push");

                    // Posts the received offline message as a notification with the app logo as
                    // its icon.
                    notification.doNotify(getApplicationContext(), R.drawable.applogo);

                }
            });
        }
    }
    private void initJPush() {
        // Runs only for a logged-in user, meaning a non-empty USER_ID preference; with the empty
        // default nothing is registered.
        if (!SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
            Set<String> set = new HashSet<>();
            set.add(m_szAndroidID);
            JPushInterface.setAliasAndTags(getApplicationContext(), m_szAndroidID, set, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    // The registration result is only logged; no retry follows.
                    Log.e("注册回调", "\ni-->" + i + "\ns-->" + s+ "\nset-->" + set);
                }
            });
            // Sends the member ID and device ID to the server's loginCallback operation, with the
            // device ID in WeChatID_Token.
            RequestParams params = new RequestParams(this);
            params.put("OP", "loginCallback");
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            params.put("WeChatID_Token", m_szAndroidID);
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Constants.URL)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {

                            // A failed request is only logged, and UUID keeps its previous value.
                            Log.i(TAG, "onError: 连接服务器登录回调接口失败" + e);
                        }

                        @Override
                        public void onResponse(Status response) {
                            // Only error code "200" counts as success; UUID is saved only in that
                            // case.
                            if (response != null && response.getErrorCode().equals("200")) {
                                Log.i(TAG, "onResponse: 连接服务器登录回调接口成功");

                                SPUtils.setPrefString(getApplicationContext(), "UUID", m_szAndroidID);

                            }
                        }
                    });
        }
    }
    @Override
     protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
