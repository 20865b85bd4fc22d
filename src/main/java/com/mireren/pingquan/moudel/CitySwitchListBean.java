/*
 * Holds an error code and a list of DataBean entries, each made only of string fields.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Both this class and DataBean implement Serializable, so the whole response can go through Java
 * serialization, provided the list held in data is itself a serializable implementation such as
 * ArrayList.
 */
public class CitySwitchListBean implements Serializable{

    private String errorCode;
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
     * Static nested, so serializing an entry does not drag in an enclosing CitySwitchListBean.
     */
    public static class DataBean implements Serializable{
        private String ID;
        private String FullName;
        private String City_Name;
        private String Logo_App;
        private String City_Name_fristStr;
        /**
         * bit_Hot is a String, not a boolean, so a test must compare its text.
         */
        private String bit_Hot;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getCity_Name() {
            return City_Name;
        }

        public void setCity_Name(String City_Name) {
            this.City_Name = City_Name;
        }

        public String getCity_Name_fristStr() {
            return City_Name_fristStr;
        }

        public void setCity_Name_fristStr(String City_Name_fristStr) {
            this.City_Name_fristStr = City_Name_fristStr;
        }

        public String getBit_Hot() {
            return bit_Hot;
        }

        public void setBit_Hot(String bit_Hot) {
            this.bit_Hot = bit_Hot;
        }

        public String getLogo_App() {
            return Logo_App;
        }

        /**
         * The parameter differs from Logo_App only in letter case, which is why the unqualified
         * assignment reaches the field.
         */
        public void setLogo_App(String logo_App) {
            Logo_App = logo_App;
        }
    }
}
