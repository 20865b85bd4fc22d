/*
 * Holds a response made of an error code string and a list of DataBean goods records, with getters
 * and setters and no logic. Most fields are Strings, including the count-style ones, and several
 * field names use non-ASCII identifiers. Two fields, ischecked and isSelect, are an int and a
 * boolean that nothing in this class sets from the other fields. Setters store references as given
 * and getters return them as-is.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class HisShopGoodsBean {

    private String errorCode;

    /**
     * Null until setData is called. The list is shared, not copied.
     */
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

    public static class DataBean {
        private String ID;

        private String int_type;

        /**
         * Java allows Unicode identifiers, but javac must read this file in the encoding it was
         * saved in, for example with -encoding UTF-8. Otherwise these names are garbled and the
         * file fails to compile or the accessor names change.
         */
        private String 排序;

        private String 排序_平台;

        private String 商品名称;

        private String 商品主图;

        private String 一句话描述;

        private String 销售价;

        private String 市场价;

        private String int_sell;

        private String int_hist;

        private String SN;

        /**
         * RecordCount and PageCount are stored on each item as text, not on the response. Nothing
         * keeps the values on different items in agreement.
         */
        private String RecordCount;

        private String PageCount;
        private String 货号_平台;
        /**
         * This field and priceType below are independent. Setting one never updates the other.
         */
        private String 价格_type;
        private String priceType;
        /**
         * ischecked is an int and isSelect is a boolean. They are separate state, and nothing here
         * keeps them consistent with each other.
         */
        private int ischecked;
        private boolean isSelect;

        /**
         * Because the getter is isSelect and the setter is setSelect, JavaBeans introspection sees
         * a boolean property named select, while field-based access sees isSelect. Either rename
         * needs both sides checked.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void set货号_平台(String 货号_平台) {
            this.货号_平台 = 货号_平台;
        }

        public String get货号_平台() {
            return 货号_平台;
        }

        public String get价格_type() {
            return 价格_type;
        }

        public void set价格_type(String 价格_type) {
            this.价格_type = 价格_type;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public int getIschecked() {
            return ischecked;
        }

        public void setIschecked(int ischecked) {
            this.ischecked = ischecked;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String get排序() {
            return 排序;
        }

        public void set排序(String 排序) {
            this.排序 = 排序;
        }

        public String get排序_平台() {
            return 排序_平台;
        }

        public void set排序_平台(String 排序_平台) {
            this.排序_平台 = 排序_平台;
        }

        public String get商品名称() {
            return 商品名称;
        }

        public void set商品名称(String 商品名称) {
            this.商品名称 = 商品名称;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get一句话描述() {
            return 一句话描述;
        }

        public void set一句话描述(String 一句话描述) {
            this.一句话描述 = 一句话描述;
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

        public String getInt_sell() {
            return int_sell;
        }

        public void setInt_sell(String int_sell) {
            this.int_sell = int_sell;
        }

        public String getInt_hist() {
            return int_hist;
        }

        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }


    }
}
