/*
 * Parses a response body into a Contacts object with Gson and logs the raw text; subclasses
 * implement the result handlers.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.Contacts;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class ContactsCallBack extends Callback<Contacts> {

    private static final String TAG = "ContactsCallBack";

    @Override
    public Contacts parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.i(TAG, "parseNetworkResponse: 临时会话列表用户"+string);
        try {
            Contacts contacts = new Gson().fromJson(string, Contacts.class);
            return contacts;
        } catch (Exception e) {
            // Any parse failure is rethrown as the declared IOException with a message and the
            // original cause attached.
            throw new IOException("Unable to parse contacts response", e);
        }
    }
}
