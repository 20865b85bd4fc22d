/*
 * Holds one result made of an errorCode string and a single Data object. Data carries scalar
 * details plus five lists whose element types, Products, Accounts, MemberList, NewsList and
 * ChannelList, are declared as nested classes here. Each nested class is a non-static inner class,
 * so an instance can only be made through an enclosing bean, as in outer.new Data(), and keeps a
 * reference to it. Every member is a private field with a setter and getter that store and return
 * the value as given, with no checks or copies, so no call order is needed. Until set, int fields
 * read 0, double 0.0, booleans false and references null.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * No constructor is declared, so the default one leaves errorCode and data null until their
 * setters run.
 */
public class GetMakersInfo_sfBean {

    /**
     * Held as text, so any string or null is accepted; compare it with equals rather than ==.
     */
    private String errorCode;
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * A single Data object, not a list. The getter hands back the same instance the setter
     * received, so changes made through it are seen by every holder of this bean.
     */
    private Data data;
    public void setData(Data data) {
        this.data = data;
    }
    public Data getData() {
        return data;
    }

    /**
     * Inner class: each Data belongs to one outer GetMakersInfo_sfBean instance. Its list fields,
     * together with x and y below, all belong to Data, because its closing brace comes only after
     * the ChannelList accessors.
     */
    public class Data {

        /**
         * Reads 0 until set, so a Data that was never filled in cannot be told apart from one
         * whose Object_ID was set to 0.
         */
        private int Object_ID;
        public void setObject_ID(int Object_ID) {
            this.Object_ID = Object_ID;
        }
        public int getObject_ID() {
            return Object_ID;
        }

        private String Object_Name;
        public void setObject_Name(String Object_Name) {
            this.Object_Name = Object_Name;
        }
        public String getObject_Name() {
            return Object_Name;
        }

        private String Slogan;
        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }
        public String getSlogan() {
            return Slogan;
        }

        private String Logo;
        public void setLogo(String Logo) {
            this.Logo = Logo;
        }
        public String getLogo() {
            return Logo;
        }

        /**
         * Held as a String even though Object_ID is an int, so matching the two needs a
         * conversion, e.g. String.valueOf(Object_ID).
         */
        private String Account_ID_Admin;
        public void setAccount_ID_Admin(String Account_ID_Admin) {
            this.Account_ID_Admin = Account_ID_Admin;
        }
        public String getAccount_ID_Admin() {
            return Account_ID_Admin;
        }

        private String BackgroudLogo;
        public void setBackgroudLogo(String BackgroudLogo) {
            this.BackgroudLogo = BackgroudLogo;
        }
        public String getBackgroudLogo() {
            return BackgroudLogo;
        }

        private String Address;
        public void setAddress(String Address) {
            this.Address = Address;
        }
        public String getAddress() {
            return Address;
        }

    /**
     * x and y are Strings here, while MemberList keeps Address_X and Address_Y as double. Using
     * them as numbers needs parsing, e.g. Double.parseDouble("1.5") gives 1.5, and that call
     * throws on null or non-numeric text.
     */
    private String x;
    public void setX(String x) {
        this.x = x;
    }
    public String getX() {
        return x;
    }

    private String y;
    public void setY(String y) {
        this.y = y;
    }
    public String getY() {
        return y;
    }

        /**
         * Tel and Description are stored as given, with no format check or trimming.
         */
        private String Tel;
        public void setTel(String Tel) {
            this.Tel = Tel;
        }
        public String getTel() {
            return Tel;
        }

        private String Description;
        public void setDescription(String Description) {
            this.Description = Description;
        }
        public String getDescription() {
            return Description;
        }

        /**
         * The setter keeps the caller's list reference, so later edits to that list show up
         * through getProducts. The getter returns null until a list is set, so loops over it need
         * a null check.
         */
        private List<Products> Products;
        public void setProducts(List<Products> Products) {
            this.Products = Products;
        }
        public List<Products> getProducts() {
            return Products;
        }

        /**
         * The Accounts, MemberList, NewsList and ChannelList fields follow the same rule: stored
         * by reference and null until set.
         */
        private List<Accounts> Accounts;
        public void setAccounts(List<Accounts> Accounts) {
            this.Accounts = Accounts;
        }
        public List<Accounts> getAccounts() {
            return Accounts;
        }

