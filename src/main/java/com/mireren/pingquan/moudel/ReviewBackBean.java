/*
 * Plain data holder for a result that pairs an errorCode string with a list of Data records. Each
 * record carries only String values. Nothing is checked or converted: whatever a caller passes to
 * a setter is what the matching getter later returns, and every field reads as null until it is
 * set. Data is a non-static inner class, so each record is bound to an enclosing ReviewBackBean
 * instance.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ReviewBackBean {
    /**
     * Kept as a String, so a caller testing for a particular code has to compare text with equals
     * rather than compare numbers.
     */
    private String errorCode;
    /**
     * The list reference is stored and handed back as is, with no copy and no null check. A caller
     * that changes the returned list therefore changes this bean's contents, and a bean whose list
     * was never set returns null rather than an empty list.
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
     * Because this inner class is not static, code outside ReviewBackBean can only build a record
     * through an existing outer object, as outer.new Data(). Each record keeps a hidden reference
     * to that outer instance.
     */
    public class Data {
        /**
         * Every field of a record is a String, including RecordCount, PageCount, duration and
         * int_hist. A caller that needs a number must parse the text itself and handle null or
         * non-numeric input; Integer.parseInt throws NumberFormatException on both.
         */
        private String bit_state;
        private String ID;
        private String Account_ID;
        private String user_Group_ID;
        private String Member_ID;
        private String Article_ID;
        private String Title;
        private String Description;
        private String PicUrl;
        private String int_hist;
        private String FileStream_Pull;
        private String FileStream_Pull_Mp4;
        private String duration;
        private String pubDate;
        private String Time_begin;
        private String Time_Last;
        /**
         * SN, RecordCount and PageCount sit on each record rather than on the outer bean. Here
         * they are Strings, while RewardBean.DataBean declares fields with the same names as int.
         */
        private String SN;
        private String RecordCount;
        private String PageCount;

        /**
         * Accessor names keep the field name's own case after the get or set prefix, apart from
         * the first letter, so bit_state becomes getBit_state and Time_Last becomes getTime_Last.
         */
        public String getBit_state() {
            return bit_state;
        }

        public void setBit_state(String bit_state) {
            this.bit_state = bit_state;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setAccount_ID(String Account_ID) {
            this.Account_ID = Account_ID;
        }

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setArticle_ID(String Article_ID) {
            this.Article_ID = Article_ID;
        }

        public String getArticle_ID() {
            return Article_ID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitle() {
            return Title;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return Description;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getInt_hist() {
            return int_hist;
        }

        public void setFileStream_Pull(String FileStream_Pull) {
            this.FileStream_Pull = FileStream_Pull;
        }

        public String getFileStream_Pull() {
            return FileStream_Pull;
        }

        public void setFileStream_Pull_Mp4(String FileStream_Pull_Mp4) {
            this.FileStream_Pull_Mp4 = FileStream_Pull_Mp4;
        }

        public String getFileStream_Pull_Mp4() {
            return FileStream_Pull_Mp4;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDuration() {
            return duration;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setTime_begin(String Time_begin) {
            this.Time_begin = Time_begin;
        }

        public String getTime_begin() {
            return Time_begin;
        }

        public void setTime_Last(String Time_Last) {
            this.Time_Last = Time_Last;
        }

        public String getTime_Last() {
            return Time_Last;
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
