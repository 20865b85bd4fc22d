/*
 * Holds a result made of an errorCode string and a list of DataBean rows, each row a flat set of
 * member fields all kept as strings. No method validates, converts or derives anything. Each
 * getter returns the field as last set, and any field never set reads as null, including data
 * itself, so callers must null-check before iterating.
 */
package com.mireren.pingquan.v2.moudel;

import java.util.List;

public class MyGroupAddList {

    /**
     * Kept as plain text; nothing here compares or interprets it, so any meaning given to its
     * value lives with the caller.
     */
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
     * One row per list entry; being static, it can be built without an enclosing MyGroupAddList
     * instance.
     */
    public static class DataBean {
        /**
         * A String rather than a boolean, so a caller testing it must compare text, and an unset
         * value is null rather than false.
         */
        private String IsAdd;
        private String Member_ID;
        private String headimgurl;
        private String RealName;
        private String Class_Name;
        private String pubdate;
        private String int_Article_count;
        private String job_business;
        private String bit_auth;


        /**
         * RecordCount, PageCount and SN sit on every row instead of on the outer object, so rows
         * may repeat the same counts. Being strings, they must be parsed before arithmetic, and
         * Integer.parseInt throws on null or non-numeric text.
         */
        private String RecordCount;
        private String PageCount;
        private String SN;


        public String getMember_ID() {
            return Member_ID;
        }

        /**
         * The parameter differs from the field only in case, which is why the bare assignment
         * reaches the field. Renaming the parameter to Member_ID would make this a self-assignment
         * that leaves the field null.
         */
        public void setMember_ID(String member_ID) {
            Member_ID = member_ID;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getRealName() {
            return RealName;
        }

        /**
         * Same case-only naming as setMember_ID, so the assignment without this. still writes the
         * field.
         */
        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getInt_Article_count() {
            return int_Article_count;
        }

        public void setInt_Article_count(String int_Article_count) {
            this.int_Article_count = int_Article_count;
        }


        public String getJob_business() {
            return job_business;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }


        public String getClass_Name() {
            return Class_Name;
        }

        /**
         * Relies on the same case difference between parameter and field as setMember_ID and
         * setRealName.
         */
        public void setClass_Name(String class_Name) {
            Class_Name = class_Name;
        }

        public String getIsAdd() {
            return IsAdd;
        }

        public void setIsAdd(String IsAdd) {
            this.IsAdd = IsAdd;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }


        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

    }
}
