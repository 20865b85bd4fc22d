/*
 * Holds one response of integral records: an errorCode string and a list of Data entries. Each
 * entry carries an id, a rule id, a member id, an int value, remarks, an IP string, a state flag,
 * a publish date string and paging numbers. Both levels are bare holders whose setters store
 * values as given and whose getters return them unchanged.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class MyIntegralBean {

    private String errorCode;
    private List<Data> data;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Keeps the passed list reference without copying; until this is called, getData returns null.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Also a non-static inner class, so each entry needs an enclosing MyIntegralBean instance and
     * is created as outer.new Data().
     */
    public class Data {
        private int ID;
        private int Member_Integral_rule_ID;
        private int Member_ID;
        private int value;
        private String Remarks;
        private String IP;
        private boolean bit_state;
        private String pubdate;
        private int SN;
        private int RecordCount;
        private int PageCount;
        /**
         * int_type is a String here, while the coupon entry holds a field of the same name as int;
         * code moving values between the two has to convert.
         */
        private String int_type;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setMember_Integral_rule_ID(int Member_Integral_rule_ID) {
            this.Member_Integral_rule_ID = Member_Integral_rule_ID;
        }

        public int getMember_Integral_rule_ID() {
            return Member_Integral_rule_ID;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getIP() {
            return IP;
        }

        public void setBit_state(boolean bit_state) {
            this.bit_state = bit_state;
        }

        /**
         * Named getBit_state rather than isBit_state, unlike the is-prefixed boolean getters in
         * the other beans of this package.
         */
        public boolean getBit_state() {
            return bit_state;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getPubdate() {
            return pubdate;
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
