/*
 * Holds a carpool list response: an error code and a list of Data entries, each with route, start
 * and creation times, seat and cargo figures, the poster's profile and vehicle fields. Every
 * value, counts, scores, coordinates and timestamps included, is kept as a String, so readers such
 * as CarpoolAdapter parse numbers themselves and compare codes as text. Data is an inner,
 * non-static class, so creating one needs an enclosing CarpoolListBean instance. Field names match
 * the keys of the sample response in the class comment, and the methods only store and return
 * values without any checks.
 */
package com.mireren.pingquan.activity.carpool;

import java.util.List;

/**
 * 拼车列表实体类
 */
public class CarpoolListBean {


    /**
     * data : [{"ID":"86","Member_ID":"204","eid":"0","Member_Trip_Car_ID":"1","mid":"1","shareurl":"0","int_type":"2","parent_ID":"0","Place_begin":"佛山市","Place_End":"惠州市","pubDate_Begin":"1462271880000","pubDate_create":"1461841894000","Number_People":" 2","Number_People_complete":" 0","price":"0","weight_Car":"20","volume_Car":"","Remarks":"见面了再说","int_State":"100","headimgurl":"","Name":"昵称","int_Article_count_cancel_11":"0","int_Article_count_11":"0","sex":"0","bit_auth":"0","f_Score":"0","Car_Brand":"金杯","Car_style":"2厢货","Car_Color":"红色","Car_Number":"粤B00000","Car_Number_People":"","Place_begin_X":"23.030705547332766","Place_begin_Y":"113.1241142749786","Place_End_X":"23.110009956359866","Place_End_Y":"114.41689848899843","SN":"1","RecordCount":"3","PageCount":"1"}]
     * errorCode : 0
     */
    private String errorCode;
    /**
     * Null until setData is called; typed as List, while CarpoolAdapter's constructor takes an
     * ArrayList of Data.
     */
    private List<Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * The code is text, e.g. "0" in the sample, so callers compare it with equals rather than as a
     * number.
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of the
     * same reference.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * One list entry; each getter returns the raw text of its field, or null when the field was
     * never set.
     */
    public class Data {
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
         * headimgurl :
         * Name : 昵称
         * int_Article_count_cancel_11 : 0
         * int_Article_count_11 : 0
         * sex : 0
         * bit_auth : 0
         * f_Score : 0
         * Car_Brand : 金杯
         * Car_style : 2厢货
         * Car_Color : 红色
         * Car_Number : 粤B00000
         * Car_Number_People :
         * Place_begin_X : 23.030705547332766
         * Place_begin_Y : 113.1241142749786
         * Place_End_X : 23.110009956359866
         * Place_End_Y : 114.41689848899843
         * SN : 1
         * RecordCount : 3
         * PageCount : 1
         */
        private String ID;
        /**
         * Read when a row's avatar or name is tapped and passed to PersonalDetailsActivity as the
         * "memberid" extra.
         */
        private String Member_ID;
        private String Member_Trip_Car_ID;
        private String mid;
        private String eid;
        private String shareurl;
        /**
         * CarpoolAdapter selects a row variant by exact text "1" to "4"; any other value selects
         * none.
         */
        private String int_type;
        private String parent_ID;
        private String Place_begin;
        private String Place_End;
        /**
         * The adapter replaces each '-' with '/' before formatting it, and skips formatting when
         * it is empty; the sample holds a digit string.
         */
        private String pubDate_Begin;
        private String pubDate_create;
        /**
         * For type "1" the adapter shows this text directly; for type "2" it parses it with
         * Integer.valueOf after an empty value is replaced by "0".
         */
        private String Number_People;
        /**
         * Subtracted from Number_People to give free seats, e.g. "3" total and "1" taken show 2.
         */
        private String Number_People_complete;
        private String price;
        /**
         * Shown in the heavy views for types "3" and "4" only.
         */
        private String weight_Car;
        private String volume_Car;
        private String Remarks;
        private String int_State;
        /**
         * Passed to GlideUtils.loadHead for the avatar; the sample holds an empty string.
         */
        private String headimgurl;
        private String Name;
        /**
         * Shown as-is with int_Article_count_11 in the row's order summary; neither is parsed.
         */
        private String int_Article_count_cancel_11;
        private String int_Article_count_11;
        /**
         * "1" and "2" select the gender icons; other values, such as the sample's "0", hide it.
         */
        private String sex;
        /**
         * Only "1" makes the adapter show the VIP badge.
         */
        private String bit_auth;
        /**
         * Empty means no rating; otherwise the adapter parses it with Float.valueOf, so
         * non-numeric text throws there.
         */
        private String f_Score;
        /**
         * Brand, style and colour are joined into one line by the adapter for types "2" and "4".
         */
        private String Car_Brand;
        private String Car_style;
        private String Car_Color;
        private String Car_Number;
        private String Car_Number_People;
        /**
         * Coordinates are stored as text; nothing here parses or range-checks them.
         */
        private String Place_begin_X;
        private String Place_begin_Y;
        private String Place_End_X;
        private String Place_End_Y;
        /**
         * SN, RecordCount and PageCount sit on each entry rather than on CarpoolListBean, so
         * reading them needs an entry, e.g. getData().get(0), which throws on an empty list.
         */
        private String SN;
        private String RecordCount;
        private String PageCount;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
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

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_Trip_Car_ID(String Member_Trip_Car_ID) {
            this.Member_Trip_Car_ID = Member_Trip_Car_ID;
        }

