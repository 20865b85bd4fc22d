/*
 * Holds an errorCode string and a list of DataBean member rows, shaped like MyGroupAddList but
 * with two int identifiers, an auth flag kept as text, and a checked flag. Fields are only stored
 * and returned. An unset String reads null, an unset int reads 0, and an unset boolean reads
 * false.
 */
package com.mireren.pingquan.v2.moudel;

import java.util.List;

public class MyListInfo {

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
     * Besides the member data, each row carries isChecked, which no other field or accessor
     * depends on, so toggling it per row leaves the member data unchanged.
     */
    public static class DataBean {
        private String SN;
        private String RecordCount;
        private String PageCount;
        /**
         * Account_ID and user_Group_ID are ints, so an id that was never set cannot be told apart
         * from a real id of 0.
         */
        private int Account_ID;
        private String Member_ID;
        private String headimgurl;
        private String RealName;
        private String Class_Name;
        private String job_business;
        private String int_Article_count;
        /**
         * Stored as text even though its setter takes a boolean. After setBit_auth(true) it holds
         * "true"; before any set it is null.
         */
        private String bit_auth;
        private int user_Group_ID;
        private boolean isChecked;

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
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

        public void setRealName(String RealName) {
            this.RealName = RealName;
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

        public String getJob_business() {
            return job_business;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getInt_Article_count() {
            return int_Article_count;
        }

        public void setInt_Article_count(String int_Article_count) {
            this.int_Article_count = int_Article_count;
        }

        /**
         * Despite the is prefix, this returns the stored text, not a boolean, so callers compare
         * it with "true" rather than using it directly as a condition.
         */
        public String isBit_auth() {
            return bit_auth;
        }

        /**
         * Concatenation turns the boolean into its text form, e.g. false becomes "false", so this
         * setter can only ever store "true" or "false".
         */
        public void setBit_auth(boolean bit_auth) {
            this.bit_auth = bit_auth + "";
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * The field is isChecked but the setter is setChecked, so under the JavaBeans convention
         * isChecked() and setChecked() form one property named checked.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
