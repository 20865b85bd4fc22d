/*
 * Holds an errorCode string and a list of DataBean rows, each row a flat record of one account:
 * identifiers, level, site title and slogan, several logo and link fields, a publish date, and
 * contact name and mobile pairs. Every field is a String, including those named like ids, orders
 * and dates. Each accessor pair only stores and returns its field, so no formatting, parsing or
 * checking happens here, and anything never set reads as null.
 */
package com.mireren.pingquan.v2.moudel;

import java.util.List;

public class MyShopInfo {


    /**
     * Text kept exactly as given; this class attaches no meaning to any value.
     */
    private String errorCode;

    /**
     * Null until setData is called. The list reference is held as passed, so later changes a
     * caller makes to that same list show through getData.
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
     * A static nested row type, so instances can be built on their own. It declares no
     * constructor, so Java supplies a public no-argument one and every field starts as null.
     */
    public static class DataBean {
        private String ID;
        private String Account_Level;
        /**
         * Three logo variants sit beside site_logo. Nothing here prefers one over another, so a
         * caller choosing which to display decides the fallback order.
         */
        private String site_Logo_www;
        private String site_Logo_icon;
        private String site_Logo_oa;
        /**
         * Held as text, so sorting rows by it numerically needs parsing first: as strings, "10"
         * sorts before "9".
         */
        private String int_OrderID;
        private String Account_UserName;
        private String site_title;
        private String Slogan;
        private String site_logo;
        private String site_url;
        private String AccountLinkAPP;
        private String AccountLinkPC;
        /**
         * A date kept as raw text in whatever form it was set; nothing parses or checks it.
         */
        private String pubDate;
        private String shop_CompanyName;
        private String shop_Person_name;
        /**
         * Contact fields come in name and mobile pairs, but each setter is independent, so a row
         * may hold a name without a mobile or the reverse.
         */
        private String shop_Person_mobile;
        private String shop_technology_Name;
        private String shop_technology_mobile;

        public String getInt_OrderID() {
            return int_OrderID;
        }

        public void setInt_OrderID(String int_OrderID) {
            this.int_OrderID = int_OrderID;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getAccount_UserName() {
            return Account_UserName;
        }

        public void setAccount_UserName(String Account_UserName) {
            this.Account_UserName = Account_UserName;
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

        public String getSite_logo() {
            return site_logo;
        }

        public void setSite_logo(String site_logo) {
            this.site_logo = site_logo;
        }

        public String getSite_url() {
            return site_url;
        }

        public void setSite_url(String site_url) {
            this.site_url = site_url;
        }

        public String getAccountLinkAPP() {
            return AccountLinkAPP;
        }

        public void setAccountLinkAPP(String AccountLinkAPP) {
            this.AccountLinkAPP = AccountLinkAPP;
        }

        public String getAccountLinkPC() {
            return AccountLinkPC;
        }

        public void setAccountLinkPC(String AccountLinkPC) {
            this.AccountLinkPC = AccountLinkPC;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getShop_CompanyName() {
            return shop_CompanyName;
        }

        public void setShop_CompanyName(String shop_CompanyName) {
            this.shop_CompanyName = shop_CompanyName;
        }

        public String getSite_Logo_www() {
            return site_Logo_www;
        }

        public void setSite_Logo_www(String site_Logo_www) {
            this.site_Logo_www = site_Logo_www;
        }

        public String getSite_Logo_icon() {
            return site_Logo_icon;
        }

        public void setSite_Logo_icon(String site_Logo_icon) {
            this.site_Logo_icon = site_Logo_icon;
        }

        public String getSite_Logo_oa() {
            return site_Logo_oa;
        }

        public void setSite_Logo_oa(String site_Logo_oa) {
            this.site_Logo_oa = site_Logo_oa;
        }

        public String getAccount_Level() {
            return Account_Level;
        }

        /**
         * Writes the field without this. because the parameter's lower-case first letter keeps it
         * distinct from Account_Level. Giving the parameter the field's exact name would make the
         * assignment write the parameter to itself.
         */
        public void setAccount_Level(String account_Level) {
            Account_Level = account_Level;
        }

        public String getShop_Person_name() {
            return shop_Person_name;
        }

        public void setShop_Person_name(String shop_Person_name) {
            this.shop_Person_name = shop_Person_name;
        }

        public String getShop_Person_mobile() {
            return shop_Person_mobile;
        }

        public void setShop_Person_mobile(String shop_Person_mobile) {
            this.shop_Person_mobile = shop_Person_mobile;
        }

        public String getShop_technology_Name() {
            return shop_technology_Name;
        }

        public void setShop_technology_Name(String shop_technology_Name) {
            this.shop_technology_Name = shop_technology_Name;
        }

        public String getShop_technology_mobile() {
            return shop_technology_mobile;
        }

        public void setShop_technology_mobile(String shop_technology_mobile) {
            this.shop_technology_mobile = shop_technology_mobile;
        }
    }
}
