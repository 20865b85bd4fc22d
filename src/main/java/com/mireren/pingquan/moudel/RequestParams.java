/*
 * Builds the default request parameters as a String-to-String map filled in the constructor with
 * seven entries; callers can add more, or replace one by putting the same key again.
 */
package com.mireren.pingquan.moudel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mireren.pingquan.Constants;

import java.util.HashMap;

import mabeijianxi.camera.util.DeviceUtils;

public class RequestParams  extends HashMap<String, String> {

    public RequestParams(Context context) {
        PackageManager pm = context.getPackageManager();
        String version = "1.0";
        // If the lookup throws, version stays "1.0"; otherwise versionName is used as returned.
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        put("Account_ID", Constants.ACCOUNT_ID);
        put("user_Group_ID", Constants.GROUPID);
        // Only country code CN gives "zh"; any other, such as TW or US, gives "en".
        String lang =  context.getResources().getConfiguration().locale.getCountry().equals("CN") ?  "zh" : "en";
        put("lang", lang + "");
        put("APPType", "android");
        put("PlantType", "0");
        put("MachineVersion", DeviceUtils.getAll() + "");
        put("version", version);
    }

}
