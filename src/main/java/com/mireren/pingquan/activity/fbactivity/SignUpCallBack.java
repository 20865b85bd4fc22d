/*
 * Turns a sign-up results reply into a SignUpBean for the OkHttpUtils callback chain. onError and
 * onResponse are left empty so that callers override only what they need.
 */
package com.mireren.pingquan.activity.fbactivity;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class SignUpCallBack extends Callback<SignUpBean> {
    @Override
    public SignUpBean parseNetworkResponse(Response response) throws IOException {
        // Reads the whole body as one string; an IOException here propagates to the library
        // instead of being turned into null.
        String string = response.body().string();


        Gson gson = new Gson();
        try {
            SignUpBean signUpBean = gson.fromJson(string, SignUpBean.class);

            return signUpBean;
        } catch (Exception e) {
            throw new IOException("Unable to parse sign-up reply", e);
        }

    }

    @Override
    public void onError(Request request, Exception e) {


    }

    @Override
    public void onResponse(SignUpBean response) {


    }
}
