/*
 * Pairs an error-code string with a list of DataBean entries, each carrying the strings ID, pic,
 * System_Class_ID, payName and Balance plus a boolean isChoose flag.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ApplyTypeBean {

    private String errorCode;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String ID;
        private String pic;
        private String System_Class_ID;
        private String payName;
        /**
         * Balance is text, so a value such as "12.50" has to be parsed before any sum or
         * comparison.
         */
        private String Balance;
        /**
         * The only non-String field; it starts false for a new entry, and because the getter is
         * isChoose() and the setter is setChoose(), bean-style tooling sees it as a property named
         * choose.
         */
        private boolean isChoose;

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String balance) {
            Balance = balance;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSystem_Class_ID() {
            return System_Class_ID;
        }

        public void setSystem_Class_ID(String System_Class_ID) {
            this.System_Class_ID = System_Class_ID;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
