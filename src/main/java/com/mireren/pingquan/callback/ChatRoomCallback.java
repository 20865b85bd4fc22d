/*
 * Logs a response body at info level and parses it into a Live object with Gson for subclasses to
 * consume.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.Live;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class ChatRoomCallback extends Callback<Live> {
    private static final String TAG = "ChatRoomCallback";
    @Override
    public Live parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.i(TAG, "parseNetworkRespons: " + string);
        try {
            Live live = new Gson().fromJson(string, Live.class);
            return live;
        } catch (Exception e) {
            // A malformed body becomes a checked IOException carrying the original exception as
            // its cause.
            throw new IOException(e);
        }
    }
}
