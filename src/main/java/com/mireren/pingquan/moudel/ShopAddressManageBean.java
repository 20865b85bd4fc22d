/*
 * Holds an errorCode string and a list of Data records whose fields are all Strings, several of
 * them named with non-ASCII identifiers. Data is a non-static inner class, so every record needs
 * an enclosing ShopAddressManageBean. Setters and getters only store and return references, with
 * no checks.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ShopAddressManageBean {
    private String errorCode;
    /**
     * The list is kept by reference and returned as is. It is null until setData is called.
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
     * Not static, so outside code creates a record as outer.new Data() from an existing
     * ShopAddressManageBean instance. Each record then holds a hidden reference to that instance.
     */
    public class Data {
        private String ID;
        private String Email;
        private String S_Province;
        private String S_City;
        private String S_District;
        private String IP;
        /**
         * Java allows Unicode letters in identifiers, so this field and the four non-ASCII fields
         * below are legal names. Their accessors are formed the same way, as setBit_默认 and
         * set收件人姓名. Any code using them must spell these exact characters, and the source must be
         * compiled with an encoding that keeps them intact, such as UTF-8.
         */
        private String bit_默认;
        /**
         * Like every other field in the record, this is text. Any flag reading of bit_del or
         * bit_默认 is left to the caller, including what to do with null.
         */
        private String bit_del;
        private String pubDate;
        private String 收件人姓名;
        private String 收件人详细地址;
        private String 收件人手机号码;
        private String 收件人固定电话;
        /**
         * Each field has one setter and one getter that assign or return it directly. The pairs
         * appear in a different order from the field declarations, which makes no difference to
         * behaviour.
         */
        public void setID(String ID) {
            this.ID = ID;
        }
        public String getID() {
            return ID;
        }

        public void set收件人姓名(String 收件人姓名) {
            this.收件人姓名 = 收件人姓名;
        }
        public String get收件人姓名() {
            return 收件人姓名;
        }

        public void set收件人详细地址(String 收件人详细地址) {
            this.收件人详细地址 = 收件人详细地址;
        }
        public String get收件人详细地址() {
            return 收件人详细地址;
        }

        public void set收件人手机号码(String 收件人手机号码) {
            this.收件人手机号码 = 收件人手机号码;
        }
        public String get收件人手机号码() {
            return 收件人手机号码;
        }

        public void set收件人固定电话(String 收件人固定电话) {
            this.收件人固定电话 = 收件人固定电话;
        }
        public String get收件人固定电话() {
            return 收件人固定电话;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }
        public String getEmail() {
            return Email;
        }

        public void setS_Province(String S_Province) {
            this.S_Province = S_Province;
        }
        public String getS_Province() {
            return S_Province;
        }

        public void setS_City(String S_City) {
            this.S_City = S_City;
        }
        public String getS_City() {
            return S_City;
        }

        public void setS_District(String S_District) {
            this.S_District = S_District;
        }
        public String getS_District() {
            return S_District;
        }

        public void setBit_默认(String bit_默认) {
            this.bit_默认 = bit_默认;
        }
        public String getBit_默认() {
            return bit_默认;
        }

        public void setBit_del(String bit_del) {
            this.bit_del = bit_del;
        }
        public String getBit_del() {
            return bit_del;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }
        public String getIP() {
            return IP;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }
        public String getPubDate() {
            return pubDate;
        }

    }
}
