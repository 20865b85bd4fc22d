package com.mireren.pingquan.callback;

/**
 * 上传图片后服务器返回的图片地址
 */
public class CoverImageUrl {

    private String data;

    public String getData() {
        return data;
    }
}
