/*
 * Holds a list response: an error code plus a list of Data records. Each record has basic profile
 * fields and lists of Products, Accounts, MemberList, NewsList and ChannelList items. Accessors
 * only store and return values, with no checks or copies, so lists stay shared with whoever set
 * them. Data, Products, NewsList and the empty Accounts and ChannelList are non-static inner
 * classes that need an enclosing GetAccountsListBean, whereas MemberList is static and can be
 * created on its own. Apart from MemberList.getType, which turns null into an empty string, unset
 * strings and lists read as null and numbers as 0.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetAccountsListBean {

    /**
     * Null until setData is called, which is different from an empty list. Callers must check for
     * null before iterating or calling size.
     */
    private List<Data> data;
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * A separate type from GetAccountsInfo_sfBean.Data even though the names match. It has only
     * the ID, name, slogan, logos and five lists, without address, phone, coordinates or TelData.
     * Moving values from one to the other means copying field by field.
     */
    public class Data {

        private int Object_ID;
        private String Object_Name;
        private String Slogan;
        private String Logo;
        private String BackgroudLogo;
        /**
         * Each list field here shares its name with a nested class. In type positions like
         * List<Products> the name refers to the class.
         */
        private List<Products> Products;
        private List<Accounts> Accounts;
        private List<MemberList> MemberList;
        private List<NewsList> NewsList;
        private List<ChannelList> ChannelList;

        public int getObject_ID() {
            return Object_ID;
        }

        public void setObject_ID(int value) {
            this.Object_ID = value;
        }

        public String getObject_Name() {
            return Object_Name;
        }

        public void setObject_Name(String value) {
            this.Object_Name = value;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setSlogan(String value) {
            this.Slogan = value;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String value) {
            this.Logo = value;
        }


        public String getBackgroudLogo() {
            return BackgroudLogo;
        }

        public void setBackgroudLogo(String value) {
            this.BackgroudLogo = value;
        }


        public List<Products> getProducts() {
            return Products;
        }

        public void setProducts(List<Products> value) {
            this.Products = value;
        }

        public List<Accounts> getAccounts() {
            return Accounts;
        }

        public void setAccounts(List<Accounts> value) {
            this.Accounts = value;
        }

        public List<MemberList> getMemberList() {
            return MemberList;
        }

        public void setMemberList(List<MemberList> value) {
            this.MemberList = value;
        }

        public List<NewsList> getNewsList() {
            return NewsList;
        }

        public void setNewsList(List<NewsList> value) {
            this.NewsList = value;
        }

        public List<ChannelList> getChannelList() {
            return ChannelList;
        }

        public void setChannelList(List<ChannelList> value) {
            this.ChannelList = value;
        }

    }

    /**
     * Product item for the list response. Both prices are ints, as in the detail bean's Products,
     * but there is no 价格_type field here. An unset price reads 0.
     */
    public class Products {

        private int int_type;
        private String 商品主图;
        private int ID;
        private String 商品名称;
        private String 一句话描述;
        private int SN;
        private boolean bit_Share;
        private int 销售价;
        private int 市场价;
        private int 排序_平台;
        private int 排序;
        private int int_sell;
        private int int_hist;
        /**
         * Stored per item like the other paging counters. No code here derives PageCount from
         * RecordCount or checks that they agree.
         */
        private int RecordCount;
        private int PageCount;

        public int getID() {
            return ID;
        }

        public void setID(int value) {
            this.ID = value;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int get排序_平台() {
            return 排序_平台;
        }

        public void set排序_平台(int value) {
            this.排序_平台 = value;
        }

        /**
         * Returns false when never set. There is no is-prefixed twin in this class.
         */
        public boolean getBit_Share() {
            return bit_Share;
        }

        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }

        public int get排序() {
            return 排序;
        }

        public void set排序(int value) {
            this.排序 = value;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品名称(String value) {
            this.商品名称 = value;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set商品主图(String value) {
            this.商品主图 = value;
        }

        public String get一句话描述() {
            return 一句话描述;
        }

        public void set一句话描述(String value) {
            this.一句话描述 = value;
        }

        public int get销售价() {
            return 销售价;
        }

        public void set销售价(int value) {
            this.销售价 = value;
        }

        public int get市场价() {
            return 市场价;
        }

        public void set市场价(int value) {
            this.市场价 = value;
        }

        public int getInt_sell() {
            return int_sell;
        }

        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getSN() {
            return SN;
        }

        public void setSN(int value) {
            this.SN = value;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int value) {
            this.RecordCount = value;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int value) {
            this.PageCount = value;
        }

    }

    /**
     * Declares no fields or methods. Items in Data's Accounts list therefore expose nothing
     * through this type, and any values from the response are not kept in it.
     */
    public class Accounts {
    }

    /**
     * Static nested class, unlike its siblings. It can be built with new
     * GetAccountsListBean.MemberList() without an outer instance and holds no reference to one. It
     * repeats the detail bean's MemberList fields and adds drawableId and type.
     */
    public static class MemberList {

        private int ID;
        private int Member_ID_Parent;
        private String RealName;
        private String headimgurl;
        private int int_Member_Article;
        private String Class_Name;
        private int IsAttention;
        private String Address;
        /**
         * Doubles that default to 0.0, so an unset position can't be told apart from a real 0.0.
         */
        private double Address_X;
        private double Address_Y;
        private int PageCount;
        private int RecordCount;
        private int SN;
        private String Tel;
        private int authID;
        private boolean bit_auth;
        /**
         * drawableId and type have no counterpart in the detail bean's MemberList. drawableId
         * reads 0 until setDrawableId is called.
         */
        private int drawableId;
        private String icon;
        private int int_orderID;
        private String job_business;
        private String pubDate_last;
        private String pubDate_reg;
        private String type;
        private int user_Integral;

        public int getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(int drawableId) {
            this.drawableId = drawableId;
        }

        /**
         * Never returns null: a type that was never set, or set to null, comes back as "". The
         * field itself stays null, so only this getter hides it. Callers can call equals or length
         * on the result without a null check.
         */
        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPubDate_reg() {
            return pubDate_reg;
        }

        public void setPubDate_reg(String pubDate_reg) {
            this.pubDate_reg = pubDate_reg;
        }

        public String getPubDate_last() {
            return pubDate_last;
        }

        public void setPubDate_last(String pubDate_last) {
            this.pubDate_last = pubDate_last;
        }

        public int getID() {
            return ID;
        }

        public void setID(int value) {
            this.ID = value;
        }

        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setMember_ID_Parent(int value) {
            this.Member_ID_Parent = value;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String value) {
            this.RealName = value;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getInt_Member_Article() {
            return int_Member_Article;
        }

        public void setInt_Member_Article(int int_Member_Article) {
            this.int_Member_Article = int_Member_Article;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public int getAuthID() {
            return authID;
        }

        public void setAuthID(int authID) {
            this.authID = authID;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Name(String value) {
            this.Class_Name = value;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getInt_orderID() {
            return int_orderID;
        }

        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }

        public int getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(int value) {
            this.IsAttention = value;
        }

        /**
         * Boolean with a get prefix. It reads false when never set.
         */
        public boolean getBit_auth() {
            return bit_auth;
        }

        public void setBit_auth(boolean bit_auth) {
            this.bit_auth = bit_auth;
        }

        public double getAddress_X() {
            return Address_X;
        }

        public void setAddress_X(double value) {
            this.Address_X = value;
        }

        public double getAddress_Y() {
            return Address_Y;
        }

        public void setAddress_Y(double value) {
            this.Address_Y = value;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String value) {
            this.Address = value;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String value) {
            this.Tel = value;
        }

        public int getUser_Integral() {
            return user_Integral;
        }

        public void setUser_Integral(int user_Integral) {
            this.user_Integral = user_Integral;
        }

        public int getSN() {
            return SN;
        }

        public void setSN(int value) {
            this.SN = value;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int value) {
            this.RecordCount = value;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int value) {
            this.PageCount = value;
        }

    }

    /**
     * News item for the list response. Besides ID, title, type, hits and picture, it carries
     * Account_ID, site_logo, site_title, Slogan and shop_s_province, which the detail bean's
     * NewsList lacks.
     */
    public class NewsList {

        private int ID;
        private String title;
        private int int_type;
        private int int_hist;
        private String PicUrl;
        /**
         * An int, so an item whose Account_ID was never set reads 0.
         */
        private int Account_ID;
        private String site_logo;
        private String site_title;
        private String Slogan;
        private String shop_s_province;

        public int getID() {
            return ID;
        }

        public void setID(int value) {
            this.ID = value;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String value) {
            this.PicUrl = value;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(int value) {
            this.Account_ID = value;
        }

        public String getSite_logo() {
            return site_logo;
        }

        public void setSite_logo(String site_logo) {
            this.site_logo = site_logo;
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

        public void setSlogan(String value) {
            this.Slogan = value;
        }

        public String getShop_s_province() {
            return shop_s_province;
        }

        public void setShop_s_province(String shop_s_province) {
            this.shop_s_province = shop_s_province;
        }

    }

    /**
     * Declares no members, so ChannelList items in Data expose no channel fields through this
     * type, unlike the detail bean's ChannelList.
     */
    public class ChannelList {
    }
}
