/*
 * Describes a result made of an errorCode plus a list of Data records, and each Data can carry its
 * own list of CommentReply records. Both record types are static nested classes with string fields
 * and plain accessors. Each offers only one constructor, which takes arguments and fills some of
 * the fields; the rest start null and are filled only through setters. Every type here implements
 * Serializable, so the envelope, its records and their replies can be serialized together as one
 * tree.
 */
package com.mireren.pingquan.moudel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape. Changing any field list invalidates data that was serialized before the change.
 */
public class CommentsForContent implements Serializable {

    /**
     * Null until setData is called. The getter returns the stored reference, not a copy.
     */
    private List<Data> data;
    private String errorCode;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Static, so a Data can be created and serialized without an enclosing CommentsForContent
     * instance. A non-static inner class would also pull its outer object into serialization.
     */
    public static class Data implements Serializable{
        /**
         * This is the only declared constructor, so Java generates no no-argument one, and
         * building a Data requires all twelve values. The arguments are positional and all
         * Strings, so swapping two of them still compiles. The order is accountId, user_Group_ID,
         * id, memberIdParent, memberId, commentsContent, articleCommentsId, int_Praise, pubDate,
         * replyCount, realName, headimgurl.
         */
        public Data(String accountId, String user_Group_ID, String id, String memberIdParent, String memberId, String commentsContent, String articleCommentsId, String int_Praise, String pubDate, String replyCount,
                    String realName, String headimgurl) {
            Account_ID = accountId;
            this.user_Group_ID = user_Group_ID;
            ID = id;
            Member_ID_Parent = memberIdParent;
            Member_ID = memberId;
            CommentsContent = commentsContent;
            Article_Comments_ID = articleCommentsId;
            this.int_Praise = int_Praise;
            this.pubDate = pubDate;
            this.replyCount = replyCount;
            RealName = realName;
            this.headimgurl = headimgurl;
        }
        /**
         * The constructor leaves bit_del, Longitude, Latitude, MachineVersion, SN, RecordCount,
         * PageCount and CommentReply null. Only their setters assign them.
         */
        private String Account_ID;
        private String user_Group_ID;
        private String ID;
        private String Member_ID_Parent;
        private String Member_ID;
        private String CommentsContent;
        private String Article_Comments_ID;
        private String int_Praise;
        private String bit_del;
        private String Longitude;
        private String Latitude;
        private String MachineVersion;
        private String pubDate;
        private String replyCount;
        private String RealName;
        private String headimgurl;
        /**
         * SN, RecordCount and PageCount are stored per record as Strings. Paging values therefore
         * come from an element of the list and must be parsed by the caller, and an empty list
         * offers none of them.
         */
        private String SN;
        private String RecordCount;
        private String PageCount;
        /**
         * This field shares its name with the nested CommentReply class. Java keeps field names
         * and type names apart, so ArrayList<CommentReply> still names the class. Because it is
         * declared as ArrayList rather than List, setCommentReply accepts only an ArrayList or a
         * subclass of it.
         */
        private ArrayList<CommentReply> CommentReply;

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(String Account_ID) {
            this.Account_ID = Account_ID;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setMember_ID_Parent(String Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setCommentsContent(String CommentsContent) {
            this.CommentsContent = CommentsContent;
        }

        public String getCommentsContent() {
            return CommentsContent;
        }

        public void setArticle_Comments_ID(String Article_Comments_ID) {
            this.Article_Comments_ID = Article_Comments_ID;
        }

        public String getArticle_Comments_ID() {
            return Article_Comments_ID;
        }

        public void setInt_Praise(String int_Praise) {
            this.int_Praise = int_Praise;
        }

        public String getInt_Praise() {
            return int_Praise;
        }

        public void setBit_del(String bit_del) {
            this.bit_del = bit_del;
        }

        public String getBit_del() {
            return bit_del;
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

        public void setMachineVersion(String MachineVersion) {
            this.MachineVersion = MachineVersion;
        }

        public String getMachineVersion() {
            return MachineVersion;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        /**
         * Stores the given list by reference. Null is accepted, and getCommentReply then returns
         * null, so callers that iterate the replies need a null check.
         */
        public void setCommentReply(ArrayList<CommentReply> CommentReply) {
            this.CommentReply = CommentReply;
        }

        public ArrayList<CommentReply> getCommentReply() {
            return CommentReply;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        public String getPageCount() {
            return PageCount;
        }

    }

    /**
     * Static and Serializable because instances are reachable from Data's CommentReply list.
     * Serializing a Data serializes every reply in that list along with it.
     */
    public static class CommentReply implements Serializable{
        /**
         * This is the sole constructor, so there is no no-argument form. It fills ID,
         * Member_ID_Parent, Member_ID, CommentsContent, Article_Comments_ID and NickName, and
         * leaves the other fourteen fields null.
         */
        public CommentReply(String id, String memberIdP, String memberI, String content, String comId, String nickName) {
            ID = id;
            Member_ID_Parent = memberIdP;
            Member_ID = memberI;
            CommentsContent = content;
            Article_Comments_ID = comId;
            NickName = nickName;
        }

        private String ID;
        private String Member_ID_Parent;
        private String Member_ID;
        private String CommentsContent;
        private String Article_Comments_ID;
        private String int_Praise;
        private String bit_del;
        private String Longitude;
        private String Latitude;
        private String MachineVersion;
        private String pubDate;
        private String replyCount;
        private String RealName;
        private String NickName;
        private String Mobile;
        private String headimgurl;
        /**
         * Here CommentReply is a plain String, unlike the ArrayList field of the same name in
         * Data, so a reply holds no nested reply objects.
         */
        private String CommentReply;
        private String SN;
        private String RecordCount;
        private String PageCount;

        public String getCommentReply() {
            return CommentReply;
        }

        public void setCommentReply(String commentReply) {
            // No this. prefix is needed because the parameter is spelled commentReply, which
            // differs in case from the field, so nothing is shadowed.
            CommentReply = commentReply;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setMember_ID_Parent(String Member_ID_Parent) {
            this.Member_ID_Parent = Member_ID_Parent;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setCommentsContent(String CommentsContent) {
            this.CommentsContent = CommentsContent;
        }

        public String getCommentsContent() {
            return CommentsContent;
        }

        public void setArticle_Comments_ID(String Article_Comments_ID) {
            this.Article_Comments_ID = Article_Comments_ID;
        }

        public String getArticle_Comments_ID() {
            return Article_Comments_ID;
        }

        public void setInt_Praise(String int_Praise) {
            this.int_Praise = int_Praise;
        }

        public String getInt_Praise() {
            return int_Praise;
        }

        public void setBit_del(String bit_del) {
            this.bit_del = bit_del;
        }

        public String getBit_del() {
            return bit_del;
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

        public void setMachineVersion(String MachineVersion) {
            this.MachineVersion = MachineVersion;
        }

        public String getMachineVersion() {
            return MachineVersion;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getSN() {
            return SN;
        }

        public void setRecordCount(String RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getRecordCount() {
            return RecordCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }

        public String getPageCount() {
            return PageCount;
        }
    }
}
