/*
 * Holds a response of Data rows in which every field, ids, counts, paging values and flags alike,
 * is a String. Accessors only store and return values, so numeric handling, flag handling and null
 * checks all fall to the caller. Data is a non-static inner class, so each row holds a reference
 * to its enclosing MyCitiesBean.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class MyCitiesBean {

    private String errorCode;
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

    public class Data {

        /**
         * Paging values kept as Strings on every row, whereas MessageBean holds the same names as
         * ints. Reading one as a number means parsing it, and a null or non-numeric value throws
         * NumberFormatException.
         */
        private String PageCount;
        private String RecordCount;
        private String SN;
        private String ID;
        private String Account_ID;
        /**
         * A count stored as text, so it cannot be summed or compared numerically without parsing
         * first.
         */
        private String user_group_account_count;
        private String user_Group_ID;
        private String site_Logo;
        private String pubdate_location;
        private String Class_Name;
        /**
         * Lowercase here, while MkManageClassBean names its field Icon. Both expose getIcon and
         * setIcon, so the accessors match even though the field names differ.
         */
        private String icon;
        private String City_Name;
        private String FullName;
        private String int_Member_Article;
        /**
         * Two independent String fields declared on one line. Nothing here ties their values
         * together, so they can disagree.
         */
        private String bit_auth,int_auth_status;

        public void setID(String value) {
            this.ID = value;
        }

        public String getID() {
            return ID;
        }
        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }
        public void setAccount_ID(String value) {
            this.Account_ID = value;
        }

        public String getAccount_ID() {
            return Account_ID;
        }


        public void setInt_Member_Article(String int_Member_Article) {
            this.int_Member_Article = int_Member_Article;
        }

        public String getInt_Member_Article() {
            return int_Member_Article;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setInt_auth_status(String int_auth_status) {
            this.int_auth_status = int_auth_status;
        }

        public String getInt_auth_status() {
            return int_auth_status;
        }

        public void setFullName(String value) {
            this.FullName = value;
        }

        public String getFullName() {
            return FullName;
        }

        public void setCity_Name(String value) {
            this.City_Name = value;
        }

        public String getCity_Name() {
            return City_Name;
        }

        public void setClass_Name(String value) {
            this.Class_Name = value;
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


        public void setPubdate_location(String pubdate_location) {
            this.pubdate_location = pubdate_location;
        }

        public String getPubdate_location() {
            return pubdate_location;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSite_Logo() {
            return site_Logo;
        }

        public void setUser_group_account_count(String user_group_account_count) {
            this.user_group_account_count = user_group_account_count;
        }

        public String getUser_group_account_count() {
            return user_group_account_count;
        }

        public void setSN(String value) {
            this.SN = value;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String value) {
            this.RecordCount = value;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String value) {
            this.PageCount = value;
        }

        public String getPageCount() {
            return PageCount;
        }
    }
}
