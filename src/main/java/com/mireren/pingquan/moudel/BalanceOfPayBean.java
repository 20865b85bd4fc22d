/*
 * Holds a paged list response: a String errorCode and a list of DataBean records. Each record
 * carries integer IDs and codes, two double amounts, a path string, timestamp text, remarks and
 * paging numbers. DataBean is a static nested class, so records can be built without an outer
 * instance. The accessors store and return fields as given, with no conversion or checks, and
 * neither class implements Serializable.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * {"data":[{"Cash_ID":22,"Account_ID":12,"Member_ID":29,"OrderNm_ID":0,"OrderNm_product_ID":0,"int_style":9,"pay_style":"currency\/scorecard.png","value":5.0,"pureprofit":5.0,"pubdate":"2018-07-03 16:21:34.662","Remarks":"","SN":1,"RecordCount":20,"PageCount":5,"int_State":1}],"errorCode":"-100"}
 */
public class BalanceOfPayBean {
    private String errorCode;
    /**
     * Null until setData is called. Each element is one record; in the sample, the single record
     * carries SN 1.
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

    public static class DataBean {
        /**
         * Cash_ID : 22
         * Account_ID : 12
         * Member_ID : 29
         * OrderNm_ID : 0
         * OrderNm_product_ID : 0
         * int_style : 9
         * pay_style : currency/scorecard.png
         * value : 5.0
         * pureprofit : 5.0
         * pubdate : 2018-07-03 16:21:34.662
         * Remarks :
         * SN : 1
         * RecordCount : 20
         * PageCount : 5
         * int_State : 1
         */
        private int int_State;
        /**
         * user_Group_ID and Member_Split_bill_type have no key in the sample above. As primitive
         * ints, they read as 0 when never set, the same as an explicit 0.
         */
        private int user_Group_ID;
        private int Account_ID;
        private int Member_ID;
        private int OrderNm_ID;
        private int OrderNm_product_ID;
        private int int_style;

        public int getMember_Split_bill_type() {
            return Member_Split_bill_type;
        }

        public void setMember_Split_bill_type(int member_Split_bill_type) {
            Member_Split_bill_type = member_Split_bill_type;
        }

        private int Member_Split_bill_type;
        /**
         * In the sample JSON this path is written with an escaped slash, and JSON reads \/ as a
         * plain slash. The stored value is therefore currency/scorecard.png, as the field comment
         * above lists it.
         */
        private String pay_style;
        /**
         * value and pureprofit are separate doubles. In the sample both are 5.0, and nothing in
         * this class derives one from the other.
         */
        private double value;
        private double pureprofit;
        /**
         * pubdate stays as text with a millisecond fraction, as in the sample. Ordering by plain
         * string comparison only works while every record uses the same zero-padded layout;
         * anything else needs parsing first.
         */
        private String pubdate;
        private int Cash_ID;
        private String Remarks;
        /**
         * SN, RecordCount and PageCount repeat on each record rather than living on the response.
         * In the sample, RecordCount 20 and PageCount 5 arrive on the record with SN 1, so paging
         * totals are read from a record, for instance the first, after checking that the list is
         * non-empty.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

        public int getInt_State() {
            return int_State;
        }

        public void setInt_State(int int_State) {
            this.int_State = int_State;
        }


        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getOrderNm_ID() {
            return OrderNm_ID;
        }

        public void setOrderNm_ID(int OrderNm_ID) {
            this.OrderNm_ID = OrderNm_ID;
        }

        public int getOrderNm_product_ID() {
            return OrderNm_product_ID;
        }

        public void setOrderNm_product_ID(int OrderNm_product_ID) {
            this.OrderNm_product_ID = OrderNm_product_ID;
        }

        public int getInt_style() {
            return int_style;
        }

        public void setInt_style(int int_style) {
            this.int_style = int_style;
        }

        public String getPay_style() {
            return pay_style;
        }

        public void setPay_style(String pay_style) {
            this.pay_style = pay_style;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public double getPureprofit() {
            return pureprofit;
        }

        public void setPureprofit(double pureprofit) {
            this.pureprofit = pureprofit;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public int getCash_ID() {
            return Cash_ID;
        }

        public void setCash_ID(int Cash_ID) {
            this.Cash_ID = Cash_ID;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public int getSN() {
            return SN;
        }

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
    }
}
