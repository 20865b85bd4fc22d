package com.mireren.pingquan.tecent_chat;

/**
 * Settings of the app's Tencent cloud account.
 */
public class TLSConfiguration {

    /**
     * The app's id at the Tencent cloud; 0 here, where the messaging stand-in takes any id.
     */
    public static long SDK_APPID = 0;
}
