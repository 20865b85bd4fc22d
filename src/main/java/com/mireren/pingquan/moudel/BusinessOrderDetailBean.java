/*
 * Holds one order detail response in three levels: the outer bean carries the order's own fields,
 * a data list holds Data groups each with its own products list, and Products holds per-line
 * values. Every value except Products.bitState is a String, so counts, amounts and dates arrive as
 * text and any arithmetic or date handling is left to callers. No accessor checks or converts
 * anything, and each list stays null until its setter runs.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

public class BusinessOrderDetailBean {

    private String errorCode;
    /**
     * Order-level values sit directly on the outer bean instead of in data, so one bean describes
     * exactly one order.
     */
    private String ID;
    private String int_type;
    private String OrderNm_state_ID;
    /**
     * Fields with Chinese names keep matching accessor names character for character; a mapper
     * that pairs fields with accessors by name relies on that.
     */
    private String 收货人_姓名;
    private String 收货人_详细地址;
    private String 收货人_手机号码;
    private String 收货人_固定电话;
    private String pay_type;
    private String OrderID;
    private String pubDate;
    /**
     * The payment date is kept apart from pubDate, and both are unparsed strings.
     */
    private String pubDate_付款日期;
    /**
     * Counts and amounts are text; parsing is needed before adding, and a null or empty string
     * makes Integer.parseInt or Double.parseDouble throw.
     */
    private String 订单_商品数量;
    private String 订单_总额;
    private String 订单_快递小计;
    private String 订单_总额_已付;
    private String 订单_店铺_备注;
    /**
     * Member_ID_Parent exists both here and on each Data; the two are separate fields set
     * independently, so nothing keeps them equal.
     */
    private String Member_ID;
    private String Member_ID_Parent;
    private String headimgurl;
    private String RealName;
    /**
     * Stays null until setData runs; setData keeps the caller's list reference rather than a copy.
     */
    private List<Data> data;




    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public void setOrderNm_state_ID(String OrderNm_state_ID) {
        this.OrderNm_state_ID = OrderNm_state_ID;
    }

    public String getOrderNm_state_ID() {
        return OrderNm_state_ID;
    }

    public void set收货人_姓名(String 收货人_姓名) {
        this.收货人_姓名 = 收货人_姓名;
    }

    public String get收货人_姓名() {
        return 收货人_姓名;
    }

    public void set收货人_详细地址(String 收货人_详细地址) {
        this.收货人_详细地址 = 收货人_详细地址;
    }

    public String get收货人_详细地址() {
        return 收货人_详细地址;
    }

    public void set收货人_手机号码(String 收货人_手机号码) {
        this.收货人_手机号码 = 收货人_手机号码;
    }

    public String get收货人_手机号码() {
        return 收货人_手机号码;
    }

    public void set收货人_固定电话(String 收货人_固定电话) {
        this.收货人_固定电话 = 收货人_固定电话;
    }

    public String get收货人_固定电话() {
        return 收货人_固定电话;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type() {
        return pay_type;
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

    public void set订单_商品数量(String 订单_商品数量) {
        this.订单_商品数量 = 订单_商品数量;
    }

    public String get订单_商品数量() {
        return 订单_商品数量;
    }

    public void set订单_总额(String 订单_总额) {
        this.订单_总额 = 订单_总额;
    }

    public String get订单_总额() {
        return 订单_总额;
    }

    public void set订单_快递小计(String 订单_快递小计) {
        this.订单_快递小计 = 订单_快递小计;
    }

    public String get订单_快递小计() {
        return 订单_快递小计;
    }

    public void set订单_总额_已付(String 订单_总额_已付) {
        this.订单_总额_已付 = 订单_总额_已付;
    }

    public String get订单_总额_已付() {
        return 订单_总额_已付;
    }

    public void set订单_店铺_备注(String 订单_店铺_备注) {
        this.订单_店铺_备注 = 订单_店铺_备注;
    }

    public String get订单_店铺_备注() {
        return 订单_店铺_备注;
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

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Returns the stored reference itself, so a caller that adds or removes entries changes this
     * bean's data.
     */
    public List<Data> getData() {
        return data;
    }


    /**
     * Data and Products are inner, not static, so each instance holds an implicit reference to an
     * enclosing instance of this class and can only be created through one, as in outer.new
     * Data().
     */
    public class Data {
        private String Account_ID;
        private String Member_ID_admin;
        private String Member_ID_Parent;
        private String site_title;
        private String site_url;
        private String shop_tel;
        /**
         * Products is a separate inner class of the outer bean, not nested in Data, though
         * instances are reached through each Data's products list.
         */
        private List<Products> products;


        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setSite_url(String site_url) {
            this.site_url = site_url;
        }

        public String getSite_url() {
            return site_url;
        }

        public void setAccount_ID(String Account_ID) {
            this.Account_ID = Account_ID;
        }

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setMember_ID_admin(String Member_ID_admin) {
            this.Member_ID_admin = Member_ID_admin;
        }

        public String getMember_ID_admin() {
            return Member_ID_admin;
        }

        public void setMember_ID_Parent(String Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setShop_tel(String shop_tel) {
            this.shop_tel = shop_tel;
        }

        public String getShop_tel() {
            return shop_tel;
        }

        public void setProducts(List<Products> products) {
            this.products = products;
        }

        public List<Products> getProducts() {
            return products;
        }
    }

    /**
     * Unlike Data, this inner class implements Serializable; each instance still holds an implicit
     * reference to the enclosing BusinessOrderDetailBean.
     */
    public class Products implements Serializable{
        private String Account_ID;
        private String OrderNm_product_ID;
        private String Product_ID;
        private String Model_Value_str;
        private String 商品名称;
        private String 商品主图;
        /**
         * Num and the Num_ quantity variants are independent strings; nothing here checks that
         * shipped or refunded counts stay within Num.
         */
        private String Num;
        private String Num_发货;
        private String Num_已退;
        private String Num_已采购;
        /**
         * ISCanDeliver and ISCanRefund are strings, not booleans, so a test must compare text
         * rather than use them in a condition directly.
         */
        private String ISCanDeliver;
        private String ISCanRefund;
        /**
         * Prices, freight and points are strings, so each must be parsed before any per-line
         * arithmetic.
         */
        private String 销售价;
        private String 市场价;
        private String 运费;
        private String 积分;
        /**
         * RefundID is a plain string with no link to ISCanRefund kept here; each is set on its
         * own.
         */
        private String RefundID;

        /**
         * bitState is the only primitive field in this file; it defaults to false and is read
         * through getBitState rather than an is prefix.
         */
        public boolean getBitState() {
            return bitState;
        }

        public void setBitState(boolean bitState) {
            this.bitState = bitState;
        }

        private boolean bitState;

        public String getInt_state() {
            return int_state;
        }

        public void setInt_state(String int_state) {
            this.int_state = int_state;
        }

        /**
         * int_state is a String despite its prefix, so a value such as "1" must be parsed before
         * numeric comparison.
         */
        private String int_state;

        public void setAccount_ID(String Account_ID) {
            this.Account_ID = Account_ID;
        }

        public String getAccount_ID() {
            return Account_ID;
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

        public void setModel_Value_str(String Model_Value_str) {
            this.Model_Value_str = Model_Value_str;
        }

        public String getModel_Value_str() {
            return Model_Value_str;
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

        public void setNum(String Num) {
            this.Num = Num;
        }

        public String getNum() {
            return Num;
        }

        public void setNum_发货(String Num_发货) {
            this.Num_发货 = Num_发货;
        }

        public String getNum_发货() {
            return Num_发货;
        }

        public void setNum_已退(String Num_已退) {
            this.Num_已退 = Num_已退;
        }

        public String getNum_已退() {
            return Num_已退;
        }

        public void setNum_已采购(String Num_已采购) {
            this.Num_已采购 = Num_已采购;
        }

        public String getNum_已采购() {
            return Num_已采购;
        }

        public void setISCanDeliver(String ISCanDeliver) {
            this.ISCanDeliver = ISCanDeliver;
        }

        public String getISCanDeliver() {
            return ISCanDeliver;
        }

        public void setISCanRefund(String ISCanRefund) {
            this.ISCanRefund = ISCanRefund;
        }

        public String getISCanRefund() {
            return ISCanRefund;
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

        public void set运费(String 运费) {
            this.运费 = 运费;
        }

        public String get运费() {
            return 运费;
        }

        public void set积分(String 积分) {
            this.积分 = 积分;
        }

        public String get积分() {
            return 积分;
        }

        public void setRefundID(String RefundID) {
            this.RefundID = RefundID;
        }

        public String getRefundID() {
            return RefundID;
        }
    }
}
