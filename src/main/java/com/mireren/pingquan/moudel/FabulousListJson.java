/*
 * Holds a result made of an errorCode string and a list of DataBean rows, with plain getters and
 * setters and no other logic. Every row value is kept as a String, counts included, so callers
 * must parse those values before doing arithmetic. Both the outer class and DataBean implement
 * Serializable, so a whole instance can be written out only if the List placed in data is itself
 * serializable.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

public class FabulousListJson implements Serializable {


    private String errorCode;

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
     * Declared below its accessors but used only through them; it stays null until setData runs,
     * so getData can return null.
     */
    private List<DataBean> data;



    /**
     * Static nested, so a DataBean can be created without an enclosing FabulousListJson instance.
     */
    public static class DataBean implements Serializable {
        private String Member_ID;
        private String RealName;
        private String headimgurl;
        private String pubDate;
        private String SN;
        private String RecordCount;
        private String PageCount;

        /**
         * Prints only headimgurl and RecordCount and leaves out the other five fields, so two rows
         * cannot be told apart in this output by Member_ID or SN.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "headimgurl='" + headimgurl + '\'' +
                    ", RecordCount='" + RecordCount + '\'' +
                    '}';
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String member_ID) {
            Member_ID = member_ID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String sN) {
            this.SN = sN;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String recordCount) {
            this.RecordCount = recordCount;
        }

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String pageCount) {
            this.PageCount = pageCount;
        }
    }
}
