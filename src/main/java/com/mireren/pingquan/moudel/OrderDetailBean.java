/*
 * Holds an error code string and a list of records, where each record keeps every attribute as a
 * String behind a plain setter and getter pair, including the attributes named for money and
 * dates. Nothing here parses, totals or checks the values: setters store what they get and getters
 * return it. Any arithmetic on numeric-looking fields therefore needs the caller to parse them
 * first and to handle null or non-numeric text. The record type is an inner class, not a static
 * one, which ties each record to an OrderDetailBean instance.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class OrderDetailBean {
	 /**
	  * Uses the fully qualified java.util.List even though List is also imported, and both name
	  * the same type. The list is stored and returned by reference and is null until setData runs.
	  */
	 private java.util.List<Data> data;

    /**
     * Declared without static, so Java gives each Data a hidden reference to an enclosing
     * OrderDetailBean. From outside it must be created as outer.new Data(), and its constructor
     * takes the enclosing instance as a hidden parameter, so it has no true no-argument
     * constructor.
     */
    public class Data {

        /**
         * Member_ID and Member_ID_Parent are independent strings. No lookup between them is made
         * here.
         */
        private String Member_ID;
        /**
         * Values such as CouponSaleMoney and PaidMoney are Strings, so comparing them directly
         * uses text order: "10" sorts before "9". Parse them before any numeric comparison.
         */
        private String CouponSaleMoney;
        private String OrderNm_state_ID;
        private String Mobile;
        private String pubDate;
        private String OrderNm_product_ID;
        private String OrderID;
        /**
         * Java allows these non-ASCII identifiers, and the accessors are built from them directly,
         * such as get订单_总额. Source files must be compiled with the matching encoding or these
         * names fail to compile.
         */
        private String 订单_总额_已付;
        private String 订单_总额;
        private String 销售价;
        private String 市场价;
        private String Product_ID;
        private String PaidMoney;
        /**
         * o2o_pubDate_End is text, so any ordering against pubDate or pubDate_付款日期 needs parsing,
         * since no date type is used.
         */
        private String o2o_pubDate_End;
        private String int_type;
        private String o2o_Num;
        private String Member_ID_Parent;
        private String RealName;
        private String ID;
        private String PlantName;
        private String 积分;
        private String AccountName;
        private String pay_type;
        private String o2o_Qrcode;
        private String Num;
        private String Account_ID_Current;
        private String user_Group_ID;
        private String 商品描述;

        private String 商品主图;
        private String 商品名称;
        private String headimgurl;

        private String 订单_店铺_备注;

        private String pubDate_付款日期;

        /**
         * Every setter here stores its argument without trimming or null checks, so an empty
         * string and null stay distinct values.
         */
        public void setID(String ID) {
             this.ID = ID;
         }
         public String getID() {
             return ID;
         }

        public void setOrderID(String OrderID) {
             this.OrderID = OrderID;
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

        public void setPubDate_付款日期(String pubDate_付款日期) {
             this.pubDate_付款日期 = pubDate_付款日期;
         }
         public String getPubDate_付款日期() {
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

        public void setOrderNm_state_ID(String OrderNm_state_ID) {
             this.OrderNm_state_ID = OrderNm_state_ID;
         }
         public String getOrderNm_state_ID() {
             return OrderNm_state_ID;
         }

        /**
         * Stores the text as given. It is not recomputed from 销售价, Num or any other field, so
         * keeping these consistent is up to the caller.
         */
        public void set订单_总额(String 订单_总额) {
             this.订单_总额 = 订单_总额;
         }
         public String get订单_总额() {
             return 订单_总额;
         }

        /**
         * Kept separately from 订单_总额 and PaidMoney. Setting one never updates the others.
         */
        public void set订单_总额_已付(String 订单_总额_已付) {
			 this.订单_总额_已付 = 订单_总额_已付;
         }
         public String get订单_总额_已付() {
             return 订单_总额_已付;
         }

        public void setPaidMoney(String PaidMoney) {
             this.PaidMoney = PaidMoney;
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

        public void setPlantName(String PlantName) {
             this.PlantName = PlantName;
         }
         public String getPlantName() {
             return PlantName;
         }

        public void setAccount_ID_Current(String Account_ID_Current) {
             this.Account_ID_Current = Account_ID_Current;
         }
         public String getAccount_ID_Current() {
             return Account_ID_Current;
         }

        public void set订单_店铺_备注(String 订单_店铺_备注) {
			 this.订单_店铺_备注 = 订单_店铺_备注;
         }
         public String get订单_店铺_备注() {
             return 订单_店铺_备注;
         }

        public void setAccountName(String AccountName) {
             this.AccountName = AccountName;
         }
         public String getAccountName() {
             return AccountName;
         }

        public void setOrderNm_product_ID(String OrderNm_product_ID) {
             this.OrderNm_product_ID = OrderNm_product_ID;
         }
         public String getOrderNm_product_ID() {
             return OrderNm_product_ID;
         }

        public void setProduct_ID(String Product_ID) {
             this.Product_ID = Product_ID;
         }
         public String getProduct_ID() {
             return Product_ID;
         }

        public void set商品描述(String 商品描述) {
			 this.商品描述 = 商品描述;
         }
         public String get商品描述() {
             return 商品描述;
         }

        public void set商品名称(String 商品名称) {
             this.商品名称 = 商品名称;
         }
         public String get商品名称() {
             return 商品名称;
         }

        public void set商品主图(String 商品主图) {
             this.商品主图 = 商品主图;
         }
         public String get商品主图() {
             return 商品主图;
         }

        /**
         * Num is text, so a count such as "2" must be parsed before it is multiplied by a price; a
         * null or empty value would make that parse fail.
         */
        public void setNum(String Num) {
             this.Num = Num;
         }
         public String getNum() {
             return Num;
         }

        public void set销售价(String 销售价) {
             this.销售价 = 销售价;
         }
         public String get销售价() {
             return 销售价;
         }

        public void set市场价(String 市场价) {
             this.市场价 = 市场价;
         }
         public String get市场价() {
             return 市场价;
         }

        public void set积分(String 积分) {
             this.积分 = 积分;
         }
         public String get积分() {
             return 积分;
         }

        public void setMember_ID(String Member_ID) {
             this.Member_ID = Member_ID;
         }
         public String getMember_ID() {
             return Member_ID;
         }

        public void setMember_ID_Parent(String Member_ID_Parent) {
             this.Member_ID_Parent = Member_ID_Parent;
         }
         public String getMember_ID_Parent() {
             return Member_ID_Parent;
         }

        public void setRealName(String RealName) {
			 this.RealName = RealName;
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

        public void setMobile(String Mobile) {
			 this.Mobile = Mobile;
         }
         public String getMobile() {
             return Mobile;
         }

        public void setCouponSaleMoney(String CouponSaleMoney) {
			 this.CouponSaleMoney = CouponSaleMoney;
         }
         public String getCouponSaleMoney() {
             return CouponSaleMoney;
         }

    }
	
	/**
	 * errorCode's accessors appear before its declaration below. Java lets methods use a field
	 * declared anywhere in the class.
	 */
	public void setErrorCode(String errorCode) {
		 this.errorCode = errorCode;
	 }
	 public String getErrorCode() {
		 return errorCode;
	 }
	private String errorCode;

	 /**
	  * Takes List<Data> through the import while getData declares java.util.List<Data>, and these
	  * are the same type.
	  */
	 public void setData(List<Data> data) {
		 this.data = data;
	 }
	 /**
	  * Returns the stored list itself, so edits made through it change this bean.
	  */
	 public java.util.List<Data> getData() {
		 return data;
	 }
}
