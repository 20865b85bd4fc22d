/*
 * Holds a response with an error code, a total kept as text, and a list of DataBean rows, each a
 * flat record of ids, counts, amounts and paging numbers. Nothing is computed here: every accessor
 * reads or writes one field, and the list and all reference fields stay null until a setter runs.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class BanlanceBean {
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    private String errorCode;
    /**
     * Kept as a String, unlike the double amounts in each row, so any arithmetic with it needs
     * parsing first.
     */
    private String Balance_Total;
    private List<DataBean> data;

    public String getBalance_Total() {
        return Balance_Total;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, and that is what
     * lets this unqualified assignment reach the field; renaming the parameter to Balance_Total
     * would make it a self-assignment that leaves the field null.
     */
    public void setBalance_Total(String balance_Total) {
        Balance_Total = balance_Total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so rows can be built without an enclosing BanlanceBean.
     */
    public static class DataBean {
        private int ID;
        private int OrderNm_ID;
        private String OrderID;
        private int 订单_商品数量;
        private double 订单_商品小计;
        private double 订单_总额_已付;
        private int OrderNm_state_ID;
        /**
         * Typed Object, so nothing here fixes whether it holds text, a number or null; readers
         * must check the runtime type before casting.
         */
        private Object pubDate_发货日期;
        private Object bit_Split_bill;
        private int Commission_Date;
        private String pubDate;
        /**
         * Paging numbers live on each row rather than on the outer bean, so they can only be read
         * when data holds at least one row; as ints they read 0 if never set.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;
        private boolean isCheck;
        private String int_type;

        public String getInt_type() {
            return int_type;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getOrderNm_ID() {
            return OrderNm_ID;
        }

        public void setOrderNm_ID(int OrderNm_ID) {
            this.OrderNm_ID = OrderNm_ID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public int get订单_商品数量() {
            return 订单_商品数量;
        }

        public void set订单_商品数量(int 订单_商品数量) {
            this.订单_商品数量 = 订单_商品数量;
        }

        public double get订单_商品小计() {
            return 订单_商品小计;
        }

        public void set订单_商品小计(double 订单_商品小计) {
            this.订单_商品小计 = 订单_商品小计;
        }

        public double get订单_总额_已付() {
            return 订单_总额_已付;
        }

        public void set订单_总额_已付(double 订单_总额_已付) {
            this.订单_总额_已付 = 订单_总额_已付;
        }

        public int getOrderNm_state_ID() {
            return OrderNm_state_ID;
        }

        public void setOrderNm_state_ID(int OrderNm_state_ID) {
            this.OrderNm_state_ID = OrderNm_state_ID;
        }

        public Object getPubDate_发货日期() {
            return pubDate_发货日期;
        }

        public void setPubDate_发货日期(Object pubDate_发货日期) {
            this.pubDate_发货日期 = pubDate_发货日期;
        }

        public Object getBit_Split_bill() {
            return bit_Split_bill;
        }

        public void setBit_Split_bill(Object bit_Split_bill) {
            this.bit_Split_bill = bit_Split_bill;
        }

        public int getCommission_Date() {
            return Commission_Date;
        }

        public void setCommission_Date(int Commission_Date) {
            this.Commission_Date = Commission_Date;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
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
