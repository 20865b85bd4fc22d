/*
 * Models an account detail result: an errorCode plus a list of Data, where each Data holds a
 * channel's ID and name, its ChannleItem entries and its ProductChannleList entries. ChannleItem
 * is the only type with logic. It implements MultiItemEntity, and getItemType turns its PicUrl and
 * bit_show_pic into one of the four TYPE constants, which a multi-item list adapter reads to pick
 * a row layout. Data and ChannleItem are inner classes bound to an outer instance, while
 * ProductChannleList is static and is built through its three-argument constructor. Every other
 * member is a one-line field accessor.
 */
package com.mireren.pingquan.moudel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GetAccountMoreInfo_sfBean {

    private String errorCode;

    /**
     * Stays null until setData is called, so code that walks getData() must handle null. getData
     * returns the stored reference itself, so changes to that list are seen through both.
     */
    private List<Data> data;

    public void setErrorCode(String errorCode){
        this.errorCode = errorCode;
    }
    public String getErrorCode(){
        return this.errorCode;
    }
    public void setData(List<Data> data){
        this.data = data;
    }
    public List<Data> getData(){
        return this.data;
    }
    /**
     * Declared without static, so constructing a Data in code needs an enclosing
     * GetAccountMoreInfo_sfBean instance, as in outer.new Data().
     */
    public class Data {


        /**
         * The field has the same name as its element type. Java keeps variable and type names
         * apart, so List<ChannleItem> here and in the accessors still resolves to the class
         * declared below.
         */
        private List<ChannleItem> ChannleItem;

        private String ChannleName;

        /**
         * ChannleID is a String, while the ID fields of ChannleItem and ProductChannleList are
         * ints, so comparing them needs a conversion.
         */
        private String ChannleID;

        /**
         * Holds static ProductChannleList entries, which, unlike ChannleItem, can be created
         * without an outer instance.
         */
        private List<ProductChannleList> ProductChannleList;
        public void setChannleID(String ChannleID){
            this.ChannleID = ChannleID;
        }
        public String getChannleID(){
            return this.ChannleID;
        }
        public void setChannleName(String ChannleName){
            this.ChannleName = ChannleName;
        }
        public String getChannleName(){
            return this.ChannleName;
        }
        public void setChannleItem(List<ChannleItem> ChannleItem){
            this.ChannleItem = ChannleItem;
        }
        public List<ChannleItem> getChannleItem(){
            return this.ChannleItem;
        }
        public void setProductChannleList(List<ProductChannleList> ProductChannleList){
            this.ProductChannleList = ProductChannleList;
        }
        public List<ProductChannleList> getProductChannleList(){
            return this.ProductChannleList;
        }

    }
    /**
     * These are the item-type codes returned by ChannleItem.getItemType. The values 0 to 3 must
     * stay distinct because each one selects its own layout, and TYPE11 has the value 3 despite
     * its name.
     */
    public static final int TYPE1 = 0;
    public static final int TYPE2 = 1;
    public static final int TYPE3 = 2;
    public static final int TYPE11 = 3;
    /**
     * As an inner class, each instance keeps a hidden reference to an enclosing
     * GetAccountMoreInfo_sfBean. Apart from getItemType, every method is a one-line accessor, and
     * getItemType reads only PicUrl and bit_show_pic.
     */
    public class ChannleItem implements MultiItemEntity {

        private String otherParameter;
        /**
         * SN, RecordCount and PageCount are stored on each item, not on the outer result, and
         * nothing in this class checks that rows agree on them.
         */
        private int SN;
        private int Coupon_ID;
        /**
         * CouponSaleMoney and CouponMoney are doubles that default to 0.0 when never set, unlike
         * 销售价 and 市场价 below, which are Strings.
         */
        private double CouponSaleMoney;
        private int RecordCount;
        /**
         * pubDate_AD_begin and pubDate_AD_last, like pubDate and pubDatenew, are kept as text;
         * nothing here parses or orders them.
         */
        private String pubDate_AD_begin;
        private int PageCount;
        private double CouponMoney;
        /**
         * int_orderID and int_OrderID (declared further down) differ only in the case of one
         * letter. They are separate fields with separate accessors, so setting one leaves the
         * other unchanged.
         */
        private int int_orderID;
        private String pubDate_AD_last;
        private String Name;
        /**
         * Boolean fields default to false and int fields to 0 when never set, so a missing value
         * cannot be told apart from a real false or 0.
         */
        private boolean bit_state;
        private int user_Group_ID;
        private int int_OrderID;
        private String Url_app;
        /**
         * Member_ID and Account_ID are ints here, whereas FabulousListJson.DataBean keeps
         * Member_ID as a String.
         */
        private int Member_ID;
        private String Url;
        private String CouponInstructions;
        private String CouponRemark;
        private String 商品名称;
        private int Channel_two;
        private int 排序;
        /**
         * 价格_type is a String here but an int in GetAccountProduct_ListBean.Data, so values moved
         * between the two need a conversion.
         */
        private String 价格_type;
        private int int_sell;
        private String pubDate;
        private String 一句话描述;
        private String CouponPic;
        /**
         * When true, getItemType returns TYPE2 for any non-empty PicUrl, whatever its picture
         * count.
         */
        private boolean bit_show_pic;
        /**
         * int_hist, int_Praise, int_Share and int_Comments carry an int_ prefix but are Strings.
         * They can hold null or non-numeric text and must be parsed before arithmetic.
         */
        private String int_hist;
        private int int_type;
        /**
         * Valid_begindate and Valid_enddate are plain Strings. Nothing in this class parses or
         * compares them, so any range check falls to callers.
         */
        private String Valid_begindate;
        private int 排序_平台;
        private String int_Praise;
        private boolean bit_Top;
        /**
         * 市场价 and 销售价 are Strings here but doubles in GetAccountProduct_ListBean.Data.
         */
        private String 市场价;
        private int Channel_one;
        private String int_Share;
        /**
         * PicUrl is the field getItemType splits on the pipe character, and the number of parts
         * picks the layout. Changing the format of this value changes which layout each item gets.
         */
        private String PicUrl;
        private String vodUrl;
        private String Vod_Resoures;
        private int Account_ID;
        private String headimgurl;
        private String Lable;
        private int int_PR;
        private String IsLive;
        private String Valid_enddate;
        /**
         * pic_count and PicArr are separate from PicUrl, and getItemType reads neither of them; it
         * counts pictures from PicUrl itself.
         */
        private String pic_count;
        private String Vod_ID;
        private String int_Comments;
        private String 商品主图;
        private int ID;
        private int CouponUsedCount;
        private int CouponGetCount;
        private boolean bit_command;
        private boolean bit_Share;
        private String Title;
        private String 销售价;
        private String PicArr;
        private String pubDatenew;
        private boolean 是否推荐;
        private String CouponName;
        private int CouponCount;
        private String shareurl;
        /**
         * The accessors for eid and mid come first in the method list, out of field order.
         */
        private String eid;
        private String mid;

        public void setMid(String mid){
            this.mid = mid;
        }
        public String getMid(){
            return this.mid;
        }

        public void setEid(String eid){
            this.eid = eid;
        }
        public String getEid(){
            return this.eid;
        }


        public void setPubDate_AD_begin(String pubDate_AD_begin){
            this.pubDate_AD_begin = pubDate_AD_begin;
        }
        public String getPubDate_AD_begin(){
            return this.pubDate_AD_begin;
        }

        public void setPubDate_AD_last(String pubDate_AD_last){
            this.pubDate_AD_last = pubDate_AD_last;
        }
        public String getPubDate_AD_last(){
            return this.pubDate_AD_last;
        }

        public void setUser_Group_ID(int user_Group_ID){
            this.user_Group_ID = user_Group_ID;
        }
        public int getUser_Group_ID(){
            return this.user_Group_ID;
        }

        public void setInt_OrderID(int int_OrderID){
            this.int_OrderID = int_OrderID;
        }
        public int getInt_OrderID(){
            return this.int_OrderID;
        }

        public void setSN(int SN){
            this.SN = SN;
        }
        public int getSN(){
            return this.SN;
        }
        public void setRecordCount(int RecordCount){
            this.RecordCount = RecordCount;
        }
        public int getRecordCount(){
            return this.RecordCount;
        }
        public void setPageCount(int PageCount){
            this.PageCount = PageCount;
        }
        public int getPageCount(){
            return this.PageCount;
        }
        public void setMember_ID(int Member_ID){
            this.Member_ID = Member_ID;
        }
        public int getMember_ID(){
            return this.Member_ID;
        }
        public void setChannel_one(int Channel_one){
            this.Channel_one = Channel_one;
        }
        public int getChannel_one(){
            return this.Channel_one;
        }
        public void setChannel_two(int Channel_two){
            this.Channel_two = Channel_two;
        }
        public int getChannel_two(){
            return this.Channel_two;
        }
        public void setTitle(String Title){
            this.Title = Title;
        }
        public String getTitle(){
            return this.Title;
        }

        public void setPicUrl(String PicUrl){
            this.PicUrl = PicUrl;
        }
        /**
         * getItemType reads PicUrl through this getter, not the field, so a subclass that
         * overrides it also changes the layout choice.
         */
        public String getPicUrl(){
            return this.PicUrl;
        }
        public void setVodUrl(String vodUrl){
            this.vodUrl = vodUrl;
        }
        public String getVodUrl(){
            return this.vodUrl;
        }
        public void setVod_ID(String Vod_ID){
            this.Vod_ID = Vod_ID;
        }
        public String getVod_ID(){
            return this.Vod_ID;
        }
        public void setVod_Resoures(String Vod_Resoures){
            this.Vod_Resoures = Vod_Resoures;
        }
        public String getVod_Resoures(){
            return this.Vod_Resoures;
        }
        public void setOtherParameter(String otherParameter){
            this.otherParameter = otherParameter;
        }
        public String getOtherParameter(){
            return this.otherParameter;
        }
        public void setBit_show_pic(boolean bit_show_pic){
            this.bit_show_pic = bit_show_pic;
        }
        /**
         * The accessor uses a get prefix rather than is, like the other booleans in this class.
         * getItemType may call it twice in one evaluation.
         */
        public boolean getBit_show_pic(){
            return this.bit_show_pic;
        }
        public void setPicArr(String PicArr){
            this.PicArr = PicArr;
        }
        public String getPicArr(){
            return this.PicArr;
        }
        public void setBit_command(boolean bit_command){
            this.bit_command = bit_command;
        }
        public boolean getBit_command(){
            return this.bit_command;
        }
        public void setPic_count(String pic_count){
            this.pic_count = pic_count;
        }
        public String getPic_count(){
            return this.pic_count;
        }
        public void setInt_Praise(String int_Praise){
            this.int_Praise = int_Praise;
        }
        public String getInt_Praise(){
            return this.int_Praise;
        }
        public void setInt_Share(String int_Share){
            this.int_Share = int_Share;
        }
        public String getInt_Share(){
            return this.int_Share;
        }
        public void setInt_Comments(String int_Comments){
            this.int_Comments = int_Comments;
        }
        public String getInt_Comments(){
            return this.int_Comments;
        }
        public void setLable(String Lable){
            this.Lable = Lable;
        }
        public String getLable(){
            return this.Lable;
        }
        public void setBit_Top(boolean bit_Top){
            this.bit_Top = bit_Top;
        }
        public boolean getBit_Top(){
            return this.bit_Top;
        }
        public void setPubDatenew(String pubDatenew){
            this.pubDatenew = pubDatenew;
        }
        public String getPubDatenew(){
            return this.pubDatenew;
        }
        public void setHeadimgurl(String headimgurl){
            this.headimgurl = headimgurl;
        }
        public String getHeadimgurl(){
            return this.headimgurl;
        }
        public void setName(String Name){
            this.Name = Name;
        }
        public String getName(){
            return this.Name;
        }
        public void setIsLive(String IsLive){
            this.IsLive = IsLive;
        }
        public String getIsLive(){
            return this.IsLive;
        }
        public void setCoupon_ID(int Coupon_ID){
            this.Coupon_ID = Coupon_ID;
        }
        public int getCoupon_ID(){
            return this.Coupon_ID;
        }
        public void setAccount_ID(int Account_ID){
            this.Account_ID = Account_ID;
        }
        public int getAccount_ID(){
            return this.Account_ID;
        }

        public void setUrl(String Url){
            this.Url = Url;
        }
        public String getUrl(){
            return this.Url;
        }

        public void setUrl_app(String Url_app){
            this.Url_app = Url_app;
        }
        public String getUrl_app(){
            return this.Url_app;
        }

        public void setCouponName(String CouponName){
            this.CouponName = CouponName;
        }
        public String getCouponName(){
            return this.CouponName;
        }
        public void setValid_begindate(String Valid_begindate){
            this.Valid_begindate = Valid_begindate;
        }
        public String getValid_begindate(){
            return this.Valid_begindate;
        }
        public void setValid_enddate(String Valid_enddate){
            this.Valid_enddate = Valid_enddate;
        }
        public String getValid_enddate(){
            return this.Valid_enddate;
        }
        public void setCouponPic(String CouponPic){
            this.CouponPic = CouponPic;
        }
        public String getCouponPic(){
            return this.CouponPic;
        }
        public void setCouponInstructions(String CouponInstructions){
            this.CouponInstructions = CouponInstructions;
        }
        public String getCouponInstructions(){
            return this.CouponInstructions;
        }
        public void setCouponRemark(String CouponRemark){
            this.CouponRemark = CouponRemark;
        }
        public String getCouponRemark(){
            return this.CouponRemark;
        }
        public void setCouponMoney(double CouponMoney){
            this.CouponMoney = CouponMoney;
        }
        public double getCouponMoney(){
            return this.CouponMoney;
        }
        public void setCouponSaleMoney(double CouponSaleMoney){
            this.CouponSaleMoney = CouponSaleMoney;
        }
        public double getCouponSaleMoney(){
            return this.CouponSaleMoney;
        }
        public void setBit_state(boolean bit_state){
            this.bit_state = bit_state;
        }
        public boolean getBit_state(){
            return this.bit_state;
        }
        /**
         * Accessors for int_orderID. The int_OrderID field, which differs only in case, has its
         * own pair at setInt_OrderID and getInt_OrderID.
         */
        public void setInt_orderID(int int_orderID){
            this.int_orderID = int_orderID;
        }
        public int getInt_orderID(){
            return this.int_orderID;
        }
        public void setCouponCount(int CouponCount){
            this.CouponCount = CouponCount;
        }
        public int getCouponCount(){
            return this.CouponCount;
        }
        public void setCouponGetCount(int CouponGetCount){
            this.CouponGetCount = CouponGetCount;
        }
        public int getCouponGetCount(){
            return this.CouponGetCount;
        }
        public void setCouponUsedCount(int CouponUsedCount){
            this.CouponUsedCount = CouponUsedCount;
        }
        public int getCouponUsedCount(){
            return this.CouponUsedCount;
        }
        public String get价格_type(){
            return this.价格_type;
        }
        public void set价格_type(String 价格_type){
            this.价格_type = 价格_type;
        }
        public void setID(int ID){
            this.ID = ID;
        }
        public int getID(){
            return this.ID;
        }
        public void setInt_type(int int_type){
            this.int_type = int_type;
        }
        public int getInt_type(){
            return this.int_type;
        }
        public void set排序_平台(int 排序_平台){
            this.排序_平台 = 排序_平台;
        }
        public int get排序_平台(){
            return this.排序_平台;
        }
        public void setBit_Share(boolean bit_Share){
            this.bit_Share = bit_Share;
        }
        public boolean getBit_Share(){
            return this.bit_Share;
        }
        public void set排序(int 排序){
            this.排序 = 排序;
        }
        public int get排序(){
            return this.排序;
        }
        public void set商品名称(String 商品名称){
            this.商品名称 = 商品名称;
        }
        public String get商品名称(){
            return this.商品名称;
        }
        public void set商品主图(String 商品主图){
            this.商品主图 = 商品主图;
        }
        public String get商品主图(){
            return this.商品主图;
        }
        public void set一句话描述(String 一句话描述){
            this.一句话描述 = 一句话描述;
        }
        public String get一句话描述(){
            return this.一句话描述;
        }
        public void set销售价(String 销售价){
            this.销售价 = 销售价;
        }
        public String get销售价(){
            return this.销售价;
        }
        public void set市场价(String 市场价){
            this.市场价 = 市场价;
        }
        public String get市场价(){
            return this.市场价;
        }
        public void setInt_sell(int int_sell){
            this.int_sell = int_sell;
        }
        public int getInt_sell(){
            return this.int_sell;
        }
        public void setInt_hist(String int_hist){
            this.int_hist = int_hist;
        }
        public String getInt_hist(){
            return this.int_hist;
        }
        public void set是否推荐(boolean 是否推荐){
            this.是否推荐 = 是否推荐;
        }
        public boolean get是否推荐(){
            return this.是否推荐;
        }
        public void setPubDate(String pubDate){
            this.pubDate = pubDate;
        }
        public String getPubDate(){
            return this.pubDate;
        }

        public void setInt_PR(int int_PR){
            this.int_PR = int_PR;
        }
        public int getInt_PR(){
            return this.int_PR;
        }

        public void setShareurl(String shareurl){
            this.shareurl = shareurl;
        }
        public String getShareurl(){
            return this.shareurl;
        }

        /**
         * Chooses the layout from the number of pictures in PicUrl. A null PicUrl is treated as
         * an empty string. An empty string gives TYPE1. Otherwise, when bit_show_pic
         * is true the result is always TYPE2. When it is false: one picture gives TYPE11, three or
         * four give TYPE3, and any other count gives TYPE2 (including 2, 5+, or 0 as for "|"). For
         * example, "a|b|c" with bit_show_pic false yields 3 parts, so TYPE3.
         */
        @Override
        public int getItemType() {
            // Replaces a null PicUrl with "", so split below never sees a null and a missing value
            // takes the TYPE1 branch.
            String header_pics = this.getPicUrl() == null ? "" : this.getPicUrl();
            // The pipe is escaped because a bare "|" is a regex that matches the empty string and
            // would split between every character. String.split also drops trailing empty strings,
            // so "a|b|" gives 2 parts while "a||b" gives 3, because the empty middle part is kept.
            String[] split = header_pics.split("\\|");
            // The conditions are tested top to bottom and the first match wins. Trace: "a|b|c|d"
            // with bit_show_pic false skips the empty and show-picture tests, fails the length 1
            // and 3 tests, matches length 4 and returns TYPE3. The same text with bit_show_pic
            // true stops at the second test and returns TYPE2.
            return header_pics.equals("")?TYPE1://type1 不带图片
                    (split.length>0 && getBit_show_pic())?TYPE2:
                            (split.length == 1 )?(getBit_show_pic()?TYPE2:TYPE11)://一图
                                    (split.length == 3)?TYPE3://3图
                                            (split.length == 4)?TYPE3://4图
                                                    TYPE2;//默认大图
        }



    }

    /**
     * Static nested, so it can be built directly. The only constructor sets ID, Menu_name and
     * Channel_Name and leaves the other fields null, 0 or false until their setters run.
     */
    public static class ProductChannleList
    {
        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String channel_Name) {
            Channel_Name = channel_Name;
        }

        /**
         * Filled by the constructor's third argument, channelName, even though it is declared
         * after its accessors.
         */
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_Name_English;
        private String Channel_icon;
        private String URL_GoTo;
        private int int_OrderID;
        private int ID;
        private String Menu_name;
        private int Account_ID;
        private String icon;
        /**
         * Starts false and changes only through setChecked; its accessors follow the is/set
         * pattern, unlike the get-prefixed booleans in ChannleItem.
         */
        private boolean isChecked;

        /**
         * There is no no-argument constructor, so new ProductChannleList() does not compile and
         * every creation must supply all three values.
         */
        public ProductChannleList(int ID, String Menu_name,String channelName) {
            this.ID = ID;
            this.Menu_name = Menu_name;
            this.Channel_Name = channelName;
        }

        public String getChannel_Name_mobile() {
            return Channel_Name_mobile;
        }

        public void setChannel_Name_mobile(String channel_Name_mobile) {
            Channel_Name_mobile = channel_Name_mobile;
        }

        public String getChannel_Name_English() {
            return Channel_Name_English;
        }

        public void setChannel_Name_English(String channel_Name_English) {
            Channel_Name_English = channel_Name_English;
        }

        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String channel_icon) {
            Channel_icon = channel_icon;
        }

        public String getURL_GoTo() {
            return URL_GoTo;
        }

        public void setURL_GoTo(String URL_GoTo) {
            this.URL_GoTo = URL_GoTo;
        }

        public int getInt_OrderID() {
            return int_OrderID;
        }

        public void setInt_OrderID(int int_OrderID) {
            this.int_OrderID = int_OrderID;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setID(int ID){
            this.ID = ID;
        }
        public int getID(){
            return this.ID;
        }
        public void setMenu_name(String Menu_name){
            this.Menu_name = Menu_name;
        }
        public String getMenu_name(){
            return this.Menu_name;
        }
        public void setAccount_ID(int Account_ID){
            this.Account_ID = Account_ID;
        }
        public int getAccount_ID(){
            return this.Account_ID;
        }
        public void setIcon(String icon){
            this.icon = icon;
        }
        public String getIcon(){
            return this.icon;
        }
    }

}
