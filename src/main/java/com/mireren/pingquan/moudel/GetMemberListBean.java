/*
 * Holds an error code and a list of member records that also serve as list items for
 * BaseRecyclerViewAdapterHelper adapters through MultiItemEntity. Lombok covers fields without
 * hand-written accessors. Where a method is written by hand Lombok skips its own, so both kinds
 * read and write the same fields.
 */
package com.mireren.pingquan.moudel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GetMemberListBean {

    private String errorCode;
    private List<Data> data;


    @Getter
    @Setter
    public class Data implements MultiItemEntity {

        private int ID;
        private int Member_ID_Parent;
        private String RealName;
        private String headimgurl;
        private String icon;
        private String Class_Name;
        private int int_Member_Article;
        private String job_business;
        private int authID;
        private int int_orderID;
        private int IsAttention;
        private boolean bit_auth;
        private int SN;
        private int RecordCount;
        private int PageCount;
        private int user_Integral;
        private String Tel;
        private String Address;
        private String Address_X;
        private String Address_Y;

        /**
         * Always returns 0, so every member reports the same view type to a multi-type adapter
         * regardless of its data.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Get-prefixed reader for the flag; its presence stops Lombok from generating
         * isBit_auth().
         */
        public boolean getBit_auth() {
            return bit_auth;
        }

        /**
         * distance is held as a String like the coordinates; it is only stored and read back here,
         * never computed.
         */
        private String distance;

        public String getDistance() {
            return distance;
        }

        public void setAddress_Y(String addressY) {
            Address_Y = addressY;
        }

        public void setAddress_X(String addressX) {
            Address_X = addressX;
        }

        public String getAddress_X() {
            return Address_X;
        }

        public String getAddress_Y() {
            return Address_Y;
        }

        public void setPubDate_last(String pubDate_last) {
            this.pubDate_last = pubDate_last;
        }

        public String getPubDate_last() {
            return pubDate_last;
        }

        /**
         * Declared after its accessors; Java lets methods use a field that appears later in the
         * class body.
         */
        private String pubDate_last;


        public void setAddress(String address) {
            Address = address;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setTel(String tel) {
            Tel = tel;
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
    }
}
