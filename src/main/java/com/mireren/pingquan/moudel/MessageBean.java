/*
 * Holds a message-list response: an error code and a list of Data items, each carrying ids, text
 * fields, a send time string and paging numbers. Accessors only store and return fields, with no
 * checks. Int fields stay 0 until set, and Data is a non-static inner class, so each item needs an
 * enclosing MessageBean.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class MessageBean {

    private String errorCode;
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

    public class Data {

        /**
         * An int here but a String in MarkerOrderDetailBean, so the same id moved between them
         * needs conversion. It reads 0 when never set.
         */
        private int Member_ID;
        private int Account_ID;
        private String WeChatID_app;
        /**
         * An int with no meaning assigned by any code shown, and 0 when never set.
         */
        private int SendType;
        private String SendKey;
        private String title;
        private String SendContent;
        private String pubdateSend;
        private String ImgUrl;
        private String goToUrl;
        /**
         * Paging values live on every item rather than on the response. Nothing here keeps them
         * equal across items, and each reads 0 when never set.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

        public void setMember_ID(int value) {
            this.Member_ID = value;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        public void setAccount_ID(int value) {
            this.Account_ID = value;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setWeChatID_app(String value) {
            this.WeChatID_app = value;
        }

        public String getWeChatID_app() {
            return WeChatID_app;
        }

        public void setSendType(int value) {
            this.SendType = value;
        }

        public int getSendType() {
            return SendType;
        }

        public void setSendKey(String value) {
            this.SendKey = value;
        }

        public String getSendKey() {
            return SendKey;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setSendContent(String value) {
            this.SendContent = value;
        }

        public String getSendContent() {
            return SendContent;
        }

        public void setPubdateSend(String pubdateSend) {
            this.pubdateSend = pubdateSend;
        }

        public String getPubdateSend() {
            return pubdateSend;
        }

        public void setImgUrl(String value) {
            this.ImgUrl = value;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setGoToUrl(String goToUrl) {
            this.goToUrl = goToUrl;
        }

        public String getGoToUrl() {
            return goToUrl;
        }

        public void setSN(int value) {
            this.SN = value;
        }

        public int getSN() {
            return SN;
        }

        public void setRecordCount(int value) {
            this.RecordCount = value;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(int value) {
            this.PageCount = value;
        }

        public int getPageCount() {
            return PageCount;
        }
    }
}
