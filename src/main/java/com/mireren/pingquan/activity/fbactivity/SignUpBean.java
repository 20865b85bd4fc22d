/*
 * Gson target for the sign-up results reply: an error code plus a list of DataBean records, one
 * per sign-up. SignUpCallBack fills it from the response body, and ActivitySighUpResult passes its
 * data list to SignUpAdapter.
 */
package com.mireren.pingquan.activity.fbactivity;

import java.util.List;

public class SignUpBean {

    /**
     * Kept as a String; Gson reads a numeric JSON value in as its text form, and a missing key
     * leaves it null.
     */
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Null when the reply has no data key; ActivitySighUpResult checks for this before it builds
     * the adapter.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Gson fills these fields directly by name with no annotations, so each field name must match
     * its JSON key exactly, including case (Mobile, IP, Article_ID); renaming a field stops it
     * being read. All values, including coordinates and dates, stay strings as sent.
     */
    public static class DataBean {
        private String Mobile;
        private String pubDate;
        private String IP;
        private String Latitude;
        private String NickName;
        private String otherParameter;
        private String headimgurl;
        private String ID;
        private String Longitude;
        private String Article_ID;
        private String Member_ID;
        private String RealName;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getArticle_ID() {
            return Article_ID;
        }

        public void setArticle_ID(String Article_ID) {
            this.Article_ID = Article_ID;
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

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getOtherParameter() {
            return otherParameter;
        }

        public void setOtherParameter(String otherParameter) {
            this.otherParameter = otherParameter;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getIP() {
            return IP;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }
    }
}
