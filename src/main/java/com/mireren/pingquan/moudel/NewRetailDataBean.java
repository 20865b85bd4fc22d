/*
 * Groups one response into five independent lists: banners, channels, articles, function entries
 * and adverts, each built from its own static nested bean. There is no errorCode and no single
 * data list here. Each list stays null until its setter is called, and the setters store the given
 * list without copying. The nested beans are plain holders with setters and getters only.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class NewRetailDataBean {

    /**
     * Nothing ties the five lists together, so one can be null or empty while another is full. A
     * null check on each list before iterating it avoids a NullPointerException.
     */
    private List<BannerDataBean> BannerData;
    private List<ChannleDataBean> ChannleData;
    private List<ArticleDataBean> ArticleData;
    private List<FunctionDataBean> FunctionData;
    private List<AdvertDataBean> AdvertData;

    public List<ChannleDataBean> getChannleData() {
        return ChannleData;
    }

    public void setChannleData(List<ChannleDataBean> ChannleData) {
        this.ChannleData = ChannleData;
    }

    public List<ArticleDataBean> getArticleData() {
        return ArticleData;
    }

    public void setArticleData(List<ArticleDataBean> ArticleData) {
        this.ArticleData = ArticleData;
    }

    public List<FunctionDataBean> getFunctionData() {
        return FunctionData;
    }

    public void setFunctionData(List<FunctionDataBean> FunctionData) {
        this.FunctionData = FunctionData;
    }

    public List<AdvertDataBean> getAdvertData() {
        return AdvertData;
    }

    public void setAdvertData(List<AdvertDataBean> AdvertData) {
        this.AdvertData = AdvertData;
    }

    public List<BannerDataBean> getBannerData() {
        return BannerData;
    }

    public void setBannerData(List<BannerDataBean> BannerData) {
        this.BannerData = BannerData;
    }

    /**
     * Holds only a picture string and a link string, both null until set.
     */
    public static class BannerDataBean {
        private String PicUrl;
        private String LinkUrl;

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }
    }

    /**
     * Static nested like the other item beans, so it is created with new
     * NewRetailDataBean.AdvertDataBean() and holds no reference to a wrapper.
     */
    public static class AdvertDataBean {
        private int ID;
        private String title;
        private String PicUrl;
        private String Url_app;
        private int int_hist;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String picUrl) {
            // No this. prefix is needed here: the parameter picUrl and the field PicUrl differ in
            // case, so PicUrl names the field.
            PicUrl = picUrl;
        }

        public String getUrl_app() {
            return Url_app;
        }

        public void setUrl_app(String Url_app) {
            this.Url_app = Url_app;
        }
    }

    /**
     * Has the same channel fields as ChannleDataBean plus parent_ID, an int that reads 0 when
     * never set. The two types share no base class, so code handling both must access their fields
     * separately.
     */
    public static class FunctionDataBean {
        private int ID;
        private int parent_ID;
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_Name_English;
        private String Channel_icon;
        private String URL_GoTo;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getParent_ID() {
            return parent_ID;
        }

        public void setParent_ID(int parent_ID) {
            this.parent_ID = parent_ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }

        public String getChannel_Name_mobile() {
            return Channel_Name_mobile;
        }

        public void setChannel_Name_mobile(String channel_Name_mobile) {
            // As in AdvertDataBean.setPicUrl, the lower-case parameter leaves Channel_Name_mobile
            // naming the field.
            Channel_Name_mobile = channel_Name_mobile;
        }

        public String getChannel_Name_English() {
            return Channel_Name_English;
        }

        public void setChannel_Name_English(String Channel_Name_English) {
            this.Channel_Name_English = Channel_Name_English;
        }

        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String Channel_icon) {
            this.Channel_icon = Channel_icon;
        }

        public String getURL_GoTo() {
            return URL_GoTo;
        }

        public void setURL_GoTo(String URL_GoTo) {
            this.URL_GoTo = URL_GoTo;
        }
    }

    /**
     * The smallest item type: an int ID, a title and an int_hist count, with ID and int_hist
     * reading 0 when never set.
     */
    public static class ArticleDataBean {
        private int ID;
        private String title;
        private int int_hist;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getInt_hist() {
            return int_hist;
        }

        public void setInt_hist(int int_hist) {
            this.int_hist = int_hist;
        }
    }

    /**
     * The field ChannleData, its two accessors and this type all use the spelling Channle, so
     * renaming any of them means changing all of them together.
     */
    public static class ChannleDataBean {
        private int ID;
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_Name_English;
        private String Channel_icon;
        private String URL_GoTo;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String Channel_Name) {
            this.Channel_Name = Channel_Name;
        }

        public String getChannel_Name_mobile() {
            return Channel_Name_mobile;
        }

        public void setChannel_Name_mobile(String channel_Name_mobile) {
            Channel_Name_mobile = channel_Name_mobile;
        }

        public String getChannel_Name_English() {
            return Channel_Name_English;
        }

        public void setChannel_Name_English(String Channel_Name_English) {
            this.Channel_Name_English = Channel_Name_English;
        }

        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String Channel_icon) {
            this.Channel_icon = Channel_icon;
        }

        public String getURL_GoTo() {
            return URL_GoTo;
        }

        public void setURL_GoTo(String URL_GoTo) {
            this.URL_GoTo = URL_GoTo;
        }
    }
}
