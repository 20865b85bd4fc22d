/*
 * Models one response as nested plain data holders. The outer object keeps an error code string
 * and a list of Data. Each Data groups a channel id and name with three lists: ChannleItem rows,
 * ProductChannleList entries and ChannleAccountsData blocks. Each ChannleAccountsData nests
 * further lists of Products, Accounts, MemberList, NewsList and ChannelList. Nearly every member
 * is a field with a getter and setter that stores or returns the reference as given, with no
 * validation or copying. The one piece of logic is ChannleItem.getItemType, which maps PicUrl and
 * bit_show_pic to one of the outer TYPE constants for a multi-item list adapter.
 */
package com.mireren.pingquan.moudel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Root of the tree. Nothing in this class fills data or errorCode, so both stay null until a
 * setter or some outside code assigns them.
 */
public class GetMakersMoreInfo_sfBean {

    /**
     * Stays null until setData is called. The getter hands back this same list object, so anything
     * that mutates the returned list changes what every holder of this bean sees.
     */
    private List<Data> data;

    /**
     * Stores the string unchecked. Because errorCode is a String, any test against a result code
     * has to use string equality, not ==.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Declared after its accessors; field order has no effect on behavior.
     */
    private String errorCode;

    /**
     * Keeps the caller's reference without copying. Passing null clears the list, and getData then
     * returns null.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Inner, not static, so every Data holds a hidden reference to an enclosing
     * GetMakersMoreInfo_sfBean. It can only be created from an outer instance, as in outer.new
     * Data().
     */
    public class Data {
        /**
         * Each of these three lists is null until its setter runs. The getters return the stored
         * list itself, so callers should check for null before iterating.
         */
        private List<ChannleItem> ChannleItem;
        private List<ProductChannleList> ProductChannleList;
        private List<ChannleAccountsData> ChannleAccountsData;
        /**
         * Kept as a String, while ChannelList.ChannleID is an int. Matching a Data against a
         * ChannelList entry therefore needs a conversion, for example Integer.parseInt on this
         * value.
         */
        private String ChannleID;

        public List<ChannleAccountsData> getChannleAccountsData() {
            return ChannleAccountsData;
        }

        /**
         * An unqualified assignment is enough here because the parameter starts lower-case and so
         * does not shadow the ChannleAccountsData field.
         */
        public void setChannleAccountsData(List<ChannleAccountsData> channleAccountsData) {
            ChannleAccountsData = channleAccountsData;
        }

        public String getChannleID() {
            return ChannleID;
        }

        /**
         * Same pattern: the lower-case parameter name leaves the capitalised field visible without
         * this.
         */
        public void setChannleID(String channleID) {
            ChannleID = channleID;
        }

        public void setChannleName(String channleName) {
            ChannleName = channleName;
        }

        public String getChannleName() {
            return ChannleName;
        }

        /**
         * Declared after its accessors and, like ChannleID, null until set.
         */
        private String ChannleName;

        /**
         * Here the parameter has exactly the field's name, so the this qualifier is what targets
         * the field. Without it the parameter would be assigned to itself and the field would stay
         * null.
         */
        public void setChannleItem(List<ChannleItem> ChannleItem) {
            this.ChannleItem = ChannleItem;
        }

        public List<ChannleItem> getChannleItem() {
            return ChannleItem;
        }

        /**
         * Same shadowing rule as setChannleItem: removing this would leave ProductChannleList
         * unchanged.
         */
        public void setProductChannleList(List<ProductChannleList> ProductChannleList) {
            this.ProductChannleList = ProductChannleList;
        }

        public List<ProductChannleList> getProductChannleList() {
            return ProductChannleList;
        }
    }


    /**
     * Static nested, unlike the other nested classes here, so it can be built without an outer
     * bean. Its only declared constructor takes four arguments, which means Java generates no
     * no-argument constructor for it.
     */
    public static class ProductChannleList {
        private String Menu_name;
        private String Channel_Name_English;
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_icon;
        private String URL_GoTo;
        /**
         * A separate field from int_order below. Each has its own accessor pair, and setting one
         * never changes the other.
         */
        private int int_OrderID;
        private int Account_ID;
        private int ID;
        private int user_Group_ID;
        private int Member_ID;

