/*
 * Callback for the HTTP client that reads the response body as text, logs it at error level, and
 * parses it with Gson into a MemberInfo; onError and onResponse do nothing until a subclass
 * overrides them.
 */
package com.mireren.pingquan.v2.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.v2.moudel.MemberInfo;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class MemberInfoCallBack extends Callback<MemberInfo> {
    @Override
    public MemberInfo parseNetworkResponse(Response response) throws IOException {
        // A response body can be consumed only once, so the text is kept in a variable and used
        // for both the log and the parse.
        String result =  response.body().string();
        Log.e("MemberInfoCallBack",""+result);
        MemberInfo memberInfo = null;
        try {
            // A parse failure is rethrown as an IOException so that it reaches onError.
            memberInfo = new Gson().fromJson(result, MemberInfo.class);
        } catch (Exception e) {
            throw new IOException("Failed to parse member info", e);
        }
        // Gson returns null for an empty body instead of throwing, so onResponse can receive null.
        return memberInfo;
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(MemberInfo response) {

    }

}
