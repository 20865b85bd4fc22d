/*
 * Holds a response made of an error code and a list of records. Each record has an ID, an
 * application date, state and type codes, a card number, a bank name, remarks and two amounts.
 * Every record field is a String, so dates, codes and amounts arrive as text and must be parsed by
 * any caller that compares, sorts or adds them.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class TiXianDetailBean {

    private String errorCode;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored list itself, not a copy, and is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String ID;
        private String pubDate_Apply;
        /**
         * int_State and int_type are kept as text, and no mapping to meanings exists here; a
         * caller comparing them must compare strings, e.g. "1".equals(getInt_State()).
         */
        private String int_State;
        private String int_type;
        private String CardNo;
        private String BankName;
        private String Remarks;
        /**
         * Amounts and Amounts_ServiceCharge are independent strings. Nothing here derives one from
         * the other or totals them, so a net figure has to be parsed and computed by the caller.
         */
        private String Amounts;
        private String Amounts_ServiceCharge;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPubDate_Apply() {
            return pubDate_Apply;
        }

        public void setPubDate_Apply(String pubDate_Apply) {
            this.pubDate_Apply = pubDate_Apply;
        }

        public String getInt_State() {
            return int_State;
        }

        public void setInt_State(String int_State) {
            this.int_State = int_State;
        }

        public String getAmounts() {
            return Amounts;
        }

        public void setAmounts(String Amounts) {
            this.Amounts = Amounts;
        }

        public String getAmounts_ServiceCharge() {
            return Amounts_ServiceCharge;
        }

        public void setAmounts_ServiceCharge(String Amounts_ServiceCharge) {
            this.Amounts_ServiceCharge = Amounts_ServiceCharge;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String CardNo) {
            this.CardNo = CardNo;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        /**
         * Remarks has the same plain accessors as the other fields; a record whose remarks were
         * never set returns null.
         */
        public void setRemarks(String remarks){
            Remarks =remarks;
        }
        public String getRemarks(){
            return Remarks;
        }
    }
}
