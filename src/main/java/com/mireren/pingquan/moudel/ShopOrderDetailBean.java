/*
 * Holds one order: order-level Strings for totals, dates, receiver details, refund data and member
 * ids, plus a list of Data groups, each with its own list of Products lines. Data and Products are
 * both inner classes of the order bean, and both declare Serializable. Products is declared beside
 * Data rather than inside it, although only Data holds a list of them. Every field at every level
 * has a plain getter and setter pair, every value except the two lists is a String, and nothing
 * here computes, checks or copies.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

public class ShopOrderDetailBean {

    /**
     * The order totals are separate Strings and none is derived from the Products entries. So
     * 订单_总额 need not equal any sum of the 销售价 and 运费 values below, and nothing here compares
     * 订单_总额_已付 with 订单_总额.
     */
    private String 订单_总额;
    private String 订单_总额_已付;
    private String 订单_快递小计;
    private String 订单_店铺_备注;
    private String 订单_商品数量;
    /**
     * Kept as text and never read inside this class.
     */
    private String errorCode;
    /**
     * int_type, pay_type and OrderNm_state_ID hold codes as Strings, even though one has an int_
     * prefix. Any text is accepted, and the caller decides what each value means.
     */
    private String int_type;
    private String pay_type;
    /**
     * ID, BillNo and OrderID are three independent identifiers, and no method copies one into
     * another.
     */
    private String ID;
    private String BillNo;
    private String RealName;
    /**
     * The refund amount is text with no check against the paid total, so a value larger than
     * 订单_总额_已付 is stored as is.
     */
    private String 申请退款金额;
    private String 收货人_姓名;
    private String 收货人_手机号码;
    private String 收货人_固定电话;
    private String 收货人_详细地址;
    private String 退款备注;
    /**
     * Dates are kept as the text they were set with. Nothing parses them, so their format is
     * whatever the setter received.
     */
    private String pubDate_付款日期;
    private String pubDate_发货提醒;
    private String Product_Library_Billint_state;
    /**
     * This Member_ID_Parent is separate from the Data field of the same name, so setting one
     * leaves the other unchanged.
     */
    private String Member_ID;
    private String Member_ID_Parent;
    private String headimgurl;
    private String OrderID;
    private String pubDate;
    private String OrderNm_state_ID;
    /**
     * Null until setData runs. getData returns this same list, so changes made through it affect
     * the bean.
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

    public void setPubDate_发货提醒(String pubDate_发货提醒) {
        this.pubDate_发货提醒 = pubDate_发货提醒;
    }

    public String getPubDate_发货提醒() {
        return pubDate_发货提醒;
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

    public void setProduct_Library_Billint_state(String Product_Library_Billint_state) {
        this.Product_Library_Billint_state = Product_Library_Billint_state;
    }

    public String getProduct_Library_Billint_state() {
        return Product_Library_Billint_state;
    }

    public void set退款备注(String 退款备注) {
        this.退款备注 = 退款备注;
    }

    public String get退款备注() {
        return 退款备注;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public void setBillNo(String BillNo) {
        this.BillNo = BillNo;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void set申请退款金额(String 申请退款金额) {
        this.申请退款金额 = 申请退款金额;
    }

    public String get申请退款金额() {
        return 申请退款金额;
    }

    /**
     * Non-static inner class, so each Data is created through an order instance as order.new
     * Data() and keeps a reference to that instance.
     */
    public class Data implements Serializable {

        private String site_title;
        private String site_url;
        private String shop_tel;
        /**
         * Account_ID and Member_ID_Parent also exist on other levels under the same names. Each
         * level stores its own value, and nothing keeps them in step.
         */
        private String Account_ID;
        private String Member_ID_admin;
        private String Member_ID_Parent;
        /**
         * Null until setProducts runs; the stored list is returned as is, not copied.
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

        public void setShop_tel(String shop_tel) {
            this.shop_tel = shop_tel;
        }

        public String getShop_tel() {
            return shop_tel;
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

        public void setProducts(List<Products> products) {
            this.products = products;
        }

        public List<Products> getProducts() {
            return products;
        }

    }

    /**
     * Declared at the same level as Data, so its type is ShopOrderDetailBean.Products and it is
     * created as order.new Products(), even when it ends up in a Data's list.
     */
    public class Products implements Serializable {

        private String Account_ID;
        /**
         * OrderNm_product_ID and Product_ID are distinct ids for the line, and no method relates
         * them.
         */
        private String OrderNm_product_ID;
        private String Product_ID;
        private String Model_Value_str;
        private String 商品名称;
        private String 商品主图;
        /**
         * Num, Num_发货, Num_已退 and Num_已采购 are four separate counts held as text. Nothing keeps the
         * later ones at or below Num, so Num "2" with Num_发货 "3" is stored without complaint, and
         * any arithmetic needs parsing first.
         */
        private String Num;
        private String Num_发货;
        private String Num_已退;
        private String Num_已采购;
        /**
         * ISCanDeliver, ISCanRefund and IsEvaluated are flags held as Strings. This class fixes no
         * accepted spelling, so the caller's comparison decides what counts as set.
         */
        private String ISCanDeliver;
        private String ISCanRefund;
        /**
         * 销售价, 市场价 and 运费 are per-line text values, and order-level totals are not computed from
         * them here.
         */
        private String 销售价;
        private String 市场价;
        private String 运费;
        private String 积分;
        /**
         * int_state and RefundID are plain Strings, and this class makes no link between them and
         * the order-level refund fields.
         */
        private String int_state;
        private String RefundID;
        /**
         * Free text, so content of any length is stored as given.
         */
        private String remark_退货收货人信息;
        private String IsEvaluated;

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

        public void setInt_state(String int_state) {
            this.int_state = int_state;
        }

        public String getInt_state() {
            return int_state;
        }

        public void setRefundID(String RefundID) {
            this.RefundID = RefundID;
        }

        public String getRefundID() {
            return RefundID;
        }

        public void setRemark_退货收货人信息(String remark_退货收货人信息) {
            this.remark_退货收货人信息 = remark_退货收货人信息;
        }

        public String getRemark_退货收货人信息() {
            return remark_退货收货人信息;
        }

        public void setIsEvaluated(String IsEvaluated) {
            this.IsEvaluated = IsEvaluated;
        }

        public String getIsEvaluated() {
            return IsEvaluated;
        }
    }
}
