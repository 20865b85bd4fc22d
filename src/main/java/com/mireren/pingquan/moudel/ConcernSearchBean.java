/*
 * Holds an errorCode and a list of Data entries whose fields mix Strings with int and boolean
 * primitives. Each entry implements the adapter library's MultiItemEntity, so it can be handed to
 * an adapter that asks items for their type. Neither class implements Serializable, so instances
 * cannot go through Java serialization.
 */
package com.mireren.pingquan.moudel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ConcernSearchBean {

    private String errorCode;
    /**
     * Null until setData is called. getData returns the same reference that was set.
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
     * A non-static inner class, so each Data holds a hidden reference to its enclosing
     * ConcernSearchBean. Code outside the outer class must create one as bean.new Data(), and a
     * static context cannot call new Data() on its own.
     */
    public class Data implements MultiItemEntity {
        /**
         * ID, Member_ID_Parent and the other int fields are primitives, so an unset value reads as
         * 0, not null, and cannot be told apart from a stored 0. bit_auth likewise reads false
         * until set.
         */
        private int ID;
        private int Member_ID_Parent;
        private String RealName;
        private String headimgurl;
        private String Tel;
        private String Address;
        private String Address_Y;
        private String Address_X;
        /**
         * Address_X, Address_Y and distance are kept as Strings and returned exactly as set. Any
         * numeric use requires the caller to parse them and handle null.
         */
        public void setAddress_Y(String address_y) {
            this.Address_Y = address_y;
        }
        public void setAddress_X(String address_X) {
            this.Address_X = address_X;
        }

        public String getAddress_X() {
            return Address_X;
        }

        public String getAddress_Y() {
            return Address_Y;
        }

        private String pubDate_last;
        private int user_Integral;
        private int int_Member_Article;
        private int IsAttention;
        private int int_orderID;
        private String Class_Name;
        private String icon;
        private String job_business;
        private int authID;
        private boolean bit_auth;


        public void setPubDate_last(String pubDate_last) {
            this.pubDate_last = pubDate_last;
        }

        public String getPubDate_last() {
            return pubDate_last;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        private String distance;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setUser_Integral(int user_Integral) {
            this.user_Integral = user_Integral;
        }

        public String getAddress() {
            return Address;
        }

        public int getUser_Integral() {
            return user_Integral;
        }

        public String getTel() {
            return Tel;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setMember_ID_Parent(int Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setInt_Member_Article(int int_Member_Article) {
            this.int_Member_Article = int_Member_Article;
        }

        public int getInt_Member_Article() {
            return int_Member_Article;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setAuthID(int authID) {
            this.authID = authID;
        }

        public int getAuthID() {
            return authID;
        }

        public void setClass_Name(String Class_Name) {
            this.Class_Name = Class_Name;
        }

        public String getClass_Name() {
            return Class_Name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
        }

        public int getInt_orderID() {
            return int_orderID;
        }

        public void setIsAttention(int IsAttention) {
            this.IsAttention = IsAttention;
        }

        public int getIsAttention() {
            return IsAttention;
        }

        public void setBit_auth(boolean bit_auth) {
            this.bit_auth = bit_auth;
        }

        public boolean getBit_auth() {
            return bit_auth;
        }

        /**
         * SN, RecordCount and PageCount are per-entry ints, so paging values are read from an
         * element of the list, for example the first one. They read 0 when never set, and an empty
         * list offers none.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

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

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
