/*
 * Holds an error code and a list of coupon records. Each record is a Data object with numeric ids,
 * counts and amounts alongside text fields for names, dates and pictures. Unlike the all-String
 * beans beside it, Data uses int and double fields, so a value never set reads as 0 or 0.0 rather
 * than null. Accessors only assign and return; nothing checks or derives any value.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ShopCouponBean {

    private String errorCode;
    /**
     * Null until setData runs; getData hands back this same list, not a copy.
     */
    private List<Data> data;

    /**
     * Declared without static, so each Data belongs to an enclosing ShopCouponBean and must be
     * created as outer.new Data(). Writing new ShopCouponBean.Data() without an enclosing instance
     * does not compile.
     */
    public class Data {

        /**
         * Primitive ints cannot be null, so a missing id and an id of 0 look the same to callers.
         */
        private int Coupon_ID;
        private int Account_ID;
        private int user_Group_ID;
        private int int_type;
        private String CouponName;
        /**
         * Validity dates are kept as text. No parsing or comparison happens here, so an end date
         * earlier than the begin date is accepted as is.
         */
        private String Valid_begindate;
        private String Valid_enddate;
        private String CouponPic;
        private String CouponInstructions;
        private String CouponRemark;
        /**
         * Amounts are doubles, so a decimal such as 0.1 is stored as the nearest binary value.
         * Adding several amounts can produce small rounding differences when the result is
         * printed.
         */
        private double CouponMoney;
        private double CouponSaleMoney;
        /**
         * bit_state and int_orderID are ints with no range check, so any int, including a negative
         * one, is stored.
         */
        private int bit_state;
        private int int_orderID;
        /**
         * The three counts are independent. Nothing here keeps CouponGetCount or CouponUsedCount
         * at or below CouponCount, so values of 10, 12 and 3 would all be stored as given.
         */
        private int CouponCount;
        private int CouponGetCount;
        private int CouponUsedCount;

        public void setCoupon_ID(int Coupon_ID) {
            this.Coupon_ID = Coupon_ID;
        }

        public int getCoupon_ID() {
            return Coupon_ID;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setValid_begindate(String Valid_begindate) {
            this.Valid_begindate = Valid_begindate;
        }

        public String getValid_begindate() {
            return Valid_begindate;
        }

        public void setValid_enddate(String Valid_enddate) {
            this.Valid_enddate = Valid_enddate;
        }

        public String getValid_enddate() {
            return Valid_enddate;
        }

        public void setCouponPic(String CouponPic) {
            this.CouponPic = CouponPic;
        }

        public String getCouponPic() {
            return CouponPic;
        }

        public void setCouponInstructions(String CouponInstructions) {
            this.CouponInstructions = CouponInstructions;
        }

        public String getCouponInstructions() {
            return CouponInstructions;
        }

        public void setCouponRemark(String CouponRemark) {
            this.CouponRemark = CouponRemark;
        }

        public String getCouponRemark() {
            return CouponRemark;
        }

        public void setCouponMoney(double CouponMoney) {
            this.CouponMoney = CouponMoney;
        }

        public double getCouponMoney() {
            return CouponMoney;
        }

        public void setCouponSaleMoney(double CouponSaleMoney) {
            this.CouponSaleMoney = CouponSaleMoney;
        }

        public double getCouponSaleMoney() {
            return CouponSaleMoney;
        }

        public void setBit_state(int bit_state) {
            this.bit_state = bit_state;
        }

        public int getBit_state() {
            return bit_state;
        }

        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }

        public int getInt_orderID() {
            return int_orderID;
        }

        public void setCouponCount(int CouponCount) {
            this.CouponCount = CouponCount;
        }

        public int getCouponCount() {
            return CouponCount;
        }

        public void setCouponGetCount(int CouponGetCount) {
            this.CouponGetCount = CouponGetCount;
        }

        public int getCouponGetCount() {
            return CouponGetCount;
        }

        public void setCouponUsedCount(int CouponUsedCount) {
            this.CouponUsedCount = CouponUsedCount;
        }

        public int getCouponUsedCount() {
            return CouponUsedCount;
        }
    }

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

}
