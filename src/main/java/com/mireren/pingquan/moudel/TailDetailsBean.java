/*
 * Holds a detail response: an error code and a list of Data records with title, logo, contact,
 * location and member fields. Every field of Data is a String, including the counts, the score and
 * the coordinates, so any numeric use needs parsing by the caller. Data is an inner (non-static)
 * class, which ties each instance to an enclosing TailDetailsBean. Setters store the references
 * they receive and do no checking.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

//尾货详情Bean
public class TailDetailsBean {

    /**
     * String that is null until set.
     */
    private String errorCode;
    /**
     * Null until set; each Data item in it belongs to an outer TailDetailsBean instance.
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
     * Being non-static, Data is created as outer.new Data() from an existing TailDetailsBean, and
     * each instance keeps a reference to that outer object.
     */
    public class Data {

        private String site_web_URL_GoTo;
        /**
         * Counts such as MakerCount, int_score and int_Comments are strings, so parse them before
         * comparing: as text, "10" sorts before "9".
         */
        private String MakerCount;
        private String ID;
        private String site_Logo;
        /**
         * site_Logo_arr is a single String, not a list; splitting it, if needed, is up to the
         * caller.
         */
        private String site_Logo_arr;
        private String site_title;
        private String Slogan;
        private String shop_Introduction;
        private String int_score;
        private String int_Comments;
        private String CostPerPerson;
        private String shop_address;
        private String shop_tel;
        private String shop_BusinessHours;
        /**
         * shop_Introduction1 is a field separate from shop_Introduction, and setting one leaves
         * the other unchanged.
         */
        private String shop_Introduction1;
        /**
         * x and y are separate strings, so turning them into a coordinate pair means parsing both.
         */
        private String x;
        private String y;
        private String shareurl;
        private String Member_ID;
        private String Member_ID_Parent;
        private String headimgurl;
        private String NickName;
        /**
         * IsAttention is a string flag, so callers test its exact text rather than a boolean.
         */
        private String IsAttention;

        public String getSite_web_URL_GoTo() {
            return site_web_URL_GoTo;
        }

        public void setSite_web_URL_GoTo(String site_web_URL_GoTo) {
            this.site_web_URL_GoTo = site_web_URL_GoTo;
        }

        public String getMakerCount() {
            return MakerCount;
        }

        public void setMakerCount(String makerCount) {
            // No this. prefix is needed because the parameter is makerCount and the field is
            // MakerCount.
            MakerCount = makerCount;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSite_Logo() {
            return site_Logo;
        }

        public void setSite_Logo_arr(String site_Logo_arr) {
            this.site_Logo_arr = site_Logo_arr;
        }

        public String getSite_Logo_arr() {
            return site_Logo_arr;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setSlogan(String Slogan) {
            this.Slogan = Slogan;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setShop_Introduction(String shop_Introduction) {
            this.shop_Introduction = shop_Introduction;
        }

        public String getShop_Introduction() {
            return shop_Introduction;
        }

        public void setInt_score(String int_score) {
            this.int_score = int_score;
        }

        public String getInt_score() {
            return int_score;
        }

        public void setInt_Comments(String int_Comments) {
            this.int_Comments = int_Comments;
        }

        public String getInt_Comments() {
            return int_Comments;
        }

        public void setCostPerPerson(String CostPerPerson) {
            this.CostPerPerson = CostPerPerson;
        }

        public String getCostPerPerson() {
            return CostPerPerson;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_tel(String shop_tel) {
            this.shop_tel = shop_tel;
        }

        public String getShop_tel() {
            return shop_tel;
        }

        public void setShop_BusinessHours(String shop_BusinessHours) {
            this.shop_BusinessHours = shop_BusinessHours;
        }

        public String getShop_BusinessHours() {
            return shop_BusinessHours;
        }

        public void setShop_Introduction1(String shop_Introduction1) {
            this.shop_Introduction1 = shop_Introduction1;
        }

        public String getShop_Introduction1() {
            return shop_Introduction1;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getX() {
            return x;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getY() {
            return y;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID_Parent(String Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        /**
         * The parameter is Headimgurl but the field is headimgurl, and the explicit this makes the
         * target plain.
         */
        public void setHeadimgurl(String Headimgurl) {
            this.headimgurl = Headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setIsAttention(String isAttention) {
            IsAttention = isAttention;
        }

        public String getIsAttention() {
            return IsAttention;
        }
    }
}
