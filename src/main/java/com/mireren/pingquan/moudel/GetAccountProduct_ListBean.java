/*
 * Holds a product list result: an errorCode plus a list of static Data rows. Each row has an ID,
 * an account ID, a name, a picture, price fields, sell and state counters, and its own SN,
 * RecordCount and PageCount. The class has no logic, only getters and setters in matching pairs.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetAccountProduct_ListBean {


    private String errorCode;
    /**
     * Stays null until setData runs. getData returns the same reference that was passed in, so
     * changes to the list are seen through both.
     */
    private List<Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Static nested, so rows can be built without an outer instance, unlike the inner Data classes
     * of the other account beans.
     */
    public static class Data {
        private int ID;
        private String 商品主图;
        /**
         * 价格_type is an int, and 市场价 and 销售价 below are doubles, while
         * GetAccountMoreInfo_sfBean.ChannleItem keeps all three as Strings, so moving values
         * across needs a conversion.
         */
        private int 价格_type;
        private double 市场价;
        private int Account_ID;
        private String 商品名称;
        private double 销售价;
        private int int_sell;
        private int int_state;
        /**
         * SN, RecordCount and PageCount are stored on each row and default to 0 when never set.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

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
    }

}
