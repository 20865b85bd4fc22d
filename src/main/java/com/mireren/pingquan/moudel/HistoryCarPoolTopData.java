/*
 * Holds one response with an errorCode string and a list of DataBean rows, each a flat set of
 * string properties with a getter and setter per field. The accessors only read or overwrite
 * single fields; nothing is computed or validated, so unset fields and an unset list stay null.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class HistoryCarPoolTopData {

    private String errorCode;
    /**
     * Null until setData runs. getData returns this same reference, so callers need a null check
     * and share any edits made through the returned list.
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
     * Static nested, so rows stand alone. carcount, f_Score and the count fields are strings like
     * the rest, so arithmetic or sorting on them needs parsing first; compared as plain text, "10"
     * sorts before "9".
     */
    public static class DataBean {

        private String Mobile;
        private String headimgurl;
        private String Name;
        private String f_Score;
        private String int_Article_count_cancel_11;
        private String int_Article_count_11;
        private String sex;
        private String carcount;
        private String renzhengName;
        private String renzhengtype;

        /**
         * Accessors for the last three declared fields appear first. Order has no effect, since
         * each getter still pairs with the field of the same name.
         */
        public String getRenzhengName() {
            return renzhengName;
        }

        public void setRenzhengName(String renzhengName) {
            this.renzhengName = renzhengName;
        }

        public String getCarcount() {
            return carcount;
        }

        public void setCarcount(String carcount) {
            this.carcount = carcount;
        }

        public String getRenzhengtype() {
            return renzhengtype;
        }

        public void setRenzhengtype(String renzhengtype) {
            this.renzhengtype = renzhengtype;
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

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getF_Score() {
            return f_Score;
        }

        public void setF_Score(String f_Score) {
            this.f_Score = f_Score;
        }

        public String getInt_Article_count_cancel_11() {
            return int_Article_count_cancel_11;
        }

        public void setInt_Article_count_cancel_11(String int_Article_count_cancel_11) {
            this.int_Article_count_cancel_11 = int_Article_count_cancel_11;
        }

        public String getInt_Article_count_11() {
            return int_Article_count_11;
        }

        public void setInt_Article_count_11(String int_Article_count_11) {
            this.int_Article_count_11 = int_Article_count_11;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

    }
}
