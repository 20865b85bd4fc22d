/*
 * Holds an errorCode and a list of Data records, each mixing int, double and String fields behind
 * plain accessors that store and return values unchanged. Neither class implements Serializable.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class CouponListBean {

    private String errorCode;
    /**
     * Null until setData is called, and getData returns the very list that was set. A never-set
     * result (null) and an empty list therefore reach callers as two different cases.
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
     * A non-static inner class, so every Data references its enclosing CouponListBean, and code
     * outside that class must create one as bean.new Data().
     */
    public class Data {

        /**
         * Int fields such as Coupon_ID, int_type and CouponCount read 0 when unset, so a missing
         * count looks the same as a real count of zero.
         */
        private int Coupon_ID;
        private String CouponName;
        private int int_type;
        private int CouponCount;
        private int Account_ID;
        private int user_Group_ID;
        private String site_title;
        private String fullname;
        /**
         * Valid_begindate and Valid_enddate are Strings that are never parsed here.
         */
        private String Valid_begindate;
        private String Valid_enddate;
        private String CouponPic;
        private String CouponInstructions;
        private String CouponRemark;
        /**
         * Both doubles default to 0.0 and are returned as stored, without rounding.
         */
        private double CouponMoney;
        private double CouponSaleMoney;
        /**
         * SN, RecordCount and PageCount are ints on each item, not on the outer bean. Paging code
         * reads them from an element, for example getData().get(0).getPageCount(), and that call
         * throws IndexOutOfBoundsException when the list is empty.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getFullname() {
            return fullname;
        }

        public void setCoupon_ID(int Coupon_ID) {
            this.Coupon_ID = Coupon_ID;
        }

        public int getCoupon_ID() {
            return Coupon_ID;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setCouponCount(int CouponCount) {
            this.CouponCount = CouponCount;
        }

        public int getCouponCount() {
            return CouponCount;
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

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getSN() {
            return SN;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageCount() {
            return PageCount;
        }

    }
}
