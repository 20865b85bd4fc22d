/*
 * Holds one structured result as plain values: an error code string plus a single Data object
 * whose five lists carry MemberInfo, AccountShop, Channle, Products and News records. No method
 * here computes, checks or converts anything; each setter stores the value it is given and each
 * getter returns it, so what a caller reads back is exactly what was last stored, or the Java
 * default if nothing was. Values reach the nested records only through their setters, and the
 * outer bean reaches them only through Data. Data, News, AccountShop and MemberInfo are inner
 * classes, so creating one needs an existing CreatorShopBean instance, while Channle and Products
 * are static and can be created alone.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * Shares no state between instances: every field belongs to one object, and nothing here is static
 * apart from the two static nested classes themselves.
 */
public class CreatorShopBean {

    /**
     * Kept as a String, not a number, and never compared or interpreted in this class; it stays
     * null until setErrorCode is called.
     */
    private String errorCode;
    /**
     * A single Data object rather than a list, unlike CreatorShopChannelBean, where data is a
     * List; code moving between the two beans must account for that difference.
     */
    private Data data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Stores the reference as passed, so later changes to that Data object are visible through
     * getData; passing null leaves getData returning null.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns null until setData has been called, so callers must check before reaching into the
     * lists.
     */
    public Data getData() {
        return data;
    }

    /**
     * Declared without static, so each Data instance is tied to an enclosing CreatorShopBean and
     * must be created as outer.new Data() rather than new Data().
     */
    public class Data {
        /**
         * Each field here shares its name with its element type; Java resolves the name as the
         * nested class wherever a type is expected and as the field wherever a value is expected,
         * so both uses compile side by side.
         */
        private List<MemberInfo> MemberInfo;
        private List<AccountShop> AccountShop;
        private List<Channle> Channle;
        private List<Products> Products;
        private List<News> News;

        /**
         * Keeps the caller's list itself, not a copy, so adding to or clearing that list
         * afterwards changes what getMemberInfo returns.
         */
        public void setMemberInfo(List<MemberInfo> MemberInfo) {
            this.MemberInfo = MemberInfo;
        }

        /**
         * Gives back the stored list or null; an empty list and an unset list are different cases
         * for a caller that loops over the result.
         */
        public List<MemberInfo> getMemberInfo() {
            return MemberInfo;
        }

        /**
         * Same storage rule as the other list setters: the reference is kept and null is accepted.
         */
        public void setAccountShop(List<AccountShop> AccountShop) {
            this.AccountShop = AccountShop;
        }

        public List<AccountShop> getAccountShop() {
            return AccountShop;
        }

        /**
         * Products is a static nested class, so the list's elements can be built without any
         * CreatorShopBean instance, unlike the MemberInfo, AccountShop and News elements.
         */
        public void setProducts(List<Products> Products) {
            this.Products = Products;
        }

        public List<Products> getProducts() {
            return Products;
        }

        /**
         * News elements are inner-class instances, so each one is bound to some CreatorShopBean
         * even after it is placed in this list.
         */
        public void setNews(List<News> News) {
            this.News = News;
        }

        public List<News> getNews() {
            return News;
        }

        /**
         * Declared last although the Channle field sits third among the fields; member order has
         * no effect on behaviour here.
         */
        public void setChannle(List<Channle> Channle) {
            this.Channle = Channle;
        }

        public List<Channle> getChannle() {
            return Channle;
        }
    }

    /**
     * Holds the same eight fields, with the same types and names, as CreatorShopChannelBean.Data,
     * but the two are unrelated types, so a value of one can't be assigned to the other without
     * copying each field.
     */
    public static class Channle {
        /**
         * The int fields default to 0 until set, so a getter returning 0 can't tell an unset value
         * from a stored 0.
         */
        private int ID;
        private int int_type;
        private int user_Group_ID;
        private int Member_ID;
        /**
         * Stored as a bare int; nothing here links it to another Channle, checks that it exists,
         * or guards against cycles.
         */
        private int parent_ID;
        private String ClassName;
        /**
         * Only stored and returned; no code in this file sorts Channle records by this value, so
         * any ordering has to be done by the caller.
         */
        private int int_order;
        /**
         * Stays null until setIcon is called; an empty string and null are kept as distinct
         * values.
         */
        private String Icon;

