/*
 * Parses a response body into a SearchTitleBean with Gson without logging it; subclasses handle
 * the result and errors.
 */
package com.mireren.pingquan.callback;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.SearchTitleBean;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class SearchInfoCallBack extends Callback<SearchTitleBean> {

    private static final String TAG = "ContactsCallBack";

    @Override
    public SearchTitleBean parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        try {
            SearchTitleBean searchTitleBean = new Gson().fromJson(string, SearchTitleBean.class);
            return searchTitleBean;
        } catch (Exception e) {
            // Gson's unchecked exceptions are turned into the IOException this method declares, so
            // callers see one checked failure type for a bad body.
            throw new IOException(e);
        }
    }
}
