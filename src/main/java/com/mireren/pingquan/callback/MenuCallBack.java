/*
 * Parses a response body into a Menu with Gson after logging it at info level; subclasses
 * implement the result handlers.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.Menu;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class MenuCallBack extends Callback<Menu> {

    private static final String TAG = "ContactsCallBack";

    @Override
    public Menu parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.i(TAG, "parseNetworkResponse: 菜单"+string);
        try {
            Menu menu = new Gson().fromJson(string, Menu.class);
            return menu;
        } catch (Exception e) {
            // Parse errors are rewrapped as the declared IOException, keeping the original
            // exception as the cause.
            throw new IOException("Failed to parse menu response", e);
        }
    }
}
