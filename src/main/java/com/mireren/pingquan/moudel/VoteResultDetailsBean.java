/*
 * Holds an error-code string and a list of Data records. Each record ties a member id to an
 * article id and a vote id. It also carries fields named for a vote name, a device version,
 * coordinates, a time, an IP and a profile picture and name. All of these are text, set and read
 * only through plain accessors with no validation.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

/**
 * 投票详情结果
 */

public class VoteResultDetailsBean {

    private String errorCode;
    /**
     * Stored by reference and returned as the same object. It is null until set.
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
     * Inner class, so a Data exists only with an enclosing VoteResultDetailsBean instance.
     */
    public class Data {

        private String ID;
        /**
         * The article, member and vote ids are separate text values. Nothing here checks that they
         * match one another or any other record.
         */
        private String Article_ID;
        private String Member_ID;
        private String Article_vote_ID;
        private String VoteName;
        private String MachineVersion;
        /**
         * Longitude and Latitude are text with no range check. Turning one into a number needs a
         * parse, and Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on malformed text.
         */
        private String Longitude;
        private String Latitude;
        private String pubDate;
        /**
         * Kept as text with no format check, so any string is accepted.
         */
        private String IP;
        private String headimgurl;
        private String RealName;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setArticle_ID(String Article_ID) {
            this.Article_ID = Article_ID;
        }

        public String getArticle_ID() {
            return Article_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setArticle_vote_ID(String Article_vote_ID) {
            this.Article_vote_ID = Article_vote_ID;
        }

        public String getArticle_vote_ID() {
            return Article_vote_ID;
        }

        public void setVoteName(String VoteName) {
            this.VoteName = VoteName;
        }

        public String getVoteName() {
            return VoteName;
        }

        public void setMachineVersion(String MachineVersion) {
            this.MachineVersion = MachineVersion;
        }

        public String getMachineVersion() {
            return MachineVersion;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getIP() {
            return IP;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
        }
    }

}