        public void setID(int ID) {
            this.ID = ID;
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

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setParent_ID(int parent_ID) {
            this.parent_ID = parent_ID;
        }

        public int getParent_ID() {
            return parent_ID;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setInt_order(int int_order) {
            this.int_order = int_order;
        }

        public int getInt_order() {
            return int_order;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getIcon() {
            return Icon;
        }
    }

    /**
     * Inner (non-static) class, so a News object can only be created from an existing
     * CreatorShopBean, as outer.new News().
     */
    public class News {

        private int ID;
        private int Account_ID;
        private int Member_ID;
        private int user_Group_ID;
        /**
         * Each News record carries its own SN, RecordCount and PageCount; nothing here keeps these
         * equal across the records of one list or checks them against the list's size.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;
        private int Channel_one;
        private int Channel_two;
        /**
         * The String fields are all null until set, and no setter trims, checks or rewrites what
         * it is given.
         */
        private String Title;
        private String PicUrl;
        private int int_PR;
        private String Url;
        private String Url_app;
        private int int_type;
        private int pic_count;
        private String introduction;
        /**
         * The boolean fields default to false, so an unset flag reads the same as one stored as
         * false.
         */
        private boolean bit_state;
        private boolean bit_Top;
        private int int_hist;
        private int int_Favorite;
        private boolean bit_show_pic;
        private int int_Comments;
        private int int_Share;
        private int int_Praise;
        /**
         * A single String, not a list or array; any structure inside it is neither split nor
         * checked here.
         */
        private String PicArr;
        private String eid;
        private boolean bit_command;
        private String vodUrl;
        private String otherParameter;
        /**
         * Kept as text with no date type or parsing, so it is compared and ordered as a string if
         * at all.
         */
        private String pubDate;
        private String Lable;
        private String Vod_ID;
        private String Vod_Resoures;
        private String Name;
        private String headimgurl;
        /**
         * The last field in the list, but the accessors below follow a different order than the
         * fields; find each accessor by name rather than by position.
         */
        private String mid;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        /**
         * Accepts any int, including negative values; no range is enforced.
         */
        public void setInt_PR(int int_PR) {
            this.int_PR = int_PR;
        }

        public int getInt_PR() {
            return int_PR;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getEid() {
            return eid;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl_app(String Url_app) {
            this.Url_app = Url_app;
        }

        public String getUrl_app() {
            return Url_app;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getIntroduction() {
            return introduction;
        }

        /**
         * Stores mid as a String, while the numeric identifiers such as ID and Member_ID are ints.
         */
        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMid() {
            return mid;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        /**
         * Channel_one and Channel_two are separate ints; nothing ties them to the Channle records
         * held in Data.
         */
        public void setChannel_one(int Channel_one) {
            this.Channel_one = Channel_one;
        }

        public int getChannel_one() {
            return Channel_one;
        }

        public void setChannel_two(int Channel_two) {
            this.Channel_two = Channel_two;
        }

        public int getChannel_two() {
            return Channel_two;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitle() {
            return Title;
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

        public void setVod_ID(String Vod_ID) {
            this.Vod_ID = Vod_ID;
        }

        public String getVod_ID() {
            return Vod_ID;
        }

        public void setVod_Resoures(String Vod_Resoures) {
            this.Vod_Resoures = Vod_Resoures;
        }

        public String getVod_Resoures() {
            return Vod_Resoures;
        }

        public void setOtherParameter(String otherParameter) {
            this.otherParameter = otherParameter;
        }

        public String getOtherParameter() {
            return otherParameter;
        }

        /**
         * The boolean getters in this class start with get rather than is, so code that reads
         * boolean properties by an is-prefixed name will not find them.
         */
        public void setBit_show_pic(boolean bit_show_pic) {
            this.bit_show_pic = bit_show_pic;
        }

        public boolean getBit_show_pic() {
            return bit_show_pic;
        }

        /**
         * The whole string is stored as given; pic_count is set separately and is never derived
         * from or checked against it.
         */
        public void setPicArr(String PicArr) {
            this.PicArr = PicArr;
        }

        public String getPicArr() {
            return PicArr;
        }

        public void setBit_command(boolean bit_command) {
            this.bit_command = bit_command;
        }

        public boolean getBit_command() {
            return bit_command;
        }

        /**
         * Independent of PicArr: setting one does not update the other.
         */
        public void setPic_count(int pic_count) {
            this.pic_count = pic_count;
        }

        public int getPic_count() {
            return pic_count;
        }

        /**
         * The counters in this block each hold just what was last set; none is incremented or
         * derived from another field.
         */
        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setInt_Praise(int int_Praise) {
            this.int_Praise = int_Praise;
        }

        public int getInt_Praise() {
            return int_Praise;
        }

        public void setInt_Share(int int_Share) {
            this.int_Share = int_Share;
        }

        public int getInt_Share() {
            return int_Share;
        }

        public void setInt_Comments(int int_Comments) {
            this.int_Comments = int_Comments;
        }

        public int getInt_Comments() {
            return int_Comments;
        }

        public void setInt_Favorite(int int_Favorite) {
            this.int_Favorite = int_Favorite;
        }

        public int getInt_Favorite() {
            return int_Favorite;
        }

        /**
         * The setter and getter keep the name Lable exactly as the field spells it, so the two
         * must be renamed together if the field is ever renamed.
         */
        public void setLable(String Lable) {
            this.Lable = Lable;
        }

        public String getLable() {
            return Lable;
        }
        /**
         * Missing the blank line the other accessors have; this is layout only.
         */
        public void setBit_Top(boolean bit_Top) {
            this.bit_Top = bit_Top;
        }

        public boolean getBit_Top() {
            return bit_Top;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setBit_state(boolean bit_state) {
            this.bit_state = bit_state;
        }

        public boolean getBit_state() {
            return bit_state;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        /**
         * Same value slot as in Products; the two classes each keep their own copy and nothing
         * syncs them.
         */
        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getSN() {
            return SN;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        /**
         * Stored per record; a caller reading it from the first element of a list gets only that
         * element's value.
         */
        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageCount() {
            return PageCount;
        }

    }

    /**
     * Static nested class, so it can be instantiated directly with new CreatorShopBean.Products().
     */
    public static class Products {

        private int ID;
        private int int_type;
        /**
         * ID, product_ID and int_orderID are three separate ints; none is filled in from another.
         */
        private int product_ID;
        private int int_orderID;
        /**
         * The fields named in non-Latin letters are ordinary Java identifiers, and their accessors
         * keep the same names after set and get, so a rename must change the field and both
         * accessors.
         */
        private String 商品名称;
        private String 商品主图;
        private int 排序;
        private int 排序_平台;
        private String 一句话描述;
        /**
         * Both prices are ints, so only whole numbers can be stored; no check compares one against
         * the other or rejects negatives.
         */
        private int 销售价;
        private int 市场价;
        /**
         * Boolean flag defaulting to false until set.
         */
        private boolean bit_Share;
        private int int_hist;
        private int int_sell;
        /**
         * Per-record paging values, as in News, with the same caveat that each element holds its
         * own copy.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

        /**
         * The accessors below are not in field order; look each one up by name.
         */
        public void setProduct_ID(int product_ID) {
            this.product_ID = product_ID;
        }

        public int getProduct_ID() {
            return product_ID;
        }

        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }

        public int getInt_orderID() {
            return int_orderID;
        }

        public void setID(int ID) {
            this.ID = ID;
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

        /**
         * Plain store of an int; nothing here sorts Products by it or by the similarly named field
         * that follows.
         */
        public void set排序(int 排序) {
            this.排序 = 排序;
        }

        public int get排序() {
            return 排序;
        }

        /**
         * The identifier keeps the underscore from the field name, so the accessor names are
         * set排序_平台 and get排序_平台.
         */
        public void set排序_平台(int 排序_平台) {
            this.排序_平台 = 排序_平台;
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

        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
        }

        public String get一句话描述() {
            return 一句话描述;
        }

        /**
         * Stores the value as an int without scaling or rounding, so whatever unit the caller uses
         * is kept unchanged.
         */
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

        /**
         * int_sell and int_hist are separate counters; neither is updated when the other changes.
         */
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

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getSN() {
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
    }

    /**
     * Inner class like News, so an AccountShop needs an enclosing CreatorShopBean to be created.
     */
    public class AccountShop {

        private int Account_ID;
        private String site_title;
        private String site_Logo;
        /**
         * Kept as an int and never used here to order or filter shops.
         */
        private int weight_value;
        private String site_url;
        /**
         * Same name as the field in Products, but the two fields belong to different classes and
         * hold unrelated values.
         */
        private int int_orderID;

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_title() {
            return site_title;
        }

        /**
         * The capital L in site_Logo carries into the accessor names setSite_Logo and
         * getSite_Logo.
         */
        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSite_Logo() {
            return site_Logo;
        }

        public void setWeight_value(int weight_value) {
            this.weight_value = weight_value;
        }

        public int getWeight_value() {
            return weight_value;
        }

        public void setSite_url(String site_url) {
            this.site_url = site_url;
        }

        public String getSite_url() {
            return site_url;
        }

        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }

        public int getInt_orderID() {
            return int_orderID;
        }
    }

    /**
     * Inner class; the largest record in the file, with over fifty fields, all of them plain
     * values with a matching getter and setter.
     */
    public class MemberInfo {

        private int ID;
        private int Account_ID;
        private int user_Group_ID;
        private int Member_ID_Parent;
        private int Account_ID_admin;
        private String mobile;
        private String realname;
        private String Card_ID;
        private int int_type_news;
        /**
         * Typed as a String, while bit_state in this class is an int and the bit_ fields in News
         * are booleans, so the same prefix does not mean the same Java type across these classes.
         */
        private String bit_auth;
        private String CertifiedImage;
        private String color_shop_Back;
        private String nickName;
        private String Role_Arr;
        private String Role_Arr_FunctionList;
        /**
         * Stored as an int; no set of allowed values is defined or checked here.
         */
        private int sex;
        private String job_business;
        private String Address;
        private String user_area_Name;
        private int user_area_ID;
        private String Email;
        private String CompanyName;
        private String job_position;
        private String headimgurl;
        private String shareUrl;
        private int AttentionCount;
        private int FunsCount;
        private int IsAttention;
        private int IsRole;
        /**
         * The int_Article_count_ fields are numbered 1, 2, 5 through 10, and 101; each is an
         * independent int, not an element of an array, so there is nothing to index by number.
         */
        private int int_Article_count_1;
        private int int_Article_count_2;
        private int int_Article_count_5;
        private int int_Article_count_6;
        private int int_Article_count_7;
        private int int_Article_count_8;
        private int int_Article_count_9;
        private int int_Article_count_101;
        private int int_Member_Article;
        private String Class_Name;
        private String icon;
        /**
         * A String, while the other Is-prefixed fields here are ints; a caller must read it as
         * text.
         */
        private String IsMyClient;
        private int IsCompanyNameShow;
        /**
         * An int here, unlike the boolean bit_state in News, so a value other than 0 or 1 can be
         * stored.
         */
        private int bit_state;
        private int OrderUnHandleNum;
        private int int_products;
        private int int_Sevices;
        /**
         * Whole numbers only, like the prices in Products.
         */
        private int user_Balance_Total;

        /**
         * Because the field name begins with Get, its accessors come out as setGetNickNameDays and
         * getGetNickNameDays.
         */
        private int GetNickNameDays;
        private String NickName_edit_date;
        private int isVideoPhone;
        private int int_Article_count_10;
        /**
         * Tel and shop_tel are two separate fields; setting one never fills the other.
         */
        private String Tel;
        private String shop_tel;

        /**
         * Unlike the other accessors, the getter comes before the setter for these two fields.
         */
        public String getTel() {
            return Tel;
        }

        /**
         * Assigns without this. because the parameter tel differs in case from the field Tel, so
         * the bare name already refers to the field.
         */
        public void setTel(String tel) {
            Tel = tel;
        }

        public String getShop_tel() {
            return shop_tel;
        }

        public void setShop_tel(String shop_tel) {
            this.shop_tel = shop_tel;
        }

        public void setGetNickNameDays(int GetNickNameDays) {
            this.GetNickNameDays = GetNickNameDays;
        }

        public int getGetNickNameDays() {
            return GetNickNameDays;
        }

        /**
         * Stored as text with no date parsing, like pubDate in News.
         */
        public void setNickName_edit_date(String NickName_edit_date) {
            this.NickName_edit_date = NickName_edit_date;
        }

        public String getNickName_edit_date() {
            return NickName_edit_date;
        }

        public void setIsVideoPhone(int isVideoPhone) {
            this.isVideoPhone = isVideoPhone;
        }

        public int getIsVideoPhone() {
            return isVideoPhone;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setMember_ID_Parent(int Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        /**
         * Sits apart from the other int_Article_count_ accessors but works the same way.
         */
        public void setInt_Article_count_10(int int_Article_count_10) {
            this.int_Article_count_10 = int_Article_count_10;
        }

        public int getInt_Article_count_10() {
            return int_Article_count_10;
        }

        public void setAccount_ID_admin(int Account_ID_admin) {
            this.Account_ID_admin = Account_ID_admin;
        }

        public int getAccount_ID_admin() {
            return Account_ID_admin;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getRealname() {
            return realname;
        }

        public void setCard_ID(String Card_ID) {
            this.Card_ID = Card_ID;
        }

        public String getCard_ID() {
            return Card_ID;
        }

        /**
         * Separate from int_type in News; nothing here links the two values.
         */
        public void setInt_type_news(int int_type_news) {
            this.int_type_news = int_type_news;
        }

        public int getInt_type_news() {
            return int_type_news;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setCertifiedImage(String CertifiedImage) {
            this.CertifiedImage = CertifiedImage;
        }

        public String getCertifiedImage() {
            return CertifiedImage;
        }

        public void setColor_shop_Back(String color_shop_Back) {
            this.color_shop_Back = color_shop_Back;
        }

        public String getColor_shop_Back() {
            return color_shop_Back;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setRole_Arr(String Role_Arr) {
            this.Role_Arr = Role_Arr;
        }

        public String getRole_Arr() {
            return Role_Arr;
        }

        public void setRole_Arr_FunctionList(String Role_Arr_FunctionList) {
            this.Role_Arr_FunctionList = Role_Arr_FunctionList;
        }

        public String getRole_Arr_FunctionList() {
            return Role_Arr_FunctionList;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        public void setUser_area_Name(String user_area_Name) {
            this.user_area_Name = user_area_Name;
        }

        public String getUser_area_Name() {
            return user_area_Name;
        }

        public void setUser_area_ID(int user_area_ID) {
            this.user_area_ID = user_area_ID;
        }

        public int getUser_area_ID() {
            return user_area_ID;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getEmail() {
            return Email;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setJob_position(String job_position) {
            this.job_position = job_position;
        }

        public String getJob_position() {
            return job_position;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setAttentionCount(int AttentionCount) {
            this.AttentionCount = AttentionCount;
        }

        public int getAttentionCount() {
            return AttentionCount;
        }

        public void setFunsCount(int FunsCount) {
            this.FunsCount = FunsCount;
        }

        public int getFunsCount() {
            return FunsCount;
        }

        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
        }

        public int getIsAttention() {
            return IsAttention;
        }

        public void setIsRole(int IsRole) {
            this.IsRole = IsRole;
        }

        public int getIsRole() {
            return IsRole;
        }

        public void setInt_Article_count_1(int int_Article_count_1) {
            this.int_Article_count_1 = int_Article_count_1;
        }

        public int getInt_Article_count_1() {
            return int_Article_count_1;
        }

        public void setInt_Article_count_2(int int_Article_count_2) {
            this.int_Article_count_2 = int_Article_count_2;
        }

        public int getInt_Article_count_2() {
            return int_Article_count_2;
        }

        public void setInt_Article_count_5(int int_Article_count_5) {
            this.int_Article_count_5 = int_Article_count_5;
        }

        public int getInt_Article_count_5() {
            return int_Article_count_5;
        }

        public void setInt_Article_count_6(int int_Article_count_6) {
            this.int_Article_count_6 = int_Article_count_6;
        }

        public int getInt_Article_count_6() {
            return int_Article_count_6;
        }

        public void setInt_Article_count_7(int int_Article_count_7) {
            this.int_Article_count_7 = int_Article_count_7;
        }

        public int getInt_Article_count_7() {
            return int_Article_count_7;
        }

        public void setInt_Article_count_8(int int_Article_count_8) {
            this.int_Article_count_8 = int_Article_count_8;
        }

        public int getInt_Article_count_8() {
            return int_Article_count_8;
        }

        public void setInt_Article_count_9(int int_Article_count_9) {
            this.int_Article_count_9 = int_Article_count_9;
        }

        public int getInt_Article_count_9() {
            return int_Article_count_9;
        }

        public void setInt_Article_count_101(int int_Article_count_101) {
            this.int_Article_count_101 = int_Article_count_101;
        }

        public int getInt_Article_count_101() {
            return int_Article_count_101;
        }

        public void setInt_Member_Article(int int_Member_Article) {
            this.int_Member_Article = int_Member_Article;
        }

        public int getInt_Member_Article() {
            return int_Member_Article;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Takes and returns a String, matching the field's type rather than the int type of the
         * neighbouring Is-prefixed fields.
         */
        public void setIsMyClient(String IsMyClient) {
            this.IsMyClient = IsMyClient;
        }

        public String getIsMyClient() {
            return IsMyClient;
        }

        public void setIsCompanyNameShow(int IsCompanyNameShow) {
            this.IsCompanyNameShow = IsCompanyNameShow;
        }

        public int getIsCompanyNameShow() {
            return IsCompanyNameShow;
        }

        /**
         * Takes an int here, whereas News.setBit_state takes a boolean; code handling both classes
         * must convert between them.
         */
        public void setBit_state(int bit_state) {
            this.bit_state = bit_state;
        }

        public int getBit_state() {
            return bit_state;
        }

        public void setOrderUnHandleNum(int OrderUnHandleNum) {
            this.OrderUnHandleNum = OrderUnHandleNum;
        }

        public int getOrderUnHandleNum() {
            return OrderUnHandleNum;
        }

        public void setInt_products(int int_products) {
            this.int_products = int_products;
        }

        public int getInt_products() {
            return int_products;
        }

        public void setInt_Sevices(int int_Sevices) {
            this.int_Sevices = int_Sevices;
        }

        public int getInt_Sevices() {
            return int_Sevices;
        }

        /**
         * The last accessor; as with every setter in this file, any int is accepted and returned
         * unchanged by the getter.
         */
        public void setUser_Balance_Total(int user_Balance_Total) {
            this.user_Balance_Total = user_Balance_Total;
        }

        public int getUser_Balance_Total() {
            return user_Balance_Total;
        }
    }
}
