/*
 * Holds a response made of an error code string and a list of Data records, each record being a
 * flat set of private fields reached through plain getters and setters. Nothing here validates,
 * converts or links fields: every setter stores its argument as given and every getter returns the
 * stored value. Unset String fields read as null, int and double fields as zero and boolean fields
 * as false, so an unset value cannot be told apart from a real zero or false.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ZXInfo {
    /**
     * Kept as a String, so any check of the error code is a text comparison; nothing here relates
     * it to whether the data list is filled.
     */
    private String errorCode;

    /**
     * Null until setData is called, so code that iterates the list must check for null first.
     */
    private List<Data> data;

    public void setErrorCode(String errorCode){
        this.errorCode = errorCode;
    }
    public String getErrorCode(){
        return this.errorCode;
    }
    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getData, and null is accepted.
     */
    public void setData(List<Data> data){
        this.data = data;
    }
    /**
     * Returns the stored reference, not a copy, so adding or removing items through the returned
     * list changes this object's list.
     */
    public List<Data> getData(){
        return this.data;
    }
    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing ZXInfo, so
     * code outside ZXInfo creates one as info.new Data() from an existing ZXInfo info, and a bare
     * new Data() without an enclosing instance does not compile.
     */
    public class Data {
        private int bit_Reward;

        private String GetUrl;
        /**
         * ID is held as a String; no numeric parsing or format check is done on it here.
         */
        private String ID;
        private String Description;
        private String eid;
        private String Account_ID;
        private String user_Group_ID;
        private String Member_ID;
        private String Channel_one;
        private String Channel_two;
        private String Title;
        private String PicUrl;
        private String vodUrl;
        private String Vod_ID;
        private String Vod_Resoures;
        private String otherParameter;
        /**
         * bit_show_pic, bit_Top and bit_create_group are booleans, yet bit_Reward above is an int;
         * the two kinds are not interchangeable and no conversion happens between them.
         */
        private boolean  bit_show_pic;
        /**
         * PicArr and PicArr_Text are single Strings and pic_count is a separate int; nothing in
         * this class derives the count from PicArr or checks that they agree, so setting one
         * leaves the others unchanged.
         */
        private String PicArr;
        private String PicArr_Text;
        private int  pic_count;
        private int  int_hist;
        private int int_Praise;
        private int int_Favorite;
        private int int_Share;
        private int int_Comments;
        private String Lable;
        private boolean bit_Top;
        /**
         * pubDate and the two pubDate_AD fields are raw Strings; no date parsing or format check
         * happens, so an ill-formed value comes back unchanged from its getter.
         */
        private String pubDate;
        private String headimgurl;
        private String Name;
        private String url;
        private String introduction;
        /**
         * IsAttention, IsPraise and IsAttentionMember are ints while IsLive below is a String;
         * each keeps the type it was declared with and none is turned into a boolean.
         */
        private int IsAttention;
        private int IsPraise;
        private int IsAttentionMember;
        private String IsLive;
        private int int_type;
        private String pubDate_AD_begin;
        private String pubDate_AD_last;
        private String Address;
        /**
         * Address_X and Address_Y default to 0.0 when never set, which reads the same as a real
         * coordinate of zero.
         */
        private double Address_X;
        private double Address_Y;
        private String vote_type;
        /**
         * Costs is a String, so any arithmetic on it needs the caller to parse it first.
         */
        private String Costs;
        private boolean bit_create_group;

        public int getBit_Reward() {
            return bit_Reward;
        }

        public void setBit_Reward(int bit_Reward) {
            this.bit_Reward = bit_Reward;
        }

        /**
         * The accessor name doubles the prefix, getGetUrl, because it is built from the field name
         * GetUrl as written.
         */
        public String getGetUrl() {
            return GetUrl;
        }

        /**
         * The parameter differs from the field only in case, and Java names are case-sensitive, so
         * the bare GetUrl here names the field and needs no this. prefix; setIsLive relies on the
         * same rule.
         */
        public void setGetUrl(String getUrl) {
            GetUrl = getUrl;
        }

        public void setID(String ID){
            this.ID = ID;
        }
        public String getID(){
            return this.ID;
        }
        public void setDescription(String Description){
            this.Description = Description;
        }
        public String getDescription(){
            return this.Description;
        }
        public void setEid(String eid){
            this.eid = eid;
        }
        public String getEid(){
            return this.eid;
        }
        public void setAccount_ID(String Account_ID){
            this.Account_ID = Account_ID;
        }
        public String getAccount_ID(){
            return this.Account_ID;
        }
        public void setUser_Group_ID(String user_Group_ID){
            this.user_Group_ID = user_Group_ID;
        }
        public String getUser_Group_ID(){
            return this.user_Group_ID;
        }
        public void setMember_ID(String Member_ID){
            this.Member_ID = Member_ID;
        }
        public String getMember_ID(){
            return this.Member_ID;
        }
        public void setChannel_one(String Channel_one){
            this.Channel_one = Channel_one;
        }
        public String getChannel_one(){
            return this.Channel_one;
        }
        public void setChannel_two(String Channel_two){
            this.Channel_two = Channel_two;
        }
        public String getChannel_two(){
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
         * Boolean accessors here use the get prefix, as in getBit_show_pic, rather than is, so
         * callers must use these names.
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
        public void setPicArr_Text(String PicArr_Text){
            this.PicArr_Text = PicArr_Text;
        }
        public String getPicArr_Text(){
            return this.PicArr_Text;
        }
        public void setPic_count(int  pic_count){
            this.pic_count = pic_count;
        }
        public int getPic_count(){
            return this.pic_count;
        }
        public void setInt_hist(int  int_hist){
            this.int_hist = int_hist;
        }
        public int getInt_hist(){
            return this.int_hist;
        }
        public void setInt_Praise(int int_Praise){
            this.int_Praise = int_Praise;
        }
        public int getInt_Praise(){
            return this.int_Praise;
        }
        public void setInt_Favorite(int int_Favorite){
            this.int_Favorite = int_Favorite;
        }
        public int getInt_Favorite(){
            return this.int_Favorite;
        }
        public void setInt_Share(int int_Share){
            this.int_Share = int_Share;
        }
        public int getInt_Share(){
            return this.int_Share;
        }
        public void setInt_Comments(int int_Comments){
            this.int_Comments = int_Comments;
        }
        public int getInt_Comments(){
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
        public void setPubDate(String pubDate){
            this.pubDate = pubDate;
        }
        public String getPubDate(){
            return this.pubDate;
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
        public void setUrl(String url){
            this.url = url;
        }
        public String getUrl(){
            return this.url;
        }
        public void setIntroduction(String introduction){
            this.introduction = introduction;
        }
        public String getIntroduction(){
            return this.introduction;
        }
        public void setIsAttention(int IsAttention){
            this.IsAttention = IsAttention;
        }
        public int getIsAttention(){
            return this.IsAttention;
        }
        public void setIsPraise(int IsPraise){
            this.IsPraise = IsPraise;
        }
        public int getIsPraise(){
            return this.IsPraise;
        }
        public void setIsAttentionMember(int IsAttentionMember){
            this.IsAttentionMember = IsAttentionMember;
        }
        public int getIsAttentionMember(){
            return this.IsAttentionMember;
        }
        public void setInt_type(int int_type){
            this.int_type = int_type;
        }
        public int getInt_type(){
            return this.int_type;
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
        public void setAddress(String Address){
            this.Address = Address;
        }
        public String getAddress(){
            return this.Address;
        }
        public void setAddress_X(double Address_X){
            this.Address_X = Address_X;
        }
        public double getAddress_X(){
            return this.Address_X;
        }
        public void setAddress_Y(double Address_Y){
            this.Address_Y = Address_Y;
        }
        public double getAddress_Y(){
            return this.Address_Y;
        }
        public void setVote_type(String vote_type){
            this.vote_type = vote_type;
        }
        public String getVote_type(){
            return this.vote_type;
        }
        public void setCosts(String Costs){
            this.Costs = Costs;
        }
        public String getCosts(){
            return this.Costs;
        }
        public void setBit_create_group(boolean bit_create_group){
            this.bit_create_group = bit_create_group;
        }
        public boolean getBit_create_group(){
            return this.bit_create_group;
        }

        /**
         * Returns the String stored by setIsLive, or null if it was never set.
         */
        public String getIsLive() {
            return IsLive;
        }

        public void setIsLive(String isLive) {
            IsLive = isLive;
        }
    }

}
