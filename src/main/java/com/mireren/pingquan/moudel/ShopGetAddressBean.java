/*
 * Holds an error code and a list of address records. Each record is a DataBean whose thirteen
 * fields are all Strings, covering names, phone numbers, region parts, flags and a timestamp.
 * Every field has a plain getter and setter pair. None of them parses, validates or joins values,
 * so unset fields are null and any text is accepted.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ShopGetAddressBean {

    private String errorCode;
    /**
     * Null until setData runs. The getter returns this same list, so any change a caller makes
     * through it is shared with the bean.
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
     * Static nested, so it can be created without a ShopGetAddressBean instance.
     */
    public static class DataBean {

        private String ID;
        private String Email;
        private String 收件人姓名;
        private String pubDate;
        private String 收件人详细地址;
        private String 收件人手机号码;
        private String 收件人固定电话;
        private String IP;
        /**
         * bit_默认 and bit_del are flags held as text. This class defines no accepted values, so the
         * caller decides how to read them.
         */
        private String bit_默认;
        /**
         * Province, city and district are three separate fields, and building a full address line
         * from them and 收件人详细地址 is left to callers.
         */
        private String S_Province;
        private String S_City;
        private String S_District;
        private String bit_del;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String get收件人姓名() {
            return 收件人姓名;
        }

        public void set收件人姓名(String 收件人姓名) {
            this.收件人姓名 = 收件人姓名;
        }

        public String get收件人详细地址() {
            return 收件人详细地址;
        }

        public void set收件人详细地址(String 收件人详细地址) {
            this.收件人详细地址 = 收件人详细地址;
        }

        public String get收件人手机号码() {
            return 收件人手机号码;
        }

        public void set收件人手机号码(String 收件人手机号码) {
            this.收件人手机号码 = 收件人手机号码;
        }

        public String get收件人固定电话() {
            return 收件人固定电话;
        }

        public void set收件人固定电话(String 收件人固定电话) {
            this.收件人固定电话 = 收件人固定电话;
        }

        public String getEmail() {
            return Email;
        }

        /**
         * The parameter has the same name as the field, so the this prefix is what makes the
         * assignment reach the field.
         */
        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getS_Province() {
            return S_Province;
        }

        public void setS_Province(String S_Province) {
            this.S_Province = S_Province;
        }

        public String getS_City() {
            return S_City;
        }

        public void setS_City(String S_City) {
            this.S_City = S_City;
        }

        public String getS_District() {
            return S_District;
        }

        public void setS_District(String S_District) {
            this.S_District = S_District;
        }

        public String getBit_默认() {
            return bit_默认;
        }

        public void setBit_默认(String bit_默认) {
            this.bit_默认 = bit_默认;
        }

        public String getBit_del() {
            return bit_del;
        }

        public void setBit_del(String bit_del) {
            this.bit_del = bit_del;
        }

        public String getIP() {
            return IP;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }
    }
}
