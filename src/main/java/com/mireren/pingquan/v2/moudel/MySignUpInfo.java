/*
 * Holds an errorCode string and a list of DataBean rows. Each row is one entry with paging values,
 * ids, member details, an article title, cost and paid amounts, a finished marker, dates and an
 * extra parameter string. All fields are Strings and every method is a plain accessor, so rows
 * carry text exactly as set and leave parsing and comparison to callers.
 */
package com.mireren.pingquan.v2.moudel;

import java.util.List;

public class MySignUpInfo {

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
     * Java lets methods use fields declared after them, so the scattered placement of
     * otherParameter's accessors and of Title changes nothing about how any accessor works.
     */
    public static class DataBean {
        /**
         * RecordCount, PageCount and SN repeat on each row as text; turning them into numbers
         * needs parsing, which fails on null or non-numeric values.
         */
        private String RecordCount;
        private String PageCount;
        private String SN;
        private String ID;
        private String Article_ID;
        private String Member_ID;
        private String NickName;
        private String headimgurl;
        private String RealName;
        private String Mobile;
        /**
         * Free text with no structure imposed here; any format inside it is for the caller to
         * interpret.
         */
        private String otherParameter;

        public String getOtherParameter() {
            return otherParameter;
        }

        public void setOtherParameter(String otherParameter) {
            this.otherParameter = otherParameter;
        }

        private String pubDate;
        /**
         * The begin and last dates are separate raw strings; nothing here checks that one comes
         * before the other or that either is a valid date.
         */
        private String pubDate_AD_begin;

        private String CostsName;
        /**
         * CostsMoney and PaidMoney are strings, so comparing them as text misorders amounts: "100"
         * sorts before "20". Callers must convert them to numbers before any arithmetic or
         * comparison.
         */
        private String CostsMoney;
        private String PaidMoney;
        /**
         * Kept as text, not a boolean, so callers must compare it against the literal values they
         * expect; an unset value reads null.
         */
        private String isFinished;
        private String pubDate_AD_last;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getArticle_ID() {
            return Article_ID;
        }

        public void setArticle_ID(String Article_ID) {
            this.Article_ID = Article_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate_AD_begin() {
            return pubDate_AD_begin;
        }

        public void setPubDate_AD_begin(String pubDate_AD_begin) {
            this.pubDate_AD_begin = pubDate_AD_begin;
        }

        public String getPubDate_AD_last() {
            return pubDate_AD_last;
        }

        public void setPubDate_AD_last(String pubDate_AD_last) {
            this.pubDate_AD_last = pubDate_AD_last;
        }

        public String getCostsName() {
            return CostsName;
        }

        /**
         * The parameter differs from the field only in case, which lets this bare assignment write
         * the field; setCostsMoney, setPaidMoney, setRealName and setTitle rely on the same
         * difference.
         */
        public void setCostsName(String costsName) {
            CostsName = costsName;
        }

        public String getCostsMoney() {
            return CostsMoney;
        }

        public void setCostsMoney(String costsMoney) {
            CostsMoney = costsMoney;
        }

        public String getPaidMoney() {
            return PaidMoney;
        }

        public void setPaidMoney(String paidMoney) {
            PaidMoney = paidMoney;
        }

        public String getIsFinished() {
            return isFinished;
        }

        public void setIsFinished(String isFinished) {
            this.isFinished = isFinished;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        /**
         * Declared among the methods, but a field is visible throughout its class, so getTitle and
         * setTitle work the same wherever it sits.
         */
        private String Title;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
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
