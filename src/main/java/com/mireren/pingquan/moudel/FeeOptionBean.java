/*
 * Carries three text values, feeName, feeMoney and numLimit, which are set together by the only
 * constructor and can then be changed one at a time through the setters.
 */
package com.mireren.pingquan.moudel;

public class FeeOptionBean {
    private String feeName;
    /**
     * Kept as a String, so any sum or comparison of amounts needs a parse first, and a null passed
     * in stays null.
     */
    private String feeMoney;
    private String numLimit;

    public FeeOptionBean(String feeName, String feeMoney, String numLimit){
        this.feeName = feeName;
        this.feeMoney = feeMoney;
        this.numLimit = numLimit;
    }

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        this.feeMoney = feeMoney;
    }

    public String getNumLimit() {
        return numLimit;
    }

    public void setNumLimit(String numLimit) {
        this.numLimit = numLimit;
    }
}
