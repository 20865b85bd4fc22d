/*
 * Holds one response: a String code and a list of DataBean records, each with sixteen private
 * fields behind getter/setter pairs that store and return values unchanged. The IDs, SN and paging
 * counts are ints here, whereas ResumerBean.DataBean holds fields of the same names as Strings, so
 * values cannot move between the two without conversion. DataBean is static and can be created
 * without a ResumeBean.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class ResumeBean {

    private String errorCode;
    /**
     * Null until setData runs; the list reference is stored as given, not copied.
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

    public static class DataBean {
        private String RealName;
        private String Address;
        private String Mobile;
        /**
         * The int ID fields read as 0 when never set, which cannot be told apart from a real zero.
         */
        private int Member_ID;
        private int Member_ID_Parent;
        private int ID;
        private String Remark;
        private String headimgurl;
        /**
         * Spelled pubdate, so its accessors are getPubdate and setPubdate, unlike getPubDate in
         * ResumerBean.DataBean.
         */
        private String pubdate;
        private int Article_ID;
        private String Member_Mobile;
        private String Member_RealName;
        private int SN;
        /**
         * RecordCount and PageCount sit on each record rather than on the outer bean, so every row
         * carries its own copy and nothing here keeps them equal across rows.
         */
        private int RecordCount;
        private int PageCount;
        private String Title;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            // The parameter is lowercase title, so the bare name Title resolves to the field; Java
            // names are case-sensitive, so no this. prefix is needed.
            Title = title;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getMember_ID() {
            return Member_ID;
        }

        /**
         * The same case difference applies: member_ID is the parameter and Member_ID the field it
         * fills.
         */
        public void setMember_ID(int member_ID) {
            Member_ID = member_ID;
        }

        public int getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setMember_ID_Parent(int member_ID_Parent) {
            Member_ID_Parent = member_ID_Parent;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getMember_Mobile() {
            return Member_Mobile;
        }

        public void setMember_Mobile(String member_Mobile) {
            Member_Mobile = member_Mobile;
        }

        public String getMember_RealName() {
            return Member_RealName;
        }

        public void setMember_RealName(String member_RealName) {
            Member_RealName = member_RealName;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public int getArticle_ID() {
            return Article_ID;
        }

        public void setArticle_ID(int article_ID) {
            Article_ID = article_ID;
        }

        public int getSN() {
            return SN;
        }

        public void setSN(int SN) {
            this.SN = SN;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }
    }
}
