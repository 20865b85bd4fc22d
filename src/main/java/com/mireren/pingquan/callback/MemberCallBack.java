/*
 * Logs a response body at info level and parses it into a Member with Gson for subclasses to
 * handle.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.Member;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class MemberCallBack extends Callback<Member> {

    private static final String TAG = "MemberCallBack";

    @Override
    public Member parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.i(TAG, "parseNetworkResponse: " + string);
        try {
            Member member = new Gson().fromJson(string, Member.class);
            return member;
        } catch (Exception e) {
            // A body that Gson cannot map to Member is reported as an IOException with a message
            // and the original cause.
            throw new IOException("Unable to parse member response", e);
        }
    }
}
