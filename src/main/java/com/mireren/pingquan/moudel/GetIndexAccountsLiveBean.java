/*
 * Models a response whose data is a flat list of Data records. Each record carries titles, image
 * and video URL strings, member and account IDs, paging counts and a nested list of Products. Data
 * and Products are non-static inner classes, so each instance needs an enclosing
 * GetIndexAccountsLiveBean to be built. Values go in through setters and come out through getters
 * unchanged. Lists are held by reference, and every field starts at null, 0 or false.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetIndexAccountsLiveBean {

    /**
     * A String error code, null until it is set.
     */
    private String errorCode;
    /**
     * Null until setData runs, and getData returns it as is, so callers must check for null before
     * iterating.
     */
    private List<Data> data;

    public GetIndexAccountsLiveBean() {
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One record. There is no ChannleName grouping level here, so the hierarchy is only two deep:
     * the data list, then each record's Products.
     */
    public class Data {

        /**
         * SN is a String here, while SN is an int in GetIndexAccountsBean's items. Code shared
         * between the two must convert between text and number.
         */
        private String SN;
        private int member_ID;
        private int ID;
        private String title;
        private String PicUrl;
        private String vodUrl;
        private String headimgurl;
        private String NickName;
        private int Account_ID;
        private String site_title;
        private String site_Logo;
        /**
         * authID and bit_auth are both Strings, so bit_auth is tested by comparing text, not as a
         * boolean like bit_Share in the other beans.
         */
        private String authID;
        /**
         * int_type and int_hist are plain ints, so an unset value reads as 0.
         */
        private int int_type;
        private String bit_auth;
        private int int_hist;
        /**
         * RecordCount and PageCount sit on every record, so each element carries its own copy.
         */
        private int RecordCount;
        private int PageCount;
        /**
         * The field has the same name as the type Products. Where a simple name inside Data could
         * mean either, Java resolves it to the field.
         */
        private List<Products> Products;

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setVodUrl(String vodUrl) {
            this.vodUrl = vodUrl;
        }

        public String getVodUrl() {
            return vodUrl;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setMember_ID(int member_ID) {
            this.member_ID = member_ID;
        }

        public int getMember_ID() {
            return member_ID;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setAuthID(String authID) {
            this.authID = authID;
        }

        public String getAuthID() {
            return authID;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSite_Logo() {
            return site_Logo;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setProducts(List<Products> Products) {
            this.Products = Products;
        }

        public List<Products> getProducts() {
            return Products;
        }
    }

    /**
     * Fields and accessors are interleaved. Methods may use fields declared below them, so their
     * order within the class has no effect.
     */
    public class Products {
        private int int_hist;

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void set价格_type(int 价格_type) {
            this.价格_type = 价格_type;
        }

        public int get价格_type() {
            return 价格_type;
        }

        private int ID;
        private int int_type;
        /**
         * 价格_type is an int that defaults to 0 when it is never set.
         */
        private int 价格_type;

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        private String 商品名称;
        private String 商品主图;
        /**
         * 销售价 and 市场价 are int here, as in GetIndexAccountsBean.Products, while
         * GetIndexSalersBean.Products holds them as double.
         */
        private int 销售价;
        private int 市场价;
        /**
         * Member_ID starts with a capital letter here, while Data uses member_ID. They are
         * separate fields in separate classes, though both are read through a method named
         * getMember_ID.
         */
        private int Member_ID;

        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set销售价(int 销售价) {
            this.销售价 = 销售价;
        }

        public int get销售价() {
            return 销售价;
        }

        public void set市场价(int 市场价) {
            this.市场价 = 市场价;
        }

        public int get市场价() {
            return 市场价;
        }


        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

    }
}
