/*
 * Holds a response of a String errorCode and a list of Data records with plain accessors. Each
 * record's status, news type and authID are ints, its four amounts are doubles, and its names,
 * image, remark and link are Strings. Only the inner Data class implements Serializable; the outer
 * class does not. Data is non-static, so every instance is tied to an enclosing
 * AuthenticationStateBean.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * errorCode : -100
 * data : [{"int_auth_status":0,"int_type_news":0,"authID":0,"Class_Name":"","authRejectRemark":"","Function_Amount":0,"Function_Amount_deposit":0,"AmountName":"","Amount":0,"Amount_Paid":0,"authurl":""}]
 */
public class AuthenticationStateBean {
    private String errorCode;
    /**
     * Null until setData is called. Callers should check for null, and for an empty list, before
     * reading the first record.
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

    public class Data implements Serializable {
        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        /**
         * RealName, Card_ID and CertifiedImage have no keys in the sample above, so they stay null
         * unless set.
         */
        private String RealName;

        /**
         * Returns the stored code. Because the field is a primitive int, a record that was never
         * given a status reads as 0, exactly like an explicit 0.
         */
        public int getInt_auth_status() {
            return int_auth_status;
        }

        public void setInt_auth_status(int int_auth_status) {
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

        public int getInt_type_news() {
            return int_type_news;
        }

        public void setInt_type_news(int int_type_news) {
            this.int_type_news = int_type_news;
        }

        /**
         * Also a primitive int, so the sample's authID of 0 cannot be told apart from an authID
         * that was never set.
         */
        public int getAuthID() {
            return authID;
        }

        public void setAuthID(int authID) {
            this.authID = authID;
        }

        /**
         * int_auth_status : 0
         * int_type_news : 0
         * authID : 0
         * Class_Name :
         * authRejectRemark :
         * Function_Amount : 0
         * Function_Amount_deposit : 0
         * AmountName :
         * Amount : 0
         * Amount_Paid : 0
         * authurl :
         */

        private int int_auth_status;//认证状态0(未认证),1(审核中),2(已认证),3(驳回)
        private String Card_ID;//身份证号
        private String CertifiedImage;//凭证图片
        private int int_type_news;//信息类型 0非消息类型 1 3小时内 2天 3 周 4 两周 5ln 内容
        private int authID;//所需认证的ID
        private String Class_Name;
        private String authRejectRemark;//驳回原因
        /**
         * Function_Amount, Function_Amount_deposit, Amount and Amount_Paid are doubles. The
         * sample's 0 reads back as 0.0, and an amount that is never set is also 0.0.
         */
        private double Function_Amount;
        private double Function_Amount_deposit;
        private String AmountName;
        private double Amount;
        private double Amount_Paid;
        /**
         * Class_Name, AmountName and authurl are empty strings in the sample, so callers should
         * test for both null and empty text.
         */
        private String authurl;

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setAuthRejectRemark(String authRejectRemark) {
            this.authRejectRemark = authRejectRemark;
        }

        public String getAuthRejectRemark() {
            return authRejectRemark;
        }

        public void setAuthurl(String authurl) {
            this.authurl = authurl;
        }

        public String getAuthurl() {
            return authurl;
        }

        public void setFunction_Amount(double Function_Amount) {
            this.Function_Amount = Function_Amount;
        }

        public double getFunction_Amount() {
            return Function_Amount;
        }

        public void setFunction_Amount_deposit(double Function_Amount_deposit) {
            this.Function_Amount_deposit = Function_Amount_deposit;
        }

        public double getFunction_Amount_deposit() {
            return Function_Amount_deposit;
        }

        public void setAmountName(String AmountName) {
            this.AmountName = AmountName;
        }

        public String getAmountName() {
            return AmountName;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount_Paid(double Amount_Paid) {
            this.Amount_Paid = Amount_Paid;
        }

        public double getAmount_Paid() {
            return Amount_Paid;
        }
    }
}
