/*
 * Holds an error-code string and a list of Data rows, each pairing a name with a count, a total
 * and a percent, all kept as text. Values are stored and returned unchanged, and no arithmetic
 * links them.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * 投票结果
 */

public class VoteResultBean {

    private String errorCode;
    /**
     * The caller's list is kept as is and the same object is returned. It is null until setData is
     * called.
     */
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

    /**
     * Inner, not static, so each Data needs an enclosing VoteResultBean to be created.
     */
    public class Data {

        private String ID;
        private String pubDate;
        private String VoteName;
        /**
         * int_count, totlecount and Percent are independent strings. Nothing recomputes Percent
         * from the other two, so setting int_count to "3" leaves Percent exactly as it was.
         */
        private String int_count;
        private String totlecount;
        private String Percent;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setVoteName(String VoteName) {
            this.VoteName = VoteName;
        }

        public String getVoteName() {
            return VoteName;
        }

        /**
         * The parameter differs from the field in the case of its first letter, so this.int_count
         * names the field and the argument is stored there.
         */
        public void setInt_count(String Int_count) {
            this.int_count = Int_count;
        }

        public String getInt_count() {
            return int_count;
        }

        public void setTotlecount(String totlecount) {
            this.totlecount = totlecount;
        }

        public String getTotlecount() {
            return totlecount;
        }

        public void setPercent(String Percent) {
            this.Percent = Percent;
        }

        public String getPercent() {
            return Percent;
        }
    }

}
