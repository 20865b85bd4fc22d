/*
 * Holds an errorCode string and a list of DataBean rows, each made of strings with a getter and
 * setter for each and no other logic. RecordCount and PageCount are fields of each row rather than
 * of the outer object. Reading them therefore needs the list to be non-null and non-empty first,
 * for example by taking them from the first row.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.List;

/**
 * Both this class and DataBean are Serializable, so the List held in data must also be a
 * serializable implementation such as ArrayList for serialization to succeed.
 */
public class PraDate implements Serializable {

    private String errorCode;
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

    public static class DataBean implements Serializable {

        private String Member_ID;
        private String RealName;
        private String headimgurl;
        private String pubDate;
        private String SN;
        /**
         * RecordCount and PageCount are strings. Integer.parseInt("3") gives 3, while null or
         * non-numeric text throws NumberFormatException, so callers paging with these values need
         * to guard against that.
         */
        private String RecordCount;
        private String PageCount;

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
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

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }
    }
}
