/*
 * Holds a member-list result for a product: an error code plus a list of Data rows. Each row
 * describes one member, with identity, avatar link, name, address, coordinates, distance and
 * paging values. Every field of Data is a String, numeric ones included, so callers must parse
 * counts and coordinates themselves and handle null for any field that was never set. The methods
 * are plain setters and getters with no checks or conversion.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class Get_ProductApplyfor_MemberListBean {

    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }



    /**
     * Null until setData runs; the caller's list reference is kept as it is, not copied.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * A non-static inner class, so a Data row can only be created through an enclosing
     * Get_ProductApplyfor_MemberListBean instance.
     */
    public  class Data {
        private String ID;
        private String Member_ID;
        private String headimgurl;
        private String RealName;
        private String Address;
        /**
         * The coordinates are kept as text; Double.parseDouble throws NullPointerException on null
         * and NumberFormatException on non-numeric text, so check a coordinate before converting
         * it.
         */
        private String Address_X;
        private String Address_Y;
        /**
         * dist and distance are separate fields with separate accessors; nothing keeps them in
         * step, so setting one leaves the other unchanged.
         */
        private String dist;
        private String distance;
        /**
         * Paging values are stored per row as strings; Integer.parseInt on them throws
         * NumberFormatException for null or non-numeric text.
         */
        private String SN;
        private String RecordCount;
        private String PageCount;
        private String Getcount;
        private String product_pubdate;
        private String job_business;

        public String getJob_business() {
            return job_business;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getProduct_pubdate() {
            return product_pubdate;
        }

        public void setProduct_pubdate(String product_pubdate) {
            this.product_pubdate = product_pubdate;
        }

        public String getGetcount() {
            return Getcount;
        }

        /**
         * The parameter name differs from the field only in case, so the assignment reaches the
         * field without a this. prefix.
         */
        public void setGetcount(String getcount) {
            Getcount = getcount;

        }


        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress_X(String Address_X) {
            this.Address_X = Address_X;
        }

        public String getAddress_X() {
            return Address_X;
        }

        public void setAddress_Y(String Address_Y) {
            this.Address_Y = Address_Y;
        }

        public String getAddress_Y() {
            return Address_Y;
        }

        public void setDist(String dist) {
            this.dist = dist;
        }

        public String getDist() {
            return dist;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance() {
            return distance;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        public String getPageCount() {
            return PageCount;
        }
    }
}
