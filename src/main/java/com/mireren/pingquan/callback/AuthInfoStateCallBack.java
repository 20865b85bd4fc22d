/*
 * Reads an HTTP response body and parses it into an AuthInfoBean with Gson; subclasses supply the
 * result handlers.
 */
package com.mireren.pingquan.callback;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.AuthInfoBean;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class AuthInfoStateCallBack extends Callback<AuthInfoBean> {

    @Override
    public AuthInfoBean parseNetworkResponse(Response response) throws IOException {
        // The body can be read only once, so it is held in a local string before parsing.
        String string = response.body().string();
        try {
            AuthInfoBean authInfo = new Gson().fromJson(string, AuthInfoBean.class);
            return authInfo;
        } catch (Exception e) {
            throw new IOException("Unable to parse auth state response", e);
        }
    }
}
