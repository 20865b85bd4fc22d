/*
 * Holds an error code and a list of DataBean entries, each with an id, three name variants, an
 * icon, a target URL and an ordering value as strings, plus a boolean check flag.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ChannelDataBean {


    private String errorCode;
    /**
     * Null until setData runs; the setter keeps the given list itself.
     */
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

    /**
     * Static nested, so entries can be built without a ChannelDataBean.
     */
    public static class DataBean {
        private String ID;
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_Name_English;
        private String Channel_icon;
        private String URL_GoTo;
        /**
         * int_OrderID is a String despite its prefix, so sorting by it is textual: "10" sorts
         * before "9" unless parsed first.
         */
        private String int_OrderID;

        /**
         * The field is isCheck while the accessors use the property name check; code that maps by
         * field name sees isCheck, and code that maps by accessor sees check.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        private boolean isCheck;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }

        public String getChannel_Name_mobile() {
            return Channel_Name_mobile;
        }

        public void setChannel_Name_mobile(String Channel_Name_mobile) {
            this.Channel_Name_mobile = Channel_Name_mobile;
        }

        public String getChannel_Name_English() {
            return Channel_Name_English;
        }

        public void setChannel_Name_English(String Channel_Name_English) {
            this.Channel_Name_English = Channel_Name_English;
        }

        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String Channel_icon) {
            this.Channel_icon = Channel_icon;
        }

        public String getURL_GoTo() {
            return URL_GoTo;
        }

        public void setURL_GoTo(String URL_GoTo) {
            this.URL_GoTo = URL_GoTo;
        }

        public String getInt_OrderID() {
            return int_OrderID;
        }

        public void setInt_OrderID(String int_OrderID) {
            this.int_OrderID = int_OrderID;
        }
    }
}