        private List<MemberList> MemberList;
        public void setMemberList(List<MemberList> MemberList) {
            this.MemberList = MemberList;
        }
        public List<MemberList> getMemberList() {
            return MemberList;
        }

        private List<NewsList> NewsList;
        public void setNewsList(List<NewsList> NewsList) {
            this.NewsList = NewsList;
        }
        public List<NewsList> getNewsList() {
            return NewsList;
        }

        private List<ChannelList> ChannelList;
        public void setChannelList(List<ChannelList> ChannelList) {
            this.ChannelList = ChannelList;
        }
        public List<ChannelList> getChannelList() {
            return ChannelList;
        }

    }


    /**
     * Inner class whose instances are tied to an outer bean. Its fields are independent: nothing
     * keeps ID and product_ID, or the two sort fields, consistent with each other.
     */
    public class Products {

        private int ID;
        public void setID(int ID) {
            this.ID = ID;
        }
        public int getID() {
            return ID;
        }

        private int product_ID;
        public void setProduct_ID(int product_ID) {
            this.product_ID = product_ID;
        }
        public int getProduct_ID() {
            return product_ID;
        }

        private int int_type;
        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }
        public int getInt_type() {
            return int_type;
        }

        private int int_orderID;
        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }
        public int getInt_orderID() {
            return int_orderID;
        }

        /**
         * These three String fields are stored exactly as passed, including null or empty text.
         */
        private String 商品名称;
        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }
        public String get商品名称() {
            return 商品名称;
        }

        private String 商品主图;
        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }
        public String get商品主图() {
            return 商品主图;
        }

        private String 一句话描述;
        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
        }
        public String get一句话描述() {
            return 一句话描述;
        }

        /**
         * Kept as double here, so a value like 9.9 survives. The Accounts class below holds the
         * same-named fields as String, so moving a value between the two needs a conversion.
         */
        private double 销售价;
        public void set销售价(double 销售价) {
            this.销售价 = 销售价;
        }
        public double get销售价() {
            return 销售价;
        }

        private double 市场价;
        public void set市场价(double 市场价) {
            this.市场价 = 市场价;
        }
        public double get市场价() {
            return 市场价;
        }

        /**
         * 价格_type and priceType are separate ints. Setting one leaves the other unchanged, and
         * both read 0 until set.
         */
        private int 价格_type;
        public void set价格_type(int 价格_type) {
            this.价格_type = 价格_type;
        }
        public int get价格_type() {
            return 价格_type;
        }

        private String 货号_平台;
        public void set货号_平台(String 货号_平台) {
            this.货号_平台 = 货号_平台;
        }
        public String get货号_平台() {
            return 货号_平台;
        }

        /**
         * int_sell and int_hist accept any int, negatives included; no range is enforced.
         */
        private int int_sell;
        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }
        public int getInt_sell() {
            return int_sell;
        }

        private int int_hist;
        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }
        public int getInt_hist() {
            return int_hist;
        }

        /**
         * 排序 and 排序_平台 are two independent ints; nothing sorts the Products list by them.
         */
        private int 排序;
        public void set排序(int 排序) {
            this.排序 = 排序;
        }
        public int get排序() {
            return 排序;
        }

        private int 排序_平台;
        public void set排序_平台(int 排序_平台) {
            this.排序_平台 = 排序_平台;
        }
        public int get排序_平台() {
            return 排序_平台;
        }

        /**
         * Only a get-style accessor exists here, while Accounts offers both getBit_Share and
         * isBit_Share for the same kind of field.
         */
        private boolean bit_Share;
        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }
        public boolean getBit_Share() {
            return bit_Share;
        }

        private int priceType;
        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }
        public int getPriceType() {
            return priceType;
        }

        /**
         * Kept as raw text and never parsed, so any format the setter receives is returned
         * unchanged.
         */
        private String pubDate;
        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }
        public String getPubDate() {
            return pubDate;
        }

        /**
         * SN, RecordCount and PageCount are stored per element exactly as given. No relation is
         * computed or enforced among them; for example, PageCount is not derived from RecordCount.
         */
        private int SN;
        public void setSN(int SN) {
            this.SN = SN;
        }
        public int getSN() {
            return SN;
        }

        private int RecordCount;
        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }
        public int getRecordCount() {
            return RecordCount;
        }

        private int PageCount;
        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
        public int getPageCount() {
            return PageCount;
        }

    }

    /**
     * The field and accessor names use the spelling Channle, so any code that maps values by name
     * must use that exact spelling to reach these fields.
     */
    public class ChannelList {

        private String ChannleName;
        public void setChannleName(String ChannleName) {
            this.ChannleName = ChannleName;
        }
        public String getChannleName() {
            return ChannleName;
        }

        private int ChannleID;
        public void setChannleID(int ChannleID) {
            this.ChannleID = ChannleID;
        }
        public int getChannleID() {
            return ChannleID;
        }

        private String ChannleLogo;
        public void setChannleLogo(String ChannleLogo) {
            this.ChannleLogo = ChannleLogo;
        }
        public String getChannleLogo() {
            return ChannleLogo;
        }

    }


    /**
     * Shares many field names with Products, but 销售价 and 市场价 are Strings here. A value such as
     * "12.50" stays text, and arithmetic needs parsing first, e.g. new BigDecimal("12.50").
     */
    public class Accounts {

        private int ID;
        public void setID(int ID) {
            this.ID = ID;
        }
        public int getID() {
            return ID;
        }

        private int int_type;
        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }
        public int getInt_type() {
            return int_type;
        }

