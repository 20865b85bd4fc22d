/*
 * Holds one response: a String code and a list of DataBean records whose 21 fields are all
 * Strings, IDs, counters, flags and coordinates included, each behind a getter and setter that
 * store and return the value unchanged. Because every field is text, an unset field reads as null
 * rather than 0 or false, and any numeric or boolean use needs parsing by the caller. DataBean is
 * static, so it can be created without an enclosing ResumerBean, and no setter depends on another,
 * so call order does not matter.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ResumerBean {

    private String errorCode;
    /**
     * Null until setData runs; the setter keeps the same list reference.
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

    public static class DataBean {

        private String ID;
        private String user_Group_ID;
        private String Account_ID;
        private String Article_ID;
        private String SN;
        private String RealName;
        private String Mobile;
        private String Remark;
        /**
         * int_type, int_state and bit_del are Strings despite their prefixes:
         * Integer.parseInt("2") gives 2, but parsing null or "" throws, and
         * Boolean.parseBoolean("1") returns false, so a flag held as "1" must be compared as text.
         */
        private String int_type;
        private String int_state;
        private String bit_del;
        /**
         * Longitude and Latitude are text; Double.parseDouble("12.5") gives 12.5, while null
         * throws NullPointerException and "" throws NumberFormatException.
         */
        private String Longitude;
        private String Latitude;
        private String pubDate;
        private String IP;
        private String Member_ID;
        private String Member_ID_Parent;
        private String headimgurl;
        private String Member_RealName;
        /**
         * Per-record paging values kept as text; parsing "45" and "5" gives 45 and 5, and each row
         * may carry its own copy.
         */
        private String RecordCount;
        private String PageCount;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getArticle_ID() {
            return Article_ID;
        }

        public void setArticle_ID(String article_ID) {
            // The parameter article_ID differs in case from the field, so the bare Article_ID on
            // the left names the field.
            Article_ID = article_ID;
        }

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(String account_ID) {
            // Same case difference: account_ID is the parameter and Account_ID the field.
            Account_ID = account_ID;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_state() {
            return int_state;
        }

        public void setInt_state(String int_state) {
            this.int_state = int_state;
        }

        public String getBit_del() {
            return bit_del;
        }

        public void setBit_del(String bit_del) {
            this.bit_del = bit_del;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getIP() {
            return IP;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setMember_ID_Parent(String Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getMember_RealName() {
            return Member_RealName;
        }

        public void setMember_RealName(String Member_RealName) {
            this.Member_RealName = Member_RealName;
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

        /**
         * Like every other setter here it only stores the value, so calling it before or after the
         * rest gives the same record.
         */
        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

    }
}