        public int getInt_type() {
            return int_type;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        /**
         * Starts at 0 unless setInt_type is called; the constructor does not touch it.
         */
        private int int_type;

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(int member_ID) {
            Member_ID = member_ID;
        }

        /**
         * Int default 0 until set. This class gives it no meaning beyond storage.
         */
        private int parent_ID;

        public int getParent_ID() {
            return parent_ID;
        }

        public void setParent_ID(int parent_ID) {
            this.parent_ID = parent_ID;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        /**
         * One of the four fields the constructor fills.
         */
        private String ClassName;
        private String Icon;
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Distinct from int_OrderID; see getInt_order and getInt_OrderID.
         */
        private int int_order;//排序



        public int getInt_order() {
            return int_order;
        }

        public void setInt_order(int int_order) {
            this.int_order = int_order;
        }



        /**
         * Sets only ID, Menu_name, Channel_Name and ClassName. Every other field keeps its Java
         * default: 0 for ints, false for isChecked, null for Strings. For example, new
         * ProductChannleList(5, "m", "c", "X") reports getInt_type() as 0 and getURL_GoTo() as
         * null.
         */
        public ProductChannleList(int ID, String m_Name, String Cname, String ClassName) {
            this.ID = ID;
            this.Menu_name = m_Name;
            this.Channel_Name = Cname;
            this.ClassName = ClassName;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }

        public String getChannel_Name_mobile() {
            return Channel_Name_mobile;
        }

        public void setChannel_Name_mobile(String Channel_Name_mobile) {
            this.Channel_Name_mobile = Channel_Name_mobile;
        }

        public String getChannel_Name_English() {
            return Channel_Name_English;
        }

        public void setChannel_Name_English(String Channel_Name_English) {
            this.Channel_Name_English = Channel_Name_English;
        }

        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String Channel_icon) {
            this.Channel_icon = Channel_icon;
        }

        public String getURL_GoTo() {
            return URL_GoTo;
        }

        public void setURL_GoTo(String URL_GoTo) {
            this.URL_GoTo = URL_GoTo;
        }

        /**
         * Reads int_OrderID, not int_order; the two accessor pairs differ only by the word Order
         * versus order.
         */
        public int getInt_OrderID() {
            return int_OrderID;
        }

        public void setInt_OrderID(int int_OrderID) {
            this.int_OrderID = int_OrderID;
        }

        /**
         * Starts false and changes only through setChecked. It is not filled by the constructor,
         * so a fresh instance is always unchecked.
         */
        private boolean isChecked;

        /**
         * A boolean getter using the is prefix, while the field is also named isChecked; the
         * setter's parameter is checked.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Overwrites whatever ID the constructor stored.
         */
        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setMenu_name(String Menu_name) {
            this.Menu_name = Menu_name;
        }

        public String getMenu_name() {
            return Menu_name;
        }

        /**
         * Account_ID is not set by the constructor, so it reads 0 until this runs.
         */
        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }



    }

