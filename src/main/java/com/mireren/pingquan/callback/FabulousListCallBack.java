/*
 * Parses a response body into a FabulousListJson with Gson; the result handlers are empty
 * defaults, so a subclass overrides just the ones it needs.
 */
package com.mireren.pingquan.callback;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.FabulousListJson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class FabulousListCallBack extends Callback<FabulousListJson> {

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(FabulousListJson response) {

    }

    @Override
    public FabulousListJson parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        try {
            FabulousListJson fabulousList = new Gson().fromJson(string, FabulousListJson.class);
            return fabulousList;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
