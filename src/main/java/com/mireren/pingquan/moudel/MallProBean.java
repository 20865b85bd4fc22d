/*
 * Holds one response with an errorCode string and a list of Data entries. Each Data entry carries
 * an int ID, an AttributeName and its own list of AttributeList values, and each AttributeList in
 * turn has an ID, a value string, an int_state and a list of strings. The nesting is two lists
 * deep, and every accessor just stores or returns the reference or value it was given.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class MallProBean {
    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return this.data;
    }

    /**
     * Both Data and AttributeList are inner, non-static classes, so every instance holds a
     * reference to a MallProBean, and direct construction needs an outer instance.
     */
    public class Data {

        private int ID;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return this.ID;
        }

        private String AttributeName;

        public void setAttributeName(String AttributeName) {
            this.AttributeName = AttributeName;
        }

        public String getAttributeName() {
            return this.AttributeName;
        }

        /**
         * Null until set, and getAttributeList returns the stored list itself, so edits through it
         * change this entry.
         */
        private List<AttributeList> AttributeList;

        public void setAttributeList(List<AttributeList> AttributeList) {
            this.AttributeList = AttributeList;
        }

        public List<AttributeList> getAttributeList() {
            return this.AttributeList;
        }

    }

    public class AttributeList {

        private int ID;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return this.ID;
        }

        private String product_Attribute_Value;

        public void setProduct_Attribute_Value(String product_Attribute_Value) {
            this.product_Attribute_Value = product_Attribute_Value;
        }

        public String getProduct_Attribute_Value() {
            return this.product_Attribute_Value;
        }

        /**
         * A primitive int, so an unset state reads 0, indistinguishable from an explicit 0.
         */
        private int int_state;

        public void setInt_state(int int_state) {
            this.int_state = int_state;
        }

        public int getInt_state() {
            return this.int_state;
        }

        /**
         * Holds plain strings rather than AttributeList objects, and stays null until
         * setUnAttributeList is called.
         */
        private List<String> UnAttributeList;

        public void setUnAttributeList(List<String> UnAttributeList) {
            this.UnAttributeList = UnAttributeList;
        }

        public List<String> getUnAttributeList() {
            return this.UnAttributeList;
        }

    }
}
