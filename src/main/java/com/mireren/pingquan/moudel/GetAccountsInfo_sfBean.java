/*
 * Holds one account-detail response as plain mutable state: an error code beside one Data record.
 * That record carries profile strings and lists of Products, Accounts, MemberList, NewsList,
 * ChannelList and TelData items. No method computes, checks or copies anything: each setter stores
 * the given value or reference and each getter hands it back, so a list passed in stays shared
 * with whoever passed it. Every nested class here is a non-static inner class, so creating one
 * with new needs an enclosing GetAccountsInfo_sfBean, as in outer.new Data(). Unset numbers read
 * as 0, unset booleans as false, and unset strings and lists as null.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetAccountsInfo_sfBean {

    /**
     * Stays null until setData is called. Nothing ties it to errorCode, so a caller has to read
     * both and handle a null data whatever errorCode holds.
     */
    private Data data;
    /**
     * Kept as an opaque string. No value is checked or interpreted here, and null is accepted.
     */
    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Inner, non-static class, so each Data instance keeps a hidden reference to the
     * GetAccountsInfo_sfBean that created it. Its fields mix single values with lists, and every
     * list may be null when it was never set.
     */
    public class Data {

        private String BackgroudLogo;
        /**
         * The field shares its name with the nested type ChannelList. Java keeps the two apart: as
         * an expression the bare name means this field, and inside List<...> it means the class.
         * The same holds for MemberList, NewsList, TelData, Products and Accounts below.
         */
        private List<ChannelList> ChannelList;
        private String Description;
        private String Logo;
        private List<MemberList> MemberList;
        private List<NewsList> NewsList;
        /**
         * x and y are Strings, while MemberList keeps Address_X and Address_Y as doubles.
         * Comparing the two needs a parse such as Double.parseDouble, which throws on null or
         * non-numeric text.
         */
        private String x, y;

        /**
         * An int, so it reads 0 when never set, and a real 0 can't be told from an absent one.
         */
        private int Object_ID;
        private String Object_Name;
        private String Slogan;
        private String Address;//地址
        private String Account_ID_Admin;
        private String Tel;//电话
        /**
         * Kept apart from the single Tel string above. Setting one never updates the other, so the
         * two can disagree or one can be null while the other is filled.
         */
        private List<TelData> TelData;
        private String Ccname;
        private String shareurl;

        /**
         * Products and Accounts items store prices with different types. In Products they are
         * ints, in Accounts they are Strings, so values moved between them need conversion.
         */
        private List<Products> Products;
        private List<Accounts> Accounts;
        private String National_Flag;

        public String getCcname() {
            return Ccname;
        }

        public void setCcname(String value) {
            Ccname = value;
        }

        public String getNational_Flag() {
            return National_Flag;
        }

        public void setNational_Flag(String value) {
            National_Flag = value;
        }

        public List<TelData> getTelData() {
            return TelData;
        }

        /**
         * Stores the reference itself. Later changes to the caller's list show through getTelData,
         * and passing null makes the getter return null.
         */
        public void setTelData(List<TelData> telData) {
            TelData = telData;
        }


        public String getTel() {
            return Tel;
        }

        public void setTel(String value) {
            Tel = value;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getAccount_ID_Admin() {
            return Account_ID_Admin;
        }

        public void setAccount_ID_Admin(String value) {
            Account_ID_Admin = value;
        }

        public void setObject_ID(int value) {
            Object_ID = value;
        }

        public int getObject_ID() {
            return Object_ID;
        }

        public void setObject_Name(String value) {
            Object_Name = value;
        }

        public String getObject_Name() {
            return Object_Name;
        }

        public void setSlogan(String value) {
            Slogan = value;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setLogo(String value) {
            Logo = value;
        }

        public String getLogo() {
            return Logo;
        }


        public void setBackgroudLogo(String value) {
            BackgroudLogo = value;
        }

        public String getBackgroudLogo() {
            return BackgroudLogo;
        }


        public void setAddress(String value) {
            Address = value;
        }

        public String getAddress() {
            return Address;
        }


        /**
         * Returns the raw string as stored, with no parsing. Null when never set.
         */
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


        public String getDescription() {
            return Description;
        }

        public void setDescription(String value) {
            Description = value;
        }

        /**
         * Like the other list setters here, this keeps the caller's list object rather than a
         * copy.
         */
        public void setProducts(List<Products> value) {
            this.Products = value;
        }

        public List<Products> getProducts() {
            return Products;
        }

        public void setAccounts(List<Accounts> value) {
            this.Accounts = value;
        }

        public List<Accounts> getAccounts() {
            return Accounts;
        }

        public void setMemberList(List<MemberList> value) {
            this.MemberList = value;
        }

        public List<MemberList> getMemberList() {
            return MemberList;
        }

        public void setNewsList(List<NewsList> value) {
            this.NewsList = value;
        }

        public List<NewsList> getNewsList() {
            return NewsList;
        }

        public void setChannelList(List<ChannelList> value) {
            this.ChannelList = value;
        }

        public List<ChannelList> getChannelList() {
            return ChannelList;
        }
    }

    /**
     * Product item inside Data. The two prices are ints and 价格_type is a String. An unset price
     * reads 0, which looks the same as a real zero price.
     */
    public class Products {

        private int int_type;
        private String 商品主图;//主图
        private int 市场价;
        private int ID;
        private String 商品名称;
        private String 一句话描述;
        private int SN;
        private boolean bit_Share;
        /**
         * Declared as String here but as int in Accounts, so the same name holds different types
         * in the two item classes.
         */
        private String 价格_type;
        private int 销售价;
        private int 排序_平台;
        private int 排序;
        private int int_hist;
        private int int_sell;
        /**
         * RecordCount and PageCount are stored on each item. Nothing computes them or keeps them
         * equal across the items of one list, so a reader usually takes them from one item.
         */
        private int RecordCount;
        private int PageCount;

        public void setID(int value) {
            this.ID = value;
        }

        public int getID() {
            return ID;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void set排序_平台(int value) {
            this.排序_平台 = value;
        }

        public int get排序_平台() {
            return 排序_平台;
        }

        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }

        /**
         * Boolean accessor with a get prefix rather than is. It returns false when the value was
         * never set.
         */
        public boolean getBit_Share() {
            return bit_Share;
        }

        public void set排序(int value) {
            this.排序 = value;
        }

        public int get排序() {
            return 排序;
        }

        public void set商品名称(String value) {
            this.商品名称 = value;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品主图(String value) {
            this.商品主图 = value;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set一句话描述(String value) {
            this.一句话描述 = value;
        }

        public String get一句话描述() {
            return 一句话描述;
        }

        public String get价格_type() {
            return 价格_type;
        }

        public void set价格_type(String value) {
            this.价格_type = value;
        }

        public void set销售价(int value) {
            this.销售价 = value;
        }

        public int get销售价() {
            return 销售价;
        }

        public void set市场价(int value) {
            this.市场价 = value;
        }

        public int get市场价() {
            return 市场价;
        }

        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }

        public int getInt_sell() {
            return int_sell;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setSN(int value) {
            this.SN = value;
        }

        public int getSN() {
            return SN;
        }

        public void setRecordCount(int value) {
            this.RecordCount = value;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(int value) {
            this.PageCount = value;
        }

        public int getPageCount() {
            return PageCount;
        }

    }

    /**
     * Account item inside Data. Its fields resemble Products, but both prices are Strings and
     * 价格_type is an int. It adds 是否推荐, pubDate and a separate priceType.
     */
    public class Accounts {

        private int int_type;
        private String 商品主图;//主图
        /**
         * A String here, so it can hold any text or null. Code expecting a number must parse it,
         * and parsing throws on empty or non-numeric text.
         */
        private String 市场价;
        private int ID;
        private String 商品名称;
        private String 一句话描述;
        private int SN;
        private boolean bit_Share;
        private String 销售价;
        private int 排序_平台;
        private int 排序;
        private int int_hist;
        private boolean 是否推荐;
        private int int_sell;
        private int RecordCount;
        private int PageCount;
        private String pubDate;

        /**
         * isBit_Share and getBit_Share both read the same field, so either one reflects the last
         * setBit_Share call.
         */
        public boolean isBit_Share() {
            return bit_Share;
        }

        /**
         * Same as is/get for bit_Share: is是否推荐 and get是否推荐 return one shared field.
         */
        public boolean is是否推荐() {
            return 是否推荐;
        }

        /**
         * 价格_type and priceType are independent ints with separate accessors. Setting one leaves
         * the other at its old value, 0 by default, so a caller must read whichever one was
         * filled.
         */
        private int 价格_type;
        private int priceType;

        public int get价格_type() {
            return 价格_type;
        }

        public void set价格_type(int 价格_type) {
            this.价格_type = 价格_type;
        }


        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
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

        public void setID(int value) {
            this.ID = value;
        }

        public int getID() {
            return ID;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void set排序_平台(int value) {
            this.排序_平台 = value;
        }

        public int get排序_平台() {
            return 排序_平台;
        }

        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }

        public boolean getBit_Share() {
            return bit_Share;
        }

        public void set排序(int value) {
            this.排序 = value;
        }

        public int get排序() {
            return 排序;
        }

        public void set商品名称(String value) {
            this.商品名称 = value;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品主图(String value) {
            this.商品主图 = value;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set一句话描述(String value) {
            this.一句话描述 = value;
        }

        public String get一句话描述() {
            return 一句话描述;
        }

        public void set销售价(String value) {
            this.销售价 = value;
        }

        public String get销售价() {
            return 销售价;
        }

        public void set市场价(String value) {
            this.市场价 = value;
        }

        public String get市场价() {
            return 市场价;
        }

        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }

        public int getInt_sell() {
            return int_sell;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void set是否推荐(boolean value) {
            this.是否推荐 = value;
        }

        public boolean get是否推荐() {
            return 是否推荐;
        }


        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }
    }

    /**
     * Member item inside Data, again an inner class needing the outer bean. Some fields are
     * declared further down, after the methods that use them. Java allows this because field
     * declaration order only matters for initializers.
     */
    public class MemberList {

        private int ID;
        private String headimgurl;
        private int int_Member_Article;
        private String job_business;
        private int authID;
        private String Class_Name;
        private String icon;
        private int int_orderID;
        /**
         * Held as an int rather than a boolean, unlike bit_auth. Any nonzero value, not just 1, is
         * kept as it is.
         */
        private int IsAttention;
        private boolean bit_auth;
        /**
         * Coordinates default to 0.0, so a member whose position was never set reads as 0.0, 0.0
         * rather than as missing.
         */
        private double Address_X;
        private double Address_Y;
        private String Address;

        private int RecordCount;
        private int PageCount;
        private int SN;

        private String pubDate_reg;
        private String pubDate_last;

        public void setPubDate_reg(String pubDate_reg) {
            this.pubDate_reg = pubDate_reg;
        }

        public String getPubDate_reg() {
            return pubDate_reg;
        }

        public void setPubDate_last(String pubDate_last) {
            this.pubDate_last = pubDate_last;
        }

        public String getPubDate_last() {
            return pubDate_last;
        }

        public int getID() {
            return ID;
        }

        public void setID(int value) {
            this.ID = value;
        }

        /**
         * Reads Member_ID_Parent, which is declared a few lines below. That is legal for instance
         * fields used inside methods.
         */
        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setMember_ID_Parent(int value) {
            this.Member_ID_Parent = value;
        }

        /**
         * Declared between accessors. RealName is null until setRealName is called, and
         * Member_ID_Parent is 0 until set.
         */
        private String RealName;
        private int Member_ID_Parent;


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

        /**
         * Declared after getTel and getUser_Integral, which already use them. user_Integral reads
         * 0 until set.
         */
        private String Tel;
        private int user_Integral;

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
     * News item with accessors first and fields at the end. title and PicUrl are null until set,
     * and the int fields are 0.
     */
    public class NewsList {

        public void setID(int value) {
            this.ID = value;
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

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setPicUrl(String value) {
            this.PicUrl = value;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        private int ID;
        private String title;
        private int int_type;
        private int int_hist;
        private String PicUrl;
    }

    /**
     * Pairs a name with a phone string. Both can be null independently, so an entry may have a
     * number without a name or the reverse.
     */
    public class TelData {

        private String name;
        private String Tel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String value) {
            this.Tel = value;
        }
    }

    /**
     * Channel item whose field and accessor names are spelled ChannleID, ChannleName and
     * ChannleLogo. Code using this class must use those exact names.
     */
    public class ChannelList {

        private int ChannleID;
        private String ChannleName;
        private String ChannleLogo;

        public void setChannleName(String value) {
            this.ChannleName = value;
        }

        public String getChannleName() {
            return ChannleName;
        }

        public void setChannleID(int value) {
            this.ChannleID = value;
        }

        public int getChannleID() {
            return ChannleID;
        }

        public void setChannleLogo(String value) {
            this.ChannleLogo = value;
        }

        public String getChannleLogo() {
            return ChannleLogo;
        }
    }
}
