/*
 * Holds an errorCode plus a list of DataBean records, each made of string fields and one int
 * behind plain accessors, with no checks or conversions. Both classes implement Serializable.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * removing a field stops older serialized instances from being read. The List given to setData
 * must itself be serializable for serialization to succeed.
 */
public class Contacts implements Serializable {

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
     * Static nested, so DataBean objects can be created and serialized without an outer Contacts
     * instance.
     */
    public static class DataBean implements Serializable{

        /**
         * The only primitive field. It reads 0 when never set, so an unset record looks the same
         * as one whose _ID is 0. Its accessors are named get_ID and set_ID to match the leading
         * underscore.
         */
        private int _ID;
        private String Member_Friend_ID;
        private String Connect_UserName;
        /**
         * status, isTemporaryConver and ConverStatus are Strings returned exactly as set, so
         * callers that compare them must handle null.
         */
        private String status;
        private String isTemporaryConver;
        private String headimgurl;
        private String Member_Friend_Request_ID;
        private String Date_Last;
        private String lastcontent;
        private String ConverStatus;

        public int get_ID() {
            return _ID;
        }

        public void set_ID(int _ID) {
            this._ID = _ID;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsTemporaryConver() {
            return isTemporaryConver;
        }

        public void setIsTemporaryConver(String isTemporaryConver) {
            this.isTemporaryConver = isTemporaryConver;
        }

        public String getMember_Friend_ID() {
            return Member_Friend_ID;
        }

        public void setMember_Friend_ID(String Member_Friend_ID) {
            this.Member_Friend_ID = Member_Friend_ID;
        }

        public String getConnect_UserName() {
            return Connect_UserName;
        }

        public void setConnect_UserName(String Connect_UserName) {
            this.Connect_UserName = Connect_UserName;
        }

        public String getMember_Friend_Request_ID() {
            return Member_Friend_Request_ID;
        }

        public void setMember_Friend_Request_ID(String Member_Friend_Request_ID) {
            this.Member_Friend_Request_ID = Member_Friend_Request_ID;
        }

        public String getLastcontent() {
            return lastcontent;
        }

        public void setLastcontent(String lastcontent) {
            this.lastcontent = lastcontent;
        }

        public String getDate_Last() {
            return Date_Last;
        }

        public void setDate_Last(String Date_Last) {
            this.Date_Last = Date_Last;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getConverStatus() {
            return ConverStatus;
        }

        public void setConverStatus(String ConverStatus) {
            this.ConverStatus = ConverStatus;
        }
    }
}
