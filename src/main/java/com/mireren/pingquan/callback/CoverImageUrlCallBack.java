/*
 * Parses a response body into a CoverImageUrl with Gson; onError and onResponse have empty bodies,
 * so a subclass may override either handler or neither.
 */
package com.mireren.pingquan.callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class CoverImageUrlCallBack extends Callback<CoverImageUrl> {

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(CoverImageUrl response) {

    }

    @Override
    public CoverImageUrl parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        try {
            CoverImageUrl imageUrl = new Gson().fromJson(string, CoverImageUrl.class);
            return imageUrl;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
