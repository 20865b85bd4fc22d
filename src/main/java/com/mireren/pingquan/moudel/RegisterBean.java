/*
 * Holds one response made of an int code and a single DataBean record of nine String fields, each
 * with a plain getter and setter that store and return the value unchanged. Unlike the list-based
 * beans, data here is one object, not a list, and DataBean is a static nested class, so it can be
 * created without a RegisterBean.
 */
package com.mireren.pingquan.moudel;

public class RegisterBean {

    /**
     * An int, so an unset code reads as 0; the other beans keep errorCode as a String, so values
     * from both need converting before they are compared.
     */
    private int errorCode;
    /**
     * Null until setData runs; the setter keeps the given reference.
     */
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so new RegisterBean.DataBean() works on its own and holds no reference to an outer
     * instance.
     */
    public static class DataBean {

        private String Member_ID;
        private String WeChatID_Token;
        private String headimgurl;
        private String NickName;
        private String Mobile;
        private String passwrod;
        private String LineStatus;
        /**
         * IM_PassWord and passwrod are separate fields; setting one leaves the other unchanged.
         */
        private String IM_PassWord;
        private String wechat_app;

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getWeChatID_Token() {
            return WeChatID_Token;
        }

        public void setWeChatID_Token(String WeChatID_Token) {
            this.WeChatID_Token = WeChatID_Token;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getPasswrod() {
            return passwrod;
        }

        public void setPasswrod(String passwrod) {
            this.passwrod = passwrod;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getWechat_app() {
            return wechat_app;
        }

        public void setWechat_app(String wechat_app) {
            this.wechat_app = wechat_app;
        }

        /**
         * A String, so a status check here compares text rather than a number.
         */
        public String getLineStatus() {
            return LineStatus;
        }

        public void setLineStatus(String LineStatus) {
            this.LineStatus = LineStatus;
        }

        public String getIM_PassWord() {
            return IM_PassWord;
        }

        public void setIM_PassWord(String IM_PassWord) {
            this.IM_PassWord = IM_PassWord;
        }
    }
}
