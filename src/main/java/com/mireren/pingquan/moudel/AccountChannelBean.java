/*
 * Pairs an error-code string with a list of DataBean channel entries, each holding seven string
 * fields, among them Channel_Name_mobile, URL_GoTo and int_OrderID. The outer object only stores
 * the list reference it is given, so a caller that never sets it gets null rather than an empty
 * list.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class AccountChannelBean {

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

    /**
     * Because DataBean is a static nested class, it can be created on its own with new
     * AccountChannelBean.DataBean(), without an outer instance.
     */
    public static class DataBean {

        private String ID;
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_Name_English;
        private String Channel_icon;
        private String URL_GoTo;
        private String int_OrderID;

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

        public void setChannel_Name_mobile(String channel_Name_mobile) {
            Channel_Name_mobile = channel_Name_mobile;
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

        /**
         * int_OrderID is kept as a String despite its prefix, so sorting entries by it compares
         * text, where "10" sorts before "9", unless the caller parses it first.
         */
        public String getInt_OrderID() {
            return int_OrderID;
        }

        public void setInt_OrderID(String int_OrderID) {
            this.int_OrderID = int_OrderID;
        }
    }
}
