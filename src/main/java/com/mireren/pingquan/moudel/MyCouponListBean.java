/*
 * Holds one coupon-list response: an errorCode string and a list of Data entries, each describing
 * a coupon with its name, amounts, validity dates, member, account and group ids, state and paging
 * numbers. Both levels are plain mutable holders with no logic. Setters store values as given and
 * getters return them unchanged. Data is a non-static inner class.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class MyCouponListBean {

    /**
     * Stays null until setErrorCode is called; nothing in this class checks it, so any meaning
     * given to its values lives with the caller.
     */
    private String errorCode;
    private List<Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Stores the caller's own list reference with no copy, so later changes to that list show
     * through getData; passing null makes getData return null again.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Because it is not static, code outside MyCouponListBean creates an entry as outer.new
     * Data(), and no entry can exist without an enclosing instance.
     */
    public class Data {
        /**
         * Starts false for every new entry. It is the only boolean in Data, and the only accessor
         * here named with is rather than get.
         */
        private boolean flagFlip = false;//是否展开所需要优惠内容的标志
        private int Coupon_ID;
        private String CouponName;
        private int int_type;
        private int Member_ID;
        private int Account_ID;
        private int user_Group_ID;
        /**
         * Valid_begindate and Valid_enddate are kept as raw strings; nothing here parses or
         * compares them, so any check on date order must parse them first.
         */
        private String Valid_begindate;
        private String Valid_enddate;
        private String CouponPic;
        private String CouponInstructions;
        private String CouponRemark;
        /**
         * CouponMoney and CouponSaleMoney are doubles, so amounts are binary fractions: 0.1 + 0.2
         * gives 0.30000000000000004, and text shown to a user has to be rounded to a fixed number
         * of decimals.
         */
        private double CouponMoney;
        private double CouponSaleMoney;
        private int int_state;
        /**
         * SN, RecordCount and PageCount sit on each entry rather than on the outer bean, so
         * reading them means taking an element, for example getData().get(0), which throws on a
         * null or empty list.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;
        private int id;
        private String fullname;
        private String site_title;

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

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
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

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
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

        public void setInt_state(int int_state) {
            this.int_state = int_state;
        }

        public int getInt_state() {
            return int_state;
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

        public boolean isFlagFlip() {
            return flagFlip;
        }

        public void setFlagFlip(boolean flagFlip) {
            this.flagFlip = flagFlip;
        }
    }
}
