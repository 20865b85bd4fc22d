/*
 * Models a list response the same way as TongXingBean: an error code string and a list of Data
 * rows, each row field a String with its own setter and getter and no validation. Its Data carries
 * the same fields plus the three Member_Trip_Invite fields and PageCount, RecordCount and SN.
 * Because those paging fields live on each row rather than on the outer bean, reading them means
 * taking an element from getData, and a null or empty list yields none.
 */
package com.mireren.pingquan.activity.carpool;

import java.util.List;

/**
 * Package-private, visible only to classes in the carpool package.
 */
class TripListBean {


    /**
     * Null until setErrorCode runs; compare it with equals, since it is a String and not a number.
     */
    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * The list reference passed to setData is stored and returned as is, so the bean and the
     * caller share one list; it stays null until set.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * An inner, not static nested, class: rows are created as outer.new Data(), and reflective
     * construction must supply the enclosing TripListBean instance.
     */
    public class Data {
        /**
         * Every field starts as null and holds text, including counts, price and the X/Y values,
         * so numeric use needs a parse with checks for null and malformed input.
         */
        private String ID;
        private String eid;
        private String mid;
        private String shareurl;
        private String Member_ID;
        private String Member_Trip_Car_ID;
        private String int_type;
        private String parent_ID;
        private String Place_begin;
        private String Place_End;
        private String pubDate_Begin;
        private String pubDate_create;
        /**
         * Both people counts are strings: "10".compareTo("3") is negative even though 10 is
         * larger, so parse them with Integer.parseInt before ordering or subtracting.
         */
        private String Number_People;
        private String Number_People_complete;
        private String price;
        private String weight_Car;
        private String volume_Car;
        private String Remarks;
        private String int_State;
        private String headimgurl;
        private String Name;
        private String int_Article_count_cancel_11;
        private String int_Article_count_11;
        private String sex;
        private String bit_auth;
        private String f_Score;
        private String Car_Brand;

        //邀请中获取到的车主手机号码
        private String Mobile;
        private String Car_style;
        private String Car_Color;
        private String Car_Number;
        private String Car_Number_People;

        //详情用到的出发地和目的地经纬度
        private String Place_begin_X;
        /**
         * All four X/Y values are kept as strings; Double.parseDouble throws NullPointerException
         * on null and NumberFormatException on empty or non-numeric text, so check before
         * converting.
         */
        private String Place_begin_Y;
        private String Place_End_X;
        private String Place_End_Y;

        //邀请中客人用到的
        private String Member_Trip_Invite_ID;
        /**
         * These two invite values are text like everything else, so checks against them compare
         * strings with equals rather than numbers.
         */
        private String Member_Trip_Invite_bit_del;
        private String Member_Trip_Invite_int_state;

        /**
         * Stored per row rather than on TripListBean, so they are read from an element:
         * getData().get(0) throws IndexOutOfBoundsException on an empty list and
         * NullPointerException when data is still null.
         */
        private String PageCount;
        private String RecordCount;
        private String SN;

        /**
         * The invite accessors come first and the paging ones last; accessor order here does not
         * match field order, so search by name when editing.
         */
        public void setMember_Trip_Invite_ID(String Member_Trip_Invite_ID) {
            this.Member_Trip_Invite_ID = Member_Trip_Invite_ID;
        }

        public String getMember_Trip_Invite_ID() {
            return Member_Trip_Invite_ID;
        }

        public void setMember_Trip_Invite_bit_del(String Member_Trip_Invite_bit_del) {
            this.Member_Trip_Invite_bit_del = Member_Trip_Invite_bit_del;
        }

        public String getMember_Trip_Invite_bit_del() {
            return Member_Trip_Invite_bit_del;
        }

        public void setMember_Trip_Invite_int_state(String Member_Trip_Invite_int_state) {
            this.Member_Trip_Invite_int_state = Member_Trip_Invite_int_state;
        }

        public String getMember_Trip_Invite_int_state() {
            return Member_Trip_Invite_int_state;
        }

        /**
         * Unlike most pairs here the getter comes first, and the setter assigns without this.
         * because the parameter mobile differs in case from the field Mobile; renaming the
         * parameter to Mobile would make the line assign the parameter to itself and drop the
         * value.
         */
        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        /**
         * Each setter stores its argument unchanged, with no trimming, null check or format check,
         * and each getter returns the stored value.
         */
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

        public void setPlace_begin(String Place_begin) {
            this.Place_begin = Place_begin;
        }

        public String getPlace_begin() {
            return Place_begin;
        }

        public void setPlace_End(String Place_End) {
            this.Place_End = Place_End;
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

        public void setNumber_People(String Number_People) {
            this.Number_People = Number_People;
        }

        public String getNumber_People() {
            return Number_People;
        }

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

        public String getPlace_begin_X() {
            return Place_begin_X;
        }

        /**
         * As with setMobile, the bare assignment works only because the parameter starts
         * lowercase; a parameter named Place_begin_X would shadow the field and the value would be
         * lost. The same holds for the other three X/Y setters.
         */
        public void setPlace_begin_X(String place_begin_X) {
            Place_begin_X = place_begin_X;
        }

        public String getPlace_begin_Y() {
            return Place_begin_Y;
        }

        public void setPlace_begin_Y(String place_begin_Y) {
            Place_begin_Y = place_begin_Y;
        }

        public String getPlace_End_X() {
            return Place_End_X;
        }

        public void setPlace_End_X(String place_End_X) {
            Place_End_X = place_End_X;
        }

        public String getPlace_End_Y() {
            return Place_End_Y;
        }

        public void setPlace_End_Y(String place_End_Y) {
            Place_End_Y = place_End_Y;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        /**
         * SN, like the paging fields, is a per-row string with no conversion.
         */
        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        /**
         * PageCount is text, so a page check needs a parse first, e.g. Integer.parseInt("3") gives
         * 3 to compare with the current page number; a null or empty value makes parseInt throw
         * NumberFormatException.
         */
        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        public String getPageCount() {
            return PageCount;
        }


    }
}
