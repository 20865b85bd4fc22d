/*
 * Holds a carpool details response: an error code and a list of DataBean entries carrying the same
 * text fields as CarpoolListBean.Data plus Mobile, but without SN, RecordCount and PageCount. All
 * values are Strings and the class only stores and returns them, so any parsing, trimming or
 * checking falls to the caller. DataBean is a static nested class, so unlike CarpoolListBean.Data
 * it can be created without an enclosing instance. Field names match the keys of the sample
 * response in the class comment.
 */
package com.mireren.pingquan.activity.carpool;

import java.util.List;

/**
 * 拼车详情接收实体类
 */
public class CarpoolinfoBean {

    /**
     * data : [{"ID":"86","Member_ID":"204","eid":"0","Member_Trip_Car_ID":"1","mid":"1","shareurl":"0","int_type":"2","parent_ID":"0","Place_begin":"佛山市","Place_End":"惠州市","pubDate_Begin":"1462271880000","pubDate_create":"1461841894000","Number_People":" 2","Number_People_complete":" 0","price":"0","weight_Car":"20","volume_Car":"","Remarks":"见面了再说","int_State":"100","Mobile":"","headimgurl":"","Name":"昵称","int_Article_count_cancel_11":"0","int_Article_count_11":"0","sex":"0","bit_auth":"0","f_Score":"0","Car_Brand":"","Car_style":"","Car_Color":"","Car_Number":"","Car_Number_People":"","Place_begin_X":"","Place_begin_Y":"","Place_End_X":"","Place_End_Y":""}]
     * errorCode : 0
     */

    private String errorCode;
    /**
     * Details arrive as a list, like the list response, so a reader picks an entry, e.g.
     * getData().get(0), which throws on an empty list and NullPointerException when data was never
     * set.
     */
    private List<DataBean> data;

    /**
     * The code is text, "0" in the sample, and is compared with equals rather than as a number.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it are shared.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One detail entry; every getter returns its field's raw text or null when unset, and no field
     * is derived from another.
     */
    public static class DataBean {
        /**
         * ID : 86
         * Member_ID : 204
         * eid : 0
         * Member_Trip_Car_ID : 1
         * mid : 1
         * shareurl : 0
         * int_type : 2
         * parent_ID : 0
         * Place_begin : 佛山市
         * Place_End : 惠州市
         * pubDate_Begin : 1462271880000
         * pubDate_create : 1461841894000
         * Number_People :  2
         * Number_People_complete :  0
         * price : 0
         * weight_Car : 20
         * volume_Car :
         * Remarks : 见面了再说
         * int_State : 100
         * Mobile :
         * headimgurl :
         * Name : 昵称
         * int_Article_count_cancel_11 : 0
         * int_Article_count_11 : 0
         * sex : 0
         * bit_auth : 0
         * f_Score : 0
         * Car_Brand :
         * Car_style :
         * Car_Color :
         * Car_Number :
         * Car_Number_People :
         * Place_begin_X :
         * Place_begin_Y :
         * Place_End_X :
         * Place_End_Y :
         */

        private String ID;
        /**
         * Ids are kept as text, so "204" in the sample stays the String "204" with no numeric
         * checks.
         */
        private String Member_ID;
        private String eid;
        private String Member_Trip_Car_ID;
        private String mid;
        private String shareurl;
        /**
         * Uses the same text codes as the list entry; CarpoolAdapter reacts only to exact "1" to
         * "4" there.
         */
        private String int_type;
        private String parent_ID;
        private String Place_begin;
        private String Place_End;
        /**
         * Timestamps are kept as text; the sample holds a digit string, and nothing here parses
         * it.
         */
        private String pubDate_Begin;
        private String pubDate_create;
        /**
         * Sample seat counts begin with a space, " 2" and " 0", and Integer.valueOf rejects a
         * space, so a caller parsing them needs to trim first.
         */
        private String Number_People;
        private String Number_People_complete;
        private String price;
        private String weight_Car;
        private String volume_Car;
        private String Remarks;
        private String int_State;
        /**
         * Present only in this bean, not in CarpoolListBean.Data; the sample holds an empty
         * string.
         */
        private String Mobile;
        private String headimgurl;
        private String Name;
        private String int_Article_count_cancel_11;
        private String int_Article_count_11;
        private String sex;
        /**
         * "1" is the value CarpoolAdapter treats as verified in the list entry; compared as text.
         */
        private String bit_auth;
        /**
         * Score text; the sample holds "0", and an empty value would throw if passed to
         * Float.valueOf.
         */
        private String f_Score;
        /**
         * Vehicle fields are empty in the sample, so joining them gives separators with no text
         * between.
         */
        private String Car_Brand;
        private String Car_style;
        private String Car_Color;
        private String Car_Number;
        private String Car_Number_People;
        /**
         * Coordinates are text and empty in the sample; Double.parseDouble("") throws
         * NumberFormatException, so callers check for empty before parsing.
         */
        private String Place_begin_X;
        private String Place_begin_Y;
        private String Place_End_X;
        private String Place_End_Y;

