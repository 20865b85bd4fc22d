/*
 * Holds one list response: an errorCode string and a list of DataBean rows whose fields are all
 * strings, six of them with non-ASCII identifiers. Each accessor returns or overwrites exactly one
 * field with no conversion, so unset values stay null and the outer list is shared with whoever
 * set it, not copied.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class HomeGpListBean {

    private String errorCode;
    /**
     * Null until setData is called, and getData returns this same list object.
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
     * Some fields use non-ASCII identifiers, and their accessors carry the same characters after
     * get and set. The source must be compiled with an encoding that keeps those characters
     * intact, and any code or mapping that refers to these names must use the identical spelling.
     */
    public static class DataBean {

        private String ID;
        private String Account_ID;
        private String site_title;
        private String user_Group_ID;
        private String int_type;
        private String 排序;
        private String 商品名称;
        private String 商品主图;
        private String 一句话描述;
        /**
         * These values are strings, so comparing them numerically means parsing both; compared
         * directly as text, "100" orders before "20".
         */
        private String 销售价;
        private String 市场价;
        /**
         * int_sell and int_hist hold text despite the int_ prefix, so null or non-digit content
         * must be handled before Integer.parseInt or any arithmetic.
         */
        private String int_sell;
        private String int_hist;
        /**
         * SN, RecordCount and PageCount are repeated on every row rather than held once on the
         * outer object, so reading them needs a non-empty list.
         */
        private String SN;
        private String RecordCount;
        private String PageCount;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(String Account_ID) {
            this.Account_ID = Account_ID;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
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
