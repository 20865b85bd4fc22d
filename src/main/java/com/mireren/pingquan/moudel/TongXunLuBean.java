/*
 * Holds a response made of an error code and a list of Data entries. Each entry has numeric
 * account and member IDs, registration and follow flags, three date strings, names, an avatar link
 * and the paging values SN, RecordCount and PageCount. Data is a non-static inner class, so each
 * instance is tied to an enclosing TongXunLuBean and can only be built from one, as in outer.new
 * Data(). Neither class implements Serializable.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class TongXunLuBean {

    private String errorCode;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Declared after the errorCode accessors but used in the same way: null until setData, and
     * returned as the same list object rather than a copy.
     */
    private List<Data> data;


    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Because Data is not static, it holds a hidden reference to the TongXunLuBean that created
     * it. Code that needs standalone instances has to go through an outer object.
     */
    public class Data {
        /**
         * The int fields default to 0 when never set, so a 0 cannot be told apart from a value
         * that was simply absent.
         */
        private int ID;
        private int Account_ID;
        private int Member_ID;
        private int Member_ID_reg;
        private String TelNickName;
        /**
         * bit_reg and bit_follow each have two getters, isBit_reg/getBit_reg and
         * isBit_follow/getBit_follow, that return the same field. Either getter can be used.
         */
        private boolean bit_reg;
        private boolean bit_follow;
        /**
         * The three dates are plain strings; nothing here parses or orders them.
         */
        private String pubDate;
        private String pubDate_follow;
        private String pubDate_yaoyue;
        private String headimgurl;
        private String NickName;
        private String RealName;
        private int user_Group_ID;
        /**
         * RecordCount : 总记录数
         * PageCount : 总页数
         */

        private int SN;
        /**
         * RecordCount and PageCount are stored on each entry, not on TongXunLuBean. A caller
         * therefore reads them from an element, such as getData().get(0), which needs a non-null,
         * non-empty list.
         */
        private int RecordCount;
        private int PageCount;


        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setUser_Group_ID(int user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public int getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setAccount_ID(int Account_ID) {
            this.Account_ID = Account_ID;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setMember_ID(int Member_ID) {
            this.Member_ID = Member_ID;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public boolean isBit_reg() {
            return bit_reg;
        }

        public boolean isBit_follow() {
            return bit_follow;
        }

        public void setTelNickName(String TelNickName) {
            this.TelNickName = TelNickName;
        }

        public String getTelNickName() {
            return TelNickName;
        }

        public void setMember_ID_reg(int Member_ID_reg) {
            this.Member_ID_reg = Member_ID_reg;
        }

        public int getMember_ID_reg() {
            return Member_ID_reg;
        }

        public void setBit_reg(boolean bit_reg) {
            this.bit_reg = bit_reg;
        }

        public boolean getBit_reg() {
            return bit_reg;
        }

        public void setBit_follow(boolean bit_follow) {
            this.bit_follow = bit_follow;
        }

        public boolean getBit_follow() {
            return bit_follow;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate_follow(String pubDate_follow) {
            this.pubDate_follow = pubDate_follow;
        }

        public String getPubDate_follow() {
            return pubDate_follow;
        }

        public void setPubDate_yaoyue(String pubDate_yaoyue) {
            this.pubDate_yaoyue = pubDate_yaoyue;
        }

        public String getPubDate_yaoyue() {
            return pubDate_yaoyue;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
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

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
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
