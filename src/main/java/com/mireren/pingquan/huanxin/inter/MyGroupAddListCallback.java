/*
 * Turns an HTTP response body into a MyGroupAddList with Gson and rethrows any parse failure as an
 * IOException that wraps it. onResponse is left empty, so subclasses may skip it.
 */
package com.mireren.pingquan.huanxin.inter;

import com.google.gson.Gson;
import com.mireren.pingquan.v2.moudel.MyGroupAddList;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class MyGroupAddListCallback extends Callback<MyGroupAddList> {

    @Override
    public MyGroupAddList parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        try {
            return new Gson().fromJson(string,MyGroupAddList.class);
        } catch (Exception e) {
           throw new IOException(e);
        }
    }

    @Override
    public void onResponse(MyGroupAddList response) {

    }
}