        public String getBit_auth() {
            return bit_auth;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_Trip_Car_ID() {
            return Member_Trip_Car_ID;
        }

        public void setMember_Trip_Car_ID(String Member_Trip_Car_ID) {
            this.Member_Trip_Car_ID = Member_Trip_Car_ID;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getParent_ID() {
            return parent_ID;
        }

        public void setParent_ID(String parent_ID) {
            this.parent_ID = parent_ID;
        }

        public String getPlace_begin() {
            return Place_begin;
        }

        public void setPlace_begin(String Place_begin) {
            this.Place_begin = Place_begin;
        }

        public String getPlace_End() {
            return Place_End;
        }

        public void setPlace_End(String Place_End) {
            this.Place_End = Place_End;
        }

        public String getPubDate_Begin() {
            return pubDate_Begin;
        }

        public void setPubDate_Begin(String pubDate_Begin) {
            this.pubDate_Begin = pubDate_Begin;
        }

        public String getPubDate_create() {
            return pubDate_create;
        }

        public void setPubDate_create(String pubDate_create) {
            this.pubDate_create = pubDate_create;
        }

        public String getNumber_People() {
            return Number_People;
        }

        /**
         * Stores the value as given, leading spaces included; no trimming happens here.
         */
        public void setNumber_People(String Number_People) {
            this.Number_People = Number_People;
        }

        public String getNumber_People_complete() {
            return Number_People_complete;
        }

        public void setNumber_People_complete(String Number_People_complete) {
            this.Number_People_complete = Number_People_complete;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getWeight_Car() {
            return weight_Car;
        }

        public void setWeight_Car(String weight_Car) {
            this.weight_Car = weight_Car;
        }

        public String getVolume_Car() {
            return volume_Car;
        }

        public void setVolume_Car(String volume_Car) {
            this.volume_Car = volume_Car;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getInt_State() {
            return int_State;
        }

        public void setInt_State(String int_State) {
            this.int_State = int_State;
        }

        public String getMobile() {
            return Mobile;
        }

        /**
         * Stores the value with no format check; an empty string is kept as empty.
         */
        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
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

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getInt_Article_count_cancel_11() {
            return int_Article_count_cancel_11;
        }

        public void setInt_Article_count_cancel_11(String int_Article_count_cancel_11) {
            this.int_Article_count_cancel_11 = int_Article_count_cancel_11;
        }

        public String getInt_Article_count_11() {
            return int_Article_count_11;
        }

        public void setInt_Article_count_11(String int_Article_count_11) {
            this.int_Article_count_11 = int_Article_count_11;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getF_Score() {
            return f_Score;
        }

        public void setF_Score(String f_Score) {
            this.f_Score = f_Score;
        }

        public String getCar_Brand() {
            return Car_Brand;
        }

        public void setCar_Brand(String Car_Brand) {
            this.Car_Brand = Car_Brand;
        }

        public String getCar_style() {
            return Car_style;
        }

        public void setCar_style(String Car_style) {
            this.Car_style = Car_style;
        }

        public String getCar_Color() {
            return Car_Color;
        }

        public void setCar_Color(String Car_Color) {
            this.Car_Color = Car_Color;
        }

        public String getCar_Number() {
            return Car_Number;
        }

        public void setCar_Number(String Car_Number) {
            this.Car_Number = Car_Number;
        }

        public String getCar_Number_People() {
            return Car_Number_People;
        }

        public void setCar_Number_People(String Car_Number_People) {
            this.Car_Number_People = Car_Number_People;
        }

        public String getPlace_begin_X() {
            return Place_begin_X;
        }

        public void setPlace_begin_X(String Place_begin_X) {
            this.Place_begin_X = Place_begin_X;
        }

        public String getPlace_begin_Y() {
            return Place_begin_Y;
        }

        public void setPlace_begin_Y(String Place_begin_Y) {
            this.Place_begin_Y = Place_begin_Y;
        }

        public String getPlace_End_X() {
            return Place_End_X;
        }

        public void setPlace_End_X(String Place_End_X) {
            this.Place_End_X = Place_End_X;
        }

        public String getPlace_End_Y() {
            return Place_End_Y;
        }

        /**
         * Like every setter here, it simply replaces the field, so calling it twice keeps only the
         * last value.
         */
        public void setPlace_End_Y(String Place_End_Y) {
            this.Place_End_Y = Place_End_Y;
        }
    }
}
