/*
 * Each DataBean row is one record of ids, car descriptions as strings, two picture values typed
 * Object, capacity numbers, int flags and paging numbers, listed under an error code; accessors
 * only read and write single fields.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * 车辆列表
 */

public class CarListBean {

    private String errorCode;
    /**
     * Null until setData runs; the setter keeps the caller's list itself.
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
     * Static nested, so rows can be created without a CarListBean.
     */
    public static class DataBean {
        private int ID;
        private int Member_ID;
        private String Car_Brand;
        private String Car_style;
        private String Car_Color;
        private String Car_Number;
        /**
         * Typed Object, so nothing here fixes whether a picture value is a string, a structure or
         * null; check the runtime type before casting.
         */
        private Object Car_pic_travel;
        private Object Car_pic_Drive;
        /**
         * Number_People, weight_Car and volume_Car are primitives and read 0 or 0.0 when never
         * set, which cannot be told apart from a real zero.
         */
        private int Number_People;
        private double weight_Car;
        private double volume_Car;
        /**
         * The bit_ flags are ints, not booleans, so a test must compare against a number; as
         * primitives they read 0 if never set.
         */
        private int bit_Default;
        private int bit_del;
        private int bit_state;
        /**
         * reject_Reason is a String and stays null unless set, independently of bit_state.
         */
        private String reject_Reason;
        private int int_type;
        /**
         * Paging numbers are stored on every row, not on CarListBean, so they are only readable
         * when data has at least one row.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getInt_type() {
            return int_type;
        }

        /**
         * The parameter is named inttype, so the field is written through this.int_type; nothing
         * is converted or range-checked.
         */
        public void setInt_type(int inttype) {
            this.int_type = inttype;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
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

        public Object getCar_pic_travel() {
            return Car_pic_travel;
        }

        public void setCar_pic_travel(Object Car_pic_travel) {
            this.Car_pic_travel = Car_pic_travel;
        }

        public Object getCar_pic_Drive() {
            return Car_pic_Drive;
        }

        public void setCar_pic_Drive(Object Car_pic_Drive) {
            this.Car_pic_Drive = Car_pic_Drive;
        }

        public int getNumber_People() {
            return Number_People;
        }

        public void setNumber_People(int Number_People) {
            this.Number_People = Number_People;
        }

        public double getWeight_Car() {
            return weight_Car;
        }

        /**
         * Any double is accepted, including negatives or NaN; no units or range are enforced here.
         */
        public void setWeight_Car(double weight_Car) {
            this.weight_Car = weight_Car;
        }

        public double getVolume_Car() {
            return volume_Car;
        }

        public void setVolume_Car(double volume_Car) {
            this.volume_Car = volume_Car;
        }

        public int getBit_Default() {
            return bit_Default;
        }

        public void setBit_Default(int bit_Default) {
            this.bit_Default = bit_Default;
        }

        public int getBit_del() {
            return bit_del;
        }

        public void setBit_del(int bit_del) {
            this.bit_del = bit_del;
        }

        public int getBit_state() {
            return bit_state;
        }

        public void setBit_state(int bit_state) {
            this.bit_state = bit_state;
        }

        public String getReject_Reason() {
            return reject_Reason;
        }

        public void setReject_Reason(String reject_Reason) {
            this.reject_Reason = reject_Reason;
        }

        public int getSN() {
            return SN;
        }

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        /**
         * Last setter; no equals or hashCode is defined, so two rows with the same values are
         * unequal unless they are the same object.
         */
        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }




    }
}
