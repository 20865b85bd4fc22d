/*
 * Holds a decoded group-purchase detail response as plain values: an error code string and a list
 * of DataBean records, each a flat set of String properties read and written through paired
 * getters and setters. No method computes, validates or converts anything. Each setter stores the
 * reference it is given and each getter returns the stored field unchanged, so a value stays null
 * until its setter runs. A caller can fill the outer object and its records in any order and read
 * them back the same way.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GroupPurchaseDetailTopData {

    private String errorCode;
    /**
     * getData returns this same list reference rather than a copy, so adding to or removing from
     * the returned list changes what this object holds; it is null until setData runs.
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
     * Static nested, so a record can be created on its own with new
     * GroupPurchaseDetailTopData.DataBean() and keeps no reference to an enclosing response. Every
     * field is a String, including ones named like counts or scores such as int_sell and
     * product_score. A caller needing a number must parse it and handle null first, since
     * Integer.parseInt(null) throws NumberFormatException.
     */
    public static class DataBean {

        private String ID;
        private String 库存;
        private String 团购价;
        private String 门店价;
        private String 商品主图;
        private String 商品描述;
        private String 商品参数;
        private String 其它参数;
        private String 团购名称;
        private String user_Group_ID;
        private String o2o_pubDate_Begin;
        private String o2o_pubDate_End;
        private String o2o_Lable;
        /**
         * Under JavaBeans naming, getAccount_ID exposes a property called account_ID, which
         * differs in case from this field, so code matching by field name and code matching by
         * accessor name see different keys.
         */
        private String Account_ID;
        private String site_title;
        private String shop_address;
        private String product_score;
        private String int_sell;
        private String int_consumption;
        private String int_Comment;
        /**
         * x and y are stored and returned exactly as given, with no parsing or range check.
         */
        private String x;
        private String y;
        private String shop_tel;

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getShop_tel() {
            return shop_tel;
        }

        public void setShop_tel(String shop_tel) {
            this.shop_tel = shop_tel;
        }

        /**
         * Under JavaBeans rules the property name stays ID, because a name whose first two letters
         * are capitals is not lowercased.
         */
        public String getID() {
            return ID;
        }

        public void setID(String value) {
            this.ID = value;
        }

        // The title is backed by the 团购名称 field.
        public String get团购标题() {
            return 团购名称;
        }

        /**
         * Writes the same 团购名称 field the getter reads, so the bean property is named 团购标题 while
         * the field is 团购名称; field-based and accessor-based mapping therefore use different keys
         * for this one value.
         */
        public void set团购标题(String value) {
            this.团购名称 = value;
        }

        public String get库存() {
            return 库存;
        }

        public void set库存(String value) {
            this.库存 = value;
        }

        public String get团购价() {
            return 团购价;
        }

        public void set团购价(String value) {
            this.团购价 = value;
        }

        public String get门店价() {
            return 门店价;
        }

        public void set门店价(String value) {
            this.门店价 = value;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set商品主图(String value) {
            this.商品主图 = value;
        }

        public String get商品描述() {
            return 商品描述;
        }

        public void set商品描述(String value) {
            this.商品描述 = value;
        }

        public String get商品参数() {
            return 商品参数;
        }

        public void set商品参数(String value) {
            this.商品参数 = value;
        }

        public String get其它参数() {
            return 其它参数;
        }

        public void set其它参数(String value) {
            this.其它参数 = value;
        }

        public String getProduct_score() {
            return product_score;
        }

        public void setProduct_score(String product_score) {
            this.product_score = product_score;
        }

        public String getInt_sell() {
            return int_sell;
        }

        public void setInt_sell(String int_sell) {
            this.int_sell = int_sell;
        }

        public String getInt_consumption() {
            return int_consumption;
        }

        public void setInt_consumption(String int_consumption) {
            this.int_consumption = int_consumption;
        }

        public String getInt_Comment() {
            return int_Comment;
        }

        public void setInt_Comment(String int_Comment) {
            this.int_Comment = int_Comment;
        }

        public String getO2o_pubDate_Begin() {
            return o2o_pubDate_Begin;
        }

        public void setO2o_pubDate_Begin(String o2o_pubDate_Begin) {
            this.o2o_pubDate_Begin = o2o_pubDate_Begin;
        }

        public String getO2o_pubDate_End() {
            return o2o_pubDate_End;
        }

        public void setO2o_pubDate_End(String o2o_pubDate_End) {
            this.o2o_pubDate_End = o2o_pubDate_End;
        }

        public String getO2o_Lable() {
            return o2o_Lable;
        }

        public void setO2o_Lable(String o2o_Lable) {
            this.o2o_Lable = o2o_Lable;
        }


        public String getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(String value) {
            this.Account_ID = value;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }
    }
}
