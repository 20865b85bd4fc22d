package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * Answer of OP=UploadVideo: {"errorCode":"200","data":[{"url":"<address of the uploaded video>"}]}.
 */
public class VideoUrl {
    private String errorCode;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
