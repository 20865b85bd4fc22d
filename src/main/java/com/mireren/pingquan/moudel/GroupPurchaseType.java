/*
 * Holds one flat record with no nesting: unlike the response beans, it has no error code and no
 * list, only private fields with a setter and a getter each. Every field is a String except
 * pubDate_付款日期, which is a java.util.Date, while the separate pubDate stays a String. Setters
 * store the reference they receive and getters return it unchanged, so nothing is parsed,
 * validated or defaulted, and unset fields read as null.
 */
package com.mireren.pingquan.moudel;

import java.util.Date;

/**
 * Shares many field names with GroupPurchaseDisposeBean.Data, but neither type references the
 * other, so moving values between them has to go field by field through the accessors.
 */
public class GroupPurchaseType {

    private String ID;

    private String int_type;

    private String pay_type;

    private String OrderNm_state_ID;

    private String OrderID;

    private String 订单_店铺_备注;

    private String 订单_总额;

    private String 订单_总额_已付;

    private String PaidMoney;

    private String AccountName;

    private String o2o_Qrcode;

    private String user_Group_ID;

    private String o2o_pubDate_End;

    private String Account_ID_Current;

    private String PlantName;

    private String OrderNm_product_ID;

    private String Product_ID;

    private String 商品描述;

    private String 商品名称;

    private String 商品主图;

    private String Num;

    /**
     * 销售价 and 市场价 are independent Strings. No method compares or parses them, so numeric use needs
     * parsing and a null check.
     */
    private String 销售价;

    private String 市场价;

    private String 积分;

    private String Member_ID;

    private String Member_ID_Parent;

    private String RealName;

    private String headimgurl;

    private String Mobile;

    private String CouponSaleMoney;

    private String o2o_Num;

    /**
     * This is the only Date field. java.util.Date is mutable and the setter keeps the caller's
     * object, so changing that Date afterwards, for example with setTime, changes what
     * getPubDate_付款日期 returns.
     */
    private Date pubDate_付款日期;

    /**
     * Kept as a String alongside the Date above; nothing converts between pubDate and
     * pubDate_付款日期.
     */
    private String pubDate;

    public void setID(String value) {
        this.ID = value;
    }

    public String getID() {
        return ID;
    }

    public void setOrderID(String value) {
        this.OrderID = value;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate_付款日期(Date pubDate_付款日期) {
        this.pubDate_付款日期 = pubDate_付款日期;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates the result alters this record's
     * value too.
     */
    public Date getPubDate_付款日期() {
        return pubDate_付款日期;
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

    public void setO2o_pubDate_End(String o2o_pubDate_End) {
        this.o2o_pubDate_End = o2o_pubDate_End;
    }

    public String getO2o_pubDate_End() {
        return o2o_pubDate_End;
    }

    public void setO2o_Qrcode(String o2o_Qrcode) {
        this.o2o_Qrcode = o2o_Qrcode;
    }

    public String getO2o_Qrcode() {
        return o2o_Qrcode;
    }

    public void setO2o_Num(String o2o_Num) {
        this.o2o_Num = o2o_Num;
    }

    public String getO2o_Num() {
        return o2o_Num;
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

    public void set订单_店铺_备注(String value) {
        this.订单_店铺_备注 = value;
    }

    public String get订单_店铺_备注() {
        return 订单_店铺_备注;
    }

    public void setAccountName(String value) {
        this.AccountName = value;
    }

    public String getAccountName() {
        return AccountName;
    }

    /**
     * OrderNm_product_ID and Product_ID are separate fields with separate accessors, so setting
     * one leaves the other untouched.
     */
    public void setOrderNm_product_ID(String value) {
        this.OrderNm_product_ID = value;
    }

    public String getOrderNm_product_ID() {
        return OrderNm_product_ID;
    }

    public void setProduct_ID(String value) {
        this.Product_ID = value;
    }

    public String getProduct_ID() {
        return Product_ID;
    }

    public void set商品描述(String value) {
        this.商品描述 = value;
    }

    public String get商品描述() {
        return 商品描述;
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

    public void set销售价(String value) {
        this.销售价 = value;
    }

    public String get销售价() {
        return 销售价;
    }

    public void set市场价(String value) {
        this.市场价 = value;
    }

    public String get市场价() {
        return 市场价;
    }

    public void set积分(String value) {
        this.积分 = value;
    }

    public String get积分() {
        return 积分;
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

    /**
     * Stores the given String as is. Like the other amounts here it is not parsed, so a value such
     * as "5.00" stays text until a caller converts it.
     */
    public void setCouponSaleMoney(String value) {
        this.CouponSaleMoney = value;
    }

    public String getCouponSaleMoney() {
        return CouponSaleMoney;
    }

}
