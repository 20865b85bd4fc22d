/*
 * Holds one response: a String code and a list of Data rows, each row a flat record of numbers,
 * strings and one flag kept in private fields behind get/set pairs. No accessor validates,
 * converts or links fields, so each getter returns exactly what its setter last stored, or the
 * Java default when none ran: null for strings and the list, 0 or 0.0 for numbers, false for the
 * flag. Setters have no side effects, so they can be called in any order.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ProductModelBean {

    /**
     * Kept as text, so no numeric check happens here; comparing it against an expected code is
     * left to the caller.
     */
    private String errorCode;
    /**
     * Null until setData runs; the setter keeps the same list reference, so later changes to that
     * list are visible through getData.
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
     * Non-static inner class: outside code creates a row with the form outer.new Data(), and every
     * row holds a hidden reference to its enclosing ProductModelBean. Each of its 18 fields has
     * exactly one setter and one getter.
     */
    public class Data {
        /**
         * ID and product_ID are separate ints; nothing here ties one to the other or checks that
         * either is positive.
         */
        private int ID;
        private int int_type;
        private int Account_ID;
        private String Model_Value;
        private int product_ID;
        private String 产品编码;
        private String 商品主图;
        /**
         * The five double fields use binary floating point, so a value such as 0.1 is held only
         * approximately and sums of several values can show small rounding differences.
         */
        private double 重量;
        private double 体积;
        private double 市场价;
        private double 结算价;
        private double 销售价;
        /**
         * An int, so it cannot hold a fraction and reads as 0, not null, when never set, which
         * looks the same as a real zero.
         */
        private int 库存;
        private String ModelValueName;
        private String 单位;
        private String 描述;
        /**
         * Both pic and 商品主图 are plain strings stored as given, with no format check and no link
         * between the two.
         */
        private String pic;
        /**
         * Defaults to false; no other field changes when it is set.
         */
        private boolean bit_state;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }

        public int getInt_type() {
            return int_type;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setProduct_ID(int product_ID) {
            this.product_ID = product_ID;
        }

        public int getProduct_ID() {
            return product_ID;
        }

        public void set商品主图(String 商品主图) {
            this.商品主图 = 商品主图;
        }

        public String get商品主图() {
            return 商品主图;
        }

        public void setModel_Value(String Model_Value) {
            this.Model_Value = Model_Value;
        }

        public String getModel_Value() {
            return Model_Value;
        }

        public void set产品编码(String 产品编码) {
            this.产品编码 = 产品编码;
        }

        public String get产品编码() {
            return 产品编码;
        }

        public void set销售价(double 销售价) {
            this.销售价 = 销售价;
        }

        public double get销售价() {
            return 销售价;
        }

        public void setModelValueName(String ModelValueName) {
            this.ModelValueName = ModelValueName;
        }

        public String getModelValueName() {
            return ModelValueName;
        }

        public void set市场价(double 市场价) {
            this.市场价 = 市场价;
        }

        public double get市场价() {
            return 市场价;
        }

        public void set结算价(double 结算价) {
            this.结算价 = 结算价;
        }

        public double get结算价() {
            return 结算价;
        }

        public void set库存(int 库存) {
            this.库存 = 库存;
        }

        public int get库存() {
            return 库存;
        }

        public void set重量(double 重量) {
            this.重量 = 重量;
        }

        public double get重量() {
            return 重量;
        }

        public void set描述(String 描述) {
            this.描述 = 描述;
        }

        public String get描述() {
            return 描述;
        }

        public void set体积(double 体积) {
            this.体积 = 体积;
        }

        public double get体积() {
            return 体积;
        }

        public void set单位(String 单位) {
            this.单位 = 单位;
        }

        public String get单位() {
            return 单位;
        }

        public void setBit_state(boolean bit_state) {
            this.bit_state = bit_state;
        }

        /**
         * Returns false until setBit_state(true) has been called on this row.
         */
        public boolean getBit_state() {
            return bit_state;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }
    }
}