    /**
     * Returned by getItemType only when PicUrl is null or empty. The four constants are distinct
     * ints from 0 to 3, so code switching on the item type should use the constants rather than
     * literal numbers.
     */
    public static final int TYPE1 = 0;
    /**
     * Returned for any non-empty PicUrl when bit_show_pic is true. With bit_show_pic false it is
     * also the fallback for piece counts other than 1, 3 or 4.
     */
    public static final int TYPE2 = 1;
    /**
     * Returned only when bit_show_pic is false and PicUrl splits into exactly 3 or 4 pieces.
     */
    public static final int TYPE3 = 2;
    /**
     * Holds 3. Returned only when bit_show_pic is false and PicUrl splits into exactly one piece.
     */
    public static final int TYPE11 = 3;
    /**
     * Inner class implementing MultiItemEntity so a multi-item adapter can ask each row for its
     * layout through getItemType. Apart from that method it is a flat record: titles and pictures,
     * coupon amounts and counts, and fields with non-Latin names, all behind plain accessors.
     */
    public class ChannleItem implements MultiItemEntity {
        private String Title;
        private String PicUrl;
        private String Vod_ID;
        private String Vod_Resoures;
        private String otherParameter;
        /**
         * Read by getItemType. When true and PicUrl is non-empty, the row is TYPE2 whatever the
         * picture count.
         */
        private boolean bit_show_pic;
        private String PicArr;
        private boolean bit_command;
        private String pic_count;
        /**
         * These counts are Strings, so arithmetic on them needs parsing, and the caller must
         * handle null or non-numeric text.
         */
        private String int_Praise;
        private String int_Share;
        private String int_Comments;
        private String Lable;
        private boolean bit_Top;
        private String pubDatenew;
        private String headimgurl;
        private String Name;
        private String IsLive;
        private String vodUrl;
        /**
         * Ints here default to 0, so an unset Coupon_ID cannot be told apart from a real 0.
         */
        private int Coupon_ID;
        private int Account_ID;
        private int user_Group_ID;
        private String CouponName;
        private String Valid_begindate;
        private String Valid_enddate;
        private String CouponPic;
        private String CouponInstructions;
        private String CouponRemark;
        /**
         * Money values are binary doubles, so a sum like 0.1 + 0.2 yields 0.30000000000000004
         * unless rounded for display.
         */
        private double CouponMoney;
        private double CouponSaleMoney;
        /**
         * CouponGetCount, declared much lower with the other late fields, has its own accessor
         * pair.
         */
        private int CouponCount;
        private int CouponUsedCount;
        /**
         * A String here, while Products and Accounts declare a field of the same name as an int.
         * Copying between these classes therefore needs a parse or a format.
         */
        private String 价格_type;

        /**
         * Writes int_OrderID. The near-identical setInt_orderID further down writes the separate
         * int_orderID field.
         */
        public void setInt_OrderID(int int_OrderID) {
            this.int_OrderID = int_OrderID;
        }

        public int getInt_OrderID() {
            return int_OrderID;
        }

