/*
 * Holds one list response: a String errorCode plus a list of Data rows, where each row is a flat
 * set of String fields with plain getters and setters. No accessor validates, converts or copies
 * anything. Each setter stores the reference it is given and each getter returns the stored field,
 * so null passes through unchanged. Values the sample shows as numbers, such as IDs, counts and
 * flags, are kept as text here, so callers must parse them before doing arithmetic or numeric
 * comparison. Data is a non-static inner class, so every Data instance is tied to an enclosing
 * AuditComBean instance.
 */
package com.mireren.pingquan.moudel;

import java.util.List;

public class AuditComBean {

	/**
	 * errorCode : -100 data : [{"ID":9,"Account_ID":1,"user_Group_ID":109,"Articel_ID":194,"PicArr":null,"picUrl":null,"CommentsContent":"通过通过","MachineVersion":"4.0.2","int_PR":0,"pubDate":"2018/12/3 19:33:07","pubDate_AD_begin":"1970/1/1 0:00:00","pubDate_AD_last":"1970/1/1 0:00:00","Channel_one":0,"Channel_two":0,"Title":null,"SN":1,"RecordCount":1,"PageCount":1}]
	 */

	private String errorCode;
	/**
	 * Keeps the rows in the order they were set. It stays null until setData is called, so callers
	 * must check for null before iterating or calling size().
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
	 * Because this is an inner class rather than a static nested one, its constructor takes the
	 * enclosing AuditComBean as a hidden parameter. From outside, a row is therefore created as
	 * outer.new Data(), never as a bare new Data().
	 */
	public class Data {
		private String int_Comments;
		private String int_hist;
		private String Vod_Resoures;

