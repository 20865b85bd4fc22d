package com.mireren.pingquan.moudel;

/**
 * Answer of OP=ProInfoList: {"errorCode":"200","data":"<html of the product detail>"}
 */
public class ShopInfoBean {
    private String errorCode;
    private String data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getData() {
        return data;
    }
}