/**
 * Like priceType below, this reads 0 until set, and the two are not linked.
 */
private int 价格_type;
        public void set价格_type(int 价格_type) {
            this.价格_type = 价格_type;
        }
        public int get价格_type() {
            return 价格_type;
        }

        private int priceType;
        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }
        public int getPriceType() {
            return priceType;
        }

        private String 商品名称;
        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }
        public String get商品名称() {
            return 商品名称;
        }

        private String 商品主图;
        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }
        public String get商品主图() {
            return 商品主图;
        }

        private String 一句话描述;
        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
        }
        public String get一句话描述() {
            return 一句话描述;
        }

        /**
         * Any string, including non-numeric text or null, is accepted for the price fields,
         * because no parsing happens in the setter.
         */
        private String 销售价;
        public void set销售价(String 销售价) {
            this.销售价 = 销售价;
        }
        public String get销售价() {
            return 销售价;
        }

        private String 市场价;
        public void set市场价(String 市场价) {
            this.市场价 = 市场价;
        }
        public String get市场价() {
            return 市场价;
        }

        private int int_sell;
        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }
        public int getInt_sell() {
            return int_sell;
        }

        private int int_hist;
        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }
        public int getInt_hist() {
            return int_hist;
        }

        /**
         * Both get是否推荐 and is是否推荐 return the same field, so either accessor gives the same value.
         */
        private boolean 是否推荐;
        public void set是否推荐(boolean 是否推荐) {
            this.是否推荐 = 是否推荐;
        }
        public boolean get是否推荐() {
            return 是否推荐;
        }
        public boolean is是否推荐() {
            return 是否推荐;
        }

        private int 排序;
        public void set排序(int 排序) {
            this.排序 = 排序;
        }
        public int get排序() {
            return 排序;
        }

        private int 排序_平台;
        public void set排序_平台(int 排序_平台) {
            this.排序_平台 = 排序_平台;
        }
        public int get排序_平台() {
            return 排序_平台;
        }

        /**
         * pubDate is declared ahead of bit_Share while its accessors follow bit_Share's. Java does
         * not depend on declaration order for fields and methods, so this placement changes
         * nothing.
         */
        private String pubDate;
        private boolean bit_Share;
        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }
        public boolean getBit_Share() {
            return bit_Share;
        }
        /**
         * Returns the same field as getBit_Share; both exist so that either accessor style reads
         * the value.
         */
        public boolean isBit_Share() {
            return bit_Share;
        }
        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }
        public String getPubDate() {
            return pubDate;
        }

        /**
         * Stored per element as given; nothing ties these numbers to the size of the Accounts
         * list.
         */
        private int SN;
        public void setSN(int SN) {
            this.SN = SN;
        }
        public int getSN() {
            return SN;
        }

        private int RecordCount;
        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }
        public int getRecordCount() {
            return RecordCount;
        }

        private int PageCount;
        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
        public int getPageCount() {
            return PageCount;
        }

    }


    /**
     * Inner class tied to an outer bean instance. It holds both a numeric ID and a
     * Member_ID_Parent, and nothing checks whether the parent refers to another element of the
     * list.
     */
    public class MemberList {

        private int ID;
        public void setID(int ID) {
            this.ID = ID;
        }
        public int getID() {
            return ID;
        }

        private int Member_ID_Parent;
        public void setMember_ID_Parent(int Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }
        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        private String RealName;
        public void setRealName(String RealName) {
            this.RealName = RealName;
        }
        public String getRealName() {
            return RealName;
        }

        private String headimgurl;
        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
        public String getHeadimgurl() {
            return headimgurl;
        }

        /**
         * A plain int with no range check.
         */
        private int int_Member_Article;
        public void setInt_Member_Article(int int_Member_Article) {
            this.int_Member_Article = int_Member_Article;
        }
        public int getInt_Member_Article() {
            return int_Member_Article;
        }

        private String job_business;
        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }
        public String getJob_business() {
            return job_business;
        }

        /**
         * authID is an int while bit_auth below is a boolean; the two are kept separately and are
         * not synchronised.
         */
        private int authID;
        public void setAuthID(int authID) {
            this.authID = authID;
        }
        public int getAuthID() {
            return authID;
        }

        private String Class_Name;
        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }
        public String getClass_Name() {
            return Class_Name;
        }

        private String icon;
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public String getIcon() {
            return icon;
        }

        private int int_orderID;
        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }
        public int getInt_orderID() {
            return int_orderID;
        }

        /**
         * Held as an int rather than a boolean, so any value is accepted and callers decide which
         * numbers count as true.
         */
        private int IsAttention;
        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
        }
        public int getIsAttention() {
            return IsAttention;
        }

        private boolean bit_auth;
        public void setBit_auth(boolean bit_auth) {
            this.bit_auth = bit_auth;
        }
        public boolean getBit_auth() {
            return bit_auth;
        }

        /**
         * Address_X and Address_Y default to 0.0, so an unset position cannot be told apart from
         * one set to exactly 0.0.
         */
        private double Address_X;
        public void setAddress_X(double Address_X) {
            this.Address_X = Address_X;
        }
        public double getAddress_X() {
            return Address_X;
        }

        private double Address_Y;
        public void setAddress_Y(double Address_Y) {
            this.Address_Y = Address_Y;
        }
        public double getAddress_Y() {
            return Address_Y;
        }

        private String Address;
        public void setAddress(String Address) {
            this.Address = Address;
        }
        public String getAddress() {
            return Address;
        }

        private String Tel;
        public void setTel(String Tel) {
            this.Tel = Tel;
        }
        public String getTel() {
            return Tel;
        }

        /**
         * Any int is accepted, including negative values.
         */
        private int user_Integral;
        public void setUser_Integral(int user_Integral) {
            this.user_Integral = user_Integral;
        }
        public int getUser_Integral() {
            return user_Integral;
        }

        /**
         * Both dates are kept as raw strings and never parsed, so comparing or sorting them only
         * works as text.
         */
        private String pubDate_reg;
        public void setPubDate_reg(String pubDate_reg) {
            this.pubDate_reg = pubDate_reg;
        }
        public String getPubDate_reg() {
            return pubDate_reg;
        }

        private String pubDate_last;
        public void setPubDate_last(String pubDate_last) {
            this.pubDate_last = pubDate_last;
        }
        public String getPubDate_last() {
            return pubDate_last;
        }

        /**
         * Stored per member as given, with no link to the list length.
         */
        private int SN;
        public void setSN(int SN) {
            this.SN = SN;
        }
        public int getSN() {
            return SN;
        }

        private int RecordCount;
        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }
        public int getRecordCount() {
            return RecordCount;
        }

        private int PageCount;
        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
        public int getPageCount() {
            return PageCount;
        }

    }


    /**
     * Inner class whose five fields are set and read independently; ID and int_type accept any
     * int.
     */
    public class NewsList {

        private int ID;
        public void setID(int ID) {
            this.ID = ID;
        }
        public int getID() {
            return ID;
        }

        private String title;
        public void setTitle(String title) {
            this.title = title;
        }
        public String getTitle() {
            return title;
        }

        private int int_hist;
        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }
        public int getInt_hist() {
            return int_hist;
        }

        private int int_type;
        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }
        public int getInt_type() {
            return int_type;
        }

        /**
         * Stored as given, so it may be null, empty or relative text.
         */
        private String PicUrl;
        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }
        public String getPicUrl() {
            return PicUrl;
        }

    }

}
