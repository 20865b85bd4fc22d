/*
 * Parses a response body into a VideoUrl with Gson; empty default handlers let a subclass override
 * either, both or neither.
 */
package com.mireren.pingquan.callback;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.VideoUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class VideoUrlCallBack extends Callback<VideoUrl> {

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(VideoUrl response) {

    }

    @Override
    public VideoUrl parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        try {
            VideoUrl videoUrl = new Gson().fromJson(string, VideoUrl.class);
            return videoUrl;
        } catch (Exception e) {
            // Parse errors become the declared IOException, keeping the cause.
            throw new IOException(e);
        }
    }
}
