/*
 * Pairs an error-code string with a list of Data records, each describing one site entry through
 * fourteen String fields: ID, Account_ID and user_Group_ID; site_url, site_title, Slogan and
 * site_Logo; pubDate, Remark, int_state and reject_Reason; and the paging values SN, RecordCount
 * and PageCount. Each field is null until its setter runs.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class AppliedShopBean {

    private String errorCode;
    private List<Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * AppliedShopBean.Data is the same type as the Data in the field's List<Data>, so the
     * qualified name changes nothing, and the list is stored by reference.
     */
    public void setData(List<AppliedShopBean.Data> data) {
        this.data = data;
    }
    public List<AppliedShopBean.Data> getData() {
        return data;
    }

    /**
     * Data is an inner class rather than a static one, so each instance holds a hidden reference
     * to an AppliedShopBean and is created as bean.new Data(); code that tries to build a Data
     * without an outer object will not compile.
     */
    public class Data {

        private String ID;
        private String Account_ID;
        private String user_Group_ID;
        private String site_url;
        private String site_title;
        private String Slogan;
        private String site_Logo;
        /**
         * pubDate is a String with no date parsing here, so any format check or ordering by date
         * is up to the caller.
         */
        private String pubDate;
        private String Remark;
        /**
         * int_state and reject_Reason are both plain strings with no link enforced between them,
         * so setting one leaves the other as it was.
         */
        private String int_state;
        private String reject_Reason;
        private String SN;
        private String RecordCount;
        private String PageCount;

        public void setID(String ID) {
            this.ID = ID;
        }
        public String getID() {
            return ID;
        }

        public void setInt_state(String int_state) { this.int_state = int_state; }
        public String getInt_state() {
            return int_state;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
        public String getRemark() {
            return Remark;
        }

        public void setReject_Reason(String reject_Reason) {
            this.reject_Reason = reject_Reason;
        }
        public String getReject_Reason() { return reject_Reason; }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }
        public String getPubDate() {
            return pubDate;
        }

        public void setAccount_ID(String Account_ID) { this.Account_ID = Account_ID; }
        public String getAccount_ID() {
            return Account_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }
        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setSite_url(String site_url) {
            this.site_url = site_url;
        }
        public String getSite_url() {
            return site_url;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }
        public String getSite_title() {
            return site_title;
        }

        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }
        public String getSlogan() {
            return Slogan;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }
        public String getSite_Logo() {
            return site_Logo;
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
