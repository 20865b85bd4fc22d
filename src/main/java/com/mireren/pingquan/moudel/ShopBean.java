/*
 * Holds an errorCode string and a list of DataBean records in which every field, including several
 * with non-ASCII names, is a String. DataBean is a static nested class, so records can be created
 * without an outer ShopBean. The accessors only store and return values.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ShopBean {
    private String errorCode;
    /**
     * Stored and returned by reference. It is null until set, so callers looping over the records
     * must check for a missing list.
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
     * Static nested, so it can be created directly as new ShopBean.DataBean().
     */
    public static class DataBean {
        private String ID;
        /**
         * The non-ASCII field names are legal Java identifiers and carry over into accessors such
         * as get商品名称 and set销售价. Callers must use those exact characters.
         */
        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        private String 排序;
        private String 销售价;
        private String 市场价;
        /**
         * int_sell, int_hist and int_type are Strings despite their int_ prefix, as are SN,
         * RecordCount, PageCount and 排序. A numeric sort or calculation therefore needs parsing
         * first. As text, "100" sorts before "20".
         */
        private String int_sell;
        private String int_hist;
        private String int_type;
        private String SN;
        private String RecordCount;
        private String PageCount;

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
