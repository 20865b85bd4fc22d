/*
 * Parses a response body into a PraDate with Gson, logging it first through the Umeng social
 * utility Log rather than Android's.
 */
package com.mireren.pingquan.callback;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.PraDate;
import com.squareup.okhttp.Response;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class PraCallBack extends Callback<PraDate> {

    private static final String TAG = "ContactsCallBack";

    @Override
    public PraDate parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.i(TAG, "parseNetworkResponse: yhz"+string);
        try {
            PraDate praDate = new Gson().fromJson(string, PraDate.class);
            return praDate;
        } catch (Exception e) {
            // Any parse failure leaves this method as the declared IOException, with the cause
            // kept.
            throw new IOException(e);
        }
    }
}
