/*
 * Holds one response: a String code and a list of Data entries, each a flat record of 51 private
 * fields with one getter and one setter apiece. Accessors store and return values unchanged; none
 * parses, validates or ties fields together, so Count stays text while pic_count is an int, and
 * the caller does any conversion. Unset fields read as null for strings, 0 for ints, 0.0 for
 * doubles and false for booleans. Data is a non-static inner class, so each entry is created
 * through an enclosing RecruitInfoBean and keeps a reference to it.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class RecruitInfoBean {

    /**
     * A String here, while RegisterBean declares its errorCode as an int, so code handling both
     * cannot compare them the same way.
     */
    private String errorCode;
    /**
     * Null until setData runs; the list passed in is kept as the same reference rather than
     * copied.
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
     * Created with the form outer.new Data(); a Data entry cannot exist without an enclosing
     * RecruitInfoBean.
     */
    public class Data {
        /**
         * A String here, unlike the int ID in ProductModelBean.Data, so numeric use needs
         * Integer.parseInt first, which throws NumberFormatException on an empty or non-numeric
         * value.
         */
        private String ID;
        private String Title;
        private String Channel_one;
        private String Channel_two;
        private String PicUrl;
        private String Vod_ID;
        private String Vod_Resoures;
        /**
         * PicArr and PicArr_Text are independent strings; nothing here splits PicArr or keeps
         * pic_count equal to the number of items it lists.
         */
        private String PicArr;
        private String Name;
        /**
         * Text, unlike the int counters below: "12" stays the string "12" until the caller parses
         * it, and parsing fails on null or an empty string.
         */
        private String Count;
        private String headimgurl;
        private int pic_count;
        /**
         * The int counters start at 0 when never set, so a missing value cannot be told apart from
         * a real zero.
         */
        private int int_hist;
        private int int_Praise;
        private int int_Favorite;
        private int int_Share;
        private int int_Comments;
        private String Lable;
        /**
         * The three boolean flags in Data default to false, and each is read through a
         * get-prefixed getter rather than an is-prefixed one.
         */
        private boolean bit_Top;
        /**
         * pubDate, pubDate_AD_begin and pubDate_AD_last are plain strings; no date parsing or
         * ordering check happens here, so a begin value later than the last value is stored
         * without error.
         */
        private String pubDate;
        private String user_Group_ID;
        private String Member_ID;
        private String JobHighlights;
        private String JobType;
        private String SalaryNature;
        private String WorkCity;
        private String EducationalNature;
        private String PositionNature;
        private String WorkNature;
        private String Account_ID;
        private String url;
        private String introduction;
        private String vodUrl;
        private String PicArr_Text;
        private String Description;
        private String job_business;
        /**
         * IsAttention, IsAttentionMember and IsPraise are ints rather than booleans, so callers
         * decide which values mean set; all three start at 0.
         */
        private int IsAttention;
        private int IsAttentionMember;
        private int IsPraise;
        private int int_type;
        private String eid;
        private String pubDate_AD_begin;
        private String pubDate_AD_last;
        private String Address;
        /**
         * Address_X and Address_Y are independent of the Address text; with no setter call they
         * read as 0.0, which cannot be told apart from a real zero coordinate.
         */
        private double Address_X;
        private double Address_Y;
        private String vote_type;
        /**
         * Costs is a String, so no arithmetic or rounding is done on it in this class.
         */
        private String Costs;
        private boolean bit_create_group;
        private boolean bit_show_pic;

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

        public void setJobHighlights(String JobHighlights) {
            this.JobHighlights = JobHighlights;
        }

        public String getJobHighlights() {
            return JobHighlights;
        }

        public void setJobType(String JobType) {
            this.JobType = JobType;
        }

        public String getJobType() {
            return JobType;
        }

        public void setSalaryNature(String SalaryNature) {
            this.SalaryNature = SalaryNature;
        }

        public String getSalaryNature() {
            return SalaryNature;
        }

        public void setPositionNature(String PositionNature) {
            this.PositionNature = PositionNature;
        }

        public String getPositionNature() {
            return PositionNature;
        }

        public void setWorkCity(String WorkCity) {
            this.WorkCity = WorkCity;
        }

        public String getWorkCity() {
            return WorkCity;
        }

        public void setWorkNature(String WorkNature) {
            this.WorkNature = WorkNature;
        }

        public String getWorkNature() {
            return WorkNature;
        }

        public void setEducationalNature(String EducationalNature) {
            this.EducationalNature = EducationalNature;
        }

        public String getEducationalNature() {
            return EducationalNature;
        }

        /**
         * Stores the text as given, with no trimming or numeric check.
         */
        public void setCount(String Count) {
            this.Count = Count;
        }

        public String getCount() {
            return Count;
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

        /**
         * vodUrl, Vod_ID and Vod_Resoures are separate fields; setting one never updates the
         * others.
         */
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

        /**
         * Declared among the methods, yet it is an ordinary instance field of Data like the rest
         * and stays null until setOtherParameter runs.
         */
        private String otherParameter;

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
         * Returns false until setBit_show_pic(true) has been called on this entry.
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

        public void setPicArr_Text(String PicArr_Text) {
            this.PicArr_Text = PicArr_Text;
        }

        public String getPicArr_Text() {
            return PicArr_Text;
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

        /**
         * Stores the label text unchanged; no splitting into parts happens here.
         */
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

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getJob_business() {
            return job_business;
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

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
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

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        /**
         * Only replaces Address_X; Address and Address_Y keep their current values.
         */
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

        public void setVote_type(String vote_type) {
            this.vote_type = vote_type;
        }

        public String getVote_type() {
            return vote_type;
        }

        public void setCosts(String Costs) {
            this.Costs = Costs;
        }

        public String getCosts() {
            return Costs;
        }

        /**
         * Only stores the flag; the call has no other effect.
         */
        public void setBit_create_group(boolean bit_create_group) {
            this.bit_create_group = bit_create_group;
        }

        /**
         * Returns false until setBit_create_group(true) has been called.
         */
        public boolean getBit_create_group() {
            return bit_create_group;
        }
    }
}
