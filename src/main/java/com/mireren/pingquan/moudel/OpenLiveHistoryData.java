/*
 * Holds an error code string with a list of records, and every field of each record is a String
 * read and written through plain getter and setter pairs that store and return values unchanged.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class OpenLiveHistoryData {


  private String errorCode;
  /**
   * The list is stored and returned by reference, so adding to or removing from the list returned
   * by getData changes this object's content. It stays null until setData runs.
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

  /**
   * Static nested, so it is created without an outer instance. ID and Channel_ID are Strings here,
   * unlike the ints of OpenLiveBean.DataBean, so IDs moving between the two need parsing or
   * formatting.
   */
  public static class DataBean {

    private String ID;
    private String Title;
    private String Description;
    private String vodUrl;
    private String Channel_ID;
    private String Channel_Name;
    private String Vod_ID;
    private String Vod_Resoures;
    private String PicUrl;
    private String otherParameter;

    public String getChannel_Name() {
      return Channel_Name;
    }

    /**
     * The parameter name differs from the field only in case, so the bare assignment still reaches
     * the field. If the parameter were renamed to match exactly, this line would assign the
     * parameter to itself unless it used this.
     */
    public void setChannel_Name(String channel_Name) {
      Channel_Name = channel_Name;
    }

    public String getVod_ID() {
      return Vod_ID;
    }

    public void setVod_ID(String vod_ID) {
      Vod_ID = vod_ID;
    }

    public String getVod_Resoures() {
      return Vod_Resoures;
    }

    public void setVod_Resoures(String vod_Resoures) {
      Vod_Resoures = vod_Resoures;
    }

    public String getVodUrl() {
      return vodUrl;
    }

    public void setVodUrl(String vodUrl) {
      this.vodUrl = vodUrl;
    }

    public String getOtherParameter() {
      return otherParameter;
    }

    public void setOtherParameter(String otherParameter) {
      this.otherParameter = otherParameter;
    }

    public String getID() {
      return ID;
    }

    public void setID(String ID) {
      this.ID = ID;
    }

    public String getTitle() {
      return Title;
    }

    public void setTitle(String Title) {
      this.Title = Title;
    }

    public String getDescription() {
      return Description;
    }

    public void setDescription(String Description) {
      this.Description = Description;
    }

    public String getPicUrl() {
      return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
      this.PicUrl = PicUrl;
    }

    public String getChannel_ID() {
      return Channel_ID;
    }

    public void setChannel_ID(String Channel_ID) {
      this.Channel_ID = Channel_ID;
    }
  }
}
