/*
 * Parses a response body with Gson into MyBlackListInfo for the HTTP client; onResponse is a no-op
 * for subclasses to override, and onError is not overridden here.
 */
package com.mireren.pingquan.v2.callback;

import com.google.gson.Gson;
import com.mireren.pingquan.v2.moudel.MyBlackListInfo;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class MyBlackListCallBack extends Callback<MyBlackListInfo> {
    @Override
    public MyBlackListInfo parseNetworkResponse(Response response) throws IOException {
        String result =  response.body().string();
        MyBlackListInfo blackListInfo = null;
        try {
            // On malformed JSON the exception is rethrown so that it is reported as an
            // error.
            blackListInfo = new Gson().fromJson(result, MyBlackListInfo.class);
        } catch (Exception e) {
            // The Gson exception is kept as the cause of the IOException.
            throw new IOException(e);
        }
        // Null when the body is empty, because Gson gives null for empty input.
        return blackListInfo;
    }

    @Override
    public void onResponse(MyBlackListInfo response) {

    }

}
