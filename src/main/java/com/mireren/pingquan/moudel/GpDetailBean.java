/*
 * Plain data holder pairing an error-code string with a list of Data records, each of twelve
 * String fields, including scores and counts. No accessor converts or checks anything, so parsing
 * numeric text and handling null stays with the caller. Data is a non-static inner class and needs
 * an enclosing GpDetailBean to be created.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GpDetailBean {

    private String errorCode;
    /**
     * Null until set; getData returns this same list reference, so edits made through it affect
     * this bean.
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
     * Non-static inner class: it can only be created through an outer instance, e.g. bean.new
     * Data(), and holds a hidden reference to that instance.
     */
    public class Data {

        private String ID;
        private String Product_ID;
        private String Member_ID_Parent;
        private String Member_ID;
        private String ContentEvaluation;
        /**
         * int_praise and int_reply are Strings despite the prefix; Integer.parseInt("7") gives 7,
         * while null text throws NumberFormatException.
         */
        private String int_praise;
        private String pubDate;
        private String int_reply;
        /**
         * A score kept as text; Double.parseDouble("4.5") gives 4.5, and a null value throws
         * NullPointerException.
         */
        private String Score_product;
        private String RealName;
        private String headimgurl;
        /**
         * One String; any list of images inside it is not split here.
         */
        private String Image;

        public void setID(String value) {
            this.ID = value;
        }

        public String getID() {
            return ID;
        }

        public void setProduct_ID(String value) {
            this.Product_ID = value;
        }

        public String getProduct_ID() {
            return Product_ID;
        }

        public void setMember_ID_Parent(String value) {
            this.Member_ID_Parent = value;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setMember_ID(String value) {
            this.Member_ID = value;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setContentEvaluation(String value) {
            this.ContentEvaluation = value;
        }

        public String getContentEvaluation() {
            return ContentEvaluation;
        }

        public void setInt_praise(String int_praise) {
            this.int_praise = int_praise;
        }

        public String getInt_praise() {
            return int_praise;
        }

        public void setScore_product(String value) {
            this.Score_product = value;
        }

        public String getScore_product() {
            return Score_product;
        }

        public void setImage(String value) {
            this.Image = value;
        }

        public String getImage() {
            return Image;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setInt_reply(String int_reply) {
            this.int_reply = int_reply;
        }

        public String getInt_reply() {
            return int_reply;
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
    }
}
