/*
 * Holds a result made of an errorCode string and a list of DataBean records whose fields mix int,
 * boolean and String types. DataBean is a static nested class, so unlike the records of
 * ReviewBackBean it can be created with a plain new RewardBean.DataBean() and needs no outer
 * RewardBean. The accessors only store and return values; there is no validation or conversion.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class RewardBean {

    private String errorCode;
    /**
     * The same list object passed to setData is returned by getData, so changes made through
     * either reference are visible through the other. The field stays null until it is set.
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
     * The numeric fields are primitive int, so a value that was never set reads as 0 and cannot be
     * told apart from a real 0. The String fields read as null in the same case.
     */
    public static class DataBean {
        private int Member_ID;
        private String RealName;
        private String headimgurl;
        private int int_Member_Article;
        private String job_business;
        private int authID;
        /**
         * Declared as boolean, so its getter is named isBit_auth, following the JavaBean form for
         * boolean properties, and an unset value reads as false. RightMenuBean.DataBean declares a
         * bit_auth field as a String, read through getBit_auth.
         */
        private boolean bit_auth;
        private String Class_Name;
        private int int_orderID;
        private String pubDate;
        private int Member_ID_Parent;
        /**
         * SN, RecordCount and PageCount are int here, whereas ReviewBackBean.Data and
         * ShopBean.DataBean declare the same names as String.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

        public int getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getInt_Member_Article() {
            return int_Member_Article;
        }

        public void setInt_Member_Article(int int_Member_Article) {
            this.int_Member_Article = int_Member_Article;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public int getAuthID() {
            return authID;
        }

        public void setAuthID(int authID) {
            this.authID = authID;
        }

        public boolean isBit_auth() {
            return bit_auth;
        }

        public void setBit_auth(boolean bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public int getInt_orderID() {
            return int_orderID;
        }

        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setMember_ID_Parent(int Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public int getSN() {
            return SN;
        }

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
    }
}
