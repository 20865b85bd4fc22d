/*
 * Parses an HTTP response body into a ZXInfo with Gson after logging the raw text; subclasses
 * supply the result handlers.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.ZXInfo;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class ArticleInfoCallBack extends Callback<ZXInfo> {

    private static final String TAG = "ContactsCallBack";

    @Override
    public ZXInfo parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.e(TAG, "parseNetworkResponse: 资讯信息" + string);
        try {
            ZXInfo zxInfo = new Gson().fromJson(string, ZXInfo.class);
            return zxInfo;
        } catch (Exception e) {
            // Gson's unchecked parse errors are rewrapped as the IOException this method declares,
            // and the original exception is kept as the cause.
            throw new IOException("Unparseable article info response", e);
        }
    }
}
