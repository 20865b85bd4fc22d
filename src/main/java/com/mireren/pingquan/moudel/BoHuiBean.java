/*
 * Holds a response made of an error code and a list of DataBean records, each a flat set of string
 * fields covering ids, channel codes with names, auth status and reject remark, names, an image
 * and amounts. Every accessor reads or writes exactly one field with no checks, so null stays null
 * and any conversion is left to the caller.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class BoHuiBean {

    private String errorCode;
    /**
     * Stays null until setData runs; the setter keeps the given reference rather than copying it.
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

    /**
     * Static nested, so it can be created on its own without a BoHuiBean instance.
     */
    public static class DataBean {
        /**
         * Every field is a String, including ones whose names suggest numbers and the amounts, so
         * comparisons are textual: "10" sorts before "9", and "1.0" is not equal to "1".
         */
        private String int_type_news;
        private String Card_ID;
        private String Card_SN;
        private String job_business;
        private String authID;
        private String CaiJi_Channel_one;
        private String Channel_one_name;
        /**
         * Channel codes and their display names are separate fields with separate setters; setting
         * one does not update the other.
         */
        private String CaiJi_Channel_two;
        private String Channel_two_name;
        private String authurl;
        private String authRejectRemark;
        private String Class_Name;
        private String CompanyName;
        /**
         * Held as text; a numeric check needs parsing, and calling equals on it throws if it is
         * still null.
         */
        private String int_auth_status;
        private String CertifiedImage;
        private String NickName;
        private String RealName;
        /**
         * Amount_deposit, Amount and Amount_Paid are independent strings; nothing here keeps any
         * sum or difference between them in step.
         */
        private String Amount_deposit;
        private String Amount;
        private String AmountName;
        private String Amount_Paid;

        public String getCard_SN() {
            return Card_SN;
        }

        /**
         * Like most setters here, the parameter name differs from the field only in letter case,
         * so the unqualified assignment writes the field; a parameter with the exact field name
         * would shadow it and make this a no-op.
         */
        public void setCard_SN(String card_SN) {
            Card_SN = card_SN;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getCaiJi_Channel_one() {
            return CaiJi_Channel_one;
        }

        public void setCaiJi_Channel_one(String caiJi_Channel_one) {
            CaiJi_Channel_one = caiJi_Channel_one;
        }

        public String getChannel_one_name() {
            return Channel_one_name;
        }

        public void setChannel_one_name(String channel_one_name) {
            Channel_one_name = channel_one_name;
        }

        public String getCaiJi_Channel_two() {
            return CaiJi_Channel_two;
        }

        public void setCaiJi_Channel_two(String caiJi_Channel_two) {
            CaiJi_Channel_two = caiJi_Channel_two;
        }

        public String getChannel_two_name() {
            return Channel_two_name;
        }

        public void setChannel_two_name(String channel_two_name) {
            Channel_two_name = channel_two_name;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getInt_auth_status() {
            return int_auth_status;
        }

        public void setInt_auth_status(String int_auth_status) {
            this.int_auth_status = int_auth_status;
        }

        public String getCard_ID() {
            return Card_ID;
        }

        public void setCard_ID(String card_ID) {
            Card_ID = card_ID;
        }

        public String getCertifiedImage() {
            return CertifiedImage;
        }

        public void setCertifiedImage(String certifiedImage) {
            CertifiedImage = certifiedImage;
        }

        public String getInt_type_news() {
            return int_type_news;
        }

        public void setInt_type_news(String int_type_news) {
            this.int_type_news = int_type_news;
        }

        public String getAuthID() {
            return authID;
        }

        public void setAuthID(String authID) {
            this.authID = authID;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String class_Name) {
            Class_Name = class_Name;
        }

        public String getAuthRejectRemark() {
            return authRejectRemark;
        }

        public void setAuthRejectRemark(String authRejectRemark) {
            this.authRejectRemark = authRejectRemark;
        }

        public String getAuthurl() {
            return authurl;
        }

        public void setAuthurl(String authurl) {
            this.authurl = authurl;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getAmount_deposit() {
            return Amount_deposit;
        }

        public void setAmount_deposit(String amount_deposit) {
            Amount_deposit = amount_deposit;
        }

        public String getAmountName() {
            return AmountName;
        }

        public void setAmountName(String amountName) {
            AmountName = amountName;
        }

        /**
         * Last accessor pair; no equals, hashCode or toString are defined, so two records with the
         * same values compare unequal unless they are the same object.
         */
        public String getAmount_Paid() {
            return Amount_Paid;
        }

        public void setAmount_Paid(String amount_Paid) {
            Amount_Paid = amount_Paid;
        }
    }
}
