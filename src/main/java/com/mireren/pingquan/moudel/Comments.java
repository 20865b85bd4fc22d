/*
 * Holds a result made of an errorCode string and a list of DataBean records. Each record is a flat
 * set of string fields exposed through plain getters and setters. Nothing is checked or converted,
 * so a getter returns whatever was set, and a field that was never set reads as null.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, as does DataBean, because Java serialization throws
 * NotSerializableException when any object reachable from a serialized field is not serializable;
 * the List put into data must also be a serializable implementation. No serialVersionUID is
 * declared, so the JVM computes one from the class shape, and adding or removing a field stops
 * older serialized instances from being read back.
 */
public class Comments implements Serializable {

    private String errorCode;
    /**
     * Null until setData is called. getData returns the same list reference that was stored, so
     * changes made through it show up in this instance.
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

    public static class DataBean implements Serializable{

        /**
         * Every field is a String, including int_Praise, replyCount and bit_del. Callers that need
         * numbers or flags must parse them and handle null or non-numeric text themselves.
         */
        private String ID;
        private String Articel_ID;
        private String Member_ID;
        private String CommentsContent;
        private String Article_Comments_ID;
        private String pubDate;
        private String int_Praise;
        private String bit_del;
        private String replyCount;
        private String RealName;
        private String headimgurl;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getArticel_ID() {
            return Articel_ID;
        }

        public void setArticel_ID(String Articel_ID) {
            this.Articel_ID = Articel_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getCommentsContent() {
            return CommentsContent;
        }

        public void setCommentsContent(String CommentsContent) {
            this.CommentsContent = CommentsContent;
        }

        public String getArticle_Comments_ID() {
            return Article_Comments_ID;
        }

        public void setArticle_Comments_ID(String Article_Comments_ID) {
            this.Article_Comments_ID = Article_Comments_ID;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getInt_Praise() {
            return int_Praise;
        }

        public void setInt_Praise(String int_Praise) {
            this.int_Praise = int_Praise;
        }

        public String getBit_del() {
            return bit_del;
        }

        public void setBit_del(String bit_del) {
            this.bit_del = bit_del;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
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
    }
}
