/*
 * Holds one response with an errorCode string and a list of Data rows, where seven of the eleven
 * Data fields are primitive ints. Those int values read as 0 when never set, while the String
 * fields and the list stay null. The accessors only store and return values.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class LikePeopleBean {
    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    /**
     * Declared after the errorCode accessors, which has no effect on behaviour; it stays null
     * until setData runs.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return this.data;
    }

    /**
     * Data is an inner, non-static class, so each instance keeps a reference to an enclosing
     * LikePeopleBean, and constructing one directly needs an outer instance, as in outer.new
     * Data().
     */
    public class Data {

        /**
         * A primitive int, so an unset ID reads 0 and cannot be told apart from a real zero; the
         * same holds for the other int fields below.
         */
        private int ID;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return this.ID;
        }

        private int int_hist;

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return this.int_hist;
        }

        /**
         * pubDate stays a String, so any date parsing and the choice of format are left to
         * callers.
         */
        private String pubDate;

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return this.pubDate;
        }

        private int Member_ID;

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return this.Member_ID;
        }

        private int Member_ID_Parent;

        public void setMember_ID_Parent(int Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public int getMember_ID_Parent() {
            return this.Member_ID_Parent;
        }

        private String RealName;

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return this.RealName;
        }

        private String headimgurl;

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return this.headimgurl;
        }

        private int SN;

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getSN() {
            return this.SN;
        }

        private int RecordCount;

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getRecordCount() {
            return this.RecordCount;
        }

        private int PageCount;

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageCount() {
            return this.PageCount;
        }

        /**
         * Unlike the fields above, job_business has its getter written before its setter. Like the
         * other String fields, it is null until set.
         */
        private String job_business;

        public String getJob_business() {
            return job_business;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }
    }
}
