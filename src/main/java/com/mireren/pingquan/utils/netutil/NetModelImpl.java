package com.mireren.pingquan.utils.netutil;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Posts form fields to a handler URL through the shared OkHttpUtils client and hands the body
 * back as a string.
 */
public class NetModelImpl {

    public void postNetValue(String url, Map<String, String> params, final NetConnectionBack back, Context context) {
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                back.onError(e.toString());
            }

            @Override
            public void onResponse(String response) {
                back.onSuccess(response);
            }
        });
    }
}