        public String getMember_Trip_Car_ID() {
            return Member_Trip_Car_ID;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setParent_ID(String parent_ID) {
            this.parent_ID = parent_ID;
        }

        public String getParent_ID() {
            return parent_ID;
        }

        /**
         * The parameter differs from the field only in case, so the assignment needs no this
         * qualifier.
         */
        public void setPlace_begin(String place_begin) {
            Place_begin = place_begin;
        }

        public String getPlace_begin() {
            return Place_begin;
        }

        public void setPlace_End(String place_End) {
            Place_End = place_End;
        }

        public String getPlace_End() {
            return Place_End;
        }

        public void setPubDate_Begin(String pubDate_Begin) {
            this.pubDate_Begin = pubDate_Begin;
        }

        public String getPubDate_Begin() {
            return pubDate_Begin;
        }

        public void setPubDate_create(String pubDate_create) {
            this.pubDate_create = pubDate_create;
        }

        public String getPubDate_create() {
            return pubDate_create;
        }

        /**
         * Also called by CarpoolAdapter to replace an empty value with "0", so binding a row can
         * change the entry.
         */
        public void setNumber_People(String Number_People) {
            this.Number_People = Number_People;
        }

        public String getNumber_People() {
            return Number_People;
        }

        /**
         * CarpoolAdapter calls this with "0" when the value is empty, before parsing both seat
         * counts.
         */
        public void setNumber_People_complete(String Number_People_complete) {
            this.Number_People_complete = Number_People_complete;
        }

        public String getNumber_People_complete() {
            return Number_People_complete;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setWeight_Car(String weight_Car) {
            this.weight_Car = weight_Car;
        }

        public String getWeight_Car() {
            return weight_Car;
        }

        public void setVolume_Car(String volume_Car) {
            this.volume_Car = volume_Car;
        }

        public String getVolume_Car() {
            return volume_Car;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setInt_State(String int_State) {
            this.int_State = int_State;
        }

        public String getInt_State() {
            return int_State;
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

        public void setInt_Article_count_cancel_11(String int_Article_count_cancel_11) {
            this.int_Article_count_cancel_11 = int_Article_count_cancel_11;
        }

        public String getInt_Article_count_cancel_11() {
            return int_Article_count_cancel_11;
        }

        public void setInt_Article_count_11(String int_Article_count_11) {
            this.int_Article_count_11 = int_Article_count_11;
        }

        public String getInt_Article_count_11() {
            return int_Article_count_11;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex() {
            return sex;
        }

        public void setF_Score(String f_Score) {
            this.f_Score = f_Score;
        }

        /**
         * Returns the raw text; the adapter tests it against "" before parsing.
         */
        public String getF_Score() {
            return f_Score;
        }

        public void setCar_Brand(String Car_Brand) {
            this.Car_Brand = Car_Brand;
        }

        public String getCar_Brand() {
            return Car_Brand;
        }

        public void setCar_style(String Car_style) {
            this.Car_style = Car_style;
        }

        public String getCar_style() {
            return Car_style;
        }

        public void setCar_Color(String Car_Color) {
            this.Car_Color = Car_Color;
        }

        public String getCar_Color() {
            return Car_Color;
        }

        public void setCar_Number(String Car_Number) {
            this.Car_Number = Car_Number;
        }

        public String getCar_Number() {
            return Car_Number;
        }

        public void setCar_Number_People(String Car_Number_People) {
            this.Car_Number_People = Car_Number_People;
        }

        public String getCar_Number_People() {
            return Car_Number_People;
        }

        public void setPlace_begin_X(String Place_begin_X) {
            this.Place_begin_X = Place_begin_X;
        }

        public String getPlace_begin_X() {
            return Place_begin_X;
        }

        public void setPlace_begin_Y(String Place_begin_Y) {
            this.Place_begin_Y = Place_begin_Y;
        }

        public String getPlace_begin_Y() {
            return Place_begin_Y;
        }

        public void setPlace_End_X(String Place_End_X) {
            this.Place_End_X = Place_End_X;
        }

        public String getPlace_End_X() {
            return Place_End_X;
        }

        public void setPlace_End_Y(String Place_End_Y) {
            this.Place_End_Y = Place_End_Y;
        }

        public String getPlace_End_Y() {
            return Place_End_Y;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        /**
         * Returns the entry's own SN text; no ordering between entries is enforced here.
         */
        public String getSN() {
            return SN;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        /**
         * RecordCount is text, e.g. "3" in the sample; callers parse it if they need a number.
         */
        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        /**
         * PageCount is likewise text and repeated on every entry of the sample list.
         */
        public String getPageCount() {
            return PageCount;
        }
    }
}
