/*
 * Turns a response body into MyListInfo with Gson for the HTTP client; subclasses override the
 * empty onResponse to use the result.
 */
package com.mireren.pingquan.v2.callback;

import com.google.gson.Gson;
import com.mireren.pingquan.v2.moudel.MyListInfo;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class MyListCallBack extends Callback<MyListInfo> {
    @Override
    public MyListInfo parseNetworkResponse(Response response) throws IOException {
        String result =  response.body().string();
        MyListInfo listInfo = null;
        try {
            // A body that fails to parse is rethrown so that it reaches onError.
            listInfo = new Gson().fromJson(result, MyListInfo.class);
        } catch (Exception e) {
            // Wrapping keeps the original parse exception as the cause.
            throw new IOException(e);
        }
        // An empty body reaches onResponse as null, not as an error.
        return listInfo;
    }

    @Override
    public void onResponse(MyListInfo response) {

    }

}
