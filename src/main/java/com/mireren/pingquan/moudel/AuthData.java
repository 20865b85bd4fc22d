/*
 * Holds a response that pairs a String errorCode with a list of DataBean entries. Each entry
 * carries names, an order number, type codes, a style code, an icon and link text, and two
 * amounts. Both classes implement Serializable, and DataBean is a static nested class, so entries
 * can be created and serialized on their own without an outer instance. The accessors only store
 * and return fields.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

public class AuthData implements Serializable {
    /**
     * data : [{"ID":0,"Class_Name":"","Class_Remark":"","int_OrderID":3,"int_type":34,"type":32,"Amount":0,"AmountName":"一个月","Amount_deposit":100}]
     * errorCode : -100
     */

    private String errorCode;
    /**
     * Serializing an AuthData also writes this list. The List implementation assigned here must
     * therefore be serializable itself, otherwise ObjectOutputStream throws
     * NotSerializableException. The list is null until setData is called.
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

    public static class DataBean implements Serializable {
        /**
         * ID : 0
         * Class_Name :
         * Class_Remark :
         * int_OrderID : 3
         * int_type : 34
         * type : 32
         * Amount : 0.0
         * AmountName : 一个月
         * Amount_deposit : 100.0
         */

        private String ID;
        private String Class_Name;
        private String Class_Remark;
        /**
         * int_OrderID and type are primitive ints, so a field that is never set reads as 0, the
         * same as an explicit 0. int_type, by contrast, is a String and reads as null when never
         * set.
         */
        private int int_OrderID;
        private String int_type;
        private int type;
        /**
         * Amount and Amount_deposit are doubles. The sample's 0 and 100 read back as 0.0 and
         * 100.0, and an amount that is never set also reads as 0.0.
         */
        private double Amount;
        private String AmountName;
        private double Amount_deposit;
        /**
         * int_style has no key in the sample above. As a primitive int, it stays 0 unless
         * setInt_style is called.
         */
        private int int_style;

        public void setIcon_logo(String icon_logo) {
            this.icon_logo = icon_logo;
        }

        public String getIcon_logo() {
            return icon_logo;
        }

        /**
         * icon_logo and authurl are also absent from the sample, so both stay null until set.
         */
        private String icon_logo;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setInt_style(int int_style) {
            this.int_style = int_style;
        }

        public int getInt_style() {
            return int_style;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setClass_Remark(String Class_Remark) {
            this.Class_Remark = Class_Remark;
        }

        public String getClass_Remark() {
            return Class_Remark;
        }

        public void setInt_OrderID(int int_OrderID) {
            this.int_OrderID = int_OrderID;
        }

        public int getInt_OrderID() {
            return int_OrderID;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmountName(String AmountName) {
            this.AmountName = AmountName;
        }

        public String getAmountName() {
            return AmountName;
        }

        public void setAmount_deposit(double Amount_deposit) {
            this.Amount_deposit = Amount_deposit;
        }

        public double getAmount_deposit() {
            return Amount_deposit;
        }

        public void setAuthurl(String authurl) {
            this.authurl = authurl;
        }

        public String getAuthurl() {
            return authurl;
        }

        private String authurl;
    }
}
