/*
 * Pairs an errorCode string with a list of DataBean entries whose fields are all strings, with a
 * getter and setter for each field and no other logic. Neither this class nor DataBean implements
 * Serializable, so writing an instance with ObjectOutputStream throws NotSerializableException.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ParentIdInfo {

    private String errorCode;
    /**
     * Null until setData runs. getData returns the same list reference, so changes made through it
     * are seen by this object.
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

    /**
     * Static nested, so a DataBean can be built without an enclosing ParentIdInfo.
     */
    public static class DataBean {

        private String Member_ID;
        private String parent_ID;
        private String user_Group_ID;
        private String NickName;
        /**
         * RealName is capitalised here and in PraDate, while PersonalInfoBean.Data uses realname.
         * Any name-based mapping treats these as different keys.
         */
        private String RealName;
        private String WeChatID;
        private String WeChatID_Token;
        private String headimgurl;
        private String Mobile;
        private String PassWrod;
        private String WeChatID_app;
        /**
         * bit_auth is a String, so any flag test on it must compare text rather than read a
         * boolean.
         */
        private String bit_auth;

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getParent_ID() {
            return parent_ID;
        }

        public void setParent_ID(String parent_ID) {
            this.parent_ID = parent_ID;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getWeChatID() {
            return WeChatID;
        }

        public void setWeChatID(String WeChatID) {
            this.WeChatID = WeChatID;
        }

        public String getWeChatID_Token() {
            return WeChatID_Token;
        }

        public void setWeChatID_Token(String WeChatID_Token) {
            this.WeChatID_Token = WeChatID_Token;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getPassWrod() {
            return PassWrod;
        }

        public void setPassWrod(String PassWrod) {
            this.PassWrod = PassWrod;
        }

        public String getWeChatID_app() {
            return WeChatID_app;
        }

        public void setWeChatID_app(String WeChatID_app) {
            this.WeChatID_app = WeChatID_app;
        }

        public String getBit_auth() {
            return bit_auth;
        }

        public void setBit_auth(String bit_auth) {
            this.bit_auth = bit_auth;
        }
    }
}
