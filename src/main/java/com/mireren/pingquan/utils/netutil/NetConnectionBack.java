package com.mireren.pingquan.utils.netutil;

/**
 * Result of a NetModelImpl request: the response body, or the error's text.
 */
public interface NetConnectionBack {
    void onSuccess(String response);

    void onError(String errorMsg);
}
