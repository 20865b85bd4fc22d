/*
 * Holds one response listing history car-pool records: an errorCode string plus a list of DataBean
 * rows, each a flat set of string properties with one getter and one setter per field. Nothing is
 * computed or checked here. Each getter returns its field exactly as last stored, and each setter
 * overwrites it, so a new instance has every field null until something fills it. Nothing ties
 * errorCode to data, so a caller decides from errorCode whether the list means anything, and must
 * handle data being null if it was never set.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class HistoryCarPoolListData {

    /**
     * Kept as text rather than a number, so any check against a code must use equals, not ==,
     * which would compare String references.
     */
    private String errorCode;
    /**
     * Stays null until setData is called, and nothing replaces a null with an empty list, so a
     * loop over getData() needs a null check first.
     */
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be created without an enclosing HistoryCarPoolListData. Every
     * field is a String, including those whose names read as counts, prices or states, so numeric
     * use means parsing at the call site and handling null or non-numeric text there.
     */
    public static class DataBean {

        private String ID;
        private String Member_Trip_Car_ID;
        private String Place_begin;
        /**
         * Place_begin_X is declared here, while its Place_begin_Y partner sits near the end of the
         * field list. Field order has no effect on the accessors, so a caller needing both reads
         * the two getters separately.
         */
        private String Place_begin_X;
        private String Place_End;
        /**
         * Number_People and Number_People_complete are independent strings and nothing here
         * relates them. Any difference between them, for example "4" and "1" parsed and subtracted
         * to give 3, has to be computed by the caller.
         */
        private String Number_People;
        private String Number_People_complete;
        private String pubDate_Begin;
        private String Remarks;
        /**
         * Despite the int_ prefix this is a String, so a state test compares text with equals
         * (called on the literal so a null field yields false) or parses the value first.
         */
        private String int_State;
        private String headimgurl;
        private String sex;
        private String mid;
        private String Name;
        private String f_Score;
        /**
         * This is a string-held value like its twin on the next line. The accessor names keep the
         * underscores and the trailing _11 exactly as the field names spell them.
         */
        private String int_Article_count_cancel_11;
        private String int_Article_count_11;
        private String Car_Brand;
        private String Car_style;
        private String Car_Color;
        private String Car_Number;
        private String Car_Number_People;
        private String pubDate_create;
        private String shareurl;
        private String parent_ID;
        private String int_type;
        private String price;
        private String weight_Car;
        private String volume_Car;
        private String Place_begin_Y;
        private String Place_End_X;
        private String Place_End_Y;
        private String Member_ID;
        private String SN;
        /**
         * RecordCount and PageCount sit on each row rather than on the outer object. Reading them
         * therefore requires at least one element in the list and fails on an empty one unless
         * checked.
         */
        private String RecordCount;
        private String PageCount;
        private String eid;

        /**
         * The accessors for eid and mid come first, out of declaration order. Only the name
         * pairing between accessor and field matters.
         */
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

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMember_Trip_Car_ID() {
            return Member_Trip_Car_ID;
        }

        public void setMember_Trip_Car_ID(String Member_Trip_Car_ID) {
            this.Member_Trip_Car_ID = Member_Trip_Car_ID;
        }

        public String getPlace_begin() {
            return Place_begin;
        }

        public void setPlace_begin(String Place_begin) {
            this.Place_begin = Place_begin;
        }

        public String getPlace_begin_X() {
            return Place_begin_X;
        }

        public void setPlace_begin_X(String Place_begin_X) {
            this.Place_begin_X = Place_begin_X;
        }

        public String getPlace_End() {
            return Place_End;
        }

        public void setPlace_End(String Place_End) {
            this.Place_End = Place_End;
        }

        public String getNumber_People() {
            return Number_People;
        }

        public void setNumber_People(String Number_People) {
            this.Number_People = Number_People;
        }

        public String getNumber_People_complete() {
            return Number_People_complete;
        }

        public void setNumber_People_complete(String Number_People_complete) {
            this.Number_People_complete = Number_People_complete;
        }

        public String getPubDate_Begin() {
            return pubDate_Begin;
        }

        public void setPubDate_Begin(String pubDate_Begin) {
            this.pubDate_Begin = pubDate_Begin;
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

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getF_Score() {
            return f_Score;
        }

        public void setF_Score(String f_Score) {
            this.f_Score = f_Score;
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

        public String getPubDate_create() {
            return pubDate_create;
        }

        public void setPubDate_create(String pubDate_create) {
            this.pubDate_create = pubDate_create;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getParent_ID() {
            return parent_ID;
        }

        public void setParent_ID(String parent_ID) {
            this.parent_ID = parent_ID;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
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

        public void setPlace_End_Y(String Place_End_Y) {
            this.Place_End_Y = Place_End_Y;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }
    }
}
