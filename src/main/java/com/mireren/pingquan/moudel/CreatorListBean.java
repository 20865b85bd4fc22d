/*
 * Holds a result made of an error-code string and a list of rows, each row kept in the inner Data
 * class. Every field of Data is a String, including those whose names suggest numbers, flags or
 * coordinates, so any conversion falls to whoever reads them. The setters store references exactly
 * as given and the getters return them unchanged. Data is a non-static inner class, so each row
 * belongs to an enclosing CreatorListBean instance.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class CreatorListBean {

    /**
     * Null until set; nothing in this class checks it against any expected value.
     */
    private String errorCode;
    private List<Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so the caller and getData share
     * one list.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Returns null if setData was never called.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Like every non-static inner class, each Data keeps a reference to its outer CreatorListBean
     * and must be built as outer.new Data() from outside.
     */
    public class Data {

        /**
         * Each field defaults to null, so any reader has to expect null for a value that was never
         * set.
         */
        private String pubDate_reg;
        private String pubDate_last;
        private String ID;
        private String Member_ID_Parent;
        private String RealName;
        private String headimgurl;
        /**
         * Although the name begins with int_, the value is text; turning it into a number needs
         * something like Integer.parseInt, which throws NumberFormatException on null, an empty
         * string or any non-digit text.
         */
        private String int_Member_Article;
        private String job_business;
        private String authID;
        private String Class_Name;
        private String icon;
        private String int_orderID;
        private String IsAttention;
        /**
         * Here bit_auth is a String, while the field of the same name in CouponMemberBean is a
         * boolean, so a test on it here has to compare text, for example with equals, rather than
         * read a true or false value.
         */
        private String bit_auth;
        /**
         * Two distinct fields, dist and distance; no code in this class links one to the other.
         */
        private String dist;
        private String distance;
        /**
         * Address_X and Address_Y are stored as plain text with no format or range check, so
         * reading them as numbers needs parsing such as Double.parseDouble.
         */
        private String Address_X;
        private String Address_Y;
        private String Address;
        private String Tel;
        private String user_Integral;
        /**
         * SN, RecordCount and PageCount are text, so comparing them as strings gives text order:
         * "10".compareTo("9") is negative, which sorts 10 before 9.
         */
        private String SN;
        private String RecordCount;
        private String PageCount;

        public void setPubDate_reg(String pubDate_reg) {
            this.pubDate_reg = pubDate_reg;
        }

        public String getPubDate_reg() {
            return pubDate_reg;
        }

        public void setPubDate_last(String pubDate_last) {
            this.pubDate_last = pubDate_last;
        }

        public String getPubDate_last() {
            return pubDate_last;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setMember_ID_Parent(String Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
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

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setInt_orderID(String int_orderID) {
            this.int_orderID = int_orderID;
        }

        public String getInt_orderID() {
            return int_orderID;
        }

        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setDist(String dist) {
            this.dist = dist;
        }

        public String getDist() {
            return dist;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance() {
            return distance;
        }

        public void setAddress_X(String Address_X) {
            this.Address_X = Address_X;
        }

        public String getAddress_X() {
            return Address_X;
        }

        public void setAddress_Y(String Address_Y) {
            this.Address_Y = Address_Y;
        }

        public String getAddress_Y() {
            return Address_Y;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getTel() {
            return Tel;
        }

        public void setUser_Integral(String user_Integral) {
            this.user_Integral = user_Integral;
        }

        public String getUser_Integral() {
            return user_Integral;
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

        /**
         * Accepts any string, including null or an empty string, and stores it without checking
         * that it holds digits.
         */
        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        /**
         * Returns the stored text unchanged, or null if setPageCount was never called.
         */
        public String getPageCount() {
            return PageCount;
        }
    }
}
