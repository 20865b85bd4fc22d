package com.mireren.pingquan;

/**
 * EventBus message carrying the new count of goods in the shopping cart.
 */
public class ShopEventType {

    private String shopNum;

    public ShopEventType(String shopNum) {
        this.shopNum = shopNum;
    }

    public String getShopNum() {
        return shopNum;
    }
}
