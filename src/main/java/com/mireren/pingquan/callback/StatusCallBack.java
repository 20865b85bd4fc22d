/*
 * Logs a response body at error level and parses it into a Status with Gson; subclasses handle the
 * outcome.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.Status;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class StatusCallBack extends Callback<Status> {

    @Override
    public Status parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.e("日志", "parseNetworkResponse: 状态值"+string );
        try {
            Status status = new Gson().fromJson(string, Status.class);
            return status;
        } catch (Exception e) {
            // A malformed body is reported as an IOException wrapping the Gson exception.
            throw new IOException(e);
        }
    }
}
