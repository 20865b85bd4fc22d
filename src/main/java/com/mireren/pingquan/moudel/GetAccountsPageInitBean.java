/*
 * Holds an accounts-page response as plain fields: an error code string plus five lists, one each
 * for background entries, live entries, adverts, channels and accounts. Each list element is a
 * nested class with only private fields and getter/setter pairs, so nothing is computed or
 * checked; whatever fills the object sets the fields and callers read them back. Lists start null
 * and stay null until their setter runs, so callers must check before iterating. Every nested
 * class except ChannleData is a non-static inner class, so its instances are bound to an enclosing
 * GetAccountsPageInitBean.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class GetAccountsPageInitBean {

    /**
     * Kept as a String, so callers compare it as text; it is null until set.
     */
    private String errorCode;
    /**
     * Each list field is spelled exactly like its element type. Java tells them apart by context:
     * in a type position the name means the nested class, and in an expression it means the field.
     */
    private List<BackgroundData> BackgroundData;
    private List<LiveData> LiveData;
    private List<AdvertData> AdvertData;
    private List<ChannleData> ChannleData;
    private List<AccountsData> AccountsData;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The qualified return type names the nested class explicitly; it is the same type as the
     * unqualified List<BackgroundData> in the field. The getter returns the stored list itself, so
     * changes made through it are seen by this bean.
     */
    public List<GetAccountsPageInitBean.BackgroundData> getBackgroundData() {
        return BackgroundData;
    }

    /**
     * Stores the caller's list reference as is, with no copy and no null check, so passing null
     * empties the field again; the other list setters below behave the same way.
     */
    public void setBackgroundData(List<GetAccountsPageInitBean.BackgroundData> backgroundData) {
        BackgroundData = backgroundData;
    }

    public List<GetAccountsPageInitBean.LiveData> getLiveData() {
        return LiveData;
    }

    public void setLiveData(List<GetAccountsPageInitBean.LiveData> liveData) {
        LiveData = liveData;
    }

    public List<GetAccountsPageInitBean.AdvertData> getAdvertData() {
        return AdvertData;
    }

    public void setAdvertData(List<GetAccountsPageInitBean.AdvertData> advertData) {
        AdvertData = advertData;
    }

    public List<GetAccountsPageInitBean.ChannleData> getChannleData() {
        return ChannleData;
    }

    public void setChannleData(List<GetAccountsPageInitBean.ChannleData> chnnleData) {
        ChannleData = chnnleData;
    }

    public List<GetAccountsPageInitBean.AccountsData> getAccountsData() {
        return AccountsData;
    }

    public void setAccountsData(List<GetAccountsPageInitBean.AccountsData> accountsData) {
        AccountsData = accountsData;
    }

    /**
     * Non-static inner class: creating one outside this class needs an existing bean, as in
     * bean.new BackgroundData(), and each instance keeps a hidden reference to that bean. It has
     * the same three fields as AdvertData.
     */
    public class BackgroundData {
        private String LinkUrl;
        private String PicUrl;
        /**
         * An int, so an unset type reads as 0 and cannot be told apart from a real 0.
         */
        private int type;

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            LinkUrl = linkUrl;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Inner class like BackgroundData; its getters and setters pass values through unchanged.
     */
    public class LiveData {
        private int ID;
        private String title;
        private String PicUrl;
        /**
         * int_hist and int_type are plain ints defaulting to 0, and their accessors keep the
         * prefix in their names, e.g. getInt_hist().
         */
        private int int_hist;
        private int int_type;
        /**
         * Account_ID is an int here, while GetArticlInfo.DataBean stores its Account_ID as a
         * String, so moving a value between them needs Integer.parseInt or String.valueOf.
         */
        private int Account_ID;
        private String site_logo;
        private String site_title;
        private String Slogan;
        private String shop_s_province;


        public int getID() {
            return ID;
        }

        public void setID(int id) {
            ID = id;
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

        public int getInt_type() {
            return int_type;
        }

        public void setInt_type(int int_type) {
            this.int_type = int_type;
        }



        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }

        public int getAccount_ID() {
            return Account_ID;
        }

        public void setAccount_ID(int account_ID) {
            Account_ID = account_ID;
        }

        public String getSite_logo() {
            return site_logo;
        }

        public void setSite_logo(String site_logo) {
            this.site_logo = site_logo;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setSlogan(String slogan) {
            Slogan = slogan;
        }

        public String getShop_s_province() {
            return shop_s_province;
        }

        public void setShop_s_province(String shop_s_province) {
            this.shop_s_province = shop_s_province;
        }
    }

    /**
     * Same fields and accessors as BackgroundData but a distinct type, so a List<BackgroundData>
     * cannot be passed to setAdvertData, or the reverse.
     */
    public class AdvertData {
        private String LinkUrl;
        private String PicUrl;
        private int type;

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            LinkUrl = linkUrl;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * The only static nested class in this file: new ChannleData() works without an enclosing
     * bean, and the instance carries no reference to one.
     */
    public static class ChannleData {
        /**
         * ID is an int, so getID() returns 0 when none was set.
         */
        private int ID;
        private String Channel_Name;
        private String Channel_Name_mobile;
        private String Channel_Name_English;
        private String Channel_icon;
        private String URL_GoTo;

        public int getID() {
            return ID;
        }

        public void setID(int id) {
            ID = id;
        }

        public String getChannel_Name() {
            return Channel_Name;
        }

        public void setChannel_Name(String channel_Name) {
            Channel_Name = channel_Name;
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

        public void setChannel_Name_English(String channel_Name_English) {
            Channel_Name_English = channel_Name_English;
        }

        public String getChannel_icon() {
            return Channel_icon;
        }

        public void setChannel_icon(String channel_icon) {
            Channel_icon = channel_icon;
        }

        public String getURL_GoTo() {
            return URL_GoTo;
        }

        public void setURL_GoTo(String URL_GoTo) {
            this.URL_GoTo = URL_GoTo;
        }
    }

    /**
     * Inner class for one account entry, holding display text, a score, coordinates, a cost, two
     * icon/text pairs and paging numbers.
     */
    public class AccountsData {
        private int ID;
        private String site_Logo;
        private String site_title;
        private String Slogan;
        private int int_score;
        /**
         * x and y are doubles defaulting to 0.0, so an account with no coordinates reports the
         * point (0.0, 0.0) rather than null.
         */
        private  double x;
        private  double y;
        private  int CostPerPerson;
        /**
         * distance is kept as text and is not computed from x and y; nothing in this class relates
         * the two.
         */
        private  String distance;
        /**
         * icon1/des1 and icon2/des2 are stored independently, so nothing keeps an icon and its
         * text in step; each is null until set.
         */
        private String icon1;
        private String des1;
        private String icon2;
        private String des2;
        private int int_orderID;
        /**
         * SN, RecordCount and PageCount are per-element fields, so each entry in the accounts list
         * carries its own copy. Reading RecordCount through getAccountsData().get(0) throws on an
         * empty list.
         */
        private int SN;
        private int RecordCount;
        private int PageCount;

        public int getID() {
            return ID;
        }

        public void setID(int id) {
            ID = id;
        }

        public String getSite_Logo() {
            return site_Logo;
        }

        public void setSite_Logo(String site_Logo) {
            this.site_Logo = site_Logo;
        }

        public String getSite_title() {
            return site_title;
        }

        public void setSite_title(String site_title) {
            this.site_title = site_title;
        }

        public String getSlogan() {
            return Slogan;
        }

        public void setSlogan(String slogan) {
            Slogan = slogan;
        }

        public int getInt_score() {
            return int_score;
        }

        public void setInt_score(int int_score) {
            this.int_score = int_score;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public int getCostPerPerson() {
            return CostPerPerson;
        }

        public void setCostPerPerson(int costPerPerson) {
            CostPerPerson = costPerPerson;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getIcon1() {
            return icon1;
        }

        public void setIcon1(String icon1) {
            this.icon1 = icon1;
        }

        public String getDes1() {
            return des1;
        }

        public void setDes1(String des1) {
            this.des1 = des1;
        }

        public String getIcon2() {
            return icon2;
        }

        public void setIcon2(String icon2) {
            this.icon2 = icon2;
        }

        public String getDes2() {
            return des2;
        }

        public void setDes2(String des2) {
            this.des2 = des2;
        }

        public int getInt_orderID() {
            return int_orderID;
        }

        public void setInt_orderID(int int_orderID) {
            this.int_orderID = int_orderID;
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

        public void setRecordCount(int recordCount) {
            RecordCount = recordCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int pageCount) {
            PageCount = pageCount;
        }
    }
}
