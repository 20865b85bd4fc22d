/*
 * Holds a response made of a String errorCode and a list of DataBean records with plain accessors.
 * Every DataBean field is a String, including Amount and Amount_Paid, which the sample shows as
 * numbers. Callers must parse those before doing arithmetic, and must handle both null and empty
 * text. The outer class and its static nested DataBean both implement Serializable. The accessors
 * store and return values without checks or copies.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * errorCode : -100
 * data : [{"Card_ID":"000000000000000000","CertifiedImage":"http://203.0.113.10:69//8/1/2018/2018-5/8-1-20180525083421-167.jpg","int_auth_status":"","int_type_news":"0","authID":"","RealName":"","Class_Name":"团队账号","authRejectRemark":"","Amount":500,"Amount_Paid":0,"authurl":""}]
 */

public class AuthInfoBean implements Serializable {
    private String errorCode;
    /**
     * Null until setData is called. Java serialization of an AuthInfoBean writes this list too, so
     * it must hold a serializable List implementation such as ArrayList.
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

    public static class DataBean implements Serializable {
        /**
         * Card_ID : 000000000000000000
         * CertifiedImage : http://203.0.113.10:69//8/1/2018/2018-5/8-1-20180525083421-167.jpg
         * int_auth_status :
         * int_type_news : 0
         * authID :
         * RealName :
         * Class_Name : 团队账号
         * authRejectRemark :
         * Amount : 500.0
         * Amount_Paid : 0.0
         * authurl :
         */

        public String getAsnickname() {
            return asnickname;
        }

        public void setAsnickname(String asnickname) {
            this.asnickname = asnickname;
        }

        /**
         * asnickname and companyname have no keys in the sample above, so they read as null unless
         * set.
         */
        private String asnickname;

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        private String companyname;


        private String Card_ID;
        private String CertifiedImage;
        /**
         * Here int_auth_status is text, unlike the int field of the same name in
         * AuthenticationStateBean. The sample sends it, along with authID and RealName, as an
         * empty string, so callers should test for both null and empty before parsing.
         */
        private String int_auth_status;
        private String int_type_news;
        private String authID;
        private String RealName;
        private String Class_Name;
        private String authRejectRemark;
        /**
         * Both amounts are stored as text. Double.parseDouble on them throws NumberFormatException
         * for empty text and NullPointerException for null, so guard both cases before summing or
         * comparing.
         */
        private String Amount;
        private String Amount_Paid;
        private String authurl;

        /**
         * The two CaiJi channel fields and the two channel name fields are set independently.
         * Changing a channel code through its setter does not touch any name field, so callers
         * must keep each code and its name in step themselves.
         */
        public String getCaiJi_Channel_one() {
            return CaiJi_Channel_one;
        }

        public void setCaiJi_Channel_one(String caiJi_Channel_one) {
            CaiJi_Channel_one = caiJi_Channel_one;
        }

        private String CaiJi_Channel_one;

        public String getChannel_one_name() {
            return Channel_one_name;
        }

        public void setChannel_one_name(String channel_one_name) {
            Channel_one_name = channel_one_name;
        }

        private String Channel_one_name;

        public String getCaiJi_Channel_two() {
            return CaiJi_Channel_two;
        }

        public void setCaiJi_Channel_two(String caiJi_Channel_two) {
            CaiJi_Channel_two = caiJi_Channel_two;
        }

        private String CaiJi_Channel_two;

        public String getChannel_two_name() {
            return Channel_two_name;
        }

        public void setChannel_two_name(String channel_two_name) {
            Channel_two_name = channel_two_name;
        }

        private String Channel_two_name;

        /**
         * Unlike the getName pair in AuditComBean, RealName here is reached through getRealName
         * and setRealName.
         */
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

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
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
            this.Amount = amount;
        }

        public String getAmount_Paid() {
            return Amount_Paid;
        }

        public void setAmount_Paid(String amount_Paid) {
            this.Amount_Paid = amount_Paid;
        }
    }
}
