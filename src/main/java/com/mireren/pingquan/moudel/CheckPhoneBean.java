package com.mireren.pingquan.moudel;

/**
 * Reply of ThreePartCheckMobile: errorCode picks the next step, data is the server's message.
 */
public class CheckPhoneBean {
    private String errorCode;
    private String data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getData() {
        return data;
    }
}
