/*
 * Carries a single login result: an error code and one DataBean of account details, all held as
 * strings. Neither class implements Serializable, so passing an instance to ObjectOutputStream
 * fails with NotSerializableException. This differs from User, whose DataBean has the same leading
 * fields.
 */
package com.mireren.pingquan.moudel;

public class ThreeLoginBean {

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
     * Has the same ten fields, with the same names and types, as the first ten fields of
     * User.DataBean. Nothing here copies values between the two, so a caller moving data across
     * must copy each field itself.
     */
    public static class DataBean {

        /**
         * Identifiers, the status and the mobile number are all strings, so any numeric comparison
         * or arithmetic needs the caller to parse them. Every field is null until set.
         */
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

        /**
         * The accessor names follow the field name passwrod exactly, so getPasswrod and
         * setPasswrod are the names callers use.
         */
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
