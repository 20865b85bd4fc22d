/*
 * Holds a response made of an error code string and a list of Data records, with plain getters and
 * setters and no logic of its own. Nothing here validates, copies or converts. Each setter stores
 * the reference it is given, and each getter hands back that same reference, so a caller that
 * edits the returned list edits the bean. Data is an inner, non-static class, so every Data
 * instance is bound to an enclosing GuangGaoBean and cannot exist without one. The error code and
 * the data list are independent fields: setting one never touches the other, and they can be
 * filled in any order.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GuangGaoBean {


    /**
     * Accepts any string, including null. Nothing checks it against the contents of the data list.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Keeps the caller's list as-is: a null or empty list is stored unchanged and later returned
     * by getData, and later changes the caller makes to that list show through here.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Returns null until setData has been called, because the field has no initializer.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * The fields are declared after the accessors that use them. Java resolves fields regardless
     * of their position in the class, so moving these declarations changes nothing.
     */
    private String errorCode;

    private List<Data> data;

    /**
     * Because it is not static, its implicit constructor takes the enclosing GuangGaoBean as a
     * hidden parameter. Code outside the class must write outer.new Data(), and reflective
     * construction through a no-argument constructor finds none. Every field below is a String
     * whatever its name, starts as null, and is stored and returned without parsing, so any
     * number, flag or date reading is left to the caller.
     */
    public class Data {
        private String ID;

        private String int_OrderID;

        private String eid;

        private String mid;

        /**
         * This value is kept as text, so a numeric comparison needs parsing first.
         * Integer.parseInt("3") gives 3, but parseInt(null) or parseInt("") throws
         * NumberFormatException.
         */
        private String int_type;

        /**
         * Url and Url_app are separate fields. Setting one leaves the other null or unchanged, so
         * a caller that wants a fallback has to choose between them itself.
         */
        private String Url;

        private String Url_app;

        private String int_PR;

        /**
         * The begin and last values are raw text with no format check. A plain String.compareTo
         * only follows time order when both use the same fixed-width layout; for example, "2-1"
         * sorts after "10-1" lexically.
         */
        private String pubDate_AD_begin;

        private String pubDate_AD_last;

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
         * Held as text, so testing it means a string comparison. A never-set value is null, so
         * call equals on the constant rather than on this field.
         */
        private String bit_show_pic;

        /**
         * PicArr and pic_count are set independently. Nothing here keeps the count in step with
         * what PicArr holds, and PicArr is never split.
         */
        private String PicArr;

        private String bit_command;

        private String pic_count;

        /**
         * These four counters are strings. Adding to one means parsing, adding, and storing the
         * result back through its setter, because nothing here updates them.
         */
        private String int_hist;

        private String int_Praise;

        private String int_Share;

        private String int_Comments;

        private String Lable;

        /**
         * Like the other flag-style fields, this is stored only as text and is never interpreted
         * in this class.
         */
        private String bit_Top;

        private String pubDate;

        private String headimgurl;

        private String Name;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setInt_OrderID(String int_OrderID) {
            this.int_OrderID = int_OrderID;
        }

        public String getInt_OrderID() {
            return int_OrderID;
        }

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

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_type() {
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

        public void setInt_PR(String int_PR) {
            this.int_PR = int_PR;
        }

        public String getInt_PR() {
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

        public void setBit_show_pic(String bit_show_pic) {
            this.bit_show_pic = bit_show_pic;
        }

        public String getBit_show_pic() {
            return bit_show_pic;
        }

        public void setPicArr(String PicArr) {
            this.PicArr = PicArr;
        }

        public String getPicArr() {
            return PicArr;
        }

        public void setBit_command(String bit_command) {
            this.bit_command = bit_command;
        }

        public String getBit_command() {
            return bit_command;
        }

        public void setPic_count(String pic_count) {
            this.pic_count = pic_count;
        }

        public String getPic_count() {
            return pic_count;
        }

        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getInt_hist() {
            return int_hist;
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

        public void setBit_Top(String bit_Top) {
            this.bit_Top = bit_Top;
        }

        public String getBit_Top() {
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

    }

}
