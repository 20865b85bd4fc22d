/*
 * Parses a response body into a LocalBean with Gson without logging it; subclasses implement the
 * success and error handlers.
 */
package com.mireren.pingquan.callback;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.LocalBean;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class LocalCallBack extends Callback<LocalBean> {

    private static final String TAG = "ContactsCallBack";

    @Override
    public LocalBean parseNetworkResponse(Response response) throws IOException {
        // The body is read in full as text once, since it cannot be read again.
        String string = response.body().string();
        try {
            LocalBean localBean = new Gson().fromJson(string, LocalBean.class);
            return localBean;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
