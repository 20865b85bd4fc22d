package com.mireren.pingquan.activity.carpool;

import android.content.Context;

/**
 * Callbacks a location delegate receives, which tell it whether to turn Wi-Fi on or GPS off after
 * locating.
 */
public interface IWifiAutoCloseDelegate {
	/**
	 * 定位失败
	 * @param context 
	 */
	void onLocateFail(Context context,int code,boolean isCanceled,boolean isTimeOver);
	/**
	 * 定位成功
	 * @param context
	 */
	void onLocateSuccess(Context context,boolean isGonnaTurnOnWifi,boolean isGonnaCloseGps);
	/**
	 * 定位服务初始化完成
	 */
	void initOnServiceStarted(Context context);
	/**
	 * 用于检测当前是否有用
	 * @return true 当前代理可用,false 当前代理不可用
	 */
	boolean isUseful(Context context);
}
