/*
 * Pairs an error-code string with a list of DataBean rows, each a site entry of sixteen String
 * fields: ID, site_Logo, site_title and Slogan, then int_score, CostPerPerson and distance, two
 * icon and description pairs, SN, RecordCount and PageCount, and a pair x and y. The outer list is
 * null until setData runs, and each row field is null until its own setter runs.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class AccountListDataBean {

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
     * Static nested, so rows can be built without an AccountListDataBean instance.
     */
    public static class DataBean {

        private String ID;
        private String site_Logo;
        private String site_title;
        private String Slogan;
        /**
         * int_score, CostPerPerson and distance are also text, so a score of "4.5" stays the
         * string "4.5" and compares as text unless converted.
         */
        private String int_score;
        private String CostPerPerson;
        private String distance;
        private String icon1;
        private String des1;
        private String icon2;
        private String des2;
        /**
         * SN, RecordCount and PageCount sit on every row rather than on the outer object, so each
         * row holds its own values for them and nothing here keeps them in step across rows.
         */
        private String SN;
        private String RecordCount;
        private String PageCount;
        /**
         * x and y are Strings like every other field here, so any arithmetic on them needs a parse
         * first, and a row whose setters were never called returns null from both getters.
         */
        private String x;
        private String y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSite_Logo() {
            return site_Logo;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }

        public String getInt_score() {
            return int_score;
        }

        public void setInt_score(String int_score) {
            this.int_score = int_score;
        }

        public String getCostPerPerson() {
            return CostPerPerson;
        }

        public void setCostPerPerson(String CostPerPerson) {
            this.CostPerPerson = CostPerPerson;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getIcon1() {
            return icon1;
        }

        public void setIcon1(String icon1) {
            this.icon1 = icon1;
        }

        public String getDes1() {
            return des1;
        }

        public void setDes1(String des1) {
            this.des1 = des1;
        }

        public String getIcon2() {
            return icon2;
        }

        public void setIcon2(String icon2) {
            this.icon2 = icon2;
        }

        public String getDes2() {
            return des2;
        }

        public void setDes2(String des2) {
            this.des2 = des2;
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
