/*
 * Holds one order-detail record as plain fields. The top-level object has an error code, scalar
 * order fields and a list of Data entries, and each Data has its own scalars and a list of
 * Products. No method does more than read or write its own field, so nothing here validates,
 * parses or computes anything. Every value, counts and amounts included, is kept as the String it
 * was given, and callers must convert it themselves. Data and Products are non-static inner
 * classes, so each instance is tied to an enclosing instance and must be created as outer.new
 * Data() or data.new Products().
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class MarkerOrderDetailBean {

    /**
     * Stored as given and never interpreted here, so checking it before reading the other fields
     * is the caller's job.
     */
    private String errorCode;
    private String ID;
    private String OrderNm_state_ID;
    /**
     * Field names that are not ASCII are still valid Java identifiers. Each getter and setter
     * repeats its field name exactly, so renaming a field means renaming both accessors with it.
     */
    private String 收货人_姓名;
    private String 收货人_详细地址;
    private String 收货人_手机号码;
    private String 收货人_固定电话;
    private String pay_type;
    private String OrderID;
    private String pubDate;
    private String pubDate_付款日期;
    /**
     * These counts and amounts are Strings, not numbers. An empty or non-numeric value passes
     * through untouched and only fails when a caller parses it; for example, Integer.parseInt
     * throws NumberFormatException on both "" and null.
     */
    private String 订单_商品数量;
    private String 订单_总额;
    private String 订单_快递小计;
    private String 订单_总额_已付;
    private String 订单_店铺_备注;
    private String Member_ID;
    private String Member_ID_Parent;
    private String headimgurl;
    private String RealName;
    /**
     * Kept as a String, while MkManageClassBean.DataBean holds a field of the same name as an int,
     * so a value moved between the two needs explicit conversion.
     */
    private String int_type;
    /**
     * Null until setData is called.
     */
    private List<MarkerOrderDetailBean.Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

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
    public void setOrderNm_state_ID(String value) {
        this.OrderNm_state_ID = value;
    }

    public String getOrderNm_state_ID() {
        return OrderNm_state_ID;
    }

    public void set收货人_姓名(String value) {
        this.收货人_姓名 = value;
    }

    public String get收货人_姓名() {
        return 收货人_姓名;
    }

    public void set收货人_详细地址(String value) {
        this.收货人_详细地址 = value;
    }

    public String get收货人_详细地址() {
        return 收货人_详细地址;
    }

    public void set收货人_手机号码(String value) {
        this.收货人_手机号码 = value;
    }

    public String get收货人_手机号码() {
        return 收货人_手机号码;
    }

    public void set收货人_固定电话(String value) {
        this.收货人_固定电话 = value;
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

    public void setPubDate_付款日期(String pubDate_付款日期) {
        this.pubDate_付款日期 = pubDate_付款日期;
    }

    public String getPubDate_付款日期() {
        return pubDate_付款日期;
    }

    public void set订单_商品数量(String value) {
        this.订单_商品数量 = value;
    }

    public String get订单_商品数量() {
        return 订单_商品数量;
    }

    public void set订单_总额(String value) {
        this.订单_总额 = value;
    }

    public String get订单_总额() {
        return 订单_总额;
    }

    public void set订单_快递小计(String value) {
        this.订单_快递小计 = value;
    }

    public String get订单_快递小计() {
        return 订单_快递小计;
    }

    public void set订单_总额_已付(String value) {
        this.订单_总额_已付 = value;
    }

    public String get订单_总额_已付() {
        return 订单_总额_已付;
    }

    public void set订单_店铺_备注(String value) {
        this.订单_店铺_备注 = value;
    }

    public String get订单_店铺_备注() {
        return 订单_店铺_备注;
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

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setRealName(String value) {
        this.RealName = value;
    }

    public String getRealName() {
        return RealName;
    }

    /**
     * Stores the reference without copying it, so changes the caller later makes to that list show
     * through getData, which returns the same object.
     */
    public void setData(List<MarkerOrderDetailBean.Data> data) {
        this.data = data;
    }

    public List<MarkerOrderDetailBean.Data> getData() {
        return data;
    }

    /**
     * Non-static inner class: each Data keeps a hidden reference to the MarkerOrderDetailBean that
     * created it, and that outer object stays reachable for as long as the Data does.
     */
    public class Data {

        /**
         * Shares its name with the outer class's field. Inside Data this one hides the outer one,
         * so code in Data that needs the outer value must write
         * MarkerOrderDetailBean.this.Member_ID_Parent.
         */
        private String Member_ID_Parent;
        private String Account_ID;
        private String shop_tel;
        private String site_title;
        private String site_url;
        private String Member_ID_admin;
        /**
         * Null until setProducts is called; getProducts returns the stored reference as is.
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

        public void setAccount_ID(String value) {
            this.Account_ID = value;
        }

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setMember_ID_admin(String value) {
            this.Member_ID_admin = value;
        }

        public String getMember_ID_admin() {
            return Member_ID_admin;
        }

        public void setMember_ID_Parent(String value) {
            this.Member_ID_Parent = value;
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

        /**
         * Nested two levels deep, so creating one needs an existing Data instance, which in turn
         * needs an outer bean: outer.new Data().new Products().
         */
        public class Products {

            /**
             * Hides Data's Account_ID inside Products code. The two are separate fields and
             * nothing here keeps them equal.
             */
            private String Account_ID;
            private String OrderNm_product_ID;
            private String Product_ID;
            private String Model_Value_str;
            private String 商品名称;
            private String 商品主图;
            /**
             * Quantities are Strings here, but MarkerOrderListBean's Products holds Num as an int.
             * Moving a value from here to there means parsing it, and a null or non-numeric string
             * throws NumberFormatException.
             */
            private String Num;
            private String Num_发货;
            private String Num_已退;
            private String Num_已采购;
            private String int_state;
            /**
             * Kept as Strings rather than booleans, so callers must compare text; nothing here
             * decides what counts as true.
             */
            private String ISCanDeliver;
            private String ISCanRefund;
            private String 销售价;
            private String 市场价;
            private String 运费;
            private String 积分;
            /**
             * Null until set, so a caller reading it must handle a missing value.
             */
            private String RefundID;

            public void setAccount_ID(String value) {
                this.Account_ID = value;
            }

            public String getAccount_ID() {
                return Account_ID;
            }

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

            public void setModel_Value_str(String value) {
                this.Model_Value_str = value;
            }

            public String getModel_Value_str() {
                return Model_Value_str;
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

            public void setNum_发货(String value) {
                this.Num_发货 = value;
            }

            public String getNum_发货() {
                return Num_发货;
            }

            public void setNum_已退(String value) {
                this.Num_已退 = value;
            }

            public String getNum_已退() {
                return Num_已退;
            }

            public void setNum_已采购(String value) {
                this.Num_已采购 = value;
            }

            public String getNum_已采购() {
                return Num_已采购;
            }

            public void setISCanDeliver(String value) {
                this.ISCanDeliver = value;
            }

            public String getISCanDeliver() {
                return ISCanDeliver;
            }

            public void setISCanRefund(String value) {
                this.ISCanRefund = value;
            }

            public String getISCanRefund() {
                return ISCanRefund;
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

            public void set运费(String value) {
                this.运费 = value;
            }

            public String get运费() {
                return 运费;
            }

            public void set积分(String value) {
                this.积分 = value;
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

            public void setRefundID(String value) {
                this.RefundID = value;
            }

            public String getRefundID() {
                return RefundID;
            }
        }
    }
}
