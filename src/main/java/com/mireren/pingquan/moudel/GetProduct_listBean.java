/*
 * Holds one product-list result: a string error code plus a list of Data records, each a flat set
 * of product fields read and written through plain setters and getters. Nothing is computed or
 * checked. Every value comes back exactly as it was last set. Unset numbers read as 0, while unset
 * strings and the list read as null.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetProduct_listBean {

    /**
     * Kept as a String, so any check against a status value is a string comparison that the caller
     * makes.
     */
    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }



    /**
     * Null until setData is called; the setter keeps the caller's list reference rather than a
     * copy, so later changes to that list show through getData.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Not static, so each Data must be created through an enclosing GetProduct_listBean instance,
     * as in outer.new Data().
     */
    public  class Data {
        /**
         * SN, RecordCount and PageCount sit on every record rather than on the outer bean, so each
         * element holds its own values for them.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;
        private int ID;
        private int Account_ID;
        private String 商品名称;
        private String 商品主图;
        private int 价格_type;
        /**
         * Both prices are double, so a value such as 0.1 is stored as a binary approximation;
         * round or format it before showing or comparing it.
         */
        private double 市场价;
        private double 销售价;
        private int int_sell;
        private int int_state;
        private int Menu_one;
        private int product_ID;

        /**
         * The parameter differs from the field only in case, which is why the assignment reaches
         * the field without a this. prefix.
         */
        public void setMenu_one(int menu_one) {
            Menu_one = menu_one;
        }
        public void setProduct_ID(int product_ID) {
            this.product_ID = product_ID;
        }

        public int getMenu_one() {
            return Menu_one;
        }


        public int getProduct_ID() {
            return product_ID;
        }

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getSN() {
            return SN;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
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

        public void set价格_type(int 价格_type) {
            this.价格_type = 价格_type;
        }

        public int get价格_type() {
            return 价格_type;
        }

        public void set市场价(double 市场价) {
            this.市场价 = 市场价;
        }

        public double get市场价() {
            return 市场价;
        }

        public void set销售价(double 销售价) {
            this.销售价 = 销售价;
        }

        public double get销售价() {
            return 销售价;
        }

        public void setInt_sell(int int_sell) {
            this.int_sell = int_sell;
        }

        public int getInt_sell() {
            return int_sell;
        }

        public void setInt_state(int int_state) {
            this.int_state = int_state;
        }

        public int getInt_state() {
            return int_state;
        }
    }
}
