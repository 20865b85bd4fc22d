/*
 * Holds an error code and a list of Data entries, each with an id, title, ordering value, logo and
 * slogan as strings plus a local boolean check flag.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

public class BrandApplicationBean implements Serializable{

    private String errorCode;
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
     * A non-static inner class: each Data keeps a hidden reference to its enclosing
     * BrandApplicationBean, must be created through an outer instance, and serializing a Data
     * writes that enclosing bean as well.
     */
    public class Data implements Serializable{
        private String ID;
        private String site_title;
        /**
         * Held as a String, so ordering by it is textual: "10" comes before "2".
         */
        private String int_Order_ABC;
        private String site_Logo;
        private String Slogan;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Defaults to false and is read through isCheck and written through setCheck.
         */
        private boolean check;


        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setInt_Order_ABC(String int_Order_ABC) {
            this.int_Order_ABC = int_Order_ABC;
        }

        public String getInt_Order_ABC() {
            return int_Order_ABC;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSite_Logo() {
            return site_Logo;
        }

        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }

        public String getSlogan() {
            return Slogan;
        }

    }
}
