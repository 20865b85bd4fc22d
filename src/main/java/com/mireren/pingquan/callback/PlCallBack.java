/*
 * Logs a response body and parses it into a PLDate with Gson; subclasses provide the success and
 * error handlers.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.PLDate;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class PlCallBack extends Callback<PLDate> {

    private static final String TAG = "ContactsCallBack";

    @Override
    public PLDate parseNetworkResponse(Response response) throws IOException {
        // The whole body is buffered into one string because it can be consumed only once.
        String string = response.body().string();
        Log.i(TAG, "parseNetworkResponse: 评论"+string);
        try {
            PLDate plDate = new Gson().fromJson(string, PLDate.class);
            return plDate;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
