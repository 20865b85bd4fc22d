/*
 * Holds a result made of an error-code string and a list of per-member rows, each row kept in the
 * inner Data class. Each setter stores exactly what it is given, and each getter hands back the
 * stored value unchanged, with no checks or conversion. Data is a non-static inner class, so every
 * row is tied to an enclosing CouponMemberBean instance.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class CouponMemberBean {

    /**
     * Stays null until setErrorCode is called; nothing in this class reads or interprets the
     * value.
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
     * Stores the caller's list reference without copying it, so later changes to that list also
     * show through getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }
    /**
     * Returns null if setData was never called, and otherwise the same list object that was
     * stored, not a copy.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Being non-static, each Data holds a hidden reference to its outer CouponMemberBean, so code
     * outside this class must create one as outer.new Data().
     */
    public class Data {

        /**
         * The int and boolean fields are primitives that default to 0 and false, so an unset field
         * cannot be told apart from a real 0 or false.
         */
        private int Account_ID;
        private int user_Group_ID;
        private int ID;
        private int Member_ID_Parent;
        private String Name;
        private String mid;
        private String headimgurl;
        private String pubdate_last;
        private int int_Article_count;
        private String job_business;
        private boolean bit_auth;
        private String Class_Name;
        private int SN;
        /**
         * Every row carries its own RecordCount and PageCount, and nothing here keeps them equal
         * across the rows of one list.
         */
        private int RecordCount;
        private int PageCount;
        private String UseType;
        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }
        public int getAccount_ID() {
            return Account_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }
        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }
        public int getID() {
            return ID;
        }

        public void setMember_ID_Parent(int Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }
        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
        public String getName() {
            return Name;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }
        public String getMid() {
            return mid;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setPubdate_last(String pubdate_last) {
            this.pubdate_last = pubdate_last;
        }
        public String getPubdate_last() {
            return pubdate_last;
        }

        public void setInt_Article_count(int int_Article_count) {
            this.int_Article_count = int_Article_count;
        }
        public int getInt_Article_count() {
            return int_Article_count;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }
        public String getJob_business() {
            return job_business;
        }

        public void setBit_auth(boolean bit_auth) {
            this.bit_auth = bit_auth;
        }
        /**
         * The boolean getter uses the get prefix rather than is.
         */
        public boolean getBit_auth() {
            return bit_auth;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }
        public String getClass_Name() {
            return Class_Name;
        }

        public void setSN(int SN) {
            this.SN = SN;
        }
        public int getSN() {
            return SN;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }
        public int getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
        public int getPageCount() {
            return PageCount;
        }

        public String getUseType() {
            return UseType;
        }

        /**
         * The parameter's name differs from the field only in case, so the assignment needs no
         * this prefix and still sets the field.
         */
        public void setUseType(String useType) {
            UseType = useType;
        }
    }
}
