/*
 * Holds an error-code string and a list of DataBean items whose fields are all text, and lets each
 * item report a type code through MultiItemEntity. getItemType reads the item's PicUrl, splits it
 * on the pipe character and combines the part count with the bit_show_pic text to pick one of the
 * four TYPE constants. The other members only store and return fields, and toString lists most of
 * them. ZXDate and DataBean are both Serializable, and DataBean is static, so items can be built
 * and serialized without an enclosing ZXDate.
 */
package com.mireren.pingquan.moudel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ZXDate implements Serializable {

    /**
     * These are the codes getItemType returns. The four values are distinct ints from 0 to 3, with
     * TYPE11 holding 3. Anything that maps these codes to layouts must use the same values.
     */
    public static final int TYPE1 = 0;
    public static final int TYPE2 = 1;
    public static final int TYPE3 = 2;
    public static final int TYPE11 = 3;

    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored list itself, not a copy. The field it reads is declared below, which Java
     * allows.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    private List<DataBean> data;

    /**
     * Static, unlike the Data classes in the other beans. new ZXDate.DataBean() needs no ZXDate,
     * and serializing an item writes no outer object.
     */
    public static class DataBean implements MultiItemEntity, Serializable {

        public String getLive_ID() {
            return Live_ID;
        }

        /**
         * The parameter differs from the field only in letter case, so the bare name Live_ID
         * refers to the field. Renaming the parameter to Live_ID would make this line assign the
         * parameter to itself.
         */
        public void setLive_ID(String live_ID) {
            Live_ID = live_ID;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        private String Live_ID;

        public String getIsLive() {
            return IsLive;
        }

        public void setIsLive(String isLive) {
            IsLive = isLive;
        }

        /**
         * Declares two private String fields in one statement. introduction backs getIntroduction
         * above. IsLive is text, so any truth test on it has to compare strings.
         */
        private String IsLive,introduction;

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        /**
         * Live_ID, IsLive, shareurl and int_Favorite are left out of the text toString builds. Two
         * items that differ only in those fields print the same.
         */
        private String shareurl;
        @Override
        public String toString() {
            // Each value is wrapped in single quotes, and string concatenation turns a null field
            // into the text null. So a field never set prints as 'null', exactly like a field
            // holding the string "null".
            return "DataBean{" +
                    "ID='" + ID + '\'' +
                    ", Account_ID='" + Account_ID + '\'' +
                    ", user_Group_ID='" + user_Group_ID + '\'' +
                    ", Member_ID='" + Member_ID + '\'' +
                    ", Channel_one='" + Channel_one + '\'' +
                    ", Channel_two='" + Channel_two + '\'' +
                    ", Title='" + Title + '\'' +
                    ", PicUrl='" + PicUrl + '\'' +
                    ", PicArr='" + PicArr + '\'' +
                    ", pic_count='" + pic_count + '\'' +
                    ", int_hist='" + int_hist + '\'' +
                    ", int_Praise='" + int_Praise + '\'' +
                    ", int_Share='" + int_Share + '\'' +
                    ", int_Comments='" + int_Comments + '\'' +
                    ", url='" + url + '\'' +
                    ", Url_app='" + Url_app + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", int_type='" + int_type + '\'' +
                    ", vodUrl='" + vodUrl + '\'' +
                    ", vod_ID='" + vod_ID + '\'' +
                    ", vod_Resoures='" + vod_Resoures + '\'' +
                    ", otherParameter='" + otherParameter + '\'' +
                    ", bit_show_pic='" + bit_show_pic + '\'' +
                    ", bit_state='" + bit_state + '\'' +
                    ", Lable='" + Lable + '\'' +
                    ", bit_Top='" + bit_Top + '\'' +
                    ", pubDate='" + pubDate + '\'' +
                    ", headimgurl='" + headimgurl + '\'' +
                    ", Name='" + Name + '\'' +
                    ", SN='" + SN + '\'' +
                    ", RecordCount='" + RecordCount + '\'' +
                    ", PageCount='" + PageCount + '\'' +
                    '}';
        }

        private String ID;
        private String Account_ID;
        private String user_Group_ID;
        private String Member_ID;
        private String Channel_one;
        private String Channel_two;
        private String Title;
        private String PicUrl;
        private String PicArr;
        /**
         * The counts are text here, while VoteDetailBean holds them as int. getItemType counts the
         * parts of PicUrl itself and never reads pic_count, so the two can disagree.
         */
        private String pic_count;
        private String int_hist;
        private String int_Praise;
        private String int_Share;
        private String int_Comments;
        private String url;
        /**
         * Url_app is a separate string from url, and nothing keeps them related.
         */
        private String Url_app;

        public String getUrl_app() {
            return Url_app;
        }

        public void setUrl_app(String url_app) {
            // As with the other mixed-case setters, the bare name on the left is the field because
            // the parameter's case differs.
            Url_app = url_app;
        }

        public String getInt_type() {
            return int_type;
        }

        public void setInt_type(String int_type) {
            this.int_type = int_type;
        }

        /**
         * int_type is text despite its prefix, and it is only stored, returned and printed.
         */
        private String int_type;

        public String getVodUrl() {
            return vodUrl;
        }

        public void setVodUrl(String vodUrl) {
            this.vodUrl = vodUrl;
        }

        public String getVod_ID() {
            return vod_ID;
        }

        public void setVod_ID(String vod_ID) {
            this.vod_ID = vod_ID;
        }

        public String getVod_Resoures() {
            return vod_Resoures;
        }

        public void setVod_Resoures(String vod_Resoures) {
            this.vod_Resoures = vod_Resoures;
        }

        public String getOtherParameter() {
            return otherParameter;
        }

        public void setOtherParameter(String otherParameter) {
            this.otherParameter = otherParameter;
        }

        private String vodUrl;
        private String vod_ID;
        private String vod_Resoures;
        private String otherParameter;

        /**
         * getItemType compares this text with exactly "True" and "False", case-sensitively. So
         * "true" or "TRUE" matches neither and leads to the fallback branches.
         */
        private String bit_show_pic;
        /**
         * Inside this class bit_state is only stored, returned and printed by toString.
         */
        private String bit_state;

        public String getBit_state() {
            return bit_state;
        }

        public void setBit_state(String bit_state) {
            this.bit_state = bit_state;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBit_show_pic() {
            return bit_show_pic;
        }

        public void setBit_show_pic(String bit_show_pic) {
            this.bit_show_pic = bit_show_pic;
        }
        private String Lable;
        /**
         * bit_Top is text here, while VoteDetailBean keeps a boolean of the same name.
         */
        private String bit_Top;
        private String pubDate;
        private String headimgurl;
        private String Name;
        private String SN;
        /**
         * RecordCount and PageCount are carried on each item, and nothing keeps them equal across
         * the list.
         */
        private String RecordCount;
        private String PageCount;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(String account_ID) {
            Account_ID = account_ID;
        }

        public String getUser_Group_ID() {
            return user_Group_ID;
        }

        public void setUser_Group_ID(String user_Group_ID) {
            this.user_Group_ID = user_Group_ID;
        }

        public String getMember_ID() {
            return Member_ID;
        }

        public void setMember_ID(String member_ID) {
            Member_ID = member_ID;
        }

        public String getChannel_one() {
            return Channel_one;
        }

        public void setChannel_one(String channel_one) {
            Channel_one = channel_one;
        }

        public String getChannel_two() {
            return Channel_two;
        }

        public void setChannel_two(String channel_two) {
            Channel_two = channel_two;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }

        public String getPicArr() {
            return PicArr;
        }

        public void setPicArr(String picArr) {
            PicArr = picArr;
        }

        public String getPic_count() {
            return pic_count;
        }

        public void setPic_count(String pic_count) {
            this.pic_count = pic_count;
        }

        public String getInt_hist() {
            return int_hist;
        }

        public void setInt_hist(String int_hist) {
            this.int_hist = int_hist;
        }

        public String getInt_Praise() {
            return int_Praise;
        }

        public void setInt_Praise(String int_Praise) {
            this.int_Praise = int_Praise;
        }

        public String getInt_Share() {
            return int_Share;
        }

        public void setInt_Share(String int_Share) {
            this.int_Share = int_Share;
        }

        public String getInt_Comments() {
            return int_Comments;
        }

        public void setInt_Comments(String int_Comments) {
            this.int_Comments = int_Comments;
        }

        public String getInt_Favorite() {
            return int_Favorite;
        }

        public void setInt_Favorite(String int_Favorite) {
            this.int_Favorite = int_Favorite;
        }

        /**
         * Declared after its accessors, which Java allows, and it is not part of toString.
         */
        private String int_Favorite;

        public String getLable() {
            return Lable;
        }

        public void setLable(String lable) {
            Lable = lable;
        }

        public String getBit_Top() {
            return bit_Top;
        }

        public void setBit_Top(String bit_Top) {
            this.bit_Top = bit_Top;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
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

        public void setName(String name) {
            Name = name;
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

        public void setRecordCount(String recordCount) {
            RecordCount = recordCount;
        }

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String pageCount) {
            PageCount = pageCount;
        }

        // Chooses the list layout from the number of pictures and the show-picture flag
        @Override
        public int getItemType() {
            // A PicUrl that was never set counts as "". Split takes a regex, so the
            // pipe must be escaped. Trailing empty parts are dropped: "a|b|" gives 2 parts, and
            // "|" gives 0.
            String picUrl = getPicUrl() == null ? "" : getPicUrl();
            // Splitting keeps leading empty parts but drops trailing ones. "|a" gives two parts,
            // an empty one and "a". A string with no pipe, such as "a.jpg", gives one part holding
            // the whole string.
            String[] split = picUrl.split("\\|");
            // Empty text is tested after splitting because "".split returns one empty part.
            // Without this test the empty case would fall into the one-part branches below.
            if (picUrl.equals("")) {
                // Returns 0 for empty or unset PicUrl. bit_show_pic is not read on this path, so
                // it may be null here.
                return TYPE1;
            } else if (split.length > 0 && getBit_show_pic().equals("True")) {
                // Reached when there is at least one part and the flag is exactly "True". The part
                // count is then ignored, so "a|b|c" with "True" gives TYPE2, not TYPE3. From this
                // point on equals is called on bit_show_pic, so it must be set whenever PicUrl is
                // non-empty.
                return TYPE2;
            } else if (split.length == 1) {
                // Only a one-part string with the flag exactly "False" gets TYPE11. For example,
                // "a.jpg" with "False" returns 3.
                if (getBit_show_pic().equals("False")) {
                    return TYPE11;
                }
                // Reached with one part and a flag other than "True" or "False", such as "true".
                // After this branch, three or four parts give TYPE3 and any other count gives
                // TYPE2. With the flag "False", "a|b" (2 parts) gives TYPE2 and "a|b|c" gives
                // TYPE3. "|" gives 0 parts, which skips every earlier test and also ends at TYPE2.
                return TYPE2;
            } else if (split.length == 3) return TYPE3;
            else if (split.length == 4) return TYPE3;
            else return TYPE2;
        }
    }
}
