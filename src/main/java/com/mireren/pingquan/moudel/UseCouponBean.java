/*
 * Holds a response made of an error code and a list of coupon records. Each record has two IDs, a
 * name, validity dates, a picture, instruction and remark text, face and sale amounts, type and
 * state codes, paging values, owner IDs, a full name and a site title. The setters store values
 * without checks, and nothing here relates one field to another.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class UseCouponBean {

    private String errorCode;
    private List<DataBean> data;


    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored list itself, not a copy, and is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id and Coupon_ID are separate ints with their own accessors (getId and getCoupon_ID);
         * setting one leaves the other unchanged.
         */
        private int id;
        private int Coupon_ID;
        private String CouponName;
        /**
         * The validity dates are strings, so checking whether a coupon is current needs the caller
         * to parse them; no comparison happens here.
         */
        private String Valid_begindate;
        private String Valid_enddate;
        private String CouponPic;
        private String CouponInstructions;
        private String CouponRemark;
        /**
         * CouponMoney and CouponSaleMoney are doubles, so decimal amounts are not exact. For
         * example, adding 0.1 and 0.2 gives 0.30000000000000004, so sums may need rounding before
         * display. Nothing here relates the two amounts.
         */
        private double CouponMoney;
        private double CouponSaleMoney;
        /**
         * int_type and int_state are raw codes with no mapping to meanings here. Like every int
         * field, they read 0 when never set.
         */
        private int int_type;
        private int int_state;
        /**
         * SN, RecordCount and PageCount sit on each coupon record, not on UseCouponBean, so a
         * caller reads them from an element of a non-empty list.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;
        private int Member_ID;
        private int Account_ID;
        private int user_Group_ID;
        private String fullname;
        private String site_title;

        public String getSite_title() {
            return site_title;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCoupon_ID() {
            return Coupon_ID;
        }

        public void setCoupon_ID(int Coupon_ID) {
            this.Coupon_ID = Coupon_ID;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }



        public int getInt_type() {
            return int_type;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        /**
         * The parameter differs from the field only in case, so the plain assignment sets the
         * field. The same holds for setAccount_ID.
         */
        public void setMember_ID(int member_ID) {
            Member_ID = member_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(int account_ID) {
            Account_ID = account_ID;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getValid_begindate() {
            return Valid_begindate;
        }

        public void setValid_begindate(String Valid_begindate) {
            this.Valid_begindate = Valid_begindate;
        }

        public String getValid_enddate() {
            return Valid_enddate;
        }

        public void setValid_enddate(String Valid_enddate) {
            this.Valid_enddate = Valid_enddate;
        }

        public String getCouponPic() {
            return CouponPic;
        }

        public void setCouponPic(String CouponPic) {
            this.CouponPic = CouponPic;
        }

        public String getCouponInstructions() {
            return CouponInstructions;
        }

        public void setCouponInstructions(String CouponInstructions) {
            this.CouponInstructions = CouponInstructions;
        }

        public String getCouponRemark() {
            return CouponRemark;
        }

        public void setCouponRemark(String CouponRemark) {
            this.CouponRemark = CouponRemark;
        }

        public double getCouponMoney() {
            return CouponMoney;
        }

        public void setCouponMoney(double CouponMoney) {
            this.CouponMoney = CouponMoney;
        }

        public double getCouponSaleMoney() {
            return CouponSaleMoney;
        }

        public void setCouponSaleMoney(double CouponSaleMoney) {
            this.CouponSaleMoney = CouponSaleMoney;
        }

        public int getInt_state() {
            return int_state;
        }

        public void setInt_state(int int_state) {
            this.int_state = int_state;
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

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
    }
}
