/*
 * Models a decoded comment-list response in three levels. The outer object carries an error code,
 * a product_score string and a list of DataBean comment records, and each record carries a list of
 * CommentReplyBean replies. Every member is a private field with a plain getter and setter that
 * store and return references unchanged, with no validation or conversion. Data moves downward
 * only as a caller nests lists: setData attaches the records, setCommentReply on each record
 * attaches its replies, and any list left unset reads back as null.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GroupPurchaseDetailsCommentBean {

    private String errorCode;
    /**
     * This top-level product_score is separate from each record's own Score_product. No method
     * here derives one from the other, so the two can disagree.
     */
    private String product_score;
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setProduct_score(String product_score) {
        this.product_score = product_score;
    }

    public String getProduct_score() {
        return product_score;
    }
    /**
     * Returns the stored list itself, so changes made through the returned reference change this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, like CommentReplyBean inside it, so both can be instantiated without an
     * enclosing instance, for example new
     * GroupPurchaseDetailsCommentBean.DataBean.CommentReplyBean().
     */
    public static class DataBean {

        private String ID;
        private String Product_ID;
        private String ContentEvaluation;
        private String Image;
        private String pubDate;
        private String Score_product;
        private String int_praise;
        private String int_reply;
        private String Member_ID;
        private String Member_ID_Parent;
        private String RealName;
        private String headimgurl;
        /**
         * SN, RecordCount and PageCount are held per record as Strings, so each record has its own
         * copy of them. Nothing here checks that they agree across records or parses them as
         * numbers.
         */
        private String SN;
        private String RecordCount;
        private String PageCount;
        /**
         * Shares its name with the String field CommentReply in CommentReplyBean but is typed here
         * as a List of replies. The two are unrelated members at different nesting levels, so code
         * walking the tree by name must keep the levels apart.
         */
        private List<CommentReplyBean> CommentReply;

        public String getID() {
            return ID;
        }

        public void setID(String value) {
            this.ID = value;
        }

        public String getProduct_ID() {
            return Product_ID;
        }

        public void setProduct_ID(String value) {
            this.Product_ID = value;
        }

        public String getContentEvaluation() {
            return ContentEvaluation;
        }

        public void setContentEvaluation(String value) {
            this.ContentEvaluation = value;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String value) {
            this.Image = value;
        }

        public String getScore_product() {
            return Score_product;
        }

        public void setScore_product(String value) {
            this.Score_product = value;
        }

        public String getInt_praise() {
            return int_praise;
        }

        public void setInt_praise(String int_praise) {
            this.int_praise = int_praise;
        }

        public String getInt_reply() {
            return int_reply;
        }

        public void setInt_reply(String int_reply) {
            this.int_reply = int_reply;
        }



        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String value) {
            this.Member_ID = value;
        }

        public String getMember_ID_Parent() {
            return Member_ID_Parent;
        }

        public void setMember_ID_Parent(String value) {
            this.Member_ID_Parent = value;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String value) {
            this.RealName = value;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String value) {
            this.SN = value;
        }

        /**
         * Under JavaBeans naming, getRecordCount exposes a property called recordCount while the
         * field is RecordCount, so field-based and accessor-based binding use different keys.
         */
        public String getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(String value) {
            this.RecordCount = value;
        }

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String value) {
            this.PageCount = value;
        }

        public List<CommentReplyBean> getCommentReply() {
            return CommentReply;
        }

        /**
         * The parameter shadows the field of the same name, which is why the assignment needs
         * this.
         */
        public void setCommentReply(List<CommentReplyBean> CommentReply) {
            this.CommentReply = CommentReply;
        }

        /**
         * A reply holds its own product_Evaluation_ID and Member_ID_Parent as plain Strings. No
         * method here links a reply to the record whose list contains it, so that link exists only
         * through the list the caller builds.
         */
        public static class CommentReplyBean {

            private String ID;
            private String product_Evaluation_ID;
            private String Member_ID;
            private String Member_ID_Parent;
            private String ContentReply;
            private String pubDate;
            private String RealName;
            private String headimgurl;
            private String NickName;
            private String Mobile;
            /**
             * A String here, unlike the List of the same name on DataBean; its setter and getter
             * store and return the value unchanged.
             */
            private String CommentReply;
            private String Praises;
            private String SN;
            private String RecordCount;
            private String PageCount;

            public void setID(String value) {
                this.ID = value;
            }

            public String getID() {
                return ID;
            }

            public void setProduct_Evaluation_ID(String product_Evaluation_ID) {
                this.product_Evaluation_ID = product_Evaluation_ID;
            }

            public String getProduct_Evaluation_ID() {
                return product_Evaluation_ID;
            }

            public void setMember_ID(String value) {
                this.Member_ID = value;
            }

            public String getMember_ID() {
                return Member_ID;
            }

            public void setMember_ID_Parent(String value) {
                this.Member_ID_Parent = value;
            }

            public String getMember_ID_Parent() {
                return Member_ID_Parent;
            }

            public void setContentReply(String value) {
                this.ContentReply = value;
            }

            public String getContentReply() {
                return ContentReply;
            }

            public void setPubDate(String pubDate) {
                this.pubDate = pubDate;
            }

            public String getPubDate() {
                return pubDate;
            }

            public void setRealName(String value) {
                this.RealName = value;
            }

            public String getRealName() {
                return RealName;
            }

            public void setNickName(String value) {
                this.NickName = value;
            }

            public String getNickName() {
                return NickName;
            }

            public void setMobile(String value) {
                this.Mobile = value;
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

            public void setCommentReply(String value) {
                this.CommentReply = value;
            }

            public String getCommentReply() {
                return CommentReply;
            }

            public void setPraises(String value) {
                this.Praises = value;
            }

            public String getPraises() {
                return Praises;
            }

            public void setSN(String value) {
                this.SN = value;
            }

            public String getSN() {
                return SN;
            }

            public void setRecordCount(String value) {
                this.RecordCount = value;
            }

            public String getRecordCount() {
                return RecordCount;
            }

            public void setPageCount(String value) {
                this.PageCount = value;
            }

            /**
             * PageCount, like RecordCount and SN, is kept per reply as a String with no parsing,
             * so a caller turning it into a number must guard against null.
             */
            public String getPageCount() {
                return PageCount;
            }
        }
    }
}