		/**
		 * Several fields in this class are declared below their accessors. Java allows this, so
		 * the order of members carries no meaning.
		 */
		public String getHeadimgurl() {
			return headimgurl;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		private String headimgurl;

		/**
		 * ID : 9
		 * Account_ID : 1
		 * user_Group_ID : 109
		 * Articel_ID : 194
		 * PicArr : null
		 * picUrl : null
		 * CommentsContent : 通过通过
		 * MachineVersion : 4.0.2
		 * int_PR : 0
		 * pubDate : 2018/12/3 19:33:07
		 * pubDate_AD_begin : 1970/1/1 0:00:00
		 * pubDate_AD_last : 1970/1/1 0:00:00
		 * Channel_one : 0
		 * Channel_two : 0
		 * Title : null
		 * SN : 1
		 * RecordCount : 1
		 * PageCount : 1
		 */

		private String ID;
		private String Account_ID;
		private String user_Group_ID;
		private String Articel_ID;
		private String PicArr;
		private String PicUrl;
		private String CommentsContent;
		private String MachineVersion;
		private String int_Praise;
		private String int_PR;
		/**
		 * pubDate and the two pubDate_AD fields hold the slash-separated date-time text shown in
		 * the sample, exactly as received. Any sorting or date arithmetic needs explicit parsing
		 * first, and that parsing must cope with the single-digit month and day parts the sample
		 * shows.
		 */
		private String pubDate;
		private String pubDate_AD_begin;
		private String pubDate_AD_last;
		private String Channel_one;
		private String Channel_two;
		private String Title;
		/**
		 * SN, RecordCount and PageCount sit on each row rather than on the response. In the
		 * sample, the single row carries SN 1, RecordCount 1 and PageCount 1. Paging totals are
		 * therefore read from a row, for instance the first, and an empty or null list has to be
		 * handled before that read.
		 */
		private String SN;
		private String RecordCount;
		private String PageCount;
		private String Member_ID;
		private String bit_Top;
		private String bit_state;

		public String getUrl_app() {
			return Url_app;
		}

		/**
		 * The parameter is named URL_app, but the value is stored in the Url_app field. That field
		 * is what getUrl_app returns.
		 */
		public void setUrl_app(String URL_app) {
			this.Url_app = URL_app;
		}

		private String Url_app;

		public String getEid() {
			return eid;
		}

		public void setEid(String eid) {
			this.eid = eid;
		}

		private String eid;

		public String getMid() {
			return mid;
		}

		public void setMid(String mid) {
			this.mid = mid;
		}

		private String mid;

		public String getUrl() {
			return Url;
		}

		/**
		 * Stores into the Url field read by getUrl. Url is a separate field from Url_app and from
		 * vodUrl; setting one leaves the others untouched.
		 */
		public void setUrl(String URL) {
			this.Url = URL;
		}

		private String Url;

		public String getInt_Comments() {
			return int_Comments;
		}

		public void setInt_Comments(String int_Comments) {
			this.int_Comments = int_Comments;
		}

		public String getMember_ID() {
			return Member_ID;
		}

		public void setMember_ID(String member_ID) {
			Member_ID = member_ID;
		}

		public String getInt_Share() {
			return int_Share;
		}

		public void setInt_Share(String int_Share) {
			this.int_Share = int_Share;
		}

		private String int_Share;

		public String getBit_state() {
			return bit_state;
		}

		public void setBit_state(String bit_state) {
			this.bit_state = bit_state;
		}

		private String bit_show_pic;
		private String bit_command;

		public String getPic_count() {
			return pic_count;
		}

		public void setPic_count(String pic_count) {
			this.pic_count = pic_count;
		}

		public String getChannel_one() {
			return Channel_one;
		}

		public void setChannel_one(String channel_one) {
			Channel_one = channel_one;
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

		private String pic_count;

		public String getVod_Resoures() {
			return Vod_Resoures;
		}

		public void setVod_Resoures(String Vod_Resoures) {
			this.Vod_Resoures = Vod_Resoures;
		}

		public String getChannel_two() {
			return Channel_two;
		}

		public void setChannel_two(String channel_two) {
			Channel_two = channel_two;
		}

		public String getInt_hist() {
			return int_hist;
		}

		public void setInt_hist(String int_hist) {
			this.int_hist = int_hist;
		}

		public String getID() {
			return ID;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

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

		public String getArticel_ID() {
			return Articel_ID;
		}

		public void setArticel_ID(String Articel_ID) {
			this.Articel_ID = Articel_ID;
		}

		public String getPicArr() {
			return PicArr;
		}

		public void setPicArr(String PicArr) {
			this.PicArr = PicArr;
		}

		public String getCommentsContent() {
			return CommentsContent;
		}

		public void setCommentsContent(String CommentsContent) {
			this.CommentsContent = CommentsContent;
		}

		public String getMachineVersion() {
			return MachineVersion;
		}

		public void setMachineVersion(String MachineVersion) {
			this.MachineVersion = MachineVersion;
		}

		public String getInt_PR() {
			return int_PR;
		}

		public void setInt_PR(String int_PR) {
			this.int_PR = int_PR;
		}

		public String getPubDate() {
			return pubDate;
		}

		public void setPubDate(String pubDate) {
			this.pubDate = pubDate;
		}

		public String getPubDate_AD_begin() {
			return pubDate_AD_begin;
		}

		public void setPubDate_AD_begin(String pubDate_AD_begin) {
			this.pubDate_AD_begin = pubDate_AD_begin;
		}

		public String getPubDate_AD_last() {
			return pubDate_AD_last;
		}

		public void setPubDate_AD_last(String pubDate_AD_last) {
			this.pubDate_AD_last = pubDate_AD_last;
		}


		/**
		 * Reads the RealName field. This class has no getRealName, so code that expects that
		 * accessor name must call getName instead.
		 */
		public String getName() {
			return RealName;
		}

		/**
		 * Writes RealName, the same field that getName reads.
		 */
		public void setName(String name) {
			this.RealName = name;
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

		public void setRecordCount(String RecordCount) {
			this.RecordCount = RecordCount;
		}

		public String getPageCount() {
			return PageCount;
		}

		public void setPageCount(String PageCount) {
			this.PageCount = PageCount;
		}

		public String getInt_Praise() {
			return int_Praise;
		}

		public void setInt_Praise(String int_Praise) {
			this.int_Praise = int_Praise;
		}

		public String getLable() {
			return Lable;
		}

		public void setLable(String lable) {
			Lable = lable;
		}

		public String getInt_OrderID() {
			return int_OrderID;
		}

		public void setInt_OrderID(String int_OrderID) {
			this.int_OrderID = int_OrderID;
		}

		public String getInt_type() {
			return int_type;
		}

		public void setInt_type(String int_type) {
			this.int_type = int_type;
		}

		public String getBit_Top() {
			return bit_Top;
		}

		public void setBit_Top(String bit_Top) {
			this.bit_Top = bit_Top;
		}

		/**
		 * Backing field for the getName/setName pair, declared after those accessors. It is not in
		 * the sample, so it stays null unless setName is called.
		 */
		private String RealName;
		private String int_OrderID;
		private String Lable;
		private String int_type;

		public String getBit_show_pic() {
			return bit_show_pic;
		}

		public void setBit_show_pic(String bit_show_pic
		) {
			this.bit_show_pic = bit_show_pic;
		}

		public String getBit_command() {
			return bit_command;
		}

		public void setBit_command(String bit_command
		) {
			this.bit_command = bit_command;
		}

		public String getVod_ID() {
			return Vod_ID;
		}

		public void setVod_ID(String vod_ID) {
			Vod_ID = vod_ID;
		}

		private String Vod_ID;

		/**
		 * vodUrl and Vod_ID are independent of Vod_Resoures. Each has its own setter and none
		 * updates the others.
		 */
		public String getVodUrl() {
			return vodUrl;
		}

		public void setVodUrl(String vodUrl) {
			this.vodUrl = vodUrl;
		}

		private String vodUrl;

		public String getOtherParameter() {
			return otherParameter;
		}

		public void setOtherParameter(String otherParameter) {
			this.otherParameter = otherParameter;
		}

		private String otherParameter;


	}
}
