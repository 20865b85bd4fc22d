/*
 * Logs a response body at error level and parses it into a User with Gson for subclass handlers.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.User;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class UserCallBack extends Callback<User> {

    private static final String TAG = "UserCallBack";

    @Override
    public User parseNetworkResponse(Response response) throws IOException {
        // Reading consumes the body, so it is kept in one string for logging and parsing.
        String string = response.body().string();
        Log.e(TAG, "parseNetworkResponse: 当前登录用户"+string);
        try {
            User user = new Gson().fromJson(string, User.class);
            return user;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
