package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * Answer of OP=SessionRequest: {"errorCode":"200","data":[{"headimgurl":"..."}]}, the member
 * whose live stream is shown.
 */
public class Member {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headimgurl;

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
