/*
 * Holds a three-level result: top-level totals, an error code and a list of DataBean groups, each
 * of which holds its own list of ProductsBean entries. Every scalar value at every level is a
 * String, so any number in it must be parsed by the caller, and any field never set stays null.
 * Accessors only store and return fields. No method computes, checks or copies anything, so the
 * totals are not derived from the product entries and nothing here keeps the two consistent.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ShopCarListBean {

    /**
     * The three totals are kept as text and are separate from the per-product 运费, Num and 销售价
     * values below; if they disagree, this class does not notice.
     */
    private String 合计运费;
    private String 合计数量;
    private String 合计金额;
    /**
     * errorCode is an opaque String here; nothing in the class reads it or branches on it.
     */
    private String errorCode;
    /**
     * Null until setData is called. An empty list and a missing list are different states, and a
     * caller iterating it must handle each one.
     */
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String get合计数量() {
        return 合计数量;
    }

    public void set合计数量(String 合计数量) {
        this.合计数量 = 合计数量;
    }

    public String get合计金额() {
        return 合计金额;
    }

    public void set合计金额(String 合计金额) {
        this.合计金额 = 合计金额;
    }

    public String get合计运费() {
        return 合计运费;
    }

    public void set合计运费(String 合计运费) {
        this.合计运费 = 合计运费;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean's
     * contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance can be created without any ShopCarListBean instance, unlike
     * the inner classes in ShopCouponBean.
     */
    public static class DataBean {

        /**
         * This ID is separate from ProductsBean's ID; the two share a name, but no code links
         * them.
         */
        private String ID;
        private String site_title;
        private String site_url;
        /**
         * Follows the same null-versus-empty rule as the outer data list.
         */
        private List<ProductsBean> products;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_url() {
            return site_url;
        }

        public void setSite_url(String site_url) {
            this.site_url = site_url;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * One entry per product row inside a DataBean; it is also static, so it needs no enclosing
         * DataBean.
         */
        public static class ProductsBean {

            /**
             * ID, product_ID and 商品ID码 are three independent String fields, and no method copies
             * or compares one to another.
             */
            private String ID;
            private String 商品名称;
            private String 商品主图;
            /**
             * A count held as text, such as "2". The caller converts it before doing arithmetic,
             * and a null or non-numeric value fails only at that point.
             */
            private String Num;
            /**
             * bit_select, int_type, stock_style and bitstate have no fixed set of values in this
             * class, so any String is accepted.
             */
            private String bit_select;
            private String int_type;
            private String stock_style;
            private String 库存;
            private String 货期;
            private String 价格_type;
            private String 商品ID码;
            private String 积分;
            private String product_ID;
            private String 一句话描述;
            private String 货号;
            private String product_Attribute_Model_Value_ID;
            private String Model_Value_str;
            /**
             * The three prices are plain Strings with no ordering enforced, so 最低销售价 may be set
             * above 销售价 and nothing here rejects it.
             */
            private String 销售价;
            private String 市场价;
            private String 最低销售价;
            private String 运费;
            private String pubDate;
            private String bitstate;
            private String 货期_buycar;
            private String Remarks_sale;

            public String getNum() {
                return Num;
            }

            /**
             * The parameter num differs in case from the field Num, so the assignment needs no
             * this prefix. A rename that made the two names equal would turn this line into a
             * self-assignment.
             */
            public void setNum(String num) {
                Num = num;
            }

            public String get运费() {
                return 运费;
            }

            public void set运费(String 运费) {
                this.运费 = 运费;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String get商品主图() {
                return 商品主图;
            }

            public void set商品主图(String 商品主图) {
                this.商品主图 = 商品主图;
            }

            public String getInt_type() {
                return int_type;
            }

            public void setInt_type(String int_type) {
                this.int_type = int_type;
            }

            public String getStock_style() {
                return stock_style;
            }

            public void setStock_style(String stock_style) {
                this.stock_style = stock_style;
            }

            public String get库存() {
                return 库存;
            }

            public void set库存(String 库存) {
                this.库存 = 库存;
            }

            public String get货期() {
                return 货期;
            }

            public void set货期(String 货期) {
                this.货期 = 货期;
            }

            public String get价格_type() {
                return 价格_type;
            }

            public void set价格_type(String 价格_type) {
                this.价格_type = 价格_type;
            }

            public String get商品ID码() {
                return 商品ID码;
            }

            public void set商品ID码(String 商品ID码) {
                this.商品ID码 = 商品ID码;
            }

            public String get积分() {
                return 积分;
            }

            public void set积分(String 积分) {
                this.积分 = 积分;
            }

            public String getProduct_ID() {
                return product_ID;
            }

            public void setProduct_ID(String product_ID) {
                this.product_ID = product_ID;
            }

            public String get商品名称() {
                return 商品名称;
            }

            public void set商品名称(String 商品名称) {
                this.商品名称 = 商品名称;
            }

            public String get一句话描述() {
                return 一句话描述;
            }

            public void set一句话描述(String 一句话描述) {
                this.一句话描述 = 一句话描述;
            }

            public String get货号() {
                return 货号;
            }

            public void set货号(String 货号) {
                this.货号 = 货号;
            }

            public String getProduct_Attribute_Model_Value_ID() {
                return product_Attribute_Model_Value_ID;
            }

            public void setProduct_Attribute_Model_Value_ID(String product_Attribute_Model_Value_ID) {
                this.product_Attribute_Model_Value_ID = product_Attribute_Model_Value_ID;
            }

            public String getModel_Value_str() {
                return Model_Value_str;
            }

            /**
             * Same case difference as setNum: model_Value_str is the parameter and Model_Value_str
             * is the field.
             */
            public void setModel_Value_str(String model_Value_str) {
                Model_Value_str = model_Value_str;
            }

            public String get销售价() {
                return 销售价;
            }

            public void set销售价(String 销售价) {
                this.销售价 = 销售价;
            }

            public String get市场价() {
                return 市场价;
            }

            public void set市场价(String 市场价) {
                this.市场价 = 市场价;
            }

            public String get最低销售价() {
                return 最低销售价;
            }

            public void set最低销售价(String 最低销售价) {
                this.最低销售价 = 最低销售价;
            }

            public String getPubDate() {
                return pubDate;
            }

            public void setPubDate(String pubDate) {
                this.pubDate = pubDate;
            }

            public String getBitstate() {
                return bitstate;
            }

            public void setBitstate(String bitstate) {
                this.bitstate = bitstate;
            }

            public String getBit_select() {
                return bit_select;
            }

            public void setBit_select(String bit_select) {
                this.bit_select = bit_select;
            }

            public String get货期_buycar() {
                return 货期_buycar;
            }

            public void set货期_buycar(String 货期_buycar) {
                this.货期_buycar = 货期_buycar;
            }

            public String getRemarks_sale() {
                return Remarks_sale;
            }

            /**
             * Same pattern again: remarks_sale is the parameter and Remarks_sale is the field.
             */
            public void setRemarks_sale(String remarks_sale) {
                Remarks_sale = remarks_sale;
            }
        }
    }
}
