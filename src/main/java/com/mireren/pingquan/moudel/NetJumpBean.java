/*
 * Holds one response whose data is a list of DataBean items. Each item carries id strings,
 * channel, title, picture and video fields, two display flags, five int counters and three
 * int-coded Is fields. Unlike the coupon and integral beans, DataBean is a static nested class.
 * Every member is a simple holder: setters store exactly what they receive and getters return it,
 * with no checks or derived values.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class NetJumpBean {

    private String errorCode;
    /**
     * Null until setData is called; the stored list is the caller's own object, not a copy.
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
     * Can be built on its own as new NetJumpBean.DataBean(), and an item holds no hidden reference
     * to the wrapper that listed it.
     */
    public static class DataBean {
        /**
         * The id fields here (ID, Account_ID, user_Group_ID, Member_ID, Vod_ID) are Strings, while
         * the coupon and integral entries use int. Comparing ids across beans therefore needs
         * Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException on
         * non-numeric text.
         */
        private String ID;
        private String Description;
        private String Account_ID;
        private String user_Group_ID;
        private String Member_ID;
        private String Channel_one;
        private String Channel_two;
        private String Title;
        private String PicUrl;
        private String Lable;
        private String Vod_ID;
        private String Vod_Resoures;
        private String vodUrl;
        private boolean bit_Top;
        private String pubDate;
        private String headimgurl;
        private String Name;
        private String url;
        private String introduction;
        /**
         * pic_count and PicArr are stored independently; nothing here keeps the count in step with
         * what PicArr contains.
         */
        private int pic_count;
        private String PicArr;
        /**
         * bit_show_pic and bit_Top read false when never set, and their getters use the is prefix.
         */
        private boolean bit_show_pic;
        private String otherParameter;
        private String eid;

        /**
         * These counters are ints that default to 0, and no method here changes them. A local
         * update goes through the setter, e.g. setInt_Praise(getInt_Praise() + 1) turns 4 into 5.
         */
        private int int_hist;
        private int int_Praise;
        private int int_Favorite;
        private int int_Share;
        private int int_Comments;

        /**
         * IsAttention, IsPraise and IsAttentionMember are ints, not booleans. They default to 0
         * and accept any int the setter is given; nothing here limits them to 0 and 1.
         */
        private int IsAttention;
        private int IsPraise;
        private int IsAttentionMember;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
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

        public void setAccount_ID(String Account_ID) {
            this.Account_ID = Account_ID;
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

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getChannel_one() {
            return Channel_one;
        }

        public void setChannel_one(String Channel_one) {
            this.Channel_one = Channel_one;
        }

        public String getChannel_two() {
            return Channel_two;
        }

        public void setChannel_two(String Channel_two) {
            this.Channel_two = Channel_two;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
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

        public void setVod_ID(String Vod_ID) {
            this.Vod_ID = Vod_ID;
        }

        public String getVod_Resoures() {
            return Vod_Resoures;
        }

        public void setVod_Resoures(String Vod_Resoures) {
            this.Vod_Resoures = Vod_Resoures;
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

        /**
         * The parameter is lower-case picArr while the field is PicArr; this.PicArr makes the
         * target explicit.
         */
        public void setPicArr(String picArr) {
            this.PicArr = picArr;
        }

        public int getPic_count() {
            return pic_count;
        }

        public void setPic_count(int pic_count) {
            this.pic_count = pic_count;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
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

        public void setLable(String Lable) {
            this.Lable = Lable;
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

        /**
         * The parameter name and the field Name differ only in case; Java treats them as separate
         * identifiers, so the assignment reaches the field.
         */
        public void setName(String name) {
            this.Name = name;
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

        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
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

        public void setIsAttentionMember(int IsAttentionMember) {
            this.IsAttentionMember = IsAttentionMember;
        }
    }
}
