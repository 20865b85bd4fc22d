/*
 * Logs the raw response body under the tag ContentValues and parses it into a GetArticlInfo with
 * Gson; subclasses supply the handlers.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.GetArticlInfo;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class GetArticlInfoCallBack extends Callback<GetArticlInfo> {

    @Override
    public GetArticlInfo parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.e("ContentValues", "parseNetworkResponse: 状态值"+string );
        try {
            GetArticlInfo articlInfo = new Gson().fromJson(string, GetArticlInfo.class);
            return articlInfo;
        } catch (Exception e) {
            // Wrapping keeps the Gson failure as the cause of the declared IOException.
            throw new IOException(e);
        }
    }
}
