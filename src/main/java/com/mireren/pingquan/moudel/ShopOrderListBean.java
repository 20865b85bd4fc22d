/*
 * Holds an order-list response: an error code string plus a list of orders, each order carrying
 * its own list of product lines. Order totals and per-product amounts are held as strings in the
 * nested beans, so any arithmetic or display formatting is left to the caller. Nothing here
 * computes or checks anything. Every setter stores the reference it is given, so a list passed in
 * stays shared with the caller.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ShopOrderListBean {

    /**
     * Kept as a String, so callers compare it against string codes rather than numbers; null until
     * set.
     */
    private String errorCode;
    /**
     * Null until set rather than empty, so code that iterates it needs its own null check.
     */
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances can be built without an outer ShopOrderListBean.
     */
    public static class DataBean {

        /**
         * Primitive int, so it reads as 0 when never set, unlike the String fields, which stay
         * null.
         */
        private int ID;
        /**
         * The three 合计 fields are strings, not numbers, so summing or comparing them needs parsing
         * first.
         */
        private String 合计数量;
        private String 合计金额;
        private String 合计运费;
        private String pubDate_发货提醒;
        private String OrderNm_ID;
        private String OrderNm_state_ID;
        private String NickName;
        /**
         * Null until set; each ProductsBean in it is one line of this order.
         */
        private List<ProductsBean> Products;

        public void set合计金额(String 合计金额) {
            this.合计金额 = 合计金额;
        }

        public String get合计金额() {
            return 合计金额;
        }

        public void set合计运费(String 合计运费) {
            this.合计运费 = 合计运费;
        }

        public String get合计运费() {
            return 合计运费;
        }

        public void setNickName(String nickName) {
            // No this. prefix is needed here because the parameter nickName differs in case from
            // the field NickName.
            NickName = nickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void set合计数量(String 合计数量) {
            this.合计数量 = 合计数量;
        }

        public String get合计数量() {
            return 合计数量;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setPubDate_发货提醒(String pubDate_发货提醒) {
            this.pubDate_发货提醒 = pubDate_发货提醒;
        }

        public String getPubDate_发货提醒() {
            return pubDate_发货提醒;
        }

        public void setOrderNm_ID(String OrderNm_ID) {
            this.OrderNm_ID = OrderNm_ID;
        }

        public String getOrderNm_ID() {
            return OrderNm_ID;
        }

        public void setOrderNm_state_ID(String OrderNm_state_ID) {
            this.OrderNm_state_ID = OrderNm_state_ID;
        }

        public String getOrderNm_state_ID() {
            return OrderNm_state_ID;
        }

        public void setProducts(List<ProductsBean> Products) {
            this.Products = Products;
        }

        public List<ProductsBean> getProducts() {
            return Products;
        }

        /**
         * Static like DataBean, so it can be built on its own.
         */
        public static class ProductsBean {

            /**
             * The four int fields default to 0 when unset, so an ID of 0 cannot be told apart from
             * a missing one.
             */
            private int OrderNm_product_ID;
            private int Product_ID;
            private int Num;
            /**
             * 销售价小计 is stored as given; it is not derived here from 销售价 and Num.
             */
            private String 销售价;
            private String Model_Value_str;
            private String 商品名称;
            private String 商品主图;
            private String 销售价小计;
            private String 运费;
            /**
             * stateName and int_state are held separately, and nothing here keeps them in step, so
             * setting one leaves the other as it was.
             */
            private String stateName;
            private int int_state;

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public int getInt_state() {
                return int_state;
            }

            public void setInt_state(int int_state) {
                this.int_state = int_state;
            }

            public String get销售价() {
                return 销售价;
            }

            public void set销售价(String 销售价) {
                this.销售价 = 销售价;
            }

            public String get运费() {
                return 运费;
            }

            public void set运费(String 运费) {
                this.运费 = 运费;
            }

            public String get商品主图() {
                return 商品主图;
            }

            public void set商品主图(String 商品主图) {
                this.商品主图 = 商品主图;
            }

            public String get商品名称() {
                return 商品名称;
            }

            public void set商品名称(String 商品名称) {
                this.商品名称 = 商品名称;
            }

            public String get销售价小计() {
                return 销售价小计;
            }

            public void set销售价小计(String 销售价小计) {
                this.销售价小计 = 销售价小计;
            }

            public String getModel_Value_str() {
                return Model_Value_str;
            }

            public void setModel_Value_str(String Model_Value_str) {
                this.Model_Value_str = Model_Value_str;
            }

            public int getNum() {
                return Num;
            }

            public void setNum(int Num) {
                this.Num = Num;
            }

            public int getProduct_ID() {
                return Product_ID;
            }

            public void setProduct_ID(int Product_ID) {
                this.Product_ID = Product_ID;
            }

            public int getOrderNm_product_ID() {
                return OrderNm_product_ID;
            }

            public void setOrderNm_product_ID(int OrderNm_product_ID) {
                this.OrderNm_product_ID = OrderNm_product_ID;
            }
        }
    }
}