        /**
         * Independent of int_orderID; both can hold different values at the same time.
         */
        private int int_OrderID;
        private String eid;
        private String mid;
        private String shareurl;
        private String Url;
        private String Url_app;
        private int int_PR;
        /**
         * Both ad dates are raw Strings. Nothing in this class parses, validates or compares them.
         */
        private String pubDate_AD_begin;
        private String pubDate_AD_last;
        private int Member_ID;
        /**
         * Plain ints with default 0. Their meaning is not defined by this class.
         */
        private int Channel_one;
        private int Channel_two;

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getEid() {
            return eid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMid() {
            return mid;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getShareurl() {
            return shareurl;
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

        public void setInt_PR(int int_PR) {
            this.int_PR = int_PR;
        }

        public int getInt_PR() {
            return int_PR;
        }

        public void setPubDate_AD_begin(String pubDate_AD_begin) {
            this.pubDate_AD_begin = pubDate_AD_begin;
        }

        public String getPubDate_AD_begin() {
            return pubDate_AD_begin;
        }

        public void setPubDate_AD_last(String pubDate_AD_last) {
            this.pubDate_AD_last = pubDate_AD_last;
        }

        public String getPubDate_AD_last() {
            return pubDate_AD_last;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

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

        public void setBit_show_pic(boolean bit_show_pic) {
            this.bit_show_pic = bit_show_pic;
        }

        /**
         * Boolean getters in this class use the get prefix instead of is; callers look them up
         * under these names.
         */
        public boolean getBit_show_pic() {
            return bit_show_pic;
        }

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

        public void setPic_count(String pic_count) {
            this.pic_count = pic_count;
        }

        public String getPic_count() {
            return pic_count;
        }

        public void setInt_Praise(String int_Praise) {
            this.int_Praise = int_Praise;
        }

        public String getInt_Praise() {
            return int_Praise;
        }

        public void setInt_Share(String int_Share) {
            this.int_Share = int_Share;
        }

        public String getInt_Share() {
            return int_Share;
        }

        public void setInt_Comments(String int_Comments) {
            this.int_Comments = int_Comments;
        }

        public String getInt_Comments() {
            return int_Comments;
        }

        public void setLable(String Lable) {
            this.Lable = Lable;
        }

        public String getLable() {
            return Lable;
        }

        public void setBit_Top(boolean bit_Top) {
            this.bit_Top = bit_Top;
        }

        public boolean getBit_Top() {
            return bit_Top;
        }

        public void setPubDatenew(String pubDatenew) {
            this.pubDatenew = pubDatenew;
        }

        public String getPubDatenew() {
            return pubDatenew;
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

        public void setIsLive(String IsLive) {
            this.IsLive = IsLive;
        }

        public String getIsLive() {
            return IsLive;
        }

        public void setCoupon_ID(int Coupon_ID) {
            this.Coupon_ID = Coupon_ID;
        }

        public int getCoupon_ID() {
            return Coupon_ID;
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

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setValid_begindate(String Valid_begindate) {
            this.Valid_begindate = Valid_begindate;
        }

        public String getValid_begindate() {
            return Valid_begindate;
        }

        public void setValid_enddate(String Valid_enddate) {
            this.Valid_enddate = Valid_enddate;
        }

        public String getValid_enddate() {
            return Valid_enddate;
        }

        public void setCouponPic(String CouponPic) {
            this.CouponPic = CouponPic;
        }

        public String getCouponPic() {
            return CouponPic;
        }

        public void setCouponInstructions(String CouponInstructions) {
            this.CouponInstructions = CouponInstructions;
        }

        public String getCouponInstructions() {
            return CouponInstructions;
        }

        public void setCouponRemark(String CouponRemark) {
            this.CouponRemark = CouponRemark;
        }

        public String getCouponRemark() {
            return CouponRemark;
        }

        public void setCouponMoney(double CouponMoney) {
            this.CouponMoney = CouponMoney;
        }

        public double getCouponMoney() {
            return CouponMoney;
        }

        public void setCouponSaleMoney(double CouponSaleMoney) {
            this.CouponSaleMoney = CouponSaleMoney;
        }

        public double getCouponSaleMoney() {
            return CouponSaleMoney;
        }

        public void setBit_state(boolean bit_state) {
            this.bit_state = bit_state;
        }

        public boolean getBit_state() {
            return bit_state;
        }

        /**
         * Case differs from setInt_OrderID. This pair reads and writes int_orderID, not
         * int_OrderID.
         */
        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }

        public int getInt_orderID() {
            return int_orderID;
        }

        public void setCouponCount(int CouponCount) {
            this.CouponCount = CouponCount;
        }

        public int getCouponCount() {
            return CouponCount;
        }

        public void setCouponGetCount(int CouponGetCount) {
            this.CouponGetCount = CouponGetCount;
        }

        public int getCouponGetCount() {
            return CouponGetCount;
        }

        public void setCouponUsedCount(int CouponUsedCount) {
            this.CouponUsedCount = CouponUsedCount;
        }

        public int getCouponUsedCount() {
            return CouponUsedCount;
        }

        /**
         * Returns the String form; compare with Products.get价格_type, which returns an int.
         */
        public String get价格_type() {
            return 价格_type;
        }

        public void set价格_type(String 价格_type) {
            this.价格_type = 价格_type;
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

        public void set排序(int 排序) {
            this.排序 = 排序;
        }

        public int get排序() {
            return 排序;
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
         * 销售价 and 市场价 are Strings in this class but doubles in Products.
         */
        public void set销售价(String 销售价) {
            this.销售价 = 销售价;
        }

        public String get销售价() {
            return 销售价;
        }

        public void set市场价(String 市场价) {
            this.市场价 = 市场价;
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

        /**
         * int_hist is a String here, although NewsList, Products and Accounts hold it as an int.
         */
        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getInt_hist() {
            return int_hist;
        }

        public void set是否推荐(boolean 是否推荐) {
            this.是否推荐 = 是否推荐;
        }

        public boolean get是否推荐() {
            return 是否推荐;
        }

        /**
         * The parameter is capitalised PubDate but the field is pubDate, so the names do not clash
         * and this is optional.
         */
        public void setPubDate(String PubDate) {
            this.pubDate = PubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        /**
         * SN, RecordCount and PageCount are held on each element, so every row carries its own
         * copy. Nothing here keeps them consistent across rows.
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

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageCount() {
            return PageCount;
        }
        /**
         * Fields declared after all methods; Java resolves members regardless of order.
         */
        private boolean bit_Share;
        private boolean bit_state;
        private int int_orderID;
        private int 排序_平台;
        private int ID;
        private int int_type;
        private int 排序;
        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        private String 销售价;
        private String 市场价;
        private int int_sell;
        private String int_hist;
        private int SN;
        private String pubDate;
        private int RecordCount;
        private int CouponGetCount;
        private int PageCount;
        private boolean 是否推荐;
        /**
         * Has no side effects. The answer depends only on PicUrl and bit_show_pic at the moment of
         * the call, so changing either field later changes the type reported for the same object.
         */
        @Override
        public int getItemType() {
            // Picks the list row layout from the "|"-separated PicUrl and bit_show_pic. PicArr is
            // not read here. A null PicUrl is treated as an empty string.
            String picUrl = this.getPicUrl() == null ? "" : this.getPicUrl();
            // The pipe is escaped because split takes a regular expression. Trailing empty strings
            // are dropped: "a|b|" gives 2 pieces, "a||" gives 1, and a lone "|" gives 0.
            String[] split = picUrl.split("\\|");
            // Tested on the whole string before any length check. Splitting "" returns one empty
            // piece, so without this test an empty URL would be counted as a single picture.
            if (picUrl.equals("")){
                return TYPE1;//没有图片
            }else if (split.length>0&&this.getBit_show_pic()){
                return TYPE2;
            }else if (split.length==1 ){
                if (!this.getBit_show_pic()){
                    return TYPE11;//没有图片
                }else {
                    return TYPE2;//文字 栏目1个单图
                }
            }else if (split.length==3){
                return TYPE3;//文字 栏目3个多图
            }else if (split.length==4){
                return TYPE3;//文字 栏目4个多图
            }else {
                return TYPE2;
            }

        }


    }

    /**
     * Inner class for one block inside Data: descriptive scalar fields plus five nested lists. All
     * five lists stay null unless set, and each getter returns the stored list itself.
     */
    public class ChannleAccountsData {

        private String Object_Name;
        private String Slogan;
        private String Logo;
        private String BackgroudLogo;
        private String Address;
        /**
         * x and y are Strings here, while MemberList keeps Address_X and Address_Y as doubles.
         * Moving values between them needs parsing.
         */
        private String x;
        private String y;
        private String Tel;
        private String Description;
        /**
         * An int, while Account_ID_Admin beside it is a String.
         */
        private int Object_ID;

        private String Account_ID_Admin;
        /**
         * The element types are inner classes of the outer bean, so building them by hand also
         * needs an outer instance.
         */
        private List<Products> Products;
        private List<Accounts> Accounts;
        private List<MemberList> MemberList;
        private List<NewsList> NewsList;
        private List<ChannelList> ChannelList;

        public int getObject_ID() {
            return Object_ID;
        }

        public void setObject_ID(int Object_ID) {
            this.Object_ID = Object_ID;
        }

        public String getObject_Name() {
            return Object_Name;
        }

        public void setObject_Name(String Object_Name) {
            this.Object_Name = Object_Name;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getAccount_ID_Admin() {
            return Account_ID_Admin;
        }

        public void setAccount_ID_Admin(String Account_ID_Admin) {
            this.Account_ID_Admin = Account_ID_Admin;
        }

        public String getBackgroudLogo() {
            return BackgroudLogo;
        }

        public void setBackgroudLogo(String BackgroudLogo) {
            this.BackgroudLogo = BackgroudLogo;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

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

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        /**
         * Returns the stored reference, null if never set. Edits to the returned list change this
         * object's contents.
         */
        public List<Products> getProducts() {
            return Products;
        }

        public void setProducts(List<Products> Products) {
            this.Products = Products;
        }

        public List<Accounts> getAccounts() {
            return Accounts;
        }

        public void setAccounts(List<Accounts> Accounts) {
            this.Accounts = Accounts;
        }

        public List<MemberList> getMemberList() {
            return MemberList;
        }

        public void setMemberList(List<MemberList> MemberList) {
            this.MemberList = MemberList;
        }

        public List<NewsList> getNewsList() {
            return NewsList;
        }

        public void setNewsList(List<NewsList> NewsList) {
            this.NewsList = NewsList;
        }

        public List<ChannelList> getChannelList() {
            return ChannelList;
        }

        public void setChannelList(List<ChannelList> ChannelList) {
            this.ChannelList = ChannelList;
        }
    }

    /**
     * Inner class. Prices here are doubles, whereas ChannleItem and Accounts keep 销售价 and 市场价 as
     * Strings.
     */
    public class Products {
        private int ID;
        /**
         * Separate from ID; each has its own accessor pair.
         */
        private int product_ID;
        private int int_orderID;
        private int int_type;
        private String 商品名称;
        private String 商品主图;
        private String 货号_平台;
        private String 一句话描述;
        private double 销售价;
        private double 市场价;
        private int 排序;
        private int 排序_平台;
        private boolean bit_Share;
        private int int_hist;
        private int int_sell;
        /**
         * 价格_type and priceType are two independent int fields. Setting one leaves the other at
         * its old value.
         */
        private int 价格_type;
        private int priceType;
        /**
         * Stored per element, like the same trio in ChannleItem.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;
        private String pubDate;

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

        public void set排序(int 排序) {
            this.排序 = 排序;
        }

        public int get排序() {
            return 排序;
        }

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

        public void set销售价(double 销售价) {
            this.销售价 = 销售价;
        }

        public double get销售价() {
            return 销售价;
        }

        public void set市场价(double 市场价) {
            this.市场价 = 市场价;
        }

        public double get市场价() {
            return 市场价;
        }

        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }

        public int getInt_sell() {
            return int_sell;
        }

        /**
         * int_hist is an int here, unlike the String in ChannleItem.
         */
        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public int getPriceType() {
            return priceType;
        }

        public void set价格_type(int 价格_type) {
            this.价格_type = 价格_type;
        }

        public int get价格_type() {
            return 价格_type;
        }

        public void set货号_平台(String 货号_平台) {
            this.货号_平台 = 货号_平台;
        }

        public String get货号_平台() {
            return 货号_平台;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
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
     * Inner class with field names close to Products. Here 销售价 and 市场价 are Strings and there is an
     * extra 是否推荐 flag.
     */
    public class Accounts {
        private int ID;
        private int int_type;
        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        private String 销售价;
        private String 市场价;
        private int 排序;
        private int 排序_平台;
        private int int_hist;
        private int int_sell;
        private int 价格_type;
        private int priceType;
        private boolean 是否推荐;
        private int SN;
        private int RecordCount;
        private int PageCount;
        private String pubDate;

        public int getSN() {
            return SN;
        }

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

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

        /**
         * is是否推荐 and get是否推荐 both return the same field, so either name gives the same value.
         */
        public boolean is是否推荐() {
            return 是否推荐;
        }

        public void set是否推荐(boolean 是否推荐) {
            this.是否推荐 = 是否推荐;
        }

        public boolean get是否推荐() {
            return 是否推荐;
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

        public void set销售价(String 销售价) {
            this.销售价 = 销售价;
        }

        public String get销售价() {
            return 销售价;
        }

        public void set市场价(String 市场价) {
            this.市场价 = 市场价;
        }

        public String get市场价() {
            return 市场价;
        }

        public void set排序(int 排序) {
            this.排序 = 排序;
        }

        public int get排序() {
            return 排序;
        }

        public void set排序_平台(int 排序_平台) {
            this.排序_平台 = 排序_平台;
        }

        public int get排序_平台() {
            return 排序_平台;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }

        public int getInt_sell() {
            return int_sell;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        /**
         * isBit_Share and getBit_Share both read the bit_Share field declared just below.
         */
        public boolean isBit_Share() {
            return bit_Share;
        }

        /**
         * Declared between its accessors; placement has no effect on behavior.
         */
        private boolean bit_Share;

        public void setBit_Share(boolean bit_Share) {
            this.bit_Share = bit_Share;
        }

        public boolean getBit_Share() {
            return bit_Share;
        }
    }

    /**
     * Inner class for member entries. Address_X and Address_Y are doubles that default to 0.0 when
     * unset.
     */
    public class MemberList {
        private int ID;
        private int Member_ID_Parent;
        private String RealName;
        private String headimgurl;
        private int int_Member_Article;
        private String job_business;
        private int authID;
        private String Class_Name;
        private String icon;
        private int int_orderID;
        /**
         * Stored as an int, not a boolean. This class attaches no meaning to particular values.
         */
        private int IsAttention;
        /**
         * bit_auth and authID are separate fields; neither is derived from the other.
         */
        private boolean bit_auth;
        private double Address_X;
        private double Address_Y;
        private String Address;
        private String Tel;
        private int user_Integral;
        private int SN;
        private int RecordCount;
        private int PageCount;
        /**
         * Registration and last dates are raw Strings that are never parsed here.
         */
        private String pubDate_reg;

        public void setPubDate_reg(String pubDate_reg) {
            this.pubDate_reg = pubDate_reg;
        }

        public String getPubDate_reg() {
            return pubDate_reg;
        }

        /**
         * Declared between accessors, like pubDate_reg above.
         */
        private String pubDate_last;

        public void setPubDate_last(String pubDate_last) {
            this.pubDate_last = pubDate_last;
        }

        public String getPubDate_last() {
            return pubDate_last;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setMember_ID_Parent(int Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setInt_Member_Article(int int_Member_Article) {
            this.int_Member_Article = int_Member_Article;
        }

        public int getInt_Member_Article() {
            return int_Member_Article;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setAuthID(int authID) {
            this.authID = authID;
        }

        public int getAuthID() {
            return authID;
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

        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }

        public int getInt_orderID() {
            return int_orderID;
        }

        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
        }

        public int getIsAttention() {
            return IsAttention;
        }

        public void setBit_auth(boolean bit_auth) {
            this.bit_auth = bit_auth;
        }

        public boolean getBit_auth() {
            return bit_auth;
        }

        public void setAddress_X(double Address_X) {
            this.Address_X = Address_X;
        }

        public double getAddress_X() {
            return Address_X;
        }

        public void setAddress_Y(double Address_Y) {
            this.Address_Y = Address_Y;
        }

        public double getAddress_Y() {
            return Address_Y;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getTel() {
            return Tel;
        }

        public void setUser_Integral(int user_Integral) {
            this.user_Integral = user_Integral;
        }

        public int getUser_Integral() {
            return user_Integral;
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
     * Inner class with five fields. title is lower-case here, unlike ChannleItem.Title, and
     * int_hist is an int.
     */
    public class NewsList {
        private int ID;
        private String title;
        private int int_hist;
        /**
         * NewsList does not implement MultiItemEntity, so this PicUrl never goes through the
         * pipe-splitting logic in getItemType.
         */
        private String PicUrl;
        private int int_type;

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

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getPicUrl() {
            return PicUrl;
        }
    }

    /**
     * Inner class for channel links. ChannleID is an int here, unlike the String Data.ChannleID.
     */
    public class ChannelList {

        private String ChannleName;
        /**
         * Defaults to 0 when unset, so a missing id looks like 0.
         */
        private int ChannleID;
        private String ChannleLogo;

        public void setChannleName(String ChannleName) {
            this.ChannleName = ChannleName;
        }

        public String getChannleName() {
            return ChannleName;
        }

        public void setChannleID(int ChannleID) {
            this.ChannleID = ChannleID;
        }

        public int getChannleID() {
            return ChannleID;
        }

        public void setChannleLogo(String ChannleLogo) {
            this.ChannleLogo = ChannleLogo;
        }

        public String getChannleLogo() {
            return ChannleLogo;
        }
    }
}
