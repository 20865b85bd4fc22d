/*
 * Carries the same three String totals and errorCode as ShopCarListBean, but data here is a single
 * String rather than a list of groups. Like the other beans, it only stores and returns values,
 * and unset fields read as null.
 */
package com.mireren.pingquan.moudel;

public class ShopCarSelectBean {

    /**
     * This is a plain String, not a List, so code written against ShopCarListBean's data will not
     * compile against this type.
     */
    private String data;
    private String 合计运费;
    private String 合计数量;
    private String 合计金额;
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String get合计数量() {
        return 合计数量;
    }

    public void set合计数量(String 合计数量) {
        this.合计数量 = 合计数量;
    }

    public String get合计金额() {
        return 合计金额;
    }

    public void set合计金额(String 合计金额) {
        this.合计金额 = 合计金额;
    }

    public String get合计运费() {
        return 合计运费;
    }

    public void set合计运费(String 合计运费) {
        this.合计运费 = 合计运费;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
