/*
 * Carries one channel record of five strings (ID, Channel_Name, Channel_Name_English, Url and
 * Channel_icon), read and written through plain getters and setters.
 */
package com.mireren.pingquan.moudel;

public class AboutUsBean {
    private String ID ;
    private String Channel_Name ;
    private String Channel_Name_English ;
    private String Url ;
    private String Channel_icon;
    /**
     * Leaves every field null, so the object is filled only through the setters.
     */
    public AboutUsBean() {
    }

    /**
     * Sets four of the five fields; Channel_icon is not a parameter, so it stays null until
     * setChannel_icon is called.
     */
    public AboutUsBean(String ID, String channel_Name, String channel_Name_English,String Url) {
        this.ID = ID;
        Channel_Name = channel_Name;
        Channel_Name_English = channel_Name_English;
        this.Url = Url;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getChannel_Name() {
        return Channel_Name;
    }

    public void setChannel_Name(String channel_Name) {
        Channel_Name = channel_Name;
    }

    public String getChannel_Name_English() {
        return Channel_Name_English;
    }

    public void setChannel_Name_English(String channel_Name_English) {
        Channel_Name_English = channel_Name_English;
    }

    public String getUrl() {
        return Url;
    }

    /**
     * The parameter is lower-case url while the field is Url, so the bare assignment needs no this
     * qualifier.
     */
    public void setUrl(String url) {
        Url = url;
    }

    public String getChannel_icon() {
        return Channel_icon;
    }

    public void setChannel_icon(String channel_icon) {
        Channel_icon = channel_icon;
    }
}
