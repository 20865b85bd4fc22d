package com.mireren.pingquan.activity.carpool;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Button;

import com.amap.api.location.AMapLocation;
import com.mireren.pingquan.R;
import com.mireren.pingquan.tecent_chat.CountDownButtonHelper;
import com.mireren.pingquan.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import tencent.tls.platform.TLSErrInfo;

/**
 * @Description: 工具类
 */
public class Utils {

    public static final String KEY_URL = "URL";
    // -----------------------------H5定位接口相关常量 start -----------------------//
    // 定位开始
    public static final int MSG_LOCATION_START = 0;
    // 定位完成
    public static final int MSG_LOCATION_FINISH = 1;
    // 定位停止
    public static final int MSG_LOCATION_STOP = 2;
    public static final String URL_H5LOCATION = "file:///android_asset/location.html";
    // -----------------------------H5定位接口相关常量 end   -----------------------//


    // -----------------------------Service相关常量 start -----------------------//
    private static String CLOSE_BRODECAST_INTENT_ACTION_NAME = "com.amap.locationservicedemo.CloseService";
    // -----------------------------Service相关常量 end   -----------------------//
    /**
     * @param location
     * @return 获取location的StringBuffer
     */
    public static synchronized String getLocationStr(AMapLocation location) {
        if (null == location) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
        if (location.getErrorCode() == 0) {
            sb.append(location.getLongitude() + ",");
            sb.append(location.getLatitude() + "\n");
            // getProvider() is called without a null check, so a provider-less fix would throw
            // here.
            if (location.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                // 以下信息只有提供者是GPS时才会有
                sb.append("星    数    : " + location.getSatellites() + "\n");
            }
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        return sb.toString();
    }

    /**
     * A single shared formatter whose pattern changes on every call; both the synchronized method
     * and this field keep concurrent callers from mixing patterns.
     */
    private static SimpleDateFormat sdf = null;

    /**
     * 获取Date
     *
     * @param timeStamp
     * @param format
     * @return
     */
    public synchronized static String formatUTC(long timeStamp, String format) {
        // Null or empty format falls back to "yyyy-MM-dd HH:mm:ss", e.g. 0L gives "1970-01-01
        // 08:00:00" in a China time zone.
        if (TextUtils.isEmpty(format))
            format = "yyyy-MM-dd HH:mm:ss";
        if (sdf == null) {
            try {
                // The locale is fixed only on first creation; later calls reuse this instance and
                // only swap the pattern.
                sdf = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable e) {

            }
        } else {
            sdf.applyPattern(format);
        }
        // Returns the literal "NULL" when the first construction threw, such as on a bad first
        // pattern; an invalid pattern on a later call throws from applyPattern instead.
        return sdf == null ? "NULL" : sdf.format(timeStamp);
    }

    /**
     * 获取service，适配5.0+，使用Intent绑定Service必须使用 setPackage或setComponent,否则会异常
     *
     * @param context
     * @param implicitIntent
     * @return
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        // Retrieve all services that can match the given intent
        //获取目标应用安装版本
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;

        // Below target SDK 21 an implicit service intent is accepted, so it is returned unchanged.
        if (targetSdkVersion < 21) {
            return implicitIntent;
        }

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Make sure only one match was found
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        // Get component info and create ComponentName
        ResolveInfo serviceInfo = resolveInfo.get(0);
        //取包名
        String packageName = serviceInfo.serviceInfo.packageName;
        //获取服务名
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Create a new intent. Use the old one for extras and such reuse
        Intent explicitIntent = new Intent(implicitIntent);
        // Set the component to be explicit
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * 保存文件 (不要在主线程调用此方法 不然会卡顿)
     * @param fileName 外部存储下的文件路径+文件名
     * @param append 是否向文件尾部追加内容，false代表清空后从头添加
     */
    public static void saveFile(String strcontent, String fileName, boolean append) {
        try {
            File file;
            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            // fileName is relative to external storage root; a leading slash would just produce a
            // double slash.
            String absoluteFileName = sdCardDir + "/" + fileName;
            file = new File(absoluteFileName);
            if (!file.exists()) {
                // Only parent directories are created; failures of mkdirs or createNewFile surface
                // as an IOException when opening the stream.
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }
            FileOutputStream fostream = new FileOutputStream(file, append);
            // getBytes() uses the platform default charset; the stream is closed even if write
            // throws.
            try {
                fostream.write(strcontent.getBytes());
            } finally {
                fostream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建内容为"service"的通知
     * @param context
     * @return
     */
    public static Notification buildNotification(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentText("service");
        builder.setSmallIcon(R.drawable.applogo);
        // getNotification() is the older equivalent of build(); the small icon is the app logo.
        return builder.getNotification();
    }

    /**
     * 启动wifi
     */
    public static void startWifi(Context context) {
        //获取wifi管理器
        WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
        // Needs the change-wifi-state permission; reconnect is issued right after enabling, before
        // the radio may be up.
        wifiManager.setWifiEnabled(true);
        //链接wifi
        wifiManager.reconnect();
    }

    /**
     * 判断wifi是否已经打开
     */
    public static boolean isWifiEnabled(Context context) {
        //获取wifi管理器
        WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }
    /**
     * 获取手机厂商
     * @param context
     * @return
     */
    public static String getManufacture(Context context) {
        return android.os.Build.MANUFACTURER;
    }

    /**
     *
     * @return  关闭服务的广播意图
     */
    public static Intent getCloseBrodecastIntent() {
        return new Intent(CLOSE_BRODECAST_INTENT_ACTION_NAME);
    }

    /**
     * 获取service关闭广播filter
     * @return
     */
    public static IntentFilter getCloseServiceFilter() {
        return new IntentFilter(CLOSE_BRODECAST_INTENT_ACTION_NAME);
    }

    /**
     * 检查电话号格式
     *
     * @param countryCode 国家码
     * @param phoneNumber 电话号
     * @return
     */
    public static boolean validPhoneNumber(String countryCode, String phoneNumber) {
        // For country code "86" exactly 11 digits are required; any other code accepts one or more
        // digits of any length. Null arguments throw.
        if (countryCode.equals("86")) {
            return phoneNumber.length() == 11 && phoneNumber.matches("[0-9]{1,}");
        } else {
            return phoneNumber.matches("[0-9]{1,}");
        }
    }

    /**
     * 启用短信验证码倒计时
     *
     * @param button 倒计时所绑定的按钮
     * @param beforeMsg 倒计时前的按钮显示
     * @param afterMsg  倒计时后的按钮显示
     * @param millisInFuture 倒计时总长度，毫秒
     * @param countDownInterval 倒计时间隔
     */
    public static void startTimer(Button button, String beforeMsg, String afterMsg, int millisInFuture, int countDownInterval) {
        CountDownButtonHelper helper = new CountDownButtonHelper(button, beforeMsg, afterMsg, millisInFuture, countDownInterval);
        // The finish listener is empty, so nothing beyond CountDownButtonHelper's own handling
        // happens at the end.
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
            }
        });

        helper.start();
    }

    /**
     * 以Toast提示错误信息
     *
     * @param act
     * @param errInfo
     */
    public static void notOK(Context act, TLSErrInfo errInfo) {
        String msg = "";
        // Only -1000 gets a specific label; every other code shows the generic text followed by
        // errInfo.Msg.
        switch (errInfo.ErrCode) {
            case -1000:
                msg = "网络超时";
                break;
            default:
                msg = "错误";
        }

        String errorMsg = String.format("%s: %s", msg, errInfo.Msg);
        ToastUtils.showToast(act, errorMsg);
    }

    /**
     * Receives the close-service broadcast made by getCloseBrodecastIntent and must be registered
     * with getCloseServiceFilter, since both use the same action string.
     */
    public static class CloseServiceReceiver extends BroadcastReceiver {

        Service mService;

        public CloseServiceReceiver(Service service) {
            mService = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mService == null) {
                return;
            }

            // stopSelf stops the service in the system, which then runs its onDestroy cleanup; a
            // null service is ignored.
            mService.stopSelf();
        }
    }
}
