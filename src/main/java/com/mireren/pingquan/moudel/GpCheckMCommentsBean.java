/*
 * Plain data holder pairing an error-code string with a list of Data records, each holding
 * thirteen String fields, counts and identifiers included. Accessors only store and return values,
 * so readers must parse numeric text and handle nulls themselves. Data is a non-static inner
 * class, so each instance is tied to an enclosing GpCheckMCommentsBean.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GpCheckMCommentsBean {

    private String errorCode;
    /**
     * Null until setData runs; the stored list reference is returned as is, so changes to it are
     * shared with the caller.
     */
    private List<Data> data;

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(List<Data> value) {
        this.data = value;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Non-static inner class: creating one needs an enclosing instance, as in bean.new Data(), and
     * each Data keeps a reference to that outer object.
     */
    public class Data {

        private String ID;
        private String Member_ID;
        private String Member_ID_Parent;
        private String ContentReply;
        private String pubDate;
        private String RealName;
        private String headimgurl;
        private String CommentReply;
        /**
         * SN, RecordCount and PageCount are Strings, so arithmetic needs parsing first:
         * Integer.parseInt("12") gives 12, and null or empty text throws NumberFormatException.
         */
        private String SN;
        private String RecordCount;
        private String PageCount;
        /**
         * Stored as text like every other identifier in this record; no numeric form is kept.
         */
        private String product_Evaluation_ID;
        /**
         * Kept as a String; a count must be parsed before it can be compared or summed.
         */
        private String Praises;

        public void setID(String value) {
            this.ID = value;
        }

        public String getID() {
            return ID;
        }

        public void setProduct_Evaluation_ID(String product_Evaluation_ID) {
            this.product_Evaluation_ID = product_Evaluation_ID;
        }

        public String getProduct_Evaluation_ID() {
            return product_Evaluation_ID;
        }

        public void setMember_ID(String value) {
            this.Member_ID = value;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID_Parent(String value) {
            this.Member_ID_Parent = value;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setContentReply(String value) {
            this.ContentReply = value;
        }

        public String getContentReply() {
            return ContentReply;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setRealName(String value) {
            this.RealName = value;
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

        public void setCommentReply(String value) {
            this.CommentReply = value;
        }

        public String getCommentReply() {
            return CommentReply;
        }

        public void setPraises(String value) {
            this.Praises = value;
        }

        public String getPraises() {
            return Praises;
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
