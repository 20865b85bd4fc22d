/*
 * Holds a content-list response whose Data items are shown as several row kinds. Each Data
 * implements MultiItemEntity. Its getItemType reads PicUrl, splits it on the | character, and
 * combines the piece count with the exact text of bit_show_pic to pick one of the four TYPE
 * constants. Every field is a String, including counts, flags and dates, so callers parse them as
 * needed. Data is an inner class, so each item is tied to an enclosing TailDetailsTabContentBean.
 */
package com.mireren.pingquan.moudel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

//尾货详情tab_content
public class TailDetailsTabContentBean {
    /**
     * getItemType returns only these four values, so they must stay distinct from one another.
     */
    public static final int TYPE1 = 0;//无图
    public static final int TYPE2 = 1;//单图
    public static final int TYPE3 = 2;//多图
    public static final int TYPE11 = 3;//有龙头大图

    private String errorCode;
    /**
     * Null until set, not empty.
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
     * Non-static inner class: create it as outer.new Data(); each item holds a reference to its
     * outer bean.
     */
    public class Data implements MultiItemEntity {

        private String int_OrderID;
        private String eid;
        private String mid;
        /**
         * int_type plays no part in getItemType, which decides the row kind from PicUrl and
         * bit_show_pic alone.
         */
        private String int_type;
        private String shareurl;
        private String ID;
        private String Title;
        private String Channel_one;
        private String Channel_two;
        private String Member_ID;
        private String Account_ID;
        private String user_Group_ID;
        private String IsLive;
        private String PicUrl;
        private String vodUrl;
        private String Vod_ID;
        private String Vod_Resoures;
        private String otherParameter;
        /**
         * getItemType compares this against the exact texts "True" and "False"; any other value,
         * such as "true", counts as neither.
         */
        private String bit_show_pic;
        /**
         * PicArr is separate from PicUrl, and getItemType looks only at PicUrl.
         */
        private String PicArr;
        private String bit_command;
        /**
         * getItemType does not consult pic_count; it counts the pieces of PicUrl itself, so the
         * two can disagree.
         */
        private String pic_count;
        private String int_hist;
        private String int_Praise;
        private String int_Share;
        private String int_Comments;
        private String int_PR;
        private String pubDate_AD_begin;
        private String pubDate_AD_last;
        private String headimgurl;
        private String Url;
        private String Url_app;
        private String SN;
        private String Name;
        /**
         * RecordCount and PageCount are strings carried on each item, not on the outer bean.
         */
        private String RecordCount;
        private String PageCount;
        private String Lable;
        private String bit_Top;
        private String pubDate;
        private String pubDatenew;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setInt_OrderID(String int_OrderID) {
            this.int_OrderID = int_OrderID;
        }

