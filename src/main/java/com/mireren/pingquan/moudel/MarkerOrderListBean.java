/*
 * Holds an order-list response: an error code and a list of DataBean rows, each mixing int and
 * String fields and holding its own list of Products. Accessors only read or write a single field,
 * with no checks and no derived values. Int fields such as ID, Num and int_state default to 0 when
 * never set, so a stored 0 cannot be told apart from an absent value, while String fields default
 * to null. DataBean and Products are non-static inner classes, so each instance needs an enclosing
 * instance.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class MarkerOrderListBean {

    private String errorCode;
    private List<DataBean> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public class DataBean {

        /**
         * An int here, while the other beans hold their ID fields as Strings, so IDs copied
         * between them need conversion.
         */
        private int ID;
        private String OrderNm_ID;
        private String OrderNm_state_ID;
        private String pubDate_发货提醒;
        private String NickName;
        private String 合计数量;
        private String 合计运费;
        private String 合计金额;
        /**
         * The field shares its name with the nested type Products. Java keeps type names and
         * variable names apart, so both resolve, and setProducts assigns its same-named parameter
         * through this.
         */
        private List<Products> Products;

        public void set合计金额(String value) {
            this.合计金额 = value;
        }

        public String get合计金额() {
            return 合计金额;
        }

        public void set合计运费(String value) {
            this.合计运费 = value;
        }

        public String get合计运费() {
            return 合计运费;
        }

        public void setNickName(String value) {
            this.NickName = value;
        }

        public String getNickName() {
            return NickName;
        }

        public void set合计数量(String value) {
            this.合计数量 = value;
        }

        public String get合计数量() {
            return 合计数量;
        }

        public void setID(int value) {
            this.ID = value;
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

        public void setOrderNm_ID(String value) {
            this.OrderNm_ID = value;
        }

        public String getOrderNm_ID() {
            return OrderNm_ID;
        }

        public void setOrderNm_state_ID(String value) {
            this.OrderNm_state_ID = value;
        }

        public String getOrderNm_state_ID() {
            return OrderNm_state_ID;
        }

        public void setProducts(List<Products> Products) {
            this.Products = Products;
        }

        public List<Products> getProducts() {
            return Products;
        }

        /**
         * Non-static inner class nested in DataBean, so an instance needs a DataBean and is
         * created as row.new Products().
         */
        public class Products {
            private String 商品名称;
            private String 商品主图;
            private int Product_ID;
            private String Model_Value_str;
            private int OrderNm_product_ID;
            /**
             * Stored independently of the unit price and Num. Nothing here computes it or checks
             * that it matches them, so a subtotal can disagree with price times quantity.
             */
            private String 销售价小计;
            private String 销售价;
            /**
             * Num and int_state are ints, unlike the String Num in MarkerOrderDetailBean's
             * Products, so each reads 0 when never set.
             */
            private int Num;
            private int int_state;
            private String 运费;
            /**
             * Set separately from int_state. Nothing here derives one from the other, so the two
             * can disagree.
             */
            private String stateName;


            public void set商品主图(String value) {
                this.商品主图 = value;
            }

            public String get商品主图() {
                return 商品主图;
            }


            public void set商品名称(String value) {
                this.商品名称 = value;
            }

            public String get商品名称() {
                return 商品名称;
            }

            public void set销售价小计(String value) {
                this.销售价小计 = value;
            }

            public String get销售价小计() {
                return 销售价小计;
            }

            public void set销售价(String value) {
                this.销售价 = value;
            }

            public String get销售价() {
                return 销售价;
            }

            public void set运费(String value) {
                this.运费 = value;
            }

            public String get运费() {
                return 运费;
            }


            public void setModel_Value_str(String value) {
                this.Model_Value_str = value;
            }

            public String getModel_Value_str() {
                return Model_Value_str;
            }

            public void setNum(int value) {
                this.Num = value;
            }

            public int getNum() {
                return Num;
            }

            public void setInt_state(int int_state) {
                this.int_state = int_state;
            }

            public int getInt_state() {
                return int_state;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public String getStateName() {
                return stateName;
            }

            public void setProduct_ID(int value) {
                this.Product_ID = value;
            }

            public int getProduct_ID() {
                return Product_ID;
            }

            public void setOrderNm_product_ID(int value) {
                this.OrderNm_product_ID = value;
            }

            public int getOrderNm_product_ID() {
                return OrderNm_product_ID;
            }

        }
    }
}
