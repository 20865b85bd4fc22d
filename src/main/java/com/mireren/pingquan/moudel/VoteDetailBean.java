/*
 * Holds a result made of an error-code string and a list of Data records, each a flat set of text,
 * whole-number and true/false fields with a getter and setter apiece. Nothing here computes or
 * checks a value: setters store what they are given and getters hand it back. Any meaning the
 * fields carry comes from the code that reads them. Data is an inner class, so every record is
 * tied to an enclosing VoteDetailBean instance.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * 投票详情
 */

public class VoteDetailBean {

    /**
     * Kept as whatever text was set, with no check on its form; it reads null until setErrorCode
     * is called.
     */
    private String errorCode;
    /**
     * The list is held by reference: setData keeps the caller's own list and getData returns that
     * same object, so a change made through either side is seen by both. It is null until set.
     */
    private List<Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Not static, so a Data can only be created with an enclosing instance, as in outer.new
     * Data(), and it keeps a hidden reference to that instance for as long as it lives.
     */
    public class Data {

        /**
         * Identifiers here are text rather than numbers, so two of them must be compared with
         * equals; == compares object identity and can fail for equal text.
         */
        private String ID;
        private String Description;
        private String eid;
        /**
         * Whole-number fields like this one read 0 until set, so an unset value cannot be told
         * apart from an explicit 0 by reading it back.
         */
        private int IsAttention;
        private String Account_ID;
        private String user_Group_ID;
        private String Member_ID;
        private String Channel_one;
        private String Channel_two;
        private String Title;
        private String PicUrl;
        private String PicArr;
        /**
         * Held as its own int, apart from PicArr and PicUrl. Nothing in this class keeps it equal
         * to the number of entries in either string, so the two can disagree.
         */
        private int pic_count;
        /**
         * The counters take any int with no bound check; a negative value is stored and returned
         * unchanged.
         */
        private int int_hist;
        private int int_Praise;
        private int int_Share;
        private int int_Comments;
        private String url;
        private String vodUrl;
        private String Vod_ID;
        private String Vod_Resoures;
        private String Lable;
        private String introduction;
        /**
         * An int here, while the field of the same name in ZXDate.DataBean is text, so values
         * cannot be moved between the two beans without converting.
         */
        private int int_type;
        private int IsVote;
        /**
         * The begin and last times are plain text. They are never parsed or ordered here, so a
         * begin that falls after last is stored without complaint.
         */
        private String pubDate_AD_begin;
        private String pubDate_AD_last;
        private String otherParameter;
        private int vote_type;
        /**
         * Text, unlike the boolean bit_ fields below, so a value such as "True" stays a string and
         * is never turned into a boolean here.
         */
        private String vote_bit_Registered;

        public String getVote_bit_Registered() {
            return vote_bit_Registered;
        }

        public void setVote_bit_Registered(String vote_bit_Registered) {
            this.vote_bit_Registered = vote_bit_Registered;
        }

        /**
         * Boolean fields read false until set, so an unset flag looks the same as an explicit
         * false.
         */
        private boolean bit_show_pic;
        private String voteitem_id;
        private boolean bit_Top;
        private String pubDate;
        private String headimgurl;
        private String Name;
        private int IsAttentionMember;
        private int IsPraise;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return Description;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getEid() {
            return eid;
        }

        public void setAccount_ID(String Account_ID) {
            this.Account_ID = Account_ID;
        }

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setChannel_one(String Channel_one) {
            this.Channel_one = Channel_one;
        }

        public String getChannel_one() {
            return Channel_one;
        }

        public void setChannel_two(String Channel_two) {
            this.Channel_two = Channel_two;
        }

        public String getChannel_two() {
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

        public void setVod_ID(String vod_ID) {
            this.Vod_ID = vod_ID;
        }

        public String getVod_ID() {
            return Vod_ID;
        }

        public void setVod_Resoures(String vod_Resoures) {
            this.Vod_Resoures = vod_Resoures;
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

        public void setVote_type(int vote_type) {
            this.vote_type = vote_type;
        }

        public int getVote_type() {
            return vote_type;
        }

        public void setBit_show_pic(boolean bit_show_pic) {
            this.bit_show_pic = bit_show_pic;
        }

        /**
         * The getter uses the get prefix instead of is, so callers must call getBit_show_pic() to
         * read the flag.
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

        public void setPic_count(int pic_count) {
            this.pic_count = pic_count;
        }

        public int getPic_count() {
            return pic_count;
        }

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

        /**
         * The int_Favorite field is declared lower in the class. Java lets a member use a field
         * declared later, so where the declaration sits has no effect.
         */
        public void setInt_Favorite(int int_Favorite) {
            this.int_Favorite = int_Favorite;
        }

        public int getInt_Favorite() {
            return int_Favorite;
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

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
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
         * Sits after the methods that use it. Like every int field here it reads 0 until
         * setInt_Favorite is called.
         */
        private int int_Favorite;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
        }

        public int getIsAttention() {
            return IsAttention;
        }

        public void setIsPraise(int IsPraise) {
            this.IsPraise = IsPraise;
        }

        public int getIsPraise() {
            return IsPraise;
        }

        public void setIsAttentionMember(int IsAttentionMember) {
            this.IsAttentionMember = IsAttentionMember;
        }

        public int getIsAttentionMember() {
            return IsAttentionMember;
        }

        /**
         * IsVote follows the same int rule as the other Is fields: 0 until set, with no range
         * check on what is stored.
         */
        public void setIsVote(int IsVote) {
            this.IsVote = IsVote;
        }

        public int getIsVote() {
            return IsVote;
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
        /**
         * The vote item id is text and is kept apart from ID. Nothing here checks that the two
         * refer to each other.
         */
        public void setVoteitem_id(String voteitem_id) {
            this.voteitem_id = voteitem_id;
        }

        public String getVoteitem_id() {
            return voteitem_id;
        }
    }


}
