/*
 * Reads a response body and parses it with Gson into MySignUpInfo for the HTTP client; onResponse
 * does nothing unless overridden.
 */
package com.mireren.pingquan.v2.callback;

import com.google.gson.Gson;
import com.mireren.pingquan.v2.moudel.MySignUpInfo;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class MySignUpCallBack extends Callback<MySignUpInfo> {
    @Override
    public MySignUpInfo parseNetworkResponse(Response response) throws IOException {
        String result =  response.body().string();
        MySignUpInfo signUpInfo = null;
        try {
            // A parse failure is reported as an IOException, so it reaches the error callback.
            signUpInfo = new Gson().fromJson(result, MySignUpInfo.class);
        } catch (Exception e) {
            // The underlying Gson exception stays available as the cause.
            throw new IOException(e);
        }
        // Gson yields null for an empty body, so callers may get null here.
        return signUpInfo;
    }

    @Override
    public void onResponse(MySignUpInfo response) {

    }
}
