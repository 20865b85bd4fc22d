// Stand-in for the unserved com.zhy.http.okhttp library: sends a built request and hands the parsed answer or the error to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RequestCall {
    private final Request mRequest;
    private final OkHttpClient mClient = OkHttpUtils.getInstance().getOkHttpClient().clone();

    public RequestCall(Request request) {
        mRequest = request;
    }

    public RequestCall connTimeOut(long ms) {
        mClient.setConnectTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        mClient.setReadTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        mClient.setWriteTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        final Handler main = OkHttpUtils.getInstance().getDelivery();
        mClient.newCall(mRequest).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final Object result = callback.parseNetworkResponse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (final Exception e) {
                    fail(e);
                } finally {
                    response.body().close();
                }
            }

            private void fail(final Exception e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(mRequest, e);
                    }
                });
            }
        });
    }
}
