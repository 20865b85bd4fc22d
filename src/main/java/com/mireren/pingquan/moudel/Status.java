package com.mireren.pingquan.moudel;

/**
 * The plain answer of a handler: errorCode ("200" on success) and data, a message or a value such
 * as an uploaded picture's url.
 */
public class Status {

    private String errorCode;
    private String data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getData() {
        return data;
    }
}
