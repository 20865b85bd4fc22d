/*
 * Holds an error-code string and a list of Data records describing people. Every record field,
 * including the ones named as counts and an order number, is kept as text. The class only stores
 * and returns values, with no parsing or checks. Data is an inner class, so each record needs an
 * enclosing VotePeopleBean instance.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * 投票结果 填写的人的信息
 */

public class VotePeopleBean {

    private String errorCode;
    /**
     * Stored by reference with no copy, so the list given to setData is the same object getData
     * returns. It is null until set.
     */
    private List<Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Not static, so creating a Data needs an enclosing VotePeopleBean, as in outer.new Data().
     */
    public class Data {

        private String ID;
        private String RealName;
        private String headimgurl;
        private String int_Member_Article;
        private String job_business;
        private String authID;
        private String Class_Name;
        /**
         * Kept as text despite the int_ prefix. Reading it as a number needs a parse, and
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String int_orderID;
        private String SN;
        /**
         * RecordCount and PageCount sit on each record rather than once on the bean. Every Data
         * carries its own copy, and nothing here keeps the copies equal across the list.
         */
        private String RecordCount;
        private String PageCount;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setInt_Member_Article(String int_Member_Article) {
            this.int_Member_Article = int_Member_Article;
        }

        public String getInt_Member_Article() {
            return int_Member_Article;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setAuthID(String authID) {
            this.authID = authID;
        }

        public String getAuthID() {
            return authID;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setInt_orderID(String int_orderID) {
            this.int_orderID = int_orderID;
        }

        public String getInt_orderID() {
            return int_orderID;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        public String getPageCount() {
            return PageCount;
        }
    }


}
