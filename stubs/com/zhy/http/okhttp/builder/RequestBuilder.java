// Stand-in for the unserved com.zhy.http.okhttp library: collects the url, form fields and files of one request.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestBuilder {
    private final boolean mPost;
    private String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final List<Object[]> mFiles = new ArrayList<>();

    public RequestBuilder(boolean post) {
        mPost = post;
    }

    public RequestBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        if (params != null) mParams.putAll(params);
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public RequestBuilder addFile(String name, String filename, File file) {
        mFiles.add(new Object[]{name, filename, file});
        return this;
    }

    public RequestCall build() {
        if (!mPost) {
            HttpUrl.Builder url = HttpUrl.parse(mUrl).newBuilder();
            for (Map.Entry<String, String> e : mParams.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
            return new RequestCall(new Request.Builder().url(url.build()).build());
        }
        RequestBody body;
        if (mFiles.isEmpty()) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> e : mParams.entrySet()) form.add(e.getKey(), value(e.getValue()));
            body = form.build();
        } else {
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (Map.Entry<String, String> e : mParams.entrySet()) multipart.addFormDataPart(e.getKey(), value(e.getValue()));
            for (Object[] f : mFiles) {
                String type = URLConnection.guessContentTypeFromName((String) f[1]);
                multipart.addFormDataPart((String) f[0], (String) f[1], RequestBody.create(
                        MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]));
            }
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(mUrl).post(body).build());
    }

    private static String value(String v) {
        return v == null ? "" : v;
    }
}
