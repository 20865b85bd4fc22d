/*
 * Maps a content response with Gson: an error code and a list of DataBean entries, each holding
 * one item's text, media, counters, flags, location and ownership fields. Only two fields carry
 * @SerializedName. Under Gson's default naming, the rest are filled by matching their own names,
 * including capital letters and underscores, so renaming a field changes which key it reads. The
 * accessors copy values in and out unchanged. Numbers and booleans default to 0 or false when a
 * key is absent, while strings and the list stay null.
 */
package com.mireren.pingquan.moudel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetArticlInfo {
    /**
     * The annotation fixes the key to errorCode, so this field keeps reading that key even if the
     * Java field is renamed.
     */
    @SerializedName("errorCode")
    private String errorCode;
    /**
     * Left null by Gson when the response has no data key, so callers should check before
     * iterating.
     */
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create instances without an enclosing GetArticlInfo.
     */
    public static class DataBean {

        /**
         * The two bit_ flags are booleans read through is-getters (isBit_show_pic, isBit_Top) and
         * default to false.
         */
        private boolean bit_show_pic;
        /**
         * The ad date fields and pubDate are kept as raw strings; nothing here parses or compares
         * them.
         */
        private String pubDate_AD_begin;
        private String pubDate_AD_last;
        private String PicArr;     //图集
        private String PicUrl;     //封面图
        private String PicArr_Text;  //图集标题
        private String Title;
        private String otherParameter;

        /**
         * Account_ID and Member_ID are Strings here, whereas GetAccountsPageInitBean holds
         * Account_ID as an int.
         */
        private String Account_ID;
        /**
         * The int_ counters each default to 0; only their setters change them.
         */
        private int int_hist;
        private int int_Praise;
        private int int_Favorite;
        private int int_Share;
        private int int_Comments;
        private String url;
        private String Lable; //标签
        private boolean bit_Top;
        private int pic_count;  //图集数量
        private String Member_ID;
        private int int_type;
        /**
         * IsPraise, IsAttention and IsAttentionMember are ints rather than booleans, so callers
         * compare them with numbers, and an absent value reads as 0.
         */
        private int IsPraise;
        private int IsAttention;
        private int IsAttentionMember;
        private String user_Group_ID;
        private String eid;
        private String pubDate;
        private String Vod_ID;
        private String Vod_Resoures;
        /**
         * Pinned by annotation like errorCode. ID is a String here, as in the two channel-list
         * beans, while GetAccountsPageInitBean and GetCountryAccount3EMcatalogBean use int IDs.
         */
        @SerializedName("ID")
        private String ID;
        private String Name;
        private String headimgurl;
        private String Channel_one;
        private String Channel_two;
        private String introduction;  //副标题
        private String Description;  //说明
        private String Address;
        /**
         * Address_X and Address_Y are doubles defaulting to 0.0, so a missing location cannot be
         * told apart from the point (0.0, 0.0).
         */
        private double Address_X;
        private double Address_Y;
        /**
         * Costs is text, unlike the int CostPerPerson in GetAccountsPageInitBean.AccountsData.
         */
        private String Costs;
        private String vodUrl;   //视频地址
        private int vote_type;


        /**
         * Gson fills the fields directly by reflection, so these accessors serve the app's own
         * code. They follow the field spelling, e.g. getInt_hist for int_hist.
         */
        public int getInt_hist() {
            return int_hist;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public String getPubDate_AD_begin() {
            return pubDate_AD_begin;
        }

        public void setPubDate_AD_begin(String pubDate_AD_begin) {
            this.pubDate_AD_begin = pubDate_AD_begin;
        }

        public String getPubDate_AD_last() {
            return pubDate_AD_last;
        }

        public void setPubDate_AD_last(String pubDate_AD_last) {
            this.pubDate_AD_last = pubDate_AD_last;
        }

        public String getCosts() {
            return Costs;
        }

        public void setCosts(String costs) {
            Costs = costs;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(String account_ID) {
            this.Account_ID = account_ID;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String member_ID) {
            this.Member_ID = member_ID;
        }

        public String getChannel_one() {
            return Channel_one;
        }

        public void setChannel_one(String channel_one) {
            this.Channel_one = channel_one;
        }

        public String getChannel_two() {
            return Channel_two;
        }

        public void setChannel_two(String channel_two) {
            this.Channel_two = channel_two;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }

        public String getVodUrl() {
            return vodUrl;
        }

        public void setVodUrl(String vodUrl) {
            this.vodUrl = vodUrl;
        }

        public String getVod_ID() {
            return Vod_ID;
        }

        public void setVod_ID(String vod_ID) {
            this.Vod_ID = vod_ID;
        }

        public String getVod_Resoures() {
            return Vod_Resoures;
        }

        public void setVod_Resoures(String vod_Resoures) {
            this.Vod_Resoures = vod_Resoures;
        }

        public String getOtherParameter() {
            return otherParameter;
        }

        public void setOtherParameter(String otherParameter) {
            this.otherParameter = otherParameter;
        }

        public boolean isBit_show_pic() {
            return bit_show_pic;
        }

        public void setBit_show_pic(boolean bit_show_pic) {
            this.bit_show_pic = bit_show_pic;
        }

        public String getPicArr() {
            return PicArr;
        }

        public void setPicArr(String picArr) {
            PicArr = picArr;
        }

        public String getPicArr_Text() {
            return PicArr_Text;
        }

        public void setPicArr_Text(String picArr_Text) {
            PicArr_Text = picArr_Text;
        }

        public int getPic_count() {
            return pic_count;
        }

        public void setPic_count(int pic_count) {
            this.pic_count = pic_count;
        }

        public int getInt_Praise() {
            return int_Praise;
        }

        public void setInt_Praise(int int_Praise) {
            this.int_Praise = int_Praise;
        }

        public int getInt_Favorite() {
            return int_Favorite;
        }

        public void setInt_Favorite(int int_Favorite) {
            this.int_Favorite = int_Favorite;
        }

        public int getInt_Share() {
            return int_Share;
        }

        public void setInt_Share(int int_Share) {
            this.int_Share = int_Share;
        }

        public int getInt_Comments() {
            return int_Comments;
        }

        public void setInt_Comments(int int_Comments) {
            this.int_Comments = int_Comments;
        }

        public String getLable() {
            return Lable;
        }

        public void setLable(String lable) {
            Lable = lable;
        }

        public boolean isBit_Top() {
            return bit_Top;
        }

        public void setBit_Top(boolean bit_Top) {
            this.bit_Top = bit_Top;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(int isAttention) {
            IsAttention = isAttention;
        }

        public int getIsPraise() {
            return IsPraise;
        }

        public void setIsPraise(int IsPraise) {
            this.IsPraise = IsPraise;
        }

        public int getIsAttentionMember() {
            return IsAttentionMember;
        }

        public void setIsAttentionMember(int isAttentionMember) {
            IsAttentionMember = isAttentionMember;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }


        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public double getAddress_X() {
            return Address_X;
        }

        public void setAddress_X(double address_X) {
            Address_X = address_X;
        }

        public double getAddress_Y() {
            return Address_Y;
        }

        public void setAddress_Y(double address_Y) {
            Address_Y = address_Y;
        }

        public int getVote_type() {
            return vote_type;
        }

        public void setVote_type(int vote_type) {
            this.vote_type = vote_type;
        }
    }
}
