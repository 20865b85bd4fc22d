/*
 * Holds a user response: an error code and one DataBean with account, contact, chat, status and
 * permission fields. DataBean starts with the same ten string fields as ThreeLoginBean.DataBean
 * and adds auth and modify flags, a job field, a parent ID, a second chat password and an int day
 * count. No conversion between the two exists here, so a caller turning a login result into a User
 * copies each field itself.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;

/**
 * User and its DataBean are both Serializable, so a User can be serialized with or without
 * data set.
 */
public class User implements Serializable {

    /**
     * Stored as given, with no check; it stays null until set.
     */
    private String errorCode;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Neither class declares serialVersionUID, so the JVM computes one from each class's
     * structure. Adding, removing or retyping a field changes that value, and instances serialized
     * earlier then fail to deserialize with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private String ID;
        private String Member_ID;
        private String NickName;
        private String wechat_app;
        private String IM_PassWord;
        private String LineStatus;
        private String passwrod;
        private String Mobile;
        private String headimgurl;
        private String WeChatID_Token;
        /**
         * bit_auth, bit_modify and bit_modifyNickname are strings, not booleans, so callers test
         * them by comparing text, and each is null until set.
         */
        private String bit_auth;
        private String job_business;
        private String bit_modify;
        private String bit_modifyNickname;
        /**
         * GetNickNameDays is the only int field and reads 0 when never set. Its accessors repeat
         * the Get prefix, giving getGetNickNameDays and setGetNickNameDays.
         */
        private int GetNickNameDays;
        private String parent_ID;
        /**
         * IM_PassWord_Tx is a field separate from IM_PassWord; setting one leaves the other
         * unchanged.
         */
        private String IM_PassWord_Tx;

        public String getIM_PassWord_Tx() {
            return IM_PassWord_Tx;
        }

        public void setIM_PassWord_Tx(String IM_PassWord_Tx) {
            this.IM_PassWord_Tx = IM_PassWord_Tx;
        }

        public void setGetNickNameDays(int GetNickNameDays) {
            this.GetNickNameDays = GetNickNameDays;
        }

        public int getGetNickNameDays() {
            return GetNickNameDays;
        }

        public String getBit_modifyNickname() {
            return bit_modifyNickname;
        }

        public void setBit_modifyNickname(String bit_modifyNickname) {
            this.bit_modifyNickname = bit_modifyNickname;
        }

        public String getBit_modify() {
            return bit_modify;
        }

        public void setBit_modify(String bit_modify) {
            this.bit_modify = bit_modify;
        }

        public String getJob_business() {
            return job_business;
        }

        public void setJob_business(String job_business) {
            this.job_business = job_business;
        }

        /**
         * parent_ID is a string like the other IDs and is null when no parent was set.
         */
        public String getParent_ID() {
            return parent_ID;
        }

        public void setParent_ID(String parent_ID) {
            this.parent_ID = parent_ID;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getWechat_app() {
            return wechat_app;
        }

        public void setWechat_app(String wechat_app) {
            this.wechat_app = wechat_app;
        }

        public String getIM_PassWord() {
            return IM_PassWord;
        }

        public void setIM_PassWord(String IM_PassWord) {
            this.IM_PassWord = IM_PassWord;
        }

        public String getLineStatus() {
            return LineStatus;
        }

        public void setLineStatus(String LineStatus) {
            this.LineStatus = LineStatus;
        }

        public String getPasswrod() {
            return passwrod;
        }

        public void setPasswrod(String passwrod) {
            this.passwrod = passwrod;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getWeChatID_Token() {
            return WeChatID_Token;
        }

        public void setWeChatID_Token(String WeChatID_Token) {
            this.WeChatID_Token = WeChatID_Token;
        }
    }
}