        public String getInt_OrderID() {
            return int_OrderID;
        }


        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getEid() {
            return eid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMid() {
            return mid;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getShareurl() {
            return shareurl;
        }


        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl_app(String Url_app) {
            this.Url_app = Url_app;
        }

        public String getUrl_app() {
            return Url_app;
        }

        public void setInt_PR(String int_PR) {
            this.int_PR = int_PR;
        }

        public String getInt_PR() {
            return int_PR;
        }

        public void setPubDate_AD_begin(String pubDate_AD_begin) {
            this.pubDate_AD_begin = pubDate_AD_begin;
        }

        public String getPubDate_AD_begin() {
            return pubDate_AD_begin;
        }

        public void setPubDate_AD_last(String pubDate_AD_last) {
            this.pubDate_AD_last = pubDate_AD_last;
        }

        public String getPubDate_AD_last() {
            return pubDate_AD_last;
        }

        public void setAccount_ID(String Account_ID) {
            this.Account_ID = Account_ID;
        }

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setMember_ID(String Member_ID) {
            this.Member_ID = Member_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setChannel_one(String Channel_one) {
            this.Channel_one = Channel_one;
        }

        public String getChannel_one() {
            return Channel_one;
        }

        public void setChannel_two(String Channel_two) {
            this.Channel_two = Channel_two;
        }

        public String getChannel_two() {
            return Channel_two;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitle() {
            return Title;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setVodUrl(String vodUrl) {
            this.vodUrl = vodUrl;
        }

        public String getVodUrl() {
            return vodUrl;
        }

        public void setVod_ID(String vod_ID) {
            Vod_ID = vod_ID;
        }

        public String getVod_ID() {
            return Vod_ID;
        }

        public void setVod_Resoures(String vod_Resoures) {
            Vod_Resoures = vod_Resoures;
        }

        public String getVod_Resoures() {
            return Vod_Resoures;
        }


        public void setOtherParameter(String otherParameter) {
            this.otherParameter = otherParameter;
        }

        public String getOtherParameter() {
            return otherParameter;
        }

        public void setBit_show_pic(String bit_show_pic) {
            this.bit_show_pic = bit_show_pic;
        }

        public String getBit_show_pic() {
            return bit_show_pic;
        }

        public void setPicArr(String PicArr) {
            this.PicArr = PicArr;
        }

        public String getPicArr() {
            return PicArr;
        }

        public void setBit_command(String bit_command) {
            this.bit_command = bit_command;
        }

        public String getBit_command() {
            return bit_command;
        }

        public void setPic_count(String pic_count) {
            this.pic_count = pic_count;
        }

        public String getPic_count() {
            return pic_count;
        }

        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getInt_hist() {
            return int_hist;
        }

        public void setInt_Praise(String int_Praise) {
            this.int_Praise = int_Praise;
        }

        public String getInt_Praise() {
            return int_Praise;
        }

        public void setInt_Share(String int_Share) {
            this.int_Share = int_Share;
        }

        public String getInt_Share() {
            return int_Share;
        }

        public void setInt_Comments(String int_Comments) {
            this.int_Comments = int_Comments;
        }

        public String getInt_Comments() {
            return int_Comments;
        }


        public void setLable(String Lable) {
            this.Lable = Lable;
        }

        public String getLable() {
            return Lable;
        }

        public void setBit_Top(String bit_Top) {
            this.bit_Top = bit_Top;
        }

        public String getBit_Top() {
            return bit_Top;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDatenew(String pubDatenew) {
            this.pubDatenew = pubDatenew;
        }

        public String getPubDatenew() {
            return pubDatenew;
        }

        public void setHeadimgurl(String Headimgurl) {
            this.headimgurl = Headimgurl;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }


        public void setIsLive(String IsLive) {
            this.IsLive = IsLive;
        }

        public String getIsLive() {
            return IsLive;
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

        /**
         * Returns the row kind for this item. A null or empty PicUrl gives TYPE1. Otherwise a
         * bit_show_pic of "True" gives TYPE2 whenever the split has at least one piece. A single
         * piece with "False" gives TYPE11, three or four pieces give TYPE3, and anything else
         * gives TYPE2. For example, "a.jpg|b.jpg|c.jpg" with "False" gives TYPE3, but with "True"
         * gives TYPE2, because that check runs first.
         */
        @Override
        public int getItemType() {
            // Mapping null to "" lets the split and the empty test below run without a null check
            // of their own.
            String picUrl = getPicUrl() == null ? "" : getPicUrl();
            // String.split drops trailing empty pieces, so "a|b|" gives 2 pieces and "|" gives 0,
            // while a non-empty text without | gives 1.
            String[] split = picUrl.split("\\|");
            // Checked before bit_show_pic is read, so an item with no picture needs no
            // bit_show_pic value.
            if ("".equals(picUrl)) {
                return TYPE1;
            }
            // This runs before the piece-count checks, so "True" wins over every count. For a
            // non-empty PicUrl with at least one piece, bit_show_pic must be non-null here because
            // equals is called on it; when the split is empty, the && skips that call.
            if (split.length > 0 && getBit_show_pic().equals("True")) {
                return TYPE2;
            }
            // Reached only when bit_show_pic is not "True"; a single piece with "False" gets
            // TYPE11, while any other text, such as "true", falls to TYPE2.
            if (split.length == 1) {
                if (getBit_show_pic().equals("False")) {
                    return TYPE11;
                } else {
                    return TYPE2;
                }
            }
            // Three and four pieces share TYPE3; two pieces, five or more, or zero (as from "|")
            // fall through to TYPE2.
            if (split.length == 3) {
                return TYPE3;
            }
            if (split.length == 4) {
                return TYPE3;
            } else {
                return TYPE2;
            }
        }
    }
}
