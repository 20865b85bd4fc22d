/*
 * Holds an error code string and a list of records, each with six String fields read and written
 * through getter and setter pairs that store values unchanged.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class PLDate {


  private String errorCode;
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

    private String ID;
    private String Member_ID;
    private String CommentsContent;
    /**
     * pubDate is text rather than a date type, so sorting records by it follows text order unless
     * the caller parses it.
     */
    private String pubDate;
    private String RealName;
    private String headimgurl;

    public String getID() {
      return ID;
    }

    public void setID(String ID) {
      this.ID = ID;
    }

    public String getMember_ID() {
      return Member_ID;
    }

    public void setMember_ID(String Member_ID) {
      this.Member_ID = Member_ID;
    }

    public String getCommentsContent() {
      return CommentsContent;
    }

    public void setCommentsContent(String CommentsContent) {
      this.CommentsContent = CommentsContent;
    }

    public String getPubDate() {
      return pubDate;
    }

    public void setPubDate(String pubDate) {
      this.pubDate = pubDate;
    }

    public String getRealName() {
      return RealName;
    }

    /**
     * Assigns the field directly because the parameter realName differs in case from RealName.
     * With an identical name, this line would assign the parameter to itself.
     */
    public void setRealName(String realName) {
      RealName = realName;
    }

    public String getHeadimgurl() {
      return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
      this.headimgurl = headimgurl;
    }
  }
}
