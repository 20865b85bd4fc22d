/*
 * Logs a response body at error level and parses it into a ZXDate with Gson for subclass handlers.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.ZXDate;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class DateCallBack extends Callback<ZXDate> {

    private static final String TAG = "ContactsCallBack";

    @Override
    public ZXDate parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.e(TAG, "parseNetworkResponse: 数据"+string);
        try {
            ZXDate zxDate = new Gson().fromJson(string, ZXDate.class);
            return zxDate;
        } catch (Exception e) {
            // Gson's unchecked exceptions are wrapped here, so a bad body surfaces as the declared
            // IOException.
            throw new IOException(e);
        }
    }
}
