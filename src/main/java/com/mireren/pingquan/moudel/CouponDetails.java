/*
 * Holds a single Data record, not a list, together with an errorCode and a message string. Data
 * bundles int, double and String fields behind plain getters and setters. Neither class implements
 * Serializable, and nothing here checks or converts values.
 */
package com.mireren.pingquan.moudel;

public class CouponDetails {

    /**
     * A single object that stays null until setData is called, so callers chaining
     * getData().getX() need a null check first.
     */
    private Data data;
    private String errorCode;
    private String message;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A non-static inner class, so each Data keeps a hidden reference to its CouponDetails and
     * must be created through an outer instance as details.new Data(). A static context cannot use
     * new Data() on its own.
     */
    public class Data {

        /**
         * id, int_type, Member_ID, Member_ID_parent, Account_ID, user_Group_ID, int_state and
         * Coupon_ID are primitives. They read 0 when unset and cannot be told apart from a stored
         * 0.
         */
        private int id;
        private int int_type;
        /**
         * SN and SNCode are Strings here, returned as set.
         */
        private String SN;
        private String SNCode;
        private int Member_ID;
        private int Member_ID_parent;
        private int Account_ID;
        private int user_Group_ID;
        /**
         * Valid_begindate, Valid_enddate, pubdate and Usepudate are held as unparsed Strings. This
         * class never compares or formats them, so any date handling falls to the caller.
         */
        private String Valid_begindate;
        private String Valid_enddate;
        private String CouponPic;
        private String CouponInstructions;
        private String CouponRemark;
        /**
         * CouponMoney and CouponSaleMoney are doubles that read 0.0 when unset. They are returned
         * exactly as stored, with no rounding.
         */
        private double CouponMoney;
        private double CouponSaleMoney;
        private int int_state;
        private String pubdate;
        private String Usepudate;
        private String UseType;
        private String NickName;
        private String Mobile;
        private String headimgurl;
        /**
         * Coupon_ID is a separate int from id. Both default to 0 and each has its own accessor
         * pair.
         */
        private int Coupon_ID;
        private String CouponName;
        public void setCoupon_ID(int Coupon_ID){
            this.Coupon_ID = Coupon_ID;
        }
        public int getCoupon_ID(){
            return this.Coupon_ID;
        }
        public void setCouponName(String CouponName){
            this.CouponName = CouponName;
        }
        public String getCouponName(){
            return this.CouponName;
        }


        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setSNCode(String SNCode) {
            this.SNCode = SNCode;
        }

        public String getSNCode() {
            return SNCode;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID_parent(int Member_ID_parent) {
            this.Member_ID_parent = Member_ID_parent;
        }

        public int getMember_ID_parent() {
            return Member_ID_parent;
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

        /**
         * These accessors are spelled setPubdate and getPubdate to follow the lowercase field
         * name, not pubDate, so lookups by name must use this spelling.
         */
        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setUsepudate(String Usepudate) {
            this.Usepudate = Usepudate;
        }

        public String getUsepudate() {
            return Usepudate;
        }

        public void setUseType(String UseType) {
            this.UseType = UseType;
        }

        public String getUseType() {
            return UseType;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

    }
}
