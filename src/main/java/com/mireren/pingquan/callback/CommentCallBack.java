/*
 * Parses a response body into Comments with Gson, logging the raw text at info level; subclasses
 * handle success and failure.
 */
package com.mireren.pingquan.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.mireren.pingquan.moudel.Comments;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public abstract class CommentCallBack extends Callback<Comments> {

    private static final String TAG = "ContactsCallBack";

    @Override
    public Comments parseNetworkResponse(Response response) throws IOException {
        // Reading the body consumes it, so the text is read once and reused for both logging and
        // parsing.
        String string = response.body().string();
        Log.i(TAG, "parseNetworkResponse: 评论"+string);
        try {
            Comments comments = new Gson().fromJson(string, Comments.class);
            return comments;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
