package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * One page of the member's group-purchase orders: errorCode ("200" with orders, "404" with none)
 * and the orders of the page.
 */
public class GroupPurchaseBean {

    private String errorCode;
    private List<GroupPurchaseType> data;

    public String getErrorCode() {
        return errorCode;
    }

    public List<GroupPurchaseType> getData() {
        return data;
    }
}
