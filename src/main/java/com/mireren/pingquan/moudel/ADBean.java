/*
 * Holds an error-code string alongside one nested Data record with ID, PicArr, Url_app and
 * otherParameter strings. Every value is a String and stays null until its setter runs, and each
 * getter returns the stored reference unchanged.
 */
package com.mireren.pingquan.moudel;

public class ADBean {

    private String errorCode;
    private ADBean.Data data;
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public String getErrorCode() {
        return errorCode;
    }

    public void setData(ADBean.Data data) {
        this.data = data;
    }
    public ADBean.Data getData() {
        return data;
    }

    /**
     * Data is an inner class, not a static one, so creating it needs an enclosing ADBean instance,
     * as in adBean.new Data().
     */
    public class Data {

        private String ID;
        private String PicArr;
        private String Url_app;

        private String otherParameter;

        public void setID(String ID) {
            this.ID = ID;
        }
        public String getID() {
            return ID;
        }

        public void setOtherParameter(String otherParameter) {
            this.otherParameter = otherParameter;
        }
        public String getOtherParameter() { return otherParameter; }
        public void setPicArr(String PicArr) {
            this.PicArr = PicArr;
        }
        public String getPicArr() {
            return PicArr;
        }

        public String getUrl_app() {
            return Url_app;
        }

        public void setUrl_app(String url_app) {
            Url_app = url_app;
        }
    }
}
