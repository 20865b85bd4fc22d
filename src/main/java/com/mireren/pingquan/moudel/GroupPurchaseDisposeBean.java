/*
 * Represents a decoded response holding an error code string and a list of Data records, each a
 * flat set of String values with one setter and one getter per field. Nothing is computed or
 * checked. Setters store what they are given and getters return it, so unset fields read as null.
 * Unlike the DataBean types in the other response beans, Data is an inner class rather than a
 * static nested one, which ties each record to an enclosing GroupPurchaseDisposeBean.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GroupPurchaseDisposeBean {

    private String errorCode;
    private List<Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Not static, so each Data needs an enclosing GroupPurchaseDisposeBean to be created, written
     * as outer.new Data(), and keeps an implicit reference to it. From outside the class it cannot
     * be built with new GroupPurchaseDisposeBean.Data() alone.
     */
    public class Data {

        private String ID;

        private String int_type;

        private String pay_type;

        private String OrderNm_state_ID;

        private String OrderID;

        /**
         * Chinese identifiers are legal Java names, and the accessors reuse them verbatim, so the
         * bean property name matches the field exactly. The ASCII fields with a capitalised first
         * word, such as OrderID, instead surface as properties like orderID.
         */
        private String 订单_店铺_备注;

        /**
         * 订单_总额, 订单_总额_已付 and PaidMoney are three separate Strings. No method here computes one
         * from another or checks that they are consistent, so a caller comparing them must parse
         * each one first, for example with new BigDecimal("12.50").
         */
        private String 订单_总额;

        private String 订单_总额_已付;

        private String PaidMoney;

        private String user_Group_ID;

        private String PlantName;

        private String Account_ID_Current;

        private String Product_ID;

        private String 商品名称;

        private String 商品主图;

        private String Num;

        private String pubDate;

        private String o2o_pubDate_Begin;

        private String o2o_pubDate_End;

        private String Member_ID;

        private String Member_ID_Parent;

        private String RealName;

        private String headimgurl;

        private String Mobile;

        private String CouponSaleMoney;

        /**
         * SN, RecordCount and PageCount sit on every record rather than on the response, so each
         * Data carries its own copy, stored without parsing.
         */
        private String SN;

        private String RecordCount;

        private String PageCount;

        /**
         * Under JavaBeans rules the property name stays ID, since its first two letters are
         * capitals, and getID reads back the same value unchanged.
         */
        public void setID(String value) {
            this.ID = value;
        }

        public String getID() {
            return ID;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setOrderNm_state_ID(String value) {
            this.OrderNm_state_ID = value;
        }

        public String getOrderNm_state_ID() {
            return OrderNm_state_ID;
        }

        public void setOrderID(String value) {
            this.OrderID = value;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void set订单_店铺_备注(String value) {
            this.订单_店铺_备注 = value;
        }

        public String get订单_店铺_备注() {
            return 订单_店铺_备注;
        }

        public void set订单_总额(String value) {
            this.订单_总额 = value;
        }

        public String get订单_总额() {
            return 订单_总额;
        }

        public void set订单_总额_已付(String value) {
            this.订单_总额_已付 = value;
        }

        public String get订单_总额_已付() {
            return 订单_总额_已付;
        }

        public void setPaidMoney(String value) {
            this.PaidMoney = value;
        }

        public String getPaidMoney() {
            return PaidMoney;
         }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setPlantName(String value) {
            this.PlantName = value;
        }

        public String getPlantName() {
            return PlantName;
        }

        public void setAccount_ID_Current(String value) {
            this.Account_ID_Current = value;
        }

        public String getAccount_ID_Current() {
            return Account_ID_Current;
        }

        public void setProduct_ID(String value) {
            this.Product_ID = value;
        }

        public String getProduct_ID() {
            return Product_ID;
        }

        public void set商品名称(String value) {
            this.商品名称 = value;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品主图(String value) {
            this.商品主图 = value;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void setNum(String value) {
            this.Num = value;
        }

        public String getNum() {
            return Num;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setO2o_pubDate_Begin(String o2o_pubDate_Begin) {
            this.o2o_pubDate_Begin = o2o_pubDate_Begin;
        }

        public String getO2o_pubDate_Begin() {
            return o2o_pubDate_Begin;
        }

        public void setO2o_pubDate_End(String o2o_pubDate_End) {
            this.o2o_pubDate_End = o2o_pubDate_End;
        }

        public String getO2o_pubDate_End() {
            return o2o_pubDate_End;
        }

        public void setMember_ID(String value) {
            this.Member_ID = value;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID_Parent(String value) {
            this.Member_ID_Parent = value;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setRealName(String value) {
            this.RealName = value;
        }

        public String getRealName() {
            return RealName;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setMobile(String value) {
            this.Mobile = value;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setCouponSaleMoney(String value) {
            this.CouponSaleMoney = value;
        }

        public String getCouponSaleMoney() {
            return CouponSaleMoney;
        }

        public void setSN(String value) {
            this.SN = value;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String value) {
            this.RecordCount = value;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String value) {
            this.PageCount = value;
        }

        /**
         * Returns the stored String unchanged; a null result means setPageCount has not run or was
         * given null.
         */
        public String getPageCount() {
            return PageCount;
        }

    }

}
